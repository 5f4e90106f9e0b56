/*
 * Holds a room's accompany info as an immutable Wire protobuf message: a repeated list of
 * WTAccompanyUserInfo, three strings, two int64 times and a bool, tagged 1 to 7. The Builder
 * collects field values and build() turns them into a message, while newBuilder() goes the other
 * way so a message can be changed by copying it. The nested adapter handles the wire form:
 * encodedSize and encode walk the same fields in tag order and skip null ones. decode fills a
 * Builder tag by tag and keeps tags it does not know as unknown fields, so re-encoding writes them
 * out again.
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
 * 直播间陪伴信息
 */
public final class WTRoomAccompanyInfo extends Message<WTRoomAccompanyInfo, WTRoomAccompanyInfo.Builder> {
  /**
   * Shared adapter instance; the constructor passes it to Message, so serialization of this type
   * goes through ProtoAdapter_WTRoomAccompanyInfo.
   */
  public static final ProtoAdapter<WTRoomAccompanyInfo> ADAPTER = new ProtoAdapter_WTRoomAccompanyInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_BG_URL = "";

  public static final String DEFAULT_PLAY_URL = "";

  public static final String DEFAULT_VERTICAL_POSTER_URL = "";

  public static final Long DEFAULT_START_TIME = 0L;

  public static final Long DEFAULT_END_TIME = 0L;

  public static final Boolean DEFAULT_NEED_TO_PAY = false;

  /**
   * 陪伴的用户
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.WTAccompanyUserInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<WTAccompanyUserInfo> accompany_users;

  /**
   * 背景图
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bg_url;

  /**
   * 播放url
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String play_url;

  /**
   * 竖版海报图
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vertical_poster_url;

  /**
   * Tag 5, int64; when null it is neither counted in encodedSize nor written by encode.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long start_time;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long end_time;

  /**
   * 是否需要付费
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean need_to_pay;

  /**
   * Convenience constructor with no unknown fields, for messages built in code rather than
   * decoded.
   */
  public WTRoomAccompanyInfo(List<WTAccompanyUserInfo> accompany_users, String bg_url,
      String play_url, String vertical_poster_url, Long start_time, Long end_time,
      Boolean need_to_pay) {
    this(accompany_users, bg_url, play_url, vertical_poster_url, start_time, end_time, need_to_pay, ByteString.EMPTY);
  }

