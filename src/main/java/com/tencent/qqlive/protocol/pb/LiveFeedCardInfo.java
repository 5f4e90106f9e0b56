/*
 * Immutable protobuf message for a feed's live-stream card, built on the Wire runtime. It holds
 * nine optional fields under tags 1 to 9, where null means the field is absent. Bytes for
 * unrecognized tags are kept alongside those fields. The nested Builder gathers values and turns
 * them into an instance. The nested adapter writes each non-null field with its tag and then the
 * kept unknown bytes, and reads a stream back by filling a Builder tag by tag. Those unknown bytes
 * take part in equality, hashing and encoding, and are dropped only by redact.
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
 * Doki信息流直播卡片
 */
public final class LiveFeedCardInfo extends Message<LiveFeedCardInfo, LiveFeedCardInfo.Builder> {
    /**
     * Shared adapter instance. It is declared first so that it is already set when a constructor
     * passes it to the Message superclass.
     */
    public static final ProtoAdapter<LiveFeedCardInfo> ADAPTER = new ProtoAdapter_LiveFeedCardInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ACTION_LOTTIE_URL = "";

    public static final String DEFAULT_LIKE_ICON = "";

    public static final String DEFAULT_LIKE_COUNT = "";

    public static final String DEFAULT_ACTION_LOTTIE_TEXT = "";

    public static final LiveInfo.LiveType DEFAULT_LIVE_TYPE = LiveInfo.LiveType.LIVE_TYPE_UNKNOW;

