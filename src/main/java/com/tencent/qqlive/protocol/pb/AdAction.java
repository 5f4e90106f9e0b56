/*
 * Describes an ad action as an immutable protobuf message for the Wire runtime. It holds three
 * enum fields (page_type, parse_type, action_type), four nested message fields (half_page_item,
 * data, split_page_item, action_item) and preserved unknown fields. Builder collects the values
 * and build() freezes them. ProtoAdapter_AdAction writes tags 1 to 7 in order followed by the
 * unknown bytes, and reads them back through a fresh Builder. Enum numbers it cannot map and
 * unrecognised tags are carried as unknown fields. redact drops those fields and passes each
 * nested message to its own adapter's redact.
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

import okio.ByteString;

public final class AdAction extends Message<AdAction, AdAction.Builder> {
  public static final ProtoAdapter<AdAction> ADAPTER = new ProtoAdapter_AdAction();

  private static final long serialVersionUID = 0L;

  /**
   * None of the three DEFAULT_ constants is read by the adapter or Builder, so an absent enum tag
   * leaves its field null.
   */
  public static final AdPageType DEFAULT_PAGE_TYPE = AdPageType.AD_PAGE_TYPE_UNKNOWN;

  public static final AdParseType DEFAULT_PARSE_TYPE = AdParseType.AD_PARSE_TYPE_UNKNOWN;

  public static final AdActionType DEFAULT_ACTION_TYPE = AdActionType.AD_ACTION_TYPE_UNKNOWN;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.AdPageType#ADAPTER"
  )
  public final AdPageType page_type;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.AdParseType#ADAPTER"
  )
  public final AdParseType parse_type;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.AdHalfPageItem#ADAPTER"
  )
  public final AdHalfPageItem half_page_item;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.AdActionType#ADAPTER"
  )
  public final AdActionType action_type;

  /**
   * This value is nested under tag 5 and encoded by Any.ADAPTER, and this class never looks inside
   * it.
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
  )
  public final Any data;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.AdSplitPageItem#ADAPTER"
  )
  public final AdSplitPageItem split_page_item;

  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.AdActionItem#ADAPTER"
  )
  public final AdActionItem action_item;

  /**
   * Passes ByteString.EMPTY, so the message carries no unknown fields.
   */
  public AdAction(AdPageType page_type, AdParseType parse_type, AdHalfPageItem half_page_item,
      AdActionType action_type, Any data, AdSplitPageItem split_page_item,
      AdActionItem action_item) {
    this(page_type, parse_type, half_page_item, action_type, data, split_page_item, action_item, ByteString.EMPTY);
  }

  public AdAction(AdPageType page_type, AdParseType parse_type, AdHalfPageItem half_page_item,
      AdActionType action_type, Any data, AdSplitPageItem split_page_item,
      AdActionItem action_item, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page_type = page_type;
    this.parse_type = parse_type;
    this.half_page_item = half_page_item;
    this.action_type = action_type;
    this.data = data;
    this.split_page_item = split_page_item;
    this.action_item = action_item;
  }

  @Override
  public Builder newBuilder() {
    // Copies field references, so the builder and this message point at the same nested message
    // objects. Unknown fields are carried over, so build() reproduces an equal message.
    Builder builder = new Builder();
    builder.page_type = page_type;
    builder.parse_type = parse_type;
    builder.half_page_item = half_page_item;
    builder.action_type = action_type;
    builder.data = data;
    builder.split_page_item = split_page_item;
    builder.action_item = action_item;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdAction)) return false;
    AdAction o = (AdAction) other;
    // Compares unknown fields first, then every declared field with Internal.equals, which treats
    // two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(page_type, o.page_type)
        && Internal.equals(parse_type, o.parse_type)
        && Internal.equals(half_page_item, o.half_page_item)
        && Internal.equals(action_type, o.action_type)
        && Internal.equals(data, o.data)
        && Internal.equals(split_page_item, o.split_page_item)
        && Internal.equals(action_item, o.action_item);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Folds unknown fields and the seven fields in declaration order with multiplier 37, and a
      // null adds 0. Nested values contribute their own hashCode. The result is stored in the
      // inherited hashCode field and reused while it is non-zero.
      result = unknownFields().hashCode();
      result = result * 37 + (page_type != null ? page_type.hashCode() : 0);
      result = result * 37 + (parse_type != null ? parse_type.hashCode() : 0);
      result = result * 37 + (half_page_item != null ? half_page_item.hashCode() : 0);
      result = result * 37 + (action_type != null ? action_type.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      result = result * 37 + (split_page_item != null ? split_page_item.hashCode() : 0);
      result = result * 37 + (action_item != null ? action_item.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (page_type != null) builder.append(", page_type=").append(page_type);
    if (parse_type != null) builder.append(", parse_type=").append(parse_type);
    if (half_page_item != null) builder.append(", half_page_item=").append(half_page_item);
    if (action_type != null) builder.append(", action_type=").append(action_type);
    if (data != null) builder.append(", data=").append(data);
    if (split_page_item != null) builder.append(", split_page_item=").append(split_page_item);
    if (action_item != null) builder.append(", action_item=").append(action_item);
    // With only action_type set, the text ", action_type=X" becomes "AdAction{action_type=X}", and
    // with nothing set the result is "AdAction{}".
    return builder.replace(0, 2, "AdAction{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AdAction, Builder> {
    public AdPageType page_type;

    public AdParseType parse_type;

    public AdHalfPageItem half_page_item;

    public AdActionType action_type;

    public Any data;

    public AdSplitPageItem split_page_item;

    public AdActionItem action_item;

    public Builder() {
    }

    public Builder page_type(AdPageType page_type) {
      this.page_type = page_type;
      return this;
    }

    public Builder parse_type(AdParseType parse_type) {
      this.parse_type = parse_type;
      return this;
    }

    public Builder half_page_item(AdHalfPageItem half_page_item) {
      this.half_page_item = half_page_item;
      return this;
    }

    public Builder action_type(AdActionType action_type) {
      this.action_type = action_type;
      return this;
    }

    public Builder data(Any data) {
      this.data = data;
      return this;
    }

    public Builder split_page_item(AdSplitPageItem split_page_item) {
      this.split_page_item = split_page_item;
      return this;
    }

    public Builder action_item(AdActionItem action_item) {
      this.action_item = action_item;
      return this;
    }

    @Override
    public AdAction build() {
      // Builder values are not validated, so any field may be null, and null fields are simply
      // left out of encoding.
      return new AdAction(page_type, parse_type, half_page_item, action_type, data, split_page_item, action_item, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_AdAction extends ProtoAdapter<AdAction> {
    public ProtoAdapter_AdAction() {
      // Uses LENGTH_DELIMITED because an AdAction is written as a length-prefixed nested value
      // wherever another message embeds it.
      super(FieldEncoding.LENGTH_DELIMITED, AdAction.class);
    }

    @Override
    public int encodedSize(AdAction value) {
      // Sums the tagged size of each present field, with order and null checks mirroring encode. A
      // disagreement with encode would corrupt the length prefix written around this message.
      return (value.page_type != null ? AdPageType.ADAPTER.encodedSizeWithTag(1, value.page_type) : 0)
          + (value.parse_type != null ? AdParseType.ADAPTER.encodedSizeWithTag(2, value.parse_type) : 0)
          + (value.half_page_item != null ? AdHalfPageItem.ADAPTER.encodedSizeWithTag(3, value.half_page_item) : 0)
          + (value.action_type != null ? AdActionType.ADAPTER.encodedSizeWithTag(4, value.action_type) : 0)
          + (value.data != null ? Any.ADAPTER.encodedSizeWithTag(5, value.data) : 0)
          + (value.split_page_item != null ? AdSplitPageItem.ADAPTER.encodedSizeWithTag(6, value.split_page_item) : 0)
          + (value.action_item != null ? AdActionItem.ADAPTER.encodedSizeWithTag(7, value.action_item) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdAction value) throws IOException {
      // Writes fields in tag order 1 to 7 and appends unknown fields last, so unknown tags follow
      // the known ones on the wire even if they came first when read.
      if (value.page_type != null) AdPageType.ADAPTER.encodeWithTag(writer, 1, value.page_type);
      if (value.parse_type != null) AdParseType.ADAPTER.encodeWithTag(writer, 2, value.parse_type);
      if (value.half_page_item != null) AdHalfPageItem.ADAPTER.encodeWithTag(writer, 3, value.half_page_item);
      if (value.action_type != null) AdActionType.ADAPTER.encodeWithTag(writer, 4, value.action_type);
      if (value.data != null) Any.ADAPTER.encodeWithTag(writer, 5, value.data);
      if (value.split_page_item != null) AdSplitPageItem.ADAPTER.encodeWithTag(writer, 6, value.split_page_item);
      if (value.action_item != null) AdActionItem.ADAPTER.encodeWithTag(writer, 7, value.action_item);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdAction decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1. A tag seen twice keeps only its last value, and this
      // includes nested message fields, which are replaced rather than merged.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.page_type(AdPageType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An out-of-range page_type number is stored as a raw varint under tag 1 instead of
              // failing the decode, and page_type stays null unless an earlier tag 1 set it. Cases
              // 2 and 4 do the same for parse_type and action_type.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.parse_type(AdParseType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Nested messages are decoded by their own adapters, which read their length-delimited
          // span from the same reader.
          case 3: builder.half_page_item(AdHalfPageItem.ADAPTER.decode(reader)); break;
          case 4: {
            try {
              builder.action_type(AdActionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: builder.data(Any.ADAPTER.decode(reader)); break;
          case 6: builder.split_page_item(AdSplitPageItem.ADAPTER.decode(reader)); break;
          case 7: builder.action_item(AdActionItem.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags keep their wire type and raw value, so re-encoding writes them
            // back after the known fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the span opened by beginMessage using its token, so the reader moves on past this
      // message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AdAction redact(AdAction value) {
      Builder builder = value.newBuilder();
      // Each nested message is replaced by its adapter's redacted copy, while the three enum
      // fields are kept as they are.
      if (builder.half_page_item != null) builder.half_page_item = AdHalfPageItem.ADAPTER.redact(builder.half_page_item);
      if (builder.data != null) builder.data = Any.ADAPTER.redact(builder.data);
      if (builder.split_page_item != null) builder.split_page_item = AdSplitPageItem.ADAPTER.redact(builder.split_page_item);
      if (builder.action_item != null) builder.action_item = AdActionItem.ADAPTER.redact(builder.action_item);
      // Dropping unknown fields also discards any enum numbers that decode could not map.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
