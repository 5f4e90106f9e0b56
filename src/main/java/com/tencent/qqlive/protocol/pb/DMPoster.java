/*
 * Holds one immutable protobuf message made of 25 nullable single-value fields, a repeated
 * DMMarkLabel list and a string-to-string map, and converts it to and from the wire format with
 * the Wire library. Values come in through one of two paths. The Builder's build passes every
 * field to the full constructor. The adapter's decode fills a fresh Builder tag by tag and then
 * builds it. The adapter's encodedSize and encode walk the same fields in the same tag order and
 * must agree byte for byte. Tags the decoder does not recognise are kept as unknown fields and
 * written back after the known ones.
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
 * Immutable value: every field is final, and the list and map are unmodifiable copies.
 * unknownFields keeps any tags not declared here, so a decode followed by an encode does not lose
 * them.
 */
public final class DMPoster extends Message<DMPoster, DMPoster.Builder> {
    /**
     * One shared adapter that the constructor hands to the superclass for every instance; the
     * field annotations reach the nested message adapters through the same static ADAPTER name.
     */
    public static final ProtoAdapter<DMPoster> ADAPTER = new ProtoAdapter_DMPoster();
    /**
     * The string defaults are empty strings. The numeric defaults are declared without
     * initialisers and get their boxed zero values in the static block below.
     */
    public static final String DEFAULT_AD_EXTEND = "";
    public static final Integer DEFAULT_AD_KEY;
    public static final Integer DEFAULT_AD_TYPE;
    public static final String DEFAULT_FIRST_LINE = "";
    public static final String DEFAULT_FOURTH_LINE = "";
    public static final String DEFAULT_GIF_URL = "";
    public static final Integer DEFAULT_IMAGE_UI_TYPE;
    public static final String DEFAULT_IMAGE_URL = "";
    public static final Float DEFAULT_PICTURE_RATIO;
    public static final Long DEFAULT_PLAY_COUNT;
    public static final Long DEFAULT_PLAY_COUNT_L;
    public static final Float DEFAULT_PROGRESS;
    public static final Integer DEFAULT_RATING;
    public static final String DEFAULT_REPLACE_KEY = "";
    public static final Integer DEFAULT_REPLACE_TYPE;
    public static final String DEFAULT_REPORT_KEY = "";
    public static final String DEFAULT_REPORT_PARAMS = "";
    public static final String DEFAULT_SECOND_LINE = "";
    public static final Integer DEFAULT_STYLE;
    public static final String DEFAULT_THIRD_LINE = "";
    public static final String DEFAULT_TITLE_COLOR = "";
    private static final long serialVersionUID = 0;
    /**
     * Each annotation gives the field's tag number and the adapter used for it. Declaration order
     * does not follow tag order, but encode, encodedSize and decode all work by tag.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 23)
    public final String fourth_line;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String image_url;
    /**
     * Never null once built. An absent tag 4 gives an empty list, and each tag 4 record on the
     * wire adds one element in arrival order.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DMMarkLabel#ADAPTER", label = WireField.Label.REPEATED, tag = 4)
    public final List<DMMarkLabel> mark_label_list;
    /**
     * picture_ratio (tag 25) and progress (tag 26) use FLOAT, a fixed four-byte encoding, unlike
     * the varint INT32 and INT64 fields.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 26)
    public final Float progress;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 10)
    public final String report_params;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 25)
    public final Float picture_ratio;
    /**
     * INT32 fields are varints, so a negative value such as -1 is sign-extended and takes ten
     * bytes on the wire.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 15)
    public final Integer replace_type;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DMAction#ADAPTER", tag = 7)
    public final DMAction action;
    /**
     * play_count (tag 6) and play_count_l (tag 14) are separate INT64 fields; each is read and
     * written on its own, and neither is filled in from the other.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 14)
    public final Long play_count_l;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 8)
    public final Integer image_ui_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 17)
    public final Integer style;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DMVoteData#ADAPTER", tag = 11)
    public final DMVoteData vote_data;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DMDebugInfo#ADAPTER", tag = 18)
    public final DMDebugInfo debug_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 12)
    public final String report_key;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 9)
    public final Integer rating;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DMPosterExpansion#ADAPTER", tag = 22)
    public final DMPosterExpansion poster_expansion;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 20)
    public final Integer ad_key;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 6)
    public final Long play_count;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String second_line;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 27)
    public final String title_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 16)
    public final String replace_key;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 19)
    public final Integer ad_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String third_line;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String first_line;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 21)
    public final String ad_extend;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 24)
    public final String gif_url;
    /**
     * Map field on tag 13 whose keys and values are both strings. On the wire each entry is its
     * own tag 13 record. Like the list, it is never null once built.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 13)
    public final Map<String, String> configstrs;

    static {
        // One boxed zero Long backs both long defaults.
        Long l = 0L;
        DEFAULT_RATING = 0;
        DEFAULT_IMAGE_UI_TYPE = 0;
        DEFAULT_PLAY_COUNT = l;
        DEFAULT_PLAY_COUNT_L = l;
        DEFAULT_REPLACE_TYPE = 0;
        DEFAULT_STYLE = 0;
        DEFAULT_AD_TYPE = 0;
        DEFAULT_AD_KEY = 0;
        // progress reuses the same Float instance as picture_ratio; boxed floats are immutable, so
        // sharing the instance does not tie the two defaults together.
        DEFAULT_PICTURE_RATIO = Float.valueOf(0.0f);
        DEFAULT_PROGRESS = DEFAULT_PICTURE_RATIO;
    }

    /**
     * Convenience constructor for callers that have no unknown fields; it delegates with
     * ByteString.EMPTY, so encoding adds no extra bytes.
     */
    public DMPoster(String first_line, String second_line, String third_line, List<DMMarkLabel> mark_label_list, String image_url, Long play_count, DMAction action, Integer image_ui_type, Integer rating, String report_params, DMVoteData vote_data, String report_key, Map<String, String> configstrs, Long play_count_l, Integer replace_type, String replace_key, Integer style, DMDebugInfo debug_info, Integer ad_type, Integer ad_key, String ad_extend, DMPosterExpansion poster_expansion, String fourth_line, String gif_url, Float picture_ratio, Float progress, String title_color) {
        this(first_line, second_line, third_line, mark_label_list, image_url, play_count, action, image_ui_type, rating, report_params, vote_data, report_key, configstrs, play_count_l, replace_type, replace_key, style, debug_info, ad_type, ad_key, ad_extend, poster_expansion, fourth_line, gif_url, picture_ratio, progress, title_color, ByteString.EMPTY);
    }

