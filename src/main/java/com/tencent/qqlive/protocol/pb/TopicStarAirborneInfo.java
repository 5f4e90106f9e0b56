/*
 * Holds a topic's star-airborne entry as an immutable protobuf message: title, subtitle, a
 * reservation-status enum, a nested CalendarItem, a tag URL and a string-to-string report_dict.
 * Builder and ProtoAdapter_TopicStarAirborneInfo share the work: decode reads tags into a Builder
 * and calls build, while encode and encodedSize walk the same six fields in tag order. Tags the
 * adapter does not recognize, and enum numbers with no matching constant, are stored as
 * unknown-field bytes and written back on encode. Absent fields stay null instead of taking the
 * DEFAULT_ values, while report_dict is expected to be a map, possibly empty.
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
import java.util.Map;

import okio.ByteString;

/**
 * 话题明星空降信息
 */
public final class TopicStarAirborneInfo extends Message<TopicStarAirborneInfo, TopicStarAirborneInfo.Builder> {
  /**
   * Single adapter instance; each constructor passes it to Message so the message serializes
   * itself through it.
   */
  public static final ProtoAdapter<TopicStarAirborneInfo> ADAPTER = new ProtoAdapter_TopicStarAirborneInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUB_TITLE = "";

  public static final TopicStarAirborneReservationStatus DEFAULT_RESERVATION_STATUS = TopicStarAirborneReservationStatus.TOPIC_STAR_AIRBORNE_RESERVATION_STATUS_UNKNOWN;

  public static final String DEFAULT_TAG_URL = "";

