/*
 * Defines an immutable Wire protobuf message with seven optional room control fields (tags 1 to
 * 7), plus any unknown fields read from the wire. Instances are made either through the
 * constructors or through Builder, whose build() passes every field to the full constructor.
 * ADAPTER turns messages into bytes and back. Its decode fills a Builder tag by tag and then
 * builds, while encode writes only the non-null fields followed by the raw unknown bytes. equals
 * and hashCode both include the unknown fields, and the hash is cached in the inherited hashCode
 * field.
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

public final class WTRoomCtrlInfo extends Message<WTRoomCtrlInfo, WTRoomCtrlInfo.Builder> {
  /**
   * Shared codec passed to Message by the constructor, so every instance serializes through
   * ProtoAdapter_WTRoomCtrlInfo.
   */
  public static final ProtoAdapter<WTRoomCtrlInfo> ADAPTER = new ProtoAdapter_WTRoomCtrlInfo();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_* constants is applied by the code shown: a field that is never set stays
   * null rather than taking its default.
   */
  public static final Integer DEFAULT_CTRL_STATUS = 0;

  public static final Integer DEFAULT_MAX_PERSON_COUNT = 0;

  public static final Boolean DEFAULT_NEED_CHECK_MASTER_SHIP = false;

  public static final Integer DEFAULT_BEGIN_TIME = 0;

  public static final Integer DEFAULT_POLLING_INTERVAL = 0;

  public static final Boolean DEFAULT_PRE_CHECK_STATUS = false;

  public static final WTRoomDomain DEFAULT_DOMAIN_STATUS = WTRoomDomain.WT_ROOM_DOMAIN_NULL;

  /**
   * A Wire UINT32 is held in a Java Integer, so wire values above 2147483647 read back as negative
   * numbers.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 1
  )
  public final Integer ctrl_status;

  /**
   * 最大人数
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 2
  )
  public final Integer max_person_count;

  /**
   * Encoded as a protobuf bool on tag 3; null means absent and is not written.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 3
  )
  public final Boolean need_check_master_ship;

  /**
   * Encoded as UINT32 on tag 4, with the same signed Integer caveat as ctrl_status.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 4
  )
  public final Integer begin_time;

  /**
   * 轮询时间
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 5
  )
  public final Integer polling_interval;

  /**
   * Encoded as a protobuf bool on tag 6.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 6
  )
  public final Boolean pre_check_status;

  /**
   * Written as the enum's varint number. When decoding, numbers with no WTRoomDomain constant go
   * to the unknown fields instead of landing here.
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.WTRoomDomain#ADAPTER",
      tag = 7
  )
  public final WTRoomDomain domain_status;

  /**
   * Convenience form for building in code, which starts with no unknown fields.
   */
  public WTRoomCtrlInfo(Integer ctrl_status, Integer max_person_count,
      Boolean need_check_master_ship, Integer begin_time, Integer polling_interval,
      Boolean pre_check_status, WTRoomDomain domain_status) {
    this(ctrl_status, max_person_count, need_check_master_ship, begin_time, polling_interval, pre_check_status, domain_status, ByteString.EMPTY);
  }

  /**
   * Any field may be null, meaning absent; super keeps ADAPTER and the unknown bytes for encoding
   * and equality.
   */
  public WTRoomCtrlInfo(Integer ctrl_status, Integer max_person_count,
      Boolean need_check_master_ship, Integer begin_time, Integer polling_interval,
      Boolean pre_check_status, WTRoomDomain domain_status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ctrl_status = ctrl_status;
    this.max_person_count = max_person_count;
    this.need_check_master_ship = need_check_master_ship;
    this.begin_time = begin_time;
    this.polling_interval = polling_interval;
    this.pre_check_status = pre_check_status;
    this.domain_status = domain_status;
  }

  /**
   * Copies every field and the unknown bytes, so building an unchanged builder gives a message
   * equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ctrl_status = ctrl_status;
    builder.max_person_count = max_person_count;
    builder.need_check_master_ship = need_check_master_ship;
    builder.begin_time = begin_time;
    builder.polling_interval = polling_interval;
    builder.pre_check_status = pre_check_status;
    builder.domain_status = domain_status;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Fields are compared null-safely and the unknown bytes are compared too, so two messages that
   * differ only in unknown fields are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WTRoomCtrlInfo)) return false;
    WTRoomCtrlInfo o = (WTRoomCtrlInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ctrl_status, o.ctrl_status)
        && Internal.equals(max_person_count, o.max_person_count)
        && Internal.equals(need_check_master_ship, o.need_check_master_ship)
        && Internal.equals(begin_time, o.begin_time)
        && Internal.equals(polling_interval, o.polling_interval)
        && Internal.equals(pre_check_status, o.pre_check_status)
        && Internal.equals(domain_status, o.domain_status);
  }

  @Override
  public int hashCode() {
    // Zero marks "not yet computed", so a message whose real hash is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the field's hash, or 0 when the
      // field is null, so field order affects the result.
      result = result * 37 + (ctrl_status != null ? ctrl_status.hashCode() : 0);
      result = result * 37 + (max_person_count != null ? max_person_count.hashCode() : 0);
      result = result * 37 + (need_check_master_ship != null ? need_check_master_ship.hashCode() : 0);
      result = result * 37 + (begin_time != null ? begin_time.hashCode() : 0);
      result = result * 37 + (polling_interval != null ? polling_interval.hashCode() : 0);
      result = result * 37 + (pre_check_status != null ? pre_check_status.hashCode() : 0);
      result = result * 37 + (domain_status != null ? domain_status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field adds ", name=value". Absent fields are omitted rather than printed as
    // null.
    if (ctrl_status != null) builder.append(", ctrl_status=").append(ctrl_status);
    if (max_person_count != null) builder.append(", max_person_count=").append(max_person_count);
    if (need_check_master_ship != null) builder.append(", need_check_master_ship=").append(need_check_master_ship);
    if (begin_time != null) builder.append(", begin_time=").append(begin_time);
    if (polling_interval != null) builder.append(", polling_interval=").append(polling_interval);
    if (pre_check_status != null) builder.append(", pre_check_status=").append(pre_check_status);
    if (domain_status != null) builder.append(", domain_status=").append(domain_status);
    // Swaps the leading ", " for the class prefix. With only max_person_count=5 the result is
    // "WTRoomCtrlInfo{max_person_count=5}". With every field null the builder is empty, replace
    // clips the range to the length, and the result is "WTRoomCtrlInfo{}".
    return builder.replace(0, 2, "WTRoomCtrlInfo{").append('}').toString();
  }

  /**
   * A mutable staging object. Its setters return this so calls can be chained, and decode fills
   * one before calling build().
   */
  public static final class Builder extends Message.Builder<WTRoomCtrlInfo, Builder> {
    public Integer ctrl_status;

    public Integer max_person_count;

    public Boolean need_check_master_ship;

    public Integer begin_time;

    public Integer polling_interval;

    public Boolean pre_check_status;

    public WTRoomDomain domain_status;

    public Builder() {
    }

    public Builder ctrl_status(Integer ctrl_status) {
      this.ctrl_status = ctrl_status;
      return this;
    }

    /**
     * 最大人数
     */
    public Builder max_person_count(Integer max_person_count) {
      this.max_person_count = max_person_count;
      return this;
    }

    public Builder need_check_master_ship(Boolean need_check_master_ship) {
      this.need_check_master_ship = need_check_master_ship;
      return this;
    }

    public Builder begin_time(Integer begin_time) {
      this.begin_time = begin_time;
      return this;
    }

    /**
     * 轮询时间
     */
    public Builder polling_interval(Integer polling_interval) {
      this.polling_interval = polling_interval;
      return this;
    }

    public Builder pre_check_status(Boolean pre_check_status) {
      this.pre_check_status = pre_check_status;
      return this;
    }

    public Builder domain_status(WTRoomDomain domain_status) {
      this.domain_status = domain_status;
      return this;
    }

    @Override
    public WTRoomCtrlInfo build() {
      // buildUnknownFields gathers anything added through addUnknownField or addUnknownFields,
      // which preserves fields that decode did not recognize.
      return new WTRoomCtrlInfo(ctrl_status, max_person_count, need_check_master_ship, begin_time, polling_interval, pre_check_status, domain_status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_WTRoomCtrlInfo extends ProtoAdapter<WTRoomCtrlInfo> {
    public ProtoAdapter_WTRoomCtrlInfo() {
      // LENGTH_DELIMITED because a message nested inside another is written as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, WTRoomCtrlInfo.class);
    }

    @Override
    public int encodedSize(WTRoomCtrlInfo value) {
      // Must agree byte for byte with encode, because a length prefix written for this message
      // comes from this size. For example, ctrl_status=1 alone costs 2 bytes: key (1<<3)|0 = 8 in
      // one byte, then varint 1 in one byte.
      return (value.ctrl_status != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.ctrl_status) : 0)
          + (value.max_person_count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.max_person_count) : 0)
          + (value.need_check_master_ship != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.need_check_master_ship) : 0)
          + (value.begin_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.begin_time) : 0)
          + (value.polling_interval != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.polling_interval) : 0)
          + (value.pre_check_status != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.pre_check_status) : 0)
          + (value.domain_status != null ? WTRoomDomain.ADAPTER.encodedSizeWithTag(7, value.domain_status) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WTRoomCtrlInfo value) throws IOException {
      // Fields are written in tag order and null ones are skipped. The unknown bytes are appended
      // last, so data from a newer schema survives a decode and re-encode.
      if (value.ctrl_status != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.ctrl_status);
      if (value.max_person_count != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.max_person_count);
      if (value.need_check_master_ship != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.need_check_master_ship);
      if (value.begin_time != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.begin_time);
      if (value.polling_interval != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.polling_interval);
      if (value.pre_check_status != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.pre_check_status);
      if (value.domain_status != null) WTRoomDomain.ADAPTER.encodeWithTag(writer, 7, value.domain_status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WTRoomCtrlInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage so the reader can check that
      // it stopped exactly at this message's end.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the later value overwrites the earlier one.
          case 1: builder.ctrl_status(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.max_person_count(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.need_check_master_ship(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.begin_time(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.polling_interval(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.pre_check_status(ProtoAdapter.BOOL.decode(reader)); break;
          case 7: {
            try {
              builder.domain_status(WTRoomDomain.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Unrecognized tags are read with the raw adapter for their wire type and kept, rather
            // than being dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must run before build() so the reader's position and nesting state are restored for the
      // enclosing message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public WTRoomCtrlInfo redact(WTRoomCtrlInfo value) {
      // No field is marked redacted, so every known value is kept and only the unknown bytes are
      // removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
