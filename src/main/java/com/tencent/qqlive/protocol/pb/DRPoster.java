/*
 * Holds an immutable protobuf message with 26 optional fields, tags 1 to 26: strings, integers,
 * floats, a repeated DRMarkLabel list, a string-to-string map and four nested message types. It
 * converts the message to and from the wire format through Wire. Decoding reads each tag from the
 * stream into a Builder, and build() hands every value to the constructor, which freezes the list
 * and the map. Encoding writes each non-null field in tag order and then the unrecognized bytes
 * that were kept. newBuilder() reverses the freeze so a copy can be edited and rebuilt. Equality,
 * hashing and toString all cover every field plus those unrecognized bytes.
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

public final class DRPoster extends Message<DRPoster, DRPoster.Builder> {
    /**
     * The single adapter shared by every instance; the constructor passes it to the Message
     * superclass, which uses it to serialize this message.
     */
    public static final ProtoAdapter<DRPoster> ADAPTER = new ProtoAdapter_DRPoster();

    /**
     * Zero and empty defaults for the scalar and string fields; neither the constructor nor the
     * builder substitutes them, so a field that was never set or decoded stays null.
     */
    public static final Integer DEFAULT_PLAY_COUNT = 0;

    public static final Long DEFAULT_PLAY_COUNTL = 0L;

    public static final Integer DEFAULT_REPLACE_TYPE = 0;

    public static final Integer DEFAULT_IMAGE_UI_TYPE = 0;

    public static final Integer DEFAULT_AD_TYPE = 0;

    public static final Integer DEFAULT_AD_KEY = 0;

    public static final Integer DEFAULT_RATING = 0;

    public static final Float DEFAULT_PICTURE_RATIO = 0.0F;

    public static final Float DEFAULT_PROGRESS = 0.0F;

    /**
     * Fixed serialization id, so the Java-serialized form stays stable across edits to this class.
     */
    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_FIRST_LINE = "";

    public static final String DEFAULT_SECOND_LINE = "";

    public static final String DEFAULT_THIRD_LINE = "";

    public static final String DEFAULT_IMAGE_URL = "";

    public static final String DEFAULT_REPORT_PARAMS = "";

    public static final String DEFAULT_REPORT_KEY = "";

    public static final String DEFAULT_REPLACE_KEY = "";

    public static final String DEFAULT_AD_EXTEND = "";

    public static final String DEFAULT_FOURTH_LINE = "";

    public static final String DEFAULT_GIFURL = "";

    public static final String DEFAULT_TITLE_COLOR = "";

    /**
     * Each field's tag number is its identity on the wire, and the adapter name picks its
     * encoding; a Java field can be renamed freely, but changing a tag or adapter breaks exchange
     * with any peer that encodes the same message.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 1
    )
    public final String first_line;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 2
    )
    public final String second_line;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 3
    )
    public final String third_line;

    /**
     * Repeated field: each element travels as its own tag-4 entry, so order is kept and duplicates
     * are allowed.
     */
    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.DRMarkLabel#ADAPTER",
        label = WireField.Label.REPEATED,
        tag = 4
    )
    public final List<DRMarkLabel> mark_label_list;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 5
    )
    public final String image_url;

    /**
     * Decoded with UINT32 into a signed Integer, so a wire value above 2147483647 reads back as a
     * negative number.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        tag = 6
    )
    public final Integer play_count;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.DRAction#ADAPTER",
        tag = 7
    )
    public final DRAction action;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 8
    )
    public final String report_params;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.DRVotaData#ADAPTER",
        tag = 9
    )
    public final DRVotaData vote_data;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 10
    )
    public final String report_Key;

    /**
     * Map field: each key/value pair travels as a separate tag-11 entry, and both key and value
     * are strings.
     */
    @WireField(
        keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 11
    )
    public final Map<String, String> configstrs;

    /**
     * Carried as INT64 beside the 32-bit play_count at tag 6; nothing in this class keeps the two
     * in step, so either, both or neither may be present.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        tag = 12
    )
    public final Long play_countL;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 13
    )
    public final Integer replace_type;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 14
    )
    public final String replace_key;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.DRDebugInfo#ADAPTER",
        tag = 15
    )
    public final DRDebugInfo debug_info;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 16
    )
    public final Integer image_ui_type;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 17
    )
    public final Integer ad_type;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 18
    )
    public final Integer ad_key;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 19
    )
    public final String ad_extend;

    @WireField(
        adapter = "com.tencent.qqlive.protocol.pb.DRPosterExpansion#ADAPTER",
        tag = 20
    )
    public final DRPosterExpansion poster_expension;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 21
    )
    public final String fourth_line;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 22
    )
    public final String gifurl;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 23
    )
    public final String title_color;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 24
    )
    public final Integer rating;

    /**
     * Both float fields use the fixed 4-byte FLOAT encoding rather than a varint, so each one set
     * adds 5 bytes (1 tag byte plus 4).
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
        tag = 25
    )
    public final Float picture_ratio;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
        tag = 26
    )
    public final Float progress;

    /**
     * Builds a message that has no unrecognized fields.
     */
    public DRPoster(String first_line, String second_line, String third_line,
            List<DRMarkLabel> mark_label_list, String image_url, Integer play_count, DRAction action,
            String report_params, DRVotaData vote_data, String report_Key,
            Map<String, String> configstrs, Long play_countL, Integer replace_type,
            String replace_key, DRDebugInfo debug_info, Integer image_ui_type, Integer ad_type,
            Integer ad_key, String ad_extend, DRPosterExpansion poster_expension,
            String fourth_line, String gifurl, String title_color, Integer rating,
            Float picture_ratio, Float progress) {
        // ByteString.EMPTY stands for "no unrecognized bytes", so encoding appends nothing after
        // the known fields.
        this(first_line, second_line, third_line, mark_label_list, image_url, play_count, action, report_params, vote_data, report_Key, configstrs, play_countL, replace_type, replace_key, debug_info, image_ui_type, ad_type, ad_key, ad_extend, poster_expension, fourth_line, gifurl, title_color, rating, picture_ratio, progress, ByteString.EMPTY);
    }

    /**
     * Full constructor, used by Builder.build() and by decoding; the unknownFields argument
     * carries raw bytes of tags this class does not recognize, so they can be written back out.
     */
    public DRPoster(String first_line, String second_line, String third_line,
            List<DRMarkLabel> mark_label_list, String image_url, Integer play_count, DRAction action,
            String report_params, DRVotaData vote_data, String report_Key,
            Map<String, String> configstrs, Long play_countL, Integer replace_type,
            String replace_key, DRDebugInfo debug_info, Integer image_ui_type, Integer ad_type,
            Integer ad_key, String ad_extend, DRPosterExpansion poster_expension,
            String fourth_line, String gifurl, String title_color, Integer rating,
            Float picture_ratio, Float progress, ByteString unknownFields) {
        // The superclass keeps the adapter and the unrecognized bytes, which is what
        // unknownFields() later returns to equals, hashCode and encode.
        super(ADAPTER, unknownFields);
        this.first_line = first_line;
        this.second_line = second_line;
        this.third_line = third_line;
        // The list is frozen into an unmodifiable copy, so later edits to a builder's list do not
        // reach this message. equals, hashCode and toString call methods on it directly, so they
        // rely on it being non-null here.
        this.mark_label_list = Internal.immutableCopyOf("mark_label_list", mark_label_list);
        this.image_url = image_url;
        this.play_count = play_count;
        this.action = action;
        this.report_params = report_params;
        this.vote_data = vote_data;
        this.report_Key = report_Key;
        // The map is frozen the same way as the list above and is likewise used without null
        // checks afterwards.
        this.configstrs = Internal.immutableCopyOf("configstrs", configstrs);
        this.play_countL = play_countL;
        this.replace_type = replace_type;
        this.replace_key = replace_key;
        this.debug_info = debug_info;
        this.image_ui_type = image_ui_type;
        this.ad_type = ad_type;
        this.ad_key = ad_key;
        this.ad_extend = ad_extend;
        this.poster_expension = poster_expension;
        this.fourth_line = fourth_line;
        this.gifurl = gifurl;
        this.title_color = title_color;
        this.rating = rating;
        this.picture_ratio = picture_ratio;
        this.progress = progress;
    }

    /**
     * Returns a builder preloaded with this message's values, so one field can be changed and a
     * new message built while this one stays untouched.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.first_line = first_line;
        builder.second_line = second_line;
        builder.third_line = third_line;
        // The frozen collections are copied back into mutable ones, because the builder and
        // decode() add entries to them in place.
        builder.mark_label_list = Internal.copyOf("mark_label_list", mark_label_list);
        builder.image_url = image_url;
        builder.play_count = play_count;
        builder.action = action;
        builder.report_params = report_params;
        builder.vote_data = vote_data;
        builder.report_Key = report_Key;
        builder.configstrs = Internal.copyOf("configstrs", configstrs);
        builder.play_countL = play_countL;
        builder.replace_type = replace_type;
        builder.replace_key = replace_key;
        builder.debug_info = debug_info;
        builder.image_ui_type = image_ui_type;
        builder.ad_type = ad_type;
        builder.ad_key = ad_key;
        builder.ad_extend = ad_extend;
        builder.poster_expension = poster_expension;
        builder.fourth_line = fourth_line;
        builder.gifurl = gifurl;
        builder.title_color = title_color;
        builder.rating = rating;
        builder.picture_ratio = picture_ratio;
        builder.progress = progress;
        // Carries the unrecognized bytes over, so a rebuilt message re-encodes them as well.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only when every field and the unrecognized bytes match;
     * Internal.equals treats two nulls as equal, so an unset field equals an unset field but not
     * one set to its zero value.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) { return true; }
        if (!(other instanceof DRPoster)) { return false; }
        DRPoster o = (DRPoster) other;
        // The unrecognized bytes are compared first, so messages that differ only in fields this
        // class does not know still compare unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(first_line, o.first_line)
                && Internal.equals(second_line, o.second_line)
                && Internal.equals(third_line, o.third_line)
                && mark_label_list.equals(o.mark_label_list)
                && Internal.equals(image_url, o.image_url)
                && Internal.equals(play_count, o.play_count)
                && Internal.equals(action, o.action)
                && Internal.equals(report_params, o.report_params)
                && Internal.equals(vote_data, o.vote_data)
                && Internal.equals(report_Key, o.report_Key)
                && configstrs.equals(o.configstrs)
                && Internal.equals(play_countL, o.play_countL)
                && Internal.equals(replace_type, o.replace_type)
                && Internal.equals(replace_key, o.replace_key)
                && Internal.equals(debug_info, o.debug_info)
                && Internal.equals(image_ui_type, o.image_ui_type)
                && Internal.equals(ad_type, o.ad_type)
                && Internal.equals(ad_key, o.ad_key)
                && Internal.equals(ad_extend, o.ad_extend)
                && Internal.equals(poster_expension, o.poster_expension)
                && Internal.equals(fourth_line, o.fourth_line)
                && Internal.equals(gifurl, o.gifurl)
                && Internal.equals(title_color, o.title_color)
                && Internal.equals(rating, o.rating)
                && Internal.equals(picture_ratio, o.picture_ratio)
                && Internal.equals(progress, o.progress);
    }

    /**
     * Folds every field into one int with the usual multiply-by-37 scheme and caches the result in
     * the inherited hashCode field.
     */
    @Override
    public int hashCode() {
        // A cached value of 0 means "not computed yet"; a message whose real hash happens to be 0
        // is simply recomputed on each call, which still gives the same answer.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with 0
            // for null. For example, if the unrecognized bytes hashed to 1 and first_line were
            // null, result would be 1 * 37 + 0 = 37. int overflow just wraps around.
            result = result * 37 + (first_line != null ? first_line.hashCode() : 0);
            result = result * 37 + (second_line != null ? second_line.hashCode() : 0);
            result = result * 37 + (third_line != null ? third_line.hashCode() : 0);
            result = result * 37 + mark_label_list.hashCode();
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (play_count != null ? play_count.hashCode() : 0);
            result = result * 37 + (action != null ? action.hashCode() : 0);
            result = result * 37 + (report_params != null ? report_params.hashCode() : 0);
            result = result * 37 + (vote_data != null ? vote_data.hashCode() : 0);
            result = result * 37 + (report_Key != null ? report_Key.hashCode() : 0);
            result = result * 37 + configstrs.hashCode();
            result = result * 37 + (play_countL != null ? play_countL.hashCode() : 0);
            result = result * 37 + (replace_type != null ? replace_type.hashCode() : 0);
            result = result * 37 + (replace_key != null ? replace_key.hashCode() : 0);
            result = result * 37 + (debug_info != null ? debug_info.hashCode() : 0);
            result = result * 37 + (image_ui_type != null ? image_ui_type.hashCode() : 0);
            result = result * 37 + (ad_type != null ? ad_type.hashCode() : 0);
            result = result * 37 + (ad_key != null ? ad_key.hashCode() : 0);
            result = result * 37 + (ad_extend != null ? ad_extend.hashCode() : 0);
            result = result * 37 + (poster_expension != null ? poster_expension.hashCode() : 0);
            result = result * 37 + (fourth_line != null ? fourth_line.hashCode() : 0);
            result = result * 37 + (gifurl != null ? gifurl.hashCode() : 0);
            result = result * 37 + (title_color != null ? title_color.hashCode() : 0);
            result = result * 37 + (rating != null ? rating.hashCode() : 0);
            result = result * 37 + (picture_ratio != null ? picture_ratio.hashCode() : 0);
            result = result * 37 + (progress != null ? progress.hashCode() : 0);
            // Storing the result here is what makes later calls skip the whole computation; it is
            // safe because every field is final.
            hashCode = result;
        }
        return result;
    }

    /**
     * Lists only the fields that are set, each as ", name=value", then turns the leading separator
     * into the type name.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // A null field is skipped entirely, so an unset field and one set to "" look different:
        // the second shows as "first_line=".
        if (first_line != null) { builder.append(", first_line="); builder.append(first_line); }
        if (second_line != null) { builder.append(", second_line="); builder.append(second_line); }
        if (third_line != null) { builder.append(", third_line="); builder.append(third_line); }
        // Collections are left out when they are empty rather than when null, because the
        // constructor never leaves them null.
        if (!mark_label_list.isEmpty()) { builder.append(", mark_label_list="); builder.append(mark_label_list); }
        if (image_url != null) { builder.append(", image_url="); builder.append(image_url); }
        if (play_count != null) { builder.append(", play_count="); builder.append(play_count); }
        if (action != null) { builder.append(", action="); builder.append(action); }
        if (report_params != null) { builder.append(", report_params="); builder.append(report_params); }
        if (vote_data != null) { builder.append(", vote_data="); builder.append(vote_data); }
        if (report_Key != null) { builder.append(", report_Key="); builder.append(report_Key); }
        if (!configstrs.isEmpty()) { builder.append(", configstrs="); builder.append(configstrs); }
        if (play_countL != null) { builder.append(", play_countL="); builder.append(play_countL); }
        if (replace_type != null) { builder.append(", replace_type="); builder.append(replace_type); }
        if (replace_key != null) { builder.append(", replace_key="); builder.append(replace_key); }
        if (debug_info != null) { builder.append(", debug_info="); builder.append(debug_info); }
        if (image_ui_type != null) { builder.append(", image_ui_type="); builder.append(image_ui_type); }
        if (ad_type != null) { builder.append(", ad_type="); builder.append(ad_type); }
        if (ad_key != null) { builder.append(", ad_key="); builder.append(ad_key); }
        if (ad_extend != null) { builder.append(", ad_extend="); builder.append(ad_extend); }
        if (poster_expension != null) { builder.append(", poster_expension="); builder.append(poster_expension); }
        if (fourth_line != null) { builder.append(", fourth_line="); builder.append(fourth_line); }
        if (gifurl != null) { builder.append(", gifurl="); builder.append(gifurl); }
        if (title_color != null) { builder.append(", title_color="); builder.append(title_color); }
        if (rating != null) { builder.append(", rating="); builder.append(rating); }
        if (picture_ratio != null) { builder.append(", picture_ratio="); builder.append(picture_ratio); }
        if (progress != null) { builder.append(", progress="); builder.append(progress); }
        // Swaps the first two characters, the leading ", ", for "DRPoster{". For example, with
        // only rating=5 set, ", rating=5" becomes "DRPoster{rating=5}". With nothing set the
        // buffer is empty, the end index is clamped to 0, and the result is "DRPoster{}".
        return builder.replace(0, 2, "DRPoster{").append('}').toString();
    }

    /**
     * Wire adapter for this message: size calculation, encoding, decoding and redaction, all
     * driven by the same tag-to-field mapping as the field annotations.
     */
    public static final class ProtoAdapter_DRPoster extends ProtoAdapter<DRPoster> {
        /**
         * One map adapter is built once per adapter instance and reused for field 11 by
         * encodedSize, encode and decode.
         */
        private final ProtoAdapter<Map<String, String>> configstrs = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_DRPoster() {
            // LENGTH_DELIMITED means that when this message is nested inside another, it is
            // written as a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, DRPoster.class);
        }

        /**
         * Must give exactly the number of bytes encode() writes, since the writer relies on this
         * size for length prefixes when the message is nested.
         */
        @Override
        public int encodedSize(DRPoster value) {
            // Each null field adds 0, matching encode(), which skips it. The repeated and map
            // adapters add one tagged entry per element, so an empty list or map adds nothing. The
            // raw unrecognized bytes are counted last, at their stored length.
            return (value.first_line != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.first_line) : 0)
                    + (value.second_line != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.second_line) : 0)
                    + (value.third_line != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.third_line) : 0)
                    + DRMarkLabel.ADAPTER.asRepeated().encodedSizeWithTag(4, value.mark_label_list)
                    + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.image_url) : 0)
                    + (value.play_count != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.play_count) : 0)
                    + (value.action != null ? DRAction.ADAPTER.encodedSizeWithTag(7, value.action) : 0)
                    + (value.report_params != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.report_params) : 0)
                    + (value.vote_data != null ? DRVotaData.ADAPTER.encodedSizeWithTag(9, value.vote_data) : 0)
                    + (value.report_Key != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.report_Key) : 0)
                    + configstrs.encodedSizeWithTag(11, value.configstrs)
                    + (value.play_countL != null ? ProtoAdapter.INT64.encodedSizeWithTag(12, value.play_countL) : 0)
                    + (value.replace_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(13, value.replace_type) : 0)
                    + (value.replace_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.replace_key) : 0)
                    + (value.debug_info != null ? DRDebugInfo.ADAPTER.encodedSizeWithTag(15, value.debug_info) : 0)
                    + (value.image_ui_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(16, value.image_ui_type) : 0)
                    + (value.ad_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(17, value.ad_type) : 0)
                    + (value.ad_key != null ? ProtoAdapter.INT32.encodedSizeWithTag(18, value.ad_key) : 0)
                    + (value.ad_extend != null ? ProtoAdapter.STRING.encodedSizeWithTag(19, value.ad_extend) : 0)
                    + (value.poster_expension != null ? DRPosterExpansion.ADAPTER.encodedSizeWithTag(20, value.poster_expension) : 0)
                    + (value.fourth_line != null ? ProtoAdapter.STRING.encodedSizeWithTag(21, value.fourth_line) : 0)
                    + (value.gifurl != null ? ProtoAdapter.STRING.encodedSizeWithTag(22, value.gifurl) : 0)
                    + (value.title_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(23, value.title_color) : 0)
                    + (value.rating != null ? ProtoAdapter.INT32.encodedSizeWithTag(24, value.rating) : 0)
                    + (value.picture_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(25, value.picture_ratio) : 0)
                    + (value.progress != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(26, value.progress) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes every non-null field in ascending tag order, then the unrecognized bytes; each
         * branch here must stay in step with encodedSize.
         */
        @Override
        public void encode(ProtoWriter writer, DRPoster value) throws IOException {
            if (value.first_line != null) { ProtoAdapter.STRING.encodeWithTag(writer, 1, value.first_line); }
            if (value.second_line != null) { ProtoAdapter.STRING.encodeWithTag(writer, 2, value.second_line); }
            if (value.third_line != null) { ProtoAdapter.STRING.encodeWithTag(writer, 3, value.third_line); }
            // No null check is needed here: the list is never null, and an empty list writes
            // nothing.
            DRMarkLabel.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.mark_label_list);
            if (value.image_url != null) { ProtoAdapter.STRING.encodeWithTag(writer, 5, value.image_url); }
            if (value.play_count != null) { ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.play_count); }
            if (value.action != null) { DRAction.ADAPTER.encodeWithTag(writer, 7, value.action); }
            if (value.report_params != null) { ProtoAdapter.STRING.encodeWithTag(writer, 8, value.report_params); }
            if (value.vote_data != null) { DRVotaData.ADAPTER.encodeWithTag(writer, 9, value.vote_data); }
            if (value.report_Key != null) { ProtoAdapter.STRING.encodeWithTag(writer, 10, value.report_Key); }
            // Writes each map entry as its own tag-11 record; an empty map writes nothing.
            configstrs.encodeWithTag(writer, 11, value.configstrs);
            if (value.play_countL != null) { ProtoAdapter.INT64.encodeWithTag(writer, 12, value.play_countL); }
            if (value.replace_type != null) { ProtoAdapter.INT32.encodeWithTag(writer, 13, value.replace_type); }
            if (value.replace_key != null) { ProtoAdapter.STRING.encodeWithTag(writer, 14, value.replace_key); }
            if (value.debug_info != null) { DRDebugInfo.ADAPTER.encodeWithTag(writer, 15, value.debug_info); }
            if (value.image_ui_type != null) { ProtoAdapter.INT32.encodeWithTag(writer, 16, value.image_ui_type); }
            if (value.ad_type != null) { ProtoAdapter.INT32.encodeWithTag(writer, 17, value.ad_type); }
            if (value.ad_key != null) { ProtoAdapter.INT32.encodeWithTag(writer, 18, value.ad_key); }
            if (value.ad_extend != null) { ProtoAdapter.STRING.encodeWithTag(writer, 19, value.ad_extend); }
            if (value.poster_expension != null) { DRPosterExpansion.ADAPTER.encodeWithTag(writer, 20, value.poster_expension); }
            if (value.fourth_line != null) { ProtoAdapter.STRING.encodeWithTag(writer, 21, value.fourth_line); }
            if (value.gifurl != null) { ProtoAdapter.STRING.encodeWithTag(writer, 22, value.gifurl); }
            if (value.title_color != null) { ProtoAdapter.STRING.encodeWithTag(writer, 23, value.title_color); }
            if (value.rating != null) { ProtoAdapter.INT32.encodeWithTag(writer, 24, value.rating); }
            if (value.picture_ratio != null) { ProtoAdapter.FLOAT.encodeWithTag(writer, 25, value.picture_ratio); }
            if (value.progress != null) { ProtoAdapter.FLOAT.encodeWithTag(writer, 26, value.progress); }
            // Re-emitting the kept bytes lets a decode followed by an encode preserve fields that
            // this class does not know.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag/value pairs until the end of the message and collects them in a Builder. When
         * a tag repeats, a scalar field keeps the last value, the list gains one element per
         * occurrence, and map entries are merged.
         */
        @Override
        public DRPoster decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message's bytes begin and end in the stream; the matching
            // endMessage call below needs it to close the message correctly when it is nested.
            long token = reader.beginMessage();
            // nextTag() returns -1 once this message's bytes are used up, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                case 1: builder.first_line(ProtoAdapter.STRING.decode(reader)); break;
                case 2: builder.second_line(ProtoAdapter.STRING.decode(reader)); break;
                case 3: builder.third_line(ProtoAdapter.STRING.decode(reader)); break;
                // Each occurrence of tag 4 carries one element, so it is appended instead of
                // replacing the list.
                case 4: builder.mark_label_list.add(DRMarkLabel.ADAPTER.decode(reader)); break;
                case 5: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
                case 6: builder.play_count(ProtoAdapter.UINT32.decode(reader)); break;
                case 7: builder.action(DRAction.ADAPTER.decode(reader)); break;
                case 8: builder.report_params(ProtoAdapter.STRING.decode(reader)); break;
                case 9: builder.vote_data(DRVotaData.ADAPTER.decode(reader)); break;
                case 10: builder.report_Key(ProtoAdapter.STRING.decode(reader)); break;
                // Each tag-11 record decodes as a single-entry map, and putAll merges it; if a key
                // repeats, the later value overwrites the earlier one.
                case 11: builder.configstrs.putAll(configstrs.decode(reader)); break;
                case 12: builder.play_countL(ProtoAdapter.INT64.decode(reader)); break;
                case 13: builder.replace_type(ProtoAdapter.INT32.decode(reader)); break;
                case 14: builder.replace_key(ProtoAdapter.STRING.decode(reader)); break;
                case 15: builder.debug_info(DRDebugInfo.ADAPTER.decode(reader)); break;
                case 16: builder.image_ui_type(ProtoAdapter.INT32.decode(reader)); break;
                case 17: builder.ad_type(ProtoAdapter.INT32.decode(reader)); break;
                case 18: builder.ad_key(ProtoAdapter.INT32.decode(reader)); break;
                case 19: builder.ad_extend(ProtoAdapter.STRING.decode(reader)); break;
                case 20: builder.poster_expension(DRPosterExpansion.ADAPTER.decode(reader)); break;
                case 21: builder.fourth_line(ProtoAdapter.STRING.decode(reader)); break;
                case 22: builder.gifurl(ProtoAdapter.STRING.decode(reader)); break;
                case 23: builder.title_color(ProtoAdapter.STRING.decode(reader)); break;
                case 24: builder.rating(ProtoAdapter.INT32.decode(reader)); break;
                case 25: builder.picture_ratio(ProtoAdapter.FLOAT.decode(reader)); break;
                case 26: builder.progress(ProtoAdapter.FLOAT.decode(reader)); break;
                // An unrecognized tag is read according to its own wire type and stored raw with
                // that tag, which keeps it for re-encoding instead of failing the decode.
                default: {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                }
                }
            }
            // Closes the region opened by beginMessage, so reading resumes correctly after this
            // message when it is nested inside another.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Returns a copy in which each nested message is redacted in turn and the unrecognized
         * bytes are dropped. No field here is marked as redacted, so every string and number is
         * kept as it is.
         */
        @Override
        public DRPoster redact(DRPoster value) {
            // Working on a builder copy leaves the original message unchanged.
            Builder builder = value.newBuilder();
            // Replaces each label in the list with its redacted form, in place in the builder's
            // mutable copy.
            Internal.redactElements(builder.mark_label_list, DRMarkLabel.ADAPTER);
            if (builder.action != null) { builder.action = DRAction.ADAPTER.redact(builder.action); }
            if (builder.vote_data != null) { builder.vote_data = DRVotaData.ADAPTER.redact(builder.vote_data); }
            if (builder.debug_info != null) { builder.debug_info = DRDebugInfo.ADAPTER.redact(builder.debug_info); }
            if (builder.poster_expension != null) { builder.poster_expension = DRPosterExpansion.ADAPTER.redact(builder.poster_expension); }
            // The unrecognized bytes are dropped because their content cannot be inspected to
            // decide what to keep.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable holder used to assemble a message, both by callers and by decode(). Its fields are
     * public and can be set directly or through the chained setters below.
     */
    public static final class Builder extends Message.Builder<DRPoster, Builder> {
        public String first_line;

        public String second_line;

        public String third_line;

        /**
         * Starts as an empty mutable list, so decode() and callers can add elements without first
         * creating one.
         */
        public List<DRMarkLabel> mark_label_list;

        public String image_url;

        public Integer play_count;

        public DRAction action;

        public String report_params;

        public DRVotaData vote_data;

        public String report_Key;

        public Map<String, String> configstrs;

        public Long play_countL;

        public Integer replace_type;

        public String replace_key;

        public DRDebugInfo debug_info;

        public Integer image_ui_type;

        public Integer ad_type;

        public Integer ad_key;

        public String ad_extend;

        public DRPosterExpansion poster_expension;

        public String fourth_line;

        public String gifurl;

        public String title_color;

        public Integer rating;

        public Float picture_ratio;

        public Float progress;

        /**
         * The collections start empty rather than null, which decode() needs because it adds to
         * them directly.
         */
        public Builder() {
            mark_label_list = Internal.newMutableList();
            configstrs = Internal.newMutableMap();
        }

        public Builder first_line(String first_line) {
            this.first_line = first_line;
            return this;
        }

        public Builder second_line(String second_line) {
            this.second_line = second_line;
            return this;
        }

        public Builder third_line(String third_line) {
            this.third_line = third_line;
            return this;
        }

        /**
         * Replaces the whole list with the caller's list, not a copy; the copy is made only when
         * build() runs the message constructor.
         */
        public Builder mark_label_list(List<DRMarkLabel> mark_label_list) {
            // Rejects a list that contains a null element now, at the setter, rather than later
            // during encoding.
            Internal.checkElementsNotNull(mark_label_list);
            this.mark_label_list = mark_label_list;
            return this;
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder play_count(Integer play_count) {
            this.play_count = play_count;
            return this;
        }

        public Builder action(DRAction action) {
            this.action = action;
            return this;
        }

        public Builder report_params(String report_params) {
            this.report_params = report_params;
            return this;
        }

        public Builder vote_data(DRVotaData vote_data) {
            this.vote_data = vote_data;
            return this;
        }

        public Builder report_Key(String report_Key) {
            this.report_Key = report_Key;
            return this;
        }

        /**
         * Replaces the whole map with the caller's map after checking its contents for nulls; as
         * with the list, the freezing copy happens at build().
         */
        public Builder configstrs(Map<String, String> configstrs) {
            Internal.checkElementsNotNull(configstrs);
            this.configstrs = configstrs;
            return this;
        }

        public Builder play_countL(Long play_countL) {
            this.play_countL = play_countL;
            return this;
        }

        public Builder replace_type(Integer replace_type) {
            this.replace_type = replace_type;
            return this;
        }

        public Builder replace_key(String replace_key) {
            this.replace_key = replace_key;
            return this;
        }

        public Builder debug_info(DRDebugInfo debug_info) {
            this.debug_info = debug_info;
            return this;
        }

        public Builder image_ui_type(Integer image_ui_type) {
            this.image_ui_type = image_ui_type;
            return this;
        }

        public Builder ad_type(Integer ad_type) {
            this.ad_type = ad_type;
            return this;
        }

        public Builder ad_key(Integer ad_key) {
            this.ad_key = ad_key;
            return this;
        }

        public Builder ad_extend(String ad_extend) {
            this.ad_extend = ad_extend;
            return this;
        }

        public Builder poster_expension(DRPosterExpansion poster_expension) {
            this.poster_expension = poster_expension;
            return this;
        }

        public Builder fourth_line(String fourth_line) {
            this.fourth_line = fourth_line;
            return this;
        }

        public Builder gifurl(String gifurl) {
            this.gifurl = gifurl;
            return this;
        }

        public Builder title_color(String title_color) {
            this.title_color = title_color;
            return this;
        }

        public Builder rating(Integer rating) {
            this.rating = rating;
            return this;
        }

        public Builder picture_ratio(Float picture_ratio) {
            this.picture_ratio = picture_ratio;
            return this;
        }

        public Builder progress(Float progress) {
            this.progress = progress;
            return this;
        }

        /**
         * Can be called more than once; each call freezes the current list and map into a new
         * message, so later edits to this builder do not affect messages already built.
         */
        @Override
        public DRPoster build() {
            // buildUnknownFields() gathers the unrecognized fields added by newBuilder() or
            // decode() into the bytes the new message will re-encode.
            return new DRPoster(first_line, second_line, third_line, mark_label_list, image_url, play_count, action, report_params, vote_data, report_Key, configstrs, play_countL, replace_type, replace_key, debug_info, image_ui_type, ad_type, ad_key, ad_extend, poster_expension, fourth_line, gifurl, title_color, rating, picture_ratio, progress, super.buildUnknownFields());
        }
    }
}
