/*
 * Holds a token refresh request as an immutable Wire protobuf message and converts it to and from
 * protobuf bytes. Callers fill a Builder and call build, or decode bytes through ADAPTER, and both
 * paths end in the full constructor, which freezes the token list. ADAPTER writes each known field
 * with its tag and then replays any unrecognized fields kept from decoding, so a message passed
 * through this code keeps fields it cannot read. redact returns a copy with each login token
 * redacted and the unknown fields dropped.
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

public final class RefreshTokenRequest extends Message<RefreshTokenRequest, RefreshTokenRequest.Builder> {
  public static final ProtoAdapter<RefreshTokenRequest> ADAPTER = new ProtoAdapter_RefreshTokenRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Decoding leaves an absent field null rather than filling in this or any other DEFAULT_
   * constant.
   */
  public static final Boolean DEFAULT_USE_VIDEO_SERVER_TOKEN = false;

  public static final Integer DEFAULT_DISPATCHPRIORITY = 0;

  public static final Boolean DEFAULT_USER_QUICK_LOGIN = false;

  public static final RefreshSource DEFAULT_SOURCE = RefreshSource.SOURCE_CHECK_TOKEN_STATE;

  /**
   * Tags 1 to 5 identify the fields on the wire and must match the peer's schema. As a repeated
   * field, each token is its own tag-1 record, so three tokens encode as three records and decode
   * appends them in that order.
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
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer dispatchPriority;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean user_quick_login;

  @WireField(
      tag = 5,
      adapter = "com.tencent.spp_rpc.bazel.RefreshSource#ADAPTER"
  )
  public final RefreshSource source;

  public RefreshTokenRequest(List<CurLoginToken> login_token, Boolean use_video_server_token, Integer dispatchPriority, Boolean user_quick_login, RefreshSource source) {
    this(login_token, use_video_server_token, dispatchPriority, user_quick_login, source, ByteString.EMPTY);
  }

  public RefreshTokenRequest(List<CurLoginToken> login_token, Boolean use_video_server_token, Integer dispatchPriority, Boolean user_quick_login, RefreshSource source, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The stored list is an immutable copy, so later changes to the caller's or builder's list do
    // not reach this message.
    this.login_token = Internal.immutableCopyOf("login_token", login_token);
    this.use_video_server_token = use_video_server_token;
    this.dispatchPriority = dispatchPriority;
    this.user_quick_login = user_quick_login;
    this.source = source;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable copy, so appending to it leaves this message unchanged;
    // unknown fields are carried over so build reproduces them.
    builder.login_token = Internal.copyOf("login_token", login_token);
    builder.use_video_server_token = use_video_server_token;
    builder.dispatchPriority = dispatchPriority;
    builder.user_quick_login = user_quick_login;
    builder.source = source;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RefreshTokenRequest)) return false;
    RefreshTokenRequest o = (RefreshTokenRequest) other;
    // Unknown fields take part, so two requests with the same known values but different
    // unrecognized bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && login_token.equals(o.login_token)
        && Internal.equals(use_video_server_token, o.use_video_server_token)
        && Internal.equals(dispatchPriority, o.dispatchPriority)
        && Internal.equals(user_quick_login, o.user_quick_login)
        && Internal.equals(source, o.source);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the Message superclass field; 0 means not yet computed, so a message
    // whose real hash is 0 recomputes it on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0. From
      // an unknown-field hash h, an empty token list (list hash 1) gives h*37+1, and four unset
      // fields then make that (h*37+1)*37^4.
      result = result * 37 + this.login_token.hashCode();
      result = result * 37 + (this.use_video_server_token != null ? this.use_video_server_token.hashCode() : 0);
      result = result * 37 + (this.dispatchPriority != null ? this.dispatchPriority.hashCode() : 0);
      result = result * 37 + (this.user_quick_login != null ? this.user_quick_login.hashCode() : 0);
      result = result * 37 + (this.source != null ? this.source.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!login_token.isEmpty()) builder.append(", login_token=").append(login_token);
    if (use_video_server_token != null) builder.append(", use_video_server_token=").append(use_video_server_token);
    if (dispatchPriority != null) builder.append(", dispatchPriority=").append(dispatchPriority);
    if (user_quick_login != null) builder.append(", user_quick_login=").append(user_quick_login);
    if (source != null) builder.append(", source=").append(source);
    // Each present field appended a leading ", ", and replace swaps those first two characters for
    // the class name and brace. Only source set gives "RefreshTokenRequest{source=SOURCE_NORMAL}",
    // and with nothing set the empty builder becomes "RefreshTokenRequest{}".
    return builder.replace(0, 2, "RefreshTokenRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<RefreshTokenRequest, Builder> {
    public List<CurLoginToken> login_token;

    public Boolean use_video_server_token;

    public Integer dispatchPriority;

    public Boolean user_quick_login;

    public RefreshSource source;

    public Builder() {
      // Starts with an empty mutable list so decode can append tokens one at a time without a null
      // check.
      login_token = Internal.newMutableList();
    }

    public Builder login_token(List<CurLoginToken> login_token) {
      Internal.checkElementsNotNull(login_token);
      this.login_token = login_token;
      return this;
    }

    public Builder use_video_server_token(Boolean use_video_server_token) {
      this.use_video_server_token = use_video_server_token;
      return this;
    }

    public Builder dispatchPriority(Integer dispatchPriority) {
      this.dispatchPriority = dispatchPriority;
      return this;
    }

    public Builder user_quick_login(Boolean user_quick_login) {
      this.user_quick_login = user_quick_login;
      return this;
    }

    public Builder source(RefreshSource source) {
      this.source = source;
      return this;
    }

    @Override
    public RefreshTokenRequest build() {
      return new RefreshTokenRequest(login_token, use_video_server_token, dispatchPriority, user_quick_login, source, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RefreshTokenRequest extends ProtoAdapter<RefreshTokenRequest> {
    ProtoAdapter_RefreshTokenRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, RefreshTokenRequest.class);
    }

    @Override
    public int encodedSize(RefreshTokenRequest value) {
      // Must add up to exactly what encode writes, because an enclosing message takes this
      // message's length prefix from this sum; null fields add nothing, and neither does an empty
      // token list.
      return CurLoginToken.ADAPTER.asRepeated().encodedSizeWithTag(1, value.login_token)
          + (value.use_video_server_token != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.use_video_server_token) : 0)
          + (value.dispatchPriority != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.dispatchPriority) : 0)
          + (value.user_quick_login != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.user_quick_login) : 0)
          + (value.source != null ? RefreshSource.ADAPTER.encodedSizeWithTag(5, value.source) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RefreshTokenRequest value) throws IOException {
      // Known fields go out in tag order, then the saved unknown bytes are copied verbatim so
      // fields this code cannot read still round-trip.
      CurLoginToken.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.login_token);
      if (value.use_video_server_token != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.use_video_server_token);
      if (value.dispatchPriority != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.dispatchPriority);
      if (value.user_quick_login != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.user_quick_login);
      if (value.source != null) RefreshSource.ADAPTER.encodeWithTag(writer, 5, value.source);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RefreshTokenRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record appends one token, while a scalar tag such as 2 seen twice
          // overwrites, so the last value read wins.
          case 1: builder.login_token.add(CurLoginToken.ADAPTER.decode(reader)); break;
          case 2: builder.use_video_server_token(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.dispatchPriority(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.user_quick_login(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: {
            try {
              builder.source(RefreshSource.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read raw according to its wire encoding and saved, so fields this
            // code does not know survive a decode and re-encode.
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
    public RefreshTokenRequest redact(RefreshTokenRequest value) {
      Builder builder = value.newBuilder();
      // newBuilder already copied the list, so redacting its elements in place leaves the original
      // message alone; scalar fields and source are kept as they are.
      Internal.redactElements(builder.login_token, CurLoginToken.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
