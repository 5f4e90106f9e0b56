/*
 * Defines an immutable Wire protobuf message with six optional fields plus unknown fields: two
 * strings (tags 1 and 5), two INT32 values (tags 2 and 4), a byte string (tag 3) and a boolean
 * (tag 6). A message is built through the Builder, either by its setters or by the adapter's
 * decode, which reads tags until the input ends and routes each known tag to its setter. encode
 * and encodedSize both visit tags 1 through 6 in order, skipping null fields, and then the unknown
 * bytes, so the two must stay in step. newBuilder copies every field back into a Builder, which
 * redact uses to return a copy without unknown fields.
 */
package com.tencent.qqlive.protocol.vb.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class LoginToken extends Message<LoginToken, LoginToken.Builder> {
  public static final ProtoAdapter<LoginToken> ADAPTER = new ProtoAdapter_LoginToken();

  private static final long serialVersionUID = 0L;

  /**
   * Decode does not apply these defaults, so a field absent from the input remains null rather
   * than taking this value.
   */
  public static final String DEFAULT_APP_ID = "";

  public static final Integer DEFAULT_TYPE = 0;

  public static final ByteString DEFAULT_ACCESS_TOKEN = ByteString.EMPTY;

  public static final Integer DEFAULT_TOKEN_TYPE = 0;

  public static final String DEFAULT_USER_ID = "";

  public static final Boolean DEFAULT_IS_MAIN_LOGIN = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString access_token;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer token_type;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_main_login;

  /**
   * Builds with an empty unknown-field set and stores the fields as given, nulls included.
   */
  public LoginToken(String app_id, Integer type, ByteString access_token, Integer token_type, String user_id, Boolean is_main_login) {
    this(app_id, type, access_token, token_type, user_id, is_main_login, ByteString.EMPTY);
  }

  public LoginToken(String app_id, Integer type, ByteString access_token, Integer token_type, String user_id, Boolean is_main_login, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.app_id = app_id;
    this.type = type;
    this.access_token = access_token;
    this.token_type = token_type;
    this.user_id = user_id;
    this.is_main_login = is_main_login;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so calling build() on the result gives a message
    // equal to this one.
    Builder builder = new Builder();
    builder.app_id = app_id;
    builder.type = type;
    builder.access_token = access_token;
    builder.token_type = token_type;
    builder.user_id = user_id;
    builder.is_main_login = is_main_login;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginToken)) return false;
    LoginToken o = (LoginToken) other;
    // Equality covers the unknown bytes and all six fields in tag order. Internal.equals treats
    // two nulls as equal, and a null against a value as different.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(app_id, o.app_id)
        && Internal.equals(type, o.type)
        && Internal.equals(access_token, o.access_token)
        && Internal.equals(token_type, o.token_type)
        && Internal.equals(user_id, o.user_id)
        && Internal.equals(is_main_login, o.is_main_login);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and stored in the base class. Each step multiplies the running
    // total by 37 before adding the next field, with a null field adding 0, so the order of these
    // lines fixes the result.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.app_id != null ? this.app_id.hashCode() : 0);
      result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
      result = result * 37 + (this.access_token != null ? this.access_token.hashCode() : 0);
      result = result * 37 + (this.token_type != null ? this.token_type.hashCode() : 0);
      result = result * 37 + (this.user_id != null ? this.user_id.hashCode() : 0);
      result = result * 37 + (this.is_main_login != null ? this.is_main_login.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (app_id != null) builder.append(", app_id=").append(app_id);
    if (type != null) builder.append(", type=").append(type);
    if (access_token != null) builder.append(", access_token=").append(access_token);
    if (token_type != null) builder.append(", token_type=").append(token_type);
    if (user_id != null) builder.append(", user_id=").append(user_id);
    if (is_main_login != null) builder.append(", is_main_login=").append(is_main_login);
    // Only non-null fields appear, and the leading ", " of the first one is replaced by the
    // prefix. A message with just type 2 prints LoginToken{type=2}.
    return builder.replace(0, 2, "LoginToken{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoginToken, Builder> {
    public String app_id;

    public Integer type;

    public ByteString access_token;

    public Integer token_type;

    public String user_id;

    public Boolean is_main_login;

    public Builder() {
    }

    public Builder setAppId(String app_id) {
      this.app_id = app_id;
      return this;
    }

    public Builder setType(Integer type) {
      this.type = type;
      return this;
    }

    public Builder setAccessToken(ByteString access_token) {
      this.access_token = access_token;
      return this;
    }

    public Builder setTokenType(Integer token_type) {
      this.token_type = token_type;
      return this;
    }

    public Builder setUserId(String user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder setIsMainLogin(Boolean is_main_login) {
      this.is_main_login = is_main_login;
      return this;
    }

    /**
     * build() delegates here, and the unknown fields gathered by addUnknownField are turned into
     * bytes at this point.
     */
    public LoginToken buildLoginToken() {
      return new LoginToken(app_id, type, access_token, token_type, user_id, is_main_login, super.buildUnknownFields());
    }

    @Override
    public LoginToken build() {
      return buildLoginToken();
    }
  }

  private static final class ProtoAdapter_LoginToken extends ProtoAdapter<LoginToken> {
    ProtoAdapter_LoginToken() {
      super(FieldEncoding.LENGTH_DELIMITED, LoginToken.class);
    }

    @Override
    public int encodedSize(LoginToken value) {
      // Each field costs a key plus its payload. INT32 is a varint, so type 2 costs 2 bytes, while
      // a negative int32 takes 10 bytes of payload. Strings and bytes add a length prefix, so
      // user_id "ab" costs 1 + 1 + 2 = 4 bytes.
      return (value.app_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_id) : 0)
          + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.type) : 0)
          + (value.access_token != null ? ProtoAdapter.BYTES.encodedSizeWithTag(3, value.access_token) : 0)
          + (value.token_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.token_type) : 0)
          + (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.user_id) : 0)
          + (value.is_main_login != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_main_login) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoginToken value) throws IOException {
      // Writes in ascending tag order. Adding a field means adding it here, in encodedSize and in
      // decode, all with the same tag.
      if (value.app_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_id);
      if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.type);
      if (value.access_token != null) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.access_token);
      if (value.token_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.token_type);
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.user_id);
      if (value.is_main_login != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_main_login);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginToken decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag yields -1 at the end of this message's bytes, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Repeated occurrences of a tag overwrite earlier ones through the setters, so the last
          // value read wins.
          case 1: builder.setAppId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setType(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.setAccessToken(ProtoAdapter.BYTES.decode(reader)); break;
          case 4: builder.setTokenType(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.setUserId(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.setIsMainLogin(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Any other tag is read according to its wire encoding and kept, so it survives when
            // the message is encoded again.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested read opened by beginMessage, so it must run after the loop.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LoginToken redact(LoginToken value) {
      // Keeps all six fields and clears only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
