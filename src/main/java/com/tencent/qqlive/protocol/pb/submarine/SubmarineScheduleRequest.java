/*
 * Immutable protobuf request message pairing an optional schedule_id string (tag 1) with an
 * optional ExtraData message (tag 2) from the parent package. Builder or the constructors create
 * instances, and ADAPTER serialises the string directly and the ExtraData through
 * ExtraData.ADAPTER. Retained unknown bytes are written after both fields. decode reads both tags
 * into a Builder and keeps any other tag as an unknown field. redact delegates to
 * ExtraData.ADAPTER for the nested part and drops unknown bytes.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SubmarineScheduleRequest extends Message<SubmarineScheduleRequest, SubmarineScheduleRequest.Builder> {
  public static final ProtoAdapter<SubmarineScheduleRequest> ADAPTER = new ProtoAdapter_SubmarineScheduleRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Empty-string default for schedule_id; it is only a constant, and an absent id stays null in
   * the built message.
   */
  public static final String DEFAULT_SCHEDULE_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String schedule_id;

  /**
   * Fully qualified because ExtraData lives in the parent package rather than in this one.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
  )
  public final com.tencent.qqlive.protocol.pb.ExtraData extra_data;

  public SubmarineScheduleRequest(String schedule_id, com.tencent.qqlive.protocol.pb.ExtraData extra_data) {
    this(schedule_id, extra_data, ByteString.EMPTY);
  }

  /**
   * Both fields may be null; encode then writes only the unknown bytes, and an all-null request
   * encodes to zero bytes when nothing unknown was retained.
   */
  public SubmarineScheduleRequest(String schedule_id, com.tencent.qqlive.protocol.pb.ExtraData extra_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.schedule_id = schedule_id;
    this.extra_data = extra_data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.schedule_id = schedule_id;
    builder.extra_data = extra_data;
    // Unknown bytes travel with the copy so a rebuilt request re-encodes any unrecognised tags.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineScheduleRequest)) return false;
    SubmarineScheduleRequest o = (SubmarineScheduleRequest) other;
    // Unknown bytes are part of equality, so a request decoded from bytes with an extra tag does
    // not equal one built with the same two fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(schedule_id, o.schedule_id)
        && Internal.equals(extra_data, o.extra_data);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Field hashes combine in declaration order using the 37 multiplier; the cached result lives
      // in the base class and is reused until it is 0.
      result = result * 37 + (this.schedule_id != null ? this.schedule_id.hashCode() : 0);
      result = result * 37 + (this.extra_data != null ? this.extra_data.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (schedule_id != null) builder.append(", schedule_id=").append(schedule_id);
    // The nested ExtraData contributes its own toString output inside the braces.
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    return builder.replace(0, 2, "SubmarineScheduleRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineScheduleRequest, Builder> {
    public String schedule_id;

    public com.tencent.qqlive.protocol.pb.ExtraData extra_data;

    public Builder() {
    }

    public Builder schedule_id(String schedule_id) {
      this.schedule_id = schedule_id;
      return this;
    }

    public Builder extra_data(com.tencent.qqlive.protocol.pb.ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    @Override
    public SubmarineScheduleRequest build() {
      return new SubmarineScheduleRequest(schedule_id, extra_data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineScheduleRequest extends ProtoAdapter<SubmarineScheduleRequest> {
    ProtoAdapter_SubmarineScheduleRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineScheduleRequest.class);
    }

    @Override
    public int encodedSize(SubmarineScheduleRequest value) {
      // For example, schedule_id "s1" alone is 1 key byte, 1 length byte and 2 data bytes, 4
      // bytes; extra_data adds its own key, length prefix and body.
      return (value.schedule_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.schedule_id) : 0)
          + (value.extra_data != null ? com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.encodedSizeWithTag(2, value.extra_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineScheduleRequest value) throws IOException {
      if (value.schedule_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.schedule_id);
      // The nested message is written as a length-delimited field under tag 2 by its own adapter.
      if (value.extra_data != null) com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.encodeWithTag(writer, 2, value.extra_data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineScheduleRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.schedule_id(ProtoAdapter.STRING.decode(reader)); break;
          // Decoding tag 2 hands the reader to ExtraData.ADAPTER, which reads just that field's
          // bounded bytes.
          case 2: builder.extra_data(com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.decode(reader)); break;
          default: {
            // Any tag besides 1 and 2 is read raw by its wire type and saved so encode can emit it
            // again.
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
    public SubmarineScheduleRequest redact(SubmarineScheduleRequest value) {
      Builder builder = value.newBuilder();
      // The schedule_id string is kept as is; only the nested ExtraData is passed through its
      // adapter's redact.
      if (builder.extra_data != null) builder.extra_data = com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.redact(builder.extra_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