    public DMPoster(String first_line, String second_line, String third_line, List<DMMarkLabel> mark_label_list, String image_url, Long play_count, DMAction action, Integer image_ui_type, Integer rating, String report_params, DMVoteData vote_data, String report_key, Map<String, String> configstrs, Long play_count_l, Integer replace_type, String replace_key, Integer style, DMDebugInfo debug_info, Integer ad_type, Integer ad_key, String ad_extend, DMPosterExpansion poster_expansion, String fourth_line, String gif_url, Float picture_ratio, Float progress, String title_color, ByteString unknownFields) {
        // The superclass stores the adapter and the unknown bytes; encode writes those bytes after
        // the known fields, and equals and hashCode include them.
        super(ADAPTER, unknownFields);
        this.first_line = first_line;
        this.second_line = second_line;
        this.third_line = third_line;
        // Stores an unmodifiable copy, so the caller's or builder's list can change afterwards
        // without altering this message. equals, hashCode, toString and encode call this list
        // directly and rely on it being non-null.
        this.mark_label_list = Internal.immutableCopyOf("mark_label_list", mark_label_list);
        this.image_url = image_url;
        this.play_count = play_count;
        this.action = action;
        this.image_ui_type = image_ui_type;
        this.rating = rating;
        this.report_params = report_params;
        this.vote_data = vote_data;
        this.report_key = report_key;
        // Same copying rule as the list. An empty map stays empty rather than null, which toString
        // and encode depend on.
        this.configstrs = Internal.immutableCopyOf("configstrs", configstrs);
        this.play_count_l = play_count_l;
        this.replace_type = replace_type;
        this.replace_key = replace_key;
        this.style = style;
        this.debug_info = debug_info;
        this.ad_type = ad_type;
        this.ad_key = ad_key;
        this.ad_extend = ad_extend;
        this.poster_expansion = poster_expansion;
        this.fourth_line = fourth_line;
        this.gif_url = gif_url;
        this.picture_ratio = picture_ratio;
        this.progress = progress;
        this.title_color = title_color;
    }

