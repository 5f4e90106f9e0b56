/*
 * Defines an immutable protocol-buffer message on the Wire runtime that carries fourteen optional
 * coupon fields plus a nested VideoInfo message under tag 14. Values are gathered in the mutable
 * Builder and frozen by build(). The nested ProtoAdapter subclass turns a message into bytes and,
 * through a Builder, back again. Every field is a nullable boxed value where null means absent,
 * and encodedSize, encode, equals, hashCode and toString all skip nulls alike. Unrecognised tags,
 * and state numbers the enum lacks, are kept as unknown-field bytes so they survive a decode and
 * re-encode round trip.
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

/**
 * 优惠卷信息中心化
 */
public final class VideoCouponInfoCenter extends Message<VideoCouponInfoCenter, VideoCouponInfoCenter.Builder> {
    /**
     * Single codec instance that every constructor hands to the superclass and that callers use to
     * encode or decode this type.
     */
    public static final ProtoAdapter<VideoCouponInfoCenter> ADAPTER = new ProtoAdapter_VideoCouponInfoCenter();

    /**
     * Fixed version number for Java serialization of the message.
     */
    private static final long serialVersionUID = 0L;

    /**
     * The constructors and decode never substitute these DEFAULT_ values, so a field missing from
     * the input stays null rather than taking the zero value listed here.
     */
    public static final String DEFAULT_COUPON_ID = "";

    public static final String DEFAULT_COUPON_TITLE = "";

    /**
     * Reading this constant initialises VideoCouponInfo's nested state enum, whose unspecified
     * constant it holds.
     */
    public static final VideoCouponInfo.VideoCouponStateType DEFAULT_VIDEO_COUPON_STATE = VideoCouponInfo.VideoCouponStateType.VIDEO_COUPON_STATE_TYPE_UNSPECIFIED;

    public static final Long DEFAULT_BEG_TIME = 0L;

    public static final Long DEFAULT_END_TIME = 0L;

    public static final Long DEFAULT_GIVE_TIME = 0L;

    public static final Long DEFAULT_USE_TIME = 0L;

    public static final Long DEFAULT_ORDER_END_TIME = 0L;

    public static final Integer DEFAULT_ORDER_VALID_TIME = 0;

    public static final String DEFAULT_CID = "";

    public static final String DEFAULT_VID = "";

    public static final Integer DEFAULT_LABEL = 0;

    public static final Integer DEFAULT_TICKET_TYPE = 0;

    /**
     * 优惠券ID
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String coupon_id;

    /**
     * 优惠券title
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String coupon_title;

    /**
     * 视频券状态
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.VideoCouponInfo$VideoCouponStateType#ADAPTER"
    )
    public final VideoCouponInfo.VideoCouponStateType video_coupon_state;

    /**
     * 开始时间
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long beg_time;

    /**
     * 结束时间
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long end_time;

    /**
     * 领取时间
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long give_time;

    /**
     * 使用时间
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long use_time;

    /**
     * 订单过期时间
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long order_end_time;

    /**
     * 订单有效时长
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer order_valid_time;

    /**
     * Tag 10, a length-delimited string kept exactly as decoded; null when the input lacks the
     * tag.
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cid;

    /**
     * 视频id
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;

    /**
     * Tag 12, an int32 varint; a negative value takes ten bytes on the wire because protobuf
     * sign-extends int32 to 64 bits.
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer label;

    /**
     * Tag 13, another int32 with the same encoding as label; no range rule is applied to either.
     */
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer ticket_type;

    /**
     * 视频信息
     */
    @WireField(
            tag = 14,
            adapter = "com.tencent.qqlive.protocol.pb.VideoCouponInfoCenter$VideoInfo#ADAPTER"
    )
    public final VideoInfo video_info;

