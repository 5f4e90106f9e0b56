/*
 * Carries a flat record of per-video attributes (two id strings, skip lengths, many flags, sizes,
 * two enums and one nested interaction message) as an immutable protobuf message on the Wire
 * runtime. It comes with a mutable Builder for construction and a ProtoAdapter for the wire
 * format. Data enters in one of two ways: through Builder setters followed by build(), or through
 * ProtoAdapter_VideoItemBaseInfo.decode, which reads tagged fields into a Builder. encode and
 * encodedSize walk the same fields in tag order to write them out. Every field is nullable, and
 * null means absent: it is skipped by encoding, sizing, hashing and printing. Tags the decoder has
 * no case for, and enum numbers the enum adapters reject, are kept as unknown fields and written
 * back after the known fields.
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
 * Instances are immutable after construction. Every field is final, and hashCode caches its result
 * in the inherited hashCode field.
 */
public final class VideoItemBaseInfo extends Message<VideoItemBaseInfo, VideoItemBaseInfo.Builder> {
  /**
   * The single shared adapter for the wire format. Because it is a static initializer, it exists
   * before any instance is built, which lets the constructor pass it to super.
   */
  public static final ProtoAdapter<VideoItemBaseInfo> ADAPTER = new ProtoAdapter_VideoItemBaseInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants hold a zero value for each field, but neither the constructor nor
   * build() substitutes them. A field that is never set stays null and is left out of encoding.
   * Code reading a field must therefore handle null itself, and may fall back on the matching
   * constant.
   */
  public static final String DEFAULT_VID = "";

  public static final String DEFAULT_CID = "";

  public static final Integer DEFAULT_SKIP_START = 0;

  public static final Integer DEFAULT_SKIP_END = 0;

  public static final Boolean DEFAULT_IS_TRAITOR = false;

  public static final Integer DEFAULT_VIDEO_TYPE = 0;

  public static final Boolean DEFAULT_IS_VIDEO_OVERVIEW = false;

  /**
   * A zero ratio. stream_ratio itself stays null, not 0f, when tag 8 is absent from decoded input.
   */
  public static final Float DEFAULT_STREAM_RATIO = 0f;

  /**
   * The named UNSPECIFIED constant. If decode meets a cast_policy number that the enum adapter
   * rejects, the field stays null rather than becoming this constant.
   */
  public static final VideoCastPolicy DEFAULT_CAST_POLICY = VideoCastPolicy.VIDEO_CAST_POLICY_UNSPECIFIED;

  public static final Boolean DEFAULT_IS_NO_STORE_WATCH_HISTORY = false;

  public static final Long DEFAULT_VIDEO_FILE_SIZE = 0L;

  public static final Long DEFAULT_AUDIO_FILE_SIZE = 0L;

  public static final Boolean DEFAULT_FORBID_VIDEO_INTERACT = false;

  public static final Boolean DEFAULT_FORBID_INTERACT_PLAY = false;

  public static final Boolean DEFAULT_IS_INTERACT_PLAY = false;

  public static final Boolean DEFAULT_IS_VR = false;

  public static final Boolean DEFAULT_IS_AI_INTERACT_PLAY = false;

  public static final Boolean DEFAULT_IS_PRIZE_VIDEO = false;

  public static final Boolean DEFAULT_IS_HIDDEN_VOICE_SUBTITLE = false;

  public static final Long DEFAULT_UPLOAD_TIME = 0L;

  public static final String DEFAULT_UPLOAD_IP_AREA = "";

  /**
   * The same rule as DEFAULT_CAST_POLICY applies: an unmappable play_type number leaves the field
   * null, not set to this value.
   */
  public static final VideoPlayType DEFAULT_PLAY_TYPE = VideoPlayType.VIDEO_PLAY_TYPE_UNSPECIFIED;

  /**
   * Tag 1, a length-prefixed string. Like every field here it may be null, which means absent.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vid;

  /**
   * Tag 2, a length-prefixed string, encoded right after vid.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cid;

  /**
   * 跳过开头，长度
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer skip_start;

  /**
   * 跳过结尾，长度
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer skip_end;

  /**
   * 是否叛逆期
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_traitor;

  /**
   * Tag 6 is a plain INT32 rather than an enum. Any number therefore decodes into this field and
   * never falls into the unknown fields.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer video_type;

  /**
   * 是否是专区预览视频
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_video_overview;

  /**
   * Tag 8 is a FLOAT, so it always encodes as a fixed four-byte value after a one-byte key: five
   * bytes in total, whatever the number.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float stream_ratio;

  /**
   * 检查是否允许投屏的policy字段
   */
  @WireField(
      tag = 9,
      adapter = "com.tencent.qqlive.protocol.pb.VideoCastPolicy#ADAPTER"
  )
  public final VideoCastPolicy cast_policy;

