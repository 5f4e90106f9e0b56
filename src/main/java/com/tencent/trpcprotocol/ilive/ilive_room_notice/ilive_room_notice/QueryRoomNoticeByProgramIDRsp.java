/*
 * Defines an immutable protobuf message for the Wire library, with 18 numbered fields, plus a
 * mutable Builder and a ProtoAdapter that converts it to and from wire bytes. Decoding reads tags
 * in a loop and fills a Builder, then build() passes the values to the constructor, which freezes
 * the tags list. Encoding and size calculation walk the same tag numbers in the same order, skip
 * null fields, and then append any preserved unknown bytes. Every path that reads tags assumes it
 * is non-null, and equals and hashCode also compare unknown fields.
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

/**
 * Instances are immutable: every field is final and tags is frozen in the constructor, so a change
 * means newBuilder(), edit, then build().
 */
public final class QueryRoomNoticeByProgramIDRsp extends Message<QueryRoomNoticeByProgramIDRsp, QueryRoomNoticeByProgramIDRsp.Builder> {
  /**
   * This single adapter instance is passed to Message through super(ADAPTER, ...). It is also the
   * adapter other messages use to encode this type.
   */
  public static final ProtoAdapter<QueryRoomNoticeByProgramIDRsp> ADAPTER = new ProtoAdapter_QueryRoomNoticeByProgramIDRsp();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor and Builder never substitute these constants for null. A field that is absent
   * on the wire stays null after decode, and a field explicitly set to one of these values is
   * still encoded, because encode checks only for null.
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

  public static final Boolean DEFAULT_CAN_UPDATE_START_TIME = false;

  public static final String DEFAULT_CAN_UPDATE_PROMPT = "";

  /**
   * A status number this enum does not know never becomes a value here. decode stores it as an
   * unknown field and leaves status null.
   */
  public static final RoomNoticeStatusEnum DEFAULT_STATUS = RoomNoticeStatusEnum.ROOM_NOTICE_STATUS_DEFAULT;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String program_id;

