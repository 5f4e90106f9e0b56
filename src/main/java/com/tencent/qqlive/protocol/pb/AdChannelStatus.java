/*
 * An immutable protobuf message with seventeen optional scalar and string fields, plus a mutable
 * Builder and a ProtoAdapter that converts it to and from the wire format. Messages made in code
 * flow Builder → build() → the full constructor, while decode() reads tags from a ProtoReader into
 * a fresh Builder and builds from it. Wire tags the reader does not know are kept as raw
 * unknown-field bytes, carried through newBuilder(), and written back by encode(). A null field
 * means absent: it is skipped when encoding, sizing and printing, and it contributes 0 to the
 * hash. The hash is computed lazily and cached in the hashCode field inherited from the Wire
 * Message base.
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
 * The feed channel's state sent with an ad request: refreshes, exposures and the play records of
 * ads and content. A field is null when it was never set or never appeared on the wire.
 */
public final class AdChannelStatus extends Message<AdChannelStatus, AdChannelStatus.Builder> {
    /**
     * The single adapter instance for this type; every constructor passes it to the Message base,
     * and callers use it to encode and decode.
     */
    public static final ProtoAdapter<AdChannelStatus> ADAPTER = new ProtoAdapter_AdChannelStatus();
    /**
     * Fixed version for Java serialization of the Serializable Message base; changing it makes
     * instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 0;
    /**
     * 刷新类型
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer refresh_type;
    /**
     * 刷新计数
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer refresh_count;
    /**
     * 广告曝光数
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 3
    )
    public final Integer ad_exp_count;
    /**
     * 非广告曝光数
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 4
    )
    public final Integer content_exp_count;
    /**
     * 广告条数
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 5
    )
    public final Integer ad_count;
    /**
     * 原生广告曝光次数
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 6
    )
    public final Integer ad_original_exp_count;
    /**
     * 广告播放总时长，单位：ms
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 7
    )
    public final Long ad_play_time_sum;
    /**
     * 广告播放最大时长，单位：ms
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 8
    )
    public final Long ad_play_time_max;
    /**
     * 广告播放最小时长，单位：ms
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 9
    )
    public final Long ad_play_time_min;
    /**
     * 广告3秒内跳过次数
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 10
    )
    public final Integer ad_3s_skip_count;
    /**
     * 最近播放的广告事件列表
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 11
    )
    public final String ad_latest_play_event_list;
    /**
     * 内容条数
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 12
    )
    public final Integer content_count;
    /**
     * 视频播放总时长，单位：ms
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 13
    )
    public final Long content_play_time_sum;
    /**
     * 视频播放最大时长，单位：ms
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 14
    )
    public final Long content_play_time_max;
    /**
     * 视频播放最小时长，单位：ms
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 15
    )
    public final Long content_play_time_min;
    /**
     * 视频3秒内跳过次数
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 16
    )
    public final Integer content_3s_skip_count;
    /**
     * 播放的视频事件列表
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 17
    )
    public final String content_latest_play_event_list;

    /**
     * Builds a message that has no unknown fields. It passes ByteString.EMPTY rather than null
     * because equals, hashCode, encodedSize and encode all call methods on unknownFields().
     */
    public AdChannelStatus(Integer refresh_type, Integer refresh_count, Integer ad_exp_count, Integer content_exp_count, Integer ad_count, Integer ad_original_exp_count, Long ad_play_time_sum, Long ad_play_time_max, Long ad_play_time_min, Integer ad_3s_skip_count, String ad_latest_play_event_list, Integer content_count, Long content_play_time_sum, Long content_play_time_max, Long content_play_time_min, Integer content_3s_skip_count, String content_latest_play_event_list) {
        this(refresh_type, refresh_count, ad_exp_count, content_exp_count, ad_count, ad_original_exp_count, ad_play_time_sum, ad_play_time_max, ad_play_time_min, ad_3s_skip_count, ad_latest_play_event_list, content_count, content_play_time_sum, content_play_time_max, content_play_time_min, content_3s_skip_count, content_latest_play_event_list, ByteString.EMPTY);
    }

