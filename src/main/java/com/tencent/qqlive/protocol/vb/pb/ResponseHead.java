/*
 * Defines an immutable protobuf message of four optional fields (an INT32 err_code and three
 * nested messages), its Builder, and the Wire adapter that sizes, writes, reads and redacts it.
 * decode fills a Builder tag by tag, and build passes everything to the five-argument constructor;
 * the two shorter constructors reach that one with user_status_info set to null. Tags other than 1
 * to 4 are kept as unknown-field bytes and written back after the known fields by encode.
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

public final class ResponseHead extends Message<ResponseHead, ResponseHead.Builder> {
  public static final ProtoAdapter<ResponseHead> ADAPTER = new ProtoAdapter_ResponseHead();

  private static final long serialVersionUID = 0L;

  /**
   * No constructor, Builder method or decode step here applies this constant; an unset err_code
   * stays null and is omitted from the encoding.
   */
  public static final Integer DEFAULT_ERR_CODE = 0;

  /**
   * Encoded as a varint after a one-byte key for tag 1: err_code 5 takes 2 bytes, while a negative
   * value is sign-extended to 10 varint bytes, 11 in all.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer err_code;

  /**
   * This type comes from another package and is written fully qualified throughout; its own
   * ADAPTER handles its bytes.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.spp_rpc.bazel.RefreshTokenResponse#ADAPTER"
  )
  public final com.tencent.spp_rpc.bazel.RefreshTokenResponse refresh_token_response;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.vb.pb.ServerReportInfo#ADAPTER"
  )
  public final ServerReportInfo server_report_info;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.vb.pb.UserStatusInfo#ADAPTER"
  )
  public final UserStatusInfo user_status_info;

  /**
   * Leaves user_status_info null and the unknown fields empty; only the five-argument constructor
   * and the Builder can set tag 4.
   */
  public ResponseHead(Integer err_code, com.tencent.spp_rpc.bazel.RefreshTokenResponse refresh_token_response, ServerReportInfo server_report_info) {
    this(err_code, refresh_token_response, server_report_info, ByteString.EMPTY);
  }

  public ResponseHead(Integer err_code, com.tencent.spp_rpc.bazel.RefreshTokenResponse refresh_token_response, ServerReportInfo server_report_info, ByteString unknownFields) {
    this(err_code, refresh_token_response, server_report_info, null, unknownFields);
  }

  /**
   * Fields are stored as given, and any of them may be null, meaning absent.
   */
  public ResponseHead(Integer err_code, com.tencent.spp_rpc.bazel.RefreshTokenResponse refresh_token_response, ServerReportInfo server_report_info, UserStatusInfo user_status_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_code = err_code;
    this.refresh_token_response = refresh_token_response;
    this.server_report_info = server_report_info;
    this.user_status_info = user_status_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.err_code = err_code;
    builder.refresh_token_response = refresh_token_response;
    builder.server_report_info = server_report_info;
    builder.user_status_info = user_status_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResponseHead)) return false;
    ResponseHead o = (ResponseHead) other;
    // Unknown fields take part in equality, and Internal.equals treats two nulls as equal but null
    // and 0 as different, so an unset err_code is not equal to an err_code of 0.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_code, o.err_code)
        && Internal.equals(refresh_token_response, o.refresh_token_response)
        && Internal.equals(server_report_info, o.server_report_info)
        && Internal.equals(user_status_info, o.user_status_info);
  }

  @Override
  public int hashCode() {
    // Cached in super.hashCode, with 0 meaning not computed; each null field adds 0 after the
    // multiply by 37.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.err_code != null ? this.err_code.hashCode() : 0);
      result = result * 37 + (this.refresh_token_response != null ? this.refresh_token_response.hashCode() : 0);
      result = result * 37 + (this.server_report_info != null ? this.server_report_info.hashCode() : 0);
      result = result * 37 + (this.user_status_info != null ? this.user_status_info.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_code != null) builder.append(", err_code=").append(err_code);
    if (refresh_token_response != null) builder.append(", refresh_token_response=").append(refresh_token_response);
    if (server_report_info != null) builder.append(", server_report_info=").append(server_report_info);
    if (user_status_info != null) builder.append(", user_status_info=").append(user_status_info);
    // The first present field's leading ", " is replaced by the class name; with every field null
    // the result is ResponseHead{}.
    return builder.replace(0, 2, "ResponseHead{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ResponseHead, Builder> {
    public Integer err_code;

    public com.tencent.spp_rpc.bazel.RefreshTokenResponse refresh_token_response;

    public ServerReportInfo server_report_info;

    public UserStatusInfo user_status_info;

    /**
     * Starts with every field null. The setters are named after the fields, unlike the
     * set-prefixed setters of RequestHead.Builder, and accept null to clear a field.
     */
    public Builder() {
    }

    public Builder err_code(Integer err_code) {
      this.err_code = err_code;
      return this;
    }

    public Builder refresh_token_response(com.tencent.spp_rpc.bazel.RefreshTokenResponse refresh_token_response) {
      this.refresh_token_response = refresh_token_response;
      return this;
    }

    public Builder server_report_info(ServerReportInfo server_report_info) {
      this.server_report_info = server_report_info;
      return this;
    }

    public Builder user_status_info(UserStatusInfo user_status_info) {
      this.user_status_info = user_status_info;
      return this;
    }

    @Override
    public ResponseHead build() {
      return new ResponseHead(err_code, refresh_token_response, server_report_info, user_status_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ResponseHead extends ProtoAdapter<ResponseHead> {
    ProtoAdapter_ResponseHead() {
      super(FieldEncoding.LENGTH_DELIMITED, ResponseHead.class);
    }

    @Override
    public int encodedSize(ResponseHead value) {
      // Sums each non-null field with its tag plus the unknown bytes; it must stay in step with
      // encode, because an enclosing message's length prefix is taken from it.
      return (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.err_code) : 0)
          + (value.refresh_token_response != null ? com.tencent.spp_rpc.bazel.RefreshTokenResponse.ADAPTER.encodedSizeWithTag(2, value.refresh_token_response) : 0)
          + (value.server_report_info != null ? ServerReportInfo.ADAPTER.encodedSizeWithTag(3, value.server_report_info) : 0)
          + (value.user_status_info != null ? UserStatusInfo.ADAPTER.encodedSizeWithTag(4, value.user_status_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ResponseHead value) throws IOException {
      if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.err_code);
      if (value.refresh_token_response != null) com.tencent.spp_rpc.bazel.RefreshTokenResponse.ADAPTER.encodeWithTag(writer, 2, value.refresh_token_response);
      if (value.server_report_info != null) ServerReportInfo.ADAPTER.encodeWithTag(writer, 3, value.server_report_info);
      if (value.user_status_info != null) UserStatusInfo.ADAPTER.encodeWithTag(writer, 4, value.user_status_info);
      // Unknown fields go last, after tag 4, unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ResponseHead decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each known tag goes through its setter, so if a tag repeats only the last value is kept;
      // beginMessage and endMessage bracket the loop, which ends when nextTag returns -1.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.err_code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.refresh_token_response(com.tencent.spp_rpc.bazel.RefreshTokenResponse.ADAPTER.decode(reader)); break;
          case 3: builder.server_report_info(ServerReportInfo.ADAPTER.decode(reader)); break;
          case 4: builder.user_status_info(UserStatusInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are stored with their wire encoding so encode can write them back.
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
    public ResponseHead redact(ResponseHead value) {
      // err_code is kept as it is; the three nested messages are replaced by their redacted forms,
      // and the unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.refresh_token_response != null) builder.refresh_token_response = com.tencent.spp_rpc.bazel.RefreshTokenResponse.ADAPTER.redact(builder.refresh_token_response);
      if (builder.server_report_info != null) builder.server_report_info = ServerReportInfo.ADAPTER.redact(builder.server_report_info);
      if (builder.user_status_info != null) builder.user_status_info = UserStatusInfo.ADAPTER.redact(builder.user_status_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
