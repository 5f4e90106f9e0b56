/*
 * Holds one immutable protobuf message of seven tagged fields (a nested recommend card, a room
 * name, a repeated list of room users, two gradient colors and two URL strings) plus any
 * unrecognized bytes, and converts it to and from the Wire binary format. The nested Builder
 * collects values, and build() passes them with its buffered unknown fields to the full
 * constructor, which freezes the user list; newBuilder() goes the other way, copying a message
 * back into a mutable builder. The static ADAPTER sizes, writes, reads and redacts messages:
 * decode fills a fresh Builder tag by tag, and redact starts from newBuilder().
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

public final class VIPWTVideoCard extends Message<VIPWTVideoCard, VIPWTVideoCard.Builder> {
    /**
     * Shared codec for this type; each constructor hands it to Message so the base class can
     * serialize and print itself through it.
     */
    public static final ProtoAdapter<VIPWTVideoCard> ADAPTER = new ProtoAdapter_VIPWTVideoCard();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ROOM_NAME = "";

    public static final String DEFAULT_PLAYING_LOTTIE_URL = "";

    public static final String DEFAULT_BOTTOM_IMAGE_URL = "";

    /**
     * 视频卡片内容
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.LongVideoRecommendCard#ADAPTER"
    )
    public final LongVideoRecommendCard recommend_card;

    /**
     * 房间名
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String room_name;

    /**
     * 用户列表
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.VIPWTRoomUser#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<VIPWTRoomUser> room_user_list;

    /**
     * 背景色
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.GradientColor#ADAPTER"
    )
    public final GradientColor background_color;

    /**
     * 播放中动效lottie资源
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String playing_lottie_url;

    /**
     * 底部图片url
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String bottom_image_url;

    /**
     * 底部图片背景渐变色
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.GradientColor#ADAPTER"
    )
    public final GradientColor bottom_background_color;

    /**
     * Convenience form for callers with no unknown fields; it delegates with an empty ByteString.
     */
    public VIPWTVideoCard(LongVideoRecommendCard recommend_card, String room_name,
            List<VIPWTRoomUser> room_user_list, GradientColor background_color,
            String playing_lottie_url, String bottom_image_url,
            GradientColor bottom_background_color) {
        this(recommend_card, room_name, room_user_list, background_color, playing_lottie_url, bottom_image_url, bottom_background_color, ByteString.EMPTY);
    }

    /**
     * Full constructor used by build(); unknownFields holds raw bytes of tags this class does not
     * recognize, so they survive a decode and re-encode round trip.
     */
    public VIPWTVideoCard(LongVideoRecommendCard recommend_card, String room_name,
            List<VIPWTRoomUser> room_user_list, GradientColor background_color,
            String playing_lottie_url, String bottom_image_url,
            GradientColor bottom_background_color, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.recommend_card = recommend_card;
        this.room_name = room_name;
        // Takes an unmodifiable copy, so later edits to the caller's list or a builder's list
        // cannot change this message; the field is therefore never null, which equals, hashCode
        // and toString rely on.
        this.room_user_list = Internal.immutableCopyOf("room_user_list", room_user_list);
        this.background_color = background_color;
        this.playing_lottie_url = playing_lottie_url;
        this.bottom_image_url = bottom_image_url;
        this.bottom_background_color = bottom_background_color;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.recommend_card = recommend_card;
        builder.room_name = room_name;
        // Gives the builder its own mutable copy, so adding to or redacting its list leaves this
        // message untouched; the other fields are shared by reference.
        builder.room_user_list = Internal.copyOf("room_user_list", room_user_list);
        builder.background_color = background_color;
        builder.playing_lottie_url = playing_lottie_url;
        builder.bottom_image_url = bottom_image_url;
        builder.bottom_background_color = bottom_background_color;
        // Carries unknown bytes into the builder so a message rebuilt from it keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VIPWTVideoCard)) return false;
        VIPWTVideoCard o = (VIPWTVideoCard) other;
        // Unknown bytes take part in equality, so two messages with equal known fields but
        // different unrecognized data are unequal; the user list is compared directly because it
        // is never null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(recommend_card, o.recommend_card)
                && Internal.equals(room_name, o.room_name)
                && room_user_list.equals(o.room_user_list)
                && Internal.equals(background_color, o.background_color)
                && Internal.equals(playing_lottie_url, o.playing_lottie_url)
                && Internal.equals(bottom_image_url, o.bottom_image_url)
                && Internal.equals(bottom_background_color, o.bottom_background_color);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not computed yet; a
        // message whose hash really works out to 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0,
            // so fields in a different order give a different result.
            result = result * 37 + (recommend_card != null ? recommend_card.hashCode() : 0);
            result = result * 37 + (room_name != null ? room_name.hashCode() : 0);
            result = result * 37 + room_user_list.hashCode();
            result = result * 37 + (background_color != null ? background_color.hashCode() : 0);
            result = result * 37 + (playing_lottie_url != null ? playing_lottie_url.hashCode() : 0);
            result = result * 37 + (bottom_image_url != null ? bottom_image_url.hashCode() : 0);
            result = result * 37 + (bottom_background_color != null ? bottom_background_color.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every present field is appended with a leading ", ", and unset or empty fields are
        // skipped.
        StringBuilder builder = new StringBuilder();
        if (recommend_card != null) builder.append(", recommend_card=").append(recommend_card);
        if (room_name != null) builder.append(", room_name=").append(room_name);
        if (!room_user_list.isEmpty()) builder.append(", room_user_list=").append(room_user_list);
        if (background_color != null) builder.append(", background_color=").append(background_color);
        if (playing_lottie_url != null) builder.append(", playing_lottie_url=").append(playing_lottie_url);
        if (bottom_image_url != null) builder.append(", bottom_image_url=").append(bottom_image_url);
        if (bottom_background_color != null) builder.append(", bottom_background_color=").append(bottom_background_color);
        // Replaces the first two characters, the leading ", ", with the type name: ", room_name=A"
        // becomes "VIPWTVideoCard{room_name=A}", and a message with nothing set gives
        // "VIPWTVideoCard{}".
        return builder.replace(0, 2, "VIPWTVideoCard{").append('}').toString();
    }

    /**
     * Mutable, not thread-bound staging area; fields are public so decode and redact can read and
     * assign them directly.
     */
    public static final class Builder extends Message.Builder<VIPWTVideoCard, Builder> {
        public LongVideoRecommendCard recommend_card;

        public String room_name;

        public List<VIPWTRoomUser> room_user_list;

        public GradientColor background_color;

        public String playing_lottie_url;

        public String bottom_image_url;

        public GradientColor bottom_background_color;

        public Builder() {
            // Starts with an empty mutable list so decode can append users one tag at a time
            // without a null check.
            room_user_list = Internal.newMutableList();
        }

        public Builder recommend_card(LongVideoRecommendCard recommend_card) {
            this.recommend_card = recommend_card;
            return this;
        }

        public Builder room_name(String room_name) {
            this.room_name = room_name;
            return this;
        }

        public Builder room_user_list(List<VIPWTRoomUser> room_user_list) {
            // Rejects a list containing null elements before storing it.
            Internal.checkElementsNotNull(room_user_list);
            // Stores the caller's list itself, not a copy; the constructor's immutable copy at
            // build() time is what cuts the link.
            this.room_user_list = room_user_list;
            return this;
        }

        public Builder background_color(GradientColor background_color) {
            this.background_color = background_color;
            return this;
        }

        public Builder playing_lottie_url(String playing_lottie_url) {
            this.playing_lottie_url = playing_lottie_url;
            return this;
        }

        public Builder bottom_image_url(String bottom_image_url) {
            this.bottom_image_url = bottom_image_url;
            return this;
        }

        public Builder bottom_background_color(GradientColor bottom_background_color) {
            this.bottom_background_color = bottom_background_color;
            return this;
        }

        @Override
        public VIPWTVideoCard build() {
            // buildUnknownFields returns the bytes gathered by addUnknownFields or
            // addUnknownField, or an empty ByteString if none were added.
            return new VIPWTVideoCard(recommend_card, room_name, room_user_list, background_color, playing_lottie_url, bottom_image_url, bottom_background_color, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_VIPWTVideoCard extends ProtoAdapter<VIPWTVideoCard> {
        public ProtoAdapter_VIPWTVideoCard() {
            // Length-delimited because, when nested inside another message, this one is written as
            // a length-prefixed block.
            super(FieldEncoding.LENGTH_DELIMITED, VIPWTVideoCard.class);
        }

        @Override
        public int encodedSize(VIPWTVideoCard value) {
            // Must add up to exactly what encode writes: null fields add 0, the repeated adapter
            // sums one tagged record per user (0 for an empty list), and unknown bytes count at
            // their raw length.
            return (value.recommend_card != null ? LongVideoRecommendCard.ADAPTER.encodedSizeWithTag(1, value.recommend_card) : 0)
                    + (value.room_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.room_name) : 0)
                    + VIPWTRoomUser.ADAPTER.asRepeated().encodedSizeWithTag(3, value.room_user_list)
                    + (value.background_color != null ? GradientColor.ADAPTER.encodedSizeWithTag(4, value.background_color) : 0)
                    + (value.playing_lottie_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.playing_lottie_url) : 0)
                    + (value.bottom_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.bottom_image_url) : 0)
                    + (value.bottom_background_color != null ? GradientColor.ADAPTER.encodedSizeWithTag(7, value.bottom_background_color) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VIPWTVideoCard value) throws IOException {
            // Fields go out in tag order 1 to 7, and each null field is omitted entirely rather
            // than written as an empty value.
            if (value.recommend_card != null) {
                LongVideoRecommendCard.ADAPTER.encodeWithTag(writer, 1, value.recommend_card);
            }
            if (value.room_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.room_name);
            }
            // Writes one tag-3 record per user; an empty list writes nothing.
            VIPWTRoomUser.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.room_user_list);
            if (value.background_color != null) {
                GradientColor.ADAPTER.encodeWithTag(writer, 4, value.background_color);
            }
            if (value.playing_lottie_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.playing_lottie_url);
            }
            if (value.bottom_image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.bottom_image_url);
            }
            if (value.bottom_background_color != null) {
                GradientColor.ADAPTER.encodeWithTag(writer, 7, value.bottom_background_color);
            }
            // Unknown bytes are appended last, verbatim, as they were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VIPWTVideoCard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks where this message's bytes end; nextTag returns -1
            // at that point, and endMessage must receive the same token.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // For singular fields a tag seen twice simply replaces the earlier value, so
                    // the last occurrence wins.
                    case 1: builder.recommend_card(LongVideoRecommendCard.ADAPTER.decode(reader)); break;
                    case 2: builder.room_name(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-3 record adds one user, so a list of three users arrives as three
                    // separate records.
                    case 3: builder.room_user_list.add(VIPWTRoomUser.ADAPTER.decode(reader)); break;
                    case 4: builder.background_color(GradientColor.ADAPTER.decode(reader)); break;
                    case 5: builder.playing_lottie_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.bottom_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.bottom_background_color(GradientColor.ADAPTER.decode(reader)); break;
                    default: {
                        // Any tag outside 1 to 7 is read with the raw adapter for its wire type
                        // and kept, so a newer sender's fields are re-emitted by encode instead of
                        // lost.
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
        public VIPWTVideoCard redact(VIPWTVideoCard value) {
            // Starts from newBuilder so the original message is left untouched; the three string
            // fields are kept as they are.
            Builder builder = value.newBuilder();
            if (builder.recommend_card != null) builder.recommend_card = LongVideoRecommendCard.ADAPTER.redact(builder.recommend_card);
            // Redacts each user in place inside the builder's own copy of the list.
            Internal.redactElements(builder.room_user_list, VIPWTRoomUser.ADAPTER);
            if (builder.background_color != null) builder.background_color = GradientColor.ADAPTER.redact(builder.background_color);
            if (builder.bottom_background_color != null) builder.bottom_background_color = GradientColor.ADAPTER.redact(builder.bottom_background_color);
            // Unknown bytes are dropped because their content cannot be checked for sensitive
            // data.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