    /**
     * 直播卡片基本信息
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.DokiSquareLiveCardInfo#ADAPTER"
    )
    public final DokiSquareLiveCardInfo live_card_info;

    /**
     * 分类标签
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.LiveCategoryInfo#ADAPTER"
    )
    public final LiveCategoryInfo live_category_info;

    /**
     * 动效url
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String action_lottie_url;

    /**
     * 点赞图标
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String like_icon;

    /**
     * 点赞数
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String like_count;

    /**
     * 动效文案
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String action_lottie_text;

    /**
     * 直播类型
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.LiveInfo$LiveType#ADAPTER"
    )
    public final LiveInfo.LiveType live_type;

    /**
     * 主播标签
     */
    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.LiveIdentify#ADAPTER"
    )
    public final LiveIdentify live_identify;

    /**
     * 预约按钮
     */
    @WireField(
            tag = 9,
            adapter = "com.tencent.qqlive.protocol.pb.GradientButton#ADAPTER"
    )
    public final GradientButton reserve_btn;

    /**
     * Convenience constructor with no unknown fields, so encoding this instance writes only the
     * nine known fields.
     */
    public LiveFeedCardInfo(DokiSquareLiveCardInfo live_card_info, LiveCategoryInfo live_category_info, String action_lottie_url, String like_icon, String like_count, String action_lottie_text, LiveInfo.LiveType live_type, LiveIdentify live_identify, GradientButton reserve_btn) {
        this(live_card_info, live_category_info, action_lottie_url, like_icon, like_count, action_lottie_text, live_type, live_identify, reserve_btn, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given, without null checks or defaults. Any field may be null, and
     * the encoder then leaves it out.
     */
    public LiveFeedCardInfo(DokiSquareLiveCardInfo live_card_info, LiveCategoryInfo live_category_info, String action_lottie_url, String like_icon, String like_count, String action_lottie_text, LiveInfo.LiveType live_type, LiveIdentify live_identify, GradientButton reserve_btn, ByteString unknownFields) {
        // Links this message to its adapter for serialization, and keeps the unknown-field bytes
        // so that a decode and re-encode reproduces them.
        super(ADAPTER, unknownFields);
        this.live_card_info = live_card_info;
        this.live_category_info = live_category_info;
        this.action_lottie_url = action_lottie_url;
        this.like_icon = like_icon;
        this.like_count = like_count;
        this.action_lottie_text = action_lottie_text;
        this.live_type = live_type;
        this.live_identify = live_identify;
        this.reserve_btn = reserve_btn;
    }

    /**
     * Copies every field reference into a new Builder, so a caller can change a few fields and
     * build a new message while this one stays unchanged.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.live_card_info = live_card_info;
        builder.live_category_info = live_category_info;
        builder.action_lottie_url = action_lottie_url;
        builder.like_icon = like_icon;
        builder.like_count = like_count;
        builder.action_lottie_text = action_lottie_text;
        builder.live_type = live_type;
        builder.live_identify = live_identify;
        builder.reserve_btn = reserve_btn;
        // Carries the unknown-field bytes over, so building from this Builder keeps tags this
        // class does not recognize.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only when their unknown-field bytes match as well as all nine fields.
     * Internal.equals treats two nulls as equal, so two absent fields count as the same.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveFeedCardInfo)) return false;
        LiveFeedCardInfo o = (LiveFeedCardInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(live_card_info, o.live_card_info)
                && Internal.equals(live_category_info, o.live_category_info)
                && Internal.equals(action_lottie_url, o.action_lottie_url)
                && Internal.equals(like_icon, o.like_icon)
                && Internal.equals(like_count, o.like_count)
                && Internal.equals(action_lottie_text, o.action_lottie_text)
                && Internal.equals(live_type, o.live_type)
                && Internal.equals(live_identify, o.live_identify)
                && Internal.equals(reserve_btn, o.reserve_btn);
    }

    /**
     * The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
     * message whose real hash is 0 is therefore recomputed on every call, with the same result.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step computes result * 37 + field hash, with an absent field adding 0. For
            // example, a running value of 5 followed by an absent field gives 185, and int
            // overflow simply wraps.
            result = result * 37 + (live_card_info != null ? live_card_info.hashCode() : 0);
            result = result * 37 + (live_category_info != null ? live_category_info.hashCode() : 0);
            result = result * 37 + (action_lottie_url != null ? action_lottie_url.hashCode() : 0);
            result = result * 37 + (like_icon != null ? like_icon.hashCode() : 0);
            result = result * 37 + (like_count != null ? like_count.hashCode() : 0);
            result = result * 37 + (action_lottie_text != null ? action_lottie_text.hashCode() : 0);
            result = result * 37 + (live_type != null ? live_type.hashCode() : 0);
            result = result * 37 + (live_identify != null ? live_identify.hashCode() : 0);
            result = result * 37 + (reserve_btn != null ? reserve_btn.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every non-null field is appended with a leading ", ", and null fields are left out
        // entirely.
        StringBuilder builder = new StringBuilder();
        if (live_card_info != null) builder.append(", live_card_info=").append(live_card_info);
        if (live_category_info != null) builder.append(", live_category_info=").append(live_category_info);
        if (action_lottie_url != null) builder.append(", action_lottie_url=").append(action_lottie_url);
        if (like_icon != null) builder.append(", like_icon=").append(like_icon);
        if (like_count != null) builder.append(", like_count=").append(like_count);
        if (action_lottie_text != null) builder.append(", action_lottie_text=").append(action_lottie_text);
        if (live_type != null) builder.append(", live_type=").append(live_type);
        if (live_identify != null) builder.append(", live_identify=").append(live_identify);
        if (reserve_btn != null) builder.append(", reserve_btn=").append(reserve_btn);
        // Replaces the first ", " with the class prefix. For example, with only like_count set to
        // "12", the text ", like_count=12" becomes "LiveFeedCardInfo{like_count=12}". With no
        // fields set, replace on the empty buffer yields "LiveFeedCardInfo{}".
        return builder.replace(0, 2, "LiveFeedCardInfo{").append('}').toString();
    }

    /**
     * Mutable builder whose public fields can be set directly or through the chained setters
     * below. Nothing is required, and build performs no validation.
     */
    public static final class Builder extends Message.Builder<LiveFeedCardInfo, Builder> {
        public DokiSquareLiveCardInfo live_card_info;

        public LiveCategoryInfo live_category_info;

        public String action_lottie_url;

        public String like_icon;

        public String like_count;

        public String action_lottie_text;

        public LiveInfo.LiveType live_type;

        public LiveIdentify live_identify;

        public GradientButton reserve_btn;

        /**
         * 直播卡片基本信息
         */
        public Builder live_card_info(DokiSquareLiveCardInfo live_card_info) {
            this.live_card_info = live_card_info;
            return this;
        }

        /**
         * 分类标签
         */
        public Builder live_category_info(LiveCategoryInfo live_category_info) {
            this.live_category_info = live_category_info;
            return this;
        }

        /**
         * 动效url
         */
        public Builder action_lottie_url(String action_lottie_url) {
            this.action_lottie_url = action_lottie_url;
            return this;
        }

        /**
         * 点赞图标
         */
        public Builder like_icon(String like_icon) {
            this.like_icon = like_icon;
            return this;
        }

        /**
         * 点赞数
         */
        public Builder like_count(String like_count) {
            this.like_count = like_count;
            return this;
        }

        /**
         * 动效文案
         */
        public Builder action_lottie_text(String action_lottie_text) {
            this.action_lottie_text = action_lottie_text;
            return this;
        }

        /**
         * 直播类型
         */
        public Builder live_type(LiveInfo.LiveType live_type) {
            this.live_type = live_type;
            return this;
        }

        /**
         * 主播标签
         */
        public Builder live_identify(LiveIdentify live_identify) {
            this.live_identify = live_identify;
            return this;
        }

        /**
         * 预约按钮
         */
        public Builder reserve_btn(GradientButton reserve_btn) {
            this.reserve_btn = reserve_btn;
            return this;
        }

        @Override
        public LiveFeedCardInfo build() {
            // buildUnknownFields returns the unknown fields added during decode or copied in by
            // newBuilder. These become part of the new message.
            return new LiveFeedCardInfo(live_card_info, live_category_info, action_lottie_url, like_icon, like_count, action_lottie_text, live_type, live_identify, reserve_btn, super.buildUnknownFields());
        }
    }

    /**
     * Uses length-delimited encoding, because a message embedded in another is written as a
     * length-prefixed byte block.
     */
    public static final class ProtoAdapter_LiveFeedCardInfo extends ProtoAdapter<LiveFeedCardInfo> {
        public ProtoAdapter_LiveFeedCardInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveFeedCardInfo.class);
        }

        /**
         * Adds the tagged encoded size of each non-null field to the raw length of the unknown
         * bytes. This must agree with encode, because the sum is used as the length prefix when
         * this message is nested.
         */
        @Override
        public int encodedSize(LiveFeedCardInfo value) {
            return (value.live_card_info != null ? DokiSquareLiveCardInfo.ADAPTER.encodedSizeWithTag(1, value.live_card_info) : 0)
                    + (value.live_category_info != null ? LiveCategoryInfo.ADAPTER.encodedSizeWithTag(2, value.live_category_info) : 0)
                    + (value.action_lottie_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.action_lottie_url) : 0)
                    + (value.like_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.like_icon) : 0)
                    + (value.like_count != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.like_count) : 0)
                    + (value.action_lottie_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.action_lottie_text) : 0)
                    + (value.live_type != null ? LiveInfo.LiveType.ADAPTER.encodedSizeWithTag(7, value.live_type) : 0)
                    + (value.live_identify != null ? LiveIdentify.ADAPTER.encodedSizeWithTag(8, value.live_identify) : 0)
                    + (value.reserve_btn != null ? GradientButton.ADAPTER.encodedSizeWithTag(9, value.reserve_btn) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveFeedCardInfo value) throws IOException {
            // Writes fields in tag order 1 to 9 and skips null fields, so an absent field costs no
            // bytes.
            if (value.live_card_info != null) DokiSquareLiveCardInfo.ADAPTER.encodeWithTag(writer, 1, value.live_card_info);
            if (value.live_category_info != null) LiveCategoryInfo.ADAPTER.encodeWithTag(writer, 2, value.live_category_info);
            if (value.action_lottie_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.action_lottie_url);
            if (value.like_icon != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.like_icon);
            if (value.like_count != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.like_count);
            if (value.action_lottie_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.action_lottie_text);
            if (value.live_type != null) LiveInfo.LiveType.ADAPTER.encodeWithTag(writer, 7, value.live_type);
            if (value.live_identify != null) LiveIdentify.ADAPTER.encodeWithTag(writer, 8, value.live_identify);
            if (value.reserve_btn != null) GradientButton.ADAPTER.encodeWithTag(writer, 9, value.reserve_btn);
            // Appends the kept unknown-field bytes verbatim after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveFeedCardInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks where this message's bytes end. It must be passed
            // back to endMessage after the loop.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each setter overwrites the field, so if a tag appears twice in the input,
                    // the later value replaces the earlier one.
                    case 1: builder.live_card_info(DokiSquareLiveCardInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.live_category_info(LiveCategoryInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.action_lottie_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.like_icon(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.like_count(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.action_lottie_text(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: {
                        try {
                            builder.live_type(LiveInfo.LiveType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 8: builder.live_identify(LiveIdentify.ADAPTER.decode(reader)); break;
                    case 9: builder.reserve_btn(GradientButton.ADAPTER.decode(reader)); break;
                    // For a tag this class does not know, the value is read with the raw adapter
                    // for its wire encoding and stored as an unknown field. This keeps the reader
                    // positioned correctly and preserves the data.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Checks that decoding stopped exactly at the end of this message's bytes before the
            // Builder is turned into a message.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Runs redact on each nested message field and leaves the string and enum fields
         * unchanged.
         */
        @Override
        public LiveFeedCardInfo redact(LiveFeedCardInfo value) {
            Builder builder = value.newBuilder();
            if (builder.live_card_info != null) builder.live_card_info = DokiSquareLiveCardInfo.ADAPTER.redact(builder.live_card_info);
            if (builder.live_category_info != null) builder.live_category_info = LiveCategoryInfo.ADAPTER.redact(builder.live_category_info);
            if (builder.live_identify != null) builder.live_identify = LiveIdentify.ADAPTER.redact(builder.live_identify);
            if (builder.reserve_btn != null) builder.reserve_btn = GradientButton.ADAPTER.redact(builder.reserve_btn);
            // Unknown fields are dropped from the redacted copy, because their contents cannot be
            // inspected.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
