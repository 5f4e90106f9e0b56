/*
 * Holds an unpin reply as an immutable Wire protobuf message carrying err_code (tag 1), err_msg
 * (tag 2) and top_comment (tag 3), with LightInteractiveView as its builder.
 * ProtoAdapter_UnPinResponse decodes bytes by filling a LightInteractiveView tag by tag and
 * calling build, and encodes by writing each non-null field in tag order followed by any unknown
 * bytes. newBuilder copies an instance back into a LightInteractiveView, which redact uses to
 * produce a scrubbed copy. Unknown fields survive a round trip and take part in equals and
 * hashCode.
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

public final class UnPinResponse extends Message<UnPinResponse, UnPinResponse.LightInteractiveView> {
  public static final ProtoAdapter<UnPinResponse> ADAPTER = new ProtoAdapter_UnPinResponse();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ERR_CODE = 0;

  /**
   * Neither decode nor build fills this in, so a reply without tag 2 has a null err_msg, while a
   * sent empty string decodes to "" rather than null.
   */
  public static final String DEFAULT_ERR_MSG = "";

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
      adapter = "com.tencent.trpcprotocol.live_main_logic.live_chatroom_hotmsg_write.live_chatroom_hotmsg_write.TopCommentInfo#ADAPTER"
  )
  public final TopCommentInfo top_comment;

  public UnPinResponse(Integer err_code, String err_msg, TopCommentInfo top_comment) {
    this(err_code, err_msg, top_comment, ByteString.EMPTY);
  }

  public UnPinResponse(Integer err_code, String err_msg, TopCommentInfo top_comment,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_code = err_code;
    this.err_msg = err_msg;
    this.top_comment = top_comment;
  }

  @Override
  public LightInteractiveView newBuilder() {
    LightInteractiveView builder = new LightInteractiveView();
    builder.err_code = err_code;
    builder.err_msg = err_msg;
    builder.top_comment = top_comment;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UnPinResponse)) return false;
    UnPinResponse o = (UnPinResponse) other;
    // Unrecognized bytes count toward equality along with the three known fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_code, o.err_code)
        && Internal.equals(err_msg, o.err_msg)
        && Internal.equals(top_comment, o.top_comment);
  }

  @Override
  public int hashCode() {
    // The cached value lives in the inherited hashCode field; 0 marks it as not computed, so a
    // true hash of 0 is simply recomputed each time.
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
    // The first ", " separator is replaced by the class name; with no field set the replace end is
    // clamped to the empty length, giving UnPinResponse{}.
    return builder.replace(0, 2, "UnPinResponse{").append('}').toString();
  }

  public static final class ProtoAdapter_UnPinResponse extends ProtoAdapter<UnPinResponse> {
    public ProtoAdapter_UnPinResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, UnPinResponse.class);
    }

    @Override
    public int encodedSize(UnPinResponse value) {
      // A non-null field costs bytes even at its default: err_code 0 takes two bytes (key plus one
      // varint byte) and an empty err_msg takes two (key plus zero length).
      return (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.err_code) : 0)
          + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
          + (value.top_comment != null ? TopCommentInfo.ADAPTER.encodedSizeWithTag(3, value.top_comment) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UnPinResponse value) throws IOException {
      if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.err_code);
      if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
      if (value.top_comment != null) TopCommentInfo.ADAPTER.encodeWithTag(writer, 3, value.top_comment);
      // Unknown bytes always follow the known fields, so after a round trip they may sit in a
      // different position than in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UnPinResponse decode(ProtoReader reader) throws IOException {
      LightInteractiveView builder = new LightInteractiveView();
      long token = reader.beginMessage();
      // The loop stops when nextTag reports -1 at the end of the message bounds; a tag seen twice
      // keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.err_code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.top_comment(TopCommentInfo.ADAPTER.decode(reader)); break;
          default: {
            // Tags other than 1 to 3 are read with the raw adapter for their wire type and stored,
            // so encode can write them back.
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
    public UnPinResponse redact(UnPinResponse value) {
      LightInteractiveView builder = value.newBuilder();
      // Only top_comment is redacted recursively; err_code and err_msg are kept unchanged and all
      // unknown fields are removed.
      if (builder.top_comment != null) builder.top_comment = TopCommentInfo.ADAPTER.redact(builder.top_comment);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable builder for UnPinResponse, returned by newBuilder and used by the adapter's decode;
   * each setter returns this so calls can be chained.
   */
  public static final class LightInteractiveView extends Message.Builder<UnPinResponse, LightInteractiveView> {
    public Integer err_code;

    public String err_msg;

    public TopCommentInfo top_comment;

    public LightInteractiveView() {
    }

    public LightInteractiveView err_code(Integer err_code) {
      this.err_code = err_code;
      return this;
    }

    public LightInteractiveView err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    public LightInteractiveView top_comment(TopCommentInfo top_comment) {
      this.top_comment = top_comment;
      return this;
    }

    @Override
    public UnPinResponse build() {
      // All three fields may be null, so build never fails on missing values; it attaches the
      // unknown bytes gathered through addUnknownField.
      return new UnPinResponse(err_code, err_msg, top_comment, super.buildUnknownFields());
    }
  }
}
