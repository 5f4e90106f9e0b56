/*
 * An immutable Wire protobuf message that bundles an embedded SubmarineFavoriteItem (tag 1) and
 * Poster (tag 2) with two int32 values (tags 3 and 4) and a bool (tag 5). Every field is an object
 * reference, so null marks an absent field and is skipped when sizing, writing, comparing and
 * printing. The nested adapter writes fields in tag order, decodes them back into a Builder, and
 * redacts by recursing into the two embedded messages. A new field has to be added together to the
 * constructor, newBuilder, equals, hashCode, toString, the Builder and the adapter methods.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SubmarineFavoriteVideoBlockInfo extends Message<SubmarineFavoriteVideoBlockInfo, SubmarineFavoriteVideoBlockInfo.Builder> {
  public static final ProtoAdapter<SubmarineFavoriteVideoBlockInfo> ADAPTER = new ProtoAdapter_SubmarineFavoriteVideoBlockInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Defaults of 0, 0 and false for tags 3 to 5. The constructors store a null field as null and do
   * not substitute these values, so reading code must handle null itself.
   */
  public static final Integer DEFAULT_TOTAL_TIME = 0;

  public static final Integer DEFAULT_VIDEO_TIME = 0;

  public static final Boolean DEFAULT_IS_INVALID_VIDEO = false;

  /**
   * Embedded messages are encoded through their own ADAPTERs as length-delimited fields.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteItem#ADAPTER"
  )
  public final SubmarineFavoriteItem favorite_item;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
  )
  public final com.tencent.qqlive.protocol.pb.Poster poster;

  /**
   * Plain int32: a negative value is written as a ten-byte varint, while 0 to 127 fit in one byte.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer total_time;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer video_time;

  /**
   * Three states in practice: true, false, or null when tag 5 was absent.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_invalid_video;

  public SubmarineFavoriteVideoBlockInfo(SubmarineFavoriteItem favorite_item, com.tencent.qqlive.protocol.pb.Poster poster, Integer total_time, Integer video_time, Boolean is_invalid_video) {
    this(favorite_item, poster, total_time, video_time, is_invalid_video, ByteString.EMPTY);
  }

  /**
   * Fields are stored as given, with no copying or null checks; none of them is a collection, so
   * there is nothing to make immutable.
   */
  public SubmarineFavoriteVideoBlockInfo(SubmarineFavoriteItem favorite_item, com.tencent.qqlive.protocol.pb.Poster poster, Integer total_time, Integer video_time, Boolean is_invalid_video, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.favorite_item = favorite_item;
    this.poster = poster;
    this.total_time = total_time;
    this.video_time = video_time;
    this.is_invalid_video = is_invalid_video;
  }

  @Override
  public Builder newBuilder() {
    // Moves every field plus the unknown bytes into a fresh Builder, so build on an unchanged
    // Builder yields an equal message.
    Builder builder = new Builder();
    builder.favorite_item = favorite_item;
    builder.poster = poster;
    builder.total_time = total_time;
    builder.video_time = video_time;
    builder.is_invalid_video = is_invalid_video;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubmarineFavoriteVideoBlockInfo)) return false;
    SubmarineFavoriteVideoBlockInfo o = (SubmarineFavoriteVideoBlockInfo) other;
    // All five fields go through Internal.equals, so null on both sides counts as equal; differing
    // unknown bytes make the messages unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(favorite_item, o.favorite_item)
        && Internal.equals(poster, o.poster)
        && Internal.equals(total_time, o.total_time)
        && Internal.equals(video_time, o.video_time)
        && Internal.equals(is_invalid_video, o.is_invalid_video);
  }

  @Override
  public int hashCode() {
    // Cached with 0 as the not-computed marker. With unknown-field hash 1, total_time 3 and
    // everything else null: 1*37+0 = 37, 37*37+0 = 1369, 1369*37+3 = 50656, 50656*37+0 = 1874272,
    // 1874272*37+0 = 69348064.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.favorite_item != null ? this.favorite_item.hashCode() : 0);
      result = result * 37 + (this.poster != null ? this.poster.hashCode() : 0);
      result = result * 37 + (this.total_time != null ? this.total_time.hashCode() : 0);
      result = result * 37 + (this.video_time != null ? this.video_time.hashCode() : 0);
      result = result * 37 + (this.is_invalid_video != null ? this.is_invalid_video.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // A field appears only when non-null, and the first ", " is replaced by the class name, so
    // total_time 5 alone prints SubmarineFavoriteVideoBlockInfo{total_time=5}.
    StringBuilder builder = new StringBuilder();
    if (favorite_item != null) builder.append(", favorite_item=").append(favorite_item);
    if (poster != null) builder.append(", poster=").append(poster);
    if (total_time != null) builder.append(", total_time=").append(total_time);
    if (video_time != null) builder.append(", video_time=").append(video_time);
    if (is_invalid_video != null) builder.append(", is_invalid_video=").append(is_invalid_video);
    return builder.replace(0, 2, "SubmarineFavoriteVideoBlockInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SubmarineFavoriteVideoBlockInfo, Builder> {
    public SubmarineFavoriteItem favorite_item;

    public com.tencent.qqlive.protocol.pb.Poster poster;

    public Integer total_time;

    public Integer video_time;

    public Boolean is_invalid_video;

    /**
     * No collections, so nothing needs initialising; every field starts null.
     */
    public Builder() {
    }

    /**
     * Setters store the value as given, null included, and return this for chaining.
     */
    public Builder favorite_item(SubmarineFavoriteItem favorite_item) {
      this.favorite_item = favorite_item;
      return this;
    }

    public Builder poster(com.tencent.qqlive.protocol.pb.Poster poster) {
      this.poster = poster;
      return this;
    }

    public Builder total_time(Integer total_time) {
      this.total_time = total_time;
      return this;
    }

    public Builder video_time(Integer video_time) {
      this.video_time = video_time;
      return this;
    }

    public Builder is_invalid_video(Boolean is_invalid_video) {
      this.is_invalid_video = is_invalid_video;
      return this;
    }

    @Override
    public SubmarineFavoriteVideoBlockInfo build() {
      return new SubmarineFavoriteVideoBlockInfo(favorite_item, poster, total_time, video_time, is_invalid_video, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SubmarineFavoriteVideoBlockInfo extends ProtoAdapter<SubmarineFavoriteVideoBlockInfo> {
    ProtoAdapter_SubmarineFavoriteVideoBlockInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, SubmarineFavoriteVideoBlockInfo.class);
    }

    @Override
    public int encodedSize(SubmarineFavoriteVideoBlockInfo value) {
      // Must match encode exactly. For total_time 150: tag byte (3<<3)|0 = 24, plus varint 150 in
      // two bytes (0x96 0x01), gives 3. is_invalid_video true adds tag byte (5<<3)|0 = 40 and one
      // value byte, 2 more.
      return (value.favorite_item != null ? SubmarineFavoriteItem.ADAPTER.encodedSizeWithTag(1, value.favorite_item) : 0)
          + (value.poster != null ? com.tencent.qqlive.protocol.pb.Poster.ADAPTER.encodedSizeWithTag(2, value.poster) : 0)
          + (value.total_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.total_time) : 0)
          + (value.video_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.video_time) : 0)
          + (value.is_invalid_video != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_invalid_video) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SubmarineFavoriteVideoBlockInfo value) throws IOException {
      // Tag order 1 to 5, then the unknown bytes appended unchanged; null fields write nothing.
      if (value.favorite_item != null) SubmarineFavoriteItem.ADAPTER.encodeWithTag(writer, 1, value.favorite_item);
      if (value.poster != null) com.tencent.qqlive.protocol.pb.Poster.ADAPTER.encodeWithTag(writer, 2, value.poster);
      if (value.total_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.total_time);
      if (value.video_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.video_time);
      if (value.is_invalid_video != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_invalid_video);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SubmarineFavoriteVideoBlockInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag gives -1 at the end of this message. A tag that repeats replaces the
      // earlier value, embedded messages included.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.favorite_item(SubmarineFavoriteItem.ADAPTER.decode(reader)); break;
          case 2: builder.poster(com.tencent.qqlive.protocol.pb.Poster.ADAPTER.decode(reader)); break;
          case 3: builder.total_time(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.video_time(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.is_invalid_video(ProtoAdapter.BOOL.decode(reader)); break;
          // Unknown tags are read with the raw adapter for their encoding and kept for
          // re-encoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the range opened by beginMessage; the token must be the one it returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SubmarineFavoriteVideoBlockInfo redact(SubmarineFavoriteVideoBlockInfo value) {
      Builder builder = value.newBuilder();
      // Redaction is applied recursively to the two embedded messages; the three scalars are kept,
      // and unknown fields are dropped.
      if (builder.favorite_item != null) builder.favorite_item = SubmarineFavoriteItem.ADAPTER.redact(builder.favorite_item);
      if (builder.poster != null) builder.poster = com.tencent.qqlive.protocol.pb.Poster.ADAPTER.redact(builder.poster);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
