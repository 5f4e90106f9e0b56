/*
 * Holds the settings for a guide bubble shown on recommended video cards, and converts them to and
 * from protobuf wire bytes. Instances are immutable: values are set on a Builder, and build()
 * freezes them together with any unrecognised wire fields. The shared ADAPTER reads each tagged
 * field into a Builder and writes back only the non-null fields, then the stored unknown bytes.
 * encodedSize and encode walk the fields in the same tag order, 1 to 5, and must stay in step.
 * This keeps encoded lengths correct.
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

public final class VideoRecommendCardBubbleInfo extends Message<VideoRecommendCardBubbleInfo, VideoRecommendCardBubbleInfo.Builder> {
    /**
     * Single shared adapter; the superclass constructor receives it, and WireField annotations
     * elsewhere name it by the string "…#ADAPTER", so renaming it breaks that lookup.
     */
    public static final ProtoAdapter<VideoRecommendCardBubbleInfo> ADAPTER = new ProtoAdapter_VideoRecommendCardBubbleInfo();

    /**
     * 强引导气泡样式
     */
    public static final BubbleStyle DEFAULT_BUBBLE_STYLE = BubbleStyle.BUBBLE_STYLE_UNSPECIFIED;

    /**
     * 请求此视频后, 显示哪一张卡片后出现引导气泡
     */
    public static final Integer DEFAULT_INDEX_CARD_TO_SHOW = 0;

    /**
     * 深层引导气泡在播放进度到哪里的时候出现
     */
    public static final Float DEFAULT_PERCENT_PROGRESS_TO_SHOW = 0.0f;

    /**
     * 引导气泡停留时间
     */
    public static final Integer DEFAULT_DURATION = VideoRecommendCardBubbleInfo.DEFAULT_INDEX_CARD_TO_SHOW;

    public static final String DEFAULT_SHOW_TEXT = "";

    private static final long serialVersionUID = 0L;

    /**
     * 强引导气泡样式
     */
    @WireField(
        tag = 1,
        adapter = "com.tencent.qqlive.protocol.pb.BubbleStyle#ADAPTER"
    )
    public final BubbleStyle bubble_style;

    /**
     * 请求此视频后, 显示哪一张卡片后出现引导气泡
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer index_card_to_show;

    /**
     * 深层引导气泡在播放进度到哪里的时候出现
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float percent_progress_to_show;

    /**
     * 引导气泡停留时间
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer duration;

    /**
     * Tag 5, a UTF-8 string; null means the field is omitted from the encoding, which is distinct
     * from the empty DEFAULT_SHOW_TEXT.
     */
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String show_text;

    /**
     * For values built locally with no unknown wire data to carry.
     */
    public VideoRecommendCardBubbleInfo(BubbleStyle bubble_style, Integer index_card_to_show, Float percent_progress_to_show, Integer duration, String show_text) {
        this(bubble_style, index_card_to_show, percent_progress_to_show, duration, show_text, ByteString.EMPTY);
    }

    /**
     * Fields are stored as given, with no null or range checks; unknownFields keeps tags this
     * class does not model so they survive a decode-then-encode round trip.
     */
    public VideoRecommendCardBubbleInfo(BubbleStyle bubble_style, Integer index_card_to_show, Float percent_progress_to_show, Integer duration, String show_text, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.bubble_style = bubble_style;
        this.index_card_to_show = index_card_to_show;
        this.percent_progress_to_show = percent_progress_to_show;
        this.duration = duration;
        this.show_text = show_text;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.bubble_style = bubble_style;
        builder.index_card_to_show = index_card_to_show;
        builder.percent_progress_to_show = percent_progress_to_show;
        builder.duration = duration;
        builder.show_text = show_text;
        // Copying the unknown fields keeps them through toBuilder-style edits.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VideoRecommendCardBubbleInfo)) return false;
        VideoRecommendCardBubbleInfo o = (VideoRecommendCardBubbleInfo) other;
        // Unknown fields take part in equality, so two messages with identical known values but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(bubble_style, o.bubble_style)
                && Internal.equals(index_card_to_show, o.index_card_to_show)
                && Internal.equals(percent_progress_to_show, o.percent_progress_to_show)
                && Internal.equals(duration, o.duration)
                && Internal.equals(show_text, o.show_text);
    }

    @Override
    public int hashCode() {
        // hashCode is the cached field inherited from Message; 0 means not yet computed, so a
        // message whose hash really is 0 recomputes on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (bubble_style != null ? bubble_style.hashCode() : 0);
            result = result * 37 + (index_card_to_show != null ? index_card_to_show.hashCode() : 0);
            result = result * 37 + (percent_progress_to_show != null ? percent_progress_to_show.hashCode() : 0);
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            result = result * 37 + (show_text != null ? show_text.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (bubble_style != null) builder.append(", bubble_style=").append(bubble_style);
        if (index_card_to_show != null) builder.append(", index_card_to_show=").append(index_card_to_show);
        if (percent_progress_to_show != null) builder.append(", percent_progress_to_show=").append(percent_progress_to_show);
        if (duration != null) builder.append(", duration=").append(duration);
        if (show_text != null) builder.append(", show_text=").append(show_text);
        // Each part starts with ", ", and replacing the first two characters turns the leading ",
        // " into the class prefix. With every field null the builder is empty, the replace clamps
        // to length 0, and the result is "VideoRecommendCardBubbleInfo{}".
        return builder.replace(0, 2, "VideoRecommendCardBubbleInfo{").append('}').toString();
    }

    public static final class ProtoAdapter_VideoRecommendCardBubbleInfo extends ProtoAdapter<VideoRecommendCardBubbleInfo> {
        public ProtoAdapter_VideoRecommendCardBubbleInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoRecommendCardBubbleInfo.class);
        }

        @Override
        public int encodedSize(VideoRecommendCardBubbleInfo value) {
            // Must equal the byte count encode writes. For example, index_card_to_show = 3 costs 2
            // bytes (1 key plus 1 varint), and a float under tag 3 costs 5 bytes (1 key plus 4
            // fixed). A negative int32 costs 11 bytes, because INT32 sign-extends it to a 10-byte
            // varint.
            return (value.bubble_style != null ? BubbleStyle.ADAPTER.encodedSizeWithTag(1, value.bubble_style) : 0)
                    + (value.index_card_to_show != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.index_card_to_show) : 0)
                    + (value.percent_progress_to_show != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.percent_progress_to_show) : 0)
                    + (value.duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.duration) : 0)
                    + (value.show_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.show_text) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoRecommendCardBubbleInfo value) throws IOException {
            if (value.bubble_style != null) BubbleStyle.ADAPTER.encodeWithTag(writer, 1, value.bubble_style);
            if (value.index_card_to_show != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.index_card_to_show);
            if (value.percent_progress_to_show != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.percent_progress_to_show);
            if (value.duration != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.duration);
            if (value.show_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.show_text);
            // The unknown bytes are written raw after the known fields, already in tagged form.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VideoRecommendCardBubbleInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks this message's bounds; endMessage must be called with it, or nested
            // reads lose their place.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. If a tag repeats, the later value
            // overwrites the earlier one because each setter just assigns.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.bubble_style(BubbleStyle.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An enum number with no BubbleStyle constant is kept as an unknown
                            // varint under tag 1 instead of failing, so re-encoding preserves it.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.index_card_to_show(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.percent_progress_to_show(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 4: builder.duration(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.show_text(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Tags above 5 are decoded by their wire type alone and stored as unknown
                        // fields, which lets newer senders add fields without breaking this
                        // reader.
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
        public VideoRecommendCardBubbleInfo redact(VideoRecommendCardBubbleInfo value) {
            // No field here is marked redacted, so every known value is kept and only the unknown
            // fields are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Builder fields are public and mutable and are never validated; a Builder can be reused after
     * build(), since build reads but does not reset them.
     */
    public static final class Builder extends Message.Builder<VideoRecommendCardBubbleInfo, Builder> {
        public BubbleStyle bubble_style;

        public Integer index_card_to_show;

        public Float percent_progress_to_show;

        public Integer duration;

        public String show_text;

        public Builder() {
        }

        /**
         * 强引导气泡样式
         */
        public Builder bubble_style(BubbleStyle bubble_style) {
            this.bubble_style = bubble_style;
            return this;
        }

        /**
         * 请求此视频后, 显示哪一张卡片后出现引导气泡
         */
        public Builder index_card_to_show(Integer index_card_to_show) {
            this.index_card_to_show = index_card_to_show;
            return this;
        }

        /**
         * 深层引导气泡在播放进度到哪里的时候出现
         */
        public Builder percent_progress_to_show(Float percent_progress_to_show) {
            this.percent_progress_to_show = percent_progress_to_show;
            return this;
        }

        /**
         * 引导气泡停留时间
         */
        public Builder duration(Integer duration) {
            this.duration = duration;
            return this;
        }

        public Builder show_text(String show_text) {
            this.show_text = show_text;
            return this;
        }

        @Override
        public VideoRecommendCardBubbleInfo build() {
            // buildUnknownFields gathers everything passed to addUnknownField(s), including enum
            // values that decode rejected, into one ByteString.
            return new VideoRecommendCardBubbleInfo(bubble_style, index_card_to_show, percent_progress_to_show, duration, show_text, super.buildUnknownFields());
        }
    }
}