    /**
     * Stores every argument as given, with no validation, defaulting or copying, so null stays
     * null and means absent. The parameter order is the tag order 1 to 17, and build() and the
     * shorter constructor depend on that position.
     */
    public AdChannelStatus(Integer refresh_type, Integer refresh_count, Integer ad_exp_count, Integer content_exp_count, Integer ad_count, Integer ad_original_exp_count, Long ad_play_time_sum, Long ad_play_time_max, Long ad_play_time_min, Integer ad_3s_skip_count, String ad_latest_play_event_list, Integer content_count, Long content_play_time_sum, Long content_play_time_max, Long content_play_time_min, Integer content_3s_skip_count, String content_latest_play_event_list, ByteString unknownFields) {
        // Hands the adapter and the retained unknown bytes to the Message base, which serves them
        // through unknownFields() and serialization.
        super(ADAPTER, unknownFields);
        // Many parameters share a type, such as the Integer fields. Swapping two of them in a call
        // still compiles but silently stores each value in the other field.
        this.refresh_type = refresh_type;
        this.refresh_count = refresh_count;
        this.ad_exp_count = ad_exp_count;
        this.content_exp_count = content_exp_count;
        this.ad_count = ad_count;
        this.ad_original_exp_count = ad_original_exp_count;
        this.ad_play_time_sum = ad_play_time_sum;
        this.ad_play_time_max = ad_play_time_max;
        this.ad_play_time_min = ad_play_time_min;
        this.ad_3s_skip_count = ad_3s_skip_count;
        this.ad_latest_play_event_list = ad_latest_play_event_list;
        this.content_count = content_count;
        this.content_play_time_sum = content_play_time_sum;
        this.content_play_time_max = content_play_time_max;
        this.content_play_time_min = content_play_time_min;
        this.content_3s_skip_count = content_3s_skip_count;
        this.content_latest_play_event_list = content_latest_play_event_list;
    }

    /**
     * Copies every field and the unknown bytes into a new Builder and leaves this message
     * unchanged. redact() uses it, and callers use it to derive a modified copy.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.refresh_type = refresh_type;
        builder.refresh_count = refresh_count;
        builder.ad_exp_count = ad_exp_count;
        builder.content_exp_count = content_exp_count;
        builder.ad_count = ad_count;
        builder.ad_original_exp_count = ad_original_exp_count;
        builder.ad_play_time_sum = ad_play_time_sum;
        builder.ad_play_time_max = ad_play_time_max;
        builder.ad_play_time_min = ad_play_time_min;
        builder.ad_3s_skip_count = ad_3s_skip_count;
        builder.ad_latest_play_event_list = ad_latest_play_event_list;
        builder.content_count = content_count;
        builder.content_play_time_sum = content_play_time_sum;
        builder.content_play_time_max = content_play_time_max;
        builder.content_play_time_min = content_play_time_min;
        builder.content_3s_skip_count = content_3s_skip_count;
        builder.content_latest_play_event_list = content_latest_play_event_list;
        // Carries the retained unknown bytes over so that a rebuilt message still re-emits fields
        // this code does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Value equality over the unknown bytes and all seventeen fields, in the same order as
     * hashCode. Presence counts: a message with refresh_type 0 is not equal to one whose
     * refresh_type is null.
     */
    @Override
    public boolean equals(Object other) {
        // Identity shortcut that skips the field-by-field comparison.
        if (other == this) return true;
        // instanceof also rejects null. The class is final, so no subclass can make the comparison
        // asymmetric.
        if (!(other instanceof AdChannelStatus)) return false;
        AdChannelStatus o = (AdChannelStatus) other;
        // Unknown bytes are compared first. Two messages with identical known fields but different
        // unknown fields are therefore unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(refresh_type, o.refresh_type)
                && Internal.equals(refresh_count, o.refresh_count)
                && Internal.equals(ad_exp_count, o.ad_exp_count)
                && Internal.equals(content_exp_count, o.content_exp_count)
                && Internal.equals(ad_count, o.ad_count)
                && Internal.equals(ad_original_exp_count, o.ad_original_exp_count)
                && Internal.equals(ad_play_time_sum, o.ad_play_time_sum)
                && Internal.equals(ad_play_time_max, o.ad_play_time_max)
                && Internal.equals(ad_play_time_min, o.ad_play_time_min)
                && Internal.equals(ad_3s_skip_count, o.ad_3s_skip_count)
                && Internal.equals(ad_latest_play_event_list, o.ad_latest_play_event_list)
                && Internal.equals(content_count, o.content_count)
                && Internal.equals(content_play_time_sum, o.content_play_time_sum)
                && Internal.equals(content_play_time_max, o.content_play_time_max)
                && Internal.equals(content_play_time_min, o.content_play_time_min)
                && Internal.equals(content_3s_skip_count, o.content_3s_skip_count)
                && Internal.equals(content_latest_play_event_list, o.content_latest_play_event_list);
    }

