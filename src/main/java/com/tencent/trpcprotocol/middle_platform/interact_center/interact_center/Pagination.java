/*
 * Wire protobuf message that declares no fields of its own. Every field read from the wire is kept
 * as raw unknown-field bytes, so a value passes through decode and then encode unchanged. ADAPTER
 * does the byte work, and Builder gathers the unknown fields while decoding. Equality, hashing and
 * redaction all depend only on those bytes.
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

public final class Pagination extends Message<Pagination, Pagination.Builder> {
  /**
   * Shared codec for this type. Both constructors hand it to Message, and it holds encodedSize,
   * encode, decode and redact.
   */
  public static final ProtoAdapter<Pagination> ADAPTER = new ProtoAdapter_Pagination();

  private static final long serialVersionUID = 0L;

  public Pagination() {
    this(ByteString.EMPTY);
  }

  public Pagination(ByteString unknownFields) {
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
    if (!(other instanceof Pagination)) return false;
    return unknownFields().equals(((Pagination) other).unknownFields());
  }

  /**
   * super.hashCode caches the hash, with 0 meaning not yet computed. A message whose bytes happen
   * to hash to 0 recomputes on every call.
   */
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
    // StringBuilder.replace clamps its end index to the current length, so on an empty builder the
    // result is always Pagination{} with no field contents.
    return builder.replace(0, 2, "Pagination{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Pagination, Builder> {
    public Builder() {
    }

    @Override
    public Pagination build() {
      return new Pagination(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Pagination extends ProtoAdapter<Pagination> {
    ProtoAdapter_Pagination() {
      super(FieldEncoding.LENGTH_DELIMITED, Pagination.class);
    }

    @Override
    public int encodedSize(Pagination value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Pagination value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Pagination decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. No tag has its own case, so every field
      // falls to default and is stored as an unknown field together with its wire encoding.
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
    public Pagination redact(Pagination value) {
      Builder builder = value.newBuilder();
      // With the unknown fields cleared nothing is left, so a redacted value equals new
      // Pagination().
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
