/*
 * Holds one optional 32-bit error code as a Wire protobuf message and converts it to and from
 * bytes. ADAPTER does the byte work: decode feeds tags into a Builder, build turns that Builder
 * into an immutable instance, and encode writes the field back followed by any unknown fields kept
 * from decoding. newBuilder copies an instance back into a Builder so that a changed copy can be
 * made. equals, hashCode and toString all treat a null err_code as absent.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ResponseHead extends Message<ResponseHead, ResponseHead.Builder> {
  public static final ProtoAdapter<ResponseHead> ADAPTER = new ProtoAdapter_ResponseHead();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ERR_CODE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer err_code;

  public ResponseHead(Integer err_code) {
    this(err_code, ByteString.EMPTY);
  }

  public ResponseHead(Integer err_code, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_code = err_code;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.err_code = err_code;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResponseHead)) return false;
    ResponseHead o = (ResponseHead) other;
    // Unknown fields count too, so two heads with the same err_code but different extra bytes are
    // not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_code, o.err_code);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the Message field. A computed hash of 0 can't be told apart from "not
    // yet computed", so it is worked out again on each call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.err_code != null ? this.err_code.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_code != null) builder.append(", err_code=").append(err_code);
    // Swaps the leading ", " for the class name. With err_code null the buffer is empty, replace
    // clamps its end, and the result is "ResponseHead{}".
    return builder.replace(0, 2, "ResponseHead{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ResponseHead, Builder> {
    public Integer err_code;

    public Builder() {
    }

    public Builder err_code(Integer err_code) {
      this.err_code = err_code;
      return this;
    }

    @Override
    public ResponseHead build() {
      return new ResponseHead(err_code, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ResponseHead extends ProtoAdapter<ResponseHead> {
    ProtoAdapter_ResponseHead() {
      super(FieldEncoding.LENGTH_DELIMITED, ResponseHead.class);
    }

    @Override
    public int encodedSize(ResponseHead value) {
      // Must match encode byte for byte. Example: err_code 5 takes 1 key byte plus 1 varint byte,
      // so 2 in all. A negative value is sign-extended to a 10-byte varint, so -1 takes 11.
      return (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.err_code) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ResponseHead value) throws IOException {
      if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.err_code);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ResponseHead decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. A repeated tag 1 overwrites, so the
      // last value wins. A head with no tag 1 keeps err_code null rather than DEFAULT_ERR_CODE.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.err_code(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are read raw and kept, so encode can write them back unchanged after
            // the known field.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage, and must get the token that beginMessage
      // returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ResponseHead redact(ResponseHead value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; err_code is kept as is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