    /**
     * Caching the hash is valid because every field is final and refers to an immutable Integer,
     * Long, String or ByteString.
     */
    @Override
    public int hashCode() {
        // hashCode is the field inherited from the Message base. Zero means not computed yet.
        int result = hashCode;
        // If the real hash happens to be 0, it is recomputed on every call. This costs time but
        // gives the same result each time.
        if (result == 0) {
            // The unknown bytes seed the hash, matching their place in equals.
            result = unknownFields().hashCode();
            // Each step computes result * 37 + the field's hash, and a null field adds 0. For
            // example, a seed r with refresh_type 2 gives r * 37 + 2. Overflow wraps within int.
            result = result * 37 + (refresh_type != null ? refresh_type.hashCode() : 0);
            result = result * 37 + (refresh_count != null ? refresh_count.hashCode() : 0);
            result = result * 37 + (ad_exp_count != null ? ad_exp_count.hashCode() : 0);
            result = result * 37 + (content_exp_count != null ? content_exp_count.hashCode() : 0);
            result = result * 37 + (ad_count != null ? ad_count.hashCode() : 0);
            result = result * 37 + (ad_original_exp_count != null ? ad_original_exp_count.hashCode() : 0);
            result = result * 37 + (ad_play_time_sum != null ? ad_play_time_sum.hashCode() : 0);
            result = result * 37 + (ad_play_time_max != null ? ad_play_time_max.hashCode() : 0);
            result = result * 37 + (ad_play_time_min != null ? ad_play_time_min.hashCode() : 0);
            result = result * 37 + (ad_3s_skip_count != null ? ad_3s_skip_count.hashCode() : 0);
            result = result * 37 + (ad_latest_play_event_list != null ? ad_latest_play_event_list.hashCode() : 0);
            result = result * 37 + (content_count != null ? content_count.hashCode() : 0);
            result = result * 37 + (content_play_time_sum != null ? content_play_time_sum.hashCode() : 0);
            result = result * 37 + (content_play_time_max != null ? content_play_time_max.hashCode() : 0);
            result = result * 37 + (content_play_time_min != null ? content_play_time_min.hashCode() : 0);
            result = result * 37 + (content_3s_skip_count != null ? content_3s_skip_count.hashCode() : 0);
            result = result * 37 + (content_latest_play_event_list != null ? content_latest_play_event_list.hashCode() : 0);
            // Threads that race here compute the same value, so the unsynchronized write only
            // repeats work.
            hashCode = result;
        }
        // Returns the local copy rather than rereading the shared field.
        return result;
    }

    /**
     * Lists only the non-null fields in tag order. String fields are printed raw, without quotes
     * or escaping.
     */
    @Override
    public String toString() {
        // Every entry below starts with ", ", and the return statement relies on that leading
        // separator.
        StringBuilder builder = new StringBuilder();
        if (refresh_type != null) builder.append(", refresh_type=").append(refresh_type);
        if (refresh_count != null) builder.append(", refresh_count=").append(refresh_count);
        if (ad_exp_count != null) builder.append(", ad_exp_count=").append(ad_exp_count);
        if (content_exp_count != null) builder.append(", content_exp_count=").append(content_exp_count);
        if (ad_count != null) builder.append(", ad_count=").append(ad_count);
        if (ad_original_exp_count != null) builder.append(", ad_original_exp_count=").append(ad_original_exp_count);
        if (ad_play_time_sum != null) builder.append(", ad_play_time_sum=").append(ad_play_time_sum);
        if (ad_play_time_max != null) builder.append(", ad_play_time_max=").append(ad_play_time_max);
        if (ad_play_time_min != null) builder.append(", ad_play_time_min=").append(ad_play_time_min);
        if (ad_3s_skip_count != null) builder.append(", ad_3s_skip_count=").append(ad_3s_skip_count);
        if (ad_latest_play_event_list != null) builder.append(", ad_latest_play_event_list=").append(ad_latest_play_event_list);
        if (content_count != null) builder.append(", content_count=").append(content_count);
        if (content_play_time_sum != null) builder.append(", content_play_time_sum=").append(content_play_time_sum);
        if (content_play_time_max != null) builder.append(", content_play_time_max=").append(content_play_time_max);
        if (content_play_time_min != null) builder.append(", content_play_time_min=").append(content_play_time_min);
        if (content_3s_skip_count != null) builder.append(", content_3s_skip_count=").append(content_3s_skip_count);
        if (content_latest_play_event_list != null) builder.append(", content_latest_play_event_list=").append(content_latest_play_event_list);
        // Replaces the first two characters, the leading ", " of the first entry, with the class
        // prefix. With only refresh_count 3 set, ", refresh_count=3" becomes
        // "AdChannelStatus{refresh_count=3}". With every field null the buffer is empty, replace
        // clamps its end to length 0, and the result is "AdChannelStatus{}".
        return builder.replace(0, 2, "AdChannelStatus{").append('}').toString();
    }

