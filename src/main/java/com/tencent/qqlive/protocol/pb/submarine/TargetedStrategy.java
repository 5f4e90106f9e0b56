/*
 * Declares no fields of its own, so each message carries only unknown fields. decode stores every
 * tag it reads as an unknown field, and encode writes those bytes back unchanged. Equality and
 * hashing depend on those bytes alone. The Builder and newBuilder only move the unknown fields
 * between an instance and a builder, so the message passes data it does not declare through
 * without losing it.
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

public final class TargetedStrategy extends Message<TargetedStrategy, TargetedStrategy.Builder> {
  public static final ProtoAdapter<TargetedStrategy> ADAPTER = new ProtoAdapter_TargetedStrategy();

  private static final long serialVersionUID = 0L;

  public TargetedStrategy() {
    this(ByteString.EMPTY);
  }

  public TargetedStrategy(ByteString unknownFields) {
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
    if (!(other instanceof TargetedStrategy)) return false;
    // Only the unknown bytes are compared. An instance of a different field-less message class
    // never equals this one, even with identical bytes, because of the instanceof check.
    return unknownFields().equals(((TargetedStrategy) other).unknownFields());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // Zero marks the cache as empty, so a hash that works out to 0 is recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The StringBuilder is empty, and replace(0, 2, ...) on empty text simply inserts the name.
    // The result is therefore always "TargetedStrategy{}", whatever unknown fields the message
    // holds.
    return builder.replace(0, 2, "TargetedStrategy{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TargetedStrategy, Builder> {
    public Builder() {
    }

    @Override
    public TargetedStrategy build() {
      return new TargetedStrategy(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TargetedStrategy extends ProtoAdapter<TargetedStrategy> {
    ProtoAdapter_TargetedStrategy() {
      super(FieldEncoding.LENGTH_DELIMITED, TargetedStrategy.class);
    }

    @Override
    public int encodedSize(TargetedStrategy value) {
      // The size is exactly the preserved bytes; an instance from the no-argument constructor
      // encodes to 0 bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TargetedStrategy value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TargetedStrategy decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // With no declared tags, every field read takes this branch and is kept.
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
    public TargetedStrategy redact(TargetedStrategy value) {
      Builder builder = value.newBuilder();
      // Once the unknown fields are dropped nothing is left, so redact returns an empty instance.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
