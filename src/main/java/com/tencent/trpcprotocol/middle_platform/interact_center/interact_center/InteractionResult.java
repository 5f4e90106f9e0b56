/*
 * Wire protobuf message with no declared fields, holding only the unknown fields it reads or is
 * built with, as one ByteString. Data flows from the adapter's decode into a Builder, through
 * build into the constructor, and back out through encode, which writes those bytes unchanged.
 * equals and hashCode compare and hash the same bytes.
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

public final class InteractionResult extends Message<InteractionResult, InteractionResult.Builder> {
  public static final ProtoAdapter<InteractionResult> ADAPTER = new ProtoAdapter_InteractionResult();

  private static final long serialVersionUID = 0L;

  public InteractionResult() {
    // Delegating with ByteString.EMPTY gives a message that encodes to zero bytes.
    this(ByteString.EMPTY);
  }

  public InteractionResult(ByteString unknownFields) {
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
    if (!(other instanceof InteractionResult)) return false;
    // Identical unknown-field bytes are the only test of equality, so reordered fields compare
    // unequal.
    return unknownFields().equals(((InteractionResult) other).unknownFields());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // The first call computes and caches the hash in the inherited field. A 0 result is never
    // cached and is recomputed.
    if (result == 0) {
      result = unknownFields().hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    return builder.replace(0, 2, "InteractionResult{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<InteractionResult, Builder> {
    public Builder() {
    }

    @Override
    public InteractionResult build() {
      return new InteractionResult(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InteractionResult extends ProtoAdapter<InteractionResult> {
    ProtoAdapter_InteractionResult() {
      super(FieldEncoding.LENGTH_DELIMITED, InteractionResult.class);
    }

    @Override
    public int encodedSize(InteractionResult value) {
      // encodedSize returns the stored byte length, e.g. 0 for a message built with no fields.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InteractionResult value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InteractionResult decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1, sending each tag to the default branch as an unknown
      // field.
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
    public InteractionResult redact(InteractionResult value) {
      Builder builder = value.newBuilder();
      // Clearing unknown fields removes all content, so the redacted message equals new
      // InteractionResult().
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
