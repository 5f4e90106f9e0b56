/*
 * Immutable protobuf message for a login reply: an error code and message, two VideoToken
 * messages, a TokenInfo, a UserInfo and a string-to-string map. It has a builder and a nested
 * adapter exposed as ADAPTER. Scalars and nested messages are null when absent and are skipped on
 * encoding. The map is held as an immutable copy, starts empty in the builder and is used without
 * null checks; an empty map means no entries. Decoding fills a builder tag by tag, with nested
 * messages read through their own adapters. Redaction walks into the nested messages and keeps the
 * top-level error fields and the map.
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
import java.util.Map;

import okio.ByteString;

public final class LoginResponse extends Message<LoginResponse, LoginResponse.Builder> {
  public static final ProtoAdapter<LoginResponse> ADAPTER = new ProtoAdapter_LoginResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by decode. A reply without tag 1 yields err_code null, so code that unboxes it has
   * to handle null as well as 0.
   */
  public static final Integer DEFAULT_ERR_CODE = 0;

  public static final String DEFAULT_ERR_MSG = "";

  /**
   * Written as an INT32 varint. The value 0 costs two bytes with its key, while a negative code is
   * sign-extended to ten value bytes, eleven with the key.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer err_code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_msg;

  @WireField(
      tag = 3,
      adapter = "com.tencent.spp_rpc.bazel.VideoToken#ADAPTER"
  )
  public final VideoToken video_token;

  /**
   * Same message type as video_token under a different tag. The two are sized, encoded, decoded
   * and redacted independently.
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.spp_rpc.bazel.VideoToken#ADAPTER"
  )
  public final VideoToken vu_server_token;

  @WireField(
      tag = 5,
      adapter = "com.tencent.spp_rpc.bazel.TokenInfo#ADAPTER"
  )
  public final TokenInfo token_info;

  @WireField(
      tag = 6,
      adapter = "com.tencent.spp_rpc.bazel.UserInfo#ADAPTER"
  )
  public final UserInfo user_info;

  /**
   * Each entry goes on the wire as its own tag-7 record holding a key string and a value string.
   * Equality uses Map.equals, so entry order plays no part.
   */
  @WireField(
      tag = 7,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> extend_data;

  public LoginResponse(Integer err_code, String err_msg, VideoToken video_token, VideoToken vu_server_token, TokenInfo token_info, UserInfo user_info, Map<String, String> extend_data) {
    this(err_code, err_msg, video_token, vu_server_token, token_info, user_info, extend_data, ByteString.EMPTY);
  }

  /**
   * Nested messages are stored as given. Only the map is copied, into an immutable map.
   */
  public LoginResponse(Integer err_code, String err_msg, VideoToken video_token, VideoToken vu_server_token, TokenInfo token_info, UserInfo user_info, Map<String, String> extend_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_code = err_code;
    this.err_msg = err_msg;
    this.video_token = video_token;
    this.vu_server_token = vu_server_token;
    this.token_info = token_info;
    this.user_info = user_info;
    this.extend_data = Internal.immutableCopyOf("extend_data", extend_data);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.err_code = err_code;
    builder.err_msg = err_msg;
    builder.video_token = video_token;
    builder.vu_server_token = vu_server_token;
    builder.token_info = token_info;
    builder.user_info = user_info;
    // The nested messages are handed to the builder as the same instances. The map is copied, so
    // changes made in the builder do not reach this message.
    builder.extend_data = Internal.copyOf("extend_data", extend_data);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginResponse)) return false;
    LoginResponse o = (LoginResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_code, o.err_code)
        && Internal.equals(err_msg, o.err_msg)
        && Internal.equals(video_token, o.video_token)
        && Internal.equals(vu_server_token, o.vu_server_token)
        && Internal.equals(token_info, o.token_info)
        && Internal.equals(user_info, o.user_info)
        && extend_data.equals(o.extend_data);
  }

  @Override
  public int hashCode() {
    // Each nested message contributes its own hash; a null one contributes 0, as an absent scalar
    // does. The map's hash is folded in last. The total is cached in the base field, with 0
    // meaning not yet computed.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.err_code != null ? this.err_code.hashCode() : 0);
      result = result * 37 + (this.err_msg != null ? this.err_msg.hashCode() : 0);
      result = result * 37 + (this.video_token != null ? this.video_token.hashCode() : 0);
      result = result * 37 + (this.vu_server_token != null ? this.vu_server_token.hashCode() : 0);
      result = result * 37 + (this.token_info != null ? this.token_info.hashCode() : 0);
      result = result * 37 + (this.user_info != null ? this.user_info.hashCode() : 0);
      result = result * 37 + this.extend_data.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_code != null) builder.append(", err_code=").append(err_code);
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    if (video_token != null) builder.append(", video_token=").append(video_token);
    if (vu_server_token != null) builder.append(", vu_server_token=").append(vu_server_token);
    if (token_info != null) builder.append(", token_info=").append(token_info);
    if (user_info != null) builder.append(", user_info=").append(user_info);
    // An empty map is left out. Nested messages print through their own toString.
    if (!extend_data.isEmpty()) builder.append(", extend_data=").append(extend_data);
    return builder.replace(0, 2, "LoginResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoginResponse, Builder> {
    public Integer err_code;

    public String err_msg;

    public VideoToken video_token;

    public VideoToken vu_server_token;

    public TokenInfo token_info;

    public UserInfo user_info;

    public Map<String, String> extend_data;

    public Builder() {
      // Starts empty and mutable so that decode can merge entries into it directly.
      extend_data = Internal.newMutableMap();
    }

    public Builder err_code(Integer err_code) {
      this.err_code = err_code;
      return this;
    }

    public Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    public Builder video_token(VideoToken video_token) {
      this.video_token = video_token;
      return this;
    }

    public Builder vu_server_token(VideoToken vu_server_token) {
      this.vu_server_token = vu_server_token;
      return this;
    }

    public Builder token_info(TokenInfo token_info) {
      this.token_info = token_info;
      return this;
    }

    public Builder user_info(UserInfo user_info) {
      this.user_info = user_info;
      return this;
    }

    /**
     * Rejects null entries, then keeps the caller's map itself. build copies it, so later changes
     * to that map do not reach the message.
     */
    public Builder extend_data(Map<String, String> extend_data) {
      Internal.checkElementsNotNull(extend_data);
      this.extend_data = extend_data;
      return this;
    }

    @Override
    public LoginResponse build() {
      return new LoginResponse(err_code, err_msg, video_token, vu_server_token, token_info, user_info, extend_data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoginResponse extends ProtoAdapter<LoginResponse> {
    /**
     * Map adapter created once per adapter instance and reused by encodedSize, encode and decode.
     * Each record it handles is one key/value pair.
     */
    private final ProtoAdapter<Map<String, String>> extend_data = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    ProtoAdapter_LoginResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, LoginResponse.class);
    }

    /**
     * The sum must equal the bytes encode writes. The map adapter adds one sized record per entry
     * and nothing for an empty map.
     */
    @Override
    public int encodedSize(LoginResponse value) {
      return (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.err_code) : 0)
          + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
          + (value.video_token != null ? VideoToken.ADAPTER.encodedSizeWithTag(3, value.video_token) : 0)
          + (value.vu_server_token != null ? VideoToken.ADAPTER.encodedSizeWithTag(4, value.vu_server_token) : 0)
          + (value.token_info != null ? TokenInfo.ADAPTER.encodedSizeWithTag(5, value.token_info) : 0)
          + (value.user_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(6, value.user_info) : 0)
          + extend_data.encodedSizeWithTag(7, value.extend_data)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoginResponse value) throws IOException {
      if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.err_code);
      if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
      if (value.video_token != null) VideoToken.ADAPTER.encodeWithTag(writer, 3, value.video_token);
      if (value.vu_server_token != null) VideoToken.ADAPTER.encodeWithTag(writer, 4, value.vu_server_token);
      if (value.token_info != null) TokenInfo.ADAPTER.encodeWithTag(writer, 5, value.token_info);
      if (value.user_info != null) UserInfo.ADAPTER.encodeWithTag(writer, 6, value.user_info);
      // Writes one tag-7 record per map entry, after the nested messages and before the unknown
      // bytes.
      extend_data.encodeWithTag(writer, 7, value.extend_data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.err_code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
          // A nested-message tag that occurs twice replaces the earlier message rather than
          // merging the two.
          case 3: builder.video_token(VideoToken.ADAPTER.decode(reader)); break;
          case 4: builder.vu_server_token(VideoToken.ADAPTER.decode(reader)); break;
          case 5: builder.token_info(TokenInfo.ADAPTER.decode(reader)); break;
          case 6: builder.user_info(UserInfo.ADAPTER.decode(reader)); break;
          // Each tag-7 record decodes to a one-entry map that is merged into the builder's map, so
          // a key repeated on the wire keeps its last value.
          case 7: builder.extend_data.putAll(extend_data.decode(reader)); break;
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

    /**
     * Nested messages are replaced by their own redacted forms and unknown fields are dropped.
     * err_code, err_msg and extend_data are carried over unchanged.
     */
    @Override
    public LoginResponse redact(LoginResponse value) {
      Builder builder = value.newBuilder();
      if (builder.video_token != null) builder.video_token = VideoToken.ADAPTER.redact(builder.video_token);
      if (builder.vu_server_token != null) builder.vu_server_token = VideoToken.ADAPTER.redact(builder.vu_server_token);
      if (builder.token_info != null) builder.token_info = TokenInfo.ADAPTER.redact(builder.token_info);
      if (builder.user_info != null) builder.user_info = UserInfo.ADAPTER.redact(builder.user_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
