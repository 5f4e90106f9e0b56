/*
 * Carries a single string field, hold, as a protobuf message and converts it to and from the wire
 * format through the Wire library. The builder sets hold and build() makes the immutable message,
 * while newBuilder() turns a message back into a builder. The nested adapter decodes tag 1 into
 * the builder and keeps unknown tags, encode writes both back, and encodedSize matches those
 * bytes.
 */
package com.tencent.trpcprotocol.middle_platform.interact_center.interact_center;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class WujiHookReq extends Message<WujiHookReq, WujiHookReq.WujiHookReqBuilder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<WujiHookReq> ADAPTER = new WujiHookReqAdapter();

  /**
   * Nothing in this class applies this default, so an absent hold decodes as null rather than as
   * this value.
   */
  public static final String DEFAULT_HOLD = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String hold;

  public WujiHookReq(String hold) {
    this(hold, ByteString.EMPTY);
  }

  /**
   * Main constructor; the one-argument form passes ByteString.EMPTY for unknown fields. A null
   * hold is allowed and means the field is absent.
   */
  public WujiHookReq(String hold, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.hold = hold;
  }

  @Override
  public WujiHookReqBuilder newBuilder() {
    WujiHookReqBuilder builder = new WujiHookReqBuilder();
    builder.hold = hold;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WujiHookReq)) return false;
    WujiHookReq o = (WujiHookReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(hold, o.hold);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (hold != null ? hold.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (hold != null) builder.append(", hold=").append(hold);
    return builder.replace(0, 2, "WujiHookReq{").append('}').toString();
  }

  public static final class WujiHookReqBuilder extends Message.Builder<WujiHookReq, WujiHookReqBuilder> {
    public String hold;

    public WujiHookReqBuilder() {
    }

    public WujiHookReqBuilder setHold(String hold) {
      this.hold = hold;
      return this;
    }

    @Override
    public WujiHookReq build() {
      return new WujiHookReq(hold, super.buildUnknownFields());
    }
  }

  public static final class WujiHookReqAdapter extends ProtoAdapter<WujiHookReq> {
    public WujiHookReqAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, WujiHookReq.class);
    }

    @Override
    public int encodedSize(WujiHookReq value) {
      return (value.hold != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.hold) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WujiHookReq value) throws IOException {
      if (value.hold != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.hold);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WujiHookReq decode(ProtoReader reader) throws IOException {
      WujiHookReqBuilder builder = new WujiHookReqBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.setHold(ProtoAdapter.STRING.decode(reader));
            break;
          }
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
    public WujiHookReq redact(WujiHookReq value) {
      WujiHookReqBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
