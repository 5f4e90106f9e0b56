/*
 * Wraps a single optional int32, result, under tag 1 as an immutable protobuf message. The
 * constructors, builder, adapter and value methods all treat a null result as absent: it is not
 * encoded, not printed, and hashes as 0. Decoding sets result from the last tag-1 value seen and
 * keeps other tags as unknown bytes.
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

public final class AdWelfareResponse extends Message<AdWelfareResponse, AdWelfareResponse.Builder> {
  public static final ProtoAdapter<AdWelfareResponse> ADAPTER = new ProtoAdapter_AdWelfareResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied anywhere here: a response whose tag 1 was missing keeps result null, so callers
   * that want 0 must substitute it themselves.
   */
  public static final Integer DEFAULT_RESULT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer result;

  public AdWelfareResponse(Integer result) {
    this(result, ByteString.EMPTY);
  }

  public AdWelfareResponse(Integer result, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdWelfareResponse)) return false;
    AdWelfareResponse o = (AdWelfareResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(result, o.result);
  }

  @Override
  public int hashCode() {
    // The local variable named result shadows the field, which is why the field is read as
    // this.result below.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // For result 3 and unknown hash h, this gives h*37+3.
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (result != null) builder.append(", result=").append(result);
    // Result 0 prints as AdWelfareResponse{result=0}, and a null result prints as
    // AdWelfareResponse{}.
    return builder.replace(0, 2, "AdWelfareResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AdWelfareResponse, Builder> {
    public Integer result;

    public Builder() {
    }

    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    @Override
    public AdWelfareResponse build() {
      return new AdWelfareResponse(result, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AdWelfareResponse extends ProtoAdapter<AdWelfareResponse> {
    ProtoAdapter_AdWelfareResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, AdWelfareResponse.class);
    }

    @Override
    public int encodedSize(AdWelfareResponse value) {
      // Result 300 under tag 1 takes 1 tag byte plus a 2-byte varint, 3 bytes in all; a null
      // result contributes nothing.
      return (value.result != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.result) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdWelfareResponse value) throws IOException {
      // A result of 0 is still written when non-null, because presence is decided by null, not by
      // value.
      if (value.result != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.result);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdWelfareResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A later tag 1 replaces an earlier one.
          case 1: builder.result(ProtoAdapter.INT32.decode(reader)); break;
          default: {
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
    public AdWelfareResponse redact(AdWelfareResponse value) {
      Builder builder = value.newBuilder();
      // result is kept; only the unknown bytes go.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
