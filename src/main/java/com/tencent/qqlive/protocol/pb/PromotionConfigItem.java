/*
 * An immutable protocol-buffer message with nine nullable fields (three strings, two Integers,
 * three Longs and one Boolean), built on the Wire library. Values are set on the nested Builder
 * and frozen by build(), and newBuilder() copies an instance back into a Builder for edits. The
 * nested adapter writes each non-null field under its tag and then appends any unknown bytes kept
 * from decoding. Decoding reads tags in any order into a Builder and stores unrecognized tags as
 * unknown fields, so they survive a decode-then-encode round trip. Equality and hashing cover both
 * the known fields and those unknown bytes.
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

public final class PromotionConfigItem extends Message<PromotionConfigItem, PromotionConfigItem.Builder> {
  /**
   * The one codec instance for this type; each constructor passes it to the Message base class
   * together with the unknown-field bytes.
   */
  public static final ProtoAdapter<PromotionConfigItem> ADAPTER = new ProtoAdapter_PromotionConfigItem();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CONFIG_ID = "";

  public static final String DEFAULT_ACTIVITY_ID = "";

  public static final Integer DEFAULT_EXPOSURE_MAX_COUNT = 0;

  public static final Long DEFAULT_EXPOSURE_TIME_INTERVAL = 0L;

  public static final Long DEFAULT_START_TIME = 0L;

  public static final Long DEFAULT_END_TIME = 0L;

  public static final Boolean DEFAULT_IS_CALL_FROM = false;

  public static final String DEFAULT_GROWTH_ACTIVITY_ID = "";

  public static final Integer DEFAULT_DELIVERY_TYPE = 0;

  /**
   * 推广配置ID
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String config_id;

  /**
   * 活动id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String activity_id;

  /**
   * The tag number, not the field name, identifies a field on the wire, so renumbering any tag in
   * this class makes it unable to read data encoded with the old number.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 3
  )
  public final Integer exposure_max_count;

  /**
   * INT64 is written as a plain varint, so a negative value always takes 10 bytes, while 0 takes
   * 1.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 4
  )
  public final Long exposure_time_interval;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 5
  )
  public final Long start_time;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 6
  )
  public final Long end_time;

  /**
   * A null Boolean means the field is absent and is not written at all, which is distinct from an
   * explicit false that encodes as one byte after its tag.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 7
  )
  public final Boolean is_call_from;

  /**
   * 增长活动的id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 8
  )
  public final String growth_activity_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 9
  )
  public final Integer delivery_type;

  public PromotionConfigItem(String config_id, String activity_id, Integer exposure_max_count,
      Long exposure_time_interval, Long start_time, Long end_time, Boolean is_call_from,
      String growth_activity_id, Integer delivery_type) {
    // Supplies ByteString.EMPTY, so a message built directly in code carries no unknown fields and
    // compares equal to one built through the Builder with the same values.
    this(config_id, activity_id, exposure_max_count, exposure_time_interval, start_time, end_time, is_call_from, growth_activity_id, delivery_type, ByteString.EMPTY);
  }

  public PromotionConfigItem(String config_id, String activity_id, Integer exposure_max_count,
      Long exposure_time_interval, Long start_time, Long end_time, Boolean is_call_from,
      String growth_activity_id, Integer delivery_type, ByteString unknownFields) {
    // The base class keeps these bytes and returns them from unknownFields(), which equals,
    // hashCode, encodedSize and encode all read.
    super(ADAPTER, unknownFields);
    this.config_id = config_id;
    this.activity_id = activity_id;
    this.exposure_max_count = exposure_max_count;
    this.exposure_time_interval = exposure_time_interval;
    this.start_time = start_time;
    this.end_time = end_time;
    this.is_call_from = is_call_from;
    this.growth_activity_id = growth_activity_id;
    this.delivery_type = delivery_type;
  }

  @Override
  public Builder newBuilder() {
    // Copies every known field and then the unknown fields, so calling build() on an untouched
    // copy yields a message equal to this one.
    Builder builder = new Builder();
    builder.config_id = config_id;
    builder.activity_id = activity_id;
    builder.exposure_max_count = exposure_max_count;
    builder.exposure_time_interval = exposure_time_interval;
    builder.start_time = start_time;
    builder.end_time = end_time;
    builder.is_call_from = is_call_from;
    builder.growth_activity_id = growth_activity_id;
    builder.delivery_type = delivery_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PromotionConfigItem)) return false;
    PromotionConfigItem o = (PromotionConfigItem) other;
    // Unknown bytes are compared first, so two messages with identical known fields but different
    // unrecognized data are not equal; Internal.equals counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(config_id, o.config_id)
        && Internal.equals(activity_id, o.activity_id)
        && Internal.equals(exposure_max_count, o.exposure_max_count)
        && Internal.equals(exposure_time_interval, o.exposure_time_interval)
        && Internal.equals(start_time, o.start_time)
        && Internal.equals(end_time, o.end_time)
        && Internal.equals(is_call_from, o.is_call_from)
        && Internal.equals(growth_activity_id, o.growth_activity_id)
        && Internal.equals(delivery_type, o.delivery_type);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed; the fields
    // are final, so a cached value stays valid. If the real hash happens to be 0, it is simply
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with a null
      // field adding 0, so the field order here is part of the result.
      result = result * 37 + (config_id != null ? config_id.hashCode() : 0);
      result = result * 37 + (activity_id != null ? activity_id.hashCode() : 0);
      result = result * 37 + (exposure_max_count != null ? exposure_max_count.hashCode() : 0);
      result = result * 37 + (exposure_time_interval != null ? exposure_time_interval.hashCode() : 0);
      result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
      result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
      result = result * 37 + (is_call_from != null ? is_call_from.hashCode() : 0);
      result = result * 37 + (growth_activity_id != null ? growth_activity_id.hashCode() : 0);
      result = result * 37 + (delivery_type != null ? delivery_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every present field is appended with a leading ", " and the first two characters are swapped
    // for the class name afterwards.
    StringBuilder builder = new StringBuilder();
    if (config_id != null) builder.append(", config_id=").append(config_id);
    if (activity_id != null) builder.append(", activity_id=").append(activity_id);
    if (exposure_max_count != null) builder.append(", exposure_max_count=").append(exposure_max_count);
    if (exposure_time_interval != null) builder.append(", exposure_time_interval=").append(exposure_time_interval);
    if (start_time != null) builder.append(", start_time=").append(start_time);
    if (end_time != null) builder.append(", end_time=").append(end_time);
    if (is_call_from != null) builder.append(", is_call_from=").append(is_call_from);
    if (growth_activity_id != null) builder.append(", growth_activity_id=").append(growth_activity_id);
    if (delivery_type != null) builder.append(", delivery_type=").append(delivery_type);
    // With only config_id "a" set, ", config_id=a" becomes "PromotionConfigItem{config_id=a}".
    // With every field null, the builder is empty, the replace end is clamped to 0, and the result
    // is "PromotionConfigItem{}".
    return builder.replace(0, 2, "PromotionConfigItem{").append('}').toString();
  }

  /**
   * A mutable staging object with public fields and chaining setters that do no validation, so any
   * field may be left null and is then omitted on encode.
   */
  public static final class Builder extends Message.Builder<PromotionConfigItem, Builder> {
    public String config_id;

    public String activity_id;

    public Integer exposure_max_count;

    public Long exposure_time_interval;

    public Long start_time;

    public Long end_time;

    public Boolean is_call_from;

    public String growth_activity_id;

    public Integer delivery_type;

    public Builder() {
    }

    /**
     * 推广配置ID
     */
    public Builder config_id(String config_id) {
      this.config_id = config_id;
      return this;
    }

    /**
     * 活动id
     */
    public Builder activity_id(String activity_id) {
      this.activity_id = activity_id;
      return this;
    }

    public Builder exposure_max_count(Integer exposure_max_count) {
      this.exposure_max_count = exposure_max_count;
      return this;
    }

    public Builder exposure_time_interval(Long exposure_time_interval) {
      this.exposure_time_interval = exposure_time_interval;
      return this;
    }

    public Builder start_time(Long start_time) {
      this.start_time = start_time;
      return this;
    }

    public Builder end_time(Long end_time) {
      this.end_time = end_time;
      return this;
    }

    public Builder is_call_from(Boolean is_call_from) {
      this.is_call_from = is_call_from;
      return this;
    }

    /**
     * 增长活动的id
     */
    public Builder growth_activity_id(String growth_activity_id) {
      this.growth_activity_id = growth_activity_id;
      return this;
    }

    public Builder delivery_type(Integer delivery_type) {
      this.delivery_type = delivery_type;
      return this;
    }

    @Override
    public PromotionConfigItem build() {
      // buildUnknownFields() returns the bytes collected by addUnknownField during decoding or by
      // addUnknownFields in newBuilder().
      return new PromotionConfigItem(config_id, activity_id, exposure_max_count, exposure_time_interval, start_time, end_time, is_call_from, growth_activity_id, delivery_type, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PromotionConfigItem extends ProtoAdapter<PromotionConfigItem> {
    public ProtoAdapter_PromotionConfigItem() {
      // LENGTH_DELIMITED because, when this message is nested inside another, it is written as a
      // length-prefixed byte block.
      super(FieldEncoding.LENGTH_DELIMITED, PromotionConfigItem.class);
    }

    @Override
    public int encodedSize(PromotionConfigItem value) {
      // Must match exactly the number of bytes encode writes. For example, config_id "ab" alone
      // costs one key byte ((1 << 3) | 2 = 10), one length byte and two data bytes, giving 4, plus
      // the size of the unknown bytes.
      return (value.config_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.config_id) : 0)
          + (value.activity_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.activity_id) : 0)
          + (value.exposure_max_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.exposure_max_count) : 0)
          + (value.exposure_time_interval != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.exposure_time_interval) : 0)
          + (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.start_time) : 0)
          + (value.end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.end_time) : 0)
          + (value.is_call_from != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_call_from) : 0)
          + (value.growth_activity_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.growth_activity_id) : 0)
          + (value.delivery_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.delivery_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PromotionConfigItem value) throws IOException {
      // Known fields are written in ascending tag order. The unknown bytes are appended raw at the
      // end, so an unrecognized field moves after the known ones regardless of where it appeared
      // in the input.
      if (value.config_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.config_id);
      if (value.activity_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.activity_id);
      if (value.exposure_max_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.exposure_max_count);
      if (value.exposure_time_interval != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.exposure_time_interval);
      if (value.start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.start_time);
      if (value.end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.end_time);
      if (value.is_call_from != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_call_from);
      if (value.growth_activity_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.growth_activity_id);
      if (value.delivery_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.delivery_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PromotionConfigItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage to close this message's
      // bounds; nextTag returns -1 once those bounds are reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The setters simply assign, so if a tag appears twice, the later value replaces the
          // earlier one.
          case 1: builder.config_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.activity_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.exposure_max_count(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.exposure_time_interval(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.start_time(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.end_time(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.is_call_from(ProtoAdapter.BOOL.decode(reader)); break;
          case 8: builder.growth_activity_id(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.delivery_type(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognized tags are read in their raw wire form and kept on the builder, so
            // re-encoding does not lose them.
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
    public PromotionConfigItem redact(PromotionConfigItem value) {
      // Keeps every known field as it is, because none is marked for redaction, and drops only the
      // unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