    /**
     * Returns a Builder holding every current value, so a modified copy can be made with
     * newBuilder(), a setter and build() while this message stays unchanged.
     */
    @Override // com.squareup.wire.Message
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.first_line = this.first_line;
        builder.second_line = this.second_line;
        builder.third_line = this.third_line;
        // Mutable copies are needed here because the message's own list and map are unmodifiable,
        // and add or put calls on the builder's collections would fail on them.
        builder.mark_label_list = Internal.copyOf("mark_label_list", this.mark_label_list);
        builder.image_url = this.image_url;
        builder.play_count = this.play_count;
        builder.action = this.action;
        builder.image_ui_type = this.image_ui_type;
        builder.rating = this.rating;
        builder.report_params = this.report_params;
        builder.vote_data = this.vote_data;
        builder.report_key = this.report_key;
        builder.configstrs = Internal.copyOf("configstrs", this.configstrs);
        builder.play_count_l = this.play_count_l;
        builder.replace_type = this.replace_type;
        builder.replace_key = this.replace_key;
        builder.style = this.style;
        builder.debug_info = this.debug_info;
        builder.ad_type = this.ad_type;
        builder.ad_key = this.ad_key;
        builder.ad_extend = this.ad_extend;
        builder.poster_expansion = this.poster_expansion;
        builder.fourth_line = this.fourth_line;
        builder.gif_url = this.gif_url;
        builder.picture_ratio = this.picture_ratio;
        builder.progress = this.progress;
        builder.title_color = this.title_color;
        // Carries the unknown bytes over, so build() on the returned builder keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two posters are equal only when their unknown bytes and all 27 fields match. Internal.equals
     * treats two nulls as equal. The float fields go through Float.equals, so NaN equals NaN while
     * 0.0f and -0.0f differ.
     */
    @Override // com.squareup.wire.Message
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // instanceof also rejects null, and since the class is final no subclass instance can
        // reach the field comparison.
        if (!(obj instanceof DMPoster)) {
            return false;
        }
        DMPoster poster = (DMPoster) obj;
        // Unknown fields are compared first. The list and map use their own equals because they
        // are never null; the nullable fields go through Internal.equals.
        return unknownFields().equals(poster.unknownFields()) && Internal.equals(this.first_line, poster.first_line) && Internal.equals(this.second_line, poster.second_line) && Internal.equals(this.third_line, poster.third_line) && this.mark_label_list.equals(poster.mark_label_list) && Internal.equals(this.image_url, poster.image_url) && Internal.equals(this.play_count, poster.play_count) && Internal.equals(this.action, poster.action) && Internal.equals(this.image_ui_type, poster.image_ui_type) && Internal.equals(this.rating, poster.rating) && Internal.equals(this.report_params, poster.report_params) && Internal.equals(this.vote_data, poster.vote_data) && Internal.equals(this.report_key, poster.report_key) && this.configstrs.equals(poster.configstrs) && Internal.equals(this.play_count_l, poster.play_count_l) && Internal.equals(this.replace_type, poster.replace_type) && Internal.equals(this.replace_key, poster.replace_key) && Internal.equals(this.style, poster.style) && Internal.equals(this.debug_info, poster.debug_info) && Internal.equals(this.ad_type, poster.ad_type) && Internal.equals(this.ad_key, poster.ad_key) && Internal.equals(this.ad_extend, poster.ad_extend) && Internal.equals(this.poster_expansion, poster.poster_expansion) && Internal.equals(this.fourth_line, poster.fourth_line) && Internal.equals(this.gif_url, poster.gif_url) && Internal.equals(this.picture_ratio, poster.picture_ratio) && Internal.equals(this.progress, poster.progress) && Internal.equals(this.title_color, poster.title_color);
    }

    /**
     * Caches the hash in the inherited hashCode field, which starts at 0. If the computed hash
     * happens to be 0, it is recomputed on every call, though each call returns that same value.
     */
    @Override // com.squareup.wire.Message
    public int hashCode() {
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        // Folds in each field in constructor-parameter order as result*37 plus the field's hash,
        // using 0 for null. For example, a running value of 2 and a field hash of 5 give 2*37+5 =
        // 79. Int overflow simply wraps around.
        int result = (((unknownFields().hashCode() * 37) + (this.first_line != null ? this.first_line.hashCode() : 0)) * 37) + (this.second_line != null ? this.second_line.hashCode() : 0);
        result = (((result * 37) + (this.third_line != null ? this.third_line.hashCode() : 0)) * 37) + this.mark_label_list.hashCode();
        result = (((result * 37) + (this.image_url != null ? this.image_url.hashCode() : 0)) * 37) + (this.play_count != null ? this.play_count.hashCode() : 0);
        result = (((result * 37) + (this.action != null ? this.action.hashCode() : 0)) * 37) + (this.image_ui_type != null ? this.image_ui_type.hashCode() : 0);
        result = (((result * 37) + (this.rating != null ? this.rating.hashCode() : 0)) * 37) + (this.report_params != null ? this.report_params.hashCode() : 0);
        result = (((result * 37) + (this.vote_data != null ? this.vote_data.hashCode() : 0)) * 37) + (this.report_key != null ? this.report_key.hashCode() : 0);
        result = (((result * 37) + this.configstrs.hashCode()) * 37) + (this.play_count_l != null ? this.play_count_l.hashCode() : 0);
        result = (((result * 37) + (this.replace_type != null ? this.replace_type.hashCode() : 0)) * 37) + (this.replace_key != null ? this.replace_key.hashCode() : 0);
        result = (((result * 37) + (this.style != null ? this.style.hashCode() : 0)) * 37) + (this.debug_info != null ? this.debug_info.hashCode() : 0);
        result = (((result * 37) + (this.ad_type != null ? this.ad_type.hashCode() : 0)) * 37) + (this.ad_key != null ? this.ad_key.hashCode() : 0);
        result = (((result * 37) + (this.ad_extend != null ? this.ad_extend.hashCode() : 0)) * 37) + (this.poster_expansion != null ? this.poster_expansion.hashCode() : 0);
        result = (((result * 37) + (this.fourth_line != null ? this.fourth_line.hashCode() : 0)) * 37) + (this.gif_url != null ? this.gif_url.hashCode() : 0);
        result = (((result * 37) + (this.picture_ratio != null ? this.picture_ratio.hashCode() : 0)) * 37) + (this.progress != null ? this.progress.hashCode() : 0);
        result = (result * 37) + (this.title_color != null ? this.title_color.hashCode() : 0);
        // The cache write is not synchronized; concurrent callers may each compute the hash, but
        // they all store the same value.
        this.hashCode = result;
        return result;
    }

    /**
     * Lists only the fields that are set, meaning non-null single values and a non-empty list or
     * map. Each appears as ", name=value" in constructor order.
     */
    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.first_line != null) {
            sb.append(", first_line=");
            sb.append(this.first_line);
        }
        if (this.second_line != null) {
            sb.append(", second_line=");
            sb.append(this.second_line);
        }
        if (this.third_line != null) {
            sb.append(", third_line=");
            sb.append(this.third_line);
        }
        if (!this.mark_label_list.isEmpty()) {
            sb.append(", mark_label_list=");
            sb.append(this.mark_label_list);
        }
        if (this.image_url != null) {
            sb.append(", image_url=");
            sb.append(this.image_url);
        }
        if (this.play_count != null) {
            sb.append(", play_count=");
            sb.append(this.play_count);
        }
        if (this.action != null) {
            sb.append(", action=");
            sb.append(this.action);
        }
        if (this.image_ui_type != null) {
            sb.append(", image_ui_type=");
            sb.append(this.image_ui_type);
        }
        if (this.rating != null) {
            sb.append(", rating=");
            sb.append(this.rating);
        }
        if (this.report_params != null) {
            sb.append(", report_params=");
            sb.append(this.report_params);
        }
        if (this.vote_data != null) {
            sb.append(", vote_data=");
            sb.append(this.vote_data);
        }
        if (this.report_key != null) {
            sb.append(", report_key=");
            sb.append(this.report_key);
        }
        if (!this.configstrs.isEmpty()) {
            sb.append(", configstrs=");
            sb.append(this.configstrs);
        }
        if (this.play_count_l != null) {
            sb.append(", play_count_l=");
            sb.append(this.play_count_l);
        }
        if (this.replace_type != null) {
            sb.append(", replace_type=");
            sb.append(this.replace_type);
        }
        if (this.replace_key != null) {
            sb.append(", replace_key=");
            sb.append(this.replace_key);
        }
        if (this.style != null) {
            sb.append(", style=");
            sb.append(this.style);
        }
        if (this.debug_info != null) {
            sb.append(", debug_info=");
            sb.append(this.debug_info);
        }
        if (this.ad_type != null) {
            sb.append(", ad_type=");
            sb.append(this.ad_type);
        }
        if (this.ad_key != null) {
            sb.append(", ad_key=");
            sb.append(this.ad_key);
        }
        if (this.ad_extend != null) {
            sb.append(", ad_extend=");
            sb.append(this.ad_extend);
        }
        if (this.poster_expansion != null) {
            sb.append(", poster_expansion=");
            sb.append(this.poster_expansion);
        }
        if (this.fourth_line != null) {
            sb.append(", fourth_line=");
            sb.append(this.fourth_line);
        }
        if (this.gif_url != null) {
            sb.append(", gif_url=");
            sb.append(this.gif_url);
        }
        if (this.picture_ratio != null) {
            sb.append(", picture_ratio=");
            sb.append(this.picture_ratio);
        }
        if (this.progress != null) {
            sb.append(", progress=");
            sb.append(this.progress);
        }
        if (this.title_color != null) {
            sb.append(", title_color=");
            sb.append(this.title_color);
        }
        // Replacing the first two characters turns the leading ", " into the "DMPoster{" prefix.
        // With only first_line "a" set, ", first_line=a" becomes "DMPoster{first_line=a}". With
        // nothing set the buffer is empty, replace clamps its end to length 0, and the result is
        // "DMPoster{}".
        StringBuilder replace = sb.replace(0, 2, "DMPoster{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Reads and writes DMPoster in protobuf format. LENGTH_DELIMITED means a poster nested inside
     * another message is written as a length prefix followed by its bytes.
     */
    public static final class ProtoAdapter_DMPoster extends ProtoAdapter<DMPoster> {
        /**
         * Adapter for the tag 13 map. It treats each entry as a small message with a string key
         * and a string value, and is created once per adapter instance.
         */
        private final ProtoAdapter<Map<String, String>> configstrs = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_DMPoster() {
            super(FieldEncoding.LENGTH_DELIMITED, DMPoster.class);
        }

        /**
         * Must return exactly the number of bytes encode writes, because a parent message writes
         * this value as the length prefix. Any field added to encode needs the same null check
         * here.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(DMPoster poster) {
            // Each present field costs its tag plus its encoded value; a null field costs nothing.
            int size = poster.first_line != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, poster.first_line) : 0;
            if (poster.second_line != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, poster.second_line);
            }
            if (poster.third_line != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, poster.third_line);
            }
            // The repeated and map adapters need no null check because both collections are never
            // null; an empty one adds 0 bytes.
            size += DMMarkLabel.ADAPTER.asRepeated().encodedSizeWithTag(4, poster.mark_label_list);
            if (poster.image_url != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, poster.image_url);
            }
            if (poster.play_count != null) {
                size += ProtoAdapter.INT64.encodedSizeWithTag(6, poster.play_count);
            }
            if (poster.action != null) {
                size += DMAction.ADAPTER.encodedSizeWithTag(7, poster.action);
            }
            if (poster.image_ui_type != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(8, poster.image_ui_type);
            }
            if (poster.rating != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(9, poster.rating);
            }
            if (poster.report_params != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(10, poster.report_params);
            }
            if (poster.vote_data != null) {
                size += DMVoteData.ADAPTER.encodedSizeWithTag(11, poster.vote_data);
            }
            if (poster.report_key != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(12, poster.report_key);
            }
            size += this.configstrs.encodedSizeWithTag(13, poster.configstrs);
            if (poster.play_count_l != null) {
                size += ProtoAdapter.INT64.encodedSizeWithTag(14, poster.play_count_l);
            }
            if (poster.replace_type != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(15, poster.replace_type);
            }
            if (poster.replace_key != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(16, poster.replace_key);
            }
            if (poster.style != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(17, poster.style);
            }
            if (poster.debug_info != null) {
                size += DMDebugInfo.ADAPTER.encodedSizeWithTag(18, poster.debug_info);
            }
            if (poster.ad_type != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(19, poster.ad_type);
            }
            if (poster.ad_key != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(20, poster.ad_key);
            }
            if (poster.ad_extend != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(21, poster.ad_extend);
            }
            if (poster.poster_expansion != null) {
                size += DMPosterExpansion.ADAPTER.encodedSizeWithTag(22, poster.poster_expansion);
            }
            if (poster.fourth_line != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(23, poster.fourth_line);
            }
            if (poster.gif_url != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(24, poster.gif_url);
            }
            if (poster.picture_ratio != null) {
                size += ProtoAdapter.FLOAT.encodedSizeWithTag(25, poster.picture_ratio);
            }
            if (poster.progress != null) {
                size += ProtoAdapter.FLOAT.encodedSizeWithTag(26, poster.progress);
            }
            if (poster.title_color != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(27, poster.title_color);
            }
            // The unknown bytes are counted unchanged, matching the raw write at the end of
            // encode.
            return size + poster.unknownFields().size();
        }

        /**
         * Writes the fields in ascending tag order from 1 to 27, skipping nulls, then the saved
         * unknown bytes. decode accepts fields in any order, so this order only fixes the exact
         * output bytes.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter protoWriter, DMPoster poster) throws IOException {
            if (poster.first_line != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, poster.first_line);
            }
            if (poster.second_line != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, poster.second_line);
            }
            if (poster.third_line != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, poster.third_line);
            }
            // Writes one tag 4 record per label in list order; nothing is written for an empty
            // list.
            DMMarkLabel.ADAPTER.asRepeated().encodeWithTag(protoWriter, 4, poster.mark_label_list);
            if (poster.image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, poster.image_url);
            }
            if (poster.play_count != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 6, poster.play_count);
            }
            if (poster.action != null) {
                DMAction.ADAPTER.encodeWithTag(protoWriter, 7, poster.action);
            }
            if (poster.image_ui_type != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 8, poster.image_ui_type);
            }
            if (poster.rating != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 9, poster.rating);
            }
            if (poster.report_params != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 10, poster.report_params);
            }
            if (poster.vote_data != null) {
                DMVoteData.ADAPTER.encodeWithTag(protoWriter, 11, poster.vote_data);
            }
            if (poster.report_key != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 12, poster.report_key);
            }
            // Writes one tag 13 record for each map entry.
            this.configstrs.encodeWithTag(protoWriter, 13, poster.configstrs);
            if (poster.play_count_l != null) {
                ProtoAdapter.INT64.encodeWithTag(protoWriter, 14, poster.play_count_l);
            }
            if (poster.replace_type != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 15, poster.replace_type);
            }
            if (poster.replace_key != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 16, poster.replace_key);
            }
            if (poster.style != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 17, poster.style);
            }
            if (poster.debug_info != null) {
                DMDebugInfo.ADAPTER.encodeWithTag(protoWriter, 18, poster.debug_info);
            }
            if (poster.ad_type != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 19, poster.ad_type);
            }
            if (poster.ad_key != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 20, poster.ad_key);
            }
            if (poster.ad_extend != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 21, poster.ad_extend);
            }
            if (poster.poster_expansion != null) {
                DMPosterExpansion.ADAPTER.encodeWithTag(protoWriter, 22, poster.poster_expansion);
            }
            if (poster.fourth_line != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 23, poster.fourth_line);
            }
            if (poster.gif_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 24, poster.gif_url);
            }
            if (poster.picture_ratio != null) {
                ProtoAdapter.FLOAT.encodeWithTag(protoWriter, 25, poster.picture_ratio);
            }
            if (poster.progress != null) {
                ProtoAdapter.FLOAT.encodeWithTag(protoWriter, 26, poster.progress);
            }
            if (poster.title_color != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 27, poster.title_color);
            }
            // The unknown bytes are written raw because they already contain their own tags.
            protoWriter.writeBytes(poster.unknownFields());
        }

        /**
         * Fills a fresh Builder as tags arrive and builds it once the reader reports the end of
         * this message.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public DMPoster decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // beginMessage opens the scope of this message, whether top-level or nested under a
            // length prefix. The returned token must be passed to endMessage so the reader returns
            // to the enclosing message.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // -1 means the current scope has no more fields.
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    // build() goes through the constructor, so the decoded list and map end up as
                    // unmodifiable copies.
                    return builder.build();
                }
                // If a single-value tag appears twice, the later value replaces the earlier one
                // through the setter.
                switch (nextTag) {
                    case 1:
                        builder.first_line(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 2:
                        builder.second_line(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 3:
                        builder.third_line(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 4:
                        // Appends rather than replaces, so repeated tag 4 records build the list
                        // in wire order; this relies on the fresh Builder's mutable list.
                        builder.mark_label_list.add(DMMarkLabel.ADAPTER.decode(protoReader));
                        break;
                    case 5:
                        builder.image_url(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 6:
                        builder.play_count(ProtoAdapter.INT64.decode(protoReader));
                        break;
                    case 7:
                        builder.action(DMAction.ADAPTER.decode(protoReader));
                        break;
                    case 8:
                        builder.image_ui_type(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 9:
                        builder.rating(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 10:
                        builder.report_params(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 11:
                        builder.vote_data(DMVoteData.ADAPTER.decode(protoReader));
                        break;
                    case 12:
                        builder.report_key(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 13:
                        // Each tag 13 record decodes to one entry, and putAll merges it in; a key
                        // seen again overwrites its earlier value.
                        builder.configstrs.putAll(this.configstrs.decode(protoReader));
                        break;
                    case 14:
                        builder.play_count_l(ProtoAdapter.INT64.decode(protoReader));
                        break;
                    case 15:
                        builder.replace_type(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 16:
                        builder.replace_key(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 17:
                        builder.style(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 18:
                        builder.debug_info(DMDebugInfo.ADAPTER.decode(protoReader));
                        break;
                    case 19:
                        builder.ad_type(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 20:
                        builder.ad_key(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 21:
                        builder.ad_extend(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 22:
                        builder.poster_expansion(DMPosterExpansion.ADAPTER.decode(protoReader));
                        break;
                    case 23:
                        builder.fourth_line(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 24:
                        builder.gif_url(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 25:
                        builder.picture_ratio(ProtoAdapter.FLOAT.decode(protoReader));
                        break;
                    case 26:
                        builder.progress(ProtoAdapter.FLOAT.decode(protoReader));
                        break;
                    case 27:
                        builder.title_color(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    default:
                        // Unknown tag: its wire type decides how the raw value is read. The value
                        // is stored with its tag so encode can write it back unchanged.
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
        }

        /**
         * Returns a copy in which nested messages and list elements pass through their own redact
         * and unknown fields are dropped. Plain strings, numbers and the configstrs map are kept
         * as they are, because none of their annotations asks for redaction.
         */
        @Override // com.squareup.wire.ProtoAdapter
        public DMPoster redact(DMPoster poster) {
            Builder newBuilder = poster.newBuilder();
            // Redacts each label in place in the builder's mutable copy, leaving this poster's own
            // list untouched.
            Internal.redactElements(newBuilder.mark_label_list, DMMarkLabel.ADAPTER);
            // A nested field is redacted only when it is set; a null field stays null.
            if (newBuilder.action != null) {
                newBuilder.action = DMAction.ADAPTER.redact(newBuilder.action);
            }
            if (newBuilder.vote_data != null) {
                newBuilder.vote_data = DMVoteData.ADAPTER.redact(newBuilder.vote_data);
            }
            if (newBuilder.debug_info != null) {
                newBuilder.debug_info = DMDebugInfo.ADAPTER.redact(newBuilder.debug_info);
            }
            if (newBuilder.poster_expansion != null) {
                newBuilder.poster_expansion = DMPosterExpansion.ADAPTER.redact(newBuilder.poster_expansion);
            }
            // Unknown fields are dropped because their content cannot be checked for values that
            // should be hidden.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Mutable holder for the fields. Setters store values as given and return this for chaining,
     * and build() creates the immutable poster.
     */
    public static final class Builder extends Message.Builder<DMPoster, Builder> {
        /**
         * These public fields can also be assigned directly, as redact does, which skips the null
         * checks that the list and map setters perform.
         */
        public DMAction action;
        public String ad_extend;
        public Integer ad_key;
        public Integer ad_type;
        public DMDebugInfo debug_info;
        public String first_line;
        public String fourth_line;
        public String gif_url;
        public Integer image_ui_type;
        public String image_url;
        public Float picture_ratio;
        public Long play_count;
        public Long play_count_l;
        public DMPosterExpansion poster_expansion;
        public Float progress;
        public Integer rating;
        public String replace_key;
        public Integer replace_type;
        public String report_key;
        public String report_params;
        public String second_line;
        public Integer style;
        public String third_line;
        public String title_color;
        public DMVoteData vote_data;
        /**
         * Start as empty mutable collections so decode can add labels and put map entries
         * directly.
         */
        public List<DMMarkLabel> mark_label_list = Internal.newMutableList();
        public Map<String, String> configstrs = Internal.newMutableMap();

        /**
         * Single-value setters perform no checks; passing null clears the field, so it is left out
         * when encoded.
         */
        public Builder action(DMAction action) {
            this.action = action;
            return this;
        }

        /**
         * Rejects a null map or null keys and values, then keeps the caller's map object itself.
         * build() copies it, so changes made to that map before build() still show up.
         */
        public Builder configstrs(Map<String, String> configstrs) {
            Internal.checkElementsNotNull(configstrs);
            this.configstrs = configstrs;
            return this;
        }

        public Builder debug_info(DMDebugInfo debug_info) {
            this.debug_info = debug_info;
            return this;
        }

        public Builder first_line(String first_line) {
            this.first_line = first_line;
            return this;
        }

        public Builder image_ui_type(Integer image_ui_type) {
            this.image_ui_type = image_ui_type;
            return this;
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        /**
         * Rejects a null list or null elements, then keeps the caller's list object; it is only
         * copied when build() runs.
         */
        public Builder mark_label_list(List<DMMarkLabel> mark_label_list) {
            Internal.checkElementsNotNull(mark_label_list);
            this.mark_label_list = mark_label_list;
            return this;
        }

        public Builder play_count(Long play_count) {
            this.play_count = play_count;
            return this;
        }

        public Builder play_count_l(Long play_count_l) {
            this.play_count_l = play_count_l;
            return this;
        }

        public Builder poster_expansion(DMPosterExpansion poster_expansion) {
            this.poster_expansion = poster_expansion;
            return this;
        }

        public Builder rating(Integer rating) {
            this.rating = rating;
            return this;
        }

        public Builder replace_key(String replace_key) {
            this.replace_key = replace_key;
            return this;
        }

        public Builder replace_type(Integer replace_type) {
            this.replace_type = replace_type;
            return this;
        }

        public Builder report_key(String report_key) {
            this.report_key = report_key;
            return this;
        }

        public Builder report_params(String report_params) {
            this.report_params = report_params;
            return this;
        }

        public Builder second_line(String second_line) {
            this.second_line = second_line;
            return this;
        }

        public Builder style(Integer style) {
            this.style = style;
            return this;
        }

        public Builder third_line(String third_line) {
            this.third_line = third_line;
            return this;
        }

        public Builder vote_data(DMVoteData vote_data) {
            this.vote_data = vote_data;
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

        public Builder fourth_line(String fourth_line) {
            this.fourth_line = fourth_line;
            return this;
        }

        public Builder gif_url(String gif_url) {
            this.gif_url = gif_url;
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

        public Builder title_color(String title_color) {
            this.title_color = title_color;
            return this;
        }

        /**
         * The list and map are copied through the constructor, so the builder can keep being
         * changed and built again without affecting posters already built. buildUnknownFields
         * supplies the bytes gathered by addUnknownField and addUnknownFields.
         */
        @Override // com.squareup.wire.Message.Builder
        public DMPoster build() {
            return new DMPoster(this.first_line, this.second_line, this.third_line, this.mark_label_list, this.image_url, this.play_count, this.action, this.image_ui_type, this.rating, this.report_params, this.vote_data, this.report_key, this.configstrs, this.play_count_l, this.replace_type, this.replace_key, this.style, this.debug_info, this.ad_type, this.ad_key, this.ad_extend, this.poster_expansion, this.fourth_line, this.gif_url, this.picture_ratio, this.progress, this.title_color, super.buildUnknownFields());
        }
    }
}
