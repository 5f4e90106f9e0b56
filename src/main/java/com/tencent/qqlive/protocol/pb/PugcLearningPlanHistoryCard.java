/*
 * Holds an immutable protobuf message with seven optional fields: five strings, a double and a
 * 64-bit integer under tags 1 to 7. Builder gathers values and build() freezes them into the
 * message, while newBuilder() goes the other way. The nested adapter writes the tags out and reads
 * them back through a Builder. Tags it does not know are kept as unknown fields, so a decode
 * followed by an encode writes those bytes out again.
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

public final class PugcLearningPlanHistoryCard extends Message<PugcLearningPlanHistoryCard, PugcLearningPlanHistoryCard.Builder> {
    /**
     * Shared codec handed to every instance through the super call; Message.encode() and the other
     * byte-level helpers of Message go through it.
     */
    public static final ProtoAdapter<PugcLearningPlanHistoryCard> ADAPTER = new ProtoAdapter_PugcLearningPlanHistoryCard();

    private static final long serialVersionUID = 0L;

    /**
     * Default values for the fields. decode() never applies them: a field absent from the input
     * stays null in the message, so a reader that wants a non-null value has to fall back to these
     * itself.
     */
    public static final String DEFAULT_POSTER_URL = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_LEARN_PROGRESS_HINT = "";

    public static final String DEFAULT_PAY_INFO_HINT = "";

    public static final Double DEFAULT_PLAY_PROGRESS = 0.0;

    public static final String DEFAULT_PLAY_PROGRESS_COLOR = "";

    public static final Long DEFAULT_PLATFORM_SOURCE = 0L;

    /**
     * 封面图url
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String poster_url;

    /**
     * title
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    /**
     * 学习进度
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String learn_progress_hint;

    /**
     * 付费信息
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String pay_info_hint;

    /**
     * 播放进度
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double play_progress;

    /**
     * 播放进度色号
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String play_progress_color;

    /**
     * 平台来源
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long platform_source;

    /**
     * Used for messages with no unknown fields; passing ByteString.EMPTY keeps unknownFields()
     * non-null.
     */
    public PugcLearningPlanHistoryCard(String poster_url, String title, String learn_progress_hint, String pay_info_hint, Double play_progress, String play_progress_color, Long platform_source) {
        this(poster_url, title, learn_progress_hint, pay_info_hint, play_progress, play_progress_color, platform_source, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given, nulls included. Null means the field is absent: encode skips
     * it, and equals treats two nulls as equal.
     */
    public PugcLearningPlanHistoryCard(String poster_url, String title, String learn_progress_hint, String pay_info_hint, Double play_progress, String play_progress_color, Long platform_source, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.poster_url = poster_url;
        this.title = title;
        this.learn_progress_hint = learn_progress_hint;
        this.pay_info_hint = pay_info_hint;
        this.play_progress = play_progress;
        this.play_progress_color = play_progress_color;
        this.platform_source = platform_source;
    }

    /**
     * Copies every field plus the unknown-field bytes, so calling build() on the result without
     * changes yields a message equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.poster_url = poster_url;
        builder.title = title;
        builder.learn_progress_hint = learn_progress_hint;
        builder.pay_info_hint = pay_info_hint;
        builder.play_progress = play_progress;
        builder.play_progress_color = play_progress_color;
        builder.platform_source = platform_source;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields take part in equality, so two cards with identical values but different
     * preserved unknown bytes compare unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PugcLearningPlanHistoryCard)) return false;
        PugcLearningPlanHistoryCard o = (PugcLearningPlanHistoryCard) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(poster_url, o.poster_url)
                && Internal.equals(title, o.title)
                && Internal.equals(learn_progress_hint, o.learn_progress_hint)
                && Internal.equals(pay_info_hint, o.pay_info_hint)
                && Internal.equals(play_progress, o.play_progress)
                && Internal.equals(play_progress_color, o.play_progress_color)
                && Internal.equals(platform_source, o.platform_source);
    }

    /**
     * Computes the hash once and caches it in Message's hashCode field. It starts from the
     * unknown-field hash h, then for each field in tag order does result = result*37 + fieldHash,
     * with null adding 0. For example, h = 0 with poster_url null and title 'a' (hash 97) gives 0
     * and then 97, and each later null field only multiplies by 37. A result of exactly 0 is
     * recomputed on every call, since 0 marks not-yet-cached.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (poster_url != null ? poster_url.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (learn_progress_hint != null ? learn_progress_hint.hashCode() : 0);
            result = result * 37 + (pay_info_hint != null ? pay_info_hint.hashCode() : 0);
            result = result * 37 + (play_progress != null ? play_progress.hashCode() : 0);
            result = result * 37 + (play_progress_color != null ? play_progress_color.hashCode() : 0);
            result = result * 37 + (platform_source != null ? platform_source.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Each non-null field is appended with a leading ', ', and replace(0, 2, ...) swaps the first
     * separator for the class name and brace. With title 'A' and play_progress 0.5, the buffer ',
     * title=A, play_progress=0.5' becomes 'PugcLearningPlanHistoryCard{title=A,
     * play_progress=0.5}'. With every field null, the empty buffer becomes
     * 'PugcLearningPlanHistoryCard{}'. Unknown fields are not shown.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (poster_url != null) builder.append(", poster_url=").append(poster_url);
        if (title != null) builder.append(", title=").append(title);
        if (learn_progress_hint != null) builder.append(", learn_progress_hint=").append(learn_progress_hint);
        if (pay_info_hint != null) builder.append(", pay_info_hint=").append(pay_info_hint);
        if (play_progress != null) builder.append(", play_progress=").append(play_progress);
        if (play_progress_color != null) builder.append(", play_progress_color=").append(play_progress_color);
        if (platform_source != null) builder.append(", platform_source=").append(platform_source);
        return builder.replace(0, 2, "PugcLearningPlanHistoryCard{").append('}').toString();
    }

    /**
     * Mutable counterpart of the message. Its public fields can be set directly or through the
     * chaining setters, none of which validate, and build() accepts any mix of nulls.
     */
    public static final class Builder extends Message.Builder<PugcLearningPlanHistoryCard, Builder> {
        public String poster_url;

        public String title;

        public String learn_progress_hint;

        public String pay_info_hint;

        public Double play_progress;

        public String play_progress_color;

        public Long platform_source;

        public Builder() {
        }

        /**
         * 封面图url
         */
        public Builder poster_url(String poster_url) {
            this.poster_url = poster_url;
            return this;
        }

        /**
         * title
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 学习进度
         */
        public Builder learn_progress_hint(String learn_progress_hint) {
            this.learn_progress_hint = learn_progress_hint;
            return this;
        }

        /**
         * 付费信息
         */
        public Builder pay_info_hint(String pay_info_hint) {
            this.pay_info_hint = pay_info_hint;
            return this;
        }

        /**
         * 播放进度
         */
        public Builder play_progress(Double play_progress) {
            this.play_progress = play_progress;
            return this;
        }

        /**
         * 播放进度色号
         */
        public Builder play_progress_color(String play_progress_color) {
            this.play_progress_color = play_progress_color;
            return this;
        }

        /**
         * 平台来源
         */
        public Builder platform_source(Long platform_source) {
            this.platform_source = platform_source;
            return this;
        }

        @Override
        public PugcLearningPlanHistoryCard build() {
            // Unknown fields collected by decode() or addUnknownFields() are joined into one
            // ByteString here and attached to the new message.
            return new PugcLearningPlanHistoryCard(poster_url, title, learn_progress_hint, pay_info_hint, play_progress, play_progress_color, platform_source, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_PugcLearningPlanHistoryCard extends ProtoAdapter<PugcLearningPlanHistoryCard> {
        public ProtoAdapter_PugcLearningPlanHistoryCard() {
            super(FieldEncoding.LENGTH_DELIMITED, PugcLearningPlanHistoryCard.class);
        }

        /**
         * Has to agree byte for byte with encode(): every field written there is counted here, and
         * null fields add 0. For example, title 'ab' costs 1 key byte + 1 length byte + 2 = 4.
         * play_progress is a fixed 64-bit double, so 1 + 8 = 9. platform_source 1 costs 1 + 1 = 2,
         * while a negative value takes a 10-byte varint, 11 in all.
         */
        @Override
        public int encodedSize(PugcLearningPlanHistoryCard value) {
            return (value.poster_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.poster_url) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
                    + (value.learn_progress_hint != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.learn_progress_hint) : 0)
                    + (value.pay_info_hint != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.pay_info_hint) : 0)
                    + (value.play_progress != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(5, value.play_progress) : 0)
                    + (value.play_progress_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.play_progress_color) : 0)
                    + (value.platform_source != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.platform_source) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes the fields in tag order, skipping nulls, then appends the preserved unknown bytes
         * unchanged so that fields this class does not model survive a round trip.
         */
        @Override
        public void encode(ProtoWriter writer, PugcLearningPlanHistoryCard value) throws IOException {
            if (value.poster_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.poster_url);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            if (value.learn_progress_hint != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.learn_progress_hint);
            if (value.pay_info_hint != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.pay_info_hint);
            if (value.play_progress != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.play_progress);
            if (value.play_progress_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.play_progress_color);
            if (value.platform_source != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.platform_source);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag() returns -1 at the end of the message. A tag seen twice keeps
         * its last value, because each setter overwrites. beginMessage and endMessage bracket the
         * loop with the same token so the reader knows where this message ends.
         */
        @Override
        public PugcLearningPlanHistoryCard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.poster_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.learn_progress_hint(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.pay_info_hint(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.play_progress(ProtoAdapter.DOUBLE.decode(reader)); break;
                    case 6: builder.play_progress_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.platform_source(ProtoAdapter.INT64.decode(reader)); break;
                    // An unrecognized tag is read with the raw adapter for its wire type and kept
                    // as an unknown field, so encode() writes it back.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * No field here is marked redacted, so all seven values are kept and only the unknown
         * fields are dropped.
         */
        @Override
        public PugcLearningPlanHistoryCard redact(PugcLearningPlanHistoryCard value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
