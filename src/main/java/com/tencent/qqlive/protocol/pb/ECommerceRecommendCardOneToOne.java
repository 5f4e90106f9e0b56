/*
 * Holds one recommendation card built from seven optional nested sub-messages and converts it to
 * and from the protobuf wire format using the Wire runtime. Instances are immutable. To change
 * one, call newBuilder, which copies every field and the unknown-field bytes into a mutable
 * Builder, and then call build to get a new message. The nested adapter decodes tags 1 through 7
 * into a Builder and keeps any other tag as an unknown field, so the field survives re-encoding.
 * On output it writes the present fields in tag order, followed by the preserved unknown bytes.
 * encodedSize and encode must skip exactly the same null fields, or the length prefix written for
 * an embedded card will not match its bytes.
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

public final class ECommerceRecommendCardOneToOne extends Message<ECommerceRecommendCardOneToOne, ECommerceRecommendCardOneToOne.Builder> {
    /**
     * Single shared codec for this type. Every constructor hands it to the Message base class, and
     * other messages reference it by name in their WireField annotations, the same way the fields
     * below reference their nested types.
     */
    public static final ProtoAdapter<ECommerceRecommendCardOneToOne> ADAPTER = new ProtoAdapter_ECommerceRecommendCardOneToOne();

    /**
     * Fixed serial version, so Java serialization of the message does not depend on a computed
     * class hash.
     */
    private static final long serialVersionUID = 0L;

    /**
     * 视频播放信息
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.FeedVideoBoard#ADAPTER"
    )
    public final FeedVideoBoard video_info;

    /**
     * 海报信息
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
    )
    public final Poster poster_info;

    /**
     * 底部标题
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.RichTitle#ADAPTER"
    )
    public final RichTitle bottom_title;

    /**
     * 购买按钮
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER"
    )
    public final ImageTagText purchase_button;

    /**
     * 完成购买按钮
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER"
    )
    public final ImageTagText completed_purchase_button;

    /**
     * 主题配置
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.ThemeUIConfig#ADAPTER"
    )
    public final ThemeUIConfig theme_info;

    /**
     * Tag 7, the highest known field here. Like every other field, it stays null when its tag is
     * absent from the input.
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.FeedBackBoard#ADAPTER"
    )
    public final FeedBackBoard feedback_board;

    /**
     * Convenience form for messages built in code: it starts with no unknown fields.
     */
    public ECommerceRecommendCardOneToOne(FeedVideoBoard video_info, Poster poster_info,
                                          RichTitle bottom_title, ImageTagText purchase_button,
                                          ImageTagText completed_purchase_button,
                                          ThemeUIConfig theme_info, FeedBackBoard feedback_board) {
        this(video_info, poster_info, bottom_title, purchase_button, completed_purchase_button, theme_info, feedback_board, ByteString.EMPTY);
    }

    /**
     * No argument is checked. A null field simply means the field is absent, and both encode and
     * encodedSize skip it.
     */
    public ECommerceRecommendCardOneToOne(FeedVideoBoard video_info, Poster poster_info,
                                          RichTitle bottom_title, ImageTagText purchase_button,
                                          ImageTagText completed_purchase_button,
                                          ThemeUIConfig theme_info, FeedBackBoard feedback_board, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.video_info = video_info;
        this.poster_info = poster_info;
        this.bottom_title = bottom_title;
        this.purchase_button = purchase_button;
        this.completed_purchase_button = completed_purchase_button;
        this.theme_info = theme_info;
        this.feedback_board = feedback_board;
    }

    @Override
    public Builder newBuilder() {
        // The Builder receives the same nested message references; they are not copied.
        Builder builder = new Builder();
        builder.video_info = video_info;
        builder.poster_info = poster_info;
        builder.bottom_title = bottom_title;
        builder.purchase_button = purchase_button;
        builder.completed_purchase_button = completed_purchase_button;
        builder.theme_info = theme_info;
        builder.feedback_board = feedback_board;
        // Carries the unknown bytes over, so a message rebuilt from this one still re-emits tags
        // this class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ECommerceRecommendCardOneToOne)) return false;
        ECommerceRecommendCardOneToOne o = (ECommerceRecommendCardOneToOne) other;
        // Unknown fields take part in equality. Two cards with identical known fields but
        // different unknown bytes compare unequal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(video_info, o.video_info)
                && Internal.equals(poster_info, o.poster_info)
                && Internal.equals(bottom_title, o.bottom_title)
                && Internal.equals(purchase_button, o.purchase_button)
                && Internal.equals(completed_purchase_button, o.completed_purchase_button)
                && Internal.equals(theme_info, o.theme_info)
                && Internal.equals(feedback_board, o.feedback_board);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class field, and 0 means it has not been computed yet, so
        // a message whose real hash is 0 is recomputed on every call. Each null field multiplies
        // the running value by 37 and adds 0. For example, with only video_info set (hash v) and
        // unknown-field hash h, the result is (h*37+v)*37^6.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (video_info != null ? video_info.hashCode() : 0);
            result = result * 37 + (poster_info != null ? poster_info.hashCode() : 0);
            result = result * 37 + (bottom_title != null ? bottom_title.hashCode() : 0);
            result = result * 37 + (purchase_button != null ? purchase_button.hashCode() : 0);
            result = result * 37 + (completed_purchase_button != null ? completed_purchase_button.hashCode() : 0);
            result = result * 37 + (theme_info != null ? theme_info.hashCode() : 0);
            result = result * 37 + (feedback_board != null ? feedback_board.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ".
        StringBuilder builder = new StringBuilder();
        if (video_info != null) builder.append(", video_info=").append(video_info);
        if (poster_info != null) builder.append(", poster_info=").append(poster_info);
        if (bottom_title != null) builder.append(", bottom_title=").append(bottom_title);
        if (purchase_button != null) builder.append(", purchase_button=").append(purchase_button);
        if (completed_purchase_button != null) builder.append(", completed_purchase_button=").append(completed_purchase_button);
        if (theme_info != null) builder.append(", theme_info=").append(theme_info);
        if (feedback_board != null) builder.append(", feedback_board=").append(feedback_board);
        // replace swaps the first two characters for the class name and brace. With only
        // poster_info set, ", poster_info=X" becomes
        // "ECommerceRecommendCardOneToOne{poster_info=X}". With no field set, the builder is
        // empty, replace just inserts the prefix, and the result ends in "{}".
        return builder.replace(0, 2, "ECommerceRecommendCardOneToOne{").append('}').toString();
    }

    /**
     * Mutable counterpart of the message. Its public fields can be set directly or through the
     * chained setters. Nothing is validated, so any subset of fields may be left null when build
     * is called.
     */
    public static final class Builder extends Message.Builder<ECommerceRecommendCardOneToOne, Builder> {
        public FeedVideoBoard video_info;

        public Poster poster_info;

        public RichTitle bottom_title;

        public ImageTagText purchase_button;

        public ImageTagText completed_purchase_button;

        public ThemeUIConfig theme_info;

        public FeedBackBoard feedback_board;

        public Builder() {
        }

        /**
         * 视频播放信息
         */
        public Builder video_info(FeedVideoBoard video_info) {
            // Each setter stores the reference and returns this for chaining. Passing null clears
            // the field, so it is left out when encoding.
            this.video_info = video_info;
            return this;
        }

        /**
         * 海报信息
         */
        public Builder poster_info(Poster poster_info) {
            this.poster_info = poster_info;
            return this;
        }

        /**
         * 底部标题
         */
        public Builder bottom_title(RichTitle bottom_title) {
            this.bottom_title = bottom_title;
            return this;
        }

        /**
         * 购买按钮
         */
        public Builder purchase_button(ImageTagText purchase_button) {
            this.purchase_button = purchase_button;
            return this;
        }

        /**
         * 完成购买按钮
         */
        public Builder completed_purchase_button(ImageTagText completed_purchase_button) {
            this.completed_purchase_button = completed_purchase_button;
            return this;
        }

        /**
         * 主题配置
         */
        public Builder theme_info(ThemeUIConfig theme_info) {
            this.theme_info = theme_info;
            return this;
        }

        public Builder feedback_board(FeedBackBoard feedback_board) {
            this.feedback_board = feedback_board;
            return this;
        }

        @Override
        public ECommerceRecommendCardOneToOne build() {
            // Unknown fields gathered by addUnknownFields or addUnknownField during decode or
            // newBuilder are frozen into the new message here.
            return new ECommerceRecommendCardOneToOne(video_info, poster_info, bottom_title, purchase_button, completed_purchase_button, theme_info, feedback_board, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_ECommerceRecommendCardOneToOne extends ProtoAdapter<ECommerceRecommendCardOneToOne> {
        public ProtoAdapter_ECommerceRecommendCardOneToOne() {
            // LENGTH_DELIMITED because a card nested inside another message is written as a
            // length-prefixed byte block.
            super(FieldEncoding.LENGTH_DELIMITED, ECommerceRecommendCardOneToOne.class);
        }

        @Override
        public int encodedSize(ECommerceRecommendCardOneToOne value) {
            // Each term is the full size of one present field: tag, length prefix and payload. The
            // unknown bytes already include their own tags, so their raw size is added unchanged.
            return (value.video_info != null ? FeedVideoBoard.ADAPTER.encodedSizeWithTag(1, value.video_info) : 0)
                    + (value.poster_info != null ? Poster.ADAPTER.encodedSizeWithTag(2, value.poster_info) : 0)
                    + (value.bottom_title != null ? RichTitle.ADAPTER.encodedSizeWithTag(3, value.bottom_title) : 0)
                    + (value.purchase_button != null ? ImageTagText.ADAPTER.encodedSizeWithTag(4, value.purchase_button) : 0)
                    + (value.completed_purchase_button != null ? ImageTagText.ADAPTER.encodedSizeWithTag(5, value.completed_purchase_button) : 0)
                    + (value.theme_info != null ? ThemeUIConfig.ADAPTER.encodedSizeWithTag(6, value.theme_info) : 0)
                    + (value.feedback_board != null ? FeedBackBoard.ADAPTER.encodedSizeWithTag(7, value.feedback_board) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ECommerceRecommendCardOneToOne value) throws IOException {
            // Fields are written in ascending tag order, and null fields produce no bytes at all.
            if (value.video_info != null) FeedVideoBoard.ADAPTER.encodeWithTag(writer, 1, value.video_info);
            if (value.poster_info != null) Poster.ADAPTER.encodeWithTag(writer, 2, value.poster_info);
            if (value.bottom_title != null) RichTitle.ADAPTER.encodeWithTag(writer, 3, value.bottom_title);
            if (value.purchase_button != null) ImageTagText.ADAPTER.encodeWithTag(writer, 4, value.purchase_button);
            if (value.completed_purchase_button != null) ImageTagText.ADAPTER.encodeWithTag(writer, 5, value.completed_purchase_button);
            if (value.theme_info != null) ThemeUIConfig.ADAPTER.encodeWithTag(writer, 6, value.theme_info);
            if (value.feedback_board != null) FeedBackBoard.ADAPTER.encodeWithTag(writer, 7, value.feedback_board);
            // Unknown bytes are appended verbatim after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ECommerceRecommendCardOneToOne decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage after the loop. The reader
            // uses it to close this message's bounds before returning to any enclosing message.
            long token = reader.beginMessage();
            // nextTag returns -1 once the bytes of this message are used up.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag appears more than once, the setter overwrites the earlier value, so
                    // the last occurrence wins. Nested messages are not merged.
                    case 1: builder.video_info(FeedVideoBoard.ADAPTER.decode(reader)); break;
                    case 2: builder.poster_info(Poster.ADAPTER.decode(reader)); break;
                    case 3: builder.bottom_title(RichTitle.ADAPTER.decode(reader)); break;
                    case 4: builder.purchase_button(ImageTagText.ADAPTER.decode(reader)); break;
                    case 5: builder.completed_purchase_button(ImageTagText.ADAPTER.decode(reader)); break;
                    case 6: builder.theme_info(ThemeUIConfig.ADAPTER.decode(reader)); break;
                    case 7: builder.feedback_board(FeedBackBoard.ADAPTER.decode(reader)); break;
                    default: {
                        // For a tag this class does not know, the reader reports its wire type,
                        // and the raw adapter for that type decodes the value. The value is then
                        // kept as an unknown field, so re-encoding reproduces it.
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
        public ECommerceRecommendCardOneToOne redact(ECommerceRecommendCardOneToOne value) {
            // Starts from a copy, so the input message is left unchanged.
            Builder builder = value.newBuilder();
            // Each present nested message is passed to its own adapter's redact, which decides
            // what to strip inside it. This class marks none of its own fields for removal.
            if (builder.video_info != null) builder.video_info = FeedVideoBoard.ADAPTER.redact(builder.video_info);
            if (builder.poster_info != null) builder.poster_info = Poster.ADAPTER.redact(builder.poster_info);
            if (builder.bottom_title != null) builder.bottom_title = RichTitle.ADAPTER.redact(builder.bottom_title);
            if (builder.purchase_button != null) builder.purchase_button = ImageTagText.ADAPTER.redact(builder.purchase_button);
            if (builder.completed_purchase_button != null) builder.completed_purchase_button = ImageTagText.ADAPTER.redact(builder.completed_purchase_button);
            if (builder.theme_info != null) builder.theme_info = ThemeUIConfig.ADAPTER.redact(builder.theme_info);
            if (builder.feedback_board != null) builder.feedback_board = FeedBackBoard.ADAPTER.redact(builder.feedback_board);
            // All unknown fields are dropped, so a redacted card carries only fields this class
            // can name.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