    /**
     * Convenience constructor for messages without unknown fields; it passes ByteString.EMPTY, so
     * it equals a decoded message only if that message also carried no unrecognised tags.
     */
    public VideoCouponInfoCenter(String coupon_id, String coupon_title, VideoCouponInfo.VideoCouponStateType video_coupon_state, Long beg_time, Long end_time, Long give_time, Long use_time, Long order_end_time, Integer order_valid_time, String cid, String vid, Integer label, Integer ticket_type, VideoInfo video_info) {
        this(coupon_id, coupon_title, video_coupon_state, beg_time, end_time, give_time, use_time, order_end_time, order_valid_time, cid, vid, label, ticket_type, video_info, ByteString.EMPTY);
    }

    /**
     * Full constructor, used by Builder.build(); it stores each argument as given with no null or
     * range checks, so any field may be null.
     */
    public VideoCouponInfoCenter(String coupon_id, String coupon_title, VideoCouponInfo.VideoCouponStateType video_coupon_state, Long beg_time, Long end_time, Long give_time, Long use_time, Long order_end_time, Integer order_valid_time, String cid, String vid, Integer label, Integer ticket_type, VideoInfo video_info, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown-field bytes, which later feed encode,
        // equals and hashCode.
        super(ADAPTER, unknownFields);
        this.coupon_id = coupon_id;
        this.coupon_title = coupon_title;
        this.video_coupon_state = video_coupon_state;
        this.beg_time = beg_time;
        this.end_time = end_time;
        this.give_time = give_time;
        this.use_time = use_time;
        this.order_end_time = order_end_time;
        this.order_valid_time = order_valid_time;
        this.cid = cid;
        this.vid = vid;
        this.label = label;
        this.ticket_type = ticket_type;
        this.video_info = video_info;
    }

