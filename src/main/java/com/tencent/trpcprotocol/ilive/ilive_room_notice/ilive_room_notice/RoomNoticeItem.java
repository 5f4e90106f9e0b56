/*
 * Holds one room notice record as an immutable protobuf message: room and user ids, a play start
 * and end time, a title, three logo strings each with its own update time, a repeated list of
 * tags, a prompt, an ext string, a status enum and a subscriber count. Callers fill a Builder and
 * call build(); newBuilder() copies a message back into a Builder. The nested adapter reads wire
 * bytes into a Builder tag by tag before building, and its size and encode methods walk the same
 * seventeen tags in number order. Fields absent from the wire stay null, and unrecognized fields
 * are kept as raw bytes so they survive a decode and re-encode round trip. equals, hashCode and
 * toString treat a null field as absent.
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

public final class RoomNoticeItem extends Message<RoomNoticeItem, RoomNoticeItem.Builder> {
  /**
   * The single adapter passed to super() by every instance and used by each tag-13 element type's
   * own serialization; it drives encoding, decoding and redaction.
   */
  public static final ProtoAdapter<RoomNoticeItem> ADAPTER = new ProtoAdapter_RoomNoticeItem();

  private static final long serialVersionUID = 0L;

  /**
   * None of these default constants is applied by the constructors, Builder or decoder here, so a
   * field missing from the wire reads as null, not as the matching default.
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

  public static final RoomNoticeStatusEnum DEFAULT_STATUS = RoomNoticeStatusEnum.ROOM_NOTICE_STATUS_DEFAULT;

  public static final Long DEFAULT_SUB_NUM = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String program_id;

  /**
   * Declared UINT64 but held in a signed Long, so ids above Long.MAX_VALUE come back negative
   * while keeping the same 64 bits on the wire.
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
   * 预约，开播的开始与结束时间
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long room_play_start_time;

  /**
   * INT64 rather than UINT64, so negative times are allowed; a negative value takes ten bytes as a
   * varint.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long room_play_end_time;

  /**
   * 主题、封面
   */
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

  //记录img最后更新时间
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long room_logo_1_1_time;

  /**
   * Pairs with room_logo_16_9 the way tag 10 pairs with tag 7; nothing here checks that a time is
   * set only when its logo is.
   */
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
   * 标签数组
   */
  @WireField(
      tag = 13,
      adapter = "com.tencent.trpcprotocol.ilive.ilive_room_notice.ilive_room_notice.RoomTag#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<RoomTag> tags;

  /**
   * Tag 14 comes after the repeated tags field, so the tag numbers, not the declaration order of
   * the other fields, fix where it sits on the wire.
   */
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

  /**
   * 预约状态
   */
  @WireField(
      tag = 16,
      adapter = "com.tencent.trpcprotocol.ilive.ilive_room_notice.ilive_room_notice.RoomNoticeStatusEnum#ADAPTER"
  )
  public final RoomNoticeStatusEnum status;

  /**
   * room 预约数量
   */
  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long sub_num;

  /**
   * Convenience form for callers with no unknown fields; it delegates with an empty ByteString so
   * unknownFields() is never null.
   */
  public RoomNoticeItem(String program_id, Long room_id, Long anchor_uid,
      Long room_play_start_time, Long room_play_end_time, String room_title, String room_logo_1_1,
      String room_logo_16_9, String room_logo_3_4, Long room_logo_1_1_time,
      Long room_logo_16_9_time, Long room_logo_3_4_time, List<RoomTag> tags, String room_prompt,
      String ext, RoomNoticeStatusEnum status, Long sub_num) {
    this(program_id, room_id, anchor_uid, room_play_start_time, room_play_end_time, room_title, room_logo_1_1, room_logo_16_9, room_logo_3_4, room_logo_1_1_time, room_logo_16_9_time, room_logo_3_4_time, tags, room_prompt, ext, status, sub_num, ByteString.EMPTY);
  }

  public RoomNoticeItem(String program_id, Long room_id, Long anchor_uid,
      Long room_play_start_time, Long room_play_end_time, String room_title, String room_logo_1_1,
      String room_logo_16_9, String room_logo_3_4, Long room_logo_1_1_time,
      Long room_logo_16_9_time, Long room_logo_3_4_time, List<RoomTag> tags, String room_prompt,
      String ext, RoomNoticeStatusEnum status, Long sub_num, ByteString unknownFields) {
    // The adapter and unknown bytes go to the base Message first, which later serves
    // unknownFields() to equals, hashCode, encode and newBuilder.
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
    // Guarantees tags is a non-null list, which equals, hashCode and toString depend on because
    // they call methods on it without a null check.
    this.tags = Internal.immutableCopyOf("tags", tags);
    this.room_prompt = room_prompt;
    this.ext = ext;
    this.status = status;
    this.sub_num = sub_num;
  }

  /**
   * Copies every field so that changing the returned Builder and building again gives a new
   * message while this one stays as it was.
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
    // The Builder gets its own list because redact() rewrites builder.tags in place, and the list
    // held by this message is immutable.
    builder.tags = Internal.copyOf("tags", tags);
    builder.room_prompt = room_prompt;
    builder.ext = ext;
    builder.status = status;
    builder.sub_num = sub_num;
    // Carries the preserved unknown bytes over so a message rebuilt from this Builder still
    // re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RoomNoticeItem)) return false;
    RoomNoticeItem o = (RoomNoticeItem) other;
    // Unknown fields count toward equality, so two items with the same known fields but different
    // preserved bytes are not equal; tags is compared directly since it is never null.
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

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose hash really works out to 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with 0 for
      // null; for example, a running value of 1 followed by a field hashing to 5 gives 1 * 37 + 5
      // = 42.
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

  @Override
  public String toString() {
    // Every present field is appended with a leading ", "; unknown fields are never printed.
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
    if (!tags.isEmpty()) builder.append(", tags=").append(tags);
    if (room_prompt != null) builder.append(", room_prompt=").append(room_prompt);
    if (ext != null) builder.append(", ext=").append(ext);
    if (status != null) builder.append(", status=").append(status);
    if (sub_num != null) builder.append(", sub_num=").append(sub_num);
    // Swaps the first leading ", " for the type name; with only room_id = 5 set, ", room_id=5"
    // becomes "RoomNoticeItem{room_id=5}", and with nothing set, replace on the empty buffer
    // clamps and gives "RoomNoticeItem{}".
    return builder.replace(0, 2, "RoomNoticeItem{").append('}').toString();
  }

  /**
   * A mutable holder with public fields and chaining setters; it is not shared between threads by
   * anything here, and build() can be called more than once.
   */
  public static final class Builder extends Message.Builder<RoomNoticeItem, Builder> {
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

    public Builder() {
      // Starts tags as an empty mutable list so decode can add elements straight to it and build()
      // never sees a null list.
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

    /**
     * 预约，开播的开始与结束时间
     */
    public Builder room_play_start_time(Long room_play_start_time) {
      this.room_play_start_time = room_play_start_time;
      return this;
    }

    public Builder room_play_end_time(Long room_play_end_time) {
      this.room_play_end_time = room_play_end_time;
      return this;
    }

    /**
     * 主题、封面
     */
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

    //记录img最后更新时间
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
     * 标签数组
     */
    public Builder tags(List<RoomTag> tags) {
      // Rejects null elements up front, then keeps the caller's list by reference rather than
      // copying it, so edits the caller makes to that list before build() are seen.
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

    /**
     * 预约状态
     */
    public Builder status(RoomNoticeStatusEnum status) {
      this.status = status;
      return this;
    }

    /**
     * room 预约数量
     */
    public Builder sub_num(Long sub_num) {
      this.sub_num = sub_num;
      return this;
    }

    @Override
    public RoomNoticeItem build() {
      // No field is required, so build() succeeds even when every field is null; the unknown bytes
      // gathered through addUnknownField are attached here.
      return new RoomNoticeItem(program_id, room_id, anchor_uid, room_play_start_time, room_play_end_time, room_title, room_logo_1_1, room_logo_16_9, room_logo_3_4, room_logo_1_1_time, room_logo_16_9_time, room_logo_3_4_time, tags, room_prompt, ext, status, sub_num, super.buildUnknownFields());
    }
  }

  /**
   * Declared LENGTH_DELIMITED because a message nested in another one is written as a length
   * prefix followed by its bytes.
   */
  public static final class ProtoAdapter_RoomNoticeItem extends ProtoAdapter<RoomNoticeItem> {
    public ProtoAdapter_RoomNoticeItem() {
      super(FieldEncoding.LENGTH_DELIMITED, RoomNoticeItem.class);
    }

    @Override
    public int encodedSize(RoomNoticeItem value) {
      // Must count exactly the fields that encode writes, or the length prefix of an enclosing
      // message would be wrong; for example, a message holding only room_id = 5 is 2 bytes, one
      // key byte for tag 2 and one varint byte.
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

    @Override
    public void encode(ProtoWriter writer, RoomNoticeItem value) throws IOException {
      // Fields are written in tag order and null ones are skipped, so a decode of the output
      // leaves those fields null again.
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
      // Each tag is written as its own length-delimited entry with tag 13; an empty list writes
      // nothing.
      RoomTag.ADAPTER.asRepeated().encodeWithTag(writer, 13, value.tags);
      if (value.room_prompt != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.room_prompt);
      if (value.ext != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.ext);
      if (value.status != null) RoomNoticeStatusEnum.ADAPTER.encodeWithTag(writer, 16, value.status);
      if (value.sub_num != null) ProtoAdapter.UINT64.encodeWithTag(writer, 17, value.sub_num);
      // Preserved unknown fields go last, after every known tag, so data this type does not model
      // is passed through unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RoomNoticeItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage once the loop is done, which
      // checks that reading stopped at this message's end.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up; a scalar tag seen twice keeps
      // its last value, because its setter simply overwrites.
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
          // Each tag-13 entry decodes one element and appends it, so tags keep their wire order.
          case 13: builder.tags.add(RoomTag.ADAPTER.decode(reader)); break;
          case 14: builder.room_prompt(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.ext(ProtoAdapter.STRING.decode(reader)); break;
          // An enum number this build of the enum does not define leaves status unchanged and is
          // stored as a VARINT unknown field, so re-encoding still writes the original number
          // under tag 16.
          case 16: {
            try {
              builder.status(RoomNoticeStatusEnum.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 17: builder.sub_num(ProtoAdapter.UINT64.decode(reader)); break;
          // Any tag not listed is read according to its own wire encoding and kept as an unknown
          // field instead of being dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Builds through the same Builder path callers use, so the decoded message follows the same
      // rules as one made by hand.
      return builder.build();
    }

    @Override
    public RoomNoticeItem redact(RoomNoticeItem value) {
      // Redaction works on a copy from newBuilder, so the message passed in is left unchanged.
      Builder builder = value.newBuilder();
      // Each element is replaced by its own redacted form using that type's adapter; none of the
      // scalar fields here are marked for redaction, so they are kept.
      Internal.redactElements(builder.tags, RoomTag.ADAPTER);
      // Unknown bytes are dropped because their contents cannot be inspected for fields that would
      // need redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
