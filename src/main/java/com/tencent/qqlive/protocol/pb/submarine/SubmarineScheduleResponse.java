/*
 * Immutable protobuf response message whose only declared field is an optional ExtraData message
 * (tag 1) from the parent package. Builder or the constructors create instances, and ADAPTER
 * delegates the nested field to ExtraData.ADAPTER and writes retained unknown bytes afterwards.
 * decode fills the builder from tag 1 and preserves every other tag as an unknown field. redact
 * passes the nested value through ExtraData.ADAPTER.redact and drops unknown bytes.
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

public final class SubmarineScheduleResponse extends Message<SubmarineScheduleResponse, SubmarineScheduleResponse.Builder> {
  public static final ProtoAdapter<SubmarineScheduleResponse> ADAPTER = new ProtoAdapter_SubmarineScheduleResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Length-delimited nested field; fully qualified because the type is declared in the parent
   * package.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
  )
  public final com.tencent.qqlive.protocol.pb.ExtraData extra_data;

  public SubmarineScheduleResponse(com.tencent.qqlive.protocol.pb.ExtraData extra_data) {
    this(extra_data, ByteString.EMPTY);
  }

  /**
   * A null extra_data is allowed and means the field was not sent; encode then writes only the
   * unknown bytes.
   */
  public SubmarineScheduleResponse(com.tencent.qqlive.protocol.pb.ExtraData extra_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.extra_data = extra_data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.extra_data = extra_data;
    // Copying unknown bytes into the builder lets an edited copy keep tags this class cannot read.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineScheduleResponse)) return false;
    SubmarineScheduleResponse o = (SubmarineScheduleResponse) other;
    // Unknown bytes are compared before the nested message; both must match for equality.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(extra_data, o.extra_data);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base-class field after the first computation; 0 is treated as "not
    // yet computed".
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.extra_data != null ? this.extra_data.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With extra_data null the output is just "SubmarineScheduleResponse{}", since replace clamps
    // to the empty buffer.
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    return builder.replace(0, 2, "SubmarineScheduleResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineScheduleResponse, Builder> {
    public com.tencent.qqlive.protocol.pb.ExtraData extra_data;

    public Builder() {
    }

    public Builder extra_data(com.tencent.qqlive.protocol.pb.ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    @Override
    public SubmarineScheduleResponse build() {
      return new SubmarineScheduleResponse(extra_data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineScheduleResponse extends ProtoAdapter<SubmarineScheduleResponse> {
    ProtoAdapter_SubmarineScheduleResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineScheduleResponse.class);
    }

    @Override
    public int encodedSize(SubmarineScheduleResponse value) {
      // Size is the nested field's key, length prefix and body, plus unknown bytes, matching what
      // encode writes.
      return (value.extra_data != null ? com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.encodedSizeWithTag(1, value.extra_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineScheduleResponse value) throws IOException {
      if (value.extra_data != null) com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.encodeWithTag(writer, 1, value.extra_data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineScheduleResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A second tag 1 replaces the first ExtraData rather than merging the two.
          case 1: builder.extra_data(com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are read by their peeked wire type and recorded for re-encoding.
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
    public SubmarineScheduleResponse redact(SubmarineScheduleResponse value) {
      Builder builder = value.newBuilder();
      // Only the nested message goes through redaction; a null extra_data is left as it is.
      if (builder.extra_data != null) builder.extra_data = com.tencent.qqlive.protocol.pb.ExtraData.ADAPTER.redact(builder.extra_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
