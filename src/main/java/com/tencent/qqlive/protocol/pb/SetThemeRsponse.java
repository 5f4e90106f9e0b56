/*
 * SetThemeRsponse is a protobuf message with no declared fields, so its only content is the raw
 * bytes of whatever fields were received. Decoding stores every tag as an unknown field, and
 * encoding writes those bytes back unchanged. Equality and hashing depend only on those bytes, and
 * redact returns an empty message.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class SetThemeRsponse extends Message<SetThemeRsponse, SetThemeRsponse.Builder> {
  public static final ProtoAdapter<SetThemeRsponse> ADAPTER = new ProtoAdapter_SetThemeRsponse();

  private static final long serialVersionUID = 0L;

  public SetThemeRsponse() {
    this(ByteString.EMPTY);
  }

  public SetThemeRsponse(ByteString unknownFields) {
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
    // Two SetThemeRsponse instances compare equal when they hold the same unknown fields.
    if (other == this) return true;
    if (!(other instanceof SetThemeRsponse)) return false;
    return unknownFields().equals(((SetThemeRsponse) other).unknownFields());
  }

  @Override
  public int hashCode() {
    // The hash is computed from the unknown-field bytes on every call and is not cached.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Nothing is ever appended, so replacing on the empty builder just inserts the prefix, and the
    // result is always "SetThemeRsponse{}" whatever unknown fields exist.
    return builder.replace(0, 2, "SetThemeRsponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SetThemeRsponse, Builder> {
    public Builder() {
    }

    @Override
    public SetThemeRsponse build() {
      return new SetThemeRsponse(super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SetThemeRsponse extends ProtoAdapter<SetThemeRsponse> {
    public ProtoAdapter_SetThemeRsponse() {
      super(FieldEncoding.LENGTH_DELIMITED, SetThemeRsponse.class);
    }

    @Override
    public int encodedSize(SetThemeRsponse value) {
      // The encoded size is just the number of unknown-field bytes, so an empty message encodes to
      // zero bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetThemeRsponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetThemeRsponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // There are no declared tags, so every field falls through to the default branch and is
        // kept as an unknown field.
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
    public SetThemeRsponse redact(SetThemeRsponse value) {
      Builder builder = value.newBuilder();
      // With the unknown fields cleared, nothing is left, so redact always returns an empty
      // message.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
