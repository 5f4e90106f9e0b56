/*
 * Defines an immutable protobuf message, built on the Wire library, that carries a calendar
 * notification: a business string, one calendar item, a list of items, an action type and two
 * flags. The nested Builder collects values, and build() copies them into the final message, where
 * the item list becomes an immutable copy. The nested adapter writes each non-null field with its
 * tag, then any unknown fields. It decodes by filling a Builder tag by tag, so fields it does not
 * recognise survive a decode/encode round trip. newBuilder() reverses build(), which lets redact()
 * copy, scrub and rebuild a message.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class CalendarNotifyItem extends Message<CalendarNotifyItem, CalendarNotifyItem.Builder> {
  /**
   * Shared codec for this type; it is handed to the base Message in the constructor so the base
   * class can encode instances through it.
   */
  public static final ProtoAdapter<CalendarNotifyItem> ADAPTER = new ProtoAdapter_CalendarNotifyItem();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not applied by the constructor or by build(): a field that was
   * never set stays null and is left out when encoding.
   */
  public static final String DEFAULT_BUSINESS = "";

  public static final Boolean DEFAULT_HAS_ADD_COLLECTION = false;

  public static final CalendarType DEFAULT_CALENDAR_TYPE = CalendarType.CALENDAR_TYPE_UNSPECIFIED;

  public static final Boolean DEFAULT_DISABLE_DIALOG = false;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String business;

  /**
   * Calendar Item
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.CalendarItem#ADAPTER",
      tag = 2
  )
  public final CalendarItem calendar_item;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 3
  )
  public final Boolean has_add_collection;

  /**
   * Calendar Action Type
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.CalendarType#ADAPTER",
      tag = 4
  )
  public final CalendarType calendar_type;

  /**
   * Repeated under tag 5; the constructor makes an immutable copy, so in a built message this list
   * is never null, and it is empty when no items were given.
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.CalendarItem#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 5
  )
  public final List<CalendarItem> calendar_item_list;

  /**
   * Whether to disable the calendar dialog tip
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 6
  )
  public final Boolean disable_dialog;

  public CalendarNotifyItem(String business, CalendarItem calendar_item, Boolean has_add_collection, CalendarType calendar_type, List<CalendarItem> calendar_item_list, Boolean disable_dialog) {
    this(business, calendar_item, has_add_collection, calendar_type, calendar_item_list, disable_dialog, ByteString.EMPTY);
  }

  public CalendarNotifyItem(String business, CalendarItem calendar_item, Boolean has_add_collection, CalendarType calendar_type, List<CalendarItem> calendar_item_list, Boolean disable_dialog, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.business = business;
    this.calendar_item = calendar_item;
    this.has_add_collection = has_add_collection;
    this.calendar_type = calendar_type;
    // Copying detaches this message from the caller's or builder's list, so later edits to that
    // list cannot alter it; Wire rejects a null list here with a NullPointerException naming the
    // field.
    this.calendar_item_list = Internal.immutableCopyOf("calendar_item_list", calendar_item_list);
    this.disable_dialog = disable_dialog;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.business = business;
    builder.calendar_item = calendar_item;
    builder.has_add_collection = has_add_collection;
    builder.calendar_type = calendar_type;
    // Gives the builder a mutable copy, so adding to builder.calendar_item_list does not touch
    // this immutable message.
    builder.calendar_item_list = Internal.copyOf("calendar_item_list", calendar_item_list);
    builder.disable_dialog = disable_dialog;
    // Carries unknown fields over so a rebuilt message still encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CalendarNotifyItem)) return false;
    CalendarNotifyItem o = (CalendarNotifyItem) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unrecognised data are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(business, o.business)
        && Internal.equals(calendar_item, o.calendar_item)
        && Internal.equals(has_add_collection, o.has_add_collection)
        && Internal.equals(calendar_type, o.calendar_type)
        && calendar_item_list.equals(o.calendar_item_list)
        && Internal.equals(disable_dialog, o.disable_dialog);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field of the base Message, and 0 means not yet computed, so a message
    // whose hash really is 0 is recomputed on every call; caching works because all fields are
    // final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, or 0 for a null field, so field
      // order affects the result.
      result = result * 37 + (business != null ? business.hashCode() : 0);
      result = result * 37 + (calendar_item != null ? calendar_item.hashCode() : 0);
      result = result * 37 + (has_add_collection != null ? has_add_collection.hashCode() : 0);
      result = result * 37 + (calendar_type != null ? calendar_type.hashCode() : 0);
      result = result * 37 + calendar_item_list.hashCode();
      result = result * 37 + (disable_dialog != null ? disable_dialog.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is written with a leading ", "; the final replace swaps the first two
    // characters for the class name and brace.
    if (business != null) builder.append(", business=").append(business);
    if (calendar_item != null) builder.append(", calendar_item=").append(calendar_item);
    if (has_add_collection != null) builder.append(", has_add_collection=").append(has_add_collection);
    if (calendar_type != null) builder.append(", calendar_type=").append(calendar_type);
    if (!calendar_item_list.isEmpty()) builder.append(", calendar_item_list=").append(calendar_item_list);
    if (disable_dialog != null) builder.append(", disable_dialog=").append(disable_dialog);
    // Example: with only business = "x" set, the buffer ", business=x" becomes
    // "CalendarNotifyItem{business=x}"; with nothing set, the empty buffer becomes
    // "CalendarNotifyItem{}".
    return builder.replace(0, 2, "CalendarNotifyItem{").append('}').toString();
  }

  /**
   * Mutable accumulator for a CalendarNotifyItem; its fields are public, so assigning them
   * directly skips the setter checks.
   */
  public static final class Builder extends Message.Builder<CalendarNotifyItem, Builder> {
    public String business;

    public CalendarItem calendar_item;

    public Boolean has_add_collection;

    public CalendarType calendar_type;

    public List<CalendarItem> calendar_item_list;

    public Boolean disable_dialog;

    public Builder() {
      // Starts with an empty mutable list so the decoder can append repeated elements directly.
      calendar_item_list = Internal.newMutableList();
    }

    public Builder business(String business) {
      this.business = business;
      return this;
    }

    /**
     * Calendar Item
     */
    public Builder calendar_item(CalendarItem calendar_item) {
      this.calendar_item = calendar_item;
      return this;
    }

    public Builder has_add_collection(Boolean has_add_collection) {
      this.has_add_collection = has_add_collection;
      return this;
    }

    /**
     * Calendar Action Type
     */
    public Builder calendar_type(CalendarType calendar_type) {
      this.calendar_type = calendar_type;
      return this;
    }

    public Builder calendar_item_list(List<CalendarItem> calendar_item_list) {
      // Throws for a null list or a null element; the list is stored by reference, and only
      // build() takes a copy.
      Internal.checkElementsNotNull(calendar_item_list);
      this.calendar_item_list = calendar_item_list;
      return this;
    }

    /**
     * Whether to disable the calendar dialog tip
     */
    public Builder disable_dialog(Boolean disable_dialog) {
      this.disable_dialog = disable_dialog;
      return this;
    }

    @Override
    public CalendarNotifyItem build() {
      // Passes the accumulated unknown fields so they are kept on the built message.
      return new CalendarNotifyItem(business, calendar_item, has_add_collection, calendar_type, calendar_item_list, disable_dialog, super.buildUnknownFields());
    }
  }

  /**
   * Codec for CalendarNotifyItem; the message is length-delimited when nested inside another
   * message.
   */
  public static final class ProtoAdapter_CalendarNotifyItem extends ProtoAdapter<CalendarNotifyItem> {
    public ProtoAdapter_CalendarNotifyItem() {
      super(FieldEncoding.LENGTH_DELIMITED, CalendarNotifyItem.class);
    }

    @Override
    public int encodedSize(CalendarNotifyItem value) {
      // Must stay in step with encode(): the same fields, tags and null checks, plus the raw
      // unknown-field bytes. The repeated adapter sizes every list element under tag 5 and yields
      // 0 for an empty list.
      return (value.business != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.business) : 0)
          + (value.calendar_item != null ? CalendarItem.ADAPTER.encodedSizeWithTag(2, value.calendar_item) : 0)
          + (value.has_add_collection != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.has_add_collection) : 0)
          + (value.calendar_type != null ? CalendarType.ADAPTER.encodedSizeWithTag(4, value.calendar_type) : 0)
          + CalendarItem.ADAPTER.asRepeated().encodedSizeWithTag(5, value.calendar_item_list)
          + (value.disable_dialog != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.disable_dialog) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CalendarNotifyItem value) throws IOException {
      // Fields are written in tag order with null fields omitted, then the unknown fields are
      // appended unchanged at the end.
      if (value.business != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.business);
      if (value.calendar_item != null) CalendarItem.ADAPTER.encodeWithTag(writer, 2, value.calendar_item);
      if (value.has_add_collection != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_add_collection);
      if (value.calendar_type != null) CalendarType.ADAPTER.encodeWithTag(writer, 4, value.calendar_type);
      CalendarItem.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.calendar_item_list);
      if (value.disable_dialog != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.disable_dialog);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CalendarNotifyItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage/endMessage bracket this message's bytes, so nextTag() returns -1 at its end
      // instead of reading into the enclosing data.
      long token = reader.beginMessage();
      // A scalar tag seen more than once keeps its last value, while each occurrence of tag 5
      // appends one item.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.business(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.calendar_item(CalendarItem.ADAPTER.decode(reader)); break;
          case 3: builder.has_add_collection(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: {
            try {
              builder.calendar_type(CalendarType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An action-type number with no CalendarType constant, for example 7, is kept as a
              // varint unknown field instead of failing the decode, so it is written back out on
              // re-encode.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.calendar_item_list.add(CalendarItem.ADAPTER.decode(reader)); break;
          case 6: builder.disable_dialog(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept, which
            // preserves data this type does not model.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CalendarNotifyItem redact(CalendarNotifyItem value) {
      // Works on a builder copy, so the original message is left unchanged.
      Builder builder = value.newBuilder();
      // Nested items are redacted through CalendarItem's adapter; the list elements are replaced
      // in place within the builder's own copy.
      if (builder.calendar_item != null) builder.calendar_item = CalendarItem.ADAPTER.redact(builder.calendar_item);
      Internal.redactElements(builder.calendar_item_list, CalendarItem.ADAPTER);
      // Unknown fields are dropped because their content cannot be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
