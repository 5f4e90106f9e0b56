/*
 * Represents a message with no declared fields, so all of its content lives in unknown fields.
 * Decode stores every tag it reads as an unknown field and encode writes those bytes back
 * unchanged. An empty GoldUnlock therefore encodes to zero bytes, and two instances are equal
 * exactly when their unknown bytes are equal.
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

public final class GoldUnlock extends Message<GoldUnlock, GoldUnlock.Builder> {
  public static final ProtoAdapter<GoldUnlock> ADAPTER = new ProtoAdapter_GoldUnlock();

  private static final long serialVersionUID = 0L;

  public GoldUnlock() {
    this(ByteString.EMPTY);
  }

  public GoldUnlock(ByteString unknownFields) {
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
    if (!(other instanceof GoldUnlock)) return false;
    return unknownFields().equals(((GoldUnlock) other).unknownFields());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The buffer is always empty here. StringBuilder.replace at start 0 on an empty buffer clamps
    // the end and just inserts, so the result is GoldUnlock{} whatever unknown fields are held.
    return builder.replace(0, 2, "GoldUnlock{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GoldUnlock, Builder> {
    public Builder() {
    }

    @Override
    public GoldUnlock build() {
      return new GoldUnlock(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GoldUnlock extends ProtoAdapter<GoldUnlock> {
    ProtoAdapter_GoldUnlock() {
      super(FieldEncoding.LENGTH_DELIMITED, GoldUnlock.class);
    }

    @Override
    public int encodedSize(GoldUnlock value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GoldUnlock value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GoldUnlock decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // With only a default branch, every tag goes through peekFieldEncoding and the raw adapter
      // for that wire type. For example, a varint at tag 3 is kept as a Long under tag 3.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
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
    public GoldUnlock redact(GoldUnlock value) {
      Builder builder = value.newBuilder();
      // Every byte is an unknown field, so redaction yields an empty GoldUnlock that encodes to
      // zero bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
