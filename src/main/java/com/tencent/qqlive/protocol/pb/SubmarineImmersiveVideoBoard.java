/*
 * A protobuf message on the Wire runtime that combines a VideoBoard, an unsigned 64-bit start
 * time, extra board info, a creator UserInfo, a favourite item and a SubmarineFreeTag. Values are
 * created through the nested Builder or decoded by the nested adapter. The adapter hands each
 * nested field to that type's own ADAPTER for sizing, encoding, decoding and redaction. As in
 * SubmarineFreeTag, unrecognised tags are kept as unknown fields and re-emitted on encode.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteItem;

import java.io.IOException;

import okio.ByteString;

public final class SubmarineImmersiveVideoBoard extends Message<SubmarineImmersiveVideoBoard, SubmarineImmersiveVideoBoard.Builder> {
  public static final ProtoAdapter<SubmarineImmersiveVideoBoard> ADAPTER = new ProtoAdapter_SubmarineImmersiveVideoBoard();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied anywhere here. A null start_time is left out of encoding, while an explicit 0 is
   * written as 2 bytes (tag byte plus a one-byte varint zero).
   */
  public static final Long DEFAULT_START_TIME = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.VideoBoard#ADAPTER"
  )
  public final VideoBoard video_board;

  /**
   * A uint64 held in a signed Long, so values of 2^63 or more show up as negative numbers in Java.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long start_time;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.SubmarineVideoBoardExtraInfo#ADAPTER"
  )
  public final SubmarineVideoBoardExtraInfo extra_info;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER"
  )
  public final UserInfo creator;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteItem#ADAPTER"
  )
  public final SubmarineFavoriteItem favorite_item;

  /**
   * Nested SubmarineFreeTag, encoded as a length-delimited sub-message through that class's
   * ADAPTER.
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.SubmarineFreeTag#ADAPTER"
  )
  public final SubmarineFreeTag free_tag;

  public SubmarineImmersiveVideoBoard(VideoBoard video_board, Long start_time,
      SubmarineVideoBoardExtraInfo extra_info, UserInfo creator,
      SubmarineFavoriteItem favorite_item, SubmarineFreeTag free_tag) {
    // Creates the message with no unknown fields; the full constructor is what build() and
    // decoding use.
    this(video_board, start_time, extra_info, creator, favorite_item, free_tag, ByteString.EMPTY);
  }

  public SubmarineImmersiveVideoBoard(VideoBoard video_board, Long start_time,
      SubmarineVideoBoardExtraInfo extra_info, UserInfo creator,
      SubmarineFavoriteItem favorite_item, SubmarineFreeTag free_tag, ByteString unknownFields) {
    // Every field is stored as given; there is no collection field, so nothing is copied here.
    super(ADAPTER, unknownFields);
    this.video_board = video_board;
    this.start_time = start_time;
    this.extra_info = extra_info;
    this.creator = creator;
    this.favorite_item = favorite_item;
    this.free_tag = free_tag;
  }

  @Override
  public Builder newBuilder() {
    // The new builder shares the same nested message objects, and unknown fields come along so
    // re-encoding keeps them.
    Builder builder = new Builder();
    builder.video_board = video_board;
    builder.start_time = start_time;
    builder.extra_info = extra_info;
    builder.creator = creator;
    builder.favorite_item = favorite_item;
    builder.free_tag = free_tag;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineImmersiveVideoBoard)) return false;
    SubmarineImmersiveVideoBoard o = (SubmarineImmersiveVideoBoard) other;
    // Nested messages are compared through their own equals, so equality covers the whole tree,
    // unknown fields included.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(video_board, o.video_board)
        && Internal.equals(start_time, o.start_time)
        && Internal.equals(extra_info, o.extra_info)
        && Internal.equals(creator, o.creator)
        && Internal.equals(favorite_item, o.favorite_item)
        && Internal.equals(free_tag, o.free_tag);
  }

  @Override
  public int hashCode() {
    // Hashes nested messages recursively and caches the result, with 0 standing for "not
    // computed", which is valid because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (video_board != null ? video_board.hashCode() : 0);
      result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
      result = result * 37 + (extra_info != null ? extra_info.hashCode() : 0);
      result = result * 37 + (creator != null ? creator.hashCode() : 0);
      result = result * 37 + (favorite_item != null ? favorite_item.hashCode() : 0);
      result = result * 37 + (free_tag != null ? free_tag.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Nested values are printed with their own toString, and replace(0, 2, ...) swaps the leading
    // ", " for the type name, so with only start_time 5 the output is
    // "SubmarineImmersiveVideoBoard{start_time=5}".
    StringBuilder builder = new StringBuilder();
    if (video_board != null) builder.append(", video_board=").append(video_board);
    if (start_time != null) builder.append(", start_time=").append(start_time);
    if (extra_info != null) builder.append(", extra_info=").append(extra_info);
    if (creator != null) builder.append(", creator=").append(creator);
    if (favorite_item != null) builder.append(", favorite_item=").append(favorite_item);
    if (free_tag != null) builder.append(", free_tag=").append(free_tag);
    return builder.replace(0, 2, "SubmarineImmersiveVideoBoard{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineImmersiveVideoBoard, Builder> {
    public VideoBoard video_board;

    public Long start_time;

    public SubmarineVideoBoardExtraInfo extra_info;

    public UserInfo creator;

    public SubmarineFavoriteItem favorite_item;

    public SubmarineFreeTag free_tag;

    /**
     * Every field starts null, so calling build() on an untouched builder gives a message that
     * encodes to zero bytes apart from unknown fields.
     */
    public Builder() {
    }

    public Builder video_board(VideoBoard video_board) {
      this.video_board = video_board;
      return this;
    }

    public Builder start_time(Long start_time) {
      this.start_time = start_time;
      return this;
    }

    public Builder extra_info(SubmarineVideoBoardExtraInfo extra_info) {
      this.extra_info = extra_info;
      return this;
    }

    public Builder creator(UserInfo creator) {
      this.creator = creator;
      return this;
    }

    public Builder favorite_item(SubmarineFavoriteItem favorite_item) {
      this.favorite_item = favorite_item;
      return this;
    }

    public Builder free_tag(SubmarineFreeTag free_tag) {
      this.free_tag = free_tag;
      return this;
    }

    @Override
    public SubmarineImmersiveVideoBoard build() {
      // Hands over the unknown fields collected by decode or copied in by newBuilder.
      return new SubmarineImmersiveVideoBoard(video_board, start_time, extra_info, creator, favorite_item, free_tag, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SubmarineImmersiveVideoBoard extends ProtoAdapter<SubmarineImmersiveVideoBoard> {
    public ProtoAdapter_SubmarineImmersiveVideoBoard() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineImmersiveVideoBoard.class);
    }

    @Override
    public int encodedSize(SubmarineImmersiveVideoBoard value) {
      // encodedSizeWithTag on a nested ADAPTER counts the tag, the length prefix and the
      // sub-message body. This sum has to agree with encode, so both skip the same null fields.
      return (value.video_board != null ? VideoBoard.ADAPTER.encodedSizeWithTag(1, value.video_board) : 0)
          + (value.start_time != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.start_time) : 0)
          + (value.extra_info != null ? SubmarineVideoBoardExtraInfo.ADAPTER.encodedSizeWithTag(3, value.extra_info) : 0)
          + (value.creator != null ? UserInfo.ADAPTER.encodedSizeWithTag(4, value.creator) : 0)
          + (value.favorite_item != null ? SubmarineFavoriteItem.ADAPTER.encodedSizeWithTag(5, value.favorite_item) : 0)
          + (value.free_tag != null ? SubmarineFreeTag.ADAPTER.encodedSizeWithTag(6, value.free_tag) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineImmersiveVideoBoard value) throws IOException {
      if (value.video_board != null) VideoBoard.ADAPTER.encodeWithTag(writer, 1, value.video_board);
      if (value.start_time != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.start_time);
      if (value.extra_info != null) SubmarineVideoBoardExtraInfo.ADAPTER.encodeWithTag(writer, 3, value.extra_info);
      if (value.creator != null) UserInfo.ADAPTER.encodeWithTag(writer, 4, value.creator);
      if (value.favorite_item != null) SubmarineFavoriteItem.ADAPTER.encodeWithTag(writer, 5, value.favorite_item);
      if (value.free_tag != null) SubmarineFreeTag.ADAPTER.encodeWithTag(writer, 6, value.free_tag);
      // Unknown fields are written after all known fields, exactly as read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineImmersiveVideoBoard decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs with endMessage below so the reader knows where this sub-message's bytes
      // end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each nested decode reads one length-prefixed sub-message. If the same tag appears
          // again, the setter replaces the earlier value instead of combining them.
          case 1: builder.video_board(VideoBoard.ADAPTER.decode(reader)); break;
          case 2: builder.start_time(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.extra_info(SubmarineVideoBoardExtraInfo.ADAPTER.decode(reader)); break;
          case 4: builder.creator(UserInfo.ADAPTER.decode(reader)); break;
          case 5: builder.favorite_item(SubmarineFavoriteItem.ADAPTER.decode(reader)); break;
          case 6: builder.free_tag(SubmarineFreeTag.ADAPTER.decode(reader)); break;
          default: {
            // Fields with unrecognised tags are read by wire type alone and stored so they are not
            // lost.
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
    public SubmarineImmersiveVideoBoard redact(SubmarineImmersiveVideoBoard value) {
      // Works on a builder copy, so the original message is left untouched. Each non-null nested
      // message is redacted through its own ADAPTER, while start_time, being a plain number, is
      // kept unchanged.
      Builder builder = value.newBuilder();
      if (builder.video_board != null) builder.video_board = VideoBoard.ADAPTER.redact(builder.video_board);
      if (builder.extra_info != null) builder.extra_info = SubmarineVideoBoardExtraInfo.ADAPTER.redact(builder.extra_info);
      if (builder.creator != null) builder.creator = UserInfo.ADAPTER.redact(builder.creator);
      if (builder.favorite_item != null) builder.favorite_item = SubmarineFavoriteItem.ADAPTER.redact(builder.favorite_item);
      if (builder.free_tag != null) builder.free_tag = SubmarineFreeTag.ADAPTER.redact(builder.free_tag);
      // Unknown fields are dropped only at this level; nested messages had theirs handled by their
      // own redact calls above.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
