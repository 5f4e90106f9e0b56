/*
 * Defines the live recommendation card as an immutable Wire protocol buffer message. It has eight
 * fields: seven single nested messages under tags 1 to 6 and 8, and a repeated list of image
 * labels under tag 7. Values are assembled in the mutable Builder; build() turns them into a
 * message with a frozen label list, and newBuilder() turns a message back into an editable
 * Builder. The nested adapter sizes, writes, reads and redacts the wire form. encode and
 * encodedSize walk the same fields in the same tag order and both add the retained unknown bytes,
 * so their results agree.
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

/**
 * 直播卡片
 */
public final class LiveRecommendCard extends Message<LiveRecommendCard, LiveRecommendCard.Builder> {
    /**
     * Shared codec instance; the constructor passes it to the Message superclass, so every card is
     * encoded and decoded through this one object.
     */
    public static final ProtoAdapter<LiveRecommendCard> ADAPTER = new ProtoAdapter_LiveRecommendCard();

    private static final long serialVersionUID = 0L;

    /**
     * Tag 1 on the wire; null means the field was absent, and encode, encodedSize and toString
     * then skip it.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
    )
    public final Poster image_info;

    /**
     * 标题
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.RichTitle#ADAPTER"
    )
    public final RichTitle title;

    /**
     * Tag 3, nullable like the other single nested fields.
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.PosterBar#ADAPTER"
    )
    public final PosterBar poster_bar;

    /**
     * 主题
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.ThemeUIConfig#ADAPTER"
    )
    public final ThemeUIConfig theme_info;

    /**
     * 动画
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.LiveAnimations#ADAPTER"
    )
    public final LiveAnimations animations;

    /**
     * 视频播放配置
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.VideoPlayConfig#ADAPTER"
    )
    public final VideoPlayConfig video_play_config;

    /**
     * Repeated field under tag 7: encode writes each element as its own tag-7 entry, and decode
     * appends one element per entry, so wire order is kept. A card built from a Builder with
     * nothing set or decoded has an empty list here.
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.ImageLabel#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ImageLabel> image_labels;

    /**
     * Tag 8, written after the label list because encode follows tag order.
     */
    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.FeedVideoBoard#ADAPTER"
    )
    public final FeedVideoBoard feed_video_board;

    /**
     * Convenience constructor for a card with no retained unknown fields.
     */
    public LiveRecommendCard(Poster image_info, RichTitle title, PosterBar poster_bar, ThemeUIConfig theme_info, LiveAnimations animations, VideoPlayConfig video_play_config, List<ImageLabel> image_labels, FeedVideoBoard feed_video_board) {
        this(image_info, title, poster_bar, theme_info, animations, video_play_config, image_labels, feed_video_board, ByteString.EMPTY);
    }

    /**
     * Main constructor; unknownFields holds the bytes of unrecognised tags, so they survive a
     * decode followed by an encode.
     */
    public LiveRecommendCard(Poster image_info, RichTitle title, PosterBar poster_bar, ThemeUIConfig theme_info, LiveAnimations animations, VideoPlayConfig video_play_config, List<ImageLabel> image_labels, FeedVideoBoard feed_video_board, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.image_info = image_info;
        this.title = title;
        this.poster_bar = poster_bar;
        this.theme_info = theme_info;
        this.animations = animations;
        this.video_play_config = video_play_config;
        // The label list is copied into an immutable list, so later changes to the caller's or the
        // Builder's list do not reach this message.
        this.image_labels = Internal.immutableCopyOf("image_labels", image_labels);
        this.feed_video_board = feed_video_board;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field into a fresh Builder, together with the unknown fields, so build() on
        // an unchanged Builder gives an equal card.
        Builder builder = new Builder();
        builder.image_info = image_info;
        builder.title = title;
        builder.poster_bar = poster_bar;
        builder.theme_info = theme_info;
        builder.animations = animations;
        builder.video_play_config = video_play_config;
        // The label list gets a mutable copy, so the Builder can add to it without touching this
        // card's immutable list.
        builder.image_labels = Internal.copyOf("image_labels", image_labels);
        builder.feed_video_board = feed_video_board;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Unknown fields take part in equality: two cards with the same known fields but different
        // retained unknown bytes are not equal.
        if (other == this) return true;
        if (!(other instanceof LiveRecommendCard)) return false;
        LiveRecommendCard o = (LiveRecommendCard) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(image_info, o.image_info)
                && Internal.equals(title, o.title)
                && Internal.equals(poster_bar, o.poster_bar)
                && Internal.equals(theme_info, o.theme_info)
                && Internal.equals(animations, o.animations)
                && Internal.equals(video_play_config, o.video_play_config)
                && image_labels.equals(o.image_labels)
                && Internal.equals(feed_video_board, o.feed_video_board);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed, so a card
        // whose hash really is 0 recomputes it on each call. Fields are folded in with multiplier
        // 37 in declaration order, with null counting as 0. For example, from unknown-fields hash
        // u, image_info hash a gives u*37+a, then title hash b gives (u*37+a)*37+b. int overflow
        // simply wraps.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (image_info != null ? image_info.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (poster_bar != null ? poster_bar.hashCode() : 0);
            result = result * 37 + (theme_info != null ? theme_info.hashCode() : 0);
            result = result * 37 + (animations != null ? animations.hashCode() : 0);
            result = result * 37 + (video_play_config != null ? video_play_config.hashCode() : 0);
            // The list is hashed without a null check, unlike the single fields.
            result = result * 37 + image_labels.hashCode();
            result = result * 37 + (feed_video_board != null ? feed_video_board.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a ", " prefix, and replace(0, 2, ...) swaps the
        // first prefix for the class name. With only title set this gives
        // LiveRecommendCard{title=...}. With nothing present the buffer is empty, replace clamps
        // its end to length 0, and the result is LiveRecommendCard{}.
        StringBuilder builder = new StringBuilder();
        if (image_info != null) builder.append(", image_info=").append(image_info);
        if (title != null) builder.append(", title=").append(title);
        if (poster_bar != null) builder.append(", poster_bar=").append(poster_bar);
        if (theme_info != null) builder.append(", theme_info=").append(theme_info);
        if (animations != null) builder.append(", animations=").append(animations);
        if (video_play_config != null) builder.append(", video_play_config=").append(video_play_config);
        // The label list is shown only when non-empty, whereas the other fields are shown when
        // non-null.
        if (!image_labels.isEmpty()) builder.append(", image_labels=").append(image_labels);
        if (feed_video_board != null) builder.append(", feed_video_board=").append(feed_video_board);
        return builder.replace(0, 2, "LiveRecommendCard{").append('}').toString();
    }

    /**
     * Mutable staging area for a card. Its fields are public so the adapter's redact can rewrite
     * them directly, and each setter returns this for chaining.
     */
    public static final class Builder extends Message.Builder<LiveRecommendCard, Builder> {
        public Poster image_info;

        public RichTitle title;

        public PosterBar poster_bar;

        public ThemeUIConfig theme_info;

        public LiveAnimations animations;

        public VideoPlayConfig video_play_config;

        public List<ImageLabel> image_labels;

        public FeedVideoBoard feed_video_board;

        public Builder() {
            // Starts with an empty mutable list so decode can append labels with add() without
            // calling the setter first.
            image_labels = Internal.newMutableList();
        }

        public Builder image_info(Poster image_info) {
            this.image_info = image_info;
            return this;
        }

        /**
         * 标题
         */
        public Builder title(RichTitle title) {
            this.title = title;
            return this;
        }

        public Builder poster_bar(PosterBar poster_bar) {
            this.poster_bar = poster_bar;
            return this;
        }

        /**
         * 主题
         */
        public Builder theme_info(ThemeUIConfig theme_info) {
            this.theme_info = theme_info;
            return this;
        }

        /**
         * 动画
         */
        public Builder animations(LiveAnimations animations) {
            this.animations = animations;
            return this;
        }

        /**
         * 视频播放配置
         */
        public Builder video_play_config(VideoPlayConfig video_play_config) {
            this.video_play_config = video_play_config;
            return this;
        }

        public Builder image_labels(List<ImageLabel> image_labels) {
            // Rejects null elements but stores the caller's list itself, not a copy. A change to
            // that list before build() therefore shows up in the card; build() then makes the
            // immutable copy.
            Internal.checkElementsNotNull(image_labels);
            this.image_labels = image_labels;
            return this;
        }

        public Builder feed_video_board(FeedVideoBoard feed_video_board) {
            this.feed_video_board = feed_video_board;
            return this;
        }

        @Override
        public LiveRecommendCard build() {
            // Each call makes a new card from the current fields plus the collected unknown
            // fields, and leaves the Builder usable for further edits.
            return new LiveRecommendCard(image_info, title, poster_bar, theme_info, animations, video_play_config, image_labels, feed_video_board, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_LiveRecommendCard extends ProtoAdapter<LiveRecommendCard> {
        public ProtoAdapter_LiveRecommendCard() {
            // LENGTH_DELIMITED because a nested message is written as a byte length followed by
            // its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, LiveRecommendCard.class);
        }

        @Override
        public int encodedSize(LiveRecommendCard value) {
            // Must equal the exact byte count that encode writes. Each present field costs its
            // tag, length prefix and body, and each null field costs 0. The repeated adapter sums
            // one tagged entry per label, giving 0 for an empty list. Retained unknown bytes are
            // added as they are.
            return (value.image_info != null ? Poster.ADAPTER.encodedSizeWithTag(1, value.image_info) : 0)
                    + (value.title != null ? RichTitle.ADAPTER.encodedSizeWithTag(2, value.title) : 0)
                    + (value.poster_bar != null ? PosterBar.ADAPTER.encodedSizeWithTag(3, value.poster_bar) : 0)
                    + (value.theme_info != null ? ThemeUIConfig.ADAPTER.encodedSizeWithTag(4, value.theme_info) : 0)
                    + (value.animations != null ? LiveAnimations.ADAPTER.encodedSizeWithTag(5, value.animations) : 0)
                    + (value.video_play_config != null ? VideoPlayConfig.ADAPTER.encodedSizeWithTag(6, value.video_play_config) : 0)
                    + ImageLabel.ADAPTER.asRepeated().encodedSizeWithTag(7, value.image_labels)
                    + (value.feed_video_board != null ? FeedVideoBoard.ADAPTER.encodedSizeWithTag(8, value.feed_video_board) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveRecommendCard value) throws IOException {
            // Fields are written in tag order 1 to 8, and the retained unknown bytes are appended
            // unchanged after them.
            if (value.image_info != null) Poster.ADAPTER.encodeWithTag(writer, 1, value.image_info);
            if (value.title != null) RichTitle.ADAPTER.encodeWithTag(writer, 2, value.title);
            if (value.poster_bar != null) PosterBar.ADAPTER.encodeWithTag(writer, 3, value.poster_bar);
            if (value.theme_info != null) ThemeUIConfig.ADAPTER.encodeWithTag(writer, 4, value.theme_info);
            if (value.animations != null) LiveAnimations.ADAPTER.encodeWithTag(writer, 5, value.animations);
            if (value.video_play_config != null) VideoPlayConfig.ADAPTER.encodeWithTag(writer, 6, value.video_play_config);
            ImageLabel.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.image_labels);
            if (value.feed_video_board != null) FeedVideoBoard.ADAPTER.encodeWithTag(writer, 8, value.feed_video_board);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveRecommendCard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read, so nextTag returns -1 at the end of
            // this message rather than at the end of the whole input.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        builder.image_info(Poster.ADAPTER.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.title(RichTitle.ADAPTER.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.poster_bar(PosterBar.ADAPTER.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.theme_info(ThemeUIConfig.ADAPTER.decode(reader));
                        break;
                    }
                    case 5: {
                        builder.animations(LiveAnimations.ADAPTER.decode(reader));
                        break;
                    }
                    case 6: {
                        builder.video_play_config(VideoPlayConfig.ADAPTER.decode(reader));
                        break;
                    }
                    case 7: {
                        // Each tag-7 entry adds one label, so repeated entries accumulate, whereas
                        // a repeated singular tag such as 2 keeps only its last value.
                        builder.image_labels.add(ImageLabel.ADAPTER.decode(reader));
                        break;
                    }
                    case 8: {
                        builder.feed_video_board(FeedVideoBoard.ADAPTER.decode(reader));
                        break;
                    }
                    // An unrecognised tag is read with the raw adapter for its wire type and
                    // stored, so encode later writes it back after the known fields.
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

        @Override
        public LiveRecommendCard redact(LiveRecommendCard value) {
            // Works on a Builder copy, so the input card is left as it is; each present nested
            // message is replaced by its own adapter's redacted form.
            Builder builder = value.newBuilder();
            if (builder.image_info != null) builder.image_info = Poster.ADAPTER.redact(builder.image_info);
            if (builder.title != null) builder.title = RichTitle.ADAPTER.redact(builder.title);
            if (builder.poster_bar != null) builder.poster_bar = PosterBar.ADAPTER.redact(builder.poster_bar);
            if (builder.theme_info != null) builder.theme_info = ThemeUIConfig.ADAPTER.redact(builder.theme_info);
            if (builder.animations != null) builder.animations = LiveAnimations.ADAPTER.redact(builder.animations);
            if (builder.video_play_config != null) builder.video_play_config = VideoPlayConfig.ADAPTER.redact(builder.video_play_config);
            // Redacts each label in place inside the Builder's mutable copy of the list.
            Internal.redactElements(builder.image_labels, ImageLabel.ADAPTER);
            if (builder.feed_video_board != null) builder.feed_video_board = FeedVideoBoard.ADAPTER.redact(builder.feed_video_board);
            // Retained unknown bytes are dropped from the redacted card.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
