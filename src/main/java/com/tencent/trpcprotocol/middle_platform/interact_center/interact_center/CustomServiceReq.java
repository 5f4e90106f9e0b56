/*
 * A protobuf message that declares no fields, so all of its content is the unknown-field bytes it
 * carries. Decode treats every tag as unknown and keeps it, and encode writes those bytes back
 * unchanged. equals and hashCode look only at those bytes. Redact clears them, which turns the
 * message into an empty one.
 */
package com.tencent.trpcprotocol.middle_platform.interact_center.interact_center;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class CustomServiceReq extends Message<CustomServiceReq, CustomServiceReq.Builder> {
  public static final ProtoAdapter<CustomServiceReq> ADAPTER = new ProtoAdapter_CustomServiceReq();

  private static final long serialVersionUID = 0L;

  public CustomServiceReq() {
    this(ByteString.EMPTY);
  }

  public CustomServiceReq(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CustomServiceReq)) return false;
    return unknownFields().equals(((CustomServiceReq) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Unlike the classes with fields, this hash is not cached; it is recomputed from the unknown
    // bytes on each call.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Nothing is ever appended, so the result is "CustomServiceReq{}" whatever unknown bytes the
    // message holds.
    return builder.replace(0, 2, "CustomServiceReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CustomServiceReq, Builder> {
    @Override
    public CustomServiceReq build() {
      return new CustomServiceReq(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_CustomServiceReq extends ProtoAdapter<CustomServiceReq> {
    public ProtoAdapter_CustomServiceReq() {
      super(FieldEncoding.LENGTH_DELIMITED, CustomServiceReq.class);
    }

    @Override
    public int encodedSize(CustomServiceReq value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CustomServiceReq value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CustomServiceReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // There is no switch here: every tag takes this path, with its wire type peeked and its
        // raw value recorded.
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CustomServiceReq redact(CustomServiceReq value) {
      Builder builder = value.newBuilder();
      // The result carries no bytes, so it equals new CustomServiceReq() and encodes to 0 bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
