/*
 * Carries the state and timing of one coupon and a related cid as an immutable Wire protobuf
 * message, with a nested state enum and adapter. Every field is optional and null means absent:
 * encode and encodedSize skip null fields and append retained unknown fields, and decode fills a
 * Builder, keeping unknown tags and unknown state numbers as unknown fields. newBuilder copies all
 * seven fields plus the unknown fields, so copy, edit and build is how a changed message is
 * derived.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class VideoCouponInfo extends Message<VideoCouponInfo, VideoCouponInfo.Builder> {

  public static final ProtoAdapter<VideoCouponInfo> ADAPTER = new ProtoAdapter_VideoCouponInfo();

  private static final long serialVersionUID = 0L;

  /**
   * None of these DEFAULT_ constants are applied by the constructor, Builder or adapter; a field
   * missing from the input stays null.
   */
  public static final String DEFAULT_COUPON_ID = "";

  public static final VideoCouponStateType DEFAULT_VIDEO_COUPON_STATE = VideoCouponStateType.VIDEO_COUPON_STATE_TYPE_UNSPECIFIED;

  public static final String DEFAULT_CID = "";

  /**
   * The time and duration fields are plain Long values; nothing in this class fixes their unit or
   * checks that a duration is non-negative.
   */
  public static final Long DEFAULT_COUPON_OBTAIN_TIME = 0L;

  public static final Long DEFAULT_COUPON_VALID_DURATION = 0L;

  public static final Long DEFAULT_CID_USE_TIME = 0L;

  public static final Long DEFAULT_CID_VALID_DURATION = 0L;

    /**
     * 点卡id
     */
  @WireField(
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          tag = 1
  )
  public final String coupon_id;

    /**
     * 点卡状态
     */
  @WireField(
          adapter = "com.tencent.qqlive.protocol.pb.VideoCouponInfo$VideoCouponStateType#ADAPTER",
          tag = 2
  )
  public final VideoCouponStateType video_coupon_state;

  /**
   * Tag numbers 1 to 7 in these annotations must match the case labels in decode and the tags used
   * in encode and encodedSize.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String cid;

  /**
   * 点卡获取日期
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 4
  )
  public final Long coupon_obtain_time;

  /**
   * 点卡持有日期
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 5
  )
  public final Long coupon_valid_duration;

  /**
   * cid兑换日期
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 6
  )
  public final Long cid_use_time;

  /**
   * cid有效时间
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 7
  )
  public final Long cid_valid_duration;

  /**
   * Convenience form for messages with no retained unknown fields; it passes ByteString.EMPTY.
   */
  public VideoCouponInfo(String coupon_id, VideoCouponStateType video_coupon_state, String cid,
      Long coupon_obtain_time, Long coupon_valid_duration, Long cid_use_time,
      Long cid_valid_duration) {
    this(coupon_id, video_coupon_state, cid, coupon_obtain_time, coupon_valid_duration, cid_use_time, cid_valid_duration, ByteString.EMPTY);
  }

    /**
     * Stores each argument as given, including null, with no defaulting or validation.
     */
    public VideoCouponInfo(String coupon_id, VideoCouponStateType video_coupon_state, String cid, Long coupon_obtain_time, Long coupon_valid_duration, Long cid_use_time, Long cid_valid_duration, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.coupon_id = coupon_id;
        this.video_coupon_state = video_coupon_state;
        this.cid = cid;
        this.coupon_obtain_time = coupon_obtain_time;
        this.coupon_valid_duration = coupon_valid_duration;
        this.cid_use_time = cid_use_time;
        this.cid_valid_duration = cid_valid_duration;
    }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.coupon_id = coupon_id;
    builder.video_coupon_state = video_coupon_state;
    builder.cid = cid;
    builder.coupon_obtain_time = coupon_obtain_time;
    builder.coupon_valid_duration = coupon_valid_duration;
    builder.cid_use_time = cid_use_time;
    builder.cid_valid_duration = cid_valid_duration;
    // Unknown fields go along with the copy so that a rebuilt message re-encodes tags this class
    // doesn't define.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoCouponInfo)) return false;
    VideoCouponInfo o = (VideoCouponInfo) other;
    // Unknown fields are compared first; two coupons with equal declared fields but different
    // retained extra tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(coupon_id, o.coupon_id)
        && Internal.equals(video_coupon_state, o.video_coupon_state)
        && Internal.equals(cid, o.cid)
        && Internal.equals(coupon_obtain_time, o.coupon_obtain_time)
        && Internal.equals(coupon_valid_duration, o.coupon_valid_duration)
        && Internal.equals(cid_use_time, o.cid_use_time)
        && Internal.equals(cid_valid_duration, o.cid_valid_duration);
  }

  @Override
  public int hashCode() {
    // Cached hash where zero means not yet computed; each field folds in as result * 37 plus its
    // hash, with null counting as 0, so the order of these lines is part of the result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (coupon_id != null ? coupon_id.hashCode() : 0);
      result = result * 37 + (video_coupon_state != null ? video_coupon_state.hashCode() : 0);
      result = result * 37 + (cid != null ? cid.hashCode() : 0);
      result = result * 37 + (coupon_obtain_time != null ? coupon_obtain_time.hashCode() : 0);
      result = result * 37 + (coupon_valid_duration != null ? coupon_valid_duration.hashCode() : 0);
      result = result * 37 + (cid_use_time != null ? cid_use_time.hashCode() : 0);
      result = result * 37 + (cid_valid_duration != null ? cid_valid_duration.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (coupon_id != null) builder.append(", coupon_id=").append(coupon_id);
    if (video_coupon_state != null) builder.append(", video_coupon_state=").append(video_coupon_state);
    if (cid != null) builder.append(", cid=").append(cid);
    if (coupon_obtain_time != null) builder.append(", coupon_obtain_time=").append(coupon_obtain_time);
    if (coupon_valid_duration != null) builder.append(", coupon_valid_duration=").append(coupon_valid_duration);
    if (cid_use_time != null) builder.append(", cid_use_time=").append(cid_use_time);
    if (cid_valid_duration != null) builder.append(", cid_valid_duration=").append(cid_valid_duration);
    // Null fields are left out; the leading comma and space of the first present field is replaced
    // by the class name, so a message with only cid = "x" prints VideoCouponInfo{cid=x}.
    return builder.replace(0, 2, "VideoCouponInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<VideoCouponInfo, Builder> {
    public String coupon_id;

    public VideoCouponStateType video_coupon_state;

    public String cid;

    public Long coupon_obtain_time;

    public Long coupon_valid_duration;

    public Long cid_use_time;

    public Long cid_valid_duration;

    public Builder() {
    }

    /**
     * 点卡id
     */
    public Builder coupon_id(String coupon_id) {
      this.coupon_id = coupon_id;
      return this;
    }

    /**
     * 点卡状态
     */
    public Builder video_coupon_state(VideoCouponStateType video_coupon_state) {
      this.video_coupon_state = video_coupon_state;
      return this;
    }

    public Builder cid(String cid) {
      this.cid = cid;
      return this;
    }

    /**
     * 点卡获取日期
     */
    public Builder coupon_obtain_time(Long coupon_obtain_time) {
      this.coupon_obtain_time = coupon_obtain_time;
      return this;
    }

    /**
     * 点卡持有日期
     */
    public Builder coupon_valid_duration(Long coupon_valid_duration) {
      this.coupon_valid_duration = coupon_valid_duration;
      return this;
    }

    /**
     * cid兑换日期
     */
    public Builder cid_use_time(Long cid_use_time) {
      this.cid_use_time = cid_use_time;
      return this;
    }

    /**
     * cid有效时间
     */
    public Builder cid_valid_duration(Long cid_valid_duration) {
      this.cid_valid_duration = cid_valid_duration;
      return this;
    }

    @Override
    public VideoCouponInfo build() {
      // Copies the builder's current fields into a new message, so later setter calls on this
      // builder don't change messages already built.
      return new VideoCouponInfo(coupon_id, video_coupon_state, cid, coupon_obtain_time, coupon_valid_duration, cid_use_time, cid_valid_duration, super.buildUnknownFields());
    }
  }

    /**
     * Coupon lifecycle states with their wire numbers: unset is 0, then combinations of used or
     * unused and expired or not take 1 to 4.
     */
    public enum VideoCouponStateType implements WireEnum {

    /**
     * 非法值
     */
    VIDEO_COUPON_STATE_TYPE_UNSPECIFIED(0),

    /**
     * 已领取未使用未过期
     */
    VIDEO_COUPON_STATE_TYPE_NEW(1),

    /**
     * 已使用未过期
     */
    VIDEO_COUPON_STATE_TYPE_USED(2),

    /**
     * 未使用已过期
     */
    VIDEO_COUPON_STATE_TYPE_UNUSED_EXPIRE(3),

    /**
     * 已使用已过期
     */
    VIDEO_COUPON_STATE_TYPE_USED_EXPIRE(4);

        public static final ProtoAdapter<VideoCouponStateType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoCouponStateType.class);

        private final int value;

        private VideoCouponStateType(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static VideoCouponStateType fromValue(int value) {
            // Used by the enum adapter to map a decoded number back to a constant; null for
            // anything but 0 to 4 makes the adapter throw EnumConstantNotFoundException, which
            // decode catches.
            switch (value) {
                case 0: return VIDEO_COUPON_STATE_TYPE_UNSPECIFIED;
                case 1: return VIDEO_COUPON_STATE_TYPE_NEW;
                case 2: return VIDEO_COUPON_STATE_TYPE_USED;
                case 3: return VIDEO_COUPON_STATE_TYPE_UNUSED_EXPIRE;
                case 4: return VIDEO_COUPON_STATE_TYPE_USED_EXPIRE;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

  public static final class ProtoAdapter_VideoCouponInfo extends ProtoAdapter<VideoCouponInfo> {
    public ProtoAdapter_VideoCouponInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoCouponInfo.class);
    }

    @Override
    public int encodedSize(VideoCouponInfo value) {
      // Each term must mirror one line of encode. Example: coupon_id "abc" adds 5 bytes (key 1 <<
      // 3 | 2 = 10, one length byte, three bytes of text), and coupon_obtain_time 1000 adds 3
      // bytes (key 32 and a two-byte varint since 1000 is at least 128); a negative Long takes a
      // ten-byte varint under INT64.
      return (value.coupon_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.coupon_id) : 0)
          + (value.video_coupon_state != null ? VideoCouponStateType.ADAPTER.encodedSizeWithTag(2, value.video_coupon_state) : 0)
          + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.cid) : 0)
          + (value.coupon_obtain_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.coupon_obtain_time) : 0)
          + (value.coupon_valid_duration != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.coupon_valid_duration) : 0)
          + (value.cid_use_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.cid_use_time) : 0)
          + (value.cid_valid_duration != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.cid_valid_duration) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoCouponInfo value) throws IOException {
      if (value.coupon_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.coupon_id);
      if (value.video_coupon_state != null) VideoCouponStateType.ADAPTER.encodeWithTag(writer, 2, value.video_coupon_state);
      if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cid);
      if (value.coupon_obtain_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.coupon_obtain_time);
      if (value.coupon_valid_duration != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.coupon_valid_duration);
      if (value.cid_use_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.cid_use_time);
      if (value.cid_valid_duration != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.cid_valid_duration);
      // Unknown fields are written after all declared fields, so their original position among the
      // declared tags isn't kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoCouponInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token bounding this message's bytes; nextTag gives -1 at that
      // bound, and endMessage(token) must follow the loop.
      long token = reader.beginMessage();
      // A tag seen more than once overwrites the builder's earlier value, so the last occurrence
      // wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.coupon_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            try {
              // A state number outside 0 to 4, say 9, makes the adapter throw; 9 is then kept as
              // an unknown varint under tag 2 so it round-trips, and video_coupon_state keeps any
              // earlier value or stays null.
              builder.video_coupon_state(VideoCouponStateType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: {
            builder.cid(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 4: {
            builder.coupon_obtain_time(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 5: {
            builder.coupon_valid_duration(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 6: {
            builder.cid_use_time(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 7: {
            builder.cid_valid_duration(ProtoAdapter.INT64.decode(reader));
            break;
          }
          default: {
            // Any tag other than 1 to 7 is read with the raw adapter for its wire type and kept as
            // an unknown field instead of being dropped.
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
    public VideoCouponInfo redact(VideoCouponInfo value) {
      // Redaction keeps all seven declared fields and drops only the unknown ones, since none of
      // the fields is marked redacted.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
