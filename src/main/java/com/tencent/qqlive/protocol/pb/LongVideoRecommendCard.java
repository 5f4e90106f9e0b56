/*
 * Defines an immutable protocol-buffer message, built on the Wire runtime, that groups twelve
 * optional parts of a recommendation card: eleven single nested messages and one repeated list of
 * image labels. Callers either use the constructors or fill a Builder and call build(). A nested
 * adapter turns messages into bytes and back. On encode it writes every present field in tag order
 * from 1 to 12, then any unknown fields. On decode it reads tags into a Builder, and tags it does
 * not know are kept so that encoding again does not lose them.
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

public final class LongVideoRecommendCard extends Message<LongVideoRecommendCard, LongVideoRecommendCard.Builder> {
    public static final ProtoAdapter<LongVideoRecommendCard> ADAPTER = new ProtoAdapter_LongVideoRecommendCard();

    private static final long serialVersionUID = 0L;

    /**
     * Fields are declared in a different order from their tags, but the constructors, encode,
     * decode and encodedSize all work in tag order from 1 to 12; the tag in each annotation is
     * what goes on the wire, so changing one breaks compatibility with data already encoded.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.CreatorInfo#ADAPTER", tag = 6)
    public final CreatorInfo creator_info;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.FeedDanmakuConfig#ADAPTER", tag = 12)
    public final FeedDanmakuConfig feed_danmaku_config;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.FeedBackBoard#ADAPTER", tag = 8)
    public final FeedBackBoard feedback_board;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.RecommendCardEndMask#ADAPTER", tag = 11)
    public final RecommendCardEndMask end_mask;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER", tag = 2)
    public final Poster image_info;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PosterBar#ADAPTER", tag = 4)
    public final PosterBar poster_bar;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ThemeUIConfig#ADAPTER", tag = 5)
    public final ThemeUIConfig theme_info;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.RichTitle#ADAPTER", tag = 3)
    public final RichTitle title;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LongVideoRecommendCardTopBar#ADAPTER", tag = 10)
    public final LongVideoRecommendCardTopBar top_bar;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LongVideoRecommendCardToggleConfig#ADAPTER", tag = 9)
    public final LongVideoRecommendCardToggleConfig toggle_config;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.FeedVideoBoard#ADAPTER", tag = 1)
    public final FeedVideoBoard video_info;

    /**
     * The only repeated field (tag 7); unlike the others it is never null once constructed, so
     * equals, hashCode and toString use it without a null check.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ImageLabel#ADAPTER", label = WireField.Label.REPEATED, tag = 7)
    public final List<ImageLabel> image_labels;

    /**
     * Convenience constructor for messages made in code; it passes an empty unknown-field payload,
     * so the result has no unknown fields to carry through a later encode.
     */
    public LongVideoRecommendCard(FeedVideoBoard video_info, Poster image_info, RichTitle title, PosterBar poster_bar, ThemeUIConfig theme_info, CreatorInfo creator_info, List<ImageLabel> image_labels, FeedBackBoard feedback_board, LongVideoRecommendCardToggleConfig toggle_config, LongVideoRecommendCardTopBar top_bar, RecommendCardEndMask end_mask, FeedDanmakuConfig feed_danmaku_config) {
        this(video_info, image_info, title, poster_bar, theme_info, creator_info, image_labels, feedback_board, toggle_config, top_bar, end_mask, feed_danmaku_config, ByteString.EMPTY);
    }

    public LongVideoRecommendCard(FeedVideoBoard video_info, Poster image_info, RichTitle title, PosterBar poster_bar, ThemeUIConfig theme_info, CreatorInfo creator_info, List<ImageLabel> image_labels, FeedBackBoard feedback_board, LongVideoRecommendCardToggleConfig toggle_config, LongVideoRecommendCardTopBar top_bar, RecommendCardEndMask end_mask, FeedDanmakuConfig feed_danmaku_config, ByteString unknownFields) {
        // The adapter and unknown fields go to the Wire base class, which unknownFields() and the
        // cached hashCode field used below read from.
        super(ADAPTER, unknownFields);
        this.video_info = video_info;
        this.image_info = image_info;
        this.title = title;
        this.poster_bar = poster_bar;
        this.theme_info = theme_info;
        this.creator_info = creator_info;
        // The list is passed through Wire's immutableCopyOf with the field name, so the stored
        // list cannot be changed through this message and a failure message can name the field.
        this.image_labels = Internal.immutableCopyOf("image_labels", image_labels);
        this.feedback_board = feedback_board;
        this.toggle_config = toggle_config;
        this.top_bar = top_bar;
        this.end_mask = end_mask;
        this.feed_danmaku_config = feed_danmaku_config;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.video_info = video_info;
        builder.image_info = image_info;
        builder.title = title;
        builder.poster_bar = poster_bar;
        builder.theme_info = theme_info;
        builder.creator_info = creator_info;
        // Uses a mutable copy here, unlike the constructor, so that builder code and redact can
        // add, remove or replace labels without touching this message's list.
        builder.image_labels = Internal.copyOf("image_labels", image_labels);
        builder.feedback_board = feedback_board;
        builder.toggle_config = toggle_config;
        builder.top_bar = top_bar;
        builder.end_mask = end_mask;
        builder.feed_danmaku_config = feed_danmaku_config;
        // Carries the unknown fields over as well, so a message decoded from newer data keeps
        // those bytes after a round trip through the builder.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LongVideoRecommendCard)) return false;
        LongVideoRecommendCard o = (LongVideoRecommendCard) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(video_info, o.video_info)
                && Internal.equals(image_info, o.image_info)
                && Internal.equals(title, o.title)
                && Internal.equals(poster_bar, o.poster_bar)
                && Internal.equals(theme_info, o.theme_info)
                && Internal.equals(creator_info, o.creator_info)
                && image_labels.equals(o.image_labels)
                && Internal.equals(feedback_board, o.feedback_board)
                && Internal.equals(toggle_config, o.toggle_config)
                && Internal.equals(top_bar, o.top_bar)
                && Internal.equals(end_mask, o.end_mask)
                && Internal.equals(feed_danmaku_config, o.feed_danmaku_config);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, or 0
            // when the field is null; for example a running value of 5 and a field hash of 2 give
            // 5 * 37 + 2 = 187.
            result = result * 37 + (video_info != null ? video_info.hashCode() : 0);
            result = result * 37 + (image_info != null ? image_info.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (poster_bar != null ? poster_bar.hashCode() : 0);
            result = result * 37 + (theme_info != null ? theme_info.hashCode() : 0);
            result = result * 37 + (creator_info != null ? creator_info.hashCode() : 0);
            // Uses the list's own hashCode, so two cards with the same labels in a different order
            // give different hashes, matching equals, which also compares order.
            result = result * 37 + image_labels.hashCode();
            result = result * 37 + (feedback_board != null ? feedback_board.hashCode() : 0);
            result = result * 37 + (toggle_config != null ? toggle_config.hashCode() : 0);
            result = result * 37 + (top_bar != null ? top_bar.hashCode() : 0);
            result = result * 37 + (end_mask != null ? end_mask.hashCode() : 0);
            result = result * 37 + (feed_danmaku_config != null ? feed_danmaku_config.hashCode() : 0);
            // Storing the result is harmless even if two threads compute it at once, because every
            // computation on the same immutable card gives the same value.
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only fields that are set (non-null, or a non-empty list) are printed, each as a ",
        // name=value" piece.
        StringBuilder builder = new StringBuilder();
        if (video_info != null) builder.append(", video_info=").append(video_info);
        if (image_info != null) builder.append(", image_info=").append(image_info);
        if (title != null) builder.append(", title=").append(title);
        if (poster_bar != null) builder.append(", poster_bar=").append(poster_bar);
        if (theme_info != null) builder.append(", theme_info=").append(theme_info);
        if (creator_info != null) builder.append(", creator_info=").append(creator_info);
        if (!image_labels.isEmpty()) builder.append(", image_labels=").append(image_labels);
        if (feedback_board != null) builder.append(", feedback_board=").append(feedback_board);
        if (toggle_config != null) builder.append(", toggle_config=").append(toggle_config);
        if (top_bar != null) builder.append(", top_bar=").append(top_bar);
        if (end_mask != null) builder.append(", end_mask=").append(end_mask);
        if (feed_danmaku_config != null) builder.append(", feed_danmaku_config=").append(feed_danmaku_config);
        // Replaces the leading ", " of the first piece with the type name and brace; with only
        // title set, ", title=T" becomes "LongVideoRecommendCard{title=T}". With nothing set the
        // buffer is empty, replace clamps the end index, and the result is
        // "LongVideoRecommendCard{}".
        return builder.replace(0, 2, "LongVideoRecommendCard{").append('}').toString();
    }

    /**
     * Mutable companion used by decode, redact and callers; its public fields can be set directly
     * or through the chaining setters, and build() copies them into a new immutable card.
     */
    public static final class Builder extends Message.Builder<LongVideoRecommendCard, Builder> {
        public CreatorInfo creator_info;

        public FeedDanmakuConfig feed_danmaku_config;

        public FeedBackBoard feedback_board;

        public RecommendCardEndMask end_mask;

        public Poster image_info;

        public PosterBar poster_bar;

        public ThemeUIConfig theme_info;

        public RichTitle title;

        public LongVideoRecommendCardTopBar top_bar;

        public LongVideoRecommendCardToggleConfig toggle_config;

        public FeedVideoBoard video_info;

        public List<ImageLabel> image_labels;

        public Builder() {
            // Starts with an empty mutable list, not null, because decode appends each tag-7
            // element straight to this list without calling the setter.
            image_labels = Internal.newMutableList();
        }

        /**
         * Setters store the value and return this for chaining; passing null clears a field, so it
         * is left out of encoding, toString and the hash.
         */
        public Builder creator_info(CreatorInfo creator_info) {
            this.creator_info = creator_info;
            return this;
        }

        public Builder feed_danmaku_config(FeedDanmakuConfig feed_danmaku_config) {
            this.feed_danmaku_config = feed_danmaku_config;
            return this;
        }

        public Builder feedback_board(FeedBackBoard feedback_board) {
            this.feedback_board = feedback_board;
            return this;
        }

        public Builder end_mask(RecommendCardEndMask end_mask) {
            this.end_mask = end_mask;
            return this;
        }

        public Builder image_info(Poster image_info) {
            this.image_info = image_info;
            return this;
        }

        public Builder image_labels(List<ImageLabel> image_labels) {
            // Rejects a list that holds a null element before it is stored; the list itself is
            // kept as given until build(), where the constructor makes its own immutable copy.
            Internal.checkElementsNotNull(image_labels);
            this.image_labels = image_labels;
            return this;
        }

        public Builder poster_bar(PosterBar poster_bar) {
            this.poster_bar = poster_bar;
            return this;
        }

        public Builder theme_info(ThemeUIConfig theme_info) {
            this.theme_info = theme_info;
            return this;
        }

        public Builder title(RichTitle title) {
            this.title = title;
            return this;
        }

        public Builder top_bar(LongVideoRecommendCardTopBar top_bar) {
            this.top_bar = top_bar;
            return this;
        }

        public Builder toggle_config(LongVideoRecommendCardToggleConfig toggle_config) {
            this.toggle_config = toggle_config;
            return this;
        }

        public Builder video_info(FeedVideoBoard video_info) {
            this.video_info = video_info;
            return this;
        }

        @Override
        public LongVideoRecommendCard build() {
            // Hands over every field plus the unknown fields gathered through addUnknownField or
            // addUnknownFields; build() can be called again after further changes to get another
            // card.
            return new LongVideoRecommendCard(video_info, image_info, title, poster_bar, theme_info, creator_info, image_labels, feedback_board, toggle_config, top_bar, end_mask, feed_danmaku_config, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_LongVideoRecommendCard extends ProtoAdapter<LongVideoRecommendCard> {
        public ProtoAdapter_LongVideoRecommendCard() {
            // Declares the message as length-delimited, so a card nested inside another message is
            // written with a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, LongVideoRecommendCard.class);
        }

        @Override
        public int encodedSize(LongVideoRecommendCard value) {
            // Must add up to exactly the number of bytes encode writes, because an enclosing
            // writer uses it for the length prefix. Each present field counts its tag and its
            // length-prefixed body, an empty label list adds 0, and the unknown fields count their
            // raw byte length.
            return (value.video_info != null ? FeedVideoBoard.ADAPTER.encodedSizeWithTag(1, value.video_info) : 0)
                    + (value.image_info != null ? Poster.ADAPTER.encodedSizeWithTag(2, value.image_info) : 0)
                    + (value.title != null ? RichTitle.ADAPTER.encodedSizeWithTag(3, value.title) : 0)
                    + (value.poster_bar != null ? PosterBar.ADAPTER.encodedSizeWithTag(4, value.poster_bar) : 0)
                    + (value.theme_info != null ? ThemeUIConfig.ADAPTER.encodedSizeWithTag(5, value.theme_info) : 0)
                    + (value.creator_info != null ? CreatorInfo.ADAPTER.encodedSizeWithTag(6, value.creator_info) : 0)
                    + ImageLabel.ADAPTER.asRepeated().encodedSizeWithTag(7, value.image_labels)
                    + (value.feedback_board != null ? FeedBackBoard.ADAPTER.encodedSizeWithTag(8, value.feedback_board) : 0)
                    + (value.toggle_config != null ? LongVideoRecommendCardToggleConfig.ADAPTER.encodedSizeWithTag(9, value.toggle_config) : 0)
                    + (value.top_bar != null ? LongVideoRecommendCardTopBar.ADAPTER.encodedSizeWithTag(10, value.top_bar) : 0)
                    + (value.end_mask != null ? RecommendCardEndMask.ADAPTER.encodedSizeWithTag(11, value.end_mask) : 0)
                    + (value.feed_danmaku_config != null ? FeedDanmakuConfig.ADAPTER.encodedSizeWithTag(12, value.feed_danmaku_config) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LongVideoRecommendCard value) throws IOException {
            if (value.video_info != null) FeedVideoBoard.ADAPTER.encodeWithTag(writer, 1, value.video_info);
            if (value.image_info != null) Poster.ADAPTER.encodeWithTag(writer, 2, value.image_info);
            if (value.title != null) RichTitle.ADAPTER.encodeWithTag(writer, 3, value.title);
            if (value.poster_bar != null) PosterBar.ADAPTER.encodeWithTag(writer, 4, value.poster_bar);
            if (value.theme_info != null) ThemeUIConfig.ADAPTER.encodeWithTag(writer, 5, value.theme_info);
            if (value.creator_info != null) CreatorInfo.ADAPTER.encodeWithTag(writer, 6, value.creator_info);
            // Writes one tagged entry for each label in list order, and nothing at all for an
            // empty list.
            ImageLabel.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.image_labels);
            if (value.feedback_board != null) FeedBackBoard.ADAPTER.encodeWithTag(writer, 8, value.feedback_board);
            if (value.toggle_config != null) LongVideoRecommendCardToggleConfig.ADAPTER.encodeWithTag(writer, 9, value.toggle_config);
            if (value.top_bar != null) LongVideoRecommendCardTopBar.ADAPTER.encodeWithTag(writer, 10, value.top_bar);
            if (value.end_mask != null) RecommendCardEndMask.ADAPTER.encodeWithTag(writer, 11, value.end_mask);
            if (value.feed_danmaku_config != null) FeedDanmakuConfig.ADAPTER.encodeWithTag(writer, 12, value.feed_danmaku_config);
            // Unknown fields are written last as the raw bytes kept from decoding, so they come
            // after the known tags even if they arrived earlier in the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LongVideoRecommendCard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message's bytes end; it must be handed back to endMessage
            // below so the reader knows where the enclosing message resumes.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message's bytes are used up, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a singular tag occurs more than once, each setter call overwrites the
                    // last, so the final occurrence wins.
                    case 1: builder.video_info(FeedVideoBoard.ADAPTER.decode(reader)); break;
                    case 2: builder.image_info(Poster.ADAPTER.decode(reader)); break;
                    case 3: builder.title(RichTitle.ADAPTER.decode(reader)); break;
                    case 4: builder.poster_bar(PosterBar.ADAPTER.decode(reader)); break;
                    case 5: builder.theme_info(ThemeUIConfig.ADAPTER.decode(reader)); break;
                    case 6: builder.creator_info(CreatorInfo.ADAPTER.decode(reader)); break;
                    // Each occurrence of tag 7 adds one element, so labels keep the order in which
                    // they appear in the input.
                    case 7: builder.image_labels.add(ImageLabel.ADAPTER.decode(reader)); break;
                    case 8: builder.feedback_board(FeedBackBoard.ADAPTER.decode(reader)); break;
                    case 9: builder.toggle_config(LongVideoRecommendCardToggleConfig.ADAPTER.decode(reader)); break;
                    case 10: builder.top_bar(LongVideoRecommendCardTopBar.ADAPTER.decode(reader)); break;
                    case 11: builder.end_mask(RecommendCardEndMask.ADAPTER.decode(reader)); break;
                    case 12: builder.feed_danmaku_config(FeedDanmakuConfig.ADAPTER.decode(reader)); break;
                    default: {
                        // For an unknown tag, the wire encoding of the pending value is read, and
                        // the matching raw adapter decodes it so the reader moves past exactly
                        // that field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Kept unknown fields go into the built card and are written again by
                        // encode, so fields added by a newer sender survive a pass through this
                        // code.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // A card is built even if no known tag was read, giving an all-null card with an empty
            // label list.
            return builder.build();
        }

        @Override
        public LongVideoRecommendCard redact(LongVideoRecommendCard value) {
            Builder builder = value.newBuilder();
            if (builder.video_info != null) builder.video_info = FeedVideoBoard.ADAPTER.redact(builder.video_info);
            if (builder.image_info != null) builder.image_info = Poster.ADAPTER.redact(builder.image_info);
            if (builder.title != null) builder.title = RichTitle.ADAPTER.redact(builder.title);
            if (builder.poster_bar != null) builder.poster_bar = PosterBar.ADAPTER.redact(builder.poster_bar);
            if (builder.theme_info != null) builder.theme_info = ThemeUIConfig.ADAPTER.redact(builder.theme_info);
            if (builder.creator_info != null) builder.creator_info = CreatorInfo.ADAPTER.redact(builder.creator_info);
            // Replaces each label in place in the builder's mutable copy of the list, which is why
            // newBuilder copies the list instead of sharing the immutable one.
            Internal.redactElements(builder.image_labels, ImageLabel.ADAPTER);
            if (builder.feedback_board != null) builder.feedback_board = FeedBackBoard.ADAPTER.redact(builder.feedback_board);
            if (builder.toggle_config != null) builder.toggle_config = LongVideoRecommendCardToggleConfig.ADAPTER.redact(builder.toggle_config);
            if (builder.top_bar != null) builder.top_bar = LongVideoRecommendCardTopBar.ADAPTER.redact(builder.top_bar);
            if (builder.end_mask != null) builder.end_mask = RecommendCardEndMask.ADAPTER.redact(builder.end_mask);
            if (builder.feed_danmaku_config != null) builder.feed_danmaku_config = FeedDanmakuConfig.ADAPTER.redact(builder.feed_danmaku_config);
            // Unknown fields are dropped because they cannot be redacted field by field, so a
            // redacted card does not carry them when it is encoded again.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
