/*
 * Wraps a single nested InteractMessage in a protobuf request message and converts it to and from
 * the wire format through the Wire library. The builder gathers msg and build() makes the
 * immutable message, while newBuilder() copies a message back into a builder. The nested adapter's
 * decode fills a builder, and its encode writes msg under tag 1 and then any unknown fields kept
 * from decoding. encodedSize has to match those bytes exactly.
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

public final class WriteConsumerReq extends Message<WriteConsumerReq, WriteConsumerReq.WriteConsumerReqBuilder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<WriteConsumerReq> ADAPTER = new WriteConsumerReqAdapter();

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.middle_platform.interact_center.interact_center.InteractMessage#ADAPTER"
  )
  public final InteractMessage msg;

  public WriteConsumerReq(InteractMessage msg) {
    this(msg, ByteString.EMPTY);
  }

  /**
   * Main constructor; the one-argument form passes ByteString.EMPTY for unknown fields. msg may be
   * null, and the adapter then treats the field as absent.
   */
  public WriteConsumerReq(InteractMessage msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.msg = msg;
  }

  @Override
  public WriteConsumerReqBuilder newBuilder() {
    WriteConsumerReqBuilder builder = new WriteConsumerReqBuilder();
    builder.msg = msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WriteConsumerReq)) return false;
    WriteConsumerReq o = (WriteConsumerReq) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(msg, o.msg);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (msg != null) builder.append(", msg=").append(msg);
    return builder.replace(0, 2, "WriteConsumerReq{").append('}').toString();
  }

  public static final class WriteConsumerReqBuilder extends Message.Builder<WriteConsumerReq, WriteConsumerReqBuilder> {
    public InteractMessage msg;

    public WriteConsumerReqBuilder() {
    }

    public WriteConsumerReqBuilder setMsg(InteractMessage msg) {
      this.msg = msg;
      return this;
    }

    @Override
    public WriteConsumerReq build() {
      return new WriteConsumerReq(msg, super.buildUnknownFields());
    }
  }

  public static final class WriteConsumerReqAdapter extends ProtoAdapter<WriteConsumerReq> {
    public WriteConsumerReqAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, WriteConsumerReq.class);
    }

    @Override
    public int encodedSize(WriteConsumerReq value) {
      return (value.msg != null ? InteractMessage.ADAPTER.encodedSizeWithTag(1, value.msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WriteConsumerReq value) throws IOException {
      if (value.msg != null) {
        InteractMessage.ADAPTER.encodeWithTag(writer, 1, value.msg);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WriteConsumerReq decode(ProtoReader reader) throws IOException {
      WriteConsumerReqBuilder builder = new WriteConsumerReqBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.setMsg(InteractMessage.ADAPTER.decode(reader));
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
    public WriteConsumerReq redact(WriteConsumerReq value) {
      WriteConsumerReqBuilder builder = value.newBuilder();
      if (builder.msg != null) builder.msg = InteractMessage.ADAPTER.redact(builder.msg);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
