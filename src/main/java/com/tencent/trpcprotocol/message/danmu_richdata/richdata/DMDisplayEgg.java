/*
 * Wire protobuf message with no declared fields that carries only unknown fields, as one
 * ByteString. The private adapter reads each tag into the Builder as an unknown field, and build
 * packs them. encode and encodedSize both use that same ByteString, so the reported size is what
 * the writer receives.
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

public final class DMDisplayEgg extends Message<DMDisplayEgg, DMDisplayEgg.Builder> {
  public static final ProtoAdapter<DMDisplayEgg> ADAPTER = new ProtoAdapter_DMDisplayEgg();

  private static final long serialVersionUID = 0L;

  public DMDisplayEgg() {
    this(ByteString.EMPTY);
  }

  public DMDisplayEgg(ByteString unknownFields) {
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
    if (!(other instanceof DMDisplayEgg)) return false;
    // Two messages match only if their unknown-field bytes are identical. The class check rejects
    // null and other message types.
    return unknownFields().equals(((DMDisplayEgg) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field after the first call. Zero counts as not cached.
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
    // The empty builder makes replace(0, 2, ...) act as an insert, giving DMDisplayEgg{}.
    return builder.replace(0, 2, "DMDisplayEgg{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DMDisplayEgg, Builder> {
    public Builder() {
    }

    @Override
    public DMDisplayEgg build() {
      return new DMDisplayEgg(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DMDisplayEgg extends ProtoAdapter<DMDisplayEgg> {
    ProtoAdapter_DMDisplayEgg() {
      super(FieldEncoding.LENGTH_DELIMITED, DMDisplayEgg.class);
    }

    @Override
    public int encodedSize(DMDisplayEgg value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DMDisplayEgg value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DMDisplayEgg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Decoding the value with the raw adapter for its peeked encoding consumes it, so the
            // next nextTag call starts at the following field.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DMDisplayEgg redact(DMDisplayEgg value) {
      Builder builder = value.newBuilder();
      // The cleared builder builds a DMDisplayEgg with empty unknown fields, equal to the
      // no-argument constructor's result.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
