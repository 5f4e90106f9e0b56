/*
 * An immutable protobuf message, built on the Wire runtime, carrying the display data for one ad
 * poster: image URLs, titles, label collections, flags, picture and page type enums, a nested
 * player window and layout numbers. Callers fill a mutable Builder and call build(); the
 * constructor turns the builder's lists and map into the message's immutable forms and keeps any
 * unrecognised bytes as unknown fields. ProtoAdapter_AdPoster measures, writes and reads the wire
 * form in ascending tag order 1 to 17, and redacts by rebuilding through newBuilder(). equals,
 * hashCode and toString all walk the same seventeen fields plus the unknown fields.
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
import java.util.Map;

import okio.ByteString;

/**
 * All seventeen payload fields are final and public, so an instance never changes after
 * construction; a changed copy is made with newBuilder(), edits, then build().
 */
public final class AdPoster extends Message<AdPoster, AdPoster.Builder> {

    /**
     * build() does not fill in any of these DEFAULT_ constants, so a null field in a built message
     * means its tag was absent or never set, and code that needs the proto default has to apply it
     * itself.
     */
    public static final Float DEFAULT_CORNER_RADIUS = 0.0f;

    public static final String DEFAULT_AD_DEFAULT_EXTINFO = "";
    public static final AdPosterPageType DEFAULT_AD_POSTER_PAGE_TYPE = AdPosterPageType.AD_POSTER_PAGE_CHANNEL;
    /**
     * Shared codec for this type, also passed to the superclass constructor so the Message base
     * can serialise an instance through it.
     */
    public static final ProtoAdapter<AdPoster> ADAPTER = new ProtoAdapter_AdPoster();
    public static final String DEFAULT_IMAGE_URL = "";
    public static final Integer DEFAULT_NUMBER_OF_TITLE_LINES = 0;
    public static final PosterPicType DEFAULT_PICTYPE = PosterPicType.PIC_TYPE_UNKNOWN;
    public static final String DEFAULT_SHORT_TITLE = "";
    public static final String DEFAULT_SUB_TITLE = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_TOP_LINE_COLOR = "";
    public static final String DEFAULT_LEFT_IMAGE_FLAG = "";
    public static final Boolean DEFAULT_HIDE_AD_TITLE = false;
    public static final Boolean DEFAULT_HIDE_MARK_LABEL = false;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 11)
    public final String ad_default_extInfo;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdPosterPageType#ADAPTER", tag = 10)
    public final AdPosterPageType ad_poster_page_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 16)
    public final Float corner_radius;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 13)
    public final Boolean hide_ad_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 8)
    public final Boolean hide_mark_label;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String image_url;
    /**
     * Repeated strings: each element goes out as its own tag-12 record, and decode appends one
     * element per record it meets.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, tag = 12)
    public final List<String> image_url_list;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String left_image_flag;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 15)
    public final Integer number_of_title_lines;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PosterPicType#ADAPTER", tag = 9)
    public final PosterPicType picType;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.CustomPlayerWindow#ADAPTER", tag = 14)
    public final CustomPlayerWindow player_window;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 17)
    public final String short_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String sub_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String top_line_color;
    /**
     * Map keyed by 32-bit integers, written under tag 7 through the map adapter held in
     * ProtoAdapter_AdPoster rather than through the annotation at run time.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdLabel#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 7)
    public final Map<Integer, AdLabel> ad_label_map;
    /**
     * Repeated nested AdMarkLabel messages under tag 4, kept in the order they were added or
     * decoded.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdMarkLabel#ADAPTER", label = WireField.Label.REPEATED, tag = 4)
    public final List<AdMarkLabel> mark_label_list;

    /**
     * Convenience form for code that has no unknown fields to carry; it delegates with
     * ByteString.EMPTY, so such a message re-encodes only its known tags.
     */
    public AdPoster(String image_url, String title, String sub_title, List<AdMarkLabel> mark_label_list, String top_line_color, String left_image_flag, Map<Integer, AdLabel> ad_label_map, Boolean hide_mark_label, PosterPicType picType, AdPosterPageType ad_poster_page_type, String ad_default_extInfo, List<String> image_url_list, Boolean hide_ad_title, CustomPlayerWindow player_window, Integer number_of_title_lines, Float corner_radius, String short_title) {
        this(image_url, title, sub_title, mark_label_list, top_line_color, left_image_flag, ad_label_map, hide_mark_label, picType, ad_poster_page_type, ad_default_extInfo, image_url_list, hide_ad_title, player_window, number_of_title_lines, corner_radius, short_title, ByteString.EMPTY);
    }

    /**
     * Full constructor used by Builder.build(); the argument order follows the tag numbers, which
     * is also the order equals, hashCode and toString use.
     */
    public AdPoster(String image_url, String title, String sub_title, List<AdMarkLabel> mark_label_list, String top_line_color, String left_image_flag, Map<Integer, AdLabel> ad_label_map, Boolean hide_mark_label, PosterPicType picType, AdPosterPageType ad_poster_page_type, String ad_default_extInfo, List<String> image_url_list, Boolean hide_ad_title, CustomPlayerWindow player_window, Integer number_of_title_lines, Float corner_radius, String short_title, ByteString unknownFields) {
        // The base class keeps the adapter and the raw unknown-field bytes; unknownFields() reads
        // them back in equals, hashCode, newBuilder and the adapter.
        super(ADAPTER, unknownFields);
        this.image_url = image_url;
        this.title = title;
        this.sub_title = sub_title;
        // The three collections pass through Internal.immutableCopyOf while every scalar, string,
        // enum and the nested player_window is stored as given.
        this.mark_label_list = Internal.immutableCopyOf("mark_label_list", mark_label_list);
        this.top_line_color = top_line_color;
        this.left_image_flag = left_image_flag;
        this.ad_label_map = Internal.immutableCopyOf("ad_label_map", ad_label_map);
        this.hide_mark_label = hide_mark_label;
        this.picType = picType;
        this.ad_poster_page_type = ad_poster_page_type;
        this.ad_default_extInfo = ad_default_extInfo;
        this.image_url_list = Internal.immutableCopyOf("image_url_list", image_url_list);
        this.hide_ad_title = hide_ad_title;
        this.player_window = player_window;
        this.number_of_title_lines = number_of_title_lines;
        this.corner_radius = corner_radius;
        this.short_title = short_title;
    }

    /**
     * Value equality over all fields and the unknown-field bytes, so two posters decoded from
     * streams that differ only in an unrecognised tag are not equal.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdPoster)) {
            return false;
        }
        AdPoster o = (AdPoster) other;
        // Scalars go through Internal.equals, which tolerates null on either side, but the three
        // collections call equals on this instance's own collection directly; the builder starts
        // them as empty containers rather than null.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.image_url, o.image_url) && Internal.equals(this.title, o.title) && Internal.equals(this.sub_title, o.sub_title) && this.mark_label_list.equals(o.mark_label_list) && Internal.equals(this.top_line_color, o.top_line_color) && Internal.equals(this.left_image_flag, o.left_image_flag) && this.ad_label_map.equals(o.ad_label_map) && Internal.equals(this.hide_mark_label, o.hide_mark_label) && Internal.equals(this.picType, o.picType) && Internal.equals(this.ad_poster_page_type, o.ad_poster_page_type) && Internal.equals(this.ad_default_extInfo, o.ad_default_extInfo) && this.image_url_list.equals(o.image_url_list) && Internal.equals(this.hide_ad_title, o.hide_ad_title) && Internal.equals(this.player_window, o.player_window) && Internal.equals(this.number_of_title_lines, o.number_of_title_lines) && Internal.equals(this.corner_radius, o.corner_radius) && Internal.equals(this.short_title, o.short_title);
    }

    /**
     * Computes the hash once and caches it in the inherited hashCode field; this is sound only
     * because every field is final.
     */
    public int hashCode() {
        // Zero marks "not yet computed", so a message whose hash happens to come out as exactly 0
        // is rehashed on every call, which costs time but still returns the same value.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Standard 37-multiplier chain: starting from the unknown-field hash u, each field hash is
        // added and the sum multiplied by 37, so for two fields a and b the shape is (u*37 + a)*37
        // + b; null fields add 0 and int overflow simply wraps.
        int result2 = unknownFields().hashCode() * 37;
        String imageUrl = this.image_url;
        int i = 0;
        int result3 = (result2 + (imageUrl != null ? imageUrl.hashCode() : 0)) * 37;
        String titleValue = this.title;
        int result4 = (result3 + (titleValue != null ? titleValue.hashCode() : 0)) * 37;
        String subTitle = this.sub_title;
        // mark_label_list and ad_label_map are folded in without a null check, the same assumption
        // equals makes.
        int result5 = (((result4 + (subTitle != null ? subTitle.hashCode() : 0)) * 37) + this.mark_label_list.hashCode()) * 37;
        String topLineColor = this.top_line_color;
        int result6 = (result5 + (topLineColor != null ? topLineColor.hashCode() : 0)) * 37;
        String leftImageFlag = this.left_image_flag;
        int result7 = (((result6 + (leftImageFlag != null ? leftImageFlag.hashCode() : 0)) * 37) + this.ad_label_map.hashCode()) * 37;
        Boolean hideMarkLabel = this.hide_mark_label;
        int result8 = (result7 + (hideMarkLabel != null ? hideMarkLabel.hashCode() : 0)) * 37;
        PosterPicType posterPicType = this.picType;
        int result9 = (result8 + (posterPicType != null ? posterPicType.hashCode() : 0)) * 37;
        AdPosterPageType adPosterPageType = this.ad_poster_page_type;
        int result10 = (result9 + (adPosterPageType != null ? adPosterPageType.hashCode() : 0)) * 37;
        String adDefaultExtInfo = this.ad_default_extInfo;
        // The multiply by 37 for image_url_list is done on the next line instead of here; the
        // arithmetic is the same as the other steps.
        int result11 = ((result10 + (adDefaultExtInfo != null ? adDefaultExtInfo.hashCode() : 0)) * 37) + this.image_url_list.hashCode();
        Boolean hideAdTitle = this.hide_ad_title;
        int result12 = result11 * 37;
        int result13 = (result12 + (hideAdTitle != null ? hideAdTitle.hashCode() : 0)) * 37;
        CustomPlayerWindow customPlayerWindow = this.player_window;
        int result14 = (result13 + (customPlayerWindow != null ? customPlayerWindow.hashCode() : 0)) * 37;
        Integer numberOfTitleLines = this.number_of_title_lines;
        int result15 = (result14 + (numberOfTitleLines != null ? numberOfTitleLines.hashCode() : 0)) * 37;
        Float cornerRadius = this.corner_radius;
        int result16 = (result15 + (cornerRadius != null ? cornerRadius.hashCode() : 0)) * 37;
        String shortTitle = this.short_title;
        // short_title is the last term, so its hash is added without a trailing multiply; i stays
        // 0 when it is null.
        if (shortTitle != null) {
            i = shortTitle.hashCode();
        }
        int result17 = result16 + i;
        // Storing the result makes later calls return at the early exit above.
        this.hashCode = result17;
        return result17;
    }

    /**
     * Builds a readable summary that lists only the fields that are set, each prefixed with ", ".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null scalars are left out entirely rather than printed as "null".
        if (this.image_url != null) {
            builder.append(", image_url=");
            builder.append(this.image_url);
        }
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (this.sub_title != null) {
            builder.append(", sub_title=");
            builder.append(this.sub_title);
        }
        // Empty collections are skipped just as null scalars are, so an empty list and an absent
        // one print the same way.
        if (!this.mark_label_list.isEmpty()) {
            builder.append(", mark_label_list=");
            builder.append(this.mark_label_list);
        }
        if (this.top_line_color != null) {
            builder.append(", top_line_color=");
            builder.append(this.top_line_color);
        }
        if (this.left_image_flag != null) {
            builder.append(", left_image_flag=");
            builder.append(this.left_image_flag);
        }
        if (!this.ad_label_map.isEmpty()) {
            builder.append(", ad_label_map=");
            builder.append(this.ad_label_map);
        }
        if (this.hide_mark_label != null) {
            builder.append(", hide_mark_label=");
            builder.append(this.hide_mark_label);
        }
        if (this.picType != null) {
            builder.append(", picType=");
            builder.append(this.picType);
        }
        if (this.ad_poster_page_type != null) {
            builder.append(", ad_poster_page_type=");
            builder.append(this.ad_poster_page_type);
        }
        if (this.ad_default_extInfo != null) {
            builder.append(", ad_default_extInfo=");
            builder.append(this.ad_default_extInfo);
        }
        if (!this.image_url_list.isEmpty()) {
            builder.append(", image_url_list=");
            builder.append(this.image_url_list);
        }
        if (this.hide_ad_title != null) {
            builder.append(", hide_ad_title=");
            builder.append(this.hide_ad_title);
        }
        if (this.player_window != null) {
            builder.append(", player_window=");
            builder.append(this.player_window);
        }
        if (this.number_of_title_lines != null) {
            builder.append(", number_of_title_lines=");
            builder.append(this.number_of_title_lines);
        }
        if (this.corner_radius != null) {
            builder.append(", corner_radius=");
            builder.append(this.corner_radius);
        }
        if (this.short_title != null) {
            builder.append(", short_title=");
            builder.append(this.short_title);
        }
        // The leading ", " of the first piece is overwritten with "AdPoster{": with only title set
        // to "x" the builder holds ", title=x" and the result is "AdPoster{title=x}"; with nothing
        // set the builder is empty, StringBuilder.replace clamps the end index to the length, and
        // the result is "AdPoster{}".
        StringBuilder replace = builder.replace(0, 2, "AdPoster{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Starts a builder holding this message's values, so callers can change a few fields and build
     * a new message; the message itself is left as it was.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.image_url = this.image_url;
        builder.title = this.title;
        builder.sub_title = this.sub_title;
        // Collections pass through Internal.copyOf, while the other fields, including the nested
        // player_window reference, are assigned directly.
        builder.mark_label_list = Internal.copyOf("mark_label_list", this.mark_label_list);
        builder.top_line_color = this.top_line_color;
        builder.left_image_flag = this.left_image_flag;
        builder.ad_label_map = Internal.copyOf("ad_label_map", this.ad_label_map);
        builder.hide_mark_label = this.hide_mark_label;
        builder.picType = this.picType;
        builder.ad_poster_page_type = this.ad_poster_page_type;
        builder.ad_default_extInfo = this.ad_default_extInfo;
        builder.image_url_list = Internal.copyOf("image_url_list", this.image_url_list);
        builder.hide_ad_title = this.hide_ad_title;
        builder.player_window = this.player_window;
        builder.number_of_title_lines = this.number_of_title_lines;
        builder.corner_radius = this.corner_radius;
        builder.short_title = this.short_title;
        // Carrying the unknown fields over means newBuilder().build() keeps tags this class does
        // not know, and redact relies on clearing them afterwards.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Codec between AdPoster and the protobuf wire format; encodedSize and encode must agree byte
     * for byte, and decode is their inverse.
     */
    public static final class ProtoAdapter_AdPoster extends ProtoAdapter<AdPoster> {
        /**
         * Built once per adapter instance with INT32 keys and AdLabel values, and shared by
         * encodedSize, encode and decode for tag 7.
         */
        private final ProtoAdapter<Map<Integer, AdLabel>> ad_label_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, AdLabel.ADAPTER);

        public ProtoAdapter_AdPoster() {
            // LENGTH_DELIMITED because a message nested in another is written as a length prefix
            // followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, AdPoster.class);
        }

        /**
         * Sums the tagged size of every non-null field plus the unknown bytes; when this message
         * is nested, the enclosing writer uses this figure as the length prefix before calling
         * encode, so any drift from encode corrupts the stream.
         */
        public int encodedSize(AdPoster value) {
            String imageUrl = value.image_url;
            int i2 = 0;
            // Worked size: image_url "ab" costs one key byte ((1 << 3) | 2 = 10 fits one varint
            // byte), one length byte and two data bytes, 4 bytes in all; a null string adds 0.
            int encodedSizeWithTag = (imageUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, imageUrl) : 0) + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0) + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sub_title) : 0) + AdMarkLabel.ADAPTER.asRepeated().encodedSizeWithTag(4, value.mark_label_list);
            String topLineColor = value.top_line_color;
            int encodedSizeWithTag2 = encodedSizeWithTag + (topLineColor != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, topLineColor) : 0);
            String leftImageFlag = value.left_image_flag;
            // The map adapter sizes each entry as its own tag-7 record; an empty map contributes
            // nothing.
            int encodedSizeWithTag3 = encodedSizeWithTag2 + (leftImageFlag != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, leftImageFlag) : 0) + this.ad_label_map.encodedSizeWithTag(7, value.ad_label_map);
            Boolean hideMarkLabel = value.hide_mark_label;
            int encodedSizeWithTag4 = encodedSizeWithTag3 + (hideMarkLabel != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, hideMarkLabel) : 0);
            PosterPicType posterPicType = value.picType;
            int encodedSizeWithTag5 = encodedSizeWithTag4 + (posterPicType != null ? PosterPicType.ADAPTER.encodedSizeWithTag(9, posterPicType) : 0);
            AdPosterPageType adPosterPageType = value.ad_poster_page_type;
            int encodedSizeWithTag6 = encodedSizeWithTag5 + (adPosterPageType != null ? AdPosterPageType.ADAPTER.encodedSizeWithTag(10, adPosterPageType) : 0);
            String adDefaultExtInfo = value.ad_default_extInfo;
            // The repeated adapter sizes each string as a separate tag-12 record; an empty list
            // adds 0.
            int encodedSizeWithTag7 = encodedSizeWithTag6 + (adDefaultExtInfo != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, adDefaultExtInfo) : 0) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(12, value.image_url_list);
            Boolean hideAdTitle = value.hide_ad_title;
            int encodedSizeWithTag8 = encodedSizeWithTag7 + (hideAdTitle != null ? ProtoAdapter.BOOL.encodedSizeWithTag(13, hideAdTitle) : 0);
            CustomPlayerWindow customPlayerWindow = value.player_window;
            int encodedSizeWithTag9 = encodedSizeWithTag8 + (customPlayerWindow != null ? CustomPlayerWindow.ADAPTER.encodedSizeWithTag(14, customPlayerWindow) : 0);
            Integer numberOfTitleLines = value.number_of_title_lines;
            int encodedSizeWithTag10 = encodedSizeWithTag9 + (numberOfTitleLines != null ? ProtoAdapter.INT32.encodedSizeWithTag(15, numberOfTitleLines) : 0);
            Float cornerRadius = value.corner_radius;
            // Tags 16 and up need a two-byte key: corner_radius has key (16 << 3) | 5 = 133, which
            // is over 127, so it costs 2 key bytes plus 4 float bytes, 6 in all.
            int encodedSizeWithTag11 = encodedSizeWithTag10 + (cornerRadius != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(16, cornerRadius) : 0);
            String shortTitle = value.short_title;
            if (shortTitle != null) {
                i2 = ProtoAdapter.STRING.encodedSizeWithTag(17, shortTitle);
            }
            // Unknown fields are counted by raw length because encode copies their bytes verbatim.
            return encodedSizeWithTag11 + i2 + value.unknownFields().size();
        }

        /**
         * Writes each present field in ascending tag order, skipping nulls, then appends the
         * unknown bytes; the order and the checks mirror encodedSize exactly.
         */
        public void encode(ProtoWriter writer, AdPoster value) throws IOException {
            String imageUrl = value.image_url;
            if (imageUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, imageUrl);
            }
            String titleValue = value.title;
            if (titleValue != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, titleValue);
            }
            String subTitle = value.sub_title;
            if (subTitle != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, subTitle);
            }
            // Repeated and map fields are written without a null check; an empty collection writes
            // no bytes.
            AdMarkLabel.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.mark_label_list);
            String topLineColor = value.top_line_color;
            if (topLineColor != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, topLineColor);
            }
            String leftImageFlag = value.left_image_flag;
            if (leftImageFlag != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, leftImageFlag);
            }
            // Each map entry is written as its own tag-7 record, which is how decode reads it back
            // one entry at a time.
            this.ad_label_map.encodeWithTag(writer, 7, value.ad_label_map);
            Boolean hideMarkLabel = value.hide_mark_label;
            if (hideMarkLabel != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 8, hideMarkLabel);
            }
            PosterPicType posterPicType = value.picType;
            if (posterPicType != null) {
                PosterPicType.ADAPTER.encodeWithTag(writer, 9, posterPicType);
            }
            AdPosterPageType adPosterPageType = value.ad_poster_page_type;
            if (adPosterPageType != null) {
                AdPosterPageType.ADAPTER.encodeWithTag(writer, 10, adPosterPageType);
            }
            String adDefaultExtInfo = value.ad_default_extInfo;
            if (adDefaultExtInfo != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 11, adDefaultExtInfo);
            }
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 12, value.image_url_list);
            Boolean hideAdTitle = value.hide_ad_title;
            if (hideAdTitle != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 13, hideAdTitle);
            }
            CustomPlayerWindow customPlayerWindow = value.player_window;
            if (customPlayerWindow != null) {
                CustomPlayerWindow.ADAPTER.encodeWithTag(writer, 14, customPlayerWindow);
            }
            Integer numberOfTitleLines = value.number_of_title_lines;
            if (numberOfTitleLines != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 15, numberOfTitleLines);
            }
            Float cornerRadius = value.corner_radius;
            if (cornerRadius != null) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 16, cornerRadius);
            }
            String shortTitle = value.short_title;
            if (shortTitle != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 17, shortTitle);
            }
            // Unknown fields are written last, so a decoded-then-encoded message keeps tags it did
            // not understand, though they may move after the known ones.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag after tag into a fresh Builder until the message ends, then builds; a scalar
         * tag that appears twice keeps its last value because each setter overwrites.
         */
        public AdPoster decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message's bytes end, so nested reads stop at the right
            // place; it must be handed back to endMessage.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // nextTag returns -1 once the current message's bytes are used up, which ends the
                // loop.
                if (nextTag != -1) {
                    switch (tag) {
                        case 1:
                            builder.image_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.title(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.sub_title(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            // Each tag-4 record adds one AdMarkLabel, appending to the builder's
                            // mutable list instead of replacing it.
                            builder.mark_label_list.add(AdMarkLabel.ADAPTER.decode(reader));
                            break;
                        case 5:
                            builder.top_line_color(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.left_image_flag(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            // Each tag-7 record decodes to a one-entry map that is merged in, so a
                            // key seen twice keeps the later value.
                            builder.ad_label_map.putAll(this.ad_label_map.decode(reader));
                            break;
                        case 8:
                            builder.hide_mark_label(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 9:
                            // An enum number this build does not know is not fatal: it is kept as
                            // a VARINT unknown field, picType keeps its prior value (null if
                            // none), and encode later writes the number back out.
                            try {
                                builder.picType(PosterPicType.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 10:
                            try {
                                builder.ad_poster_page_type(AdPosterPageType.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 11:
                            builder.ad_default_extInfo(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 12:
                            builder.image_url_list.add(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 13:
                            builder.hide_ad_title(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 14:
                            builder.player_window(CustomPlayerWindow.ADAPTER.decode(reader));
                            break;
                        case 15:
                            builder.number_of_title_lines(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 16:
                            builder.corner_radius(ProtoAdapter.FLOAT.decode(reader));
                            break;
                        case 17:
                            builder.short_title(ProtoAdapter.STRING.decode(reader));
                            break;
                        // Any tag outside 1 to 17 is read with its own wire encoding and kept as
                        // an unknown field instead of being dropped.
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // Closes the message span opened by beginMessage before the builder turns its
                    // collections into the message's immutable forms.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Returns a copy for logging in which nested messages are redacted recursively and unknown
         * fields are dropped; top-level strings and numbers are kept unchanged, since none of them
         * is marked for redaction here.
         */
        public AdPoster redact(AdPoster value) {
            Builder builder = value.newBuilder();
            // Redacts each element of the list and each map value in place in the builder's
            // collections.
            Internal.redactElements(builder.mark_label_list, AdMarkLabel.ADAPTER);
            Internal.redactElements(builder.ad_label_map, AdLabel.ADAPTER);
            CustomPlayerWindow customPlayerWindow = builder.player_window;
            if (customPlayerWindow != null) {
                builder.player_window = CustomPlayerWindow.ADAPTER.redact(customPlayerWindow);
            }
            // Unknown bytes are opaque and could hold anything, so they are cleared rather than
            // carried into the redacted copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable, single-use accumulator for an AdPoster; its fields are public so decode and redact
     * can reach the collections directly.
     */
    public static final class Builder extends Message.Builder<AdPoster, Builder> {
        public String ad_default_extInfo;
        public AdPosterPageType ad_poster_page_type;
        /**
         * Collections start as empty mutable containers, never null, so decode can add to them at
         * once and build() passes non-null collections to the constructor.
         */
        public Map<Integer, AdLabel> ad_label_map = Internal.newMutableMap();
        public Float corner_radius;
        public Boolean hide_ad_title;
        public Boolean hide_mark_label;
        public String image_url;
        public List<String> image_url_list = Internal.newMutableList();
        public String left_image_flag;
        public List<AdMarkLabel> mark_label_list = Internal.newMutableList();
        public Integer number_of_title_lines;
        public PosterPicType picType;
        public CustomPlayerWindow player_window;
        public String short_title;
        public String sub_title;
        public String title;
        public String top_line_color;

        public Builder ad_default_extInfo(String ad_default_extInfo) {
            this.ad_default_extInfo = ad_default_extInfo;
            return this;
        }

        /**
         * Stores the caller's map itself after the element check, so edits to that map before
         * build() still show up in the built message.
         */
        public Builder ad_label_map(Map<Integer, AdLabel> ad_label_map) {
            Internal.checkElementsNotNull(ad_label_map);
            this.ad_label_map = ad_label_map;
            return this;
        }

        public Builder ad_poster_page_type(AdPosterPageType ad_poster_page_type) {
            this.ad_poster_page_type = ad_poster_page_type;
            return this;
        }

        public Builder corner_radius(Float corner_radius) {
            this.corner_radius = corner_radius;
            return this;
        }

        public Builder hide_ad_title(Boolean hide_ad_title) {
            this.hide_ad_title = hide_ad_title;
            return this;
        }

        public Builder hide_mark_label(Boolean hide_mark_label) {
            this.hide_mark_label = hide_mark_label;
            return this;
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        /**
         * Like the map setter, this keeps the caller's list rather than a copy until build() runs.
         */
        public Builder image_url_list(List<String> image_url_list) {
            Internal.checkElementsNotNull(image_url_list);
            this.image_url_list = image_url_list;
            return this;
        }

        public Builder left_image_flag(String left_image_flag) {
            this.left_image_flag = left_image_flag;
            return this;
        }

        public Builder mark_label_list(List<AdMarkLabel> mark_label_list) {
            Internal.checkElementsNotNull(mark_label_list);
            this.mark_label_list = mark_label_list;
            return this;
        }

        public Builder number_of_title_lines(Integer number_of_title_lines) {
            this.number_of_title_lines = number_of_title_lines;
            return this;
        }

        public Builder picType(PosterPicType picType) {
            this.picType = picType;
            return this;
        }

        public Builder player_window(CustomPlayerWindow player_window) {
            this.player_window = player_window;
            return this;
        }

        public Builder short_title(String short_title) {
            this.short_title = short_title;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder top_line_color(String top_line_color) {
            this.top_line_color = top_line_color;
            return this;
        }

        /**
         * Hands every builder field and the collected unknown bytes to the full constructor, which
         * turns the collections into their immutable forms; the builder can still be changed
         * afterwards without affecting the built message's scalar fields.
         */
        public AdPoster build() {
            return new AdPoster(this.image_url, this.title, this.sub_title, this.mark_label_list, this.top_line_color, this.left_image_flag, this.ad_label_map, this.hide_mark_label, this.picType, this.ad_poster_page_type, this.ad_default_extInfo, this.image_url_list, this.hide_ad_title, this.player_window, this.number_of_title_lines, this.corner_radius, this.short_title, super.buildUnknownFields());
        }
    }
}
