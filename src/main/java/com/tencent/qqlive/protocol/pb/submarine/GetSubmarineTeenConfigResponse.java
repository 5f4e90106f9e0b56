/*
 * Response message carrying one optional SubmarineTeenStatus enum at tag 1, serialized with Wire.
 * decode fills a Builder, build() fixes teen_status and the unknown fields into an instance, and
 * encode writes the enum followed by those unknown bytes. A status number with no matching
 * constant does not abort decoding: it is kept at tag 1 as an unknown varint, teen_status stays
 * null, and the number travels on when the message is encoded again.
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

public final class GetSubmarineTeenConfigResponse extends Message<GetSubmarineTeenConfigResponse, GetSubmarineTeenConfigResponse.Builder> {
  public static final ProtoAdapter<GetSubmarineTeenConfigResponse> ADAPTER = new ProtoAdapter_GetSubmarineTeenConfigResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing here uses this default; a response without the field has teen_status null, not this
   * constant.
   */
  public static final SubmarineTeenStatus DEFAULT_TEEN_STATUS = SubmarineTeenStatus.SUBMARINE_TEEN_STATUS_UNKNOWN;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineTeenStatus#ADAPTER"
  )
  public final SubmarineTeenStatus teen_status;

  public GetSubmarineTeenConfigResponse(SubmarineTeenStatus teen_status) {
    // teen_status may be null, and null means the field is absent from the encoding.
    this(teen_status, ByteString.EMPTY);
  }

  public GetSubmarineTeenConfigResponse(SubmarineTeenStatus teen_status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.teen_status = teen_status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.teen_status = teen_status;
    // The builder receives the same status and unknown fields, so build() on it yields an equal
    // response.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetSubmarineTeenConfigResponse)) return false;
    GetSubmarineTeenConfigResponse o = (GetSubmarineTeenConfigResponse) other;
    // Null-safe on teen_status, and strict on the unknown bytes: a kept unrecognised status number
    // makes two otherwise equal responses differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(teen_status, o.teen_status);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Multiplying by 37 before adding the status hash, or 0 for null, mixes both parts; the sum
      // is cached in super.hashCode unless it is 0.
      result = result * 37 + (this.teen_status != null ? this.teen_status.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With a status set, the leading ", " is replaced, giving
    // GetSubmarineTeenConfigResponse{teen_status=...}; with none, the output is
    // GetSubmarineTeenConfigResponse{}.
    if (teen_status != null) builder.append(", teen_status=").append(teen_status);
    return builder.replace(0, 2, "GetSubmarineTeenConfigResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetSubmarineTeenConfigResponse, Builder> {
    public SubmarineTeenStatus teen_status;

    public Builder() {
    }

    public Builder teen_status(SubmarineTeenStatus teen_status) {
      this.teen_status = teen_status;
      return this;
    }

    @Override
    public GetSubmarineTeenConfigResponse build() {
      return new GetSubmarineTeenConfigResponse(teen_status, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetSubmarineTeenConfigResponse extends ProtoAdapter<GetSubmarineTeenConfigResponse> {
    ProtoAdapter_GetSubmarineTeenConfigResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetSubmarineTeenConfigResponse.class);
    }

    @Override
    public int encodedSize(GetSubmarineTeenConfigResponse value) {
      // A null status contributes no bytes, just as encode writes nothing for it.
      return (value.teen_status != null ? SubmarineTeenStatus.ADAPTER.encodedSizeWithTag(1, value.teen_status) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetSubmarineTeenConfigResponse value) throws IOException {
      // Writes the status before the unknown bytes, the same order used in the size count.
      if (value.teen_status != null) SubmarineTeenStatus.ADAPTER.encodeWithTag(writer, 1, value.teen_status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetSubmarineTeenConfigResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // If the varint, say 42, names no constant, the adapter has already consumed it, so
            // the catch records 42 as a tag-1 VARINT unknown field and decoding continues with the
            // next tag.
            try {
              builder.teen_status(SubmarineTeenStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is decoded in its own wire encoding and stored as an unknown field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be handed back here to finish the message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetSubmarineTeenConfigResponse redact(GetSubmarineTeenConfigResponse value) {
      Builder builder = value.newBuilder();
      // teen_status is kept and the unknown fields are cleared, which also drops any unrecognised
      // status number held there.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
