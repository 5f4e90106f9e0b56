/*
 * Protobuf message describing an immersive poster ad, read and written through the Wire runtime.
 * It groups thirteen nested message fields with one integer, one boolean and one enum, on tags 1
 * to 16. Decoding fills a Builder tag by tag, handing each nested field to the adapter of its own
 * type. Encoding writes each non-null field in tag order and then the kept unknown bytes. Values
 * that are unknown, whether unrecognized tags or enum numbers AdImmersiveType does not define,
 * survive a decode and re-encode cycle. Redaction recurses into the nested messages.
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

public final class AdImmersivePoster extends Message<AdImmersivePoster, AdImmersivePoster.Builder> {
    public static final ProtoAdapter<AdImmersivePoster> ADAPTER = new ProtoAdapter_AdImmersivePoster();
    private static final long serialVersionUID = 0L;
    /**
     * None of these defaults is substituted by this class. Absent fields stay null, including
     * immersive_type, which is not set to AD_IMMERSIVE_TYPE_HORIZONTAL on decode.
     */
    public static final Integer DEFAULT_AUTO_LOOP_PLAYBACK_DELAY_TIME = 0;
    public static final Boolean DEFAULT_ENABLE_SHOW_TOP_TITLE_FOR_SOV = false;
    public static final AdImmersiveType DEFAULT_IMMERSIVE_TYPE = AdImmersiveType.AD_IMMERSIVE_TYPE_HORIZONTAL;

    /**
     * Each nested field is handled by the ADAPTER named in its annotation. Null means absent and
     * such a field is skipped by encoding, toString, the hash and redaction.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdPoster#ADAPTER")
    public final AdPoster poster;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.AdLightInteractionItem#ADAPTER")
    public final AdLightInteractionItem light_interaction_item;

    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.AdFeedBackInfo#ADAPTER")
    public final AdFeedBackInfo feed_back_info;

    @WireField(tag = 4, adapter = "com.tencent.qqlive.protocol.pb.AdFeedVideoInfo#ADAPTER")
    public final AdFeedVideoInfo video_info;

    @WireField(tag = 5, adapter = "com.tencent.qqlive.protocol.pb.AdFeedHeaderInfo#ADAPTER")
    public final AdFeedHeaderInfo image_header_info;

    @WireField(tag = 6, adapter = "com.tencent.qqlive.protocol.pb.AdImmersiveAnimationInfo#ADAPTER")
    public final AdImmersiveAnimationInfo animation_info;

    @WireField(tag = 7, adapter = "com.tencent.qqlive.protocol.pb.AdActionButton#ADAPTER")
    public final AdActionButton action_button;

    @WireField(tag = 8, adapter = "com.tencent.qqlive.protocol.pb.AppDownloadChannelInfo#ADAPTER")
    public final AppDownloadChannelInfo download_channel_info;

    @WireField(tag = 9, adapter = "com.tencent.qqlive.protocol.pb.AdImmersiveClickPadding#ADAPTER")
    public final AdImmersiveClickPadding click_padding;

    @WireField(tag = 10, adapter = "com.tencent.qqlive.protocol.pb.AdPlayFinishMaskInfo#ADAPTER")
    public final AdPlayFinishMaskInfo mask_info;

    /**
     * Plain int32 on tag 11. As with any int32, a negative value is encoded as a ten-byte varint.
     */
    @WireField(tag = 11, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer auto_loop_playback_delay_time;

    @WireField(tag = 12, adapter = "com.tencent.qqlive.protocol.pb.AdPendantInfo#ADAPTER")
    public final AdPendantInfo pendant_info;

    @WireField(tag = 13, adapter = "com.tencent.qqlive.protocol.pb.AdFloatCardInfo#ADAPTER")
    public final AdFloatCardInfo float_card_info;

    @WireField(tag = 14, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean enable_show_top_title_for_SOV;

    /**
     * An enum carried as a varint on tag 15. decode handles numbers outside AdImmersiveType
     * separately, so this field stays null for them instead of the read failing.
     */
    @WireField(tag = 15, adapter = "com.tencent.qqlive.protocol.pb.AdImmersiveType#ADAPTER")
    public final AdImmersiveType immersive_type;

    /**
     * Tag 16 needs a two-byte key, because (16 << 3) | 2 = 130 exceeds a single varint byte, while
     * tags 1 to 15 fit in one byte.
     */
    @WireField(tag = 16, adapter = "com.tencent.qqlive.protocol.pb.AdImmersiveStyleInfo#ADAPTER")
    public final AdImmersiveStyleInfo immersive_style_info;

    /**
     * Passes ByteString.EMPTY, so such an instance carries no unknown fields.
     */
    public AdImmersivePoster(AdPoster poster, AdLightInteractionItem light_interaction_item, AdFeedBackInfo feed_back_info, AdFeedVideoInfo video_info, AdFeedHeaderInfo image_header_info, AdImmersiveAnimationInfo animation_info, AdActionButton action_button, AppDownloadChannelInfo download_channel_info, AdImmersiveClickPadding click_padding, AdPlayFinishMaskInfo mask_info, Integer auto_loop_playback_delay_time, AdPendantInfo pendant_info, AdFloatCardInfo float_card_info, Boolean enable_show_top_title_for_SOV, AdImmersiveType immersive_type, AdImmersiveStyleInfo immersive_style_info) {
        this(poster, light_interaction_item, feed_back_info, video_info, image_header_info, animation_info, action_button, download_channel_info, click_padding, mask_info, auto_loop_playback_delay_time, pendant_info, float_card_info, enable_show_top_title_for_SOV, immersive_type, immersive_style_info, ByteString.EMPTY);
    }

    /**
     * Parameters follow tag order. Adding a field means updating this constructor, newBuilder,
     * equals, hashCode, toString, Builder and its build call, encodedSize, encode and decode, and
     * also redact if the new field is a message.
     */
    public AdImmersivePoster(AdPoster poster, AdLightInteractionItem light_interaction_item, AdFeedBackInfo feed_back_info, AdFeedVideoInfo video_info, AdFeedHeaderInfo image_header_info, AdImmersiveAnimationInfo animation_info, AdActionButton action_button, AppDownloadChannelInfo download_channel_info, AdImmersiveClickPadding click_padding, AdPlayFinishMaskInfo mask_info, Integer auto_loop_playback_delay_time, AdPendantInfo pendant_info, AdFloatCardInfo float_card_info, Boolean enable_show_top_title_for_SOV, AdImmersiveType immersive_type, AdImmersiveStyleInfo immersive_style_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.poster = poster;
        this.light_interaction_item = light_interaction_item;
        this.feed_back_info = feed_back_info;
        this.video_info = video_info;
        this.image_header_info = image_header_info;
        this.animation_info = animation_info;
        this.action_button = action_button;
        this.download_channel_info = download_channel_info;
        this.click_padding = click_padding;
        this.mask_info = mask_info;
        this.auto_loop_playback_delay_time = auto_loop_playback_delay_time;
        this.pendant_info = pendant_info;
        this.float_card_info = float_card_info;
        this.enable_show_top_title_for_SOV = enable_show_top_title_for_SOV;
        this.immersive_type = immersive_type;
        this.immersive_style_info = immersive_style_info;
    }

    /**
     * Copies all sixteen references and the unknown bytes. Building this builder unchanged gives
     * an equal instance with the same encoding.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.poster = poster;
        builder.light_interaction_item = light_interaction_item;
        builder.feed_back_info = feed_back_info;
        builder.video_info = video_info;
        builder.image_header_info = image_header_info;
        builder.animation_info = animation_info;
        builder.action_button = action_button;
        builder.download_channel_info = download_channel_info;
        builder.click_padding = click_padding;
        builder.mask_info = mask_info;
        builder.auto_loop_playback_delay_time = auto_loop_playback_delay_time;
        builder.pendant_info = pendant_info;
        builder.float_card_info = float_card_info;
        builder.enable_show_top_title_for_SOV = enable_show_top_title_for_SOV;
        builder.immersive_type = immersive_type;
        builder.immersive_style_info = immersive_style_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Compares the unknown bytes first and then each field with the null-tolerant Internal.equals.
     * Nested messages are compared through their own equals, so unknown bytes inside them also
     * matter.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdImmersivePoster)) return false;
        AdImmersivePoster o = (AdImmersivePoster) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(poster, o.poster)
            && Internal.equals(light_interaction_item, o.light_interaction_item)
            && Internal.equals(feed_back_info, o.feed_back_info)
            && Internal.equals(video_info, o.video_info)
            && Internal.equals(image_header_info, o.image_header_info)
            && Internal.equals(animation_info, o.animation_info)
            && Internal.equals(action_button, o.action_button)
            && Internal.equals(download_channel_info, o.download_channel_info)
            && Internal.equals(click_padding, o.click_padding)
            && Internal.equals(mask_info, o.mask_info)
            && Internal.equals(auto_loop_playback_delay_time, o.auto_loop_playback_delay_time)
            && Internal.equals(pendant_info, o.pendant_info)
            && Internal.equals(float_card_info, o.float_card_info)
            && Internal.equals(enable_show_top_title_for_SOV, o.enable_show_top_title_for_SOV)
            && Internal.equals(immersive_type, o.immersive_type)
            && Internal.equals(immersive_style_info, o.immersive_style_info);
    }

    /**
     * The result is cached in the superclass field with 0 as the "not computed" marker. Each field
     * is folded in as result * 37 plus its hash, null adding 0. The fold order is fixed, so
     * reordering these lines changes hash values but not equality.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (poster != null ? poster.hashCode() : 0);
            result = result * 37 + (light_interaction_item != null ? light_interaction_item.hashCode() : 0);
            result = result * 37 + (feed_back_info != null ? feed_back_info.hashCode() : 0);
            result = result * 37 + (video_info != null ? video_info.hashCode() : 0);
            result = result * 37 + (image_header_info != null ? image_header_info.hashCode() : 0);
            result = result * 37 + (animation_info != null ? animation_info.hashCode() : 0);
            result = result * 37 + (action_button != null ? action_button.hashCode() : 0);
            result = result * 37 + (download_channel_info != null ? download_channel_info.hashCode() : 0);
            result = result * 37 + (click_padding != null ? click_padding.hashCode() : 0);
            result = result * 37 + (mask_info != null ? mask_info.hashCode() : 0);
            result = result * 37 + (auto_loop_playback_delay_time != null ? auto_loop_playback_delay_time.hashCode() : 0);
            result = result * 37 + (pendant_info != null ? pendant_info.hashCode() : 0);
            result = result * 37 + (float_card_info != null ? float_card_info.hashCode() : 0);
            result = result * 37 + (enable_show_top_title_for_SOV != null ? enable_show_top_title_for_SOV.hashCode() : 0);
            result = result * 37 + (immersive_type != null ? immersive_type.hashCode() : 0);
            result = result * 37 + (immersive_style_info != null ? immersive_style_info.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    /**
     * Nested messages print through their own toString. With only click_padding set and its top at
     * 5, the output is "AdImmersivePoster{click_padding=AdImmersiveClickPadding{top=5}}".
     * replace(0, 2, ...) removes the leading ", " of the first entry.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (poster != null) builder.append(", poster=").append(poster);
        if (light_interaction_item != null) builder.append(", light_interaction_item=").append(light_interaction_item);
        if (feed_back_info != null) builder.append(", feed_back_info=").append(feed_back_info);
        if (video_info != null) builder.append(", video_info=").append(video_info);
        if (image_header_info != null) builder.append(", image_header_info=").append(image_header_info);
        if (animation_info != null) builder.append(", animation_info=").append(animation_info);
        if (action_button != null) builder.append(", action_button=").append(action_button);
        if (download_channel_info != null) builder.append(", download_channel_info=").append(download_channel_info);
        if (click_padding != null) builder.append(", click_padding=").append(click_padding);
        if (mask_info != null) builder.append(", mask_info=").append(mask_info);
        if (auto_loop_playback_delay_time != null) builder.append(", auto_loop_playback_delay_time=").append(auto_loop_playback_delay_time);
        if (pendant_info != null) builder.append(", pendant_info=").append(pendant_info);
        if (float_card_info != null) builder.append(", float_card_info=").append(float_card_info);
        if (enable_show_top_title_for_SOV != null) builder.append(", enable_show_top_title_for_SOV=").append(enable_show_top_title_for_SOV);
        if (immersive_type != null) builder.append(", immersive_type=").append(immersive_type);
        if (immersive_style_info != null) builder.append(", immersive_style_info=").append(immersive_style_info);
        return builder.replace(0, 2, "AdImmersivePoster{").append('}').toString();
    }

    /**
     * Public, nullable fields that mirror the message. Nothing is checked when building, so any
     * subset of the sixteen fields may be left null.
     */
    public static final class Builder extends Message.Builder<AdImmersivePoster, Builder> {
        public AdPoster poster;
        public AdLightInteractionItem light_interaction_item;
        public AdFeedBackInfo feed_back_info;
        public AdFeedVideoInfo video_info;
        public AdFeedHeaderInfo image_header_info;
        public AdImmersiveAnimationInfo animation_info;
        public AdActionButton action_button;
        public AppDownloadChannelInfo download_channel_info;
        public AdImmersiveClickPadding click_padding;
        public AdPlayFinishMaskInfo mask_info;
        public Integer auto_loop_playback_delay_time;
        public AdPendantInfo pendant_info;
        public AdFloatCardInfo float_card_info;
        public Boolean enable_show_top_title_for_SOV;
        public AdImmersiveType immersive_type;
        public AdImmersiveStyleInfo immersive_style_info;

        public Builder() {
        }

        /**
         * Each setter only stores the reference and returns this for chaining. Passing null clears
         * the field, so it is omitted on encode.
         */
        public Builder poster(AdPoster poster) {
            this.poster = poster;
            return this;
        }

        public Builder light_interaction_item(AdLightInteractionItem light_interaction_item) {
            this.light_interaction_item = light_interaction_item;
            return this;
        }

        public Builder feed_back_info(AdFeedBackInfo feed_back_info) {
            this.feed_back_info = feed_back_info;
            return this;
        }

        public Builder video_info(AdFeedVideoInfo video_info) {
            this.video_info = video_info;
            return this;
        }

        public Builder image_header_info(AdFeedHeaderInfo image_header_info) {
            this.image_header_info = image_header_info;
            return this;
        }

        public Builder animation_info(AdImmersiveAnimationInfo animation_info) {
            this.animation_info = animation_info;
            return this;
        }

        public Builder action_button(AdActionButton action_button) {
            this.action_button = action_button;
            return this;
        }

        public Builder download_channel_info(AppDownloadChannelInfo download_channel_info) {
            this.download_channel_info = download_channel_info;
            return this;
        }

        public Builder click_padding(AdImmersiveClickPadding click_padding) {
            this.click_padding = click_padding;
            return this;
        }

        public Builder mask_info(AdPlayFinishMaskInfo mask_info) {
            this.mask_info = mask_info;
            return this;
        }

        public Builder auto_loop_playback_delay_time(Integer auto_loop_playback_delay_time) {
            this.auto_loop_playback_delay_time = auto_loop_playback_delay_time;
            return this;
        }

        public Builder pendant_info(AdPendantInfo pendant_info) {
            this.pendant_info = pendant_info;
            return this;
        }

        public Builder float_card_info(AdFloatCardInfo float_card_info) {
            this.float_card_info = float_card_info;
            return this;
        }

        public Builder enable_show_top_title_for_SOV(Boolean enable_show_top_title_for_SOV) {
            this.enable_show_top_title_for_SOV = enable_show_top_title_for_SOV;
            return this;
        }

        public Builder immersive_type(AdImmersiveType immersive_type) {
            this.immersive_type = immersive_type;
            return this;
        }

        public Builder immersive_style_info(AdImmersiveStyleInfo immersive_style_info) {
            this.immersive_style_info = immersive_style_info;
            return this;
        }

        @Override
        public AdImmersivePoster build() {
            // Arguments follow the constructor's tag order. The unknown fields come from decode's
            // addUnknownField calls or from newBuilder.
            return new AdImmersivePoster(poster, light_interaction_item, feed_back_info, video_info, image_header_info, animation_info, action_button, download_channel_info, click_padding, mask_info, auto_loop_playback_delay_time, pendant_info, float_card_info, enable_show_top_title_for_SOV, immersive_type, immersive_style_info, super.buildUnknownFields());
        }
    }

    /**
     * Codec for the poster. LENGTH_DELIMITED means that, when nested, it is written as a length
     * prefix followed by its bytes.
     */
    private static final class ProtoAdapter_AdImmersivePoster extends ProtoAdapter<AdImmersivePoster> {

        ProtoAdapter_AdImmersivePoster() {
            super(FieldEncoding.LENGTH_DELIMITED, AdImmersivePoster.class);
        }

        /**
         * Sums the key and value size of every non-null field plus the unknown bytes, and must
         * match encode exactly, because this value becomes the length prefix when nested. Example:
         * click_padding holding top 5 has an inner size of 2, and tag 9 adds a 1-byte key and a
         * 1-byte length, which is 4 bytes. The nested adapters compute their own inner sizes.
         */
        @Override
        public int encodedSize(AdImmersivePoster adImmersivePoster) {
            int size = 0;
            if (adImmersivePoster.poster != null) size += AdPoster.ADAPTER.encodedSizeWithTag(1, adImmersivePoster.poster);
            if (adImmersivePoster.light_interaction_item != null) size += AdLightInteractionItem.ADAPTER.encodedSizeWithTag(2, adImmersivePoster.light_interaction_item);
            if (adImmersivePoster.feed_back_info != null) size += AdFeedBackInfo.ADAPTER.encodedSizeWithTag(3, adImmersivePoster.feed_back_info);
            if (adImmersivePoster.video_info != null) size += AdFeedVideoInfo.ADAPTER.encodedSizeWithTag(4, adImmersivePoster.video_info);
            if (adImmersivePoster.image_header_info != null) size += AdFeedHeaderInfo.ADAPTER.encodedSizeWithTag(5, adImmersivePoster.image_header_info);
            if (adImmersivePoster.animation_info != null) size += AdImmersiveAnimationInfo.ADAPTER.encodedSizeWithTag(6, adImmersivePoster.animation_info);
            if (adImmersivePoster.action_button != null) size += AdActionButton.ADAPTER.encodedSizeWithTag(7, adImmersivePoster.action_button);
            if (adImmersivePoster.download_channel_info != null) size += AppDownloadChannelInfo.ADAPTER.encodedSizeWithTag(8, adImmersivePoster.download_channel_info);
            if (adImmersivePoster.click_padding != null) size += AdImmersiveClickPadding.ADAPTER.encodedSizeWithTag(9, adImmersivePoster.click_padding);
            if (adImmersivePoster.mask_info != null) size += AdPlayFinishMaskInfo.ADAPTER.encodedSizeWithTag(10, adImmersivePoster.mask_info);
            if (adImmersivePoster.auto_loop_playback_delay_time != null) size += ProtoAdapter.INT32.encodedSizeWithTag(11, adImmersivePoster.auto_loop_playback_delay_time);
            if (adImmersivePoster.pendant_info != null) size += AdPendantInfo.ADAPTER.encodedSizeWithTag(12, adImmersivePoster.pendant_info);
            if (adImmersivePoster.float_card_info != null) size += AdFloatCardInfo.ADAPTER.encodedSizeWithTag(13, adImmersivePoster.float_card_info);
            if (adImmersivePoster.enable_show_top_title_for_SOV != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(14, adImmersivePoster.enable_show_top_title_for_SOV);
            if (adImmersivePoster.immersive_type != null) size += AdImmersiveType.ADAPTER.encodedSizeWithTag(15, adImmersivePoster.immersive_type);
            if (adImmersivePoster.immersive_style_info != null) size += AdImmersiveStyleInfo.ADAPTER.encodedSizeWithTag(16, adImmersivePoster.immersive_style_info);
            return size + adImmersivePoster.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order and then appends the raw unknown bytes. Unknown
         * fields, including unrecognized immersive_type numbers, therefore come after all known
         * fields on re-encoding.
         */
        @Override
        public void encode(ProtoWriter writer, AdImmersivePoster adImmersivePoster) throws IOException {
            if (adImmersivePoster.poster != null) AdPoster.ADAPTER.encodeWithTag(writer, 1, adImmersivePoster.poster);
            if (adImmersivePoster.light_interaction_item != null) AdLightInteractionItem.ADAPTER.encodeWithTag(writer, 2, adImmersivePoster.light_interaction_item);
            if (adImmersivePoster.feed_back_info != null) AdFeedBackInfo.ADAPTER.encodeWithTag(writer, 3, adImmersivePoster.feed_back_info);
            if (adImmersivePoster.video_info != null) AdFeedVideoInfo.ADAPTER.encodeWithTag(writer, 4, adImmersivePoster.video_info);
            if (adImmersivePoster.image_header_info != null) AdFeedHeaderInfo.ADAPTER.encodeWithTag(writer, 5, adImmersivePoster.image_header_info);
            if (adImmersivePoster.animation_info != null) AdImmersiveAnimationInfo.ADAPTER.encodeWithTag(writer, 6, adImmersivePoster.animation_info);
            if (adImmersivePoster.action_button != null) AdActionButton.ADAPTER.encodeWithTag(writer, 7, adImmersivePoster.action_button);
            if (adImmersivePoster.download_channel_info != null) AppDownloadChannelInfo.ADAPTER.encodeWithTag(writer, 8, adImmersivePoster.download_channel_info);
            if (adImmersivePoster.click_padding != null) AdImmersiveClickPadding.ADAPTER.encodeWithTag(writer, 9, adImmersivePoster.click_padding);
            if (adImmersivePoster.mask_info != null) AdPlayFinishMaskInfo.ADAPTER.encodeWithTag(writer, 10, adImmersivePoster.mask_info);
            if (adImmersivePoster.auto_loop_playback_delay_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, adImmersivePoster.auto_loop_playback_delay_time);
            if (adImmersivePoster.pendant_info != null) AdPendantInfo.ADAPTER.encodeWithTag(writer, 12, adImmersivePoster.pendant_info);
            if (adImmersivePoster.float_card_info != null) AdFloatCardInfo.ADAPTER.encodeWithTag(writer, 13, adImmersivePoster.float_card_info);
            if (adImmersivePoster.enable_show_top_title_for_SOV != null) ProtoAdapter.BOOL.encodeWithTag(writer, 14, adImmersivePoster.enable_show_top_title_for_SOV);
            if (adImmersivePoster.immersive_type != null) AdImmersiveType.ADAPTER.encodeWithTag(writer, 15, adImmersivePoster.immersive_type);
            if (adImmersivePoster.immersive_style_info != null) AdImmersiveStyleInfo.ADAPTER.encodeWithTag(writer, 16, adImmersivePoster.immersive_style_info);
            writer.writeBytes(adImmersivePoster.unknownFields());
        }

        @Override
        public AdImmersivePoster decode(ProtoReader reader) throws IOException {
            // Every nested decode call below reads its own length prefix and bounds. The loop
            // stops when nextTag returns -1 at the end of this message. A repeated tag replaces
            // the earlier value, including for nested messages.
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.poster(AdPoster.ADAPTER.decode(reader)); break;
                    case 2: builder.light_interaction_item(AdLightInteractionItem.ADAPTER.decode(reader)); break;
                    case 3: builder.feed_back_info(AdFeedBackInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.video_info(AdFeedVideoInfo.ADAPTER.decode(reader)); break;
                    case 5: builder.image_header_info(AdFeedHeaderInfo.ADAPTER.decode(reader)); break;
                    case 6: builder.animation_info(AdImmersiveAnimationInfo.ADAPTER.decode(reader)); break;
                    case 7: builder.action_button(AdActionButton.ADAPTER.decode(reader)); break;
                    case 8: builder.download_channel_info(AppDownloadChannelInfo.ADAPTER.decode(reader)); break;
                    case 9: builder.click_padding(AdImmersiveClickPadding.ADAPTER.decode(reader)); break;
                    case 10: builder.mask_info(AdPlayFinishMaskInfo.ADAPTER.decode(reader)); break;
                    case 11: builder.auto_loop_playback_delay_time(ProtoAdapter.INT32.decode(reader)); break;
                    case 12: builder.pendant_info(AdPendantInfo.ADAPTER.decode(reader)); break;
                    case 13: builder.float_card_info(AdFloatCardInfo.ADAPTER.decode(reader)); break;
                    case 14: builder.enable_show_top_title_for_SOV(ProtoAdapter.BOOL.decode(reader)); break;
                    // For a number AdImmersiveType does not define, the adapter throws
                    // EnumConstantNotFoundException carrying that number. The catch stores it as a
                    // tag-15 varint unknown field, so it is written back on encode. immersive_type
                    // keeps whatever it held before: null, or a known value set by an earlier
                    // tag-15 entry.
                    case 15:
                        try {
                            builder.immersive_type(AdImmersiveType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 16: builder.immersive_style_info(AdImmersiveStyleInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognized tags are consumed with the raw adapter for the wire type in
                        // their key and kept, so newer fields pass through untouched.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage, so a reader decoding an enclosing message
            // resumes right after these bytes.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Replaces each of the thirteen nested messages with its adapter's redacted copy; for
         * click_padding that removes its unknown fields. The integer, boolean and enum fields are
         * copied unchanged, and this message's own unknown fields are cleared last.
         */
        @Override
        public AdImmersivePoster redact(AdImmersivePoster value) {
            Builder builder = value.newBuilder();
            if (builder.poster != null) builder.poster = AdPoster.ADAPTER.redact(builder.poster);
            if (builder.light_interaction_item != null) builder.light_interaction_item = AdLightInteractionItem.ADAPTER.redact(builder.light_interaction_item);
            if (builder.feed_back_info != null) builder.feed_back_info = AdFeedBackInfo.ADAPTER.redact(builder.feed_back_info);
            if (builder.video_info != null) builder.video_info = AdFeedVideoInfo.ADAPTER.redact(builder.video_info);
            if (builder.image_header_info != null) builder.image_header_info = AdFeedHeaderInfo.ADAPTER.redact(builder.image_header_info);
            if (builder.animation_info != null) builder.animation_info = AdImmersiveAnimationInfo.ADAPTER.redact(builder.animation_info);
            if (builder.action_button != null) builder.action_button = AdActionButton.ADAPTER.redact(builder.action_button);
            if (builder.download_channel_info != null) builder.download_channel_info = AppDownloadChannelInfo.ADAPTER.redact(builder.download_channel_info);
            if (builder.click_padding != null) builder.click_padding = AdImmersiveClickPadding.ADAPTER.redact(builder.click_padding);
            if (builder.mask_info != null) builder.mask_info = AdPlayFinishMaskInfo.ADAPTER.redact(builder.mask_info);
            if (builder.pendant_info != null) builder.pendant_info = AdPendantInfo.ADAPTER.redact(builder.pendant_info);
            if (builder.float_card_info != null) builder.float_card_info = AdFloatCardInfo.ADAPTER.redact(builder.float_card_info);
            if (builder.immersive_style_info != null) builder.immersive_style_info = AdImmersiveStyleInfo.ADAPTER.redact(builder.immersive_style_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