  /**
   * UINT64 writes the Long's bits as an unsigned varint, so a negative Java long round-trips but
   * stands for a large unsigned number on the wire.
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
   * INT64 writes negative values as full-width varints, so -1 costs 10 value bytes where a small
   * positive value costs 1.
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

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_title;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_logo_1_1;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_logo_16_9;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_logo_3_4;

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
   * This is the only repeated field. Each wire occurrence of tag 13 adds one element, and equals,
   * hashCode, toString and the adapter dereference it without a null check.
   */
  @WireField(
      tag = 13,
      adapter = "com.tencent.trpcprotocol.ilive.ilive_room_notice.ilive_room_notice.RoomTag#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<RoomTag> tags;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_prompt;

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ext;

  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean can_update_start_time;

  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String can_update_prompt;

  /**
   * The enum ADAPTER resolves the numeric value. See decode case 18 for numbers it cannot map.
   */
  @WireField(
      tag = 18,
      adapter = "com.tencent.trpcprotocol.ilive.ilive_room_notice.ilive_room_notice.RoomNoticeStatusEnum#ADAPTER"
  )
  public final RoomNoticeStatusEnum status;

  /**
   * This is the convenience form for code that builds a message directly. It passes
   * ByteString.EMPTY so the new message carries no unknown fields.
   */
  public QueryRoomNoticeByProgramIDRsp(String program_id, Long room_id, Long anchor_uid,
      Long room_play_start_time, Long room_play_end_time, String room_title, String room_logo_1_1,
      String room_logo_16_9, String room_logo_3_4, Long room_logo_1_1_time,
      Long room_logo_16_9_time, Long room_logo_3_4_time, List<RoomTag> tags, String room_prompt,
      String ext, Boolean can_update_start_time, String can_update_prompt,
      RoomNoticeStatusEnum status) {
    this(program_id, room_id, anchor_uid, room_play_start_time, room_play_end_time, room_title, room_logo_1_1, room_logo_16_9, room_logo_3_4, room_logo_1_1_time, room_logo_16_9_time, room_logo_3_4_time, tags, room_prompt, ext, can_update_start_time, can_update_prompt, status, ByteString.EMPTY);
  }

  /**
   * Message keeps unknownFields so bytes for unrecognised tags survive a decode followed by an
   * encode.
   */
  public QueryRoomNoticeByProgramIDRsp(String program_id, Long room_id, Long anchor_uid,
      Long room_play_start_time, Long room_play_end_time, String room_title, String room_logo_1_1,
      String room_logo_16_9, String room_logo_3_4, Long room_logo_1_1_time,
      Long room_logo_16_9_time, Long room_logo_3_4_time, List<RoomTag> tags, String room_prompt,
      String ext, Boolean can_update_start_time, String can_update_prompt,
      RoomNoticeStatusEnum status, ByteString unknownFields) {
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
    // This takes an immutable copy, so later changes to the caller's or the Builder's list cannot
    // reach this message.
    this.tags = Internal.immutableCopyOf("tags", tags);
    this.room_prompt = room_prompt;
    this.ext = ext;
    this.can_update_start_time = can_update_start_time;
    this.can_update_prompt = can_update_prompt;
    this.status = status;
  }

  /**
   * This copies every field back into a fresh Builder, so newBuilder().build() yields an equal
   * message including its unknown fields.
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
    // The Builder gets its own mutable copy of tags, because the message's list is immutable and
    // adding to it through the Builder would fail.
    builder.tags = Internal.copyOf("tags", tags);
    builder.room_prompt = room_prompt;
    builder.ext = ext;
    builder.can_update_start_time = can_update_start_time;
    builder.can_update_prompt = can_update_prompt;
    builder.status = status;
    // Without this, editing a decoded message and rebuilding it would drop the fields this class
    // does not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only if all 18 fields and the preserved unknown bytes match. A message
   * with an extra unknown field therefore differs from one without it.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof QueryRoomNoticeByProgramIDRsp)) return false;
    QueryRoomNoticeByProgramIDRsp o = (QueryRoomNoticeByProgramIDRsp) other;
    // This compares unknown fields first. Internal.equals handles nullable scalars, and tags is
    // compared with List.equals because it is never null here.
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
        && Internal.equals(can_update_start_time, o.can_update_start_time)
        && Internal.equals(can_update_prompt, o.can_update_prompt)
        && Internal.equals(status, o.status);
  }

  /**
   * This combines the unknown fields' hash and then each field in declaration order with
   * multiplier 37, using 0 for a null field, so it agrees with equals.
   */
  @Override
  public int hashCode() {
    // The hashCode field is a cache inherited from Message. The fields are final, so a computed
    // value stays valid for the object's life.
    int result = hashCode;
    // 0 means not yet computed. A message whose real hash is 0 is recomputed on every call, which
    // is slower but still correct.
    if (result == 0) {
      result = unknownFields().hashCode();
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
      // tags needs no null guard because the constructor always stores a list. An empty list still
      // changes the result through its own hash.
      result = result * 37 + tags.hashCode();
      result = result * 37 + (room_prompt != null ? room_prompt.hashCode() : 0);
      result = result * 37 + (ext != null ? ext.hashCode() : 0);
      result = result * 37 + (can_update_start_time != null ? can_update_start_time.hashCode() : 0);
      result = result * 37 + (can_update_prompt != null ? can_update_prompt.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Only non-null fields and a non-empty tags list are printed, each prefixed with ", ".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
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
    // An empty tags list is omitted the same way a null scalar is.
    if (!tags.isEmpty()) builder.append(", tags=").append(tags);
    if (room_prompt != null) builder.append(", room_prompt=").append(room_prompt);
    if (ext != null) builder.append(", ext=").append(ext);
    if (can_update_start_time != null) builder.append(", can_update_start_time=").append(can_update_start_time);
    if (can_update_prompt != null) builder.append(", can_update_prompt=").append(can_update_prompt);
    if (status != null) builder.append(", status=").append(status);
    // This overwrites the first two characters, the leading ", ". For example, with only room_id=5
    // set, ", room_id=5" becomes "QueryRoomNoticeByProgramIDRsp{room_id=5}". With nothing set, the
    // buffer is empty; replace clamps the end to the length and the result is
    // "QueryRoomNoticeByProgramIDRsp{}".
    return builder.replace(0, 2, "QueryRoomNoticeByProgramIDRsp{").append('}').toString();
  }

  /**
   * The Builder's fields are public and mutable. Setters return this for chaining, and build() may
   * be called with any subset set; unset fields are passed to the message as null.
   */
  public static final class Builder extends Message.Builder<QueryRoomNoticeByProgramIDRsp, Builder> {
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

    public Boolean can_update_start_time;

    public String can_update_prompt;

    public RoomNoticeStatusEnum status;

    /**
     * tags starts as an empty mutable list so decode can add to it directly and build() never
     * passes a null list.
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

    public Builder room_title(String room_title) {
      this.room_title = room_title;
      return this;
    }

    public Builder room_logo_1_1(String room_logo_1_1) {
      this.room_logo_1_1 = room_logo_1_1;
      return this;
    }

    public Builder room_logo_16_9(String room_logo_16_9) {
      this.room_logo_16_9 = room_logo_16_9;
      return this;
    }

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
     * This replaces the list instead of copying it. The caller's list is only copied when build()
     * runs, so any edits made before then show up in the built message.
     */
    public Builder tags(List<RoomTag> tags) {
      // This checks the elements of the given list before storing it.
      Internal.checkElementsNotNull(tags);
      this.tags = tags;
      return this;
    }

    public Builder room_prompt(String room_prompt) {
      this.room_prompt = room_prompt;
      return this;
    }

    public Builder ext(String ext) {
      this.ext = ext;
      return this;
    }

    public Builder can_update_start_time(Boolean can_update_start_time) {
      this.can_update_start_time = can_update_start_time;
      return this;
    }

    public Builder can_update_prompt(String can_update_prompt) {
      this.can_update_prompt = can_update_prompt;
      return this;
    }

    public Builder status(RoomNoticeStatusEnum status) {
      this.status = status;
      return this;
    }

    /**
     * Each call creates a new immutable message from the current Builder state. The Builder can be
     * reused afterwards, and its tags list is copied again.
     */
    @Override
    public QueryRoomNoticeByProgramIDRsp build() {
      return new QueryRoomNoticeByProgramIDRsp(program_id, room_id, anchor_uid, room_play_start_time, room_play_end_time, room_title, room_logo_1_1, room_logo_16_9, room_logo_3_4, room_logo_1_1_time, room_logo_16_9_time, room_logo_3_4_time, tags, room_prompt, ext, can_update_start_time, can_update_prompt, status, super.buildUnknownFields());
    }
  }

  /**
   * This drives the binary form: encodedSize and encode must cover the same fields in the same
   * way, or length prefixes written by enclosing messages will not match the bytes.
   */
  public static final class ProtoAdapter_QueryRoomNoticeByProgramIDRsp extends ProtoAdapter<QueryRoomNoticeByProgramIDRsp> {
    public ProtoAdapter_QueryRoomNoticeByProgramIDRsp() {
      // LENGTH_DELIMITED is how this message is framed when it is nested as a field of another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, QueryRoomNoticeByProgramIDRsp.class);
    }

    /**
     * This sums the tagged size of each non-null field plus the raw unknown bytes. For example,
     * room_id=300 costs 1 key byte (tag 2, varint) plus 2 varint bytes, giving 3.
     * can_update_start_time=true costs 3, because tag 16 needs a 2-byte key.
     */
    @Override
    public int encodedSize(QueryRoomNoticeByProgramIDRsp value) {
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
          + (value.can_update_start_time != null ? ProtoAdapter.BOOL.encodedSizeWithTag(16, value.can_update_start_time) : 0)
          + (value.can_update_prompt != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.can_update_prompt) : 0)
          + (value.status != null ? RoomNoticeStatusEnum.ADAPTER.encodedSizeWithTag(18, value.status) : 0)
          + value.unknownFields().size();
    }

    /**
     * This writes fields in tag order and skips nulls, so a field set to 0 or "" is still written.
     * For example, room_id=0 emits 2 bytes.
     */
    @Override
    public void encode(ProtoWriter writer, QueryRoomNoticeByProgramIDRsp value) throws IOException {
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
      // The repeated adapter writes one tag-13 record per element and writes nothing for an empty
      // list.
      RoomTag.ADAPTER.asRepeated().encodeWithTag(writer, 13, value.tags);
      if (value.room_prompt != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.room_prompt);
      if (value.ext != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.ext);
      if (value.can_update_start_time != null) ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.can_update_start_time);
      if (value.can_update_prompt != null) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.can_update_prompt);
      if (value.status != null) RoomNoticeStatusEnum.ADAPTER.encodeWithTag(writer, 18, value.status);
      // Unknown fields go last as raw bytes, so an unrecognised status number captured during
      // decode is re-emitted after the known fields.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * This reads tag by tag into a new Builder. Fields may arrive in any order, and for a repeated
     * scalar tag the last occurrence wins because each setter overwrites the previous value.
     */
    @Override
    public QueryRoomNoticeByProgramIDRsp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks this message's bounds. It must be passed back to endMessage after the loop
      // so the reader resumes at the right position in the enclosing data.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are exhausted, which ends the loop.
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
          // Tags accumulate: three tag-13 records give a three-element list, in wire order.
          case 13: builder.tags.add(RoomTag.ADAPTER.decode(reader)); break;
          case 14: builder.room_prompt(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.ext(ProtoAdapter.STRING.decode(reader)); break;
          case 16: builder.can_update_start_time(ProtoAdapter.BOOL.decode(reader)); break;
          case 17: builder.can_update_prompt(ProtoAdapter.STRING.decode(reader)); break;
          // The enum decode can throw for a number outside RoomNoticeStatusEnum. That case is
          // caught so one unknown value does not fail the whole message.
          case 18: {
            try {
              builder.status(RoomNoticeStatusEnum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The raw number is kept as a VARINT unknown field under tag 18, so re-encoding
              // preserves it while status stays null or keeps any earlier value.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Any other tag is read with the generic decoder for its wire type and stored verbatim,
          // so its bytes survive a round trip.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // This must follow the loop; skipping it would leave the reader's position inside this
      // message.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * This returns a copy with the tags elements redacted through RoomTag.ADAPTER and the unknown
     * fields dropped. The other fields are copied unchanged, since no shown annotation marks them.
     */
    @Override
    public QueryRoomNoticeByProgramIDRsp redact(QueryRoomNoticeByProgramIDRsp value) {
      Builder builder = value.newBuilder();
      // This redacts each element of the Builder's own mutable copy, so the original message's
      // list is untouched.
      Internal.redactElements(builder.tags, RoomTag.ADAPTER);
      // Unknown bytes are dropped because their content cannot be inspected for redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
