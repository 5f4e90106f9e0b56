/*
 * Holds an immutable protobuf message with an int64 ret (tag 1) and a string msg (tag 2), plus
 * unrecognized fields kept as raw bytes. Instances come from the constructors or
 * TipOffResponseBuilder, and newBuilder copies the values back for modified copies.
 * TipOffResponseAdapter, held in ADAPTER, writes the present fields in tag order followed by the
 * unknown bytes, reads them back tag by tag, and redacts by dropping unknown fields only. Unset
 * fields stay null; DEFAULT_RET and DEFAULT_MSG are never applied by this code.
 */
package com.tencent.trpcprotocol.backend.tipOff.tipOff;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class TipOffResponse extends Message<TipOffResponse, TipOffResponse.TipOffResponseBuilder> {
  public static final ProtoAdapter<TipOffResponse> ADAPTER = new TipOffResponseAdapter();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_RET = 0L;

  public static final String DEFAULT_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long ret;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg;

  public TipOffResponse(Long ret, String msg) {
    this(ret, msg, ByteString.EMPTY);
  }

  public TipOffResponse(Long ret, String msg,
      ByteString unknownFields) {
    // ADAPTER gives the base Message its serializer; unknownFields are kept so they can be
    // re-emitted when this response is encoded again.
    super(ADAPTER, unknownFields);
    this.ret = ret;
    this.msg = msg;
  }

  @Override
  public TipOffResponseBuilder newBuilder() {
    TipOffResponseBuilder builder = new TipOffResponseBuilder();
    builder.ret = ret;
    builder.msg = msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TipOffResponse)) return false;
    TipOffResponse o = (TipOffResponse) other;
    // Unknown bytes are compared too, so equal ret and msg alone do not make two responses equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ret, o.ret)
        && Internal.equals(msg, o.msg);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not computed; a hash that really is 0
    // is recalculated on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (ret != null ? ret.hashCode() : 0);
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (ret != null) builder.append(", ret=").append(ret);
    if (msg != null) builder.append(", msg=").append(msg);
    // replace overwrites the leading ", " of the first part, e.g. ret=0 and msg "ok" give
    // "TipOffResponse{ret=0, msg=ok}", and no fields at all give "TipOffResponse{}".
    return builder.replace(0, 2, "TipOffResponse{").append('}').toString();
  }

  public static final class TipOffResponseBuilder extends Message.Builder<TipOffResponse, TipOffResponseBuilder> {
    public Long ret;

    public String msg;

    public TipOffResponseBuilder() {
    }

    public TipOffResponseBuilder setRet(Long ret) {
      this.ret = ret;
      return this;
    }

    public TipOffResponseBuilder setMsg(String msg) {
      this.msg = msg;
      return this;
    }

    @Override
    public TipOffResponse build() {
      // Fields never set reach the message as null, not as the DEFAULT_ values.
      return new TipOffResponse(ret, msg, super.buildUnknownFields());
    }
  }

  public static final class TipOffResponseAdapter extends ProtoAdapter<TipOffResponse> {
    public TipOffResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, TipOffResponse.class);
    }

    @Override
    public int encodedSize(TipOffResponse value) {
      // Has to match encode byte for byte: a null field adds 0, and for example a ret of 0 still
      // costs its tag and a one-byte varint because presence, not value, decides whether it is
      // written.
      return (value.ret != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.ret) : 0) + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TipOffResponse value) throws IOException {
      if (value.ret != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.ret);
      if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
      // Raw unknown bytes follow the known fields, already tagged as they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TipOffResponse decode(ProtoReader reader) throws IOException {
      TipOffResponseBuilder builder = new TipOffResponseBuilder();
      long token = reader.beginMessage();
      // A tag seen twice keeps its last value, since each setter simply overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setRet(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.setMsg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire type and kept rather than
            // skipped.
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
    public TipOffResponse redact(TipOffResponse value) {
      TipOffResponseBuilder builder = value.newBuilder();
      // ret and msg are kept as they are; only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
