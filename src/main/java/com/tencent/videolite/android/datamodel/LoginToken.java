/*
 * Holds one login credential as an immutable Wire protocol-buffer message with five optional
 * fields: a session key, an integer type, a token string, raw bytes and a validity flag. Instances
 * come from the constructors, from Builder.build, or from ADAPTER.decode, which reads tagged
 * fields into a Builder and then builds. ADAPTER.encode and encodedSize write the same fields back
 * under tags 1 to 5. A null field is neither written nor counted. Tags the adapter does not know
 * are kept as raw unknownFields bytes and written after the known ones, so a decode-then-encode
 * round trip keeps them.
 */
package com.tencent.videolite.android.datamodel;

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
  /**
   * Shared codec used by the Message base class and by messages that nest a LoginToken, such as
   * the login_tokens list in RequestHead.
   */
  public static final ProtoAdapter<LoginToken> ADAPTER = new ProtoAdapter_LoginToken();

  private static final long serialVersionUID = 0L;

  /**
   * None of the DEFAULT_ constants is applied by the constructors or by decode; a field missing
   * from the wire stays null.
   */
  public static final String DEFAULT_SESSION_KEY = "";

  public static final Integer DEFAULT_TYPE = 0;

  public static final String DEFAULT_TOKEN = "";

  public static final ByteString DEFAULT_VALUE = ByteString.EMPTY;

  public static final Boolean DEFAULT_VALID = false;

  /**
   * The tag numbers in these annotations must match the numbers hard-coded in
   * ProtoAdapter_LoginToken's encode, decode and encodedSize.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String session_key;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String token;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString value;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean valid;

  public LoginToken(String session_key, Integer type, String token, ByteString value, Boolean valid) {
    this(session_key, type, token, value, valid, ByteString.EMPTY);
  }

  /**
   * The unknownFields bytes are stored so encode can emit them again; the five-argument
   * constructor passes ByteString.EMPTY.
   */
  public LoginToken(String session_key, Integer type, String token, ByteString value, Boolean valid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.session_key = session_key;
    this.type = type;
    this.token = token;
    this.value = value;
    this.valid = valid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.session_key = session_key;
    builder.type = type;
    builder.token = token;
    builder.value = value;
    builder.valid = valid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginToken)) return false;
    LoginToken o = (LoginToken) other;
    // Unknown fields take part in equality, so two tokens with the same five fields but different
    // preserved unknown tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(session_key, o.session_key)
        && Internal.equals(type, o.type)
        && Internal.equals(token, o.token)
        && Internal.equals(value, o.value)
        && Internal.equals(valid, o.valid);
  }

  @Override
  public int hashCode() {
    // super.hashCode caches the result, with 0 meaning not yet computed; a message whose hash
    // really is 0 is recomputed on each call, giving the same value. Each step multiplies by 37
    // and adds one field's hash, or 0 for null.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.session_key != null ? this.session_key.hashCode() : 0);
      result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
      result = result * 37 + (this.token != null ? this.token.hashCode() : 0);
      result = result * 37 + (this.value != null ? this.value.hashCode() : 0);
      result = result * 37 + (this.valid != null ? this.valid.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (session_key != null) builder.append(", session_key=").append(session_key);
    if (type != null) builder.append(", type=").append(type);
    if (token != null) builder.append(", token=").append(token);
    if (value != null) builder.append(", value=").append(value);
    if (valid != null) builder.append(", valid=").append(valid);
    // Each present field added a leading ", "; replace(0, 2, ...) swaps the first one for the
    // class prefix. With session_key "a" and type 1, ", session_key=a, type=1" becomes
    // "LoginToken{session_key=a, type=1}". With every field null, the empty builder yields
    // "LoginToken{}".
    return builder.replace(0, 2, "LoginToken{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoginToken, Builder> {
    public String session_key;

    public Integer type;

    public String token;

    public ByteString value;

    public Boolean valid;

    public Builder() {
    }

    public Builder setSessionKey(String session_key) {
      this.session_key = session_key;
      return this;
    }

    public Builder setType(Integer type) {
      this.type = type;
      return this;
    }

    public Builder setToken(String token) {
      this.token = token;
      return this;
    }

    public Builder setValue(ByteString value) {
      this.value = value;
      return this;
    }

    public Builder setValid(Boolean valid) {
      this.valid = valid;
      return this;
    }

    @Override
    public LoginToken build() {
      // Unknown fields collected by addUnknownField during decode, or copied in by newBuilder,
      // become the new message's unknownFields.
      return new LoginToken(session_key, type, token, value, valid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoginToken extends ProtoAdapter<LoginToken> {
    ProtoAdapter_LoginToken() {
      // LENGTH_DELIMITED means an embedded LoginToken is written as a length prefix followed by
      // its fields.
      super(FieldEncoding.LENGTH_DELIMITED, LoginToken.class);
    }

    @Override
    public int encodedSize(LoginToken value) {
      // This must count exactly the bytes encode writes, because Wire writes this size as the
      // length prefix when the message is nested; change both methods together when adding a
      // field.
      return (value.session_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.session_key) : 0)
          + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.type) : 0)
          + (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.token) : 0)
          + (value.value != null ? ProtoAdapter.BYTES.encodedSizeWithTag(4, value.value) : 0)
          + (value.valid != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.valid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoginToken value) throws IOException {
      if (value.session_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_key);
      if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.type);
      if (value.token != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.token);
      if (value.value != null) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.value);
      if (value.valid != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.valid);
      // Preserved unknown bytes go last, after the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginToken decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The value returned by beginMessage must be passed back to endMessage after the loop so the
      // reader leaves this message's bounds correctly.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats on the wire, the setter overwrites the earlier value, so the last
          // value read wins.
          case 1: builder.setSessionKey(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setType(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.setToken(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.setValue(ProtoAdapter.BYTES.decode(reader)); break;
          case 5: builder.setValid(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and stored with
            // its tag, so encode re-emits it unchanged.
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
    public LoginToken redact(LoginToken value) {
      // Only unknown fields are dropped here; all five known fields, including session_key, token
      // and value, are copied into the redacted message.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
