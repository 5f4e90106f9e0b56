/*
 * Holds the Wire protobuf message for an image-style ad configuration: two integer delays, an
 * aspect ratio, a theme enum, two nested messages and three flags, each of which may be null.
 * Messages are made through the nested Builder, or by the adapter's decode, which reads tags 1 to
 * 9 into a Builder and then builds. The adapter's encode writes each non-null field in tag order
 * and then the preserved unknown bytes. newBuilder turns a message back into a Builder for edits,
 * and redact uses it. equals and hashCode both take unknown fields into account.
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
 * 0-1循环图和可滑动图集样式需要的配置
 */
public final class AdFeedImageStyleInfo extends Message<AdFeedImageStyleInfo, AdFeedImageStyleInfo.Builder> {
    /**
     * Single shared codec for this message; it is passed to the superclass in every constructor,
     * and other messages use it to nest this one.
     */
    public static final ProtoAdapter<AdFeedImageStyleInfo> ADAPTER = new ProtoAdapter_AdFeedImageStyleInfo();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_BANNER_HIGHLIGHT_DELAY = 0;

    public static final Float DEFAULT_ASPECT_RATIO = 0.0f;

    public static final AdActionBarThemeStyle DEFAULT_ACTION_BAR_THEME_STYLE = AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_UNSPECIFIED;

    /**
     * Aliases the banner delay default, so both are 0, and changing that constant silently changes
     * this one as well.
     */
    public static final Integer DEFAULT_EXTINFO_DISPLAY_DELAY = DEFAULT_BANNER_HIGHLIGHT_DELAY;

    public static final Boolean DEFAULT_SHOULD_SHOW_NEW_END_MASK = false;

    /**
     * Chained to the end-mask default, so this flag default and the auto-play default below all
     * resolve to false together.
     */
    public static final Boolean DEFAULT_SHOULD_SHOW_PLAY_ICON = DEFAULT_SHOULD_SHOW_NEW_END_MASK;

    public static final Boolean DEFAULT_SHOULD_AUTO_PLAY_WHENEVER = DEFAULT_SHOULD_SHOW_PLAY_ICON;

    /**
     * 滑动角标高亮间隔
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer banner_highlight_delay;

    /**
     * 媒体播放控件的宽高比
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float aspect_ratio;

    /**
     * 深色或浅色主题
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.AdActionBarThemeStyle#ADAPTER"
    )
    public final AdActionBarThemeStyle action_bar_theme_style;

    /**
     * 深色设置，主要用于title的展示
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.AdThemeUIConfig#ADAPTER"
    )
    public final AdThemeUIConfig theme_ui_config;

    /**
     * 信息展示延迟
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer extInfo_display_delay;

    /**
     * 方形信息流（小坑位）视频播完时是否需要展示是否继续播放的遮罩层
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean should_show_new_end_mask;

    /**
     * 是否在开始播放展示PlayingIcon
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean should_show_play_icon;

    /**
     * false代表首次进入需要点击播放，不自动播放
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean should_auto_play_whenever;

    /**
     * 个人卡片/转换按钮调色板
     */
    @WireField(
            tag = 9,
            adapter = "com.tencent.qqlive.protocol.pb.AdCardPalette#ADAPTER"
    )
    public final AdCardPalette palette;

    public AdFeedImageStyleInfo(Integer banner_highlight_delay, Float aspect_ratio,
        AdActionBarThemeStyle action_bar_theme_style, AdThemeUIConfig theme_ui_config, Integer extInfo_display_delay,
        Boolean should_show_new_end_mask, Boolean should_show_play_icon, Boolean should_auto_play_whenever,
        AdCardPalette palette) {
        // Convenience form for messages built by hand, which carry no unknown fields, so it passes
        // an empty byte string.
        this(banner_highlight_delay, aspect_ratio, action_bar_theme_style, theme_ui_config, extInfo_display_delay, should_show_new_end_mask, should_show_play_icon, should_auto_play_whenever, palette, ByteString.EMPTY);
    }

