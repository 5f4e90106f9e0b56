/*
 * Immutable protocol-buffer message, built on the Wire library, that carries one video entry's
 * display data in eight optional fields with tags 1 to 8. There is a nested video item, theater
 * info, three image URL strings, a favorite item, and ranking and award labels. The mutable
 * Builder gathers values, and build() freezes them into an instance. ADAPTER moves instances to
 * and from the wire format: decode fills a fresh Builder tag by tag, and encode writes each
 * non-null field followed by any unknown fields kept from decoding. equals, hashCode and toString
 * all work over the same eight fields plus those unknown fields.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.qqlive.protocol.pb.VideoItemData;

import java.io.IOException;

import okio.ByteString;

/**
 * Every field may be null, meaning absent. Nothing is checked on construction, so callers must
 * null-check before reading any field.
 */
public final class SubmarineVideoInfo extends Message<SubmarineVideoInfo, SubmarineVideoInfo.Builder> {
    /**
     * Every instance passes this adapter to the superclass constructor, so serialization through
     * the message itself always goes through the nested adapter class below.
     */
    public static final ProtoAdapter<SubmarineVideoInfo> ADAPTER = new ProtoAdapter_SubmarineVideoInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_CORNER_IMAGE_URL = "";

    public static final String DEFAULT_LEFT_TOP_CORNER_IMAGE_URL = "";

    public static final String DEFAULT_TITLE_IMAGE_URL = "";