    /**
     * A mutable, unsynchronized builder. Its fields can be set directly or through the chained
     * setters, and each build() makes a new message from the current state, so one builder can
     * produce several messages.
     */
    public static final class Builder extends Message.Builder<AdChannelStatus, Builder> {
        /**
         * Each public field mirrors the message field of the same name. Leaving it null keeps that
         * field absent from the built message and from the encoded bytes.
         */
        public Integer refresh_type;

        public Integer refresh_count;

        public Integer ad_exp_count;

        public Integer content_exp_count;

        public Integer ad_count;

        public Integer ad_original_exp_count;

        public Long ad_play_time_sum;

        public Long ad_play_time_max;

        public Long ad_play_time_min;

        public Integer ad_3s_skip_count;

        public String ad_latest_play_event_list;

        public Integer content_count;

        public Long content_play_time_sum;

        public Long content_play_time_max;

        public Long content_play_time_min;

        public Integer content_3s_skip_count;

        public String content_latest_play_event_list;

        /**
         * Starts with every field null and no unknown bytes, the same state decode() begins from.
         */
        public Builder() {
        }

        /**
         * 刷新类型
         */
        public Builder refresh_type(Integer refresh_type) {
            // Each setter stores its argument as given, so passing null clears the field. It
            // returns this so calls can be chained, as decode() does once per tag.
            this.refresh_type = refresh_type;
            return this;
        }

        /**
         * 刷新计数
         */
        public Builder refresh_count(Integer refresh_count) {
            this.refresh_count = refresh_count;
            return this;
        }

        /**
         * 广告曝光数
         */
        public Builder ad_exp_count(Integer ad_exp_count) {
            this.ad_exp_count = ad_exp_count;
            return this;
        }

        /**
         * 非广告曝光数
         */
        public Builder content_exp_count(Integer content_exp_count) {
            this.content_exp_count = content_exp_count;
            return this;
        }

        /**
         * 广告条数
         */
        public Builder ad_count(Integer ad_count) {
            this.ad_count = ad_count;
            return this;
        }

        /**
         * 原生广告曝光次数
         */
        public Builder ad_original_exp_count(Integer ad_original_exp_count) {
            this.ad_original_exp_count = ad_original_exp_count;
            return this;
        }

        /**
         * 广告播放总时长，单位：ms
         */
        public Builder ad_play_time_sum(Long ad_play_time_sum) {
            // No range check is made. Negative values are accepted and encoded as the ten-byte
            // varint that protobuf uses for negative int64.
            this.ad_play_time_sum = ad_play_time_sum;
            return this;
        }

        /**
         * 广告播放最大时长，单位：ms
         */
        public Builder ad_play_time_max(Long ad_play_time_max) {
            this.ad_play_time_max = ad_play_time_max;
            return this;
        }

        /**
         * 广告播放最小时长，单位：ms
         */
        public Builder ad_play_time_min(Long ad_play_time_min) {
            // Nothing here checks that ad_play_time_min ≤ ad_play_time_max ≤ ad_play_time_sum. The
            // builder keeps whatever the caller passes.
            this.ad_play_time_min = ad_play_time_min;
            return this;
        }

        /**
         * 广告3秒内跳过次数
         */
        public Builder ad_3s_skip_count(Integer ad_3s_skip_count) {
            this.ad_3s_skip_count = ad_3s_skip_count;
            return this;
        }

        /**
         * 最近播放的广告事件列表
         */
        public Builder ad_latest_play_event_list(String ad_latest_play_event_list) {
            // The string is stored and encoded as an opaque value. Its contents are not parsed or
            // checked here.
            this.ad_latest_play_event_list = ad_latest_play_event_list;
            return this;
        }

