/*
 * Carries a pin request made of a nested LiveCommentInfo and an optional scene number, encoded as
 * protocol buffer tags 1 and 2 through the Wire runtime. The adapter hands the nested message to
 * LiveCommentInfo.ADAPTER for sizing, writing, reading and redaction, so that class's encoding
 * flows into this one. Instances are immutable and are changed through newBuilder and
 * Builder.build. Unknown tags read during decode are kept and written back out after the known
 * fields.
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

public final class PinRequest extends Message<PinRequest, PinRequest.Builder> {
  public static final ProtoAdapter<PinRequest> ADAPTER = new ProtoAdapter_PinRequest();

  private static final long serialVersionUID = 0L;

  /**
   * This value is not filled in for a null scene_type; encode simply omits a null field.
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

  public PinRequest(LiveCommentInfo comment_info, Integer scene_type) {
    this(comment_info, scene_type, ByteString.EMPTY);
  }

  public PinRequest(LiveCommentInfo comment_info, Integer scene_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.comment_info = comment_info;
    this.scene_type = scene_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The nested LiveCommentInfo is shared by reference, which works because its fields are final.
    builder.commentInfo = comment_info;
    builder.sceneType = scene_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PinRequest)) return false;
    PinRequest o = (PinRequest) other;
    // Equality recurses into LiveCommentInfo.equals, so two requests match only when their nested
    // comments, scene numbers and unknown bytes all match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(comment_info, o.comment_info)
        && Internal.equals(scene_type, o.scene_type);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The nested message contributes its own hash, which it caches on first use.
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
    return builder.replace(0, 2, "PinRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PinRequest, Builder> {
    public LiveCommentInfo commentInfo;

    public Integer sceneType;

    public Builder() {
    }

    public Builder setCommentInfo(LiveCommentInfo comment_info) {
      this.commentInfo = comment_info;
      return this;
    }

    public Builder setSceneType(Integer scene_type) {
      this.sceneType = scene_type;
      return this;
    }

    @Override
    public PinRequest build() {
      return new PinRequest(commentInfo, sceneType, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_PinRequest extends ProtoAdapter<PinRequest> {
    public ProtoAdapter_PinRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, PinRequest.class);
    }

    @Override
    public int encodedSize(PinRequest value) {
      // The nested comment is sized as its tag, its length varint and its body. scene_type takes a
      // tag byte plus a varint: scene_type 2 adds 2 bytes, while a negative value needs a 10-byte
      // varint and so adds 11.
      return (value.comment_info != null ? LiveCommentInfo.ADAPTER.encodedSizeWithTag(1, value.comment_info) : 0)
          + (value.scene_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.scene_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PinRequest value) throws IOException {
      if (value.comment_info != null) LiveCommentInfo.ADAPTER.encodeWithTag(writer, 1, value.comment_info);
      if (value.scene_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.scene_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PinRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // LiveCommentInfo.ADAPTER.decode reads one length-prefixed nested message. A repeated
          // tag 1 replaces the earlier comment rather than merging with it.
          case 1: builder.setCommentInfo(LiveCommentInfo.ADAPTER.decode(reader)); break;
          case 2: builder.setSceneType(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any other tag is kept as raw unknown data, so re-encoding preserves it.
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
    public PinRequest redact(PinRequest value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested comment, which strips that comment's unknown fields as
      // well, before clearing this message's own unknown fields.
      if (builder.commentInfo != null) builder.commentInfo = LiveCommentInfo.ADAPTER.redact(builder.commentInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
