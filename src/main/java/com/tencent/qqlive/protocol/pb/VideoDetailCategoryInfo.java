/*
 * Holds one protobuf message with a video category enum under tag 1 and a nested data-key message
 * under tag 2, plus a Builder and a Wire ProtoAdapter. Decoding reads tags into a fresh Builder
 * and then builds an immutable instance. Encoding writes each non-null field in tag order, then
 * appends the unknown-field bytes kept from decoding, so unrecognised data survives a
 * decode/encode round trip. The hash is computed lazily and cached in the inherited hashCode
 * field.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 视频播放的类型信息
 */
public final class VideoDetailCategoryInfo extends Message<VideoDetailCategoryInfo, VideoDetailCategoryInfo.Builder> {
  public static final ProtoAdapter<VideoDetailCategoryInfo> ADAPTER = new ProtoAdapter_VideoDetailCategoryInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructor nor the Builder applies this default: an unset video_category stays
   * null, so readers must substitute it themselves.
   */
  public static final VideoDetailCategoryType DEFAULT_VIDEO_CATEGORY = VideoDetailCategoryType.VIDEO_DETAIL_CATEGORY_TYPE_UNSPECIFIED;

  /**
   * 视频的播放类型
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.VideoDetailCategoryType#ADAPTER"
  )
  public final VideoDetailCategoryType video_category;

  /**
   * 详情流数据键信息
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.DetailFlowDataKeyInfo#ADAPTER"
  )
  public final DetailFlowDataKeyInfo data_key_info;

  public VideoDetailCategoryInfo(VideoDetailCategoryType video_category,
      DetailFlowDataKeyInfo data_key_info) {
    // Passing ByteString.EMPTY means an instance built this way carries no unknown fields.
    this(video_category, data_key_info, ByteString.EMPTY);
  }

  public VideoDetailCategoryInfo(VideoDetailCategoryType video_category,
      DetailFlowDataKeyInfo data_key_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.video_category = video_category;
    this.data_key_info = data_key_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.video_category = video_category;
    builder.data_key_info = data_key_info;
    // Copying the unknown fields lets a message rebuilt from this builder re-encode data this
    // version of the schema does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoDetailCategoryInfo)) return false;
    VideoDetailCategoryInfo o = (VideoDetailCategoryInfo) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(video_category, o.video_category)
        && Internal.equals(data_key_info, o.data_key_info);
  }

  @Override
  public int hashCode() {
    // Zero marks "not yet computed"; a message whose real hash is 0 just recomputes it on each
    // call, which is still correct.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (video_category != null ? video_category.hashCode() : 0);
      result = result * 37 + (data_key_info != null ? data_key_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (video_category != null) builder.append(", video_category=").append(video_category);
    if (data_key_info != null) builder.append(", data_key_info=").append(data_key_info);
    // Each present field adds a leading ", ", and replace(0, 2, …) swaps the first one for the
    // class name. With only video_category set: ", video_category=X" becomes
    // "VideoDetailCategoryInfo{video_category=X}"; with nothing set the result is
    // "VideoDetailCategoryInfo{}".
    return builder.replace(0, 2, "VideoDetailCategoryInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VideoDetailCategoryInfo, Builder> {
    public VideoDetailCategoryType video_category;

    public DetailFlowDataKeyInfo data_key_info;

    public Builder() {
    }

    /**
     * 视频的播放类型
     */
    public Builder video_category(VideoDetailCategoryType video_category) {
      this.video_category = video_category;
      return this;
    }

    /**
     * 详情流数据键信息
     */
    public Builder data_key_info(DetailFlowDataKeyInfo data_key_info) {
      this.data_key_info = data_key_info;
      return this;
    }

    @Override
    public VideoDetailCategoryInfo build() {
      return new VideoDetailCategoryInfo(video_category, data_key_info, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_VideoDetailCategoryInfo extends ProtoAdapter<VideoDetailCategoryInfo> {
    public ProtoAdapter_VideoDetailCategoryInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoDetailCategoryInfo.class);
    }

    @Override
    public int encodedSize(VideoDetailCategoryInfo value) {
      // Null fields add zero bytes, matching encode, which skips them; the size and the written
      // bytes must agree for a length prefix to be correct.
      return (value.video_category != null ? VideoDetailCategoryType.ADAPTER.encodedSizeWithTag(1, value.video_category) : 0)
          + (value.data_key_info != null ? DetailFlowDataKeyInfo.ADAPTER.encodedSizeWithTag(2, value.data_key_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoDetailCategoryInfo value) throws IOException {
      if (value.video_category != null) VideoDetailCategoryType.ADAPTER.encodeWithTag(writer, 1, value.video_category);
      if (value.data_key_info != null) DetailFlowDataKeyInfo.ADAPTER.encodeWithTag(writer, 2, value.data_key_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoDetailCategoryInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bounds are reached, ending the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.video_category(VideoDetailCategoryType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no matching constant is kept as an unknown varint under tag 1 rather
              // than dropped, and video_category is left unchanged. For example, a wire value of 7
              // is stored as unknown field (1, VARINT, 7).
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            // A second tag 2 overwrites the first through the setter, so the last occurrence wins.
            builder.data_key_info(DetailFlowDataKeyInfo.ADAPTER.decode(reader));
            break;
          }
          default: {
            // Any other tag is read raw by its wire encoding and kept, so it is written back out
            // by encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage; the token must be the one that call returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VideoDetailCategoryInfo redact(VideoDetailCategoryInfo value) {
      Builder builder = value.newBuilder();
      // Only the nested message has content to redact; the enum is kept as is, and unknown fields
      // are dropped because their contents cannot be inspected.
      if (builder.data_key_info != null) builder.data_key_info = DetailFlowDataKeyInfo.ADAPTER.redact(builder.data_key_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
