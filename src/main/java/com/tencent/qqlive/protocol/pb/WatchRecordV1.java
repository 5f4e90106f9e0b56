/*
 * Defines an immutable protobuf message of thirteen optional fields (seven strings, five 32-bit
 * integers and one 64-bit integer) encoded with the Wire library. Callers either construct it
 * directly or fill the nested Builder and call build(), and newBuilder() copies an instance back
 * into a Builder for edits. The nested adapter converts instances to and from the wire format:
 * decode fills a Builder tag by tag and keeps unrecognised tags as unknown fields, which encode
 * writes back after the known ones. Any field left null is omitted from the encoding, the size,
 * toString and the hash.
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

public final class WatchRecordV1 extends Message<WatchRecordV1, WatchRecordV1.Builder> {
  /**
   * Shared codec instance; every constructor passes it to the Message superclass, and static field
   * order ensures it exists before any instance is created.
   */
  public static final ProtoAdapter<WatchRecordV1> ADAPTER = new ProtoAdapter_WatchRecordV1();

  /**
   * Message is serializable, so a fixed serialVersionUID keeps serialized instances readable as
   * long as the fields stay the same.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Defaults for the fields below; nothing in this class assigns them, so a field that is never
   * set stays null rather than taking these values.
   */
  public static final String DEFAULT_RECORD_ID = "";

  public static final String DEFAULT_LID = "";

  public static final String DEFAULT_CID = "";

  public static final String DEFAULT_VID = "";

  public static final Integer DEFAULT_VIDEO_TIME = 0;

  public static final Long DEFAULT_VIEW_DATE = 0L;

  public static final String DEFAULT_PID = "";

  public static final String DEFAULT_PLID = "";

  public static final String DEFAULT_FROM_CONTEXT = "";

  public static final Integer DEFAULT_RECORD_TYPE = 0;

  public static final Integer DEFAULT_HD = 0;

  public static final Integer DEFAULT_PLAY_FROM = 0;

  public static final Integer DEFAULT_TOTAL_WATCH_TIME = 0;

  /**
   * 记录ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String record_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String lid;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cid;

  /**
   * 所看观看的视频id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vid;

  /**
   * 视频的时长
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer video_time;

  /**
   * 观看视频时间戳
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long view_date;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pid;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String plid;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String from_context;

  /**
   * 记录的类型
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer record_type;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer HD;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer play_from;

  /**
   * 视频观看的总时长
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer total_watch_time;

  public WatchRecordV1(String record_id, String lid, String cid, String vid, Integer video_time,
      Long view_date, String pid, String plid, String from_context, Integer record_type,
      Integer HD, Integer play_from, Integer total_watch_time) {
    // Convenience form for messages with no unrecognised tags: ByteString.EMPTY stands for an
    // empty unknown-field section.
    this(record_id, lid, cid, vid, video_time, view_date, pid, plid, from_context, record_type, HD, play_from, total_watch_time, ByteString.EMPTY);
  }

  public WatchRecordV1(String record_id, String lid, String cid, String vid, Integer video_time,
      Long view_date, String pid, String plid, String from_context, Integer record_type,
      Integer HD, Integer play_from, Integer total_watch_time, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes, which unknownFields() later
    // returns and encode appends after the known fields.
    super(ADAPTER, unknownFields);
    this.record_id = record_id;
    this.lid = lid;
    this.cid = cid;
    this.vid = vid;
    this.video_time = video_time;
    this.view_date = view_date;
    this.pid = pid;
    this.plid = plid;
    this.from_context = from_context;
    this.record_type = record_type;
    this.HD = HD;
    this.play_from = play_from;
    this.total_watch_time = total_watch_time;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field reference and the unknown fields into a fresh Builder, so building it
    // unchanged yields an instance equal to this one, while edits to the Builder never touch this
    // instance.
    Builder builder = new Builder();
    builder.record_id = record_id;
    builder.lid = lid;
    builder.cid = cid;
    builder.vid = vid;
    builder.video_time = video_time;
    builder.view_date = view_date;
    builder.pid = pid;
    builder.plid = plid;
    builder.from_context = from_context;
    builder.record_type = record_type;
    builder.HD = HD;
    builder.play_from = play_from;
    builder.total_watch_time = total_watch_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WatchRecordV1)) return false;
    WatchRecordV1 o = (WatchRecordV1) other;
    // Unknown fields take part in equality: two records with the same known fields but different
    // unrecognised tags from decoding are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(record_id, o.record_id)
        && Internal.equals(lid, o.lid)
        && Internal.equals(cid, o.cid)
        && Internal.equals(vid, o.vid)
        && Internal.equals(video_time, o.video_time)
        && Internal.equals(view_date, o.view_date)
        && Internal.equals(pid, o.pid)
        && Internal.equals(plid, o.plid)
        && Internal.equals(from_context, o.from_context)
        && Internal.equals(record_type, o.record_type)
        && Internal.equals(HD, o.HD)
        && Internal.equals(play_from, o.play_from)
        && Internal.equals(total_watch_time, o.total_watch_time);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message that starts at 0, so the hash is computed
    // once and reused; a hash that happens to be 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with null
      // counting as 0, so swapping two fields' values changes the result and the field order here
      // must stay fixed.
      result = result * 37 + (record_id != null ? record_id.hashCode() : 0);
      result = result * 37 + (lid != null ? lid.hashCode() : 0);
      result = result * 37 + (cid != null ? cid.hashCode() : 0);
      result = result * 37 + (vid != null ? vid.hashCode() : 0);
      result = result * 37 + (video_time != null ? video_time.hashCode() : 0);
      result = result * 37 + (view_date != null ? view_date.hashCode() : 0);
      result = result * 37 + (pid != null ? pid.hashCode() : 0);
      result = result * 37 + (plid != null ? plid.hashCode() : 0);
      result = result * 37 + (from_context != null ? from_context.hashCode() : 0);
      result = result * 37 + (record_type != null ? record_type.hashCode() : 0);
      result = result * 37 + (HD != null ? HD.hashCode() : 0);
      result = result * 37 + (play_from != null ? play_from.hashCode() : 0);
      result = result * 37 + (total_watch_time != null ? total_watch_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field adds a leading ", name=value" piece; null fields are skipped and unknown
    // fields are never printed.
    if (record_id != null) builder.append(", record_id=").append(record_id);
    if (lid != null) builder.append(", lid=").append(lid);
    if (cid != null) builder.append(", cid=").append(cid);
    if (vid != null) builder.append(", vid=").append(vid);
    if (video_time != null) builder.append(", video_time=").append(video_time);
    if (view_date != null) builder.append(", view_date=").append(view_date);
    if (pid != null) builder.append(", pid=").append(pid);
    if (plid != null) builder.append(", plid=").append(plid);
    if (from_context != null) builder.append(", from_context=").append(from_context);
    if (record_type != null) builder.append(", record_type=").append(record_type);
    if (HD != null) builder.append(", HD=").append(HD);
    if (play_from != null) builder.append(", play_from=").append(play_from);
    if (total_watch_time != null) builder.append(", total_watch_time=").append(total_watch_time);
    // replace(0, 2, ...) swaps the first ", " for the class name; e.g. record_id "a" and vid "v"
    // build ", record_id=a, vid=v", which becomes "WatchRecordV1{record_id=a, vid=v}". With every
    // field null the buffer is empty, replace clamps its end to the length, and the result is
    // "WatchRecordV1{}".
    return builder.replace(0, 2, "WatchRecordV1{").append('}').toString();
  }

  /**
   * Mutable counterpart of the message: its public fields start null, and each setter stores its
   * argument unchecked and returns this for chaining.
   */
  public static final class Builder extends Message.Builder<WatchRecordV1, Builder> {
    public String record_id;

    public String lid;

    public String cid;

    public String vid;

    public Integer video_time;

    public Long view_date;

    public String pid;

    public String plid;

    public String from_context;

    public Integer record_type;

    public Integer HD;

    public Integer play_from;

    public Integer total_watch_time;

    public Builder() {
    }

    public Builder record_id(String record_id) {
      this.record_id = record_id;
      return this;
    }

    public Builder lid(String lid) {
      this.lid = lid;
      return this;
    }

    public Builder cid(String cid) {
      this.cid = cid;
      return this;
    }

    public Builder vid(String vid) {
      this.vid = vid;
      return this;
    }

    public Builder video_time(Integer video_time) {
      this.video_time = video_time;
      return this;
    }

    public Builder view_date(Long view_date) {
      this.view_date = view_date;
      return this;
    }

    public Builder pid(String pid) {
      this.pid = pid;
      return this;
    }

    public Builder plid(String plid) {
      this.plid = plid;
      return this;
    }

    public Builder from_context(String from_context) {
      this.from_context = from_context;
      return this;
    }

    public Builder record_type(Integer record_type) {
      this.record_type = record_type;
      return this;
    }

    public Builder HD(Integer HD) {
      this.HD = HD;
      return this;
    }

    public Builder play_from(Integer play_from) {
      this.play_from = play_from;
      return this;
    }

    public Builder total_watch_time(Integer total_watch_time) {
      this.total_watch_time = total_watch_time;
      return this;
    }

    @Override
    public WatchRecordV1 build() {
      // Passes the fields as they are, nulls included, together with any unknown fields added to
      // the Builder; the Builder's fields are not reset, so building again yields another instance
      // with the same values.
      return new WatchRecordV1(record_id, lid, cid, vid, video_time, view_date, pid, plid, from_context, record_type, HD, play_from, total_watch_time, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_WatchRecordV1 extends ProtoAdapter<WatchRecordV1> {
    public ProtoAdapter_WatchRecordV1() {
      // LENGTH_DELIMITED means that when this message is nested in another, it is written as a
      // length prefix followed by the bytes from encode.
      super(FieldEncoding.LENGTH_DELIMITED, WatchRecordV1.class);
    }

    @Override
    public int encodedSize(WatchRecordV1 value) {
      // Must total exactly the bytes encode writes, field for field, so the two methods change
      // together. For example, record_id "abc" costs one key byte for tag 1, one length byte and
      // three data bytes, 5 in all; a negative INT32 value takes ten bytes as a sign-extended
      // varint.
      return (value.record_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.record_id) : 0)
          + (value.lid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.lid) : 0)
          + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.cid) : 0)
          + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.vid) : 0)
          + (value.video_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.video_time) : 0)
          + (value.view_date != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.view_date) : 0)
          + (value.pid != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.pid) : 0)
          + (value.plid != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.plid) : 0)
          + (value.from_context != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.from_context) : 0)
          + (value.record_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.record_type) : 0)
          + (value.HD != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.HD) : 0)
          + (value.play_from != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.play_from) : 0)
          + (value.total_watch_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(13, value.total_watch_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WatchRecordV1 value) throws IOException {
      // Fields are written in tag order and null ones are skipped; empty strings and zeros are
      // still written, since only null counts as absent here.
      if (value.record_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.record_id);
      if (value.lid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.lid);
      if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cid);
      if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.vid);
      if (value.video_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.video_time);
      if (value.view_date != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.view_date);
      if (value.pid != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.pid);
      if (value.plid != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.plid);
      if (value.from_context != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.from_context);
      if (value.record_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.record_type);
      if (value.HD != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.HD);
      if (value.play_from != null) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.play_from);
      if (value.total_watch_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.total_watch_time);
      // Unknown fields are appended raw after the known ones, so tags this class does not
      // recognise survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WatchRecordV1 decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage marks where this message's bytes end, nextTag returns -1 at that point, and
      // endMessage must get the same token so the reader is left positioned for any enclosing
      // message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the setter overwrites the earlier value, so the last
          // occurrence wins.
          case 1: builder.record_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.lid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.video_time(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.view_date(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.pid(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.plid(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.from_context(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.record_type(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.HD(ProtoAdapter.INT32.decode(reader)); break;
          case 12: builder.play_from(ProtoAdapter.INT32.decode(reader)); break;
          case 13: builder.total_watch_time(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // For an unrecognised tag, its wire type picks a raw adapter that consumes the value,
            // keeping the reader aligned on the next tag, and the value is kept as an unknown
            // field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Tags that never appeared leave their fields null rather than set to the defaults above.
      return builder.build();
    }

    @Override
    public WatchRecordV1 redact(WatchRecordV1 value) {
      // No field here is marked as redacted, so redaction only drops unknown fields; all thirteen
      // known fields are copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
