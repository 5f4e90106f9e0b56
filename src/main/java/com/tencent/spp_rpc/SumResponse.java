/*
 * Carries a single int32 result value at tag 1 as an immutable protobuf message, with unrecognised
 * fields kept as raw bytes. SumResponseAdapter encodes and decodes it, creating instances through
 * SumResponseBuilder. newBuilder turns a message back into a builder for edits.
 */
package com.tencent.spp_rpc;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SumResponse extends Message<SumResponse, SumResponse.SumResponseBuilder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SumResponse> ADAPTER = new SumResponseAdapter();

  /**
   * Not applied here: a response whose value is absent holds null, which encode then skips.
   */
  public static final Integer DEFAULT_VALUE = 0;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1
  )
  public final Integer value;

  public SumResponse(Integer value) {
    this(value, ByteString.EMPTY);
  }

  public SumResponse(Integer value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.value = value;
  }

  @Override
  public SumResponseBuilder newBuilder() {
    SumResponseBuilder builder = new SumResponseBuilder();
    builder.value = value;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SumResponse)) return false;
    SumResponse o = (SumResponse) other;
    // Unknown fields count toward equality, so the same value with different unrecognised bytes
    // compares unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(value, o.value);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field and recomputed while it is 0; for unknown-field hash
    // h and value 5 it is h*37+5.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (value != null ? value.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (value != null) builder.append(", value=").append(value);
    // A present value gives ", value=5", whose first two characters become "SumResponse{", ending
    // as "SumResponse{value=5}"; a null value gives "SumResponse{}".
    return builder.replace(0, 2, "SumResponse{").append('}').toString();
  }

  private static final class SumResponseAdapter extends ProtoAdapter<SumResponse> {
    SumResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SumResponse.class);
    }

    @Override
    public int encodedSize(SumResponse value) {
      // Has to match what encode writes: nothing for a null value, plus the raw unknown bytes.
      return (value.value != null ? INT32.encodedSizeWithTag(1, value.value) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SumResponse
        value) throws IOException {
      if (value.value != null) INT32.encodeWithTag(writer, 1, value.value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SumResponse decode(ProtoReader reader) throws IOException {
      SumResponseBuilder builder = new SumResponseBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the last value read is kept.
          case 1: builder.setValue(INT32.decode(reader)); break;
          default: {
            // Other tags are read by their wire encoding and stored, so encode can emit them again
            // unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.buildResponse();
    }

    @Override
    public SumResponse redact(SumResponse value) {
      SumResponseBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.buildResponse();
    }
  }

  public static final class SumResponseBuilder extends Message.Builder<SumResponse, SumResponseBuilder> {
    public Integer value;

    public SumResponseBuilder() {
    }

    public SumResponseBuilder setValue(Integer value) {
      this.value = value;
      return this;
    }

    @Override
    public SumResponse build() {
      return buildResponse();
    }

    /**
     * Shared by build and decode; it attaches the unknown fields collected on the builder.
     */
    public SumResponse buildResponse() {
      return new SumResponse(value, super.buildUnknownFields());
    }
  }
}
