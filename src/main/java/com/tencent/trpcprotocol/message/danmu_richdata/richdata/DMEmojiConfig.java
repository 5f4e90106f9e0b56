/*
 * Wire protobuf message that names no fields and keeps whatever it decodes as unknown fields in a
 * single ByteString. The adapter is LENGTH_DELIMITED, so as a field of another message it is
 * written with a length prefix. Its body is that ByteString unchanged, and equals and hashCode
 * look only at those bytes.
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

public final class DMEmojiConfig extends Message<DMEmojiConfig, DMEmojiConfig.Builder> {
  public static final ProtoAdapter<DMEmojiConfig> ADAPTER = new ProtoAdapter_DMEmojiConfig();

  private static final long serialVersionUID = 0L;

  public DMEmojiConfig() {
    this(ByteString.EMPTY);
  }

  public DMEmojiConfig(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Seeding the builder with the current bytes means build on an unchanged builder yields an
    // equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DMEmojiConfig)) return false;
    return unknownFields().equals(((DMEmojiConfig) other).unknownFields());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The first nonzero hash is cached in the inherited field. A hash of 0 is recomputed on each
      // call.
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // replace on the empty builder has nothing to remove, so the output is DMEmojiConfig{}.
    return builder.replace(0, 2, "DMEmojiConfig{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DMEmojiConfig, Builder> {
    public Builder() {
    }

    @Override
    public DMEmojiConfig build() {
      return new DMEmojiConfig(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DMEmojiConfig extends ProtoAdapter<DMEmojiConfig> {
    ProtoAdapter_DMEmojiConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, DMEmojiConfig.class);
    }

    @Override
    public int encodedSize(DMEmojiConfig value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DMEmojiConfig value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DMEmojiConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // endMessage takes the token from beginMessage to close this message's bounds, so the two
      // calls must pair.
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
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DMEmojiConfig redact(DMEmojiConfig value) {
      Builder builder = value.newBuilder();
      // Dropping the unknown fields removes all content this type holds, so redact returns an
      // empty message.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
