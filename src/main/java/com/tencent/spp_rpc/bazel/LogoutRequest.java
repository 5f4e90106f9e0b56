/*
 * Defines the Logout request message of the RpcLogin service as an immutable Wire protobuf type: a
 * repeated list of CurLoginToken under tag 1 and two optional boolean flags under tags 2 and 4.
 * Instances are made through Builder or decoded by the nested adapter, which reads tags into a
 * Builder and then calls build. Encoding writes only flags that are non-null and appends unknown
 * fields kept from decoding, so a decode then encode round trip preserves fields this class does
 * not model.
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

public final class LogoutRequest extends Message<LogoutRequest, LogoutRequest.Builder> {
  public static final ProtoAdapter<LogoutRequest> ADAPTER = new ProtoAdapter_LogoutRequest();

  private static final long serialVersionUID = 0L;

  public static final String PB_SERVICE_NAME = "RpcLogin";

  public static final String PB_METHOD_NAME = "Logout";

  public static final String PB_PACKAGE_NAME = "com.tencent.spp_rpc.bazel";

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
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean user_quick_login;

  /**
   * Leaves both flags null, so neither is written on the wire and toString omits them.
   */
  public LogoutRequest(List<CurLoginToken> login_token) {
    this(login_token, null, null, ByteString.EMPTY);
  }

  public LogoutRequest(List<CurLoginToken> login_token, ByteString unknownFields) {
    this(login_token, null, null, unknownFields);
  }

  /**
   * The token list is stored as an immutable copy, so later changes to the caller's list or to a
   * Builder's list do not reach this instance.
   */
  public LogoutRequest(List<CurLoginToken> login_token, Boolean use_video_server_token, Boolean user_quick_login, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.login_token = Internal.immutableCopyOf("login_token", login_token);
    this.use_video_server_token = use_video_server_token;
    this.user_quick_login = user_quick_login;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.login_token = Internal.copyOf("login_token", login_token);
    builder.use_video_server_token = use_video_server_token;
    builder.user_quick_login = user_quick_login;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LogoutRequest)) return false;
    LogoutRequest o = (LogoutRequest) other;
    // Internal.equals treats two nulls as equal, so an unset flag equals only another unset flag,
    // not false.
    return unknownFields().equals(o.unknownFields())
        && login_token.equals(o.login_token)
        && Internal.equals(use_video_server_token, o.use_video_server_token)
        && Internal.equals(user_quick_login, o.user_quick_login);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose real hash is 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + login_token.hashCode();
      result = result * 37 + (use_video_server_token != null ? use_video_server_token.hashCode() : 0);
      result = result * 37 + (user_quick_login != null ? user_quick_login.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", " and the first two characters are then replaced by the class
    // prefix. For example, with an empty token list and use_video_server_token true, this gives
    // "LogoutRequest{use_video_server_token=true}". With nothing set, the replace on an empty
    // builder yields "LogoutRequest{}".
    if (!login_token.isEmpty()) builder.append(", login_token=").append(login_token);
    if (use_video_server_token != null) builder.append(", use_video_server_token=").append(use_video_server_token);
    if (user_quick_login != null) builder.append(", user_quick_login=").append(user_quick_login);
    return builder.replace(0, 2, "LogoutRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_LogoutRequest extends ProtoAdapter<LogoutRequest> {
    ProtoAdapter_LogoutRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, LogoutRequest.class);
    }

    @Override
    public int encodedSize(LogoutRequest value) {
      // Must stay in step with encode: each token under tag 1, the set flags, plus the raw unknown-field bytes.
      return CurLoginToken.ADAPTER.asRepeated().encodedSizeWithTag(1, value.login_token)
          + (value.use_video_server_token != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.use_video_server_token) : 0)
          + (value.user_quick_login != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.user_quick_login) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer,
        LogoutRequest value) throws IOException {
      CurLoginToken.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.login_token);
      if (value.use_video_server_token != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.use_video_server_token);
      if (value.user_quick_login != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.user_quick_login);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LogoutRequest decode(ProtoReader reader) throws IOException {
      LogoutRequest.Builder builder = new LogoutRequest.Builder();
      // beginMessage and endMessage must be paired around the tag loop. The token marks where this
      // message's bytes end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record adds one token, so tokens keep wire order. For tags 2 and 4, a
          // repeated occurrence overwrites the earlier value.
          case 1: builder.login_token.add(CurLoginToken.ADAPTER.decode(reader)); break;
          case 2: builder.use_video_server_token(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.user_quick_login(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw by their wire type and stored as unknown fields,
            // which encode later writes back verbatim.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LogoutRequest redact(LogoutRequest value) {
      Builder builder = value.newBuilder();
      // Each token is replaced by its own redacted form and unknown fields are dropped. The two
      // boolean flags are kept unchanged.
      Internal.redactElements(builder.login_token, CurLoginToken.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<LogoutRequest, LogoutRequest.Builder> {
    /**
     * A public, mutable list. decode appends to it directly, and build copies it into the message.
     */
    public List<CurLoginToken> login_token;

    public Boolean use_video_server_token;

    public Boolean user_quick_login;

    public Builder() {
      login_token = Internal.newMutableList();
    }

    /**
     * Rejects a list with null elements, but keeps the caller's list itself rather than a copy
     * until build.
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

    public Builder user_quick_login(Boolean user_quick_login) {
      this.user_quick_login = user_quick_login;
      return this;
    }

    @Override
    public LogoutRequest build() {
      // Unknown fields gathered through addUnknownField(s) are attached here, so they survive
      // newBuilder followed by build.
      return new LogoutRequest(login_token, use_video_server_token, user_quick_login, super.buildUnknownFields());
    }
  }
}
