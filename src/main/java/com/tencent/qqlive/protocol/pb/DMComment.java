/*
 * An immutable protobuf message on the Wire runtime, with 43 tagged fields: integers, floats,
 * strings, five singular nested messages, three repeated message lists and one enum. Values enter
 * either through Builder, whose fields are passed to a new instance by build(), or through
 * ProtoAdapter_DMComment.decode, which reads tags from a ProtoReader into a Builder. The adapter's
 * encodedSize and encode walk the same fields in tag order and skip nulls, so the two must agree
 * byte for byte. Tags the decoder does not know, and enum numbers TrackType lacks, are kept as
 * unknown fields and written back after the known ones. newBuilder reverses build, and redact
 * returns a copy with nested values redacted and unknown fields dropped.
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
import java.util.List;

import okio.ByteString;

/**
 * Every field is final, and hashCode caches its result in the inherited hashCode field, which
 * holds only because nothing changes after construction. To change a value, call newBuilder(),
 * edit the Builder, and call build() to get a new instance.
 */
public final class DMComment extends Message<DMComment, DMComment.Builder> {
  /**
   * The base Message class uses the adapter handed to its constructor for its own encoding
   * helpers, and every instance here hands it this one shared object. As a static final field it
   * is created once, at class initialisation.
   */
  public static final ProtoAdapter<DMComment> ADAPTER = new ProtoAdapter_DMComment();

  private static final long serialVersionUID = 0L;

  /**
   * No constructor, build() or decode() applies any DEFAULT_ constant: a field absent from the
   * input stays null, and toString, equals and the encoder treat null as absent. A caller that
   * wants the default must fall back itself, e.g. ddw_comment_id == null ? DEFAULT_DDW_COMMENT_ID
   * : ddw_comment_id.
   */
  public static final Long DEFAULT_DDW_COMMENT_ID = 0L;

  public static final Long DEFAULT_DDW_TARGET_ID = 0L;

  public static final String DEFAULT_S_CONTENT = "";

  public static final Long DEFAULT_DDW_UIN = 0L;

  public static final Integer DEFAULT_DW_IS_FRIEND = 0;

  public static final Integer DEFAULT_DW_IS_OP = 0;

  public static final Integer DEFAULT_DW_IS_SELF = 0;

  public static final Integer DEFAULT_DW_TIME_POINT = 0;

  public static final Integer DEFAULT_DW_UP_COUNT = 0;

  public static final Long DEFAULT_DDW_POST_TIME = 0L;

  public static final String DEFAULT_STR_NICK_NAME = "";

  public static final String DEFAULT_STR_HEAD_URL = "";

  public static final String DEFAULT_STR_QQHEAD_URL = "";

  public static final String DEFAULT_STR_GIFT_URL = "";

  public static final Integer DEFAULT_DW_FIRST_TAG = 0;

  public static final String DEFAULT_HIGHLIGHT_COLOR = "";

  public static final String DEFAULT_STR_HLW_LEVEL_PIC = "";

  public static final String DEFAULT_STR_BUBBLE_ID = "";

  public static final String DEFAULT_STR_DANMU_BACK_PIC = "";

  public static final String DEFAULT_STR_DANMU_BACK_COLOR = "";

  public static final String DEFAULT_STR_DANMU_BACK_HEAD_PIC = "";

  public static final Integer DEFAULT_DW_HOLD_TIME = 0;

  public static final Integer DEFAULT_DW_DANMU_CONTENT_TYPE = 0;

  public static final Integer DEFAULT_DW_PRIORITY = 0;

  public static final String DEFAULT_STR_COLOR_INFO_JSON = "";

  public static final Integer DEFAULT_RICH_ID_TYPE = 0;

  public static final Integer DEFAULT_HOT_TYPE = 0;

  public static final Integer DEFAULT_USER_VIP_DEGREE = 0;

  public static final Integer DEFAULT_SHOW_WEIGHT = 0;

  /**
   * Boxed 0F. Float.equals treats 0F and -0F as different, so a decoded -0F is not equal() to this
   * default even though == on the primitive values holds.
   */
  public static final Float DEFAULT_CONTENT_SCORE = 0F;

  public static final String DEFAULT_DATA_KEY = "";

  public static final String DEFAULT_VUID = "";

  public static final Integer DEFAULT_SHOW_LIKE_TYPE = 0;

  public static final Float DEFAULT_REPORT_LIKE_SCORE = 0F;

  /**
   * Unlike the numeric defaults this is a TrackType constant. decode leaves track_type null when
   * tag 43 is absent, or when it carries a number with no TrackType constant; it never substitutes
   * this value.
   */
  public static final TrackType DEFAULT_TRACK_TYPE = TrackType.TRACK_TYPE_NORMAL;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long ddw_comment_id;

  /**
   * Same INT64 varint rule: any value from 0 to 127 fits in one payload byte after the one-byte
   * key.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long ddw_target_id;

  /**
   * STRING is length-delimited UTF-8: the key byte 3<<3|2 = 26, a varint byte count, then the
   * bytes. "hi" therefore encodes as 4 bytes, and a 200-byte string needs a 2-byte length prefix
   * because 200 is at least 128.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String s_content;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long ddw_uin;

  /**
   * INT32 values are varints too, but a negative int is sign-extended to 64 bits first, so -1
   * takes 10 payload bytes rather than 5. Every INT32 field in this class follows the same rule.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer dw_is_friend;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer dw_is_op;

  /**
   * Stored as a plain Integer, not a boolean, so any int, such as 2 or -1, is kept and written
   * back unchanged on a round trip.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer dw_is_self;

  /**
   * dw_time_point = 300 encodes as the key byte 64 (8<<3), then the varint bytes 0xAC 0x02, for 3
   * bytes in total.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer dw_time_point;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer dw_up_count;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long ddw_post_time;

  /**
   * Byte length on the wire and String.length() differ for non-ASCII text, because each non-ASCII
   * character takes 2 to 4 UTF-8 bytes.
   */
  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String str_nick_name;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String str_head_url;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String str_qqhead_url;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String str_gift_url;

  /**
   * Tag 15 is the highest tag whose key fits in one byte (15<<3 = 120 < 128). From tag 16 on,
   * every key takes two bytes, and encodedSizeWithTag counts this.
   */
  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer dw_first_tag;

  /**
   * The key for tag 16 is 16<<3|2 = 130, written as the varint bytes 0x82 0x01. An empty but
   * non-null highlight_color is still written and costs 3 bytes: two key bytes plus a zero length.
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String highlight_color;

  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String str_hlw_level_pic;

  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String str_bubble_id;

  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String str_danmu_back_pic;

  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String str_danmu_back_color;

  @WireField(
      tag = 21,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String str_danmu_back_head_pic;

  @WireField(
      tag = 22,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer dw_hold_time;

  /**
   * Nested message: encodedSizeWithTag adds the key (23<<3|2 = 186, two bytes), a varint length
   * and DMGiftInfo.ADAPTER's size for the value. That inner size must be exact for this message's
   * length prefix to be right.
   */
  @WireField(
      tag = 23,
      adapter = "com.tencent.qqlive.protocol.pb.DMGiftInfo#ADAPTER"
  )
  public final DMGiftInfo st_gift_info;