    /**
     * Returns a new Builder preloaded with this message's values so a caller can change a few
     * fields and build a modified copy while this instance stays as it is; the builder holds the
     * same references, including the same video_info object.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.coupon_id = coupon_id;
        builder.coupon_title = coupon_title;
        builder.video_coupon_state = video_coupon_state;
        builder.beg_time = beg_time;
        builder.end_time = end_time;
        builder.give_time = give_time;
        builder.use_time = use_time;
        builder.order_end_time = order_end_time;
        builder.order_valid_time = order_valid_time;
        builder.cid = cid;
        builder.vid = vid;
        builder.label = label;
        builder.ticket_type = ticket_type;
        builder.video_info = video_info;
        // Without this step a rebuilt copy would lose the tags decode could not map, and
        // re-encoding it would drop them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-cut before the field-by-field comparison.
        if (other == this) return true;
        if (!(other instanceof VideoCouponInfoCenter)) return false;
        VideoCouponInfoCenter o = (VideoCouponInfoCenter) other;
        // Unknown-field bytes are compared first, then each field through Internal.equals, which
        // treats two nulls as equal; an absent field therefore matches only another absent field,
        // never an explicit "" or 0.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(coupon_id, o.coupon_id)
                && Internal.equals(coupon_title, o.coupon_title)
                && Internal.equals(video_coupon_state, o.video_coupon_state)
                && Internal.equals(beg_time, o.beg_time)
                && Internal.equals(end_time, o.end_time)
                && Internal.equals(give_time, o.give_time)
                && Internal.equals(use_time, o.use_time)
                && Internal.equals(order_end_time, o.order_end_time)
                && Internal.equals(order_valid_time, o.order_valid_time)
                && Internal.equals(cid, o.cid)
                && Internal.equals(vid, o.vid)
                && Internal.equals(label, o.label)
                && Internal.equals(ticket_type, o.ticket_type)
                && Internal.equals(video_info, o.video_info);
    }

    @Override
    public int hashCode() {
        // Reads the hash cached in the field inherited from Message, where 0 means not yet
        // computed.
        int result = hashCode;
        // If the computed hash itself is 0, this test passes on every call and the value is
        // recomputed each time; the answer is the same, only the caching is lost.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the field's hash, with null adding 0: starting
            // from unknown-field hash u with only coupon_id "a" set, this line gives u*37+97, and
            // each of the thirteen null fields after it multiplies by 37 and adds 0.
            result = result * 37 + (coupon_id != null ? coupon_id.hashCode() : 0);
            result = result * 37 + (coupon_title != null ? coupon_title.hashCode() : 0);
            result = result * 37 + (video_coupon_state != null ? video_coupon_state.hashCode() : 0);
            result = result * 37 + (beg_time != null ? beg_time.hashCode() : 0);
            result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
            result = result * 37 + (give_time != null ? give_time.hashCode() : 0);
            result = result * 37 + (use_time != null ? use_time.hashCode() : 0);
            result = result * 37 + (order_end_time != null ? order_end_time.hashCode() : 0);
            result = result * 37 + (order_valid_time != null ? order_valid_time.hashCode() : 0);
            result = result * 37 + (cid != null ? cid.hashCode() : 0);
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (label != null ? label.hashCode() : 0);
            result = result * 37 + (ticket_type != null ? ticket_type.hashCode() : 0);
            result = result * 37 + (video_info != null ? video_info.hashCode() : 0);
            // Caching holds because every field is final and the unknown-field bytes are an
            // immutable ByteString fixed at construction.
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field appends a part starting with ", ", so the buffer begins with a
        // separator whenever any field is set; string values are appended raw, without quotes.
        if (coupon_id != null) builder.append(", coupon_id=").append(coupon_id);
        if (coupon_title != null) builder.append(", coupon_title=").append(coupon_title);
        if (video_coupon_state != null) builder.append(", video_coupon_state=").append(video_coupon_state);
        if (beg_time != null) builder.append(", beg_time=").append(beg_time);
        if (end_time != null) builder.append(", end_time=").append(end_time);
        if (give_time != null) builder.append(", give_time=").append(give_time);
        if (use_time != null) builder.append(", use_time=").append(use_time);
        if (order_end_time != null) builder.append(", order_end_time=").append(order_end_time);
        if (order_valid_time != null) builder.append(", order_valid_time=").append(order_valid_time);
        if (cid != null) builder.append(", cid=").append(cid);
        if (vid != null) builder.append(", vid=").append(vid);
        if (label != null) builder.append(", label=").append(label);
        if (ticket_type != null) builder.append(", ticket_type=").append(ticket_type);
        if (video_info != null) builder.append(", video_info=").append(video_info);
        // replace(0, 2, ...) swaps the leading ", " for the type name and brace: coupon_id "x"
        // with end_time 5 turns ", coupon_id=x, end_time=5" into
        // "VideoCouponInfoCenter{coupon_id=x, end_time=5}", and with nothing set the empty buffer
        // becomes "VideoCouponInfoCenter{}" because StringBuilder.replace clamps the end index to
        // the length.
        return builder.replace(0, 2, "VideoCouponInfoCenter{").append('}').toString();
    }

    /**
     * Mutable, unsynchronised builder whose public fields may be set directly, as newBuilder and
     * redact do, or through the chaining setters; no value is validated here or in build().
     */
    public static final class Builder extends Message.Builder<VideoCouponInfoCenter, Builder> {
        public String coupon_id;

        public String coupon_title;

        public VideoCouponInfo.VideoCouponStateType video_coupon_state;

        public Long beg_time;

        public Long end_time;

        public Long give_time;

        public Long use_time;

        public Long order_end_time;

        public Integer order_valid_time;

        public String cid;

        public String vid;

        public Integer label;

        public Integer ticket_type;

        public VideoInfo video_info;

        /**
         * Starts with every field null and no unknown fields.
         */
        public Builder() {
        }

        /**
         * 优惠券ID
         */
        public Builder coupon_id(String coupon_id) {
            // Each setter stores its argument as given, so passing null clears the field, and
            // returns this so calls can be chained.
            this.coupon_id = coupon_id;
            return this;
        }

        /**
         * 优惠券title
         */
        public Builder coupon_title(String coupon_title) {
            this.coupon_title = coupon_title;
            return this;
        }

        /**
         * 视频券状态
         */
        public Builder video_coupon_state(VideoCouponInfo.VideoCouponStateType video_coupon_state) {
            this.video_coupon_state = video_coupon_state;
            return this;
        }

        /**
         * 开始时间
         */
        public Builder beg_time(Long beg_time) {
            this.beg_time = beg_time;
            return this;
        }

        /**
         * 结束时间
         */
        public Builder end_time(Long end_time) {
            this.end_time = end_time;
            return this;
        }

