/*
 * A protobuf message that declares no fields, so its only content is the unknown fields read from
 * the wire. Decoding treats every tag as unknown and keeps it in the builder, and encoding writes
 * those bytes back unchanged. equals and hashCode depend only on those bytes. newBuilder and build
 * just move them between message and builder.
 */
package com.tencent.trpcprotocol.middle_platform.interact_center.interact_center;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class BlankRsp extends Message<BlankRsp, BlankRsp.BlankRspBuilder> {
  public static final ProtoAdapter<BlankRsp> ADAPTER = new BlankRspAdapter();

  private static final long serialVersionUID = 0L;

  public BlankRsp() {
    this(ByteString.EMPTY);
  }

  public BlankRsp(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public BlankRspBuilder newBuilder() {
    BlankRspBuilder builder = new BlankRspBuilder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BlankRsp)) return false;
    // With no declared fields, equality rests entirely on the preserved unknown bytes.
    return unknownFields().equals(((BlankRsp) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // Computed fresh on every call from the unknown fields, with no caching.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Nothing is appended, so replace only inserts the prefix and the result is always
    // "BlankRsp{}", even when unknown fields are present.
    return builder.replace(0, 2, "BlankRsp{").append('}').toString();
  }

  public static final class BlankRspBuilder extends Message.Builder<BlankRsp, BlankRspBuilder> {
    public BlankRspBuilder() {
    }

    @Override
    public BlankRsp build() {
      return new BlankRsp(super.buildUnknownFields());
    }
  }

  public static final class BlankRspAdapter extends ProtoAdapter<BlankRsp> {
    public BlankRspAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, BlankRsp.class);
    }

    @Override
    public BlankRsp decode(ProtoReader reader) throws IOException {
      BlankRspBuilder builder = new BlankRspBuilder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // There are no known tags, so every field takes this branch and is kept as unknown.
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
    public void encode(ProtoWriter writer, BlankRsp value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(BlankRsp value) {
      // The encoded size is exactly the unknown-field bytes that encode writes.
      return value.unknownFields().size();
    }

    @Override
    public BlankRsp redact(BlankRsp value) {
      // Clearing the unknown fields removes all content, so a redacted value equals new
      // BlankRsp().
      BlankRspBuilder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
