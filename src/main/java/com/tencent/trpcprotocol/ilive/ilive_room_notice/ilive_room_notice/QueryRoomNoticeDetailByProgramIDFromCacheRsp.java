/*
 * Defines an immutable protobuf response message carrying a room notice's detail: program and room
 * ids, anchor uid, play start and end times, a title, three cover images with their times, a list
 * of RoomTag entries, a prompt, an ext string, a status and a subscription count. Instances are
 * made either through the nested Builder or by the nested ProtoAdapter, whose decode fills a
 * Builder field by field and then calls build. The shared ADAPTER computes sizes, writes and reads
 * the wire form, and its tag numbers must agree across encodedSize, encode and decode. Fields the
 * decoder does not recognise are kept as unknown fields and written back out after the known ones.
 * The hash value is computed once and cached on the instance.
 */
package com.tencent.trpcprotocol.ilive.ilive_room_notice.ilive_room_notice;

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

public final class QueryRoomNoticeDetailByProgramIDFromCacheRsp extends Message<QueryRoomNoticeDetailByProgramIDFromCacheRsp, QueryRoomNoticeDetailByProgramIDFromCacheRsp.Builder> {
  /**
   * Single adapter shared by every instance; the full constructor hands it to the Message
   * superclass, and Builder, decode and redact all go through it.
   */
  public static final ProtoAdapter<QueryRoomNoticeDetailByProgramIDFromCacheRsp> ADAPTER = new ProtoAdapter_QueryRoomNoticeDetailByProgramIDFromCacheRsp();

  /**
   * Fixed serialization id for the Java-serializable Message base class.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Default constants for the scalar fields. Nothing in this class substitutes them for a null
   * field, so an absent field reads back as null rather than as these values.
   */
  public static final String DEFAULT_PROGRAM_ID = "";

  public static final Long DEFAULT_ROOM_ID = 0L;

  public static final Long DEFAULT_ANCHOR_UID = 0L;

  public static final Long DEFAULT_ROOM_PLAY_START_TIME = 0L;

  public static final Long DEFAULT_ROOM_PLAY_END_TIME = 0L;

  public static final String DEFAULT_ROOM_TITLE = "";

  public static final String DEFAULT_ROOM_LOGO_1_1 = "";

  public static final String DEFAULT_ROOM_LOGO_16_9 = "";

  public static final String DEFAULT_ROOM_LOGO_3_4 = "";

  public static final Long DEFAULT_ROOM_LOGO_1_1_TIME = 0L;

  public static final Long DEFAULT_ROOM_LOGO_16_9_TIME = 0L;

  public static final Long DEFAULT_ROOM_LOGO_3_4_TIME = 0L;

  public static final String DEFAULT_ROOM_PROMPT = "";

  public static final String DEFAULT_EXT = "";

  /**
   * Default status, taken from the RoomNoticeStatusEnum constant of that name.
   */
  public static final RoomNoticeStatusEnum DEFAULT_STATUS = RoomNoticeStatusEnum.ROOM_NOTICE_STATUS_DEFAULT;

  public static final Long DEFAULT_SUB_NUM = 0L;

