/*
 * Holds nine optional values as an immutable protobuf message under tags 1 to 9: four strings, a
 * LiveStatus enum, a float, another string, a boolean and an int32. Values reach the message
 * either through the Builder setters and build(), or through
 * ProtoAdapter_VideoPosterFocusLiveInfo.decode, which calls the same setters tag by tag.
 * encodedSize and encode walk the tags in the same order, skip null fields and then append the
 * unknown bytes kept from decoding, so the two methods must stay in step. newBuilder copies a
 * message back into a Builder for making changed copies.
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
 * 视频聚焦海报直播信息
 */
public final class VideoPosterFocusLiveInfo extends Message<VideoPosterFocusLiveInfo, VideoPosterFocusLiveInfo.Builder> {
  public static final ProtoAdapter<VideoPosterFocusLiveInfo> ADAPTER = new ProtoAdapter_VideoPosterFocusLiveInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_VID = "";

  public static final String DEFAULT_PID = "";

  public static final String DEFAULT_CID = "";

  public static final String DEFAULT_STREAMID = "";

  /**
   * This class applies none of the DEFAULT_ constants: a missing tag 5 leaves live_status null,
   * not LIVE_STATUS_UNSPECIFIED, and the same holds for the other fields.
   */
  public static final LiveStatus DEFAULT_LIVE_STATUS = LiveStatus.LIVE_STATUS_UNSPECIFIED;

  public static final Float DEFAULT_STREAM_RATIO = 0F;

  public static final String DEFAULT_LIVE_STATUS_TEXT = "";

  public static final Boolean DEFAULT_VIDEO_AUTO_PLAY = false;

  public static final Integer DEFAULT_AUTO_CAROUSEL_TYPE = 0;

  /**
   * 视频vid
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String vid;

  /**
   * 视频pid
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String pid;

  /**
   * 视频cid
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String cid;

  /**
   * 视频streamId
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String streamId;

  /**
   * 视频直播状态
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.LiveStatus#ADAPTER",
      tag = 5
  )
  public final LiveStatus live_status;

  /**
   * 流长宽比
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      tag = 6
  )
  public final Float stream_ratio;

  /**
   * 直播状态文案
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 7
  )
  public final String live_status_text;

  /**
   * 聚焦海报中的视频是否需自动播放
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 8
  )
  public final Boolean video_auto_play;

  /**
   * 自动轮播类型
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 9
  )
  public final Integer auto_carousel_type;

  /**
   * Starts with no unknown bytes; any of the nine values may be null, and a null value means
   * encode leaves that tag out.
   */
  public VideoPosterFocusLiveInfo(String vid, String pid, String cid, String streamId,
      LiveStatus live_status, Float stream_ratio, String live_status_text,
      Boolean video_auto_play, Integer auto_carousel_type) {
    this(vid, pid, cid, streamId, live_status, stream_ratio, live_status_text, video_auto_play, auto_carousel_type, ByteString.EMPTY);
  }

