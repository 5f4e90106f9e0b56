/*
 * Wire protobuf message with no declared fields, whose whole state is one ByteString of unknown
 * fields. Its adapter decodes any input by filing each tag as an unknown field, and build hands
 * them to the constructor as a ByteString. encode writes those bytes out again, so the type
 * carries its content across without interpreting it. equals, hashCode and redact all act on that
 * one ByteString.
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

public final class DMRichMediaStarSupportInfo extends Message<DMRichMediaStarSupportInfo, DMRichMediaStarSupportInfo.Builder> {
  public static final ProtoAdapter<DMRichMediaStarSupportInfo> ADAPTER = new ProtoAdapter_DMRichMediaStarSupportInfo();

  private static final long serialVersionUID = 0L;

  public DMRichMediaStarSupportInfo() {
    // Starts from ByteString.EMPTY, the same state redact produces.
    this(ByteString.EMPTY);
  }

  public DMRichMediaStarSupportInfo(ByteString unknownFields) {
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
    if (!(other instanceof DMRichMediaStarSupportInfo)) return false;
    // Matching requires identical unknown-field bytes. Any other type, or null, fails the
    // instanceof check.
    return unknownFields().equals(((DMRichMediaStarSupportInfo) other).unknownFields());
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // The hash is stored in the inherited field after the first call. Zero is read as unset, so a
    // 0 hash is recomputed.
    if (result == 0) {
      result = unknownFields().hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The empty builder gives replace nothing to cut, so the result is
    // DMRichMediaStarSupportInfo{}.
    return builder.replace(0, 2, "DMRichMediaStarSupportInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DMRichMediaStarSupportInfo, Builder> {
    public Builder() {
    }

    @Override
    public DMRichMediaStarSupportInfo build() {
      return new DMRichMediaStarSupportInfo(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DMRichMediaStarSupportInfo extends ProtoAdapter<DMRichMediaStarSupportInfo> {
    ProtoAdapter_DMRichMediaStarSupportInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, DMRichMediaStarSupportInfo.class);
    }

    @Override
    public int encodedSize(DMRichMediaStarSupportInfo value) {
      // Size equals the stored bytes' length because encode writes them without framing.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DMRichMediaStarSupportInfo value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DMRichMediaStarSupportInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Each value is decoded by the raw adapter for its peeked encoding and stored with its
            // tag.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DMRichMediaStarSupportInfo redact(DMRichMediaStarSupportInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
