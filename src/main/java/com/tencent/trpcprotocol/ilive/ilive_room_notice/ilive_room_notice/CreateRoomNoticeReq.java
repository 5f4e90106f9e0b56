/*
 * Holds the twelve fields of a room-notice creation request and converts them to and from the
 * protobuf wire format through the Wire library. The message is immutable. It is created through
 * the nested Builder, whose build() hands its fields and collected unknown bytes to the full
 * constructor. ProtoAdapter_CreateRoomNoticeReq sizes and writes a message field by field in tag
 * order. It decodes by filling a fresh Builder tag by tag and then calling build(), keeping
 * unrecognized tags as raw bytes that are written back after the known fields.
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

public final class CreateRoomNoticeReq extends Message<CreateRoomNoticeReq, CreateRoomNoticeReq.Builder> {
  /**
   * Shared adapter passed to every instance's super constructor, and the one other messages use to
   * nest this type; it is created once when the class is initialized.
   */
  public static final ProtoAdapter<CreateRoomNoticeReq> ADAPTER = new ProtoAdapter_CreateRoomNoticeReq();

  private static final long serialVersionUID = 0L;

  /**
   * build() never substitutes these defaults, so an unset field stays null and is left out of the
   * encoding; code reading a decoded message must fall back to zero or empty itself.
   */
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
   * The tag numbers, not the field names or declaration order, identify each field on the wire, so
   * changing a tag breaks compatibility with already encoded data; INT64 values are varints, so a
   * negative time costs ten bytes.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 1
  )
  public final Long room_play_start_time;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 2
  )
  public final Long room_play_end_time;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String room_title;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String room_logo_1_1;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String room_logo_16_9;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  public final String room_logo_3_4;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 7
  )
  public final Long room_logo_1_1_time;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 8
  )
  public final Long room_logo_16_9_time;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 9
  )
  public final Long room_logo_3_4_time;

  /**
   * 房间标签列表
   */
  @WireField(
      tag = 10,
      adapter = "com.tencent.trpcprotocol.ilive.ilive_room_notice.ilive_room_notice.RoomTag#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<RoomTag> tags;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 11
  )
  public final String room_prompt;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 12
  )
  public final String ext;

  public CreateRoomNoticeReq(Long room_play_start_time, Long room_play_end_time, String room_title,
      String room_logo_1_1, String room_logo_16_9, String room_logo_3_4, Long room_logo_1_1_time,
      Long room_logo_16_9_time, Long room_logo_3_4_time, List<RoomTag> tags, String room_prompt,
      String ext) {
    // Starts with ByteString.EMPTY, so a message made this way carries no unrecognized fields to
    // re-emit.
    this(room_play_start_time, room_play_end_time, room_title, room_logo_1_1, room_logo_16_9, room_logo_3_4, room_logo_1_1_time, room_logo_16_9_time, room_logo_3_4_time, tags, room_prompt, ext, ByteString.EMPTY);
  }

  public CreateRoomNoticeReq(Long room_play_start_time, Long room_play_end_time, String room_title,
      String room_logo_1_1, String room_logo_16_9, String room_logo_3_4, Long room_logo_1_1_time,
      Long room_logo_16_9_time, Long room_logo_3_4_time, List<RoomTag> tags, String room_prompt,
      String ext, ByteString unknownFields) {
    // The unknown bytes stored here are appended by encode and compared by equals and hashCode.
    super(ADAPTER, unknownFields);
    this.room_play_start_time = room_play_start_time;
    this.room_play_end_time = room_play_end_time;
    this.room_title = room_title;
    this.room_logo_1_1 = room_logo_1_1;
    this.room_logo_16_9 = room_logo_16_9;
    this.room_logo_3_4 = room_logo_3_4;
    this.room_logo_1_1_time = room_logo_1_1_time;
    this.room_logo_16_9_time = room_logo_16_9_time;
    this.room_logo_3_4_time = room_logo_3_4_time;
    // equals, hashCode and toString dereference tags without a null check, so they rely on this
    // assignment leaving a non-null list.
    this.tags = Internal.immutableCopyOf("tags", tags);
    this.room_prompt = room_prompt;
    this.ext = ext;
  }

  /**
   * Carries every field and the unknown-field bytes over, so redact can start from the current
   * values and a builder left untouched builds a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.room_play_start_time = room_play_start_time;
    builder.room_play_end_time = room_play_end_time;
    builder.room_title = room_title;
    builder.room_logo_1_1 = room_logo_1_1;
    builder.room_logo_16_9 = room_logo_16_9;
    builder.room_logo_3_4 = room_logo_3_4;
    builder.room_logo_1_1_time = room_logo_1_1_time;
    builder.room_logo_16_9_time = room_logo_16_9_time;
    builder.room_logo_3_4_time = room_logo_3_4_time;
    builder.tags = Internal.copyOf("tags", tags);
    builder.room_prompt = room_prompt;
    builder.ext = ext;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CreateRoomNoticeReq)) return false;
    CreateRoomNoticeReq o = (CreateRoomNoticeReq) other;
    // Unknown bytes are compared first, so two messages with identical known fields still differ
    // if one carries unrecognized data.
    return unknownFields().equals(o.unknownFields())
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
        && Internal.equals(ext, o.ext);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with zero meaning not yet computed; a
    // message whose hash really is zero recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with null
      // adding 0; for example, a running value of 2 and a field hash of 5 give 79.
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
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every present field is prefixed with a comma and space, and null fields and an empty tag
    // list are skipped.
    StringBuilder builder = new StringBuilder();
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
    // Replacing the first two characters swaps the leading comma and space for the type name, so
    // only room_title set to x gives CreateRoomNoticeReq{room_title=x}; with nothing set,
    // StringBuilder clamps the range and the result is CreateRoomNoticeReq{}.
    return builder.replace(0, 2, "CreateRoomNoticeReq{").append('}').toString();
  }

  /**
   * Mutable counterpart of the message; fields may be assigned directly or through the chained
   * setters, and a null field means absent.
   */
  public static final class Builder extends Message.Builder<CreateRoomNoticeReq, Builder> {
    public Long room_play_start_time;

    public Long room_play_end_time;

    public String room_title;

    public String room_logo_1_1;

    public String room_logo_16_9;

    public String room_logo_3_4;

    public Long room_logo_1_1_time;

    public Long room_logo_16_9_time;

    public Long room_logo_3_4_time;

    /**
     * 房间标签列表
     */
    public List<RoomTag> tags;

    public String room_prompt;

    public String ext;

    /**
     * The list must exist up front because decode appends tag 10 entries straight to it rather
     * than going through the tags setter.
     */
    public Builder() {
      tags = Internal.newMutableList();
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
     * 房间标签列表
     */
    public Builder tags(List<RoomTag> tags) {
      // The list is stored as given here, so changes the caller makes to it afterwards are still
      // seen when build() runs.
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

    @Override
    public CreateRoomNoticeReq build() {
      // Passes the unknown fields gathered by addUnknownField during decoding, so they reach the
      // new message.
      return new CreateRoomNoticeReq(room_play_start_time, room_play_end_time, room_title, room_logo_1_1, room_logo_16_9, room_logo_3_4, room_logo_1_1_time, room_logo_16_9_time, room_logo_3_4_time, tags, room_prompt, ext, super.buildUnknownFields());
    }
  }

  /**
   * Performs all wire conversion for the message; encodedSize and encode must apply the same null
   * checks and tags, or the size written for a nested message will not match its bytes.
   */
  public static final class ProtoAdapter_CreateRoomNoticeReq extends ProtoAdapter<CreateRoomNoticeReq> {
    public ProtoAdapter_CreateRoomNoticeReq() {
      // LENGTH_DELIMITED because when this message is nested in another, it travels as a
      // length-prefixed byte block.
      super(FieldEncoding.LENGTH_DELIMITED, CreateRoomNoticeReq.class);
    }

    @Override
    public int encodedSize(CreateRoomNoticeReq value) {
      // Adds key plus payload bytes for each present field, plus the repeated tags and the stored
      // unknown bytes; for example, tag 1 with value 5 costs two bytes, and tag 3 with the string
      // ab costs four (key, length, two characters).
      return (value.room_play_start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.room_play_start_time) : 0)
          + (value.room_play_end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.room_play_end_time) : 0)
          + (value.room_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.room_title) : 0)
          + (value.room_logo_1_1 != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.room_logo_1_1) : 0)
          + (value.room_logo_16_9 != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.room_logo_16_9) : 0)
          + (value.room_logo_3_4 != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.room_logo_3_4) : 0)
          + (value.room_logo_1_1_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.room_logo_1_1_time) : 0)
          + (value.room_logo_16_9_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(8, value.room_logo_16_9_time) : 0)
          + (value.room_logo_3_4_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(9, value.room_logo_3_4_time) : 0)
          + RoomTag.ADAPTER.asRepeated().encodedSizeWithTag(10, value.tags)
          + (value.room_prompt != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.room_prompt) : 0)
          + (value.ext != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.ext) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateRoomNoticeReq value) throws IOException {
      // Writes in ascending tag order, skipping null fields entirely rather than writing their
      // defaults.
      if (value.room_play_start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.room_play_start_time);
      if (value.room_play_end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.room_play_end_time);
      if (value.room_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.room_title);
      if (value.room_logo_1_1 != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.room_logo_1_1);
      if (value.room_logo_16_9 != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.room_logo_16_9);
      if (value.room_logo_3_4 != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.room_logo_3_4);
      if (value.room_logo_1_1_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.room_logo_1_1_time);
      if (value.room_logo_16_9_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.room_logo_16_9_time);
      if (value.room_logo_3_4_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.room_logo_3_4_time);
      // Each RoomTag is written as its own tag 10 entry, and an empty list writes nothing.
      RoomTag.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.tags);
      if (value.room_prompt != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.room_prompt);
      if (value.ext != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.ext);
      // Unrecognized fields always go after the known ones, so a decode and re-encode keeps their
      // bytes but may move them relative to the original layout.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateRoomNoticeReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned here must be passed back to endMessage once nextTag signals the end
      // with -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated scalar tag simply calls the setter again, so the last value read wins.
          case 1: builder.room_play_start_time(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.room_play_end_time(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.room_title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.room_logo_1_1(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.room_logo_16_9(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.room_logo_3_4(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.room_logo_1_1_time(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.room_logo_16_9_time(ProtoAdapter.INT64.decode(reader)); break;
          case 9: builder.room_logo_3_4_time(ProtoAdapter.INT64.decode(reader)); break;
          // Each tag 10 occurrence appends one element, so the list keeps wire order and
          // duplicates.
          case 10: builder.tags.add(RoomTag.ADAPTER.decode(reader)); break;
          case 11: builder.room_prompt(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.ext(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept, so fields
            // this code does not know survive a round trip.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closing the message here is what lets a nested decode stop at its own length boundary.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CreateRoomNoticeReq redact(CreateRoomNoticeReq value) {
      // Only the tags list is redacted, through RoomTag's adapter; scalar fields pass through
      // unchanged and unknown fields are dropped.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.tags, RoomTag.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
