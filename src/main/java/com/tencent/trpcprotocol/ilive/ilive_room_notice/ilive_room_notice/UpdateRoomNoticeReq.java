/*
 * Immutable protobuf message with thirteen optional fields: strings, 64-bit integers, and one
 * repeated list of RoomTag, numbered by tags 1 to 13. Callers fill a Builder, and build() passes
 * its values to the full constructor, which freezes a copy of the tag list. ADAPTER turns an
 * instance into wire bytes by writing each non-null field in tag order, followed by any
 * unrecognized bytes. Decoding reads tags back into a fresh Builder and keeps unknown tags, so a
 * decode and re-encode carries them through. newBuilder() copies an instance back into a Builder
 * for editing, and redact() clears unknown data and redacts each RoomTag.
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

public final class UpdateRoomNoticeReq extends Message<UpdateRoomNoticeReq, UpdateRoomNoticeReq.Builder> {
  /**
   * Created during static initialization and passed to the superclass by every constructor, so
   * Message-level serialization of any instance goes through this adapter.
   */
  public static final ProtoAdapter<UpdateRoomNoticeReq> ADAPTER = new ProtoAdapter_UpdateRoomNoticeReq();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_PROGRAM_ID = "";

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
   * Each tag number is how peers identify a field on the wire. Renumbering a field makes already
   * encoded data decode into the wrong field or into unknown fields.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String program_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long room_play_start_time;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long room_play_end_time;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_title;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_logo_1_1;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_logo_16_9;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_logo_3_4;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long room_logo_1_1_time;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long room_logo_16_9_time;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long room_logo_3_4_time;

  /**
   * Repeated field: each element is a separate tag-11 record on the wire. equals, hashCode,
   * toString and the adapter all use this list without a null check, so they rely on it being
   * non-null.
   */
  @WireField(
      adapter = "com.tencent.trpcprotocol.ilive.ilive_room_notice.ilive_room_notice.RoomTag#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 11
  )
  public final List<RoomTag> tags;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String room_prompt;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ext;

  /**
   * Convenience form for messages built in code, which start with no unknown fields.
   */
  public UpdateRoomNoticeReq(String program_id, Long room_play_start_time,
      Long room_play_end_time, String room_title, String room_logo_1_1, String room_logo_16_9,
      String room_logo_3_4, Long room_logo_1_1_time, Long room_logo_16_9_time,
      Long room_logo_3_4_time, List<RoomTag> tags, String room_prompt, String ext) {
    this(program_id, room_play_start_time, room_play_end_time, room_title, room_logo_1_1, room_logo_16_9, room_logo_3_4, room_logo_1_1_time, room_logo_16_9_time, room_logo_3_4_time, tags, room_prompt, ext, ByteString.EMPTY);
  }

  public UpdateRoomNoticeReq(String program_id, Long room_play_start_time,
      Long room_play_end_time, String room_title, String room_logo_1_1, String room_logo_16_9,
      String room_logo_3_4, Long room_logo_1_1_time, Long room_logo_16_9_time,
      Long room_logo_3_4_time, List<RoomTag> tags, String room_prompt, String ext,
      ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown bytes; unknownFields() returns them later
    // for equality, hashing and re-encoding.
    super(ADAPTER, unknownFields);
    this.program_id = program_id;
    this.room_play_start_time = room_play_start_time;
    this.room_play_end_time = room_play_end_time;
    this.room_title = room_title;
    this.room_logo_1_1 = room_logo_1_1;
    this.room_logo_16_9 = room_logo_16_9;
    this.room_logo_3_4 = room_logo_3_4;
    this.room_logo_1_1_time = room_logo_1_1_time;
    this.room_logo_16_9_time = room_logo_16_9_time;
    this.room_logo_3_4_time = room_logo_3_4_time;
    // Only the list needs copying, because every other field is an immutable String or Long. The
    // copy keeps later edits to the caller's list, such as a Builder's, from changing this
    // message.
    this.tags = Internal.immutableCopyOf("tags", tags);
    this.room_prompt = room_prompt;
    this.ext = ext;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.program_id = program_id;
    builder.room_play_start_time = room_play_start_time;
    builder.room_play_end_time = room_play_end_time;
    builder.room_title = room_title;
    builder.room_logo_1_1 = room_logo_1_1;
    builder.room_logo_16_9 = room_logo_16_9;
    builder.room_logo_3_4 = room_logo_3_4;
    builder.room_logo_1_1_time = room_logo_1_1_time;
    builder.room_logo_16_9_time = room_logo_16_9_time;
    builder.room_logo_3_4_time = room_logo_3_4_time;
    // A mutable copy is made so edits through the returned builder cannot reach this message's
    // immutable list.
    builder.tags = Internal.copyOf("tags", tags);
    builder.room_prompt = room_prompt;
    builder.ext = ext;
    // Unrecognized fields are carried over so that an edit through the builder does not drop them
    // on rebuild.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpdateRoomNoticeReq)) return false;
    UpdateRoomNoticeReq o = (UpdateRoomNoticeReq) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unrecognized bytes are unequal. Internal.equals treats two nulls as equal, while
    // tags is compared directly because it is never null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(program_id, o.program_id)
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
    // The result is cached in the inherited hashCode field; zero means not yet computed. Because
    // all fields are final, the cached value stays valid. A hash that really works out to zero is
    // simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with null
      // adding 0. Field order therefore matters: swapping two fields' values usually changes the
      // result.
      result = result * 37 + (program_id != null ? program_id.hashCode() : 0);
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
    StringBuilder builder = new StringBuilder();
    // Every present field is prefixed with ", ", and null fields and an empty tag list are left
    // out entirely.
    if (program_id != null) builder.append(", program_id=").append(program_id);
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
    // The first two characters, the leading ", ", are replaced with the class name. For example,
    // with only room_title "a" set, ", room_title=a" becomes "UpdateRoomNoticeReq{room_title=a}".
    // With nothing set, the buffer is empty, replace clamps its end to length 0, and the result is
    // "UpdateRoomNoticeReq{}".
    return builder.replace(0, 2, "UpdateRoomNoticeReq{").append('}').toString();
  }

  /**
   * Mutable staging area for a message. Its fields are public and can be assigned directly as well
   * as through the fluent setters, each of which returns this builder for chaining.
   */
  public static final class Builder extends Message.Builder<UpdateRoomNoticeReq, Builder> {
    public String program_id;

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

    public Builder() {
      // The list starts empty and mutable so that decode can append tag-11 elements straight to
      // it.
      tags = Internal.newMutableList();
    }

    public Builder program_id(String program_id) {
      this.program_id = program_id;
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
     * Null elements are rejected here. The list itself is kept by reference, not copied, so
     * changes made to it before build() still show up in the built message.
     */
    public Builder tags(List<RoomTag> tags) {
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
    public UpdateRoomNoticeReq build() {
      // buildUnknownFields() gathers whatever was added through addUnknownField or
      // addUnknownFields, such as unrecognized tags met during decode or fields carried over by
      // newBuilder().
      return new UpdateRoomNoticeReq(program_id, room_play_start_time, room_play_end_time, room_title, room_logo_1_1, room_logo_16_9, room_logo_3_4, room_logo_1_1_time, room_logo_16_9_time, room_logo_3_4_time, tags, room_prompt, ext, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_UpdateRoomNoticeReq extends ProtoAdapter<UpdateRoomNoticeReq> {
    public ProtoAdapter_UpdateRoomNoticeReq() {
      // LENGTH_DELIMITED is the wire type used when this message is nested inside another, where
      // it is written as a length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, UpdateRoomNoticeReq.class);
    }

    @Override
    public int encodedSize(UpdateRoomNoticeReq value) {
      // Must match encode exactly, with the same null checks and tags, because a containing
      // message writes this size as the length prefix. A field added to one method but not the
      // other corrupts the framing. An empty tag list contributes 0.
      return (value.program_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.program_id) : 0)
          + (value.room_play_start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.room_play_start_time) : 0)
          + (value.room_play_end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.room_play_end_time) : 0)
          + (value.room_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.room_title) : 0)
          + (value.room_logo_1_1 != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.room_logo_1_1) : 0)
          + (value.room_logo_16_9 != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.room_logo_16_9) : 0)
          + (value.room_logo_3_4 != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.room_logo_3_4) : 0)
          + (value.room_logo_1_1_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(8, value.room_logo_1_1_time) : 0)
          + (value.room_logo_16_9_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(9, value.room_logo_16_9_time) : 0)
          + (value.room_logo_3_4_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(10, value.room_logo_3_4_time) : 0)
          + RoomTag.ADAPTER.asRepeated().encodedSizeWithTag(11, value.tags)
          + (value.room_prompt != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.room_prompt) : 0)
          + (value.ext != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.ext) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpdateRoomNoticeReq value) throws IOException {
      // Only null is skipped, so a field explicitly set to "" or 0L is still written to the wire
      // and will read back as set, not as null.
      if (value.program_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.program_id);
      if (value.room_play_start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.room_play_start_time);
      if (value.room_play_end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.room_play_end_time);
      if (value.room_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.room_title);
      if (value.room_logo_1_1 != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.room_logo_1_1);
      if (value.room_logo_16_9 != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.room_logo_16_9);
      if (value.room_logo_3_4 != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.room_logo_3_4);
      if (value.room_logo_1_1_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.room_logo_1_1_time);
      if (value.room_logo_16_9_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.room_logo_16_9_time);
      if (value.room_logo_3_4_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.room_logo_3_4_time);
      // Writes one tag-11 record per RoomTag in list order; an empty list writes nothing.
      RoomTag.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.tags);
      if (value.room_prompt != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.room_prompt);
      if (value.ext != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.ext);
      // Unknown bytes go last, exactly as stored, so data from tags this schema lacks survives a
      // decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpdateRoomNoticeReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes. nextTag returns -1 once the
      // bracketed region is used up, which ends the loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a scalar tag appears more than once in the input, each setter call overwrites the
          // previous one, so the last value wins.
          case 1: builder.program_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.room_play_start_time(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.room_play_end_time(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.room_title(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.room_logo_1_1(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.room_logo_16_9(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.room_logo_3_4(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.room_logo_1_1_time(ProtoAdapter.INT64.decode(reader)); break;
          case 9: builder.room_logo_16_9_time(ProtoAdapter.INT64.decode(reader)); break;
          case 10: builder.room_logo_3_4_time(ProtoAdapter.INT64.decode(reader)); break;
          // Unlike the scalar cases, each tag-11 occurrence appends to the list, so repeated
          // records accumulate in input order.
          case 11: builder.tags.add(RoomTag.ADAPTER.decode(reader)); break;
          case 12: builder.room_prompt(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.ext(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognized tag is read according to its wire type and kept in raw form, so
            // encode can write it back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage is returned here to close the bracket before the builder is
      // turned into a message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UpdateRoomNoticeReq redact(UpdateRoomNoticeReq value) {
      // No scalar field here is marked as redacted, so all of them pass through unchanged. Only
      // the RoomTag elements are redacted by their own adapter, and all unknown fields are
      // dropped.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.tags, RoomTag.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