  public WTRoomAccompanyInfo(List<WTAccompanyUserInfo> accompany_users, String bg_url,
      String play_url, String vertical_poster_url, Long start_time, Long end_time,
      Boolean need_to_pay, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an unmodifiable copy, so later changes to the caller's list, such as a Builder's
    // list, do not reach this message.
    this.accompany_users = Internal.immutableCopyOf("accompany_users", accompany_users);
    this.bg_url = bg_url;
    this.play_url = play_url;
    this.vertical_poster_url = vertical_poster_url;
    this.start_time = start_time;
    this.end_time = end_time;
    this.need_to_pay = need_to_pay;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own mutable copy, because the message's list is unmodifiable and the
    // builder's list must accept add() calls.
    builder.accompany_users = Internal.copyOf("accompany_users", accompany_users);
    builder.bg_url = bg_url;
    builder.play_url = play_url;
    builder.vertical_poster_url = vertical_poster_url;
    builder.start_time = start_time;
    builder.end_time = end_time;
    builder.need_to_pay = need_to_pay;
    // Carries the unknown fields over, so a rebuilt message re-encodes them unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WTRoomAccompanyInfo)) return false;
    WTRoomAccompanyInfo o = (WTRoomAccompanyInfo) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unrecognized tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && accompany_users.equals(o.accompany_users)
        && Internal.equals(bg_url, o.bg_url)
        && Internal.equals(play_url, o.play_url)
        && Internal.equals(vertical_poster_url, o.vertical_poster_url)
        && Internal.equals(start_time, o.start_time)
        && Internal.equals(end_time, o.end_time)
        && Internal.equals(need_to_pay, o.need_to_pay);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that happens to be 0 is recomputed on every call. Caching works because every field is
    // final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + accompany_users.hashCode();
      result = result * 37 + (bg_url != null ? bg_url.hashCode() : 0);
      result = result * 37 + (play_url != null ? play_url.hashCode() : 0);
      result = result * 37 + (vertical_poster_url != null ? vertical_poster_url.hashCode() : 0);
      result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
      result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
      result = result * 37 + (need_to_pay != null ? need_to_pay.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is prefixed with ", ", and replace(0, 2, ...) below swaps the first
    // prefix for the class name. For example, with only bg_url "a" set, ", bg_url=a" becomes
    // "WTRoomAccompanyInfo{bg_url=a}". With nothing set, the empty builder becomes
    // "WTRoomAccompanyInfo{}".
    if (!accompany_users.isEmpty()) builder.append(", accompany_users=").append(accompany_users);
    if (bg_url != null) builder.append(", bg_url=").append(bg_url);
    if (play_url != null) builder.append(", play_url=").append(play_url);
    if (vertical_poster_url != null) builder.append(", vertical_poster_url=").append(vertical_poster_url);
    if (start_time != null) builder.append(", start_time=").append(start_time);
    if (end_time != null) builder.append(", end_time=").append(end_time);
    if (need_to_pay != null) builder.append(", need_to_pay=").append(need_to_pay);
    return builder.replace(0, 2, "WTRoomAccompanyInfo{").append('}').toString();
  }

  /**
   * Mutable counterpart of the message; its fields are public, so decode can append to
   * accompany_users directly.
   */
  public static final class Builder extends Message.Builder<WTRoomAccompanyInfo, Builder> {
    public List<WTAccompanyUserInfo> accompany_users;

    public String bg_url;

    public String play_url;

    public String vertical_poster_url;

    public Long start_time;

    public Long end_time;

    public Boolean need_to_pay;

    public Builder() {
      // Starts with an empty mutable list, so decode can append repeated elements without a null
      // check.
      accompany_users = Internal.newMutableList();
    }

    /**
     * 陪伴的用户
     */
    public Builder accompany_users(List<WTAccompanyUserInfo> accompany_users) {
      // Rejects a list that contains null elements. The list itself is kept by reference, so
      // changes to it before build() still show up in the built message.
      Internal.checkElementsNotNull(accompany_users);
      this.accompany_users = accompany_users;
      return this;
    }

    /**
     * 背景图
     */
    public Builder bg_url(String bg_url) {
      this.bg_url = bg_url;
      return this;
    }

    /**
     * 播放url
     */
    public Builder play_url(String play_url) {
      this.play_url = play_url;
      return this;
    }

    /**
     * 竖版海报图
     */
    public Builder vertical_poster_url(String vertical_poster_url) {
      this.vertical_poster_url = vertical_poster_url;
      return this;
    }

    public Builder start_time(Long start_time) {
      this.start_time = start_time;
      return this;
    }

    public Builder end_time(Long end_time) {
      this.end_time = end_time;
      return this;
    }

    /**
     * 是否需要付费
     */
    public Builder need_to_pay(Boolean need_to_pay) {
      this.need_to_pay = need_to_pay;
      return this;
    }

    @Override
    public WTRoomAccompanyInfo build() {
      // The message constructor copies the list, so the builder can keep being changed after
      // build() without affecting the result.
      return new WTRoomAccompanyInfo(accompany_users, bg_url, play_url, vertical_poster_url, start_time, end_time, need_to_pay, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_WTRoomAccompanyInfo extends ProtoAdapter<WTRoomAccompanyInfo> {
    public ProtoAdapter_WTRoomAccompanyInfo() {
      // LENGTH_DELIMITED because, when nested in a parent, this message is written as a
      // length-prefixed field.
      super(FieldEncoding.LENGTH_DELIMITED, WTRoomAccompanyInfo.class);
    }

    @Override
    public int encodedSize(WTRoomAccompanyInfo value) {
      // Must add up to exactly the bytes encode writes, because it gives the length prefix when
      // this message is nested. The repeated adapter sizes each element with its own tag, null
      // scalars add 0, and unknown fields add their raw byte count.
      return WTAccompanyUserInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.accompany_users)
          + (value.bg_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.bg_url) : 0)
          + (value.play_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.play_url) : 0)
          + (value.vertical_poster_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.vertical_poster_url) : 0)
          + (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.start_time) : 0)
          + (value.end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.end_time) : 0)
          + (value.need_to_pay != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.need_to_pay) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WTRoomAccompanyInfo value) throws IOException {
      // Writes one tag-1 record per list element; an empty list writes nothing.
      WTAccompanyUserInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.accompany_users);
      if (value.bg_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bg_url);
      if (value.play_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.play_url);
      if (value.vertical_poster_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.vertical_poster_url);
      if (value.start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.start_time);
      if (value.end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.end_time);
      if (value.need_to_pay != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.need_to_pay);
      // Unknown fields are appended last as raw bytes, so tags kept from decoding survive a round
      // trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WTRoomAccompanyInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record adds one element, so three users arrive as three records and keep
          // their order in the list.
          case 1: builder.accompany_users.add(WTAccompanyUserInfo.ADAPTER.decode(reader)); break;
          // For scalar tags, a repeated occurrence overwrites the earlier value, so the last one
          // wins.
          case 2: builder.bg_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.play_url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.vertical_poster_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.start_time(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.end_time(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.need_to_pay(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // For an unrecognized tag, reads the value with the raw adapter for its wire type and
            // keeps it, so re-encoding does not lose it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage; the token pairs the two calls.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public WTRoomAccompanyInfo redact(WTRoomAccompanyInfo value) {
      Builder builder = value.newBuilder();
      // Redacts each nested user through its own adapter. No field here is marked redacted, so the
      // scalar fields pass through unchanged.
      Internal.redactElements(builder.accompany_users, WTAccompanyUserInfo.ADAPTER);
      // Unknown fields are dropped during redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