        /**
         * 领取时间
         */
        public Builder give_time(Long give_time) {
            this.give_time = give_time;
            return this;
        }

        /**
         * 使用时间
         */
        public Builder use_time(Long use_time) {
            this.use_time = use_time;
            return this;
        }

        /**
         * 订单过期时间
         */
        public Builder order_end_time(Long order_end_time) {
            this.order_end_time = order_end_time;
            return this;
        }

        /**
         * 订单有效时长
         */
        public Builder order_valid_time(Integer order_valid_time) {
            this.order_valid_time = order_valid_time;
            return this;
        }

        /**
         * Same pattern as the other setters; the value is stored as given.
         */
        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        /**
         * 视频id
         */
        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        /**
         * Accepts any Integer, negative values included.
         */
        public Builder label(Integer label) {
            this.label = label;
            return this;
        }

        /**
         * Accepts any Integer, as label does.
         */
        public Builder ticket_type(Integer ticket_type) {
            this.ticket_type = ticket_type;
            return this;
        }

        /**
         * 视频信息
         */
        public Builder video_info(VideoInfo video_info) {
            this.video_info = video_info;
            return this;
        }

        /**
         * Each call creates a new message from the current field values, so one Builder can
         * produce several messages.
         */
        @Override
        public VideoCouponInfoCenter build() {
            // buildUnknownFields returns the bytes gathered by addUnknownField during decode or
            // copied in by newBuilder.
            return new VideoCouponInfoCenter(coupon_id, coupon_title, video_coupon_state, beg_time, end_time, give_time, use_time, order_end_time, order_valid_time, cid, vid, label, ticket_type, video_info, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_VideoCouponInfoCenter extends ProtoAdapter<VideoCouponInfoCenter> {
        public ProtoAdapter_VideoCouponInfoCenter() {
            // LENGTH_DELIMITED because a message is written with a length prefix when nested
            // inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, VideoCouponInfoCenter.class);
        }

        @Override
        public int encodedSize(VideoCouponInfoCenter value) {
            // Must agree byte for byte with encode: each non-null field adds its tag, a length for
            // strings and messages, and its payload, while the unknown fields add their raw size
            // because encode writes them unchanged; for example coupon_id "ab" costs 1 tag byte +
            // 1 length byte + 2 data bytes = 4.
            return (value.coupon_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.coupon_id) : 0)
                    + (value.coupon_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.coupon_title) : 0)
                    + (value.video_coupon_state != null ? VideoCouponInfo.VideoCouponStateType.ADAPTER.encodedSizeWithTag(3, value.video_coupon_state) : 0)
                    + (value.beg_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.beg_time) : 0)
                    + (value.end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.end_time) : 0)
                    + (value.give_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.give_time) : 0)
                    + (value.use_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.use_time) : 0)
                    + (value.order_end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(8, value.order_end_time) : 0)
                    + (value.order_valid_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.order_valid_time) : 0)
                    + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.cid) : 0)
                    + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.vid) : 0)
                    + (value.label != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.label) : 0)
                    + (value.ticket_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(13, value.ticket_type) : 0)
                    + (value.video_info != null ? VideoInfo.ADAPTER.encodedSizeWithTag(14, value.video_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoCouponInfoCenter value) throws IOException {
            // Known fields are written in ascending tag order, and null ones are skipped entirely.
            if (value.coupon_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.coupon_id);
            if (value.coupon_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.coupon_title);
            if (value.video_coupon_state != null) VideoCouponInfo.VideoCouponStateType.ADAPTER.encodeWithTag(writer, 3, value.video_coupon_state);
            if (value.beg_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.beg_time);
            if (value.end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.end_time);
            if (value.give_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.give_time);
            if (value.use_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.use_time);
            if (value.order_end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.order_end_time);
            if (value.order_valid_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.order_valid_time);
            if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.cid);
            if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.vid);
            if (value.label != null) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.label);
            if (value.ticket_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.ticket_type);
            if (value.video_info != null) VideoInfo.ADAPTER.encodeWithTag(writer, 14, value.video_info);
            // Unknown fields go last, so a decoded and re-encoded message places preserved
            // unrecognised tags after all known ones, whatever their original position.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VideoCouponInfoCenter decode(ProtoReader reader) throws IOException {
            // Values are collected in a Builder and frozen only after the whole message has been
            // read.
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage must receive after the loop to close
            // this message's bounds in the reader.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes; a tag that appears twice is
            // decoded twice, and the later setter call wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.coupon_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.coupon_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: {
                        try {
                            // An enum number missing from VideoCouponStateType makes the adapter
                            // throw EnumConstantNotFoundException instead of returning a value.
                            builder.video_coupon_state(VideoCouponInfo.VideoCouponStateType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The raw number is kept as a VARINT unknown field under tag 3, so
                            // video_coupon_state keeps its earlier value (null if none) while the
                            // number still survives re-encoding.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 4: builder.beg_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 5: builder.end_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 6: builder.give_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 7: builder.use_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 8: builder.order_end_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 9: builder.order_valid_time(ProtoAdapter.INT32.decode(reader)); break;
                    case 10: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 12: builder.label(ProtoAdapter.INT32.decode(reader)); break;
                    case 13: builder.ticket_type(ProtoAdapter.INT32.decode(reader)); break;
                    // The nested message is decoded by VideoInfo's adapter; a second tag 14
                    // replaces the first instead of merging with it.
                    case 14: builder.video_info(VideoInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // peekFieldEncoding reports the wire type of the unrecognised tag so the
                        // matching raw adapter consumes exactly its bytes and the loop stays
                        // aligned.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Stored values are written back unchanged by encode through the
                        // unknown-field bytes.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Built only after endMessage, so a message whose bounds fail to close never yields an
            // object.
            return builder.build();
        }

        @Override
        public VideoCouponInfoCenter redact(VideoCouponInfoCenter value) {
            // No field in this type is marked for redaction, so every known value is kept as it
            // was.
            Builder builder = value.newBuilder();
            // Only the nested message is redacted in turn, which clears its own unknown fields.
            if (builder.video_info != null) builder.video_info = VideoInfo.ADAPTER.redact(builder.video_info);
            // Unknown-field bytes are dropped, so the redacted copy re-encodes without them and is
            // not equal to an input that had any.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Nested message stored under tag 14 of the outer type, holding three optional strings under
     * the same null-means-absent rule and the same builder and adapter pattern.
     */
    public static final class VideoInfo extends Message<VideoInfo, VideoInfo.Builder> {
        /**
         * Codec for this nested type, also used by the outer adapter for tag 14.
         */
        public static final ProtoAdapter<VideoInfo> ADAPTER = new ProtoAdapter_VideoInfo();

        private static final long serialVersionUID = 0L;

        /**
         * As with the outer type, these empty-string defaults are never substituted for a missing
         * field.
         */
        public static final String DEFAULT_TITLE = "";

        public static final String DEFAULT_PIC_HZ = "";

        public static final String DEFAULT_PIC_VT = "";

        /**
         * 标题
         */
        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String title;

        /**
         * Tag 2, a string kept exactly as decoded; null when absent.
         */
        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String pic_hz;

        /**
         * Tag 3, handled the same way as pic_hz.
         */
        @WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String pic_vt;

        public VideoInfo(String title, String pic_hz, String pic_vt) {
            // Passes ByteString.EMPTY, so the instance carries no unknown fields.
            this(title, pic_hz, pic_vt, ByteString.EMPTY);
        }

        public VideoInfo(String title, String pic_hz, String pic_vt, ByteString unknownFields) {
            // The superclass keeps the adapter and the unknown-field bytes for encode, equals and
            // hashCode.
            super(ADAPTER, unknownFields);
            this.title = title;
            this.pic_hz = pic_hz;
            this.pic_vt = pic_vt;
        }

        /**
         * Copies the three strings and the unknown fields into a new Builder; this instance is
         * left as it is.
         */
        @Override
        public Builder newBuilder() {
            Builder builder = new Builder();
            builder.title = title;
            builder.pic_hz = pic_hz;
            builder.pic_vt = pic_vt;
            builder.addUnknownFields(unknownFields());
            return builder;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof VideoInfo)) return false;
            VideoInfo o = (VideoInfo) other;
            // Unknown bytes must match too, and two nulls count as equal.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(title, o.title)
                    && Internal.equals(pic_hz, o.pic_hz)
                    && Internal.equals(pic_vt, o.pic_vt);
        }

        @Override
        public int hashCode() {
            // Same cache scheme as the outer type, where 0 means not yet computed.
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                // With unknown-field hash u and only title "a" set, this gives u*37+97, and the
                // two null fields after it each multiply by 37 and add 0.
                result = result * 37 + (title != null ? title.hashCode() : 0);
                result = result * 37 + (pic_hz != null ? pic_hz.hashCode() : 0);
                result = result * 37 + (pic_vt != null ? pic_vt.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Each present field appends a part starting with ", ", trimmed away below.
            if (title != null) builder.append(", title=").append(title);
            if (pic_hz != null) builder.append(", pic_hz=").append(pic_hz);
            if (pic_vt != null) builder.append(", pic_vt=").append(pic_vt);
            // With only pic_vt "p" set the buffer ", pic_vt=p" becomes "VideoInfo{pic_vt=p}"; with
            // nothing set it becomes "VideoInfo{}".
            return builder.replace(0, 2, "VideoInfo{").append('}').toString();
        }

        /**
         * Builder without synchronisation; setters store values as given, null included, and
         * return this for chaining.
         */
        public static final class Builder extends Message.Builder<VideoInfo, Builder> {
            public String title;

            public String pic_hz;

            public String pic_vt;

            public Builder() {
            }

            /**
             * 标题
             */
            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Builder pic_hz(String pic_hz) {
                this.pic_hz = pic_hz;
                return this;
            }

            public Builder pic_vt(String pic_vt) {
                this.pic_vt = pic_vt;
                return this;
            }

            @Override
            public VideoInfo build() {
                // Each call creates a new message with the unknown fields gathered so far.
                return new VideoInfo(title, pic_hz, pic_vt, super.buildUnknownFields());
            }
        }

        public static final class ProtoAdapter_VideoInfo extends ProtoAdapter<VideoInfo> {
            public ProtoAdapter_VideoInfo() {
                // LENGTH_DELIMITED so the message can be nested under tag 14 with a length prefix.
                super(FieldEncoding.LENGTH_DELIMITED, VideoInfo.class);
            }

            @Override
            public int encodedSize(VideoInfo value) {
                // Must match encode: title "abc" alone costs 1 tag byte + 1 length byte + 3 data
                // bytes = 5.
                return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                        + (value.pic_hz != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.pic_hz) : 0)
                        + (value.pic_vt != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.pic_vt) : 0)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, VideoInfo value) throws IOException {
                // Writes fields in ascending tag order and skips null ones.
                if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
                if (value.pic_hz != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pic_hz);
                if (value.pic_vt != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.pic_vt);
                // Unknown fields are written unchanged after the known ones.
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public VideoInfo decode(ProtoReader reader) throws IOException {
                Builder builder = new Builder();
                // The token from beginMessage must be passed to endMessage after the loop to close
                // this message's bounds.
                long token = reader.beginMessage();
                // Reads until nextTag returns -1; a repeated tag overwrites the earlier value.
                for (int tag; (tag = reader.nextTag()) != -1;) {
                    switch (tag) {
                        case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                        case 2: builder.pic_hz(ProtoAdapter.STRING.decode(reader)); break;
                        case 3: builder.pic_vt(ProtoAdapter.STRING.decode(reader)); break;
                        default: {
                            // The wire type of an unrecognised tag picks the raw adapter that
                            // consumes exactly its bytes, which are then kept so encode can write
                            // them back.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                        }
                    }
                }
                reader.endMessage(token);
                // Built only after endMessage has closed the message bounds.
                return builder.build();
            }

            @Override
            public VideoInfo redact(VideoInfo value) {
                Builder builder = value.newBuilder();
                // Strings are kept as they are, and only the unknown-field bytes are cleared.
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}
