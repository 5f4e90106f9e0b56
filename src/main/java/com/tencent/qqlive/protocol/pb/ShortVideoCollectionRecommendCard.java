/*
 * Immutable protobuf message that groups up to six optional nested messages for a recommend card:
 * a video board, user info, play configuration, cover poster, tag and theme settings. Instances
 * come either from Builder or from the nested adapter's decode, which reads tags 1 to 6 into a
 * builder and keeps any other tag as an unknown field. The adapter's encodedSize and encode walk
 * the same fields in tag order and must stay in step, because an outer writer uses the size as the
 * length prefix before writing the bytes. newBuilder copies a card back into a Builder so a
 * changed copy can be made, which redact relies on.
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

public final class ShortVideoCollectionRecommendCard extends Message<ShortVideoCollectionRecommendCard, ShortVideoCollectionRecommendCard.Builder> {
    /**
     * Single shared adapter; it is passed to the superclass in the constructor and used by outer
     * messages to size, write, read and redact this card.
     */
    public static final ProtoAdapter<ShortVideoCollectionRecommendCard> ADAPTER = new ProtoAdapter_ShortVideoCollectionRecommendCard();

    private static final long serialVersionUID = 0L;

    /**
     * Every field is optional and may be null. A null field is skipped by encode, encodedSize and
     * toString and counts as 0 in hashCode. Each tag number here is the wire identifier and must
     * match its case in the adapter's decode.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.VideoBoard#ADAPTER"
    )
    public final VideoBoard video_board;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER"
    )
    public final UserInfo user_info;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.VideoPlayConfig#ADAPTER"
    )
    public final VideoPlayConfig video_play_config;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
    )
    public final Poster cover;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER"
    )
    public final ImageTagText tag;

    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.ThemeUIConfig#ADAPTER"
    )
    public final ThemeUIConfig theme_info;

    /**
     * Convenience constructor for cards with no unknown fields; passing ByteString.EMPTY keeps
     * unknownFields non-null.
     */
    public ShortVideoCollectionRecommendCard(VideoBoard video_board, UserInfo user_info, VideoPlayConfig video_play_config, Poster cover, ImageTagText tag, ThemeUIConfig theme_info) {
        this(video_board, user_info, video_play_config, cover, tag, theme_info, ByteString.EMPTY);
    }

    /**
     * Stores the references as given, without copying, so nested messages are shared with the
     * caller or builder.
     */
    public ShortVideoCollectionRecommendCard(VideoBoard video_board, UserInfo user_info, VideoPlayConfig video_play_config, Poster cover, ImageTagText tag, ThemeUIConfig theme_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.video_board = video_board;
        this.user_info = user_info;
        this.video_play_config = video_play_config;
        this.cover = cover;
        this.tag = tag;
        this.theme_info = theme_info;
    }

    public ShortVideoCollectionRecommendCard.Builder newBuilder() {
        Builder builder = new Builder();
        builder.video_board = this.video_board;
        builder.user_info = this.user_info;
        builder.video_play_config = this.video_play_config;
        builder.cover = this.cover;
        builder.tag = this.tag;
        builder.theme_info = this.theme_info;
        // Carries unknown fields over, so a card rebuilt from this builder still re-encodes tags
        // it did not recognise.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ShortVideoCollectionRecommendCard)) {
            return false;
        } else {
            ShortVideoCollectionRecommendCard o = (ShortVideoCollectionRecommendCard) other;
            // Unknown fields are compared first, so two cards with equal known fields but
            // different unrecognised data are not equal. Internal.equals treats two nulls as
            // equal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.video_board, o.video_board) ? false : (!Internal.equals(this.user_info, o.user_info) ? false : (!Internal.equals(this.video_play_config, o.video_play_config) ? false : (!Internal.equals(this.cover, o.cover) ? false : (!Internal.equals(this.tag, o.tag) ? false : Internal.equals(this.theme_info, o.theme_info))))));
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // card whose hash works out to 0 is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, or 0 for null. With all
            // six fields null the result is unknownFields().hashCode() times 37 six times,
            // wrapping on int overflow.
            result = result * 37 + (this.video_board != null ? this.video_board.hashCode() : 0);
            result = result * 37 + (this.user_info != null ? this.user_info.hashCode() : 0);
            result = result * 37 + (this.video_play_config != null ? this.video_play_config.hashCode() : 0);
            result = result * 37 + (this.cover != null ? this.cover.hashCode() : 0);
            result = result * 37 + (this.tag != null ? this.tag.hashCode() : 0);
            result = result * 37 + (this.theme_info != null ? this.theme_info.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        // Each present field is appended with a leading ", " separator, which the final replace
        // swaps for the class name.
        StringBuilder builder = new StringBuilder();
        if (this.video_board != null) {
            builder.append(", video_board=").append(this.video_board);
        }

        if (this.user_info != null) {
            builder.append(", user_info=").append(this.user_info);
        }

        if (this.video_play_config != null) {
            builder.append(", video_play_config=").append(this.video_play_config);
        }

        if (this.cover != null) {
            builder.append(", cover=").append(this.cover);
        }

        if (this.tag != null) {
            builder.append(", tag=").append(this.tag);
        }

        if (this.theme_info != null) {
            builder.append(", theme_info=").append(this.theme_info);
        }

        // Replacing the first two characters turns ", tag=X" into
        // "ShortVideoCollectionRecommendCard{tag=X}". With no fields set, the empty buffer yields
        // "ShortVideoCollectionRecommendCard{}".
        return builder.replace(0, 2, "ShortVideoCollectionRecommendCard{").append('}').toString();
    }

    public static final class ProtoAdapter_ShortVideoCollectionRecommendCard extends ProtoAdapter<ShortVideoCollectionRecommendCard> {
        public ProtoAdapter_ShortVideoCollectionRecommendCard() {
            // LENGTH_DELIMITED because the card is written inside an outer message as a
            // length-prefixed field.
            super(FieldEncoding.LENGTH_DELIMITED, ShortVideoCollectionRecommendCard.class);
        }

        public int encodedSize(ShortVideoCollectionRecommendCard value) {
            // Sums each non-null field's tagged size plus the raw unknown bytes. It must equal
            // what encode writes, field for field, or the length prefix written by an outer
            // message will be wrong.
            return (value.video_board != null ? VideoBoard.ADAPTER.encodedSizeWithTag(1, value.video_board) : 0) + (value.user_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(2, value.user_info) : 0) + (value.video_play_config != null ? VideoPlayConfig.ADAPTER.encodedSizeWithTag(3, value.video_play_config) : 0) + (value.cover != null ? Poster.ADAPTER.encodedSizeWithTag(4, value.cover) : 0) + (value.tag != null ? ImageTagText.ADAPTER.encodedSizeWithTag(5, value.tag) : 0) + (value.theme_info != null ? ThemeUIConfig.ADAPTER.encodedSizeWithTag(6, value.theme_info) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ShortVideoCollectionRecommendCard value) throws IOException {
            if (value.video_board != null) {
                VideoBoard.ADAPTER.encodeWithTag(writer, 1, value.video_board);
            }

            if (value.user_info != null) {
                UserInfo.ADAPTER.encodeWithTag(writer, 2, value.user_info);
            }

            if (value.video_play_config != null) {
                VideoPlayConfig.ADAPTER.encodeWithTag(writer, 3, value.video_play_config);
            }

            if (value.cover != null) {
                Poster.ADAPTER.encodeWithTag(writer, 4, value.cover);
            }

            if (value.tag != null) {
                ImageTagText.ADAPTER.encodeWithTag(writer, 5, value.tag);
            }

            if (value.theme_info != null) {
                ThemeUIConfig.ADAPTER.encodeWithTag(writer, 6, value.theme_info);
            }

            // Unknown fields are written after all known ones as raw bytes, so their original
            // position among the tags is not kept.
            writer.writeBytes(value.unknownFields());
        }

        public ShortVideoCollectionRecommendCard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage needs in order to check that exactly
            // this message's bytes were consumed.
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the message ends; only then is the builder turned into a
                // card.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // If a tag appears more than once, the setter replaces the earlier value,
                        // so the last occurrence wins.
                        builder.video_board(VideoBoard.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.user_info(UserInfo.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.video_play_config(VideoPlayConfig.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.cover(Poster.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.tag(ImageTagText.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.theme_info(ThemeUIConfig.ADAPTER.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept, so they survive a decode and encode round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public ShortVideoCollectionRecommendCard redact(ShortVideoCollectionRecommendCard value) {
            // Works on a copy made by newBuilder, so the input card is left unchanged.
            Builder builder = value.newBuilder();
            if (builder.video_board != null) {
                // Each nested message is redacted by its own adapter; null fields stay null.
                builder.video_board = VideoBoard.ADAPTER.redact(builder.video_board);
            }

            if (builder.user_info != null) {
                builder.user_info = UserInfo.ADAPTER.redact(builder.user_info);
            }

            if (builder.video_play_config != null) {
                builder.video_play_config = VideoPlayConfig.ADAPTER.redact(builder.video_play_config);
            }

            if (builder.cover != null) {
                builder.cover = Poster.ADAPTER.redact(builder.cover);
            }

            if (builder.tag != null) {
                builder.tag = ImageTagText.ADAPTER.redact(builder.tag);
            }

            if (builder.theme_info != null) {
                builder.theme_info = ThemeUIConfig.ADAPTER.redact(builder.theme_info);
            }

            // Unknown fields are dropped entirely, so the redacted card carries only the six known
            // fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart with public fields and chaining setters. No field is required, so build
     * never fails for a missing field and may produce a card with all six fields null.
     */
    public static final class Builder extends Message.Builder<ShortVideoCollectionRecommendCard, ShortVideoCollectionRecommendCard.Builder> {
        public VideoBoard video_board;

        public UserInfo user_info;

        public VideoPlayConfig video_play_config;

        public Poster cover;

        public ImageTagText tag;

        public ThemeUIConfig theme_info;

        public Builder() {
        }

        public Builder video_board(VideoBoard video_board) {
            this.video_board = video_board;
            return this;
        }

        public Builder user_info(UserInfo user_info) {
            this.user_info = user_info;
            return this;
        }

        public Builder video_play_config(VideoPlayConfig video_play_config) {
            this.video_play_config = video_play_config;
            return this;
        }

        public Builder cover(Poster cover) {
            this.cover = cover;
            return this;
        }

        public Builder tag(ImageTagText tag) {
            this.tag = tag;
            return this;
        }

        public Builder theme_info(ThemeUIConfig theme_info) {
            this.theme_info = theme_info;
            return this;
        }

        public ShortVideoCollectionRecommendCard build() {
            // buildUnknownFields returns whatever addUnknownField or addUnknownFields collected,
            // so both decode and newBuilder feed it.
            return new ShortVideoCollectionRecommendCard(this.video_board, this.user_info, this.video_play_config, this.cover, this.tag, this.theme_info, super.buildUnknownFields());
        }
    }
}