  /**
   * Repeated field: each list entry is written as its own key plus a length-delimited element, so
   * a three-entry list writes tag 24 three times, in list order. On an instance the field is never
   * null, only possibly empty.
   */
  @WireField(
      tag = 24,
      adapter = "com.tencent.qqlive.protocol.pb.DMApolloVoiceData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<DMApolloVoiceData> vec_voice_data;

  /**
   * Same repeated rule as tag 24, with DMCircleMsgImageUrl elements. The order of records on the
   * wire becomes the list order after decoding.
   */
  @WireField(
      tag = 25,
      adapter = "com.tencent.qqlive.protocol.pb.DMCircleMsgImageUrl#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<DMCircleMsgImageUrl> vec_image_data;

  @WireField(
      tag = 26,
      adapter = "com.tencent.qqlive.protocol.pb.DMCircleShortVideoUrl#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<DMCircleShortVideoUrl> vec_video_data;

  @WireField(
      tag = 27,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer dw_danmu_content_type;

  @WireField(
      tag = 28,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer dw_priority;

  /**
   * If tag 29 appears twice on the wire, decode keeps only the later DMParentCommentInfo and does
   * not merge the two.
   */
  @WireField(
      tag = 29,
      adapter = "com.tencent.qqlive.protocol.pb.DMParentCommentInfo#ADAPTER"
  )
  public final DMParentCommentInfo parent_comment;

  /**
   * Like every singular nested message here, action_info may be null; encode and encodedSize then
   * leave tag 30 out entirely.
   */
  @WireField(
      tag = 30,
      adapter = "com.tencent.qqlive.protocol.pb.DMCommentActionInfo#ADAPTER"
  )
  public final DMCommentActionInfo action_info;

  /**
   * Carried as an opaque string; nothing in this class parses its content.
   */
  @WireField(
      tag = 31,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String str_color_info_json;

  @WireField(
      tag = 32,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer rich_id_type;

  @WireField(
      tag = 33,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer hot_type;

  @WireField(
      tag = 34,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer user_vip_degree;

  @WireField(
      tag = 35,
      adapter = "com.tencent.qqlive.protocol.pb.ShareItem#ADAPTER"
  )
  public final ShareItem share_item;

  @WireField(
      tag = 36,
      adapter = "com.tencent.qqlive.protocol.pb.DMFirstInfo#ADAPTER"
  )
  public final DMFirstInfo first_info;

  @WireField(
      tag = 37,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer show_weight;

  /**
   * FLOAT is fixed32: a non-null content_score always costs the key plus exactly 4 bytes, whatever
   * its value. Tag 38 needs a 2-byte key (38<<3|5 = 309), so the total is 6 bytes.
   */
  @WireField(
      tag = 38,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float content_score;

  @WireField(
      tag = 39,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String data_key;

  @WireField(
      tag = 40,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vuid;

  @WireField(
      tag = 41,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer show_like_type;

  /**
   * Another fixed 4-byte FLOAT. NaN survives encode and decode as NaN, and equals treats two NaN
   * values as equal.
   */
  @WireField(
      tag = 42,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float report_like_score;

  /**
   * TrackType has its own adapter and is written as a varint of the constant's number. decode
   * shows how numbers without a matching constant are kept.
   */
  @WireField(
      tag = 43,
      adapter = "com.tencent.qqlive.protocol.pb.TrackType#ADAPTER"
  )
  public final TrackType track_type;

  /**
   * Convenience form for callers with no unknown fields: it forwards every argument unchanged and
   * supplies ByteString.EMPTY. Arguments follow tag order 1 to 43, so swapping same-typed
   * neighbours such as dw_is_op and dw_is_self compiles silently; the Builder's named setters
   * avoid that.
   */
  public DMComment(Long ddw_comment_id, Long ddw_target_id, String s_content, Long ddw_uin,
      Integer dw_is_friend, Integer dw_is_op, Integer dw_is_self, Integer dw_time_point,
      Integer dw_up_count, Long ddw_post_time, String str_nick_name, String str_head_url,
      String str_qqhead_url, String str_gift_url, Integer dw_first_tag, String highlight_color,
      String str_hlw_level_pic, String str_bubble_id, String str_danmu_back_pic,
      String str_danmu_back_color, String str_danmu_back_head_pic, Integer dw_hold_time,
      DMGiftInfo st_gift_info, List<DMApolloVoiceData> vec_voice_data,
      List<DMCircleMsgImageUrl> vec_image_data, List<DMCircleShortVideoUrl> vec_video_data,
      Integer dw_danmu_content_type, Integer dw_priority, DMParentCommentInfo parent_comment,
      DMCommentActionInfo action_info, String str_color_info_json, Integer rich_id_type,
      Integer hot_type, Integer user_vip_degree, ShareItem share_item, DMFirstInfo first_info,
      Integer show_weight, Float content_score, String data_key, String vuid, Integer show_like_type,
      Float report_like_score, TrackType track_type) {
    this(ddw_comment_id, ddw_target_id, s_content, ddw_uin, dw_is_friend, dw_is_op, dw_is_self, dw_time_point, dw_up_count, ddw_post_time, str_nick_name, str_head_url, str_qqhead_url, str_gift_url, dw_first_tag, highlight_color, str_hlw_level_pic, str_bubble_id, str_danmu_back_pic, str_danmu_back_color, str_danmu_back_head_pic, dw_hold_time, st_gift_info, vec_voice_data, vec_image_data, vec_video_data, dw_danmu_content_type, dw_priority, parent_comment, action_info, str_color_info_json, rich_id_type, hot_type, user_vip_degree, share_item, first_info, show_weight, content_score, data_key, vuid, show_like_type, report_like_score, track_type, ByteString.EMPTY);
  }

  /**
   * Primary constructor, used by build(). Scalars and nested messages are stored as given, nulls
   * included, while the three lists go through Internal.immutableCopyOf, which rejects a null
   * list.
   */
  public DMComment(Long ddw_comment_id, Long ddw_target_id, String s_content, Long ddw_uin,
      Integer dw_is_friend, Integer dw_is_op, Integer dw_is_self, Integer dw_time_point,
      Integer dw_up_count, Long ddw_post_time, String str_nick_name, String str_head_url,
      String str_qqhead_url, String str_gift_url, Integer dw_first_tag, String highlight_color,
      String str_hlw_level_pic, String str_bubble_id, String str_danmu_back_pic,
      String str_danmu_back_color, String str_danmu_back_head_pic, Integer dw_hold_time,
      DMGiftInfo st_gift_info, List<DMApolloVoiceData> vec_voice_data,
      List<DMCircleMsgImageUrl> vec_image_data, List<DMCircleShortVideoUrl> vec_video_data,
      Integer dw_danmu_content_type, Integer dw_priority, DMParentCommentInfo parent_comment,
      DMCommentActionInfo action_info, String str_color_info_json, Integer rich_id_type,
      Integer hot_type, Integer user_vip_degree, ShareItem share_item, DMFirstInfo first_info,
      Integer show_weight, Float content_score, String data_key, String vuid, Integer show_like_type,
      Float report_like_score, TrackType track_type, ByteString unknownFields) {
    // Passes the shared ADAPTER and the raw unknown-field bytes to Message, which returns those
    // bytes from unknownFields() for newBuilder, equals, hashCode and the encoder.
    super(ADAPTER, unknownFields);
    this.ddw_comment_id = ddw_comment_id;
    this.ddw_target_id = ddw_target_id;
    this.s_content = s_content;
    this.ddw_uin = ddw_uin;
    this.dw_is_friend = dw_is_friend;
    this.dw_is_op = dw_is_op;
    this.dw_is_self = dw_is_self;
    this.dw_time_point = dw_time_point;
    this.dw_up_count = dw_up_count;
    this.ddw_post_time = ddw_post_time;
    this.str_nick_name = str_nick_name;
    this.str_head_url = str_head_url;
    this.str_qqhead_url = str_qqhead_url;
    this.str_gift_url = str_gift_url;
    this.dw_first_tag = dw_first_tag;
    this.highlight_color = highlight_color;
    this.str_hlw_level_pic = str_hlw_level_pic;
    this.str_bubble_id = str_bubble_id;
    this.str_danmu_back_pic = str_danmu_back_pic;
    this.str_danmu_back_color = str_danmu_back_color;
    this.str_danmu_back_head_pic = str_danmu_back_head_pic;
    this.dw_hold_time = dw_hold_time;
    this.st_gift_info = st_gift_info;
    // After the copy, later edits to the caller's list, which may be a Builder's own list, cannot
    // reach this instance. equals, hashCode and toString call methods on these lists without null
    // checks, relying on them never being null.
    this.vec_voice_data = Internal.immutableCopyOf("vec_voice_data", vec_voice_data);
    this.vec_image_data = Internal.immutableCopyOf("vec_image_data", vec_image_data);
    this.vec_video_data = Internal.immutableCopyOf("vec_video_data", vec_video_data);
    this.dw_danmu_content_type = dw_danmu_content_type;
    this.dw_priority = dw_priority;
    this.parent_comment = parent_comment;
    this.action_info = action_info;
    this.str_color_info_json = str_color_info_json;
    this.rich_id_type = rich_id_type;
    this.hot_type = hot_type;
    this.user_vip_degree = user_vip_degree;
    this.share_item = share_item;
    this.first_info = first_info;
    this.show_weight = show_weight;
    this.content_score = content_score;
    this.data_key = data_key;
    this.vuid = vuid;
    this.show_like_type = show_like_type;
    this.report_like_score = report_like_score;
    this.track_type = track_type;
  }

  /**
   * Inverse of build(): copies every field into a fresh Builder, so calling build() on it
   * unchanged yields an instance equal to this one, unknown fields included.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ddw_comment_id = ddw_comment_id;
    builder.ddw_target_id = ddw_target_id;
    builder.s_content = s_content;
    builder.ddw_uin = ddw_uin;
    builder.dw_is_friend = dw_is_friend;
    builder.dw_is_op = dw_is_op;
    builder.dw_is_self = dw_is_self;
    builder.dw_time_point = dw_time_point;
    builder.dw_up_count = dw_up_count;
    builder.ddw_post_time = ddw_post_time;
    builder.str_nick_name = str_nick_name;
    builder.str_head_url = str_head_url;
    builder.str_qqhead_url = str_qqhead_url;
    builder.str_gift_url = str_gift_url;
    builder.dw_first_tag = dw_first_tag;
    builder.highlight_color = highlight_color;
    builder.str_hlw_level_pic = str_hlw_level_pic;
    builder.str_bubble_id = str_bubble_id;
    builder.str_danmu_back_pic = str_danmu_back_pic;
    builder.str_danmu_back_color = str_danmu_back_color;
    builder.str_danmu_back_head_pic = str_danmu_back_head_pic;
    builder.dw_hold_time = dw_hold_time;
    builder.st_gift_info = st_gift_info;
    // Internal.copyOf gives the Builder its own mutable lists. Without it the Builder would hold
    // this message's unmodifiable lists, and add() or redactElements on them would throw.
    builder.vec_voice_data = Internal.copyOf("vec_voice_data", vec_voice_data);
    builder.vec_image_data = Internal.copyOf("vec_image_data", vec_image_data);
    builder.vec_video_data = Internal.copyOf("vec_video_data", vec_video_data);
    builder.dw_danmu_content_type = dw_danmu_content_type;
    builder.dw_priority = dw_priority;
    builder.parent_comment = parent_comment;
    builder.action_info = action_info;
    builder.str_color_info_json = str_color_info_json;
    builder.rich_id_type = rich_id_type;
    builder.hot_type = hot_type;
    builder.user_vip_degree = user_vip_degree;
    builder.share_item = share_item;
    builder.first_info = first_info;
    builder.show_weight = show_weight;
    builder.content_score = content_score;
    builder.data_key = data_key;
    builder.vuid = vuid;
    builder.show_like_type = show_like_type;
    builder.report_like_score = report_like_score;
    builder.track_type = track_type;
    // Carries the unknown-field bytes over, so a message edited through its builder still encodes
    // the fields this class has no tag for.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Value equality over all 43 fields plus the unknown-field bytes, so two messages that differ
   * only in fields this class does not know are unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    // instanceof is false for null, so a null argument returns false instead of throwing.
    if (!(other instanceof DMComment)) return false;
    DMComment o = (DMComment) other;
    // Internal.equals is null-safe, so a null field equals only another null. The lists are
    // compared with List.equals directly, where both order and element equality matter, because
    // they are never null.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(ddw_comment_id, o.ddw_comment_id)
        && Internal.equals(ddw_target_id, o.ddw_target_id)
        && Internal.equals(s_content, o.s_content)
        && Internal.equals(ddw_uin, o.ddw_uin)
        && Internal.equals(dw_is_friend, o.dw_is_friend)
        && Internal.equals(dw_is_op, o.dw_is_op)
        && Internal.equals(dw_is_self, o.dw_is_self)
        && Internal.equals(dw_time_point, o.dw_time_point)
        && Internal.equals(dw_up_count, o.dw_up_count)
        && Internal.equals(ddw_post_time, o.ddw_post_time)
        && Internal.equals(str_nick_name, o.str_nick_name)
        && Internal.equals(str_head_url, o.str_head_url)
        && Internal.equals(str_qqhead_url, o.str_qqhead_url)
        && Internal.equals(str_gift_url, o.str_gift_url)
        && Internal.equals(dw_first_tag, o.dw_first_tag)
        && Internal.equals(highlight_color, o.highlight_color)
        && Internal.equals(str_hlw_level_pic, o.str_hlw_level_pic)
        && Internal.equals(str_bubble_id, o.str_bubble_id)
        && Internal.equals(str_danmu_back_pic, o.str_danmu_back_pic)
        && Internal.equals(str_danmu_back_color, o.str_danmu_back_color)
        && Internal.equals(str_danmu_back_head_pic, o.str_danmu_back_head_pic)
        && Internal.equals(dw_hold_time, o.dw_hold_time)
        && Internal.equals(st_gift_info, o.st_gift_info)
        && vec_voice_data.equals(o.vec_voice_data)
        && vec_image_data.equals(o.vec_image_data)
        && vec_video_data.equals(o.vec_video_data)
        && Internal.equals(dw_danmu_content_type, o.dw_danmu_content_type)
        && Internal.equals(dw_priority, o.dw_priority)
        && Internal.equals(parent_comment, o.parent_comment)
        && Internal.equals(action_info, o.action_info)
        && Internal.equals(str_color_info_json, o.str_color_info_json)
        && Internal.equals(rich_id_type, o.rich_id_type)
        && Internal.equals(hot_type, o.hot_type)
        && Internal.equals(user_vip_degree, o.user_vip_degree)
        && Internal.equals(share_item, o.share_item)
        && Internal.equals(first_info, o.first_info)
        && Internal.equals(show_weight, o.show_weight)
        && Internal.equals(content_score, o.content_score)
        && Internal.equals(data_key, o.data_key)
        && Internal.equals(vuid, o.vuid)
        && Internal.equals(show_like_type, o.show_like_type)
        && Internal.equals(report_like_score, o.report_like_score)
        && Internal.equals(track_type, o.track_type);
  }

  /**
   * Combines the same fields that equals compares, in the same order, so equal messages get equal
   * hashes.
   */
  @Override
  public int hashCode() {
    // hashCode here is the cache field inherited from Message, where 0 means not yet computed. A
    // message whose hash really works out to 0 is recomputed on every call, but still returns the
    // right value.
    int result = hashCode;
    if (result == 0) {
      // Seeded with the hash of the unknown-field bytes, matching equals, which compares those
      // bytes too.
      result = unknownFields().hashCode();
      // Each step is result * 37 + fieldHash, with int overflow wrapping silently, and a null
      // field adds 0. Example: if result is 2 and ddw_comment_id is 5L (Long.hashCode gives 5),
      // result becomes 2 * 37 + 5 = 79.
      result = result * 37 + (ddw_comment_id != null ? ddw_comment_id.hashCode() : 0);
      result = result * 37 + (ddw_target_id != null ? ddw_target_id.hashCode() : 0);
      result = result * 37 + (s_content != null ? s_content.hashCode() : 0);
      result = result * 37 + (ddw_uin != null ? ddw_uin.hashCode() : 0);
      result = result * 37 + (dw_is_friend != null ? dw_is_friend.hashCode() : 0);
      result = result * 37 + (dw_is_op != null ? dw_is_op.hashCode() : 0);
      result = result * 37 + (dw_is_self != null ? dw_is_self.hashCode() : 0);
      result = result * 37 + (dw_time_point != null ? dw_time_point.hashCode() : 0);
      result = result * 37 + (dw_up_count != null ? dw_up_count.hashCode() : 0);
      result = result * 37 + (ddw_post_time != null ? ddw_post_time.hashCode() : 0);
      result = result * 37 + (str_nick_name != null ? str_nick_name.hashCode() : 0);
      result = result * 37 + (str_head_url != null ? str_head_url.hashCode() : 0);
      result = result * 37 + (str_qqhead_url != null ? str_qqhead_url.hashCode() : 0);
      result = result * 37 + (str_gift_url != null ? str_gift_url.hashCode() : 0);
      result = result * 37 + (dw_first_tag != null ? dw_first_tag.hashCode() : 0);
      result = result * 37 + (highlight_color != null ? highlight_color.hashCode() : 0);
      result = result * 37 + (str_hlw_level_pic != null ? str_hlw_level_pic.hashCode() : 0);
      result = result * 37 + (str_bubble_id != null ? str_bubble_id.hashCode() : 0);
      result = result * 37 + (str_danmu_back_pic != null ? str_danmu_back_pic.hashCode() : 0);
      result = result * 37 + (str_danmu_back_color != null ? str_danmu_back_color.hashCode() : 0);
      result = result * 37 + (str_danmu_back_head_pic != null ? str_danmu_back_head_pic.hashCode() : 0);
      result = result * 37 + (dw_hold_time != null ? dw_hold_time.hashCode() : 0);
      result = result * 37 + (st_gift_info != null ? st_gift_info.hashCode() : 0);
      // No null guard is needed, since the lists are never null. An empty list still adds its
      // List.hashCode(), which is 1 for an empty list.
      result = result * 37 + vec_voice_data.hashCode();
      result = result * 37 + vec_image_data.hashCode();
      result = result * 37 + vec_video_data.hashCode();
      result = result * 37 + (dw_danmu_content_type != null ? dw_danmu_content_type.hashCode() : 0);
      result = result * 37 + (dw_priority != null ? dw_priority.hashCode() : 0);
      result = result * 37 + (parent_comment != null ? parent_comment.hashCode() : 0);
      result = result * 37 + (action_info != null ? action_info.hashCode() : 0);
      result = result * 37 + (str_color_info_json != null ? str_color_info_json.hashCode() : 0);
      result = result * 37 + (rich_id_type != null ? rich_id_type.hashCode() : 0);
      result = result * 37 + (hot_type != null ? hot_type.hashCode() : 0);
      result = result * 37 + (user_vip_degree != null ? user_vip_degree.hashCode() : 0);
      result = result * 37 + (share_item != null ? share_item.hashCode() : 0);
      result = result * 37 + (first_info != null ? first_info.hashCode() : 0);
      result = result * 37 + (show_weight != null ? show_weight.hashCode() : 0);
      result = result * 37 + (content_score != null ? content_score.hashCode() : 0);
      result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
      result = result * 37 + (vuid != null ? vuid.hashCode() : 0);
      result = result * 37 + (show_like_type != null ? show_like_type.hashCode() : 0);
      result = result * 37 + (report_like_score != null ? report_like_score.hashCode() : 0);
      result = result * 37 + (track_type != null ? track_type.hashCode() : 0);
      // The cache is written only after the full computation, so two threads racing here at worst
      // both compute and store the same value.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ", so no field needs to know whether it is
    // first; the final replace turns the first two characters into the class name.
    StringBuilder builder = new StringBuilder();
    // Null fields are left out entirely, so the output lists only fields that were set. Values,
    // nested messages included, are appended through their own toString, and strings are neither
    // quoted nor escaped.
    if (ddw_comment_id != null) builder.append(", ddw_comment_id=").append(ddw_comment_id);
    if (ddw_target_id != null) builder.append(", ddw_target_id=").append(ddw_target_id);
    if (s_content != null) builder.append(", s_content=").append(s_content);
    if (ddw_uin != null) builder.append(", ddw_uin=").append(ddw_uin);
    if (dw_is_friend != null) builder.append(", dw_is_friend=").append(dw_is_friend);
    if (dw_is_op != null) builder.append(", dw_is_op=").append(dw_is_op);
    if (dw_is_self != null) builder.append(", dw_is_self=").append(dw_is_self);
    if (dw_time_point != null) builder.append(", dw_time_point=").append(dw_time_point);
    if (dw_up_count != null) builder.append(", dw_up_count=").append(dw_up_count);
    if (ddw_post_time != null) builder.append(", ddw_post_time=").append(ddw_post_time);
    if (str_nick_name != null) builder.append(", str_nick_name=").append(str_nick_name);
    if (str_head_url != null) builder.append(", str_head_url=").append(str_head_url);
    if (str_qqhead_url != null) builder.append(", str_qqhead_url=").append(str_qqhead_url);
    if (str_gift_url != null) builder.append(", str_gift_url=").append(str_gift_url);
    if (dw_first_tag != null) builder.append(", dw_first_tag=").append(dw_first_tag);
    if (highlight_color != null) builder.append(", highlight_color=").append(highlight_color);
    if (str_hlw_level_pic != null) builder.append(", str_hlw_level_pic=").append(str_hlw_level_pic);
    if (str_bubble_id != null) builder.append(", str_bubble_id=").append(str_bubble_id);
    if (str_danmu_back_pic != null) builder.append(", str_danmu_back_pic=").append(str_danmu_back_pic);
    if (str_danmu_back_color != null) builder.append(", str_danmu_back_color=").append(str_danmu_back_color);
    if (str_danmu_back_head_pic != null) builder.append(", str_danmu_back_head_pic=").append(str_danmu_back_head_pic);
    if (dw_hold_time != null) builder.append(", dw_hold_time=").append(dw_hold_time);
    if (st_gift_info != null) builder.append(", st_gift_info=").append(st_gift_info);
    // An empty list is skipped just like a null scalar.
    if (!vec_voice_data.isEmpty()) builder.append(", vec_voice_data=").append(vec_voice_data);
    if (!vec_image_data.isEmpty()) builder.append(", vec_image_data=").append(vec_image_data);
    if (!vec_video_data.isEmpty()) builder.append(", vec_video_data=").append(vec_video_data);
    if (dw_danmu_content_type != null) builder.append(", dw_danmu_content_type=").append(dw_danmu_content_type);
    if (dw_priority != null) builder.append(", dw_priority=").append(dw_priority);
    if (parent_comment != null) builder.append(", parent_comment=").append(parent_comment);
    if (action_info != null) builder.append(", action_info=").append(action_info);
    if (str_color_info_json != null) builder.append(", str_color_info_json=").append(str_color_info_json);
    if (rich_id_type != null) builder.append(", rich_id_type=").append(rich_id_type);
    if (hot_type != null) builder.append(", hot_type=").append(hot_type);
    if (user_vip_degree != null) builder.append(", user_vip_degree=").append(user_vip_degree);
    if (share_item != null) builder.append(", share_item=").append(share_item);
    if (first_info != null) builder.append(", first_info=").append(first_info);
    if (show_weight != null) builder.append(", show_weight=").append(show_weight);
    if (content_score != null) builder.append(", content_score=").append(content_score);
    if (data_key != null) builder.append(", data_key=").append(data_key);
    if (vuid != null) builder.append(", vuid=").append(vuid);
    if (show_like_type != null) builder.append(", show_like_type=").append(show_like_type);
    if (report_like_score != null) builder.append(", report_like_score=").append(report_like_score);
    if (track_type != null) builder.append(", track_type=").append(track_type);
    // With only ddw_comment_id = 7 set, the buffer holds ", ddw_comment_id=7" and becomes
    // "DMComment{ddw_comment_id=7}". With nothing set the buffer is empty; StringBuilder.replace
    // clamps the end index to the length, so the result is "DMComment{}" rather than an exception.
    return builder.replace(0, 2, "DMComment{").append('}').toString();
  }

  /**
   * Mutable staging area: fields can be set directly or through the chained setters, and nothing
   * is checked until build(). It has no synchronisation, and it can be built more than once
   * because each build() takes fresh copies of the lists.
   */
  public static final class Builder extends Message.Builder<DMComment, Builder> {
    /**
     * Scalar and nested-message fields start null, meaning absent, and build() passes null
     * straight through without substituting a DEFAULT_ constant.
     */
    public Long ddw_comment_id;

    public Long ddw_target_id;

    public String s_content;

    public Long ddw_uin;

    public Integer dw_is_friend;

    public Integer dw_is_op;

    public Integer dw_is_self;

    public Integer dw_time_point;

    public Integer dw_up_count;

    public Long ddw_post_time;

    public String str_nick_name;

    public String str_head_url;

    public String str_qqhead_url;

    public String str_gift_url;

    public Integer dw_first_tag;

    public String highlight_color;

    public String str_hlw_level_pic;

    public String str_bubble_id;

    public String str_danmu_back_pic;

    public String str_danmu_back_color;

    public String str_danmu_back_head_pic;

    public Integer dw_hold_time;

    public DMGiftInfo st_gift_info;

    public List<DMApolloVoiceData> vec_voice_data;

    public List<DMCircleMsgImageUrl> vec_image_data;

    public List<DMCircleShortVideoUrl> vec_video_data;

    public Integer dw_danmu_content_type;

    public Integer dw_priority;

    public DMParentCommentInfo parent_comment;

    public DMCommentActionInfo action_info;

    public String str_color_info_json;

    public Integer rich_id_type;

    public Integer hot_type;

    public Integer user_vip_degree;

    public ShareItem share_item;

    public DMFirstInfo first_info;

    public Integer show_weight;

    public Float content_score;

    public String data_key;

    public String vuid;

    public Integer show_like_type;

    public Float report_like_score;

    public TrackType track_type;

    /**
     * The three lists start as empty mutable lists so decode can add() to them directly. Assigning
     * null to one of these public fields makes build() throw, because immutableCopyOf rejects a
     * null list.
     */
    public Builder() {
      vec_voice_data = Internal.newMutableList();
      vec_image_data = Internal.newMutableList();
      vec_video_data = Internal.newMutableList();
    }

    /**
     * Each scalar setter stores its argument as is, null included, and returns this for chaining;
     * a later call to the same setter overwrites an earlier one.
     */
    public Builder ddw_comment_id(Long ddw_comment_id) {
      this.ddw_comment_id = ddw_comment_id;
      return this;
    }

    public Builder ddw_target_id(Long ddw_target_id) {
      this.ddw_target_id = ddw_target_id;
      return this;
    }

    public Builder s_content(String s_content) {
      this.s_content = s_content;
      return this;
    }

    public Builder ddw_uin(Long ddw_uin) {
      this.ddw_uin = ddw_uin;
      return this;
    }

    public Builder dw_is_friend(Integer dw_is_friend) {
      this.dw_is_friend = dw_is_friend;
      return this;
    }

    public Builder dw_is_op(Integer dw_is_op) {
      this.dw_is_op = dw_is_op;
      return this;
    }

    public Builder dw_is_self(Integer dw_is_self) {
      this.dw_is_self = dw_is_self;
      return this;
    }

    public Builder dw_time_point(Integer dw_time_point) {
      this.dw_time_point = dw_time_point;
      return this;
    }

    public Builder dw_up_count(Integer dw_up_count) {
      this.dw_up_count = dw_up_count;
      return this;
    }

    public Builder ddw_post_time(Long ddw_post_time) {
      this.ddw_post_time = ddw_post_time;
      return this;
    }

    public Builder str_nick_name(String str_nick_name) {
      this.str_nick_name = str_nick_name;
      return this;
    }

    public Builder str_head_url(String str_head_url) {
      this.str_head_url = str_head_url;
      return this;
    }

    public Builder str_qqhead_url(String str_qqhead_url) {
      this.str_qqhead_url = str_qqhead_url;
      return this;
    }

    public Builder str_gift_url(String str_gift_url) {
      this.str_gift_url = str_gift_url;
      return this;
    }

    public Builder dw_first_tag(Integer dw_first_tag) {
      this.dw_first_tag = dw_first_tag;
      return this;
    }

    public Builder highlight_color(String highlight_color) {
      this.highlight_color = highlight_color;
      return this;
    }

    public Builder str_hlw_level_pic(String str_hlw_level_pic) {
      this.str_hlw_level_pic = str_hlw_level_pic;
      return this;
    }

    public Builder str_bubble_id(String str_bubble_id) {
      this.str_bubble_id = str_bubble_id;
      return this;
    }

    public Builder str_danmu_back_pic(String str_danmu_back_pic) {
      this.str_danmu_back_pic = str_danmu_back_pic;
      return this;
    }

    public Builder str_danmu_back_color(String str_danmu_back_color) {
      this.str_danmu_back_color = str_danmu_back_color;
      return this;
    }

    public Builder str_danmu_back_head_pic(String str_danmu_back_head_pic) {
      this.str_danmu_back_head_pic = str_danmu_back_head_pic;
      return this;
    }

    public Builder dw_hold_time(Integer dw_hold_time) {
      this.dw_hold_time = dw_hold_time;
      return this;
    }

    public Builder st_gift_info(DMGiftInfo st_gift_info) {
      this.st_gift_info = st_gift_info;
      return this;
    }

    /**
     * Throws on a null list or on a null element before storing anything. The caller's list object
     * itself is kept, not copied, so changes to it before build() are picked up; build() then
     * takes the copy.
     */
    public Builder vec_voice_data(List<DMApolloVoiceData> vec_voice_data) {
      Internal.checkElementsNotNull(vec_voice_data);
      this.vec_voice_data = vec_voice_data;
      return this;
    }

    public Builder vec_image_data(List<DMCircleMsgImageUrl> vec_image_data) {
      Internal.checkElementsNotNull(vec_image_data);
      this.vec_image_data = vec_image_data;
      return this;
    }

    public Builder vec_video_data(List<DMCircleShortVideoUrl> vec_video_data) {
      Internal.checkElementsNotNull(vec_video_data);
      this.vec_video_data = vec_video_data;
      return this;
    }

    public Builder dw_danmu_content_type(Integer dw_danmu_content_type) {
      this.dw_danmu_content_type = dw_danmu_content_type;
      return this;
    }

    public Builder dw_priority(Integer dw_priority) {
      this.dw_priority = dw_priority;
      return this;
    }

    public Builder parent_comment(DMParentCommentInfo parent_comment) {
      this.parent_comment = parent_comment;
      return this;
    }

    public Builder action_info(DMCommentActionInfo action_info) {
      this.action_info = action_info;
      return this;
    }

    public Builder str_color_info_json(String str_color_info_json) {
      this.str_color_info_json = str_color_info_json;
      return this;
    }

    public Builder rich_id_type(Integer rich_id_type) {
      this.rich_id_type = rich_id_type;
      return this;
    }

    public Builder hot_type(Integer hot_type) {
      this.hot_type = hot_type;
      return this;
    }

    public Builder user_vip_degree(Integer user_vip_degree) {
      this.user_vip_degree = user_vip_degree;
      return this;
    }

    public Builder share_item(ShareItem share_item) {
      this.share_item = share_item;
      return this;
    }

    public Builder first_info(DMFirstInfo first_info) {
      this.first_info = first_info;
      return this;
    }

    public Builder show_weight(Integer show_weight) {
      this.show_weight = show_weight;
      return this;
    }

    public Builder content_score(Float content_score) {
      this.content_score = content_score;
      return this;
    }

    public Builder data_key(String data_key) {
      this.data_key = data_key;
      return this;
    }

    public Builder vuid(String vuid) {
      this.vuid = vuid;
      return this;
    }

    public Builder show_like_type(Integer show_like_type) {
      this.show_like_type = show_like_type;
      return this;
    }

    public Builder report_like_score(Float report_like_score) {
      this.report_like_score = report_like_score;
      return this;
    }

    public Builder track_type(TrackType track_type) {
      this.track_type = track_type;
      return this;
    }

    /**
     * Passes the current field values and the unknown fields collected so far to the primary
     * constructor, which copies the lists; the Builder stays usable afterwards.
     */
    @Override
    public DMComment build() {
      return new DMComment(ddw_comment_id, ddw_target_id, s_content, ddw_uin, dw_is_friend, dw_is_op, dw_is_self, dw_time_point, dw_up_count, ddw_post_time, str_nick_name, str_head_url, str_qqhead_url, str_gift_url, dw_first_tag, highlight_color, str_hlw_level_pic, str_bubble_id, str_danmu_back_pic, str_danmu_back_color, str_danmu_back_head_pic, dw_hold_time, st_gift_info, vec_voice_data, vec_image_data, vec_video_data, dw_danmu_content_type, dw_priority, parent_comment, action_info, str_color_info_json, rich_id_type, hot_type, user_vip_degree, share_item, first_info, show_weight, content_score, data_key, vuid, show_like_type, report_like_score, track_type, super.buildUnknownFields());
    }
  }

  /**
   * Reads and writes the wire form. encodedSize and encode must visit the same fields under the
   * same conditions, or the length prefix written for an enclosing message will not match the
   * bytes that follow it.
   */
  public static final class ProtoAdapter_DMComment extends ProtoAdapter<DMComment> {
    public ProtoAdapter_DMComment() {
      // LENGTH_DELIMITED because an embedded message is written as a key, a byte length and then
      // the body.
      super(FieldEncoding.LENGTH_DELIMITED, DMComment.class);
    }

    @Override
    public int encodedSize(DMComment value) {
      // Sum, over present fields, of each key-plus-payload size, plus the raw unknown-field bytes.
      // Example: with only ddw_comment_id = 5 and s_content = "hi" set and no unknown fields, the
      // size is 2 + 4 = 6 bytes. The repeated terms need no null check and add 0 for an empty
      // list.
      return (value.ddw_comment_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.ddw_comment_id) : 0)
          + (value.ddw_target_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.ddw_target_id) : 0)
          + (value.s_content != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.s_content) : 0)
          + (value.ddw_uin != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.ddw_uin) : 0)
          + (value.dw_is_friend != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.dw_is_friend) : 0)
          + (value.dw_is_op != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.dw_is_op) : 0)
          + (value.dw_is_self != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.dw_is_self) : 0)
          + (value.dw_time_point != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.dw_time_point) : 0)
          + (value.dw_up_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.dw_up_count) : 0)
          + (value.ddw_post_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(10, value.ddw_post_time) : 0)
          + (value.str_nick_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.str_nick_name) : 0)
          + (value.str_head_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.str_head_url) : 0)
          + (value.str_qqhead_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.str_qqhead_url) : 0)
          + (value.str_gift_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.str_gift_url) : 0)
          + (value.dw_first_tag != null ? ProtoAdapter.INT32.encodedSizeWithTag(15, value.dw_first_tag) : 0)
          + (value.highlight_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.highlight_color) : 0)
          + (value.str_hlw_level_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.str_hlw_level_pic) : 0)
          + (value.str_bubble_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(18, value.str_bubble_id) : 0)
          + (value.str_danmu_back_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(19, value.str_danmu_back_pic) : 0)
          + (value.str_danmu_back_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(20, value.str_danmu_back_color) : 0)
          + (value.str_danmu_back_head_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(21, value.str_danmu_back_head_pic) : 0)
          + (value.dw_hold_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(22, value.dw_hold_time) : 0)
          + (value.st_gift_info != null ? DMGiftInfo.ADAPTER.encodedSizeWithTag(23, value.st_gift_info) : 0)
          + DMApolloVoiceData.ADAPTER.asRepeated().encodedSizeWithTag(24, value.vec_voice_data)
          + DMCircleMsgImageUrl.ADAPTER.asRepeated().encodedSizeWithTag(25, value.vec_image_data)
          + DMCircleShortVideoUrl.ADAPTER.asRepeated().encodedSizeWithTag(26, value.vec_video_data)
          + (value.dw_danmu_content_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(27, value.dw_danmu_content_type) : 0)
          + (value.dw_priority != null ? ProtoAdapter.INT32.encodedSizeWithTag(28, value.dw_priority) : 0)
          + (value.parent_comment != null ? DMParentCommentInfo.ADAPTER.encodedSizeWithTag(29, value.parent_comment) : 0)
          + (value.action_info != null ? DMCommentActionInfo.ADAPTER.encodedSizeWithTag(30, value.action_info) : 0)
          + (value.str_color_info_json != null ? ProtoAdapter.STRING.encodedSizeWithTag(31, value.str_color_info_json) : 0)
          + (value.rich_id_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(32, value.rich_id_type) : 0)
          + (value.hot_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(33, value.hot_type) : 0)
          + (value.user_vip_degree != null ? ProtoAdapter.INT32.encodedSizeWithTag(34, value.user_vip_degree) : 0)
          + (value.share_item != null ? ShareItem.ADAPTER.encodedSizeWithTag(35, value.share_item) : 0)
          + (value.first_info != null ? DMFirstInfo.ADAPTER.encodedSizeWithTag(36, value.first_info) : 0)
          + (value.show_weight != null ? ProtoAdapter.INT32.encodedSizeWithTag(37, value.show_weight) : 0)
          + (value.content_score != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(38, value.content_score) : 0)
          + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(39, value.data_key) : 0)
          + (value.vuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(40, value.vuid) : 0)
          + (value.show_like_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(41, value.show_like_type) : 0)
          + (value.report_like_score != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(42, value.report_like_score) : 0)
          + (value.track_type != null ? TrackType.ADAPTER.encodedSizeWithTag(43, value.track_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DMComment value) throws IOException {
      // Fields are written in ascending tag order, each one only if non-null; an empty string is
      // non-null and is still written.
      if (value.ddw_comment_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.ddw_comment_id);
      if (value.ddw_target_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.ddw_target_id);
      if (value.s_content != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.s_content);
      if (value.ddw_uin != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.ddw_uin);
      if (value.dw_is_friend != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.dw_is_friend);
      if (value.dw_is_op != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.dw_is_op);
      if (value.dw_is_self != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.dw_is_self);
      if (value.dw_time_point != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.dw_time_point);
      if (value.dw_up_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.dw_up_count);
      if (value.ddw_post_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.ddw_post_time);
      if (value.str_nick_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.str_nick_name);
      if (value.str_head_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.str_head_url);
      if (value.str_qqhead_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.str_qqhead_url);
      if (value.str_gift_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.str_gift_url);
      if (value.dw_first_tag != null) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.dw_first_tag);
      if (value.highlight_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.highlight_color);
      if (value.str_hlw_level_pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.str_hlw_level_pic);
      if (value.str_bubble_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 18, value.str_bubble_id);
      if (value.str_danmu_back_pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 19, value.str_danmu_back_pic);
      if (value.str_danmu_back_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 20, value.str_danmu_back_color);
      if (value.str_danmu_back_head_pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 21, value.str_danmu_back_head_pic);
      if (value.dw_hold_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 22, value.dw_hold_time);
      if (value.st_gift_info != null) DMGiftInfo.ADAPTER.encodeWithTag(writer, 23, value.st_gift_info);
      // An empty list writes nothing, and each element becomes its own tag-24 record.
      DMApolloVoiceData.ADAPTER.asRepeated().encodeWithTag(writer, 24, value.vec_voice_data);
      DMCircleMsgImageUrl.ADAPTER.asRepeated().encodeWithTag(writer, 25, value.vec_image_data);
      DMCircleShortVideoUrl.ADAPTER.asRepeated().encodeWithTag(writer, 26, value.vec_video_data);
      if (value.dw_danmu_content_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 27, value.dw_danmu_content_type);
      if (value.dw_priority != null) ProtoAdapter.INT32.encodeWithTag(writer, 28, value.dw_priority);
      if (value.parent_comment != null) DMParentCommentInfo.ADAPTER.encodeWithTag(writer, 29, value.parent_comment);
      if (value.action_info != null) DMCommentActionInfo.ADAPTER.encodeWithTag(writer, 30, value.action_info);
      if (value.str_color_info_json != null) ProtoAdapter.STRING.encodeWithTag(writer, 31, value.str_color_info_json);
      if (value.rich_id_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 32, value.rich_id_type);
      if (value.hot_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 33, value.hot_type);
      if (value.user_vip_degree != null) ProtoAdapter.INT32.encodeWithTag(writer, 34, value.user_vip_degree);
      if (value.share_item != null) ShareItem.ADAPTER.encodeWithTag(writer, 35, value.share_item);
      if (value.first_info != null) DMFirstInfo.ADAPTER.encodeWithTag(writer, 36, value.first_info);
      if (value.show_weight != null) ProtoAdapter.INT32.encodeWithTag(writer, 37, value.show_weight);
      if (value.content_score != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 38, value.content_score);
      if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 39, value.data_key);
      if (value.vuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 40, value.vuid);
      if (value.show_like_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 41, value.show_like_type);
      if (value.report_like_score != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 42, value.report_like_score);
      if (value.track_type != null) TrackType.ADAPTER.encodeWithTag(writer, 43, value.track_type);
      // Unknown fields are appended after all known ones, wherever they sat in the decoded bytes,
      // so a round trip can reorder fields while keeping their content byte for byte.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DMComment decode(ProtoReader reader) throws IOException {
      // Decoded values collect in a Builder, so the instance is still created once, through
      // build().
      Builder builder = new Builder();
      // beginMessage limits the reader to this message's bytes and returns a token that endMessage
      // checks; the two calls must pair up even when nested decoders run in between.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. Fields may arrive in any order, and
      // any tag may appear more than once.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // When a singular field appears more than once, each setter call overwrites the last, so
          // the final occurrence wins. Nested messages such as tag 23 are replaced the same way,
          // not merged.
          case 1: builder.ddw_comment_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.ddw_target_id(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.s_content(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.ddw_uin(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.dw_is_friend(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.dw_is_op(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.dw_is_self(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.dw_time_point(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.dw_up_count(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.ddw_post_time(ProtoAdapter.INT64.decode(reader)); break;
          case 11: builder.str_nick_name(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.str_head_url(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.str_qqhead_url(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.str_gift_url(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.dw_first_tag(ProtoAdapter.INT32.decode(reader)); break;
          case 16: builder.highlight_color(ProtoAdapter.STRING.decode(reader)); break;
          case 17: builder.str_hlw_level_pic(ProtoAdapter.STRING.decode(reader)); break;
          case 18: builder.str_bubble_id(ProtoAdapter.STRING.decode(reader)); break;
          case 19: builder.str_danmu_back_pic(ProtoAdapter.STRING.decode(reader)); break;
          case 20: builder.str_danmu_back_color(ProtoAdapter.STRING.decode(reader)); break;
          case 21: builder.str_danmu_back_head_pic(ProtoAdapter.STRING.decode(reader)); break;
          case 22: builder.dw_hold_time(ProtoAdapter.INT32.decode(reader)); break;
          case 23: builder.st_gift_info(DMGiftInfo.ADAPTER.decode(reader)); break;
          // Repeated fields append, so three tag-24 records anywhere in the message yield a
          // three-element list in arrival order.
          case 24: builder.vec_voice_data.add(DMApolloVoiceData.ADAPTER.decode(reader)); break;
          case 25: builder.vec_image_data.add(DMCircleMsgImageUrl.ADAPTER.decode(reader)); break;
          case 26: builder.vec_video_data.add(DMCircleShortVideoUrl.ADAPTER.decode(reader)); break;
          case 27: builder.dw_danmu_content_type(ProtoAdapter.INT32.decode(reader)); break;
          case 28: builder.dw_priority(ProtoAdapter.INT32.decode(reader)); break;
          case 29: builder.parent_comment(DMParentCommentInfo.ADAPTER.decode(reader)); break;
          case 30: builder.action_info(DMCommentActionInfo.ADAPTER.decode(reader)); break;
          case 31: builder.str_color_info_json(ProtoAdapter.STRING.decode(reader)); break;
          case 32: builder.rich_id_type(ProtoAdapter.INT32.decode(reader)); break;
          case 33: builder.hot_type(ProtoAdapter.INT32.decode(reader)); break;
          case 34: builder.user_vip_degree(ProtoAdapter.INT32.decode(reader)); break;
          case 35: builder.share_item(ShareItem.ADAPTER.decode(reader)); break;
          case 36: builder.first_info(DMFirstInfo.ADAPTER.decode(reader)); break;
          case 37: builder.show_weight(ProtoAdapter.INT32.decode(reader)); break;
          case 38: builder.content_score(ProtoAdapter.FLOAT.decode(reader)); break;
          case 39: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
          case 40: builder.vuid(ProtoAdapter.STRING.decode(reader)); break;
          case 41: builder.show_like_type(ProtoAdapter.INT32.decode(reader)); break;
          case 42: builder.report_like_score(ProtoAdapter.FLOAT.decode(reader)); break;
          // The enum field gets its own block so that a number with no matching constant does not
          // abort decoding.
          case 43: {
            try {
              builder.track_type(TrackType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // A number with no TrackType constant raises EnumConstantNotFoundException. The raw
              // number is then saved as an unknown VARINT field under tag 43, so track_type keeps
              // its previous value (null unless tag 43 was already read), and encode writes the
              // number back unchanged.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any tag not listed is read with the raw adapter for its wire type and kept as an
            // unknown field, so fields this class does not know survive a decode-encode round
            // trip.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must run before build(): it checks the token and restores the reader's outer limit.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Returns a copy in which no scalar field is cleared: only the nested messages and the list
     * elements are passed to their own adapters' redact, and the unknown fields are dropped.
     */
    @Override
    public DMComment redact(DMComment value) {
      // newBuilder gives mutable copies of the lists, so redactElements below can replace elements
      // in place without touching the original message.
      Builder builder = value.newBuilder();
      // Null nested messages are skipped, so the inner adapter's redact is only ever called with a
      // value.
      if (builder.st_gift_info != null) builder.st_gift_info = DMGiftInfo.ADAPTER.redact(builder.st_gift_info);
      Internal.redactElements(builder.vec_voice_data, DMApolloVoiceData.ADAPTER);
      Internal.redactElements(builder.vec_image_data, DMCircleMsgImageUrl.ADAPTER);
      Internal.redactElements(builder.vec_video_data, DMCircleShortVideoUrl.ADAPTER);
      if (builder.parent_comment != null) builder.parent_comment = DMParentCommentInfo.ADAPTER.redact(builder.parent_comment);
      if (builder.action_info != null) builder.action_info = DMCommentActionInfo.ADAPTER.redact(builder.action_info);
      if (builder.share_item != null) builder.share_item = ShareItem.ADAPTER.redact(builder.share_item);
      if (builder.first_info != null) builder.first_info = DMFirstInfo.ADAPTER.redact(builder.first_info);
      // Unknown fields are dropped wholesale, so the redacted copy encodes to fewer bytes than the
      // original whenever the original had any.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
