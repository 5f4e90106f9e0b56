/*
 * Protobuf message handled by Wire, with no declared fields, so its whole content is the
 * unknown-field bytes it was decoded from or built with. The adapter writes those bytes back
 * verbatim and rebuilds them tag by tag on decode. Builder is the only way decode produces an
 * instance.
 */
package com.tencent.trpcprotocol.videoAppLive.liveLabelQuery.liveLabelQuery;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CateInfo extends Message<CateInfo, CateInfo.Builder> {
  public static final ProtoAdapter<CateInfo> ADAPTER = new ProtoAdapter_CateInfo();

  private static final long serialVersionUID = 0L;

  public CateInfo() {
    this(ByteString.EMPTY);
  }

  /**
   * Keeps the given bytes as the entire content. The no-argument constructor passes
   * ByteString.EMPTY, which gives the empty message.
   */
  public CateInfo(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two values are equal exactly when their raw unknown-field bytes match. Identity is only a
   * shortcut.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CateInfo)) return false;
    return unknownFields().equals(((CateInfo) other).unknownFields());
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
    return builder.replace(0, 2, "CateInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CateInfo, Builder> {
    public Builder() {
    }

    @Override
    public CateInfo build() {
      return new CateInfo(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CateInfo extends ProtoAdapter<CateInfo> {
    ProtoAdapter_CateInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, CateInfo.class);
    }

    /**
     * encodedSize must agree with what encode writes. The unknown fields are already tag-prefixed
     * bytes, so their length is the body size, with no extra per-field overhead.
     */
    @Override
    public int encodedSize(CateInfo value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CateInfo value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CateInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads fields until nextTag signals the end with -1. There are no known tags, so each one
      // goes to the default branch.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            // peekFieldEncoding tells the raw adapter how to read the value (varint, fixed32,
            // fixed64 or length-delimited) before the value is kept.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage takes the token from beginMessage and closes this message's bounds, leaving the
      // reader just past it.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CateInfo redact(CateInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