  public VideoPosterFocusLiveInfo(String vid, String pid, String cid, String streamId,
      LiveStatus live_status, Float stream_ratio, String live_status_text,
      Boolean video_auto_play, Integer auto_carousel_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vid = vid;
    this.pid = pid;
    this.cid = cid;
    this.streamId = streamId;
    this.live_status = live_status;
    this.stream_ratio = stream_ratio;
    this.live_status_text = live_status_text;
    this.video_auto_play = video_auto_play;
    this.auto_carousel_type = auto_carousel_type;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so calling build() on the untouched builder
    // returns a message equal to this one.
    Builder builder = new Builder();
    builder.vid = vid;
    builder.pid = pid;
    builder.cid = cid;
    builder.streamId = streamId;
    builder.live_status = live_status;
    builder.stream_ratio = stream_ratio;
    builder.live_status_text = live_status_text;
    builder.video_auto_play = video_auto_play;
    builder.auto_carousel_type = auto_carousel_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoPosterFocusLiveInfo)) return false;
    VideoPosterFocusLiveInfo o = (VideoPosterFocusLiveInfo) other;
    // Float fields compare with Float.equals, which works on bits, so a NaN ratio equals NaN while
    // 0.0 and -0.0 are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vid, o.vid)
        && Internal.equals(pid, o.pid)
        && Internal.equals(cid, o.cid)
        && Internal.equals(streamId, o.streamId)
        && Internal.equals(live_status, o.live_status)
        && Internal.equals(stream_ratio, o.stream_ratio)
        && Internal.equals(live_status_text, o.live_status_text)
        && Internal.equals(video_auto_play, o.video_auto_play)
        && Internal.equals(auto_carousel_type, o.auto_carousel_type);
  }

  @Override
  public int hashCode() {
    // The hash starts from the unknown bytes and folds in each field as result * 37 + field hash,
    // so the order of these lines fixes the value; it is cached in the inherited hashCode field,
    // and 0 is read as not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (vid != null ? vid.hashCode() : 0);
      result = result * 37 + (pid != null ? pid.hashCode() : 0);
      result = result * 37 + (cid != null ? cid.hashCode() : 0);
      result = result * 37 + (streamId != null ? streamId.hashCode() : 0);
      result = result * 37 + (live_status != null ? live_status.hashCode() : 0);
      // Float.hashCode also works on bits, which keeps it consistent with equals for NaN and
      // signed zero.
      result = result * 37 + (stream_ratio != null ? stream_ratio.hashCode() : 0);
      result = result * 37 + (live_status_text != null ? live_status_text.hashCode() : 0);
      result = result * 37 + (video_auto_play != null ? video_auto_play.hashCode() : 0);
      result = result * 37 + (auto_carousel_type != null ? auto_carousel_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (vid != null) builder.append(", vid=").append(vid);
    if (pid != null) builder.append(", pid=").append(pid);
    if (cid != null) builder.append(", cid=").append(cid);
    if (streamId != null) builder.append(", streamId=").append(streamId);
    if (live_status != null) builder.append(", live_status=").append(live_status);
    if (stream_ratio != null) builder.append(", stream_ratio=").append(stream_ratio);
    if (live_status_text != null) builder.append(", live_status_text=").append(live_status_text);
    if (video_auto_play != null) builder.append(", video_auto_play=").append(video_auto_play);
    if (auto_carousel_type != null) builder.append(", auto_carousel_type=").append(auto_carousel_type);
    // Only non-null fields appear, in tag order, and strings are not quoted; with vid "v1" and
    // video_auto_play true, the text is "VideoPosterFocusLiveInfo{vid=v1, video_auto_play=true}".
    return builder.replace(0, 2, "VideoPosterFocusLiveInfo{").append('}').toString();
  }

  public static final class ProtoAdapter_VideoPosterFocusLiveInfo extends ProtoAdapter<VideoPosterFocusLiveInfo> {
    public ProtoAdapter_VideoPosterFocusLiveInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoPosterFocusLiveInfo.class);
    }

    @Override
    public int encodedSize(VideoPosterFocusLiveInfo value) {
      // Each term must match what encode writes: stream_ratio costs 5 bytes (a tag byte plus fixed
      // 32 bits) and video_auto_play costs 2; auto_carousel_type 300 costs 3 (a tag byte plus two
      // varint bytes), but a negative value costs 11 because INT32 sign-extends to ten varint
      // bytes.
      return (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid) : 0)
          + (value.pid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.pid) : 0)
          + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.cid) : 0)
          + (value.streamId != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.streamId) : 0)
          + (value.live_status != null ? LiveStatus.ADAPTER.encodedSizeWithTag(5, value.live_status) : 0)
          + (value.stream_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(6, value.stream_ratio) : 0)
          + (value.live_status_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.live_status_text) : 0)
          + (value.video_auto_play != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.video_auto_play) : 0)
          + (value.auto_carousel_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.auto_carousel_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoPosterFocusLiveInfo value) throws IOException {
      if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
      if (value.pid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pid);
      if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cid);
      if (value.streamId != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.streamId);
      // The enum goes on the wire as the varint of its getValue() number.
      if (value.live_status != null) LiveStatus.ADAPTER.encodeWithTag(writer, 5, value.live_status);
      if (value.stream_ratio != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 6, value.stream_ratio);
      if (value.live_status_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.live_status_text);
      if (value.video_auto_play != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.video_auto_play);
      if (value.auto_carousel_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.auto_carousel_type);
      // Unknown bytes are written last, so unknown tags that came between known ones on input end
      // up after all of them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoPosterFocusLiveInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Absent tags leave their builder values null, and a tag seen twice keeps only its last
      // value because each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.pid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.streamId(ProtoAdapter.STRING.decode(reader)); break;
          case 5: {
            try {
              // If LiveStatus.ADAPTER throws EnumConstantNotFoundException for a number it has no
              // constant for, the number is kept as a VARINT unknown field under tag 5 instead of
              // failing the whole decode; live_status stays null, but re-encoding writes the
              // number back.
              builder.live_status(LiveStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // FLOAT reads a fixed 32-bit value, matching the 5-byte size counted for tag 6.
          case 6: builder.stream_ratio(ProtoAdapter.FLOAT.decode(reader)); break;
          case 7: builder.live_status_text(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.video_auto_play(ProtoAdapter.BOOL.decode(reader)); break;
          case 9: builder.auto_carousel_type(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // The wire type of an unrecognised tag picks the raw adapter that reads it, and the
            // value is kept so encode can write it back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage takes the token from beginMessage so the reader can restore the bounds of the
      // enclosing data.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VideoPosterFocusLiveInfo redact(VideoPosterFocusLiveInfo value) {
      // Redaction keeps all nine values as they are and only drops the unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * A mutable builder with public fields for the message: every field starts null, and each setter
   * returns this so calls can be chained, as in new
   * Builder().vid("v").video_auto_play(true).build().
   */
  public static final class Builder extends Message.Builder<VideoPosterFocusLiveInfo, Builder> {
    public String vid;

    public String pid;

    public String cid;

    public String streamId;

    public LiveStatus live_status;

    public Float stream_ratio;

    public String live_status_text;

    public Boolean video_auto_play;

    public Integer auto_carousel_type;

    public Builder() {
    }

    /**
     * 视频vid
     */
    public Builder vid(String vid) {
      this.vid = vid;
      return this;
    }

    /**
     * 视频pid
     */
    public Builder pid(String pid) {
      this.pid = pid;
      return this;
    }

    /**
     * 视频cid
     */
    public Builder cid(String cid) {
      this.cid = cid;
      return this;
    }

    /**
     * 视频streamId
     */
    public Builder streamId(String streamId) {
      this.streamId = streamId;
      return this;
    }

    /**
     * 视频直播状态
     */
    public Builder live_status(LiveStatus live_status) {
      this.live_status = live_status;
      return this;
    }

    /**
     * 流长宽比
     */
    public Builder stream_ratio(Float stream_ratio) {
      this.stream_ratio = stream_ratio;
      return this;
    }

    /**
     * 直播状态文案
     */
    public Builder live_status_text(String live_status_text) {
      this.live_status_text = live_status_text;
      return this;
    }

    /**
     * 聚焦海报中的视频是否需自动播放
     */
    public Builder video_auto_play(Boolean video_auto_play) {
      this.video_auto_play = video_auto_play;
      return this;
    }

    /**
     * 自动轮播类型
     */
    public Builder auto_carousel_type(Integer auto_carousel_type) {
      this.auto_carousel_type = auto_carousel_type;
      return this;
    }

    @Override
    public VideoPosterFocusLiveInfo build() {
      // Hands the unknown bytes collected through addUnknownField to the message together with the
      // nine values.
      return new VideoPosterFocusLiveInfo(vid, pid, cid, streamId, live_status, stream_ratio, live_status_text, video_auto_play, auto_carousel_type, super.buildUnknownFields());
    }
  }
}
