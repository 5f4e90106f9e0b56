/*
 * Holds an immutable protocol buffer message with seven optional nested-message fields (tags 1 to
 * 7) and converts it to and from the Wire binary format. Instances come either from the Builder or
 * from the nested adapter's decode, which reads tags into a Builder and then calls build. The
 * adapter's encodedSize and encode walk the same fields in tag order and skip nulls. Both also
 * count or write the preserved unknown-field bytes last, so a decoded message re-encodes fields it
 * did not recognise. newBuilder copies every field back out, which is how redact produces a
 * changed copy without touching the original.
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

public final class BannerRecommendVideoBoard extends Message<BannerRecommendVideoBoard, BannerRecommendVideoBoard.Builder> {
    /**
     * Shared adapter that every constructor passes to the superclass; it is used for all encode,
     * decode and redact work on this type.
     */
    public static final ProtoAdapter<BannerRecommendVideoBoard> ADAPTER = new ProtoAdapter_BannerRecommendVideoBoard();

    private static final long serialVersionUID = 0L;

    /**
     * Each field is optional: null means the tag is absent on the wire, and encode, encodedSize,
     * toString and redact all skip null fields. The tag numbers in these annotations must match
     * the case labels in decode and the tags passed in encode.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.BannerRichTitle#ADAPTER"
    )
    public final BannerRichTitle title;

    /**
     * 视频看板
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.FeedVideoBoard#ADAPTER"
    )
    public final FeedVideoBoard video_board;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
    )
    public final Poster poster;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.Button#ADAPTER"
    )
    public final Button video_button;

    /**
     * follow_button uses the same Button adapter as video_button, so only the tag number (4 versus
     * 5) tells them apart on the wire; swapping the tags would silently swap the two buttons.
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.Button#ADAPTER"
    )
    public final Button follow_button;

    /**
     * Tags 3, 6 and 7 all use the Poster adapter, so poster, sponsor and big_poster are likewise
     * told apart only by their tag.
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
    )
    public final Poster sponsor;

    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
    )
    public final Poster big_poster;

    /**
     * Convenience constructor for messages built in code; it delegates with ByteString.EMPTY, so
     * the message carries no unknown fields.
     */
    public BannerRecommendVideoBoard(BannerRichTitle title, FeedVideoBoard video_board, Poster poster, Button video_button, Button follow_button, Poster sponsor, Poster big_poster) {
        this(title, video_board, poster, video_button, follow_button, sponsor, big_poster, ByteString.EMPTY);
    }

    /**
     * Stores the references as given, with no null checks; unknownFields carries the bytes of tags
     * this class does not model, so they survive a decode followed by a re-encode.
     */
    public BannerRecommendVideoBoard(BannerRichTitle title, FeedVideoBoard video_board, Poster poster, Button video_button, Button follow_button, Poster sponsor, Poster big_poster, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.video_board = video_board;
        this.poster = poster;
        this.video_button = video_button;
        this.follow_button = follow_button;
        this.sponsor = sponsor;
        this.big_poster = big_poster;
    }

    @Override
    public Builder newBuilder() {
        // Copies all seven fields and the unknown bytes into a fresh Builder, so calling build()
        // on the unchanged builder yields a message equal to this one.
        Builder builder = new Builder();
        builder.title = title;
        builder.video_board = video_board;
        builder.poster = poster;
        builder.video_button = video_button;
        builder.follow_button = follow_button;
        builder.sponsor = sponsor;
        builder.big_poster = big_poster;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Unknown fields are compared first, so two messages with the same known fields but
        // different unrecognised bytes are not equal; Internal.equals treats two nulls as equal.
        if (other == this) return true;
        if (!(other instanceof BannerRecommendVideoBoard)) return false;
        BannerRecommendVideoBoard o = (BannerRecommendVideoBoard) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(video_board, o.video_board)
                && Internal.equals(poster, o.poster)
                && Internal.equals(video_button, o.video_button)
                && Internal.equals(follow_button, o.follow_button)
                && Internal.equals(sponsor, o.sponsor)
                && Internal.equals(big_poster, o.big_poster);
    }

    @Override
    public int hashCode() {
        // hashCode is the cached field inherited from Message, and zero means it has not been
        // computed yet. For example, with unknown-field hash h and only title set, with hash t,
        // the result is (h*37 + t) * 37^6, wrapping on int overflow. If the combined value happens
        // to be zero, it is recomputed on every call, which costs time but stays correct.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (video_board != null ? video_board.hashCode() : 0);
            result = result * 37 + (poster != null ? poster.hashCode() : 0);
            result = result * 37 + (video_button != null ? video_button.hashCode() : 0);
            result = result * 37 + (follow_button != null ? follow_button.hashCode() : 0);
            result = result * 37 + (sponsor != null ? sponsor.hashCode() : 0);
            result = result * 37 + (big_poster != null ? big_poster.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is prefixed with ", ", and replace(0, 2, ...) then swaps the first
        // separator for the class name. With every field null the buffer is empty, replace clamps
        // its end to the length, and the result is "BannerRecommendVideoBoard{}".
        StringBuilder builder = new StringBuilder();
        if (title != null) builder.append(", title=").append(title);
        if (video_board != null) builder.append(", video_board=").append(video_board);
        if (poster != null) builder.append(", poster=").append(poster);
        if (video_button != null) builder.append(", video_button=").append(video_button);
        if (follow_button != null) builder.append(", follow_button=").append(follow_button);
        if (sponsor != null) builder.append(", sponsor=").append(sponsor);
        if (big_poster != null) builder.append(", big_poster=").append(big_poster);
        return builder.replace(0, 2, "BannerRecommendVideoBoard{").append('}').toString();
    }

    public static final class ProtoAdapter_BannerRecommendVideoBoard extends ProtoAdapter<BannerRecommendVideoBoard> {
        public ProtoAdapter_BannerRecommendVideoBoard() {
            // LENGTH_DELIMITED because, when this message is embedded in another, it is written as
            // a length-prefixed run of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, BannerRecommendVideoBoard.class);
        }

        @Override
        public int encodedSize(BannerRecommendVideoBoard value) {
            // Each present field adds its tag, length prefix and nested body, as computed by
            // encodedSizeWithTag, and unknown fields add their raw byte count. The total must
            // match exactly what encode writes, since a parent writing this message uses it as the
            // length prefix.
            return (value.title != null ? BannerRichTitle.ADAPTER.encodedSizeWithTag(1, value.title) : 0)
                    + (value.video_board != null ? FeedVideoBoard.ADAPTER.encodedSizeWithTag(2, value.video_board) : 0)
                    + (value.poster != null ? Poster.ADAPTER.encodedSizeWithTag(3, value.poster) : 0)
                    + (value.video_button != null ? Button.ADAPTER.encodedSizeWithTag(4, value.video_button) : 0)
                    + (value.follow_button != null ? Button.ADAPTER.encodedSizeWithTag(5, value.follow_button) : 0)
                    + (value.sponsor != null ? Poster.ADAPTER.encodedSizeWithTag(6, value.sponsor) : 0)
                    + (value.big_poster != null ? Poster.ADAPTER.encodedSizeWithTag(7, value.big_poster) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BannerRecommendVideoBoard value) throws IOException {
            // Fields are written in ascending tag order, and null fields emit nothing.
            if (value.title != null) {
                BannerRichTitle.ADAPTER.encodeWithTag(writer, 1, value.title);
            }
            if (value.video_board != null) {
                FeedVideoBoard.ADAPTER.encodeWithTag(writer, 2, value.video_board);
            }
            if (value.poster != null) {
                Poster.ADAPTER.encodeWithTag(writer, 3, value.poster);
            }
            if (value.video_button != null) {
                Button.ADAPTER.encodeWithTag(writer, 4, value.video_button);
            }
            if (value.follow_button != null) {
                Button.ADAPTER.encodeWithTag(writer, 5, value.follow_button);
            }
            if (value.sponsor != null) {
                Poster.ADAPTER.encodeWithTag(writer, 6, value.sponsor);
            }
            if (value.big_poster != null) {
                Poster.ADAPTER.encodeWithTag(writer, 7, value.big_poster);
            }
            // Unknown fields are appended after the known ones as raw bytes that already carry the
            // tags they were read with.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public BannerRecommendVideoBoard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the length-delimited region; nextTag returns -1
            // when the region ends, which stops the loop.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A repeated tag calls the setter again, so the later value replaces the
                    // earlier one rather than being merged with it.
                    case 1: builder.title(BannerRichTitle.ADAPTER.decode(reader)); break;
                    case 2: builder.video_board(FeedVideoBoard.ADAPTER.decode(reader)); break;
                    case 3: builder.poster(Poster.ADAPTER.decode(reader)); break;
                    case 4: builder.video_button(Button.ADAPTER.decode(reader)); break;
                    case 5: builder.follow_button(Button.ADAPTER.decode(reader)); break;
                    case 6: builder.sponsor(Poster.ADAPTER.decode(reader)); break;
                    case 7: builder.big_poster(Poster.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and stored with its tag and encoding, so encode can write it back
                        // unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build() attaches the unknown fields collected by addUnknownField through
            // buildUnknownFields.
            return builder.build();
        }

        @Override
        public BannerRecommendVideoBoard redact(BannerRecommendVideoBoard value) {
            // Works on a copy from newBuilder, so the argument is left untouched. Each present
            // nested message is redacted by its own adapter, and unknown fields are dropped
            // entirely.
            Builder builder = value.newBuilder();
            if (builder.title != null) builder.title = BannerRichTitle.ADAPTER.redact(builder.title);
            if (builder.video_board != null) builder.video_board = FeedVideoBoard.ADAPTER.redact(builder.video_board);
            if (builder.poster != null) builder.poster = Poster.ADAPTER.redact(builder.poster);
            if (builder.video_button != null) builder.video_button = Button.ADAPTER.redact(builder.video_button);
            if (builder.follow_button != null) builder.follow_button = Button.ADAPTER.redact(builder.follow_button);
            if (builder.sponsor != null) builder.sponsor = Poster.ADAPTER.redact(builder.sponsor);
            if (builder.big_poster != null) builder.big_poster = Poster.ADAPTER.redact(builder.big_poster);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable builder whose public fields and chaining setters write the same slots; build
     * snapshots them into a new immutable message, so later changes to the builder do not affect
     * messages already built.
     */
    public static final class Builder extends Message.Builder<BannerRecommendVideoBoard, Builder> {
        public BannerRichTitle title;

        public FeedVideoBoard video_board;

        public Poster poster;

        public Button video_button;

        public Button follow_button;

        public Poster sponsor;

        public Poster big_poster;

        public Builder() {
        }

        public Builder title(BannerRichTitle title) {
            this.title = title;
            return this;
        }

        public Builder video_board(FeedVideoBoard video_board) {
            this.video_board = video_board;
            return this;
        }

        public Builder poster(Poster poster) {
            this.poster = poster;
            return this;
        }

        public Builder video_button(Button video_button) {
            this.video_button = video_button;
            return this;
        }

        public Builder follow_button(Button follow_button) {
            this.follow_button = follow_button;
            return this;
        }

        public Builder sponsor(Poster sponsor) {
            this.sponsor = sponsor;
            return this;
        }

        public Builder big_poster(Poster big_poster) {
            this.big_poster = big_poster;
            return this;
        }

        @Override
        public BannerRecommendVideoBoard build() {
            // Passes the builder's current references rather than copies, so any nested message
            // set here is shared with the built message.
            return new BannerRecommendVideoBoard(title, video_board, poster, video_button, follow_button, sponsor, big_poster, super.buildUnknownFields());
        }
    }
}