  /**
   * 标题
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String title;

  /**
   * 副标题
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String sub_title;

  /**
   * 预约状态
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.TopicStarAirborneReservationStatus#ADAPTER",
      tag = 3
  )
  public final TopicStarAirborneReservationStatus reservation_status;

  /**
   * 日历信息
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.CalendarItem#ADAPTER",
      tag = 4
  )
  public final CalendarItem calendar_item;

  /**
   * 标签url
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String tag_url;

  /**
   * 上报
   */
  @WireField(
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  public final Map<String, String> report_dict;

  public TopicStarAirborneInfo(String title, String sub_title,
      TopicStarAirborneReservationStatus reservation_status, CalendarItem calendar_item,
      String tag_url, Map<String, String> report_dict) {
    // For callers with no unknown fields; delegates with ByteString.EMPTY.
    this(title, sub_title, reservation_status, calendar_item, tag_url, report_dict, ByteString.EMPTY);
  }

  public TopicStarAirborneInfo(String title, String sub_title,
      TopicStarAirborneReservationStatus reservation_status, CalendarItem calendar_item,
      String tag_url, Map<String, String> report_dict, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.sub_title = sub_title;
    this.reservation_status = reservation_status;
    this.calendar_item = calendar_item;
    this.tag_url = tag_url;
    // report_dict is the only field passed through Internal.immutableCopyOf; the later methods
    // read it without a null guard.
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.sub_title = sub_title;
    builder.reservation_status = reservation_status;
    builder.calendar_item = calendar_item;
    builder.tag_url = tag_url;
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    // Carrying the unknown fields over keeps unrecognized tags and unmatched enum numbers alive
    // across a rebuild.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TopicStarAirborneInfo)) return false;
    TopicStarAirborneInfo o = (TopicStarAirborneInfo) other;
    // Unknown fields are compared first, so a message that kept an unmatched reservation number
    // differs from one that did not, even though both have reservation_status null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(sub_title, o.sub_title)
        && Internal.equals(reservation_status, o.reservation_status)
        && Internal.equals(calendar_item, o.calendar_item)
        && Internal.equals(tag_url, o.tag_url)
        && report_dict.equals(o.report_dict);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a true
    // result of 0 is just recomputed each time.
    int result = hashCode;
    if (result == 0) {
      // Folds fields in tag order with multiplier 37, null as 0, wrapping on overflow. Example:
      // unknown-field hash u, only reservation_status set with hash r, map hash m gives
      // (u*37^3+r)*37^3+m. An enum constant's hash is Object's identity hash, so this value can
      // differ between JVM runs and should not be stored.
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
      result = result * 37 + (reservation_status != null ? reservation_status.hashCode() : 0);
      result = result * 37 + (calendar_item != null ? calendar_item.hashCode() : 0);
      result = result * 37 + (tag_url != null ? tag_url.hashCode() : 0);
      result = result * 37 + report_dict.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field adds a part led by ", "; null fields and an empty map add nothing.
    if (title != null) builder.append(", title=").append(title);
    if (sub_title != null) builder.append(", sub_title=").append(sub_title);
    if (reservation_status != null) builder.append(", reservation_status=").append(reservation_status);
    if (calendar_item != null) builder.append(", calendar_item=").append(calendar_item);
    if (tag_url != null) builder.append(", tag_url=").append(tag_url);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    // replace(0, 2, ...) swaps the first part's leading ", " for the class name, so title "T" and
    // tag_url "U" give "TopicStarAirborneInfo{title=T, tag_url=U}". An empty builder has its end
    // index clamped, giving "TopicStarAirborneInfo{}".
    return builder.replace(0, 2, "TopicStarAirborneInfo{").append('}').toString();
  }

  /**
   * Mutable staging object with no synchronization; decode fills one per message, and build copies
   * its values into a new message.
   */
  public static final class Builder extends Message.Builder<TopicStarAirborneInfo, Builder> {
    public String title;

    public String sub_title;

    public TopicStarAirborneReservationStatus reservation_status;

    public CalendarItem calendar_item;

    public String tag_url;

    public Map<String, String> report_dict;

    public Builder() {
      // Starting with an empty map lets decode putAll tag-6 records without a null check.
      report_dict = Internal.newMutableMap();
    }

    /**
     * 标题
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 副标题
     */
    public Builder sub_title(String sub_title) {
      this.sub_title = sub_title;
      return this;
    }

    /**
     * 预约状态
     */
    public Builder reservation_status(TopicStarAirborneReservationStatus reservation_status) {
      this.reservation_status = reservation_status;
      return this;
    }

    /**
     * 日历信息
     */
    public Builder calendar_item(CalendarItem calendar_item) {
      this.calendar_item = calendar_item;
      return this;
    }

    /**
     * 标签url
     */
    public Builder tag_url(String tag_url) {
      this.tag_url = tag_url;
      return this;
    }

    /**
     * 上报
     */
    public Builder report_dict(Map<String, String> report_dict) {
      // Keys and values are checked with Internal.checkElementsNotNull; the map then replaces the
      // current one outright rather than being merged.
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    @Override
    public TopicStarAirborneInfo build() {
      // buildUnknownFields turns everything added by addUnknownField, including unmatched enum
      // numbers, into the message's unknown-field bytes.
      return new TopicStarAirborneInfo(title, sub_title, reservation_status, calendar_item, tag_url, report_dict, super.buildUnknownFields());
    }
  }

  /**
   * encodedSize and encode must agree field by field on tags and null skipping; otherwise the
   * length computed for a nested copy would not match the bytes written.
   */
  public static final class ProtoAdapter_TopicStarAirborneInfo extends ProtoAdapter<TopicStarAirborneInfo> {
    /**
     * Created once per adapter for tag 6; each entry is encoded as its own tag-6 record with a
     * string key and a string value.
     */
    private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    public ProtoAdapter_TopicStarAirborneInfo() {
      // LENGTH_DELIMITED because a nested copy of this message is written as a length-prefixed
      // block.
      super(FieldEncoding.LENGTH_DELIMITED, TopicStarAirborneInfo.class);
    }

    @Override
    public int encodedSize(TopicStarAirborneInfo value) {
      // Adds the tagged size of each non-null field, the map entries' sizes and the raw
      // unknown-field length; an empty map contributes no entries.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_title) : 0)
          + (value.reservation_status != null ? TopicStarAirborneReservationStatus.ADAPTER.encodedSizeWithTag(3, value.reservation_status) : 0)
          + (value.calendar_item != null ? CalendarItem.ADAPTER.encodedSizeWithTag(4, value.calendar_item) : 0)
          + (value.tag_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.tag_url) : 0)
          + report_dict.encodedSizeWithTag(6, value.report_dict)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TopicStarAirborneInfo value) throws IOException {
      // Fields are written in tag order and skipped only when null, so an empty title is still
      // sent.
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_title);
      if (value.reservation_status != null) TopicStarAirborneReservationStatus.ADAPTER.encodeWithTag(writer, 3, value.reservation_status);
      if (value.calendar_item != null) CalendarItem.ADAPTER.encodeWithTag(writer, 4, value.calendar_item);
      if (value.tag_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.tag_url);
      report_dict.encodeWithTag(writer, 6, value.report_dict);
      // Unknown-field bytes, including any unmatched tag-3 number, are appended after every known
      // field.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TopicStarAirborneInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token ties this beginMessage to the endMessage below and marks where nextTag starts
      // returning -1.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
          // The enum adapter throws when the number read has no constant. Rather than failing the
          // whole message, the catch stores that number as a VARINT unknown field under tag 3,
          // leaving reservation_status null, and encode later writes it back unchanged.
          case 3: {
            try {
              builder.reservation_status(TopicStarAirborneReservationStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
            }
            break;
          }
          // A second tag-4 record replaces the earlier CalendarItem instead of merging with it,
          // just as repeated string tags keep the last value.
          case 4: builder.calendar_item(CalendarItem.ADAPTER.decode(reader)); break;
          case 5: builder.tag_url(ProtoAdapter.STRING.decode(reader)); break;
          // putAll lets several tag-6 records build up one map, and a repeated key keeps its last
          // value.
          case 6: builder.report_dict.putAll(report_dict.decode(reader)); break;
          default: {
            // Unlisted tags are decoded with the raw adapter for their wire type and saved, so
            // they survive a round trip.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public TopicStarAirborneInfo redact(TopicStarAirborneInfo value) {
      // Titles, tag_url, reservation_status and report_dict pass through unchanged; only
      // calendar_item is redacted, by its own adapter, and unknown fields are cleared.
      Builder builder = value.newBuilder();
      if (builder.calendar_item != null) builder.calendar_item = CalendarItem.ADAPTER.redact(builder.calendar_item);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
