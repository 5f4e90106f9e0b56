/*
 * Holds an immutable protobuf message of eight optional settings and converts it to and from the
 * wire format with Wire. A message is made through Builder, or by decode, which reads tags in any
 * order into a Builder and then calls build; newBuilder copies a message back into a Builder for
 * edits. encodedSize and encode walk the same fields in tag order 1 to 8 and must stay in step,
 * since the size feeds the length prefix of an enclosing message. A field left null is absent: it
 * is skipped on encode, omitted from toString and counted as zero in hashCode. Bytes under tags
 * this class does not declare are carried along in unknownFields.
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

public final class LongVideoRecommendCardToggleConfig extends Message<LongVideoRecommendCardToggleConfig, LongVideoRecommendCardToggleConfig.Builder> {
    public static final ProtoAdapter<LongVideoRecommendCardToggleConfig> ADAPTER = new ProtoAdapter_LongVideoRecommendCardToggleConfig();
    /**
     * These record each field's proto default, but the constructors and Builder do not fill them
     * in, so a field that was never set or never decoded reads as null, not as these values.
     */
    public static final AutoPlayStyle DEFAULT_AUTO_PLAY_STYLE_CONFIG = AutoPlayStyle.AUTO_PLAY_STYLE_UNSPECIFIED;
    public static final BarStyle DEFAULT_BAR_STYLE = BarStyle.BAR_STYLE_UNSPECIFIED;
    public static final Integer DEFAULT_CREATOR_VISIBLE_FLAG = 0;
    public static final Integer DEFAULT_FOLLOW_BTN_CONFIG = 0;
    public static final Integer DEFAULT_NEGATIVE_FEEDBACK_CONFIG = 0;
    public static final Integer DEFAULT_POSTER_VISIBLE_FLAG = 0;
    public static final Integer DEFAULT_PROGRESS_BAR_CONFIG = 0;
    private static final long serialVersionUID = 0;
    /**
     * Tags are fixed by the wire format and do not follow declaration order; changing a tag number
     * makes already encoded messages decode into the wrong field.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LongVideoRecommendCardToggleConfig$AutoPlayStyle#ADAPTER", tag = 8)
    public final AutoPlayStyle auto_play_style_config;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LongVideoRecommendCardToggleConfig$BarStyle#ADAPTER", tag = 3)
    public final BarStyle bar_style;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.VideoRecommendCardBubbleInfo#ADAPTER", tag = 5)
    public final VideoRecommendCardBubbleInfo bubble_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 7)
    public final Integer creator_visible_flag;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Integer follow_btn_config;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer negative_feedback_config;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 6)
    public final Integer poster_visible_flag;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer progress_bar_config;

    /**
     * Enum carried under tag 8; its wire numbers run 0 to 3 with no gaps.
     */
    public enum AutoPlayStyle implements WireEnum {
        AUTO_PLAY_STYLE_UNSPECIFIED(0),
        AUTO_PLAY_STYLE_JUMP_TO_DETAIL(1),
        AUTO_PLAY_STYLE_PREVIEW(2),
        AUTO_PLAY_STYLE_TAP_PAUSE(3);
        
        public static final ProtoAdapter<AutoPlayStyle> ADAPTER = ProtoAdapter.newEnumAdapter(AutoPlayStyle.class);
        
        private final int value;

        private AutoPlayStyle(int value) {
            this.value = value;
        }

        /**
         * Maps 0, 1, 2 and 3 to their constants and returns null for anything else, for example -1
         * or 4.
         */
        public static AutoPlayStyle fromValue(int value) {
            if (value == 0) {
                return AUTO_PLAY_STYLE_UNSPECIFIED;
            }
            if (value == 1) {
                return AUTO_PLAY_STYLE_JUMP_TO_DETAIL;
            }
            if (value == 2) {
                return AUTO_PLAY_STYLE_PREVIEW;
            }
            if (value != 3) {
                return null;
            }
            return AUTO_PLAY_STYLE_TAP_PAUSE;
        }

        @Override // com.squareup.wire.WireEnum
        public int getValue() {
            return this.value;
        }
    }

    /**
     * Enum carried under tag 3; numbers 0 to 2 are defined.
     */
    public enum BarStyle implements WireEnum {
        BAR_STYLE_UNSPECIFIED(0),
        BAR_STYLE_POSTER(1),
        BAR_STYLE_AVATAR(2);
        
        public static final ProtoAdapter<BarStyle> ADAPTER = ProtoAdapter.newEnumAdapter(BarStyle.class);
        
        private final int value;

        private BarStyle(int value) {
            this.value = value;
        }

        /**
         * Returns null for any number other than 0, 1 or 2, for example 3.
         */
        public static BarStyle fromValue(int value) {
            if (value == 0) {
                return BAR_STYLE_UNSPECIFIED;
            }
            if (value == 1) {
                return BAR_STYLE_POSTER;
            }
            if (value != 2) {
                return null;
            }
            return BAR_STYLE_AVATAR;
        }

        @Override // com.squareup.wire.WireEnum
        public int getValue() {
            return this.value;
        }
    }

    /**
     * Builds a message with no unknown fields; arguments follow tag order 1 to 8, not field
     * declaration order.
     */
    public LongVideoRecommendCardToggleConfig(Integer negative_feedback_config, Integer progress_bar_config, BarStyle bar_style, Integer follow_btn_config, VideoRecommendCardBubbleInfo bubble_info, Integer poster_visible_flag, Integer creator_visible_flag, AutoPlayStyle auto_play_style_config) {
        this(negative_feedback_config, progress_bar_config, bar_style, follow_btn_config, bubble_info, poster_visible_flag, creator_visible_flag, auto_play_style_config, ByteString.EMPTY);
    }

    /**
     * Stores each reference as given, with no null checks or validation; unknownFields holds raw
     * encoded bytes that encode writes back after the known fields.
     */
    public LongVideoRecommendCardToggleConfig(Integer negative_feedback_config, Integer progress_bar_config, BarStyle bar_style, Integer follow_btn_config, VideoRecommendCardBubbleInfo bubble_info, Integer poster_visible_flag, Integer creator_visible_flag, AutoPlayStyle auto_play_style_config, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.negative_feedback_config = negative_feedback_config;
        this.progress_bar_config = progress_bar_config;
        this.bar_style = bar_style;
        this.follow_btn_config = follow_btn_config;
        this.bubble_info = bubble_info;
        this.poster_visible_flag = poster_visible_flag;
        this.creator_visible_flag = creator_visible_flag;
        this.auto_play_style_config = auto_play_style_config;
    }

    /**
     * Copies every field and the unknown bytes, so newBuilder().build() yields a message equal to
     * this one.
     */
    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.negative_feedback_config = this.negative_feedback_config;
        builder.progress_bar_config = this.progress_bar_config;
        builder.bar_style = this.bar_style;
        builder.follow_btn_config = this.follow_btn_config;
        builder.bubble_info = this.bubble_info;
        builder.poster_visible_flag = this.poster_visible_flag;
        builder.creator_visible_flag = this.creator_visible_flag;
        builder.auto_play_style_config = this.auto_play_style_config;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable counterpart used by decode and by callers; each setter only assigns and returns this
     * for chaining, and passing null makes the field absent again.
     */
    public static final class Builder extends Message.Builder<LongVideoRecommendCardToggleConfig, Builder> {
        public AutoPlayStyle auto_play_style_config;
        public BarStyle bar_style;
        public VideoRecommendCardBubbleInfo bubble_info;
        public Integer creator_visible_flag;
        public Integer follow_btn_config;
        public Integer negative_feedback_config;
        public Integer poster_visible_flag;
        public Integer progress_bar_config;

        public Builder negative_feedback_config(Integer negative_feedback_config) {
            this.negative_feedback_config = negative_feedback_config;
            return this;
        }

        public Builder progress_bar_config(Integer progress_bar_config) {
            this.progress_bar_config = progress_bar_config;
            return this;
        }

        public Builder bar_style(BarStyle bar_style) {
            this.bar_style = bar_style;
            return this;
        }

        public Builder follow_btn_config(Integer follow_btn_config) {
            this.follow_btn_config = follow_btn_config;
            return this;
        }

        public Builder bubble_info(VideoRecommendCardBubbleInfo bubble_info) {
            this.bubble_info = bubble_info;
            return this;
        }

        public Builder poster_visible_flag(Integer poster_visible_flag) {
            this.poster_visible_flag = poster_visible_flag;
            return this;
        }

        public Builder creator_visible_flag(Integer creator_visible_flag) {
            this.creator_visible_flag = creator_visible_flag;
            return this;
        }

        public Builder auto_play_style_config(AutoPlayStyle auto_play_style_config) {
            this.auto_play_style_config = auto_play_style_config;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public LongVideoRecommendCardToggleConfig build() {
            return new LongVideoRecommendCardToggleConfig(this.negative_feedback_config, this.progress_bar_config, this.bar_style, this.follow_btn_config, this.bubble_info, this.poster_visible_flag, this.creator_visible_flag, this.auto_play_style_config, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_LongVideoRecommendCardToggleConfig extends ProtoAdapter<LongVideoRecommendCardToggleConfig> {
        public ProtoAdapter_LongVideoRecommendCardToggleConfig() {
            // LENGTH_DELIMITED because a nested message is written as a length prefix followed by
            // its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, LongVideoRecommendCardToggleConfig.class);
        }

        /**
         * Adds the tagged size of each non-null field plus the raw length of unknownFields.
         * Example: with negative_feedback_config = 1 and bar_style = BAR_STYLE_POSTER, each takes
         * one key byte and one varint byte, so the total is 4; a negative INT32 value takes 10
         * value bytes because it is sign-extended to 64 bits.
         */
        public int encodedSize(LongVideoRecommendCardToggleConfig value) {
            int i;
            int i2;
            int i3;
            int i4;
            int i5;
            int i6;
            int i7 = 0;
            if (value.negative_feedback_config != null) {
                i = ProtoAdapter.INT32.encodedSizeWithTag(1, value.negative_feedback_config);
            } else {
                i = 0;
            }
            int encodedSizeWithTag = i + (value.progress_bar_config != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.progress_bar_config) : 0);
            if (value.bar_style != null) {
                i2 = BarStyle.ADAPTER.encodedSizeWithTag(3, value.bar_style);
            } else {
                i2 = 0;
            }
            int i8 = encodedSizeWithTag + i2;
            if (value.follow_btn_config != null) {
                i3 = ProtoAdapter.INT32.encodedSizeWithTag(4, value.follow_btn_config);
            } else {
                i3 = 0;
            }
            int i9 = i8 + i3;
            if (value.bubble_info != null) {
                i4 = VideoRecommendCardBubbleInfo.ADAPTER.encodedSizeWithTag(5, value.bubble_info);
            } else {
                i4 = 0;
            }
            int i10 = i9 + i4;
            if (value.poster_visible_flag != null) {
                i5 = ProtoAdapter.INT32.encodedSizeWithTag(6, value.poster_visible_flag);
            } else {
                i5 = 0;
            }
            int i11 = i10 + i5;
            if (value.creator_visible_flag != null) {
                i6 = ProtoAdapter.INT32.encodedSizeWithTag(7, value.creator_visible_flag);
            } else {
                i6 = 0;
            }
            int i12 = i11 + i6;
            if (value.auto_play_style_config != null) {
                i7 = AutoPlayStyle.ADAPTER.encodedSizeWithTag(8, value.auto_play_style_config);
            }
            // Unknown bytes count at their raw length because encode writes them verbatim.
            return i12 + i7 + value.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order and appends unknownFields last; each null test here
         * has to match the one in encodedSize, or the length prefix written for this message will
         * not match the bytes that follow.
         */
        public void encode(ProtoWriter writer, LongVideoRecommendCardToggleConfig value) throws IOException {
            if (value.negative_feedback_config != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.negative_feedback_config);
            }
            if (value.progress_bar_config != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.progress_bar_config);
            }
            if (value.bar_style != null) {
                BarStyle.ADAPTER.encodeWithTag(writer, 3, value.bar_style);
            }
            if (value.follow_btn_config != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.follow_btn_config);
            }
            if (value.bubble_info != null) {
                VideoRecommendCardBubbleInfo.ADAPTER.encodeWithTag(writer, 5, value.bubble_info);
            }
            if (value.poster_visible_flag != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.poster_visible_flag);
            }
            if (value.creator_visible_flag != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.creator_visible_flag);
            }
            if (value.auto_play_style_config != null) {
                AutoPlayStyle.ADAPTER.encodeWithTag(writer, 8, value.auto_play_style_config);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public LongVideoRecommendCardToggleConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage so the reader can
            // close this message's bounds before returning.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            builder.negative_feedback_config(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            builder.progress_bar_config(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 3:
                            // An enum number with no constant, for example bar_style 7, throws
                            // EnumConstantNotFoundException; the number is then kept as an unknown
                            // varint under tag 3 instead of being dropped, so re-encoding writes
                            // it back.
                            try {
                                builder.bar_style(BarStyle.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 4:
                            builder.follow_btn_config(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 5:
                            // Nested message decoded by its own adapter; a second tag 5 replaces
                            // the earlier value through the setter instead of merging with it.
                            builder.bubble_info(VideoRecommendCardBubbleInfo.ADAPTER.decode(reader));
                            break;
                        case 6:
                            builder.poster_visible_flag(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 7:
                            builder.creator_visible_flag(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 8:
                            // Same recovery as tag 3, for AutoPlayStyle numbers outside 0 to 3.
                            try {
                                builder.auto_play_style_config(AutoPlayStyle.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e2) {
                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e2.value);
                                break;
                            }
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // stored, so fields this class does not declare pass through unchanged.
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Produces a copy with bubble_info passed through its own redact and every unknown field
         * removed; the other seven fields are copied unchanged.
         */
        public LongVideoRecommendCardToggleConfig redact(LongVideoRecommendCardToggleConfig value) {
            Builder builder = value.newBuilder();
            if (builder.bubble_info != null) {
                builder.bubble_info = VideoRecommendCardBubbleInfo.ADAPTER.redact(builder.bubble_info);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Compares unknownFields first, then all eight fields with null-safe Internal.equals, so two
     * messages that differ only in unknown bytes are not equal.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LongVideoRecommendCardToggleConfig)) {
            return false;
        }
        LongVideoRecommendCardToggleConfig o = (LongVideoRecommendCardToggleConfig) other;
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.negative_feedback_config, o.negative_feedback_config) && Internal.equals(this.progress_bar_config, o.progress_bar_config) && Internal.equals(this.bar_style, o.bar_style) && Internal.equals(this.follow_btn_config, o.follow_btn_config) && Internal.equals(this.bubble_info, o.bubble_info) && Internal.equals(this.poster_visible_flag, o.poster_visible_flag) && Internal.equals(this.creator_visible_flag, o.creator_visible_flag) && Internal.equals(this.auto_play_style_config, o.auto_play_style_config);
    }

    /**
     * Caches the result in the inherited hashCode field, where 0 means not yet computed, so a
     * message whose hash comes out as 0 is recomputed on each call. Each step multiplies the
     * running value by 37 and adds the next field's hash, or 0 for null.
     */
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int i2 = (unknownFields().hashCode() * 37) + (this.negative_feedback_config != null ? this.negative_feedback_config.hashCode() : 0);
        int hashCode = (i2 * 37) + (this.progress_bar_config != null ? this.progress_bar_config.hashCode() : 0);
        int i3 = (hashCode * 37) + (this.bar_style != null ? this.bar_style.hashCode() : 0);
        int hashCode2 = (i3 * 37) + (this.follow_btn_config != null ? this.follow_btn_config.hashCode() : 0);
        int i4 = (hashCode2 * 37) + (this.bubble_info != null ? this.bubble_info.hashCode() : 0);
        int hashCode3 = (i4 * 37) + (this.poster_visible_flag != null ? this.poster_visible_flag.hashCode() : 0);
        int i5 = (hashCode3 * 37) + (this.creator_visible_flag != null ? this.creator_visible_flag.hashCode() : 0);
        int hashCode4 = (i5 * 37) + (this.auto_play_style_config != null ? this.auto_play_style_config.hashCode() : 0);
        this.hashCode = hashCode4;
        return hashCode4;
    }

    /**
     * Appends ", name=value" for each non-null field, then replace(0, 2, ...) swaps the first
     * separator for the class name and brace. With only bar_style set the result is
     * LongVideoRecommendCardToggleConfig{bar_style=BAR_STYLE_POSTER}; with nothing set the builder
     * is empty, replace only inserts the prefix, and the result is
     * LongVideoRecommendCardToggleConfig{}.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.negative_feedback_config != null) {
            builder.append(", negative_feedback_config=");
            builder.append(this.negative_feedback_config);
        }
        if (this.progress_bar_config != null) {
            builder.append(", progress_bar_config=");
            builder.append(this.progress_bar_config);
        }
        if (this.bar_style != null) {
            builder.append(", bar_style=");
            builder.append(this.bar_style);
        }
        if (this.follow_btn_config != null) {
            builder.append(", follow_btn_config=");
            builder.append(this.follow_btn_config);
        }
        if (this.bubble_info != null) {
            builder.append(", bubble_info=");
            builder.append(this.bubble_info);
        }
        if (this.poster_visible_flag != null) {
            builder.append(", poster_visible_flag=");
            builder.append(this.poster_visible_flag);
        }
        if (this.creator_visible_flag != null) {
            builder.append(", creator_visible_flag=");
            builder.append(this.creator_visible_flag);
        }
        if (this.auto_play_style_config != null) {
            builder.append(", auto_play_style_config=");
            builder.append(this.auto_play_style_config);
        }
        StringBuilder replace = builder.replace(0, 2, "LongVideoRecommendCardToggleConfig{");
        replace.append('}');
        return replace.toString();
    }
}
