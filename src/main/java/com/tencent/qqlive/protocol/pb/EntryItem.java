/*
 * Defines a protocol-buffer message built on the Wire runtime, with an integer type, two optional
 * booleans, a nested detail message, a string id and two repeated lists. Instances are immutable:
 * callers fill a Builder and call build, and newBuilder copies a message back into a Builder for
 * edits. ProtoAdapter_EntryItem encodes and decodes the wire form by field tag, and keeps
 * unrecognised tags as unknown fields so they survive a round trip. The DEFAULT_ constants are
 * never applied by the constructor or decode, so a field missing from the input stays null.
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

public final class EntryItem extends Message<EntryItem, EntryItem.Builder> {
  public static final ProtoAdapter<EntryItem> ADAPTER = new ProtoAdapter_EntryItem();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ENTRY_TYPE = 0;

  public static final Boolean DEFAULT_SWITCH_STATUS = false;

  /**
   * Both boolean defaults resolve to false, because this one simply reuses DEFAULT_SWITCH_STATUS.
   */
  public static final Boolean DEFAULT_SWITCH_ENABLE = DEFAULT_SWITCH_STATUS;

  public static final String DEFAULT_SWITCHDEFAULTRELATEDID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer entry_type;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.UploadLinkTagData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UploadLinkTagData> tag_data;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean switch_status;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean switch_enable;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.EntryDetailItem#ADAPTER"
  )
  public final EntryDetailItem detailItem;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String switchDefaultRelatedId;

  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.EntryButtonRelatedId#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<EntryButtonRelatedId> buttonIds;

  public EntryItem(Integer entry_type, List<UploadLinkTagData> tag_data, Boolean switch_status,
      Boolean switch_enable, EntryDetailItem detailItem, String switchDefaultRelatedId,
      List<EntryButtonRelatedId> buttonIds) {
    this(entry_type, tag_data, switch_status, switch_enable, detailItem, switchDefaultRelatedId, buttonIds, ByteString.EMPTY);
  }

  public EntryItem(Integer entry_type, List<UploadLinkTagData> tag_data, Boolean switch_status,
      Boolean switch_enable, EntryDetailItem detailItem, String switchDefaultRelatedId,
      List<EntryButtonRelatedId> buttonIds, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.entry_type = entry_type;
    // Both lists are stored as immutable copies, so later changes to the list the caller passed in
    // cannot alter this message.
    this.tag_data = Internal.immutableCopyOf("tag_data", tag_data);
    this.switch_status = switch_status;
    this.switch_enable = switch_enable;
    this.detailItem = detailItem;
    this.switchDefaultRelatedId = switchDefaultRelatedId;
    this.buttonIds = Internal.immutableCopyOf("buttonIds", buttonIds);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.entry_type = entry_type;
    // The lists are copied into mutable lists, so code that adds to the builder's lists, such as
    // redact, changes only the builder and not this message.
    builder.tag_data = Internal.copyOf("tag_data", tag_data);
    builder.switch_status = switch_status;
    builder.switch_enable = switch_enable;
    builder.detailItem = detailItem;
    builder.switchDefaultRelatedId = switchDefaultRelatedId;
    builder.buttonIds = Internal.copyOf("buttonIds", buttonIds);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EntryItem)) return false;
    EntryItem o = (EntryItem) other;
    // Unknown fields take part in equality, so two messages that differ only in tags this class
    // does not recognise are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(entry_type, o.entry_type)
        && tag_data.equals(o.tag_data)
        && Internal.equals(switch_status, o.switch_status)
        && Internal.equals(switch_enable, o.switch_enable)
        && Internal.equals(detailItem, o.detailItem)
        && Internal.equals(switchDefaultRelatedId, o.switchDefaultRelatedId)
        && buttonIds.equals(o.buttonIds);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, and 0 means not yet computed; a hash that truly
    // works out to 0 is recomputed on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 before adding the next field; a null field
      // adds 0, so with unknownFields hash h and entry_type 5, the value becomes h*37+5.
      result = result * 37 + (entry_type != null ? entry_type.hashCode() : 0);
      result = result * 37 + tag_data.hashCode();
      result = result * 37 + (switch_status != null ? switch_status.hashCode() : 0);
      result = result * 37 + (switch_enable != null ? switch_enable.hashCode() : 0);
      result = result * 37 + (detailItem != null ? detailItem.hashCode() : 0);
      result = result * 37 + (switchDefaultRelatedId != null ? switchDefaultRelatedId.hashCode() : 0);
      result = result * 37 + buttonIds.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (entry_type != null) builder.append(", entry_type=").append(entry_type);
    // Empty lists and null fields are left out, so the text shows only fields that carry data.
    if (!tag_data.isEmpty()) builder.append(", tag_data=").append(tag_data);
    if (switch_status != null) builder.append(", switch_status=").append(switch_status);
    if (switch_enable != null) builder.append(", switch_enable=").append(switch_enable);
    if (detailItem != null) builder.append(", detailItem=").append(detailItem);
    if (switchDefaultRelatedId != null) builder.append(", switchDefaultRelatedId=").append(switchDefaultRelatedId);
    if (!buttonIds.isEmpty()) builder.append(", buttonIds=").append(buttonIds);
    // Every part starts with ", ", so replacing the first two characters turns the leading
    // separator into the class prefix; with no fields set the buffer is empty, replace clamps its
    // end to the length, and the result is "EntryItem{}".
    return builder.replace(0, 2, "EntryItem{").append('}').toString();
  }

  /**
   * Fields are public and can be set directly or through the chained setters; build hands them to
   * the full constructor along with any unknown fields collected.
   */
  public static final class Builder extends Message.Builder<EntryItem, Builder> {
    public Integer entry_type;

    public List<UploadLinkTagData> tag_data;

    public Boolean switch_status;

    public Boolean switch_enable;

    public EntryDetailItem detailItem;

    public String switchDefaultRelatedId;

    public List<EntryButtonRelatedId> buttonIds;

    /**
     * Both lists start as empty mutable lists, so decode can add elements to them directly without
     * first calling a setter.
     */
    public Builder() {
      tag_data = Internal.newMutableList();
      buttonIds = Internal.newMutableList();
    }

    public Builder entry_type(Integer entry_type) {
      this.entry_type = entry_type;
      return this;
    }

    public Builder tag_data(List<UploadLinkTagData> tag_data) {
      // A list containing a null element is rejected here, before any encode could reach it; the
      // list reference itself is kept, not copied, until build copies it.
      Internal.checkElementsNotNull(tag_data);
      this.tag_data = tag_data;
      return this;
    }

    public Builder switch_status(Boolean switch_status) {
      this.switch_status = switch_status;
      return this;
    }

    public Builder switch_enable(Boolean switch_enable) {
      this.switch_enable = switch_enable;
      return this;
    }

    public Builder detailItem(EntryDetailItem detailItem) {
      this.detailItem = detailItem;
      return this;
    }

    public Builder switchDefaultRelatedId(String switchDefaultRelatedId) {
      this.switchDefaultRelatedId = switchDefaultRelatedId;
      return this;
    }

    public Builder buttonIds(List<EntryButtonRelatedId> buttonIds) {
      Internal.checkElementsNotNull(buttonIds);
      this.buttonIds = buttonIds;
      return this;
    }

    @Override
    public EntryItem build() {
      return new EntryItem(entry_type, tag_data, switch_status, switch_enable, detailItem, switchDefaultRelatedId, buttonIds, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_EntryItem extends ProtoAdapter<EntryItem> {
    public ProtoAdapter_EntryItem() {
      super(FieldEncoding.LENGTH_DELIMITED, EntryItem.class);
    }

    @Override
    public int encodedSize(EntryItem value) {
      // Must add up exactly the bytes that encode writes: null scalar fields count 0, and empty
      // repeated lists contribute nothing.
      return (value.entry_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.entry_type) : 0)
          + UploadLinkTagData.ADAPTER.asRepeated().encodedSizeWithTag(2, value.tag_data)
          + (value.switch_status != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.switch_status) : 0)
          + (value.switch_enable != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.switch_enable) : 0)
          + (value.detailItem != null ? EntryDetailItem.ADAPTER.encodedSizeWithTag(5, value.detailItem) : 0)
          + (value.switchDefaultRelatedId != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.switchDefaultRelatedId) : 0)
          + EntryButtonRelatedId.ADAPTER.asRepeated().encodedSizeWithTag(7, value.buttonIds)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EntryItem value) throws IOException {
      if (value.entry_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.entry_type);
      // Repeated fields are passed in without a null check because the constructor always stores a
      // list; each element is written with tag 2.
      UploadLinkTagData.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.tag_data);
      if (value.switch_status != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.switch_status);
      if (value.switch_enable != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.switch_enable);
      if (value.detailItem != null) EntryDetailItem.ADAPTER.encodeWithTag(writer, 5, value.detailItem);
      if (value.switchDefaultRelatedId != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.switchDefaultRelatedId);
      EntryButtonRelatedId.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.buttonIds);
      // Unknown fields are written last as raw bytes, so tags read by decode but not recognised
      // here are passed on unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EntryItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage once the tag loop finishes,
      // which closes this message's bytes before a parent message continues reading.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // For a scalar tag that appears more than once, the setter overwrites, so the last value
          // read wins.
          case 1: builder.entry_type(ProtoAdapter.INT32.decode(reader)); break;
          // Repeated tags append, so three tag-2 entries in the input become a three-element
          // tag_data list in input order.
          case 2: builder.tag_data.add(UploadLinkTagData.ADAPTER.decode(reader)); break;
          case 3: builder.switch_status(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.switch_enable(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.detailItem(EntryDetailItem.ADAPTER.decode(reader)); break;
          case 6: builder.switchDefaultRelatedId(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.buttonIds.add(EntryButtonRelatedId.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire encoding and stored
            // with that encoding, so encode can write it back unchanged.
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
    public EntryItem redact(EntryItem value) {
      // Redaction works on a builder copy, so the original message is left untouched.
      Builder builder = value.newBuilder();
      // Each element of both lists and the nested detail message are redacted by their own
      // adapters; the scalar fields and the string id are kept as they are.
      Internal.redactElements(builder.tag_data, UploadLinkTagData.ADAPTER);
      if (builder.detailItem != null) builder.detailItem = EntryDetailItem.ADAPTER.redact(builder.detailItem);
      Internal.redactElements(builder.buttonIds, EntryButtonRelatedId.ADAPTER);
      // Unknown fields are dropped because their contents cannot be checked for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