    /**
     * Tag 1 on the wire. Encoding and size calculation skip this field entirely when it is null.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.VideoItemData#ADAPTER"
    )
    public final VideoItemData video_data;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineTheaterInfo#ADAPTER"
    )
    public final SubmarineTheaterInfo theater_info;

    /**
     * Tags 3 to 5 are plain strings. Only null is omitted on encode; an empty string is still
     * written as a zero-length field.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String corner_image_url;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title_image_url;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String left_top_corner_image_url;

    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteItem#ADAPTER"
    )
    public final SubmarineFavoriteItem favorite_item;

    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineRankingLabel#ADAPTER"
    )
    public final SubmarineRankingLabel title_rank_label;

    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.submarine.SubmarineAwardLabel#ADAPTER"
    )
    public final SubmarineAwardLabel title_award_label;

    public SubmarineVideoInfo(VideoItemData video_data, SubmarineTheaterInfo theater_info,
                              String corner_image_url, String title_image_url,
                              String left_top_corner_image_url, SubmarineFavoriteItem favorite_item,
                              SubmarineRankingLabel title_rank_label,
                              SubmarineAwardLabel title_award_label) {
        // Convenience form for building in code, with no unknown fields to carry.
        this(video_data, theater_info, corner_image_url, title_image_url, left_top_corner_image_url, favorite_item, title_rank_label, title_award_label, ByteString.EMPTY);
    }

    public SubmarineVideoInfo(VideoItemData video_data, SubmarineTheaterInfo theater_info,
                              String corner_image_url, String title_image_url,
                              String left_top_corner_image_url, SubmarineFavoriteItem favorite_item,
                              SubmarineRankingLabel title_rank_label,
                              SubmarineAwardLabel title_award_label, ByteString unknownFields) {
        // unknownFields holds raw bytes for tags other than 1 to 8 seen while decoding, so they
        // survive a decode–encode round trip.
        super(ADAPTER, unknownFields);
        this.video_data = video_data;
        this.theater_info = theater_info;
        this.corner_image_url = corner_image_url;
        this.title_image_url = title_image_url;
        this.left_top_corner_image_url = left_top_corner_image_url;
        this.favorite_item = favorite_item;
        this.title_rank_label = title_rank_label;
        this.title_award_label = title_award_label;
    }

    /**
     * Copies field references into a new Builder, so nested messages are shared, not duplicated,
     * between the two. The unknown fields are carried over so a rebuilt message still re-emits
     * them.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.video_data = video_data;
        builder.theater_info = theater_info;
        builder.corner_image_url = corner_image_url;
        builder.title_image_url = title_image_url;
        builder.left_top_corner_image_url = left_top_corner_image_url;
        builder.favorite_item = favorite_item;
        builder.title_rank_label = title_rank_label;
        builder.title_award_label = title_award_label;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // The identity check short-circuits the field-by-field comparison.
        if (other == this) return true;
        if (!(other instanceof SubmarineVideoInfo)) return false;
        SubmarineVideoInfo o = (SubmarineVideoInfo) other;
        // Unknown fields count toward equality, so two messages with identical known fields but
        // different extra tags are not equal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(video_data, o.video_data)
                && Internal.equals(theater_info, o.theater_info)
                && Internal.equals(corner_image_url, o.corner_image_url)
                && Internal.equals(title_image_url, o.title_image_url)
                && Internal.equals(left_top_corner_image_url, o.left_top_corner_image_url)
                && Internal.equals(favorite_item, o.favorite_item)
                && Internal.equals(title_rank_label, o.title_rank_label)
                && Internal.equals(title_award_label, o.title_award_label);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, and 0 means "not yet computed". A
        // message whose real hash is 0 is therefore recomputed on each call, but the answer stays
        // correct.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field's hash,
            // with 0 for null. Field order therefore changes the result, and reordering these
            // lines would alter every cached hash.
            result = result * 37 + (video_data != null ? video_data.hashCode() : 0);
            result = result * 37 + (theater_info != null ? theater_info.hashCode() : 0);
            result = result * 37 + (corner_image_url != null ? corner_image_url.hashCode() : 0);
            result = result * 37 + (title_image_url != null ? title_image_url.hashCode() : 0);
            result = result * 37 + (left_top_corner_image_url != null ? left_top_corner_image_url.hashCode() : 0);
            result = result * 37 + (favorite_item != null ? favorite_item.hashCode() : 0);
            result = result * 37 + (title_rank_label != null ? title_rank_label.hashCode() : 0);
            result = result * 37 + (title_award_label != null ? title_award_label.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each non-null field is appended with a leading ", ", and fields that are null are left
        // out entirely.
        StringBuilder builder = new StringBuilder();
        if (video_data != null) builder.append(", video_data=").append(video_data);
        if (theater_info != null) builder.append(", theater_info=").append(theater_info);
        if (corner_image_url != null) builder.append(", corner_image_url=").append(corner_image_url);
        if (title_image_url != null) builder.append(", title_image_url=").append(title_image_url);
        if (left_top_corner_image_url != null) builder.append(", left_top_corner_image_url=").append(left_top_corner_image_url);
        if (favorite_item != null) builder.append(", favorite_item=").append(favorite_item);
        if (title_rank_label != null) builder.append(", title_rank_label=").append(title_rank_label);
        if (title_award_label != null) builder.append(", title_award_label=").append(title_award_label);
        // Replacing the first two characters swaps the leading ", " for the type name. With only
        // title_image_url = "x" set, ", title_image_url=x" becomes
        // "SubmarineVideoInfo{title_image_url=x}". With every field null the buffer is empty, and
        // the result is "SubmarineVideoInfo{}".
        return builder.replace(0, 2, "SubmarineVideoInfo{").append('}').toString();
    }

    public static final class ProtoAdapter_SubmarineVideoInfo extends ProtoAdapter<SubmarineVideoInfo> {
        public ProtoAdapter_SubmarineVideoInfo() {
            // LENGTH_DELIMITED is the wire type used when this message is nested inside another
            // one as a field.
            super(FieldEncoding.LENGTH_DELIMITED, SubmarineVideoInfo.class);
        }

        @Override
        public int encodedSize(SubmarineVideoInfo value) {
            // Must agree byte for byte with encode: each non-null field contributes its tag,
            // length prefix and payload, and unknown fields add their raw size. A length prefix
            // computed from this sum that does not match the bytes written would corrupt the
            // stream.
            return (value.video_data != null ? VideoItemData.ADAPTER.encodedSizeWithTag(1, value.video_data) : 0)
                    + (value.theater_info != null ? SubmarineTheaterInfo.ADAPTER.encodedSizeWithTag(2, value.theater_info) : 0)
                    + (value.corner_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.corner_image_url) : 0)
                    + (value.title_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.title_image_url) : 0)
                    + (value.left_top_corner_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.left_top_corner_image_url) : 0)
                    + (value.favorite_item != null ? SubmarineFavoriteItem.ADAPTER.encodedSizeWithTag(6, value.favorite_item) : 0)
                    + (value.title_rank_label != null ? SubmarineRankingLabel.ADAPTER.encodedSizeWithTag(7, value.title_rank_label) : 0)
                    + (value.title_award_label != null ? SubmarineAwardLabel.ADAPTER.encodedSizeWithTag(8, value.title_award_label) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SubmarineVideoInfo value) throws IOException {
            // Fields are written in ascending tag order, and null fields produce no bytes.
            if (value.video_data != null) VideoItemData.ADAPTER.encodeWithTag(writer, 1, value.video_data);
            if (value.theater_info != null) SubmarineTheaterInfo.ADAPTER.encodeWithTag(writer, 2, value.theater_info);
            if (value.corner_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.corner_image_url);
            if (value.title_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title_image_url);
            if (value.left_top_corner_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.left_top_corner_image_url);
            if (value.favorite_item != null) SubmarineFavoriteItem.ADAPTER.encodeWithTag(writer, 6, value.favorite_item);
            if (value.title_rank_label != null) SubmarineRankingLabel.ADAPTER.encodeWithTag(writer, 7, value.title_rank_label);
            if (value.title_award_label != null) SubmarineAwardLabel.ADAPTER.encodeWithTag(writer, 8, value.title_award_label);
            // Unknown fields are appended unchanged after the known ones, preserving data this
            // type cannot interpret.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SubmarineVideoInfo decode(ProtoReader reader) throws IOException {
            // Fields are gathered in a Builder because they can arrive in any order, and the
            // immutable message is built only once the end is reached.
            Builder builder = new Builder();
            // The token marks this message's boundary. endMessage must receive it after the loop
            // so the reader returns to the enclosing message's limits.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. If a tag repeats, the setter
            // overwrites the earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.video_data(VideoItemData.ADAPTER.decode(reader)); break;
                    case 2: builder.theater_info(SubmarineTheaterInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.corner_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.title_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.left_top_corner_image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.favorite_item(SubmarineFavoriteItem.ADAPTER.decode(reader)); break;
                    case 7: builder.title_rank_label(SubmarineRankingLabel.ADAPTER.decode(reader)); break;
                    case 8: builder.title_award_label(SubmarineAwardLabel.ADAPTER.decode(reader)); break;
                    default:
                        // For an unrecognized tag, the wire encoding is peeked so the matching raw
                        // adapter can consume exactly that field's bytes. The value is then kept
                        // as an unknown field instead of being dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SubmarineVideoInfo redact(SubmarineVideoInfo value) {
            // Redaction works on a copy from newBuilder, so the input message is left unchanged.
            Builder builder = value.newBuilder();
            // Each nested message is redacted through its own adapter, while the three string
            // fields are kept as they are. Null nested fields are skipped, because the adapters
            // are called only on non-null values.
            if (builder.video_data != null) builder.video_data = VideoItemData.ADAPTER.redact(builder.video_data);
            if (builder.theater_info != null) builder.theater_info = SubmarineTheaterInfo.ADAPTER.redact(builder.theater_info);
            if (builder.favorite_item != null) builder.favorite_item = SubmarineFavoriteItem.ADAPTER.redact(builder.favorite_item);
            if (builder.title_rank_label != null) builder.title_rank_label = SubmarineRankingLabel.ADAPTER.redact(builder.title_rank_label);
            if (builder.title_award_label != null) builder.title_award_label = SubmarineAwardLabel.ADAPTER.redact(builder.title_award_label);
            // Unknown fields are dropped because their contents cannot be inspected for redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable, unsynchronized accumulator whose fields are public, so values can be assigned
     * directly as well as through the chaining setters.
     */
    public static final class Builder extends Message.Builder<SubmarineVideoInfo, Builder> {
        public VideoItemData video_data;

