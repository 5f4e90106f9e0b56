/*
 * Holds an unpin request as an immutable Wire protobuf message with an optional comment_info (tag
 * 1) and scene_type (tag 2). ProtoAdapter_UnPinRequest converts between bytes and instances:
 * decode fills a Builder tag by tag and calls build, while encode and encodedSize walk the same
 * tags and skip null fields. Unrecognized tags are kept as unknownFields, re-emitted on encode,
 * and counted in equals and hashCode.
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

public final class UnPinRequest extends Message<UnPinRequest, UnPinRequest.Builder> {
  public static final ProtoAdapter<UnPinRequest> ADAPTER = new ProtoAdapter_UnPinRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing here applies this value, so an absent scene_type stays null after decode or build and
   * callers must substitute it.
   */
  public static final Integer DEFAULT_SCENE_TYPE = 0;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.live_main_logic.live_chatroom_hotmsg_write.live_chatroom_hotmsg_write.LiveCommentInfo#ADAPTER"
  )
  public final LiveCommentInfo comment_info;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer scene_type;

  public UnPinRequest(LiveCommentInfo comment_info, Integer scene_type) {
    this(comment_info, scene_type, ByteString.EMPTY);
  }

  public UnPinRequest(LiveCommentInfo comment_info, Integer scene_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.comment_info = comment_info;
    this.scene_type = scene_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.comment_info = comment_info;
    builder.scene_type = scene_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UnPinRequest)) return false;
    UnPinRequest o = (UnPinRequest) other;
    // Unknown fields are compared too, so equal known fields with different unrecognized bytes are
    // not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(comment_info, o.comment_info)
        && Internal.equals(scene_type, o.scene_type);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose real hash is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (comment_info != null ? comment_info.hashCode() : 0);
      result = result * 37 + (scene_type != null ? scene_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (comment_info != null) builder.append(", comment_info=").append(comment_info);
    if (scene_type != null) builder.append(", scene_type=").append(scene_type);
    // Every set field starts with ", ", and replacing the first two characters swaps that
    // separator for the class name; with both fields null the end is clamped and the result is
    // UnPinRequest{}.
    return builder.replace(0, 2, "UnPinRequest{").append('}').toString();
  }

  public static final class ProtoAdapter_UnPinRequest extends ProtoAdapter<UnPinRequest> {
    public ProtoAdapter_UnPinRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, UnPinRequest.class);
    }

    @Override
    public int encodedSize(UnPinRequest value) {
      // For example, scene_type 1 alone costs two bytes, one key byte for tag 2 plus one varint
      // byte, while a negative INT32 takes ten varint bytes.
      return (value.comment_info != null ? LiveCommentInfo.ADAPTER.encodedSizeWithTag(1, value.comment_info) : 0)
          + (value.scene_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.scene_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UnPinRequest value) throws IOException {
      if (value.comment_info != null) LiveCommentInfo.ADAPTER.encodeWithTag(writer, 1, value.comment_info);
      if (value.scene_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.scene_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UnPinRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds set by beginMessage; a repeated tag overwrites
      // the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.comment_info(LiveCommentInfo.ADAPTER.decode(reader)); break;
          case 2: builder.scene_type(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire type and stored, not
            // skipped.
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
    public UnPinRequest redact(UnPinRequest value) {
      Builder builder = value.newBuilder();
      // Only comment_info is redacted recursively; scene_type is kept and all unknown fields are
      // dropped.
      if (builder.comment_info != null) builder.comment_info = LiveCommentInfo.ADAPTER.redact(builder.comment_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<UnPinRequest, Builder> {
    public LiveCommentInfo comment_info;

    public Integer scene_type;

    public Builder() {
    }

    public Builder comment_info(LiveCommentInfo comment_info) {
      this.comment_info = comment_info;
      return this;
    }

    public Builder scene_type(Integer scene_type) {
      this.scene_type = scene_type;
      return this;
    }

    @Override
    public UnPinRequest build() {
      // No field is required, so build accepts nulls and only adds the unknown bytes collected
      // through addUnknownField.
      return new UnPinRequest(comment_info, scene_type, super.buildUnknownFields());
    }
  }
}
