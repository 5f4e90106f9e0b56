/*
 * Holds a user's face image URL and nick name as an immutable protobuf message with tags 1 and 2,
 * for the Wire runtime. Builder collects the fields and build() creates the message, while
 * newBuilder copies a message back into a Builder for edits. ProtoAdapter_UserInfo decodes by
 * filling a Builder tag by tag and keeps any unrecognised field as raw bytes. Encoding writes the
 * set fields and then those bytes, so a round trip keeps fields this class does not know. equals
 * and hashCode both take the unknown bytes into account.
 */
package com.tencent.spp_rpc.bazel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UserInfo extends Message<UserInfo, UserInfo.Builder> {
  public static final ProtoAdapter<UserInfo> ADAPTER = new ProtoAdapter_UserInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The default for face_image_url; nothing in this class applies it, so an unset field stays null
   * rather than "".
   */
  public static final String DEFAULT_FACE_IMAGE_URL = "";

  public static final String DEFAULT_NICK_NAME = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String face_image_url;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nick_name;

  public UserInfo(String face_image_url, String nick_name) {
    this(face_image_url, nick_name, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the encoded bytes of fields that decode did not recognise; the
   * two-argument constructor passes ByteString.EMPTY.
   */
  public UserInfo(String face_image_url, String nick_name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.face_image_url = face_image_url;
    this.nick_name = nick_name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.face_image_url = face_image_url;
    builder.nick_name = nick_name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserInfo)) return false;
    UserInfo o = (UserInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(face_image_url, o.face_image_url)
        && Internal.equals(nick_name, o.nick_name);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class's hashCode field, where 0 means not yet computed;
    // because the fields are final, recomputing always gives the same value.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.face_image_url != null ? this.face_image_url.hashCode() : 0);
      result = result * 37 + (this.nick_name != null ? this.nick_name.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (face_image_url != null) builder.append(", face_image_url=").append(face_image_url);
    if (nick_name != null) builder.append(", nick_name=").append(nick_name);
    // Each non-null field adds ", name=value", and replace swaps the leading ", " for "UserInfo{".
    // With only nick_name "Al" this gives "UserInfo{nick_name=Al}". With both fields null the
    // buffer is empty, and the result is "UserInfo{}".
    return builder.replace(0, 2, "UserInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserInfo, Builder> {
    public String face_image_url;

    public String nick_name;

    public Builder() {
    }

    public Builder face_image_url(String face_image_url) {
      this.face_image_url = face_image_url;
      return this;
    }

    public Builder nick_name(String nick_name) {
      this.nick_name = nick_name;
      return this;
    }

    @Override
    public UserInfo build() {
      // buildUnknownFields carries over unknown bytes added by decode or newBuilder, so they
      // survive into the new message.
      return new UserInfo(face_image_url, nick_name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserInfo extends ProtoAdapter<UserInfo> {
    ProtoAdapter_UserInfo() {
      // LENGTH_DELIMITED because a message nested in another is written as a length-prefixed run
      // of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, UserInfo.class);
    }

    @Override
    public int encodedSize(UserInfo value) {
      // Adds tag, length and UTF-8 bytes for each non-null field plus the raw unknown bytes. This
      // must agree with what encode writes, since a length prefix for this message is taken from
      // it.
      return (value.face_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.face_image_url) : 0)
          + (value.nick_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nick_name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserInfo value) throws IOException {
      if (value.face_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.face_image_url);
      if (value.nick_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nick_name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's range, which beginMessage opened and
      // endMessage closes.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats in the input, the later value overwrites the earlier one in the
          // builder.
          case 1: builder.face_image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.nick_name(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read by its wire type with the raw adapter and kept, so
            // encode can write it back unchanged.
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
    public UserInfo redact(UserInfo value) {
      Builder builder = value.newBuilder();
      // Redaction drops only the unknown fields; both strings are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