  /**
   * 是否不支持记录播放历史
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_no_store_watch_history;

  /**
   * 视频文件大小
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long video_file_size;

  /**
   * 音频文件大小
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long audio_file_size;

  /**
   * 是否禁止发送视频互动请求
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean forbid_video_interact;

  /**
   * 是否禁止发送剧情互动请求
   */
  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean forbid_interact_play;

  /**
   * 是否是剧情互动视频
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_interact_play;

  /**
   * 互动信息
   */
  @WireField(
      tag = 17,
      adapter = "com.tencent.qqlive.protocol.pb.VideoDetailInteractInfo#ADAPTER"
  )
  public final VideoDetailInteractInfo interact_info;

  /**
   * 是否是VR视频
   */
  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_vr;

  /**
   * 是否是ai剧情分支互动视频
   */
  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_ai_interact_play;

  /**
   * 是否是创作者激励视频
   */
  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_prize_video;

  /**
   * 是否隐藏人声字幕
   */
  @WireField(
      tag = 21,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_hidden_voice_subtitle;

  /**
   * Tag 22, an INT64. Its key takes two bytes, because keys for tags from 16 upward no longer fit
   * a one-byte varint.
   */
  @WireField(
      tag = 22,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long upload_time;

  /**
   * Tag 23, a length-prefixed string with a two-byte key.
   */
  @WireField(
      tag = 23,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String upload_ip_area;

  /**
   * Tag 24, an enum. decode keeps numbers that VideoPlayType.ADAPTER cannot map as unknown fields,
   * and leaves this field null.
   */
  @WireField(
      tag = 24,
      adapter = "com.tencent.qqlive.protocol.pb.VideoPlayType#ADAPTER"
  )
  public final VideoPlayType play_type;

  /**
   * Convenience constructor for messages with no unknown fields. It delegates with
   * ByteString.EMPTY as the unknown-field bytes.
   */
  public VideoItemBaseInfo(String vid, String cid, Integer skip_start, Integer skip_end,
      Boolean is_traitor, Integer video_type, Boolean is_video_overview, Float stream_ratio,
      VideoCastPolicy cast_policy, Boolean is_no_store_watch_history, Long video_file_size,
      Long audio_file_size, Boolean forbid_video_interact, Boolean forbid_interact_play,
      Boolean is_interact_play, VideoDetailInteractInfo interact_info, Boolean is_vr,
      Boolean is_ai_interact_play, Boolean is_prize_video, Boolean is_hidden_voice_subtitle,
      Long upload_time, String upload_ip_area, VideoPlayType play_type) {
    this(vid, cid, skip_start, skip_end, is_traitor, video_type, is_video_overview, stream_ratio, cast_policy, is_no_store_watch_history, video_file_size, audio_file_size, forbid_video_interact, forbid_interact_play, is_interact_play, interact_info, is_vr, is_ai_interact_play, is_prize_video, is_hidden_voice_subtitle, upload_time, upload_ip_area, play_type, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given, nulls included, with no defaulting or validation. The
   * unknownFields bytes go to Message; encode appends them verbatim, and encodedSize counts them.
   */
  public VideoItemBaseInfo(String vid, String cid, Integer skip_start, Integer skip_end,
      Boolean is_traitor, Integer video_type, Boolean is_video_overview, Float stream_ratio,
      VideoCastPolicy cast_policy, Boolean is_no_store_watch_history, Long video_file_size,
      Long audio_file_size, Boolean forbid_video_interact, Boolean forbid_interact_play,
      Boolean is_interact_play, VideoDetailInteractInfo interact_info, Boolean is_vr,
      Boolean is_ai_interact_play, Boolean is_prize_video, Boolean is_hidden_voice_subtitle,
      Long upload_time, String upload_ip_area, VideoPlayType play_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.vid = vid;
    this.cid = cid;
    this.skip_start = skip_start;
    this.skip_end = skip_end;
    this.is_traitor = is_traitor;
    this.video_type = video_type;
    this.is_video_overview = is_video_overview;
    this.stream_ratio = stream_ratio;
    this.cast_policy = cast_policy;
    this.is_no_store_watch_history = is_no_store_watch_history;
    this.video_file_size = video_file_size;
    this.audio_file_size = audio_file_size;
    this.forbid_video_interact = forbid_video_interact;
    this.forbid_interact_play = forbid_interact_play;
    this.is_interact_play = is_interact_play;
    this.interact_info = interact_info;
    this.is_vr = is_vr;
    this.is_ai_interact_play = is_ai_interact_play;
    this.is_prize_video = is_prize_video;
    this.is_hidden_voice_subtitle = is_hidden_voice_subtitle;
    this.upload_time = upload_time;
    this.upload_ip_area = upload_ip_area;
    this.play_type = play_type;
  }

  /**
   * Copies every field and the unknown fields into a fresh Builder. Changing that Builder and
   * calling build() yields a new message and leaves this one untouched. redact depends on this
   * copy.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.vid = vid;
    builder.cid = cid;
    builder.skip_start = skip_start;
    builder.skip_end = skip_end;
    builder.is_traitor = is_traitor;
    builder.video_type = video_type;
    builder.is_video_overview = is_video_overview;
    builder.stream_ratio = stream_ratio;
    builder.cast_policy = cast_policy;
    builder.is_no_store_watch_history = is_no_store_watch_history;
    builder.video_file_size = video_file_size;
    builder.audio_file_size = audio_file_size;
    builder.forbid_video_interact = forbid_video_interact;
    builder.forbid_interact_play = forbid_interact_play;
    builder.is_interact_play = is_interact_play;
    builder.interact_info = interact_info;
    builder.is_vr = is_vr;
    builder.is_ai_interact_play = is_ai_interact_play;
    builder.is_prize_video = is_prize_video;
    builder.is_hidden_voice_subtitle = is_hidden_voice_subtitle;
    builder.upload_time = upload_time;
    builder.upload_ip_area = upload_ip_area;
    builder.play_type = play_type;
    // Without this step, unknown fields would be lost on a newBuilder().build() round trip.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only when their unknown-field bytes and all 23 fields match, each
   * compared null-safely. A null field does not equal the same field set to its default. For
   * example, skip_start null and skip_start 0 make two messages unequal, even though both read as
   * zero.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoItemBaseInfo)) return false;
    VideoItemBaseInfo o = (VideoItemBaseInfo) other;
    // Unknown fields are compared as raw byte content. The same extra fields written in a
    // different order therefore make the messages unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(vid, o.vid)
        && Internal.equals(cid, o.cid)
        && Internal.equals(skip_start, o.skip_start)
        && Internal.equals(skip_end, o.skip_end)
        && Internal.equals(is_traitor, o.is_traitor)
        && Internal.equals(video_type, o.video_type)
        && Internal.equals(is_video_overview, o.is_video_overview)
        && Internal.equals(stream_ratio, o.stream_ratio)
        && Internal.equals(cast_policy, o.cast_policy)
        && Internal.equals(is_no_store_watch_history, o.is_no_store_watch_history)
        && Internal.equals(video_file_size, o.video_file_size)
        && Internal.equals(audio_file_size, o.audio_file_size)
        && Internal.equals(forbid_video_interact, o.forbid_video_interact)
        && Internal.equals(forbid_interact_play, o.forbid_interact_play)
        && Internal.equals(is_interact_play, o.is_interact_play)
        && Internal.equals(interact_info, o.interact_info)
        && Internal.equals(is_vr, o.is_vr)
        && Internal.equals(is_ai_interact_play, o.is_ai_interact_play)
        && Internal.equals(is_prize_video, o.is_prize_video)
        && Internal.equals(is_hidden_voice_subtitle, o.is_hidden_voice_subtitle)
        && Internal.equals(upload_time, o.upload_time)
        && Internal.equals(upload_ip_area, o.upload_ip_area)
        && Internal.equals(play_type, o.play_type);
  }

  /**
   * Builds a polynomial with multiplier 37: it starts from the unknown-field hash, then folds in
   * each field's hash, counting null as 0. The result is cached in the inherited hashCode field,
   * and the final fields keep that cache valid.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    // 0 marks the hash as not yet computed. A message whose hash truly works out to 0 is
    // recomputed on every call and gets the same answer. Concurrent callers may both compute it,
    // but they store the same value.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Example: with unknown-field hash u and only vid set, the result after this line is u*37 +
      // vid.hashCode(). Each of the 22 null fields that follow then multiplies it by 37 and adds
      // 0. Int overflow wraps silently.
      result = result * 37 + (vid != null ? vid.hashCode() : 0);
      result = result * 37 + (cid != null ? cid.hashCode() : 0);
      result = result * 37 + (skip_start != null ? skip_start.hashCode() : 0);
      result = result * 37 + (skip_end != null ? skip_end.hashCode() : 0);
      result = result * 37 + (is_traitor != null ? is_traitor.hashCode() : 0);
      result = result * 37 + (video_type != null ? video_type.hashCode() : 0);
      result = result * 37 + (is_video_overview != null ? is_video_overview.hashCode() : 0);
      result = result * 37 + (stream_ratio != null ? stream_ratio.hashCode() : 0);
      result = result * 37 + (cast_policy != null ? cast_policy.hashCode() : 0);
      result = result * 37 + (is_no_store_watch_history != null ? is_no_store_watch_history.hashCode() : 0);
      result = result * 37 + (video_file_size != null ? video_file_size.hashCode() : 0);
      result = result * 37 + (audio_file_size != null ? audio_file_size.hashCode() : 0);
      result = result * 37 + (forbid_video_interact != null ? forbid_video_interact.hashCode() : 0);
      result = result * 37 + (forbid_interact_play != null ? forbid_interact_play.hashCode() : 0);
      result = result * 37 + (is_interact_play != null ? is_interact_play.hashCode() : 0);
      result = result * 37 + (interact_info != null ? interact_info.hashCode() : 0);
      result = result * 37 + (is_vr != null ? is_vr.hashCode() : 0);
      result = result * 37 + (is_ai_interact_play != null ? is_ai_interact_play.hashCode() : 0);
      result = result * 37 + (is_prize_video != null ? is_prize_video.hashCode() : 0);
      result = result * 37 + (is_hidden_voice_subtitle != null ? is_hidden_voice_subtitle.hashCode() : 0);
      result = result * 37 + (upload_time != null ? upload_time.hashCode() : 0);
      result = result * 37 + (upload_ip_area != null ? upload_ip_area.hashCode() : 0);
      result = result * 37 + (play_type != null ? play_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Lists only non-null fields, in tag order. Unknown fields are never printed.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Values are appended unquoted and unescaped, so a string containing ", " looks the same as a
    // field separator.
    if (vid != null) builder.append(", vid=").append(vid);
    if (cid != null) builder.append(", cid=").append(cid);
    if (skip_start != null) builder.append(", skip_start=").append(skip_start);
    if (skip_end != null) builder.append(", skip_end=").append(skip_end);
    if (is_traitor != null) builder.append(", is_traitor=").append(is_traitor);
    if (video_type != null) builder.append(", video_type=").append(video_type);
    if (is_video_overview != null) builder.append(", is_video_overview=").append(is_video_overview);
    if (stream_ratio != null) builder.append(", stream_ratio=").append(stream_ratio);
    if (cast_policy != null) builder.append(", cast_policy=").append(cast_policy);
    if (is_no_store_watch_history != null) builder.append(", is_no_store_watch_history=").append(is_no_store_watch_history);
    if (video_file_size != null) builder.append(", video_file_size=").append(video_file_size);
    if (audio_file_size != null) builder.append(", audio_file_size=").append(audio_file_size);
    if (forbid_video_interact != null) builder.append(", forbid_video_interact=").append(forbid_video_interact);
    if (forbid_interact_play != null) builder.append(", forbid_interact_play=").append(forbid_interact_play);
    if (is_interact_play != null) builder.append(", is_interact_play=").append(is_interact_play);
    if (interact_info != null) builder.append(", interact_info=").append(interact_info);
    if (is_vr != null) builder.append(", is_vr=").append(is_vr);
    if (is_ai_interact_play != null) builder.append(", is_ai_interact_play=").append(is_ai_interact_play);
    if (is_prize_video != null) builder.append(", is_prize_video=").append(is_prize_video);
    if (is_hidden_voice_subtitle != null) builder.append(", is_hidden_voice_subtitle=").append(is_hidden_voice_subtitle);
    if (upload_time != null) builder.append(", upload_time=").append(upload_time);
    if (upload_ip_area != null) builder.append(", upload_ip_area=").append(upload_ip_area);
    if (play_type != null) builder.append(", play_type=").append(play_type);
    // Each present field was appended with a leading ", ". Replacing characters 0 to 2 swaps the
    // first separator for the class-name prefix, so ", vid=a, skip_start=5" becomes
    // "VideoItemBaseInfo{vid=a, skip_start=5}". When every field is null the buffer is empty;
    // replace clamps its end to the length, and the result is "VideoItemBaseInfo{}".
    return builder.replace(0, 2, "VideoItemBaseInfo{").append('}').toString();
  }

  /**
   * Mutable, unsynchronized accumulator. Its fields are public and are also reachable through
   * chainable setters, which store the argument as given and return this. build() can be called
   * any number of times, and each call creates a new message from the current values.
   */
  public static final class Builder extends Message.Builder<VideoItemBaseInfo, Builder> {
    /**
     * Builder fields mirror the message fields one to one and start null. A field never set
     * produces a null (absent) field in the built message.
     */
    public String vid;

    public String cid;

    /**
     * 跳过开头，长度
     */
    public Integer skip_start;

    /**
     * 跳过结尾，长度
     */
    public Integer skip_end;

    /**
     * 是否叛逆期
     */
    public Boolean is_traitor;

    /**
     * Takes any int, including negatives. A negative value costs ten varint bytes on the wire.
     */
    public Integer video_type;

    /**
     * 是否是专区预览视频
     */
    public Boolean is_video_overview;

    public Float stream_ratio;

    /**
     * 检查是否允许投屏的policy字段
     */
    public VideoCastPolicy cast_policy;

    /**
     * 是否不支持记录播放历史
     */
    public Boolean is_no_store_watch_history;

    /**
     * 视频文件大小
     */
    public Long video_file_size;

    /**
     * 音频文件大小
     */
    public Long audio_file_size;

    /**
     * 是否禁止发送视频互动请求
     */
    public Boolean forbid_video_interact;

    /**
     * 是否禁止发送剧情互动请求
     */
    public Boolean forbid_interact_play;

    /**
     * 是否是剧情互动视频
     */
    public Boolean is_interact_play;

    /**
     * 互动信息
     */
    public VideoDetailInteractInfo interact_info;

    /**
     * 是否是VR视频
     */
    public Boolean is_vr;

    /**
     * 是否是ai剧情分支互动视频
     */
    public Boolean is_ai_interact_play;

    /**
     * 是否是创作者激励视频
     */
    public Boolean is_prize_video;

    /**
     * 是否隐藏人声字幕
     */
    public Boolean is_hidden_voice_subtitle;

    public Long upload_time;

    public String upload_ip_area;

    public VideoPlayType play_type;

    /**
     * Starts with every field null and no unknown fields.
     */
    public Builder() {
    }

    /**
     * Setters do not validate. decode calls them once per occurrence of a tag, so when a tag
     * repeats, the last value wins.
     */
    public Builder vid(String vid) {
      this.vid = vid;
      return this;
    }

    public Builder cid(String cid) {
      this.cid = cid;
      return this;
    }

    /**
     * 跳过开头，长度
     */
    public Builder skip_start(Integer skip_start) {
      this.skip_start = skip_start;
      return this;
    }

    /**
     * 跳过结尾，长度
     */
    public Builder skip_end(Integer skip_end) {
      this.skip_end = skip_end;
      return this;
    }

    /**
     * 是否叛逆期
     */
    public Builder is_traitor(Boolean is_traitor) {
      this.is_traitor = is_traitor;
      return this;
    }

    public Builder video_type(Integer video_type) {
      this.video_type = video_type;
      return this;
    }

    /**
     * 是否是专区预览视频
     */
    public Builder is_video_overview(Boolean is_video_overview) {
      this.is_video_overview = is_video_overview;
      return this;
    }

    /**
     * Accepts NaN and infinities unchanged. They are written as their four raw float bytes.
     */
    public Builder stream_ratio(Float stream_ratio) {
      this.stream_ratio = stream_ratio;
      return this;
    }

    /**
     * 检查是否允许投屏的policy字段
     */
    public Builder cast_policy(VideoCastPolicy cast_policy) {
      this.cast_policy = cast_policy;
      return this;
    }

    /**
     * 是否不支持记录播放历史
     */
    public Builder is_no_store_watch_history(Boolean is_no_store_watch_history) {
      this.is_no_store_watch_history = is_no_store_watch_history;
      return this;
    }

    /**
     * 视频文件大小
     */
    public Builder video_file_size(Long video_file_size) {
      this.video_file_size = video_file_size;
      return this;
    }

    /**
     * 音频文件大小
     */
    public Builder audio_file_size(Long audio_file_size) {
      this.audio_file_size = audio_file_size;
      return this;
    }

    /**
     * 是否禁止发送视频互动请求
     */
    public Builder forbid_video_interact(Boolean forbid_video_interact) {
      this.forbid_video_interact = forbid_video_interact;
      return this;
    }

    /**
     * 是否禁止发送剧情互动请求
     */
    public Builder forbid_interact_play(Boolean forbid_interact_play) {
      this.forbid_interact_play = forbid_interact_play;
      return this;
    }

    /**
     * 是否是剧情互动视频
     */
    public Builder is_interact_play(Boolean is_interact_play) {
      this.is_interact_play = is_interact_play;
      return this;
    }

    /**
     * 互动信息
     */
    public Builder interact_info(VideoDetailInteractInfo interact_info) {
      // Replaces any earlier nested message instead of merging with it. If tag 17 appears twice in
      // decoded input, only the second occurrence survives.
      this.interact_info = interact_info;
      return this;
    }

    /**
     * 是否是VR视频
     */
    public Builder is_vr(Boolean is_vr) {
      this.is_vr = is_vr;
      return this;
    }

    /**
     * 是否是ai剧情分支互动视频
     */
    public Builder is_ai_interact_play(Boolean is_ai_interact_play) {
      this.is_ai_interact_play = is_ai_interact_play;
      return this;
    }

    /**
     * 是否是创作者激励视频
     */
    public Builder is_prize_video(Boolean is_prize_video) {
      this.is_prize_video = is_prize_video;
      return this;
    }

    /**
     * 是否隐藏人声字幕
     */
    public Builder is_hidden_voice_subtitle(Boolean is_hidden_voice_subtitle) {
      this.is_hidden_voice_subtitle = is_hidden_voice_subtitle;
      return this;
    }

    public Builder upload_time(Long upload_time) {
      this.upload_time = upload_time;
      return this;
    }

    public Builder upload_ip_area(String upload_ip_area) {
      this.upload_ip_area = upload_ip_area;
      return this;
    }

    public Builder play_type(VideoPlayType play_type) {
      this.play_type = play_type;
      return this;
    }

    /**
     * Passes the current field values, plus super.buildUnknownFields(), into the full constructor.
     * buildUnknownFields gathers whatever addUnknownField and addUnknownFields stored during
     * decode or newBuilder.
     */
    @Override
    public VideoItemBaseInfo build() {
      return new VideoItemBaseInfo(vid, cid, skip_start, skip_end, is_traitor, video_type, is_video_overview, stream_ratio, cast_policy, is_no_store_watch_history, video_file_size, audio_file_size, forbid_video_interact, forbid_interact_play, is_interact_play, interact_info, is_vr, is_ai_interact_play, is_prize_video, is_hidden_voice_subtitle, upload_time, upload_ip_area, play_type, super.buildUnknownFields());
    }
  }

  /**
   * Translates between VideoItemBaseInfo and protobuf bytes. LENGTH_DELIMITED means that a nested
   * copy of this message is written as key, byte length, then body. encodedSize must therefore
   * match encode byte for byte, or the length prefix would be wrong.
   */
  public static final class ProtoAdapter_VideoItemBaseInfo extends ProtoAdapter<VideoItemBaseInfo> {
    public ProtoAdapter_VideoItemBaseInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoItemBaseInfo.class);
    }

    /**
     * Sums the key-plus-value size of each non-null field and the unknown-field byte count, in the
     * same order as encode. Worked sizes: vid "ab" takes 4 bytes (key, length 2, two bytes of
     * data), and skip_start 5 takes 2. skip_start -1 takes 11, because a negative INT32 is
     * sign-extended to a ten-byte varint. is_vr true takes 3, because tag 18 needs a two-byte key.
     */
    @Override
    public int encodedSize(VideoItemBaseInfo value) {
      return (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid) : 0)
          + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cid) : 0)
          + (value.skip_start != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.skip_start) : 0)
          + (value.skip_end != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.skip_end) : 0)
          + (value.is_traitor != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_traitor) : 0)
          + (value.video_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.video_type) : 0)
          + (value.is_video_overview != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_video_overview) : 0)
          + (value.stream_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(8, value.stream_ratio) : 0)
          + (value.cast_policy != null ? VideoCastPolicy.ADAPTER.encodedSizeWithTag(9, value.cast_policy) : 0)
          + (value.is_no_store_watch_history != null ? ProtoAdapter.BOOL.encodedSizeWithTag(10, value.is_no_store_watch_history) : 0)
          + (value.video_file_size != null ? ProtoAdapter.INT64.encodedSizeWithTag(11, value.video_file_size) : 0)
          + (value.audio_file_size != null ? ProtoAdapter.INT64.encodedSizeWithTag(12, value.audio_file_size) : 0)
          + (value.forbid_video_interact != null ? ProtoAdapter.BOOL.encodedSizeWithTag(14, value.forbid_video_interact) : 0)
          + (value.forbid_interact_play != null ? ProtoAdapter.BOOL.encodedSizeWithTag(15, value.forbid_interact_play) : 0)
          + (value.is_interact_play != null ? ProtoAdapter.BOOL.encodedSizeWithTag(16, value.is_interact_play) : 0)
          + (value.interact_info != null ? VideoDetailInteractInfo.ADAPTER.encodedSizeWithTag(17, value.interact_info) : 0)
          + (value.is_vr != null ? ProtoAdapter.BOOL.encodedSizeWithTag(18, value.is_vr) : 0)
          + (value.is_ai_interact_play != null ? ProtoAdapter.BOOL.encodedSizeWithTag(19, value.is_ai_interact_play) : 0)
          + (value.is_prize_video != null ? ProtoAdapter.BOOL.encodedSizeWithTag(20, value.is_prize_video) : 0)
          + (value.is_hidden_voice_subtitle != null ? ProtoAdapter.BOOL.encodedSizeWithTag(21, value.is_hidden_voice_subtitle) : 0)
          + (value.upload_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(22, value.upload_time) : 0)
          + (value.upload_ip_area != null ? ProtoAdapter.STRING.encodedSizeWithTag(23, value.upload_ip_area) : 0)
          + (value.play_type != null ? VideoPlayType.ADAPTER.encodedSizeWithTag(24, value.play_type) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes non-null fields in ascending tag order, then the unknown-field bytes. An unknown
     * field that was decoded from between known fields therefore moves to the end when the message
     * is re-encoded.
     */
    @Override
    public void encode(ProtoWriter writer, VideoItemBaseInfo value) throws IOException {
      if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
      if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cid);
      if (value.skip_start != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.skip_start);
      if (value.skip_end != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.skip_end);
      if (value.is_traitor != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_traitor);
      if (value.video_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.video_type);
      if (value.is_video_overview != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_video_overview);
      if (value.stream_ratio != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 8, value.stream_ratio);
      if (value.cast_policy != null) VideoCastPolicy.ADAPTER.encodeWithTag(writer, 9, value.cast_policy);
      if (value.is_no_store_watch_history != null) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.is_no_store_watch_history);
      if (value.video_file_size != null) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.video_file_size);
      if (value.audio_file_size != null) ProtoAdapter.INT64.encodeWithTag(writer, 12, value.audio_file_size);
      if (value.forbid_video_interact != null) ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.forbid_video_interact);
      if (value.forbid_interact_play != null) ProtoAdapter.BOOL.encodeWithTag(writer, 15, value.forbid_interact_play);
      if (value.is_interact_play != null) ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.is_interact_play);
      if (value.interact_info != null) VideoDetailInteractInfo.ADAPTER.encodeWithTag(writer, 17, value.interact_info);
      if (value.is_vr != null) ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.is_vr);
      if (value.is_ai_interact_play != null) ProtoAdapter.BOOL.encodeWithTag(writer, 19, value.is_ai_interact_play);
      if (value.is_prize_video != null) ProtoAdapter.BOOL.encodeWithTag(writer, 20, value.is_prize_video);
      if (value.is_hidden_voice_subtitle != null) ProtoAdapter.BOOL.encodeWithTag(writer, 21, value.is_hidden_voice_subtitle);
      if (value.upload_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 22, value.upload_time);
      if (value.upload_ip_area != null) ProtoAdapter.STRING.encodeWithTag(writer, 23, value.upload_ip_area);
      if (value.play_type != null) VideoPlayType.ADAPTER.encodeWithTag(writer, 24, value.play_type);
      // Unknown fields already carry their own keys, so they are copied as raw bytes with nothing
      // added.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads key/value pairs until nextTag returns -1 at the end of this message, and dispatches
     * each tag to the matching Builder setter. Fields may arrive in any order. A tag that repeats
     * overwrites its earlier value.
     */
    @Override
    public VideoItemBaseInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token pairs this beginMessage with the endMessage after the loop. Both must run for
      // the reader to track message boundaries, including when this adapter decodes a nested
      // message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.skip_start(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.skip_end(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.is_traitor(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.video_type(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.is_video_overview(ProtoAdapter.BOOL.decode(reader)); break;
          case 8: builder.stream_ratio(ProtoAdapter.FLOAT.decode(reader)); break;
          // A number VideoCastPolicy.ADAPTER cannot map throws EnumConstantNotFoundException. The
          // number is then kept as a VARINT unknown field under tag 9, so encode writes it back.
          // For example, if 7 matched no constant, it would become unknown field (9, VARINT, 7),
          // and cast_policy would keep its earlier value: null if tag 9 had not appeared before.
          case 9: {
            try {
              builder.cast_policy(VideoCastPolicy.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 10: builder.is_no_store_watch_history(ProtoAdapter.BOOL.decode(reader)); break;
          case 11: builder.video_file_size(ProtoAdapter.INT64.decode(reader)); break;
          case 12: builder.audio_file_size(ProtoAdapter.INT64.decode(reader)); break;
          case 14: builder.forbid_video_interact(ProtoAdapter.BOOL.decode(reader)); break;
          case 15: builder.forbid_interact_play(ProtoAdapter.BOOL.decode(reader)); break;
          case 16: builder.is_interact_play(ProtoAdapter.BOOL.decode(reader)); break;
          // Reads a nested message with its own adapter. Any failure inside it propagates as
          // IOException and aborts this decode.
          case 17: builder.interact_info(VideoDetailInteractInfo.ADAPTER.decode(reader)); break;
          case 18: builder.is_vr(ProtoAdapter.BOOL.decode(reader)); break;
          case 19: builder.is_ai_interact_play(ProtoAdapter.BOOL.decode(reader)); break;
          case 20: builder.is_prize_video(ProtoAdapter.BOOL.decode(reader)); break;
          case 21: builder.is_hidden_voice_subtitle(ProtoAdapter.BOOL.decode(reader)); break;
          case 22: builder.upload_time(ProtoAdapter.INT64.decode(reader)); break;
          case 23: builder.upload_ip_area(ProtoAdapter.STRING.decode(reader)); break;
          // Handles VideoPlayType numbers the same way as tag 9: an unmappable value becomes an
          // unknown field under tag 24.
          case 24: {
            try {
              builder.play_type(VideoPlayType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Any tag without a case lands here, including 13, which no field uses. The wire type is
          // peeked so that the raw adapter for that type consumes exactly the value's bytes. The
          // value is then kept as an unknown field for re-encoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() attaches the unknown fields collected by the loop, so a decode-then-encode round
      // trip keeps them.
      return builder.build();
    }

    /**
     * Returns a copy in which the nested interact_info has gone through its own adapter's redact
     * and all unknown fields are dropped. The scalar, string and enum fields of this message are
     * copied unchanged.
     */
    @Override
    public VideoItemBaseInfo redact(VideoItemBaseInfo value) {
      Builder builder = value.newBuilder();
      // The null check skips the nested call when tag 17 was never set, leaving interact_info
      // absent.
      if (builder.interact_info != null) builder.interact_info = VideoDetailInteractInfo.ADAPTER.redact(builder.interact_info);
      // Dropping unknown fields means the redacted copy does not equal its source whenever the
      // source had any.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
