/*
 * Wire protobuf message with no declared fields that keeps all of its data as unknown-field bytes.
 * The private adapter decodes tags into a Builder as unknown fields, and build wraps them in one
 * ByteString. encode writes that ByteString out as it is, so a round trip returns the input bytes.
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

public final class DMRoleConfig extends Message<DMRoleConfig, DMRoleConfig.Builder> {
  public static final ProtoAdapter<DMRoleConfig> ADAPTER = new ProtoAdapter_DMRoleConfig();

  private static final long serialVersionUID = 0L;

  public DMRoleConfig() {
    this(ByteString.EMPTY);
  }

  public DMRoleConfig(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Carrying the unknown fields over lets an edit and rebuild keep this message's content.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DMRoleConfig)) return false;
    // Only the unknown-field bytes are compared, so equal messages always encode to equal bytes.
    return unknownFields().equals(((DMRoleConfig) other).unknownFields());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // Zero is the unset marker for the cached hash, so a 0 hash is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // replace on the empty builder only inserts the name, yielding DMRoleConfig{}.
    return builder.replace(0, 2, "DMRoleConfig{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DMRoleConfig, Builder> {
    public Builder() {
    }

    @Override
    public DMRoleConfig build() {
      return new DMRoleConfig(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DMRoleConfig extends ProtoAdapter<DMRoleConfig> {
    ProtoAdapter_DMRoleConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, DMRoleConfig.class);
    }

    @Override
    public int encodedSize(DMRoleConfig value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DMRoleConfig value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DMRoleConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            // The peeked encoding chooses the raw adapter that reads the value. It is stored so
            // the field can be written back the same way.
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
    public DMRoleConfig redact(DMRoleConfig value) {
      Builder builder = value.newBuilder();
      // Removing the unknown fields leaves no content, so redact returns an empty DMRoleConfig.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
