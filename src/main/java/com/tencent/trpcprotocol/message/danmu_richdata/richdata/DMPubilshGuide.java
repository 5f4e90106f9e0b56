/*
 * Wire protobuf message with no named fields that holds only unknown fields. Reading goes through
 * the private adapter's decode into a Builder, whose build packs the fields into the ByteString
 * this message keeps. Writing and sizing read that ByteString straight back, and redact strips it.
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

public final class DMPubilshGuide extends Message<DMPubilshGuide, DMPubilshGuide.Builder> {
  public static final ProtoAdapter<DMPubilshGuide> ADAPTER = new ProtoAdapter_DMPubilshGuide();

  private static final long serialVersionUID = 0L;

  public DMPubilshGuide() {
    // ByteString.EMPTY yields a message with no content, equal to any other DMPubilshGuide built
    // from no fields.
    this(ByteString.EMPTY);
  }

  public DMPubilshGuide(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    // The returned builder already holds this message's fields, so more unknown fields can be
    // added before build.
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DMPubilshGuide)) return false;
    // Only instances of this class pass, and among them only byte-identical unknown fields compare
    // equal.
    return unknownFields().equals(((DMPubilshGuide) other).unknownFields());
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
    // Nothing is appended before replace, so the end index 2 is clamped to 0 and DMPubilshGuide{}
    // is returned.
    return builder.replace(0, 2, "DMPubilshGuide{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DMPubilshGuide, Builder> {
    public Builder() {
    }

    @Override
    public DMPubilshGuide build() {
      return new DMPubilshGuide(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DMPubilshGuide extends ProtoAdapter<DMPubilshGuide> {
    ProtoAdapter_DMPubilshGuide() {
      super(FieldEncoding.LENGTH_DELIMITED, DMPubilshGuide.class);
    }

    @Override
    public int encodedSize(DMPubilshGuide value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DMPubilshGuide value) throws IOException {
      // encode writes the stored bytes unchanged, matching encodedSize, which returns their
      // length.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DMPubilshGuide decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested read opened by beginMessage with the matching token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DMPubilshGuide redact(DMPubilshGuide value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