    public AdFeedImageStyleInfo(Integer banner_highlight_delay, Float aspect_ratio,
        AdActionBarThemeStyle action_bar_theme_style, AdThemeUIConfig theme_ui_config, Integer extInfo_display_delay,
        Boolean should_show_new_end_mask, Boolean should_show_play_icon, Boolean should_auto_play_whenever,
        AdCardPalette palette, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown-field bytes; the fields below are
        // stored as given, with no null checks or validation.
        super(ADAPTER, unknownFields);
        this.banner_highlight_delay = banner_highlight_delay;
        this.aspect_ratio = aspect_ratio;
        this.action_bar_theme_style = action_bar_theme_style;
        this.theme_ui_config = theme_ui_config;
        this.extInfo_display_delay = extInfo_display_delay;
        this.should_show_new_end_mask = should_show_new_end_mask;
        this.should_show_play_icon = should_show_play_icon;
        this.should_auto_play_whenever = should_auto_play_whenever;
        this.palette = palette;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field reference plus the unknown fields, so calling build on an untouched
        // builder yields a message equal to this one.
        Builder builder = new Builder();
        builder.banner_highlight_delay = banner_highlight_delay;
        builder.aspect_ratio = aspect_ratio;
        builder.action_bar_theme_style = action_bar_theme_style;
        builder.theme_ui_config = theme_ui_config;
        builder.extInfo_display_delay = extInfo_display_delay;
        builder.should_show_new_end_mask = should_show_new_end_mask;
        builder.should_show_play_icon = should_show_play_icon;
        builder.should_auto_play_whenever = should_auto_play_whenever;
        builder.palette = palette;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedImageStyleInfo)) return false;
        AdFeedImageStyleInfo o = (AdFeedImageStyleInfo) other;
        // Unknown fields are compared first, so two messages with identical known fields but
        // different unread tags are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(banner_highlight_delay, o.banner_highlight_delay)
                && Internal.equals(aspect_ratio, o.aspect_ratio)
                && Internal.equals(action_bar_theme_style, o.action_bar_theme_style)
                && Internal.equals(theme_ui_config, o.theme_ui_config)
                && Internal.equals(extInfo_display_delay, o.extInfo_display_delay)
                && Internal.equals(should_show_new_end_mask, o.should_show_new_end_mask)
                && Internal.equals(should_show_play_icon, o.should_show_play_icon)
                && Internal.equals(should_auto_play_whenever, o.should_auto_play_whenever)
                && Internal.equals(palette, o.palette);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed; a
        // message whose hash really is 0 is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, or 0
            // when the field is null, so field order affects the result.
            result = result * 37 + (banner_highlight_delay != null ? banner_highlight_delay.hashCode() : 0);
            result = result * 37 + (aspect_ratio != null ? aspect_ratio.hashCode() : 0);
            result = result * 37 + (action_bar_theme_style != null ? action_bar_theme_style.hashCode() : 0);
            result = result * 37 + (theme_ui_config != null ? theme_ui_config.hashCode() : 0);
            result = result * 37 + (extInfo_display_delay != null ? extInfo_display_delay.hashCode() : 0);
            result = result * 37 + (should_show_new_end_mask != null ? should_show_new_end_mask.hashCode() : 0);
            result = result * 37 + (should_show_play_icon != null ? should_show_play_icon.hashCode() : 0);
            result = result * 37 + (should_auto_play_whenever != null ? should_auto_play_whenever.hashCode() : 0);
            result = result * 37 + (palette != null ? palette.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is written with a leading ", " separator, and null fields are left
        // out entirely.
        if (banner_highlight_delay != null) builder.append(", banner_highlight_delay=").append(banner_highlight_delay);
        if (aspect_ratio != null) builder.append(", aspect_ratio=").append(aspect_ratio);
        if (action_bar_theme_style != null) builder.append(", action_bar_theme_style=").append(action_bar_theme_style);
        if (theme_ui_config != null) builder.append(", theme_ui_config=").append(theme_ui_config);
        if (extInfo_display_delay != null) builder.append(", extInfo_display_delay=").append(extInfo_display_delay);
        if (should_show_new_end_mask != null) builder.append(", should_show_new_end_mask=").append(should_show_new_end_mask);
        if (should_show_play_icon != null) builder.append(", should_show_play_icon=").append(should_show_play_icon);
        if (should_auto_play_whenever != null) builder.append(", should_auto_play_whenever=").append(should_auto_play_whenever);
        if (palette != null) builder.append(", palette=").append(palette);
        // Replaces the first two characters, the leading separator, with the header: only
        // aspect_ratio=1.5 gives "AdFeedImageStyleInfo{aspect_ratio=1.5}", and with every field
        // null the empty buffer gives "AdFeedImageStyleInfo{}".
        return builder.replace(0, 2, "AdFeedImageStyleInfo{").append('}').toString();
    }

    /**
     * Mutable staging object; its public fields may be set directly, as decode and redact do, or
     * through the chained setters below.
     */
    public static final class Builder extends Message.Builder<AdFeedImageStyleInfo, Builder> {
        public Integer banner_highlight_delay;

        public Float aspect_ratio;

        public AdActionBarThemeStyle action_bar_theme_style;

        public AdThemeUIConfig theme_ui_config;

        public Integer extInfo_display_delay;

        public Boolean should_show_new_end_mask;

        public Boolean should_show_play_icon;

        public Boolean should_auto_play_whenever;

        public AdCardPalette palette;

        /**
         * A new builder has every field null and no unknown fields.
         */
        public Builder() {
        }

        /**
         * 滑动角标高亮间隔
         */
        public Builder banner_highlight_delay(Integer banner_highlight_delay) {
            this.banner_highlight_delay = banner_highlight_delay;
            return this;
        }

        /**
         * 媒体播放控件的宽高比
         */
        public Builder aspect_ratio(Float aspect_ratio) {
            this.aspect_ratio = aspect_ratio;
            return this;
        }

        /**
         * 深色或浅色主题
         */
        public Builder action_bar_theme_style(AdActionBarThemeStyle action_bar_theme_style) {
            this.action_bar_theme_style = action_bar_theme_style;
            return this;
        }

        /**
         * 深色设置，主要用于title的展示
         */
        public Builder theme_ui_config(AdThemeUIConfig theme_ui_config) {
            this.theme_ui_config = theme_ui_config;
            return this;
        }

        /**
         * 信息展示延迟
         */
        public Builder extInfo_display_delay(Integer extInfo_display_delay) {
            this.extInfo_display_delay = extInfo_display_delay;
            return this;
        }

        /**
         * 方形信息流（小坑位）视频播完时是否需要展示是否继续播放的遮罩层
         */
        public Builder should_show_new_end_mask(Boolean should_show_new_end_mask) {
            this.should_show_new_end_mask = should_show_new_end_mask;
            return this;
        }

        /**
         * 是否在开始播放展示PlayingIcon
         */
        public Builder should_show_play_icon(Boolean should_show_play_icon) {
            this.should_show_play_icon = should_show_play_icon;
            return this;
        }

        /**
         * false代表首次进入需要点击播放，不自动播放
         */
        public Builder should_auto_play_whenever(Boolean should_auto_play_whenever) {
            this.should_auto_play_whenever = should_auto_play_whenever;
            return this;
        }

        /**
         * 个人卡片/转换按钮调色板
         */
        public Builder palette(AdCardPalette palette) {
            this.palette = palette;
            return this;
        }

        @Override
        public AdFeedImageStyleInfo build() {
            // Performs no required-field checks, so any field may still be null in the result; the
            // unknown fields collected by decode are attached here.
            return new AdFeedImageStyleInfo(banner_highlight_delay, aspect_ratio, action_bar_theme_style, theme_ui_config, extInfo_display_delay, should_show_new_end_mask, should_show_play_icon, should_auto_play_whenever, palette, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_AdFeedImageStyleInfo extends ProtoAdapter<AdFeedImageStyleInfo> {
        public ProtoAdapter_AdFeedImageStyleInfo() {
            // LENGTH_DELIMITED is used because a message is written as a length-prefixed byte
            // block whenever it is nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedImageStyleInfo.class);
        }

        @Override
        public int encodedSize(AdFeedImageStyleInfo value) {
            // Must match encode exactly: the same null checks, tags and adapters, plus the raw
            // unknown bytes; the result is used as the length prefix when this message is nested,
            // so any mismatch corrupts the output.
            return (value.banner_highlight_delay != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.banner_highlight_delay) : 0)
                    + (value.aspect_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.aspect_ratio) : 0)
                    + (value.action_bar_theme_style != null ? AdActionBarThemeStyle.ADAPTER.encodedSizeWithTag(3, value.action_bar_theme_style) : 0)
                    + (value.theme_ui_config != null ? AdThemeUIConfig.ADAPTER.encodedSizeWithTag(4, value.theme_ui_config) : 0)
                    + (value.extInfo_display_delay != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.extInfo_display_delay) : 0)
                    + (value.should_show_new_end_mask != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.should_show_new_end_mask) : 0)
                    + (value.should_show_play_icon != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.should_show_play_icon) : 0)
                    + (value.should_auto_play_whenever != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.should_auto_play_whenever) : 0)
                    + (value.palette != null ? AdCardPalette.ADAPTER.encodedSizeWithTag(9, value.palette) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedImageStyleInfo value) throws IOException {
            if (value.banner_highlight_delay != null) {
                // A field is written only when it is non-null, so an unset value leaves no bytes,
                // while an explicit 0 or false is still written.
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.banner_highlight_delay);
            }
            if (value.aspect_ratio != null) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.aspect_ratio);
            }
            if (value.action_bar_theme_style != null) {
                AdActionBarThemeStyle.ADAPTER.encodeWithTag(writer, 3, value.action_bar_theme_style);
            }
            if (value.theme_ui_config != null) {
                AdThemeUIConfig.ADAPTER.encodeWithTag(writer, 4, value.theme_ui_config);
            }
            if (value.extInfo_display_delay != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.extInfo_display_delay);
            }
            if (value.should_show_new_end_mask != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.should_show_new_end_mask);
            }
            if (value.should_show_play_icon != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.should_show_play_icon);
            }
            if (value.should_auto_play_whenever != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.should_auto_play_whenever);
            }
            if (value.palette != null) {
                AdCardPalette.ADAPTER.encodeWithTag(writer, 9, value.palette);
            }
            // Unknown fields go out last, after the known tags, so data read from a newer schema
            // survives a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdFeedImageStyleInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage, which marks the end of
            // this message's bytes inside an enclosing stream.
            long token = reader.beginMessage();
            // nextTag returns -1 when the bytes for this message run out; tags may come in any
            // order, and a repeated tag simply overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.banner_highlight_delay(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.aspect_ratio(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 3: {
                        try {
                            // An enum number with no matching constant makes the enum adapter
                            // throw, and the catch branch below handles that case.
                            builder.action_bar_theme_style(AdActionBarThemeStyle.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The unrecognised enum number is kept as a raw VARINT unknown field,
                            // so action_bar_theme_style stays null but the value is written back
                            // out on encode.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // A nested message read again under the same tag replaces the earlier one,
                    // because the setter only assigns and does not merge.
                    case 4: builder.theme_ui_config(AdThemeUIConfig.ADAPTER.decode(reader)); break;
                    case 5: builder.extInfo_display_delay(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.should_show_new_end_mask(ProtoAdapter.BOOL.decode(reader)); break;
                    case 7: builder.should_show_play_icon(ProtoAdapter.BOOL.decode(reader)); break;
                    case 8: builder.should_auto_play_whenever(ProtoAdapter.BOOL.decode(reader)); break;
                    case 9: builder.palette(AdCardPalette.ADAPTER.decode(reader)); break;
                    default: {
                        // For a tag outside 1 to 9, the wire type picks a raw adapter, and the
                        // value is kept as an unknown field so it is re-emitted on encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Any tag that never appeared leaves its field null in the built message.
            return builder.build();
        }

        @Override
        public AdFeedImageStyleInfo redact(AdFeedImageStyleInfo value) {
            // Starts from a full copy; the scalar and enum fields are kept unchanged, and only the
            // nested messages are passed through their own redact.
            Builder builder = value.newBuilder();
            if (builder.theme_ui_config != null) builder.theme_ui_config = AdThemeUIConfig.ADAPTER.redact(builder.theme_ui_config);
            if (builder.palette != null) builder.palette = AdCardPalette.ADAPTER.redact(builder.palette);
            // Unknown fields are dropped because their content is unknown and could hold anything.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
