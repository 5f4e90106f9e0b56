/*
 * Immutable protobuf message carrying a repeated list of CurLoginToken messages (tag 1) and three
 * optional booleans (tags 2 to 4). It has a builder and a nested adapter exposed as ADAPTER. The
 * builder starts with an empty list, and equals, hashCode and toString use the list without null
 * checks; an empty list stands for no tokens. The booleans are null when absent and are skipped in
 * encoding. The DEFAULT_ false constants are not applied by any code here.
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
import java.util.List;

import okio.ByteString;

public final class LoginRequest extends Message<LoginRequest, LoginRequest.Builder> {
  public static final ProtoAdapter<LoginRequest> ADAPTER = new ProtoAdapter_LoginRequest();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_USE_VIDEO_SERVER_TOKEN = false;

  public static final Boolean DEFAULT_IS_USER_INITIATIVE = false;

  public static final Boolean DEFAULT_USER_QUICK_LOGIN = false;

  /**
   * Order is kept. Each tag-1 record read by decode is appended, and encode writes the elements
   * back in list order, each as its own length-delimited record.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.spp_rpc.bazel.CurLoginToken#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CurLoginToken> login_token;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean use_video_server_token;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_user_initiative;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean user_quick_login;

  public LoginRequest(List<CurLoginToken> login_token, Boolean use_video_server_token, Boolean is_user_initiative, Boolean user_quick_login) {
    this(login_token, use_video_server_token, is_user_initiative, user_quick_login, ByteString.EMPTY);
  }

  /**
   * The list is held as an immutable copy, so later changes to the list passed in do not show in
   * the message.
   */
  public LoginRequest(List<CurLoginToken> login_token, Boolean use_video_server_token, Boolean is_user_initiative, Boolean user_quick_login, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.login_token = Internal.immutableCopyOf("login_token", login_token);
    this.use_video_server_token = use_video_server_token;
    this.is_user_initiative = is_user_initiative;
    this.user_quick_login = user_quick_login;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder a mutable copy of the list, so adding tokens to the builder leaves this
    // message unchanged.
    builder.login_token = Internal.copyOf("login_token", login_token);
    builder.use_video_server_token = use_video_server_token;
    builder.is_user_initiative = is_user_initiative;
    builder.user_quick_login = user_quick_login;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginRequest)) return false;
    LoginRequest o = (LoginRequest) other;
    return unknownFields().equals(o.unknownFields())
        && login_token.equals(o.login_token)
        && Internal.equals(use_video_server_token, o.use_video_server_token)
        && Internal.equals(is_user_initiative, o.is_user_initiative)
        && Internal.equals(user_quick_login, o.user_quick_login);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + this.login_token.hashCode();
      result = result * 37 + (this.use_video_server_token != null ? this.use_video_server_token.hashCode() : 0);
      result = result * 37 + (this.is_user_initiative != null ? this.is_user_initiative.hashCode() : 0);
      result = result * 37 + (this.user_quick_login != null ? this.user_quick_login.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out, in the same way as a null boolean.
    if (!login_token.isEmpty()) builder.append(", login_token=").append(login_token);
    if (use_video_server_token != null) builder.append(", use_video_server_token=").append(use_video_server_token);
    if (is_user_initiative != null) builder.append(", is_user_initiative=").append(is_user_initiative);
    if (user_quick_login != null) builder.append(", user_quick_login=").append(user_quick_login);
    return builder.replace(0, 2, "LoginRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LoginRequest, Builder> {
    public List<CurLoginToken> login_token;

    public Boolean use_video_server_token;

    public Boolean is_user_initiative;

    public Boolean user_quick_login;

    public Builder() {
      // Starts empty and mutable so that decode can append tokens to it directly.
      login_token = Internal.newMutableList();
    }

    /**
     * Rejects a list with null elements, then keeps the caller's list itself. build copies it, so
     * changes to that list after build do not reach the message.
     */
    public Builder login_token(List<CurLoginToken> login_token) {
      Internal.checkElementsNotNull(login_token);
      this.login_token = login_token;
      return this;
    }

    public Builder use_video_server_token(Boolean use_video_server_token) {
      this.use_video_server_token = use_video_server_token;
      return this;
    }

    public Builder is_user_initiative(Boolean is_user_initiative) {
      this.is_user_initiative = is_user_initiative;
      return this;
    }

    public Builder user_quick_login(Boolean user_quick_login) {
      this.user_quick_login = user_quick_login;
      return this;
    }

    @Override
    public LoginRequest build() {
      return new LoginRequest(login_token, use_video_server_token, is_user_initiative, user_quick_login, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LoginRequest extends ProtoAdapter<LoginRequest> {
    ProtoAdapter_LoginRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, LoginRequest.class);
    }

    /**
     * The repeated adapter sizes each token as a key, a length prefix and the message body, and
     * adds nothing for an empty list. Each present boolean costs two bytes: the key and a one-byte
     * varint.
     */
    @Override
    public int encodedSize(LoginRequest value) {
      return CurLoginToken.ADAPTER.asRepeated().encodedSizeWithTag(1, value.login_token)
          + (value.use_video_server_token != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.use_video_server_token) : 0)
          + (value.is_user_initiative != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_user_initiative) : 0)
          + (value.user_quick_login != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.user_quick_login) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LoginRequest value) throws IOException {
      CurLoginToken.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.login_token);
      if (value.use_video_server_token != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.use_video_server_token);
      if (value.is_user_initiative != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_user_initiative);
      if (value.user_quick_login != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.user_quick_login);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LoginRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Stops when nextTag returns -1. Tag 1 may appear any number of times, and each occurrence
      // adds one token. A repeated boolean tag keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each token is decoded by its own adapter, so an unknown field inside a token stays in
          // that token's unknownFields rather than in this message's.
          case 1: builder.login_token.add(CurLoginToken.ADAPTER.decode(reader)); break;
          case 2: builder.use_video_server_token(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.is_user_initiative(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.user_quick_login(ProtoAdapter.BOOL.decode(reader)); break;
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
     * Redacts each token in the builder's copy of the list, which with CurLoginToken's adapter
     * drops the tokens' unknown fields. Then it drops this message's own unknown fields. The
     * booleans and the token values are kept.
     */
    @Override
    public LoginRequest redact(LoginRequest value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.login_token, CurLoginToken.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