  /**
   * Tag 1 on the wire. Every tag number here must stay equal to the one used in encodedSize,
   * encode and decode, or a message will be read back into the wrong field.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String program_id;

  /**
   * Declared as unsigned 64-bit but held in a signed Long, so a wire value of 2^63 or more reads
   * back as a negative number, for example 2^63 becomes Long.MIN_VALUE.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long room_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long anchor_uid;

  /**
   * Signed 64-bit varint. Under standard protobuf encoding a negative value always takes ten bytes
   * on the wire, because it is not zigzag-encoded.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long room_play_start_time;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long room_play_end_time;

  /**
   * 房间标题
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_title;

  /**
   * 1:1封面
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_logo_1_1;

  /**
   * 16:9封面
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_logo_16_9;

  /**
   * 3:4封面
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_logo_3_4;

  /**
   * Time paired with the 1:1 cover in tag 7; tags 11 and 12 pair with tags 8 and 9 in the same
   * way.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long room_logo_1_1_time;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long room_logo_16_9_time;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long room_logo_3_4_time;

  /**
   * Repeated message field. equals, hashCode, toString and both size and encode use this list
   * without a null check, so the constructor must always be given a non-null list.
   */
  @WireField(
      tag = 13,
      adapter = "com.tencent.trpcprotocol.ilive.ilive_room_notice.ilive_room_notice.RoomTag#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<RoomTag> tags;

  /**
   * 房间提示
   */
  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_prompt;

  /**
   * Free-form extension string, tag 15, carried as is with no parsing here.
   */
  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ext;

  /**
   * 房间预告状态
   */
  @WireField(
      tag = 16,
      adapter = "com.tencent.trpcprotocol.ilive.ilive_room_notice.ilive_room_notice.RoomNoticeStatusEnum#ADAPTER"
  )
  public final RoomNoticeStatusEnum status;

  /**
   * 订阅数量
   */
  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long sub_num;

  /**
   * Convenience constructor for messages that carry no unknown fields; it delegates with
   * ByteString.EMPTY.
   */
  public QueryRoomNoticeDetailByProgramIDFromCacheRsp(String program_id, Long room_id,
      Long anchor_uid, Long room_play_start_time, Long room_play_end_time, String room_title,
      String room_logo_1_1, String room_logo_16_9, String room_logo_3_4, Long room_logo_1_1_time,
      Long room_logo_16_9_time, Long room_logo_3_4_time, List<RoomTag> tags, String room_prompt,
      String ext, RoomNoticeStatusEnum status, Long sub_num) {
    this(program_id, room_id, anchor_uid, room_play_start_time, room_play_end_time, room_title, room_logo_1_1, room_logo_16_9, room_logo_3_4, room_logo_1_1_time, room_logo_16_9_time, room_logo_3_4_time, tags, room_prompt, ext, status, sub_num, ByteString.EMPTY);
  }

  /**
   * Full constructor used by Builder.build and therefore by decode. It stores each value as given;
   * only tags is transformed.
   */
  public QueryRoomNoticeDetailByProgramIDFromCacheRsp(String program_id, Long room_id,
      Long anchor_uid, Long room_play_start_time, Long room_play_end_time, String room_title,
      String room_logo_1_1, String room_logo_16_9, String room_logo_3_4, Long room_logo_1_1_time,
      Long room_logo_16_9_time, Long room_logo_3_4_time, List<RoomTag> tags, String room_prompt,
      String ext, RoomNoticeStatusEnum status, Long sub_num, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes, which encode, equals and
    // hashCode later read back through unknownFields().
    super(ADAPTER, unknownFields);
    this.program_id = program_id;
    this.room_id = room_id;
    this.anchor_uid = anchor_uid;
    this.room_play_start_time = room_play_start_time;
    this.room_play_end_time = room_play_end_time;
    this.room_title = room_title;
    this.room_logo_1_1 = room_logo_1_1;
    this.room_logo_16_9 = room_logo_16_9;
    this.room_logo_3_4 = room_logo_3_4;
    this.room_logo_1_1_time = room_logo_1_1_time;
    this.room_logo_16_9_time = room_logo_16_9_time;
    this.room_logo_3_4_time = room_logo_3_4_time;
    // Stores an immutable copy, so later changes to the caller's list, for example a Builder's, do
    // not show through in this message.
    this.tags = Internal.immutableCopyOf("tags", tags);
    this.room_prompt = room_prompt;
    this.ext = ext;
    this.status = status;
    this.sub_num = sub_num;
  }

  /**
   * Returns a Builder preloaded with this message's values, so a changed copy can be made without
   * touching this immutable instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.program_id = program_id;
    builder.room_id = room_id;
    builder.anchor_uid = anchor_uid;
    builder.room_play_start_time = room_play_start_time;
    builder.room_play_end_time = room_play_end_time;
    builder.room_title = room_title;
    builder.room_logo_1_1 = room_logo_1_1;
    builder.room_logo_16_9 = room_logo_16_9;
    builder.room_logo_3_4 = room_logo_3_4;
    builder.room_logo_1_1_time = room_logo_1_1_time;
    builder.room_logo_16_9_time = room_logo_16_9_time;
    builder.room_logo_3_4_time = room_logo_3_4_time;
    // A mutable copy is needed here because the stored list is immutable, and the Builder and
    // decode add to builder.tags directly.
    builder.tags = Internal.copyOf("tags", tags);
    builder.room_prompt = room_prompt;
    builder.ext = ext;
    builder.status = status;
    builder.sub_num = sub_num;
    // Carries the unknown fields over, so a message rebuilt from this Builder still re-encodes the
    // fields this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only when their unknown-field bytes and every declared field match;
   * null fields compare equal to null through Internal.equals.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryRoomNoticeDetailByProgramIDFromCacheRsp)) return false;
    QueryRoomNoticeDetailByProgramIDFromCacheRsp o = (QueryRoomNoticeDetailByProgramIDFromCacheRsp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(program_id, o.program_id)
        && Internal.equals(room_id, o.room_id)
        && Internal.equals(anchor_uid, o.anchor_uid)
        && Internal.equals(room_play_start_time, o.room_play_start_time)
        && Internal.equals(room_play_end_time, o.room_play_end_time)
        && Internal.equals(room_title, o.room_title)
        && Internal.equals(room_logo_1_1, o.room_logo_1_1)
        && Internal.equals(room_logo_16_9, o.room_logo_16_9)
        && Internal.equals(room_logo_3_4, o.room_logo_3_4)
        && Internal.equals(room_logo_1_1_time, o.room_logo_1_1_time)
        && Internal.equals(room_logo_16_9_time, o.room_logo_16_9_time)
        && Internal.equals(room_logo_3_4_time, o.room_logo_3_4_time)
        && tags.equals(o.tags)
        && Internal.equals(room_prompt, o.room_prompt)
        && Internal.equals(ext, o.ext)
        && Internal.equals(status, o.status)
        && Internal.equals(sub_num, o.sub_num);
  }

  /**
   * Lazily computes and caches the hash in the inherited hashCode field, with 0 meaning not yet
   * computed.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    // If the combined hash itself works out to 0, this branch runs again on every call; the result
    // is the same, only the caching is lost.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0. For
      // instance, if the unknown-field hash were 1 and program_id hashed to 2, result would become
      // 1*37+2 = 39 before room_id is folded in.
      result = result * 37 + (program_id != null ? program_id.hashCode() : 0);
      result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
      result = result * 37 + (anchor_uid != null ? anchor_uid.hashCode() : 0);
      result = result * 37 + (room_play_start_time != null ? room_play_start_time.hashCode() : 0);
      result = result * 37 + (room_play_end_time != null ? room_play_end_time.hashCode() : 0);
      result = result * 37 + (room_title != null ? room_title.hashCode() : 0);
      result = result * 37 + (room_logo_1_1 != null ? room_logo_1_1.hashCode() : 0);
      result = result * 37 + (room_logo_16_9 != null ? room_logo_16_9.hashCode() : 0);
      result = result * 37 + (room_logo_3_4 != null ? room_logo_3_4.hashCode() : 0);
      result = result * 37 + (room_logo_1_1_time != null ? room_logo_1_1_time.hashCode() : 0);
      result = result * 37 + (room_logo_16_9_time != null ? room_logo_16_9_time.hashCode() : 0);
      result = result * 37 + (room_logo_3_4_time != null ? room_logo_3_4_time.hashCode() : 0);
      result = result * 37 + tags.hashCode();
      result = result * 37 + (room_prompt != null ? room_prompt.hashCode() : 0);
      result = result * 37 + (ext != null ? ext.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (sub_num != null ? sub_num.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Lists only the non-null fields, plus tags when the list is non-empty.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every fragment starts with ", ", and the final replace swaps the first two characters for
    // the class name and an opening brace.
    if (program_id != null) builder.append(", program_id=").append(program_id);
    if (room_id != null) builder.append(", room_id=").append(room_id);
    if (anchor_uid != null) builder.append(", anchor_uid=").append(anchor_uid);
    if (room_play_start_time != null) builder.append(", room_play_start_time=").append(room_play_start_time);
    if (room_play_end_time != null) builder.append(", room_play_end_time=").append(room_play_end_time);
    if (room_title != null) builder.append(", room_title=").append(room_title);
    if (room_logo_1_1 != null) builder.append(", room_logo_1_1=").append(room_logo_1_1);
    if (room_logo_16_9 != null) builder.append(", room_logo_16_9=").append(room_logo_16_9);
    if (room_logo_3_4 != null) builder.append(", room_logo_3_4=").append(room_logo_3_4);
    if (room_logo_1_1_time != null) builder.append(", room_logo_1_1_time=").append(room_logo_1_1_time);
    if (room_logo_16_9_time != null) builder.append(", room_logo_16_9_time=").append(room_logo_16_9_time);
    if (room_logo_3_4_time != null) builder.append(", room_logo_3_4_time=").append(room_logo_3_4_time);
    if (!tags.isEmpty()) builder.append(", tags=").append(tags);
    if (room_prompt != null) builder.append(", room_prompt=").append(room_prompt);
    if (ext != null) builder.append(", ext=").append(ext);
    if (status != null) builder.append(", status=").append(status);
    if (sub_num != null) builder.append(", sub_num=").append(sub_num);
    // With only room_id = 5 set, the buffer holds ", room_id=5" and becomes
    // "QueryRoomNoticeDetailByProgramIDFromCacheRsp{room_id=5}". With nothing set the buffer is
    // empty; replace clamps its end to the length, giving the class name followed by "{}".
    return builder.replace(0, 2, "QueryRoomNoticeDetailByProgramIDFromCacheRsp{").append('}').toString();
  }

  /**
   * Mutable accumulator with public fields and chaining setters. Values are not validated until
   * build, and one Builder can be reused to build several messages.
   */
  public static final class Builder extends Message.Builder<QueryRoomNoticeDetailByProgramIDFromCacheRsp, Builder> {
    public String program_id;

    public Long room_id;

    public Long anchor_uid;

    public Long room_play_start_time;

    public Long room_play_end_time;

    public String room_title;

    public String room_logo_1_1;

    public String room_logo_16_9;

    public String room_logo_3_4;

    public Long room_logo_1_1_time;

    public Long room_logo_16_9_time;

    public Long room_logo_3_4_time;

    public List<RoomTag> tags;

    public String room_prompt;

    public String ext;

    public RoomNoticeStatusEnum status;

    public Long sub_num;

    /**
     * tags starts as an empty mutable list, so decode can add elements to it directly without
     * calling the tags setter.
     */
    public Builder() {
      tags = Internal.newMutableList();
    }

    public Builder program_id(String program_id) {
      this.program_id = program_id;
      return this;
    }

    public Builder room_id(Long room_id) {
      this.room_id = room_id;
      return this;
    }

    public Builder anchor_uid(Long anchor_uid) {
      this.anchor_uid = anchor_uid;
      return this;
    }

    public Builder room_play_start_time(Long room_play_start_time) {
      this.room_play_start_time = room_play_start_time;
      return this;
    }

    public Builder room_play_end_time(Long room_play_end_time) {
      this.room_play_end_time = room_play_end_time;
      return this;
    }

    /**
     * 房间标题
     */
    public Builder room_title(String room_title) {
      this.room_title = room_title;
      return this;
    }

    /**
     * 1:1封面
     */
    public Builder room_logo_1_1(String room_logo_1_1) {
      this.room_logo_1_1 = room_logo_1_1;
      return this;
    }

    /**
     * 16:9封面
     */
    public Builder room_logo_16_9(String room_logo_16_9) {
      this.room_logo_16_9 = room_logo_16_9;
      return this;
    }

    /**
     * 3:4封面
     */
    public Builder room_logo_3_4(String room_logo_3_4) {
      this.room_logo_3_4 = room_logo_3_4;
      return this;
    }

    public Builder room_logo_1_1_time(Long room_logo_1_1_time) {
      this.room_logo_1_1_time = room_logo_1_1_time;
      return this;
    }

    public Builder room_logo_16_9_time(Long room_logo_16_9_time) {
      this.room_logo_16_9_time = room_logo_16_9_time;
      return this;
    }

    public Builder room_logo_3_4_time(Long room_logo_3_4_time) {
      this.room_logo_3_4_time = room_logo_3_4_time;
      return this;
    }

    /**
     * Rejects a list containing null elements, then stores the caller's list itself. It is only
     * copied when build runs the constructor.
     */
    public Builder tags(List<RoomTag> tags) {
      Internal.checkElementsNotNull(tags);
      this.tags = tags;
      return this;
    }

    /**
     * 房间提示
     */
    public Builder room_prompt(String room_prompt) {
      this.room_prompt = room_prompt;
      return this;
    }

    public Builder ext(String ext) {
      this.ext = ext;
      return this;
    }

    /**
     * 房间预告状态
     */
    public Builder status(RoomNoticeStatusEnum status) {
      this.status = status;
      return this;
    }

    /**
     * 订阅数量
     */
    public Builder sub_num(Long sub_num) {
      this.sub_num = sub_num;
      return this;
    }

    /**
     * Performs no required-field checks, so any scalar field may be null in the built message. The
     * unknown fields collected so far are attached through buildUnknownFields.
     */
    @Override
    public QueryRoomNoticeDetailByProgramIDFromCacheRsp build() {
      return new QueryRoomNoticeDetailByProgramIDFromCacheRsp(program_id, room_id, anchor_uid, room_play_start_time, room_play_end_time, room_title, room_logo_1_1, room_logo_16_9, room_logo_3_4, room_logo_1_1_time, room_logo_16_9_time, room_logo_3_4_time, tags, room_prompt, ext, status, sub_num, super.buildUnknownFields());
    }
  }

  /**
   * Adapter for the whole message. LENGTH_DELIMITED is the wire form used when this message is
   * nested inside another message.
   */
  public static final class ProtoAdapter_QueryRoomNoticeDetailByProgramIDFromCacheRsp extends ProtoAdapter<QueryRoomNoticeDetailByProgramIDFromCacheRsp> {
    public ProtoAdapter_QueryRoomNoticeDetailByProgramIDFromCacheRsp() {
      super(FieldEncoding.LENGTH_DELIMITED, QueryRoomNoticeDetailByProgramIDFromCacheRsp.class);
    }

    /**
     * Sums the tagged size of each non-null field, the tags list and the raw unknown fields. It
     * must count exactly what encode writes, or any length prefix written from this size will be
     * wrong.
     */
    @Override
    public int encodedSize(QueryRoomNoticeDetailByProgramIDFromCacheRsp value) {
      return (value.program_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.program_id) : 0)
          + (value.room_id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.room_id) : 0)
          + (value.anchor_uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(3, value.anchor_uid) : 0)
          + (value.room_play_start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.room_play_start_time) : 0)
          + (value.room_play_end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.room_play_end_time) : 0)
          + (value.room_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.room_title) : 0)
          + (value.room_logo_1_1 != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.room_logo_1_1) : 0)
          + (value.room_logo_16_9 != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.room_logo_16_9) : 0)
          + (value.room_logo_3_4 != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.room_logo_3_4) : 0)
          + (value.room_logo_1_1_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(10, value.room_logo_1_1_time) : 0)
          + (value.room_logo_16_9_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(11, value.room_logo_16_9_time) : 0)
          + (value.room_logo_3_4_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(12, value.room_logo_3_4_time) : 0)
          + RoomTag.ADAPTER.asRepeated().encodedSizeWithTag(13, value.tags)
          + (value.room_prompt != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.room_prompt) : 0)
          + (value.ext != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.ext) : 0)
          + (value.status != null ? RoomNoticeStatusEnum.ADAPTER.encodedSizeWithTag(16, value.status) : 0)
          + (value.sub_num != null ? ProtoAdapter.UINT64.encodedSizeWithTag(17, value.sub_num) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes the non-null fields in ascending tag order, then appends the unknown-field bytes
     * unchanged, so fields this class does not know survive a decode-encode round trip.
     */
    @Override
    public void encode(ProtoWriter writer, QueryRoomNoticeDetailByProgramIDFromCacheRsp value)
        throws IOException {
      if (value.program_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.program_id);
      if (value.room_id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.room_id);
      if (value.anchor_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.anchor_uid);
      if (value.room_play_start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.room_play_start_time);
      if (value.room_play_end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.room_play_end_time);
      if (value.room_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.room_title);
      if (value.room_logo_1_1 != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.room_logo_1_1);
      if (value.room_logo_16_9 != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.room_logo_16_9);
      if (value.room_logo_3_4 != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.room_logo_3_4);
      if (value.room_logo_1_1_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.room_logo_1_1_time);
      if (value.room_logo_16_9_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 11, value.room_logo_16_9_time);
      if (value.room_logo_3_4_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 12, value.room_logo_3_4_time);
      // Writes each RoomTag as its own tag-13 record. An empty list writes nothing.
      RoomTag.ADAPTER.asRepeated().encodeWithTag(writer, 13, value.tags);
      if (value.room_prompt != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.room_prompt);
      if (value.ext != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.ext);
      if (value.status != null) RoomNoticeStatusEnum.ADAPTER.encodeWithTag(writer, 16, value.status);
      if (value.sub_num != null) ProtoAdapter.UINT64.encodeWithTag(writer, 17, value.sub_num);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tagged fields until the message ends. A repeated scalar tag overwrites the earlier
     * value, so the last one read wins.
     */
    @Override
    public QueryRoomNoticeDetailByProgramIDFromCacheRsp decode(ProtoReader reader)
        throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage, which closes this nested
      // message's bounds on the reader.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.program_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.room_id(ProtoAdapter.UINT64.decode(reader)); break;
          case 3: builder.anchor_uid(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.room_play_start_time(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.room_play_end_time(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.room_title(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.room_logo_1_1(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.room_logo_16_9(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.room_logo_3_4(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.room_logo_1_1_time(ProtoAdapter.INT64.decode(reader)); break;
          case 11: builder.room_logo_16_9_time(ProtoAdapter.INT64.decode(reader)); break;
          case 12: builder.room_logo_3_4_time(ProtoAdapter.INT64.decode(reader)); break;
          // Each tag-13 record appends one RoomTag, so the tags list keeps the order in which
          // records arrive on the wire.
          case 13: builder.tags.add(RoomTag.ADAPTER.decode(reader)); break;
          case 14: builder.room_prompt(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.ext(ProtoAdapter.STRING.decode(reader)); break;
          // An enum number with no matching RoomNoticeStatusEnum constant leaves status null. The
          // raw number is stored as an unknown varint field under tag 16, so re-encoding still
          // emits it.
          case 16: {
            try {
              builder.status(RoomNoticeStatusEnum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 17: builder.sub_num(ProtoAdapter.UINT64.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire encoding and kept as an
          // unknown field instead of being dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build runs the constructor, which turns the accumulated tags into an immutable copy.
      return builder.build();
    }

    /**
     * Produces a copy for logging-style output: each RoomTag is redacted through its own adapter
     * and all unknown fields are dropped. Every other field is copied unchanged, since none of
     * them is marked for redaction here.
     */
    @Override
    public QueryRoomNoticeDetailByProgramIDFromCacheRsp redact(
        QueryRoomNoticeDetailByProgramIDFromCacheRsp value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.tags, RoomTag.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
