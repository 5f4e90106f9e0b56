/*
 * Holds an immutable pair of optional comment strings and converts it to and from protocol buffer
 * bytes through the Wire runtime. Changes go through newBuilder, which copies both fields and any
 * unknown fields into a LiveCommentInfoBuilder whose build returns a new instance. The adapter in
 * ADAPTER writes each non-null field under tags 1 and 2, then appends the preserved unknown bytes.
 * Its decode feeds each tag back through the builder.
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

public final class LiveCommentInfo extends Message<LiveCommentInfo, LiveCommentInfo.LiveCommentInfoBuilder> {
  public static final ProtoAdapter<LiveCommentInfo> ADAPTER = new LiveCommentInfoAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not filled in: a null field stays null and is skipped by encode, while a
   * field holding the default value is still written.
   */
  public static final String DEFAULT_COMMENT_KEY = "";

  public static final String DEFAULT_COMMENT_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String comment_key;

  /**
   * 评论id
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String comment_id;

  public LiveCommentInfo(String comment_key, String comment_id) {
    this(comment_key, comment_id, ByteString.EMPTY);
  }

  /**
   * The unknownFields bytes keep tags this class does not recognize, so a decoded message
   * re-encodes without losing them.
   */
  public LiveCommentInfo(String comment_key, String comment_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.comment_key = comment_key;
    this.comment_id = comment_id;
  }

  @Override
  public LiveCommentInfoBuilder newBuilder() {
    LiveCommentInfoBuilder builder = new LiveCommentInfoBuilder();
    builder.commentKey = comment_key;
    builder.commentId = comment_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveCommentInfo)) return false;
    LiveCommentInfo o = (LiveCommentInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(comment_key, o.comment_key)
        && Internal.equals(comment_id, o.comment_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with zero meaning not yet computed, so a
    // message whose real hash is zero is recomputed on every call. Each step multiplies by 37 and
    // adds the next field's hash, or zero when that field is null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (comment_key != null ? comment_key.hashCode() : 0);
      result = result * 37 + (comment_id != null ? comment_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (comment_key != null) builder.append(", comment_key=").append(comment_key);
    if (comment_id != null) builder.append(", comment_id=").append(comment_id);
    // Every appended part starts with ", ", so replacing the first two characters puts the class
    // name in its place. For example, comment_key "k" alone gives
    // "LiveCommentInfo{comment_key=k}", and with both fields null the result is
    // "LiveCommentInfo{}".
    return builder.replace(0, 2, "LiveCommentInfo{").append('}').toString();
  }

  public static final class LiveCommentInfoBuilder extends Message.Builder<LiveCommentInfo, LiveCommentInfoBuilder> {
    public String commentKey;

    public String commentId;

    public LiveCommentInfoBuilder() {
    }

    public LiveCommentInfoBuilder setCommentKey(String comment_key) {
      this.commentKey = comment_key;
      return this;
    }

    /**
     * 评论id
     */
    public LiveCommentInfoBuilder setCommentId(String comment_id) {
      this.commentId = comment_id;
      return this;
    }

    @Override
    public LiveCommentInfo build() {
      return new LiveCommentInfo(commentKey, commentId, super.buildUnknownFields());
    }
  }

  public static final class LiveCommentInfoAdapter extends ProtoAdapter<LiveCommentInfo> {
    public LiveCommentInfoAdapter() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveCommentInfo.class);
    }

    @Override
    public int encodedSize(LiveCommentInfo value) {
      // Each set string costs a tag byte, a varint length and its UTF-8 bytes, so comment_key
      // "abc" adds 1 + 1 + 3 = 5. This total must match what encode writes.
      return (value.comment_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.comment_key) : 0)
          + (value.comment_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.comment_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveCommentInfo value) throws IOException {
      if (value.comment_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.comment_key);
      if (value.comment_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.comment_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveCommentInfo decode(ProtoReader reader) throws IOException {
      LiveCommentInfoBuilder builder = new LiveCommentInfoBuilder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bounds opened by beginMessage are reached. If a tag repeats,
      // the setter lets the later value replace the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.setCommentKey(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.setCommentId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire type and kept, and
            // encode appends them after the known fields.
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
    public LiveCommentInfo redact(LiveCommentInfo value) {
      LiveCommentInfoBuilder builder = value.newBuilder();
      // Redaction here only drops unknown fields; both strings are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
