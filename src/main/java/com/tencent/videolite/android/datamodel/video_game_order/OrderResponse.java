/*
 * Defines an immutable Wire protobuf message with two optional fields: an int32 code at tag 1 and
 * a string msg at tag 2. Callers build it through the Builder and serialize it through ADAPTER,
 * whose encode, encodedSize and decode handle the same two tags. Fields absent on the wire decode
 * as null. Unknown tags are kept as raw bytes and emitted again on encode.
 */
package com.tencent.videolite.android.datamodel.video_game_order;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class OrderResponse extends Message<OrderResponse, OrderResponse.Builder> {
  public static final ProtoAdapter<OrderResponse> ADAPTER = new ProtoAdapter_OrderResponse();

  public static final Integer DEFAULT_CODE = 0;

  /**
   * Decoding leaves msg null when tag 2 is absent; this constant is not substituted there.
   */
  public static final String DEFAULT_MSG = "";

  private static final long serialVersionUID = 0L;

  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
  public final Integer code;

  @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String msg;

  public OrderResponse(Integer code, String msg) {
    // Instances built in code start with no unknown fields.
    this(code, msg, ByteString.EMPTY);
  }

  public OrderResponse(Integer code, String msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    this.msg = msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    builder.msg = msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OrderResponse)) return false;
    OrderResponse o = (OrderResponse) other;
    // Equality compares unknown fields as well as both known fields, with nulls equal only to
    // nulls.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(code, o.code)
        && com.squareup.wire.internal.Internal.equals(msg, o.msg);
  }

  @Override
  public int hashCode() {
    // Zero marks the cached hash as not yet computed. Each field is folded in as result * 37 +
    // field hash, using 0 for null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (code != null) builder.append(", code=").append(code);
    if (msg != null) builder.append(", msg=").append(msg);
    // Fields are appended as ", name=value", and the first two characters are then replaced by the
    // class name. Code 0 with msg "ok" becomes "OrderResponse{code=0, msg=ok}". With both null the
    // output is "OrderResponse{}".
    return builder.replace(0, 2, "OrderResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OrderResponse, Builder> {
    public Integer code;

    public String msg;

    public Builder() {
    }

    public Builder setCode(Integer code) {
      this.code = code;
      return this;
    }

    public Builder setMsg(String msg) {
      this.msg = msg;
      return this;
    }

    @Override
    public OrderResponse build() {
      return new OrderResponse(code, msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OrderResponse extends ProtoAdapter<OrderResponse> {
    ProtoAdapter_OrderResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, OrderResponse.class);
    }

    @Override
    public int encodedSize(OrderResponse value) {
      // Each term counts only when its field is non-null, mirroring encode, so the declared size
      // matches the written bytes.
      return (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) : 0)
          + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OrderResponse value) throws IOException {
      if (value.code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
      // Null fields are omitted. Tags are written in ascending order, followed by any retained
      // unknown fields.
      if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OrderResponse redact(OrderResponse value) {
      // Keeps code and msg and drops only unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }

    @Override
    public OrderResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      int tag;
      // Reads tags until -1, which marks the end of the message.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last occurrence wins.
          case 1: builder.setCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setMsg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are kept raw with their wire encoding so re-encoding reproduces
            // them.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      // Closes the scope opened by beginMessage using its token.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
