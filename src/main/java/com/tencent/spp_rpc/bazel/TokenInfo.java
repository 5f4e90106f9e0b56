/*
 * Holds an openid, an access token, a refresh token and an int32 expiry value as an immutable Wire
 * protobuf message, which RefreshTokenResponse carries under tag 5. The Builder collects the four
 * fields, and build passes them with any unknown-field bytes to the full constructor; ADAPTER
 * decodes into a Builder the same way. Encoding writes each non-null field in tag order and then
 * the saved unknown bytes, so fields this code cannot read still pass through. redact keeps all
 * four fields and drops only the unknown bytes.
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

/**
 * All four fields are nullable and stay null when absent from the input; nothing substitutes the
 * DEFAULT_ constants.
 */
public final class TokenInfo extends Message<TokenInfo, TokenInfo.Builder> {
  public static final ProtoAdapter<TokenInfo> ADAPTER = new ProtoAdapter_TokenInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_OPENID = "";

  public static final String DEFAULT_ACCESS_TOKEN = "";

  public static final String DEFAULT_REFRESH_TOKEN = "";

  public static final Integer DEFAULT_ACCESS_TOKEN_EXPIRE_TIME = 0;

  /**
   * Tag numbers 1 to 4 identify the fields on the wire and must match the peer's schema.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String openid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String access_token;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String refresh_token;

  /**
   * Encoded as an int32 varint, so a negative value takes ten bytes on the wire.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer access_token_expire_time;

  public TokenInfo(String openid, String access_token, String refresh_token, Integer access_token_expire_time) {
    this(openid, access_token, refresh_token, access_token_expire_time, ByteString.EMPTY);
  }

  public TokenInfo(String openid, String access_token, String refresh_token, Integer access_token_expire_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.openid = openid;
    this.access_token = access_token;
    this.refresh_token = refresh_token;
    this.access_token_expire_time = access_token_expire_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.openid = openid;
    builder.access_token = access_token;
    builder.refresh_token = refresh_token;
    builder.access_token_expire_time = access_token_expire_time;
    // Unknown bytes are copied into the builder so a rebuilt message re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TokenInfo)) return false;
    TokenInfo o = (TokenInfo) other;
    // Unknown fields count: the same four values with different unrecognized bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(openid, o.openid)
        && Internal.equals(access_token, o.access_token)
        && Internal.equals(refresh_token, o.refresh_token)
        && Internal.equals(access_token_expire_time, o.access_token_expire_time);
  }

  @Override
  public int hashCode() {
    // The superclass field caches the hash, with 0 meaning not yet computed. With unknown-field
    // hash h and only openid set, with string hash s, the result is (h*37+s)*37^3, since each of
    // the three null fields multiplies by 37 and adds 0.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.openid != null ? this.openid.hashCode() : 0);
      result = result * 37 + (this.access_token != null ? this.access_token.hashCode() : 0);
      result = result * 37 + (this.refresh_token != null ? this.refresh_token.hashCode() : 0);
      result = result * 37 + (this.access_token_expire_time != null ? this.access_token_expire_time.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (openid != null) builder.append(", openid=").append(openid);
    if (access_token != null) builder.append(", access_token=").append(access_token);
    if (refresh_token != null) builder.append(", refresh_token=").append(refresh_token);
    if (access_token_expire_time != null) builder.append(", access_token_expire_time=").append(access_token_expire_time);
    // Drops the leading ", " left by the first present field: only access_token_expire_time set to
    // 60 gives "TokenInfo{access_token_expire_time=60}", and nothing set gives "TokenInfo{}".
    return builder.replace(0, 2, "TokenInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TokenInfo, Builder> {
    public String openid;

    public String access_token;

    public String refresh_token;

    public Integer access_token_expire_time;

    /**
     * There is no list or map to set up here, so every field starts null.
     */
    public Builder() {
    }

    public Builder openid(String openid) {
      this.openid = openid;
      return this;
    }

    public Builder access_token(String access_token) {
      this.access_token = access_token;
      return this;
    }

    public Builder refresh_token(String refresh_token) {
      this.refresh_token = refresh_token;
      return this;
    }

    public Builder access_token_expire_time(Integer access_token_expire_time) {
      this.access_token_expire_time = access_token_expire_time;
      return this;
    }

    @Override
    public TokenInfo build() {
      return new TokenInfo(openid, access_token, refresh_token, access_token_expire_time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TokenInfo extends ProtoAdapter<TokenInfo> {
    ProtoAdapter_TokenInfo() {
      // LENGTH_DELIMITED: inside RefreshTokenResponse this message is written as a tag-5 record
      // with a length prefix.
      super(FieldEncoding.LENGTH_DELIMITED, TokenInfo.class);
    }

    @Override
    public int encodedSize(TokenInfo value) {
      // Must match encode byte for byte, as the enclosing message takes its length prefix from
      // this sum. A null field adds 0, but an empty string still costs 2 bytes: one for the tag
      // and one for the zero length.
      return (value.openid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.openid) : 0)
          + (value.access_token != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.access_token) : 0)
          + (value.refresh_token != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.refresh_token) : 0)
          + (value.access_token_expire_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.access_token_expire_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TokenInfo value) throws IOException {
      if (value.openid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.openid);
      if (value.access_token != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.access_token);
      if (value.refresh_token != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.refresh_token);
      if (value.access_token_expire_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.access_token_expire_time);
      // Appended last, so any unrecognized fields from decoding reach the next reader unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TokenInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the end of this message; a tag seen twice overwrites, so
      // the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.openid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.access_token(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.refresh_token(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.access_token_expire_time(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Tags beyond 1 to 4 are read raw by their wire encoding and stored as unknown fields
            // rather than dropped.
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
    public TokenInfo redact(TokenInfo value) {
      // Only the unknown bytes are removed; openid, both tokens and the expiry value are kept in
      // the copy.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