        /**
         * 内容条数
         */
        public Builder content_count(Integer content_count) {
            this.content_count = content_count;
            return this;
        }

        /**
         * 视频播放总时长，单位：ms
         */
        public Builder content_play_time_sum(Long content_play_time_sum) {
            this.content_play_time_sum = content_play_time_sum;
            return this;
        }

        /**
         * 视频播放最大时长，单位：ms
         */
        public Builder content_play_time_max(Long content_play_time_max) {
            this.content_play_time_max = content_play_time_max;
            return this;
        }

        /**
         * 视频播放最小时长，单位：ms
         */
        public Builder content_play_time_min(Long content_play_time_min) {
            // As with the ad timings, no ordering between the content minimum, maximum and sum is
            // enforced.
            this.content_play_time_min = content_play_time_min;
            return this;
        }

        /**
         * 视频3秒内跳过次数
         */
        public Builder content_3s_skip_count(Integer content_3s_skip_count) {
            this.content_3s_skip_count = content_3s_skip_count;
            return this;
        }

        /**
         * 播放的视频事件列表
         */
        public Builder content_latest_play_event_list(String content_latest_play_event_list) {
            this.content_latest_play_event_list = content_latest_play_event_list;
            return this;
        }

        /**
         * Reads the builder's current fields at call time, so later changes to this builder do not
         * affect a message already built.
         */
        @Override
        public AdChannelStatus build() {
            // buildUnknownFields() returns the bytes gathered through addUnknownField and
            // addUnknownFields, such as those copied by newBuilder() or kept by decode().
            return new AdChannelStatus(refresh_type, refresh_count, ad_exp_count, content_exp_count, ad_count, ad_original_exp_count, ad_play_time_sum, ad_play_time_max, ad_play_time_min, ad_3s_skip_count, ad_latest_play_event_list, content_count, content_play_time_sum, content_play_time_max, content_play_time_min, content_3s_skip_count, content_latest_play_event_list, super.buildUnknownFields());
        }
    }

    /**
     * Translates between AdChannelStatus and protobuf bytes. It is stateless, so the shared
     * ADAPTER instance is used for every message.
     */
    public static final class ProtoAdapter_AdChannelStatus extends ProtoAdapter<AdChannelStatus> {
        public ProtoAdapter_AdChannelStatus() {
            // LENGTH_DELIMITED because an embedded message is written as a length prefix followed
            // by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, AdChannelStatus.class);
        }

