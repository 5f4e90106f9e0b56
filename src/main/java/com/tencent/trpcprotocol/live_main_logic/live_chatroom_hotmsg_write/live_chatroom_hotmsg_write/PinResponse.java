/*
 * Carries the result of a pin call under protocol buffer tags 1 to 3: an error code, an error
 * message and the pinned comment as a nested TopCommentInfo. PinResponseAdapter, stored in
 * ADAPTER, writes each non-null field in tag order and then the preserved unknown bytes. Its
 * decode rebuilds the message tag by tag through PinResponseBuilder. The nested message is sized,
 * written, read and redacted by TopCommentInfo.ADAPTER. Instances are immutable; newBuilder copies
 * all three fields and the unknown bytes into a builder whose build creates a new response.
 */
package com.tencent.trpcprotocol.live_main_logic.live_chatroom_hotmsg_write.live_chatroom_hotmsg_write;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PinResponse extends Message<PinResponse, PinResponse.PinResponseBuilder> {
  public static final ProtoAdapter<PinResponse> ADAPTER = new PinResponseAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * A null err_code is not turned into this value: encode skips null fields and decode leaves
   * absent ones null, so code reading err_code must handle null.
   */
  public static final Integer DEFAULT_ERR_CODE = 0;

  public static final String DEFAULT_ERR_MSG = "";

  /**
   * 错误码
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer err_code;

  /**
   * 错误信息
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_msg;

  /**
   * 置顶评论信息
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.trpcprotocol.live_main_logic.live_chatroom_hotmsg_write.live_chatroom_hotmsg_write.TopCommentInfo#ADAPTER"
  )
  public final TopCommentInfo top_comment;

  public PinResponse(Integer err_code, String err_msg, TopCommentInfo top_comment) {
    this(err_code, err_msg, top_comment, ByteString.EMPTY);
  }

  /**
   * Takes the unknown fields kept by decode; the three-argument constructor above passes none.
   */
  public PinResponse(Integer err_code, String err_msg, TopCommentInfo top_comment, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_code = err_code;
    this.err_msg = err_msg;
    this.top_comment = top_comment;
  }

  @Override
  public PinResponseBuilder newBuilder() {
    PinResponseBuilder builder = new PinResponseBuilder();
    builder.errCode = err_code;
    builder.errMsg = err_msg;
    builder.topComment = top_comment;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PinResponse)) return false;
    PinResponse o = (PinResponse) other;
    // Unknown bytes are compared first, so two responses with identical known fields still differ
    // if they carry different unrecognized tags.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_code, o.err_code)
        && Internal.equals(err_msg, o.err_msg)
        && Internal.equals(top_comment, o.top_comment);
  }

  @Override
  public int hashCode() {
    // The cached hash in the inherited field is reused unless it is zero. Otherwise it is built as
    // ((u*37 + code)*37 + msg)*37 + comment, where u is the unknown-field hash and a null field
    // counts as zero.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      result = result * 37 + (top_comment != null ? top_comment.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_code != null) builder.append(", err_code=").append(err_code);
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    if (top_comment != null) builder.append(", top_comment=").append(top_comment);
    // Null fields are left out entirely, so a response with only err_code 5 prints as
    // "PinResponse{err_code=5}".
    return builder.replace(0, 2, "PinResponse{").append('}').toString();
  }

  public static final class PinResponseBuilder extends Message.Builder<PinResponse, PinResponseBuilder> {
    public Integer errCode;

    public String errMsg;

    public TopCommentInfo topComment;

    public PinResponseBuilder() {
    }

    /**
     * 错误码
     */
    public PinResponseBuilder setErrCode(Integer err_code) {
      this.errCode = err_code;
      return this;
    }

    /**
     * 错误信息
     */
    public PinResponseBuilder setErrMsg(String err_msg) {
      this.errMsg = err_msg;
      return this;
    }

    /**
     * 置顶评论信息
     */
    public PinResponseBuilder setTopComment(TopCommentInfo top_comment) {
      this.topComment = top_comment;
      return this;
    }

    @Override
    public PinResponse build() {
      // No field is checked, so a response can be built with all three fields null.
      return new PinResponse(errCode, errMsg, topComment, super.buildUnknownFields());
    }
  }

  public static final class PinResponseAdapter extends ProtoAdapter<PinResponse> {
    public PinResponseAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, PinResponse.class);
    }

    @Override
    public int encodedSize(PinResponse value) {
      // Only null is skipped, not zero. For example, err_code 0 with the other fields null sizes
      // to 2 bytes: one tag byte and a one-byte varint.
      return (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.err_code) : 0)
          + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
          + (value.top_comment != null ? TopCommentInfo.ADAPTER.encodedSizeWithTag(3, value.top_comment) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PinResponse value) throws IOException {
      if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.err_code);
      if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
      if (value.top_comment != null) TopCommentInfo.ADAPTER.encodeWithTag(writer, 3, value.top_comment);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PinResponse decode(ProtoReader reader) throws IOException {
      PinResponseBuilder builder = new PinResponseBuilder();
      long token = reader.beginMessage();
      // Tags are read until nextTag returns -1 at the end of the bounds opened by beginMessage,
      // and endMessage then closes those bounds.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setErrCode(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.setErrMsg(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.setTopComment(TopCommentInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are decoded with the raw adapter for their wire type and stored, so
            // encode can append them unchanged.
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
    public PinResponse redact(PinResponse value) {
      PinResponseBuilder builder = value.newBuilder();
      // Redaction recurses into the nested comment before this message's unknown fields are
      // cleared; err_code and err_msg are kept as they are.
      if (builder.topComment != null) builder.topComment = TopCommentInfo.ADAPTER.redact(builder.topComment);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
