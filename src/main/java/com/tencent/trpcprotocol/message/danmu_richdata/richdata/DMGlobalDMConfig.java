/*
 * Wire protobuf message with no declared fields; all its data lives in the unknown-field
 * ByteString. Decoding collects each tag into a Builder, and building turns them into that
 * ByteString. Encoding writes it back byte for byte, so the type passes its content through
 * without reading it.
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

public final class DMGlobalDMConfig extends Message<DMGlobalDMConfig, DMGlobalDMConfig.Builder> {
  /**
   * Created during class initialization. The constructors pass it to the superclass so the message
   * can encode itself.
   */
  public static final ProtoAdapter<DMGlobalDMConfig> ADAPTER = new ProtoAdapter_DMGlobalDMConfig();

  private static final long serialVersionUID = 0L;

  public DMGlobalDMConfig() {
    this(ByteString.EMPTY);
  }

  public DMGlobalDMConfig(ByteString unknownFields) {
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
    if (!(other instanceof DMGlobalDMConfig)) return false;
    // Compares only the unknown-field bytes, so two decoded copies of the same input are equal.
    return unknownFields().equals(((DMGlobalDMConfig) other).unknownFields());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // Zero in super.hashCode marks an unset cache, so a message whose bytes hash to 0 is hashed
    // again on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    return builder.replace(0, 2, "DMGlobalDMConfig{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DMGlobalDMConfig, Builder> {
    public Builder() {
    }

    @Override
    public DMGlobalDMConfig build() {
      return new DMGlobalDMConfig(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DMGlobalDMConfig extends ProtoAdapter<DMGlobalDMConfig> {
    ProtoAdapter_DMGlobalDMConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, DMGlobalDMConfig.class);
    }

    @Override
    public int encodedSize(DMGlobalDMConfig value) {
      // The encoded size is the byte count of the stored fields; e.g. 5 bytes of unknown fields
      // give 5.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DMGlobalDMConfig value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DMGlobalDMConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any tag lands in the default branch and is kept with its wire encoding as an unknown
            // field.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DMGlobalDMConfig redact(DMGlobalDMConfig value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