        /**
         * Returns the exact byte count that encode() writes, and it must stay in step with
         * encode(). A containing message's writer uses this value as the length prefix. For
         * example, refresh_type 1 takes one tag byte and one varint byte, so 2 bytes; refresh_type
         * -1 takes 11 bytes, because negative int32 is sign-extended to a ten-byte varint.
         */
        @Override
        public int encodedSize(AdChannelStatus value) {
            int size = 0;
            if (value.refresh_type != null) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.refresh_type);
            if (value.refresh_count != null) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.refresh_count);
            if (value.ad_exp_count != null) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.ad_exp_count);
            if (value.content_exp_count != null) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.content_exp_count);
            if (value.ad_count != null) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.ad_count);
            if (value.ad_original_exp_count != null) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.ad_original_exp_count);
            if (value.ad_play_time_sum != null) size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.ad_play_time_sum);
            if (value.ad_play_time_max != null) size += ProtoAdapter.INT64.encodedSizeWithTag(8, value.ad_play_time_max);
            if (value.ad_play_time_min != null) size += ProtoAdapter.INT64.encodedSizeWithTag(9, value.ad_play_time_min);
            if (value.ad_3s_skip_count != null) size += ProtoAdapter.INT32.encodedSizeWithTag(10, value.ad_3s_skip_count);
            if (value.ad_latest_play_event_list != null) size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.ad_latest_play_event_list);
            if (value.content_count != null) size += ProtoAdapter.INT32.encodedSizeWithTag(12, value.content_count);
            if (value.content_play_time_sum != null) size += ProtoAdapter.INT64.encodedSizeWithTag(13, value.content_play_time_sum);
            if (value.content_play_time_max != null) size += ProtoAdapter.INT64.encodedSizeWithTag(14, value.content_play_time_max);
            if (value.content_play_time_min != null) size += ProtoAdapter.INT64.encodedSizeWithTag(15, value.content_play_time_min);
            if (value.content_3s_skip_count != null) size += ProtoAdapter.INT32.encodedSizeWithTag(16, value.content_3s_skip_count);
            if (value.content_latest_play_event_list != null) size += ProtoAdapter.STRING.encodedSizeWithTag(17, value.content_latest_play_event_list);
            // The unknown bytes already contain their own tags and lengths, so their raw size is
            // added as is.
            return size + value.unknownFields().size();
        }

        /**
         * Writes the non-null known fields in ascending tag order, then the unknown bytes.
         * Re-encoding a decoded message can therefore move unknown fields after the known ones.
         */
        @Override
        public void encode(ProtoWriter writer, AdChannelStatus value) throws IOException {
            if (value.refresh_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.refresh_type);
            if (value.refresh_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.refresh_count);
            if (value.ad_exp_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.ad_exp_count);
            if (value.content_exp_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.content_exp_count);
            if (value.ad_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.ad_count);
            if (value.ad_original_exp_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.ad_original_exp_count);
            if (value.ad_play_time_sum != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.ad_play_time_sum);
            if (value.ad_play_time_max != null) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.ad_play_time_max);
            if (value.ad_play_time_min != null) ProtoAdapter.INT64.encodeWithTag(writer, 9, value.ad_play_time_min);
            if (value.ad_3s_skip_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.ad_3s_skip_count);
            if (value.ad_latest_play_event_list != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.ad_latest_play_event_list);
            if (value.content_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.content_count);
            if (value.content_play_time_sum != null) ProtoAdapter.INT64.encodeWithTag(writer, 13, value.content_play_time_sum);
            if (value.content_play_time_max != null) ProtoAdapter.INT64.encodeWithTag(writer, 14, value.content_play_time_max);
            if (value.content_play_time_min != null) ProtoAdapter.INT64.encodeWithTag(writer, 15, value.content_play_time_min);
            if (value.content_3s_skip_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 16, value.content_3s_skip_count);
            if (value.content_latest_play_event_list != null) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.content_latest_play_event_list);
            // Copies the retained unknown bytes verbatim, so fields this code does not know
            // survive a decode-and-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads one message's fields into a new Builder until the reader reports the end of the
         * message, then builds it.
         */
        @Override
        public AdChannelStatus decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token brackets this message's bytes. It has to be passed back to endMessage so
            // the reader can return to the enclosing scope.
            long token = reader.beginMessage();
            // nextTag() returns -1 at the end of this message. If a tag repeats, the later value
            // overwrites the earlier one, because each setter replaces the field.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.refresh_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.refresh_count(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.ad_exp_count(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.content_exp_count(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.ad_count(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.ad_original_exp_count(ProtoAdapter.INT32.decode(reader)); break;
                    case 7: builder.ad_play_time_sum(ProtoAdapter.INT64.decode(reader)); break;
                    case 8: builder.ad_play_time_max(ProtoAdapter.INT64.decode(reader)); break;
                    case 9: builder.ad_play_time_min(ProtoAdapter.INT64.decode(reader)); break;
                    case 10: builder.ad_3s_skip_count(ProtoAdapter.INT32.decode(reader)); break;
                    case 11: builder.ad_latest_play_event_list(ProtoAdapter.STRING.decode(reader)); break;
                    case 12: builder.content_count(ProtoAdapter.INT32.decode(reader)); break;
                    case 13: builder.content_play_time_sum(ProtoAdapter.INT64.decode(reader)); break;
                    case 14: builder.content_play_time_max(ProtoAdapter.INT64.decode(reader)); break;
                    case 15: builder.content_play_time_min(ProtoAdapter.INT64.decode(reader)); break;
                    case 16: builder.content_3s_skip_count(ProtoAdapter.INT32.decode(reader)); break;
                    case 17: builder.content_latest_play_event_list(ProtoAdapter.STRING.decode(reader)); break;
                    // A tag outside 1 to 17 is not an error. Its value is kept together with its
                    // wire encoding so that encode() can write it back.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter decodes by wire type alone, because the field's declared
                        // type is unknown here.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage, using the same token.
            reader.endMessage(token);
            // Any field whose tag never appeared stays null in the result.
            return builder.build();
        }

        /**
         * Strips only the unknown bytes. No field here is marked redacted, so every known value is
         * kept, and the result is a new instance.
         */
        @Override
        public AdChannelStatus redact(AdChannelStatus value) {
            Builder builder = value.newBuilder();
            // Clears the unknown bytes that newBuilder() copied in, so the rebuilt message carries
            // none.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
