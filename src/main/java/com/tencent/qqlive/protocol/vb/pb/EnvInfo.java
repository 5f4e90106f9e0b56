/*
 * Defines a Wire protobuf message with no declared fields. Any bytes it decodes are held as
 * unknown fields and written back unchanged on encode. The builder, adapter, equals and hashCode
 * therefore work on those unknown-field bytes alone, and redact yields an empty message.
 */
package com.tencent.qqlive.protocol.vb.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class EnvInfo extends Message<EnvInfo, EnvInfo.Builder> {
  public static final ProtoAdapter<EnvInfo> ADAPTER = new ProtoAdapter_EnvInfo();

  private static final long serialVersionUID = 0L;

  public EnvInfo() {
    this(ByteString.EMPTY);
  }

  public EnvInfo(ByteString unknownFields) {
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
    if (!(other instanceof EnvInfo)) return false;
    return unknownFields().equals(((EnvInfo) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // The base class caches the hash here. A 0 means it has not been computed yet, so a message
    // whose real hash is 0 recomputes it on each call.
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
    // The StringBuilder is empty, so replacing the range 0..2 only inserts the prefix, and the
    // result is always EnvInfo{}.
    return builder.replace(0, 2, "EnvInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<EnvInfo, Builder> {
    public Builder() {
    }

    @Override
    public EnvInfo build() {
      return new EnvInfo(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_EnvInfo extends ProtoAdapter<EnvInfo> {
    ProtoAdapter_EnvInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, EnvInfo.class);
    }

    @Override
    public int encodedSize(EnvInfo value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EnvInfo value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EnvInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. Every tag falls to the default
      // branch and is kept with its wire encoding, so encoding the message again reproduces it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage takes the token from beginMessage and must run after the loop, so the reader
      // leaves this nested message at its end.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public EnvInfo redact(EnvInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
