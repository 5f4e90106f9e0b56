/*
 * Wire protobuf message that declares no fields, so its entire content is the unknown-field bytes
 * it holds. decode routes each tag into the builder as an unknown field, and build joins them into
 * one ByteString. encode writes that ByteString back unchanged, so decoding then encoding keeps
 * the input bytes.
 */
package com.tencent.trpcprotocol.message.danmu_richdata.richdata;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class DMBarrageColor extends Message<DMBarrageColor, DMBarrageColor.Builder> {
  public static final ProtoAdapter<DMBarrageColor> ADAPTER = new ProtoAdapter_DMBarrageColor();

  private static final long serialVersionUID = 0L;

  public DMBarrageColor() {
    this(ByteString.EMPTY);
  }

  public DMBarrageColor(ByteString unknownFields) {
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
    if (!(other instanceof DMBarrageColor)) return false;
    // Equality is byte equality of the kept unknown fields, so the same fields in another order
    // compare unequal.
    return unknownFields().equals(((DMBarrageColor) other).unknownFields());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // Zero means not yet computed, so a ByteString whose hash is 0 gets rehashed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, so replace clamps its end to length 0 and the result is exactly
    // DMBarrageColor{}.
    return builder.replace(0, 2, "DMBarrageColor{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DMBarrageColor, Builder> {
    public Builder() {
    }

    @Override
    public DMBarrageColor build() {
      return new DMBarrageColor(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DMBarrageColor extends ProtoAdapter<DMBarrageColor> {
    ProtoAdapter_DMBarrageColor() {
      super(FieldEncoding.LENGTH_DELIMITED, DMBarrageColor.class);
    }

    @Override
    public int encodedSize(DMBarrageColor value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DMBarrageColor value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DMBarrageColor decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. With only a default branch, each field is
      // kept as unknown.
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
    public DMBarrageColor redact(DMBarrageColor value) {
      Builder builder = value.newBuilder();
      // With the unknown fields cleared nothing remains, so the redacted copy encodes to zero
      // bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
