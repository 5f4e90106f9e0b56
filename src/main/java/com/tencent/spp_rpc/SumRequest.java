/*
 * Carries the two int32 operands of a request, lhs at tag 1 and rhs at tag 2, as an immutable
 * protobuf message. The nested ADAPTER encodes and decodes it on the wire, building instances
 * through SumRequestBuilder. It keeps unrecognised fields as raw bytes, so they survive a
 * decode/encode round trip. newBuilder copies a message back into a builder for editing.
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

public final class SumRequest extends Message<SumRequest, SumRequest.SumRequestBuilder> {
  /**
   * Identify the RPC service, package and method as plain strings; this class itself never reads
   * them.
   */
  public static final String PB_SERVICE_NAME = "RpcHello";

  public static final String PB_PACKAGE_NAME = "com.tencent.spp_rpc";

  public static final String PB_METHOD_NAME = "Sum";

  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<SumRequest> ADAPTER = new SumRequestAdapter();

  /**
   * The defaults are not applied here: a field that is absent stays null in the message.
   */
  public static final Integer DEFAULT_LHS = 0;

  public static final Integer DEFAULT_RHS = 0;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1
  )
  public final Integer lhs;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 2
  )
  public final Integer rhs;

  public SumRequest(Integer lhs, Integer rhs) {
    this(lhs, rhs, ByteString.EMPTY);
  }

  public SumRequest(Integer lhs, Integer rhs, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lhs = lhs;
    this.rhs = rhs;
  }

  @Override
  public SumRequestBuilder newBuilder() {
    SumRequestBuilder builder = new SumRequestBuilder();
    builder.lhs = lhs;
    builder.rhs = rhs;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields take part, so two requests with equal operands but different unrecognised bytes
   * are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SumRequest)) return false;
    SumRequest o = (SumRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lhs, o.lhs)
        && Internal.equals(rhs, o.rhs);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; for
    // unknown-field hash h, lhs 2 and rhs 3 it is (h*37+2)*37+3.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (lhs != null ? lhs.hashCode() : 0);
      result = result * 37 + (rhs != null ? rhs.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (lhs != null) builder.append(", lhs=").append(lhs);
    if (rhs != null) builder.append(", rhs=").append(rhs);
    // Each present field adds a ", " prefix, then the first two characters are swapped for the
    // class name: lhs 1, rhs 2 gives ", lhs=1, rhs=2" and then "SumRequest{lhs=1, rhs=2}"; with
    // both null the empty buffer yields "SumRequest{}".
    return builder.replace(0, 2, "SumRequest{").append('}').toString();
  }

  private static final class SumRequestAdapter extends ProtoAdapter<SumRequest> {
    SumRequestAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, SumRequest.class);
    }

    @Override
    public int encodedSize(SumRequest value) {
      // Must agree with encode: a null field adds no bytes, and unknown fields count at their raw
      // size.
      return (value.lhs != null ? INT32.encodedSizeWithTag(1, value.lhs) : 0)
          + (value.rhs != null ? INT32.encodedSizeWithTag(2, value.rhs) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SumRequest
        value) throws IOException {
      if (value.lhs != null) INT32.encodeWithTag(writer, 1, value.lhs);
      if (value.rhs != null) INT32.encodeWithTag(writer, 2, value.rhs);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SumRequest decode(ProtoReader reader) throws IOException {
      SumRequestBuilder builder = new SumRequestBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 1: builder.setLhs(INT32.decode(reader)); break;
          case 2: builder.setRhs(INT32.decode(reader)); break;
          // Unrecognised tags are decoded by their wire encoding and kept on the builder, so
          // re-encoding writes them back after the known fields.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // Closes the message opened by beginMessage, using the token that call returned.
      reader.endMessage(token);
      return builder.buildRequest();
    }

    @Override
    public SumRequest redact(SumRequest value) {
      SumRequestBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.buildRequest();
    }
  }

  public static final class SumRequestBuilder extends Message.Builder<SumRequest, SumRequestBuilder> {
    public Integer lhs;

    public Integer rhs;

    public SumRequestBuilder() {
    }

    public SumRequestBuilder setLhs(Integer lhs) {
      this.lhs = lhs;
      return this;
    }

    public SumRequestBuilder setRhs(Integer rhs) {
      this.rhs = rhs;
      return this;
    }

    @Override
    public SumRequest build() {
      return buildRequest();
    }

    /**
     * Both build and decode go through here, attaching whatever unknown fields the builder has
     * collected.
     */
    public SumRequest buildRequest() {
      return new SumRequest(lhs, rhs, super.buildUnknownFields());
    }
  }
}