        public SubmarineTheaterInfo theater_info;

        public String corner_image_url;

        public String title_image_url;

        public String left_top_corner_image_url;

        public SubmarineFavoriteItem favorite_item;

        public SubmarineRankingLabel title_rank_label;

        public SubmarineAwardLabel title_award_label;

        public Builder() {
        }

        /**
         * Each setter stores the reference and returns this for chaining. Passing null clears the
         * field, so it will not be encoded.
         */
        public Builder video_data(VideoItemData video_data) {
            this.video_data = video_data;
            return this;
        }

        public Builder theater_info(SubmarineTheaterInfo theater_info) {
            this.theater_info = theater_info;
            return this;
        }

        public Builder corner_image_url(String corner_image_url) {
            this.corner_image_url = corner_image_url;
            return this;
        }

        public Builder title_image_url(String title_image_url) {
            this.title_image_url = title_image_url;
            return this;
        }

        public Builder left_top_corner_image_url(String left_top_corner_image_url) {
            this.left_top_corner_image_url = left_top_corner_image_url;
            return this;
        }

        public Builder favorite_item(SubmarineFavoriteItem favorite_item) {
            this.favorite_item = favorite_item;
            return this;
        }

        public Builder title_rank_label(SubmarineRankingLabel title_rank_label) {
            this.title_rank_label = title_rank_label;
            return this;
        }

        public Builder title_award_label(SubmarineAwardLabel title_award_label) {
            this.title_award_label = title_award_label;
            return this;
        }

        @Override
        public SubmarineVideoInfo build() {
            // buildUnknownFields gathers whatever addUnknownField or addUnknownFields collected
            // into a single ByteString, which the new message keeps for re-encoding.
            return new SubmarineVideoInfo(video_data, theater_info, corner_image_url, title_image_url, left_top_corner_image_url, favorite_item, title_rank_label, title_award_label, super.buildUnknownFields());
        }
    }
}
