/*
 * Holds an immutable protobuf message of eleven optional values (strings for titles, content,
 * icons and colours, each colour with a dark variant, two nested HotMatchInfo values, background
 * and lottie URLs) plus a match-state enum. Instances come from Builder, either set directly or
 * filled by the nested adapter's decode, which reads tagged fields from a ProtoReader until the
 * message ends. The adapter's encodedSize and encode walk the same twelve fields in tag order,
 * must agree byte for byte, and both add the preserved unknown-field bytes last. equals and
 * hashCode cover every field plus the unknown bytes, and newBuilder turns an instance back into a
 * Builder so it can be changed and rebuilt.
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

public final class HotMatchContent extends Message<HotMatchContent, HotMatchContent.Builder> {
    /**
     * Single shared codec for this type; the WireField annotations in messages that embed this one
     * name such ADAPTER fields, and the Message base class hands itself to it for encoding.
     */
    public static final ProtoAdapter<HotMatchContent> ADAPTER = new ProtoAdapter_HotMatchContent();

    /**
     * Fields missing from the wire decode to null, not to these values; encode, toString and
     * encodedSize all treat null as absent.
     */
    public static final String DEFAULT_BG_IMAGE_URL = "";

    public static final String DEFAULT_CONTENT = "";

    public static final String DEFAULT_CONTENT_COLOR = "";

    public static final String DEFAULT_CONTENT_COLOR_DARK = "";

    public static final String DEFAULT_CONTENT_ICON_URL = "";

    public static final String DEFAULT_CONTENT_TITLE = "";

    public static final String DEFAULT_CONTENT_TITLE_COLOR = "";

    public static final String DEFAULT_CONTENT_TITLE_COLOR_DARK = "";

    public static final String DEFAULT_LOTTIE_URL = "";

    public static final NBAMatchState DEFAULT_MATCH_STATE = NBAMatchState.NBA_MATCH_STATE_UNSPECIFIED;

    private static final long serialVersionUID = 0L;

    /**
     * Tag numbers, not declaration order, set the wire layout: fields are declared alphabetically
     * here, but the constructors, encode and decode all go by tags 1 to 12.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String bg_image_url;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 10
    )
    public final String content;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 11
    )
    public final String content_color;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 12
    )
    public final String content_color_dark;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String content_icon_url;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String content_title;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String content_title_color;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String content_title_color_dark;

    /**
     * Two independent nested messages under tags 5 and 6; each is written as its own
     * length-delimited block and redacted on its own.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.HotMatchInfo#ADAPTER",
            tag = 5
    )
    public final HotMatchInfo hot_match_Info_one;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.HotMatchInfo#ADAPTER",
            tag = 6
    )
    public final HotMatchInfo hot_match_Info_two;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 8
    )
    public final String lottie_url;

    /**
     * Wire numbers with no NBAMatchState constant never reach this field; decode keeps them as
     * unknown varint fields under tag 9.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.NBAMatchState#ADAPTER",
            tag = 9
    )
    public final NBAMatchState match_state;

    /**
     * Parameters follow tag order 1 to 12, not field declaration order, and ten of them are
     * Strings, so swapped arguments still compile. The message starts with no unknown fields.
     */
    public HotMatchContent(String content_title, String content_title_color, String content_title_color_dark, String content_icon_url, HotMatchInfo hot_match_Info_one, HotMatchInfo hot_match_Info_two, String bg_image_url, String lottie_url, NBAMatchState match_state, String content, String content_color, String content_color_dark) {
        this(content_title, content_title_color, content_title_color_dark, content_icon_url, hot_match_Info_one, hot_match_Info_two, bg_image_url, lottie_url, match_state, content, content_color, content_color_dark, ByteString.EMPTY);
    }

    /**
     * Used by Builder.build to carry over unknown-field bytes gathered during decode, so that
     * encoding the message again writes them back out.
     */
    public HotMatchContent(String content_title, String content_title_color, String content_title_color_dark, String content_icon_url, HotMatchInfo hot_match_Info_one, HotMatchInfo hot_match_Info_two, String bg_image_url, String lottie_url, NBAMatchState match_state, String content, String content_color, String content_color_dark, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.content_title = content_title;
        this.content_title_color = content_title_color;
        this.content_title_color_dark = content_title_color_dark;
        this.content_icon_url = content_icon_url;
        this.hot_match_Info_one = hot_match_Info_one;
        this.hot_match_Info_two = hot_match_Info_two;
        this.bg_image_url = bg_image_url;
        this.lottie_url = lottie_url;
        this.match_state = match_state;
        this.content = content;
        this.content_color = content_color;
        this.content_color_dark = content_color_dark;
    }

    public boolean equals(Object other) {
        boolean equals;
        boolean isEqual = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof HotMatchContent)) {
            return false;
        }
        HotMatchContent o = (HotMatchContent) other;
        // Unknown bytes are compared first, so two messages with identical known fields but
        // different preserved unknown data are unequal; a null field equals only null.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.content_title, o.content_title) && Internal.equals(this.content_title_color, o.content_title_color) && Internal.equals(this.content_title_color_dark, o.content_title_color_dark) && Internal.equals(this.content_icon_url, o.content_icon_url) && Internal.equals(this.hot_match_Info_one, o.hot_match_Info_one) && Internal.equals(this.hot_match_Info_two, o.hot_match_Info_two) && Internal.equals(this.bg_image_url, o.bg_image_url) && Internal.equals(this.lottie_url, o.lottie_url) && Internal.equals(this.match_state, o.match_state) && Internal.equals(this.content, o.content) && Internal.equals(this.content_color, o.content_color)) {
            equals = Internal.equals(this.content_color_dark, o.content_color_dark);
        } else {
            equals = false;
        }
        if (!equals) {
            isEqual = false;
        }
        return isEqual;
    }

    public int hashCode() {
        // Reuses the hash cached in the Message base class, where zero means not yet computed; a
        // message whose hash really comes out as zero is simply recomputed on each call, with the
        // same result.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each field's hash is added and the running total multiplied by 37, null counting as 0,
        // with int overflow wrapping silently. The unknown-fields hash ends up multiplied by 37
        // twelve times: twice on this line, once in each of result2 to result11, and not at all in
        // result12.
        int hashCode = ((this.unknownFields().hashCode() * 37) + (this.content_title != null ? this.content_title.hashCode() : 0)) * 37;
        String content_title_color = this.content_title_color;
        int result2 = (hashCode + (content_title_color != null ? content_title_color.hashCode() : 0)) * 37;
        String content_title_color_dark = this.content_title_color_dark;
        int result3 = (result2 + (content_title_color_dark != null ? content_title_color_dark.hashCode() : 0)) * 37;
        String content_icon_url = this.content_icon_url;
        int result4 = (result3 + (content_icon_url != null ? content_icon_url.hashCode() : 0)) * 37;
        HotMatchInfo hot_match_Info_one = this.hot_match_Info_one;
        int result5 = (result4 + (hot_match_Info_one != null ? hot_match_Info_one.hashCode() : 0)) * 37;
        HotMatchInfo hot_match_Info_two = this.hot_match_Info_two;
        int result6 = (result5 + (hot_match_Info_two != null ? hot_match_Info_two.hashCode() : 0)) * 37;
        String bg_image_url = this.bg_image_url;
        int result7 = (result6 + (bg_image_url != null ? bg_image_url.hashCode() : 0)) * 37;
        String lottie_url = this.lottie_url;
        int result8 = (result7 + (lottie_url != null ? lottie_url.hashCode() : 0)) * 37;
        NBAMatchState match_state = this.match_state;
        int result9 = (result8 + (match_state != null ? match_state.hashCode() : 0)) * 37;
        String content = this.content;
        int result10 = (result9 + (content != null ? content.hashCode() : 0)) * 37;
        String content_color = this.content_color;
        int result11 = (result10 + (content_color != null ? content_color.hashCode() : 0)) * 37;
        String content_color_dark = this.content_color_dark;
        int result12 = result11 + (content_color_dark != null ? content_color_dark.hashCode() : 0);
        // Caching is sound here because every field of this class is final.
        this.hashCode = result12;
        return result12;
    }

    /**
     * Copies field references, not nested values, and appends the unknown bytes, so building the
     * result without changes gives a message equal to this one.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.content_title = this.content_title;
        builder.content_title_color = this.content_title_color;
        builder.content_title_color_dark = this.content_title_color_dark;
        builder.content_icon_url = this.content_icon_url;
        builder.hot_match_Info_one = this.hot_match_Info_one;
        builder.hot_match_Info_two = this.hot_match_Info_two;
        builder.bg_image_url = this.bg_image_url;
        builder.lottie_url = this.lottie_url;
        builder.match_state = this.match_state;
        builder.content = this.content;
        builder.content_color = this.content_color;
        builder.content_color_dark = this.content_color_dark;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Lists only non-null fields, each one prefixed with a comma and a space.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.content_title != null) {
            builder.append(", content_title=");
            builder.append(this.content_title);
        }
        if (this.content_title_color != null) {
            builder.append(", content_title_color=");
            builder.append(this.content_title_color);
        }
        if (this.content_title_color_dark != null) {
            builder.append(", content_title_color_dark=");
            builder.append(this.content_title_color_dark);
        }
        if (this.content_icon_url != null) {
            builder.append(", content_icon_url=");
            builder.append(this.content_icon_url);
        }
        if (this.hot_match_Info_one != null) {
            builder.append(", hot_match_Info_one=");
            builder.append(this.hot_match_Info_one);
        }
        if (this.hot_match_Info_two != null) {
            builder.append(", hot_match_Info_two=");
            builder.append(this.hot_match_Info_two);
        }
        if (this.bg_image_url != null) {
            builder.append(", bg_image_url=");
            builder.append(this.bg_image_url);
        }
        if (this.lottie_url != null) {
            builder.append(", lottie_url=");
            builder.append(this.lottie_url);
        }
        if (this.match_state != null) {
            builder.append(", match_state=");
            builder.append(this.match_state);
        }
        if (this.content != null) {
            builder.append(", content=");
            builder.append(this.content);
        }
        if (this.content_color != null) {
            builder.append(", content_color=");
            builder.append(this.content_color);
        }
        if (this.content_color_dark != null) {
            builder.append(", content_color_dark=");
            builder.append(this.content_color_dark);
        }
        // Swaps the first field's leading comma and space for the type name: with only
        // content_title "A" set, ", content_title=A" becomes HotMatchContent{content_title=A}.
        // With every field null the buffer is empty, replace clamps its end to 0, and the result
        // is HotMatchContent{}.
        return builder.replace(0, 2, "HotMatchContent{").append('}').toString();
    }

    public static final class ProtoAdapter_HotMatchContent extends ProtoAdapter<HotMatchContent> {
        public ProtoAdapter_HotMatchContent() {
            // LENGTH_DELIMITED makes any enclosing message write this type as a length-prefixed
            // block.
            super(FieldEncoding.LENGTH_DELIMITED, HotMatchContent.class);
        }

        @Override // com.squareup.wire.ProtoAdapter
        public int encodedSize(HotMatchContent value) {
            int i = 0;
            // Must equal the number of bytes encode writes, because encoders use it for length
            // prefixes. Each present field costs a key, a length and the payload: content_title
            // "ab" under tag 1 takes one key byte, one length byte and two bytes of UTF-8, so 4 in
            // all.
            int encodedSizeWithTag = (value.content_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.content_title) : 0) + (value.content_title_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.content_title_color) : 0) + (value.content_title_color_dark != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.content_title_color_dark) : 0) + (value.content_icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.content_icon_url) : 0) + (value.hot_match_Info_one != null ? HotMatchInfo.ADAPTER.encodedSizeWithTag(5, value.hot_match_Info_one) : 0) + (value.hot_match_Info_two != null ? HotMatchInfo.ADAPTER.encodedSizeWithTag(6, value.hot_match_Info_two) : 0) + (value.bg_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.bg_image_url) : 0) + (value.lottie_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.lottie_url) : 0) + (value.match_state != null ? NBAMatchState.ADAPTER.encodedSizeWithTag(9, value.match_state) : 0) + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.content) : 0) + (value.content_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.content_color) : 0);
            if (value.content_color_dark != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(12, value.content_color_dark);
            }
            // Unknown fields count as their raw byte length because encode copies them out
            // unchanged.
            return encodedSizeWithTag + i + value.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, HotMatchContent value) throws IOException {
            // Fields go out in ascending tag order and nulls are skipped, so an empty string is
            // written while a null is not.
            if (value.content_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content_title);
            }
            if (value.content_title_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.content_title_color);
            }
            if (value.content_title_color_dark != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content_title_color_dark);
            }
            if (value.content_icon_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content_icon_url);
            }
            if (value.hot_match_Info_one != null) {
                HotMatchInfo.ADAPTER.encodeWithTag(writer, 5, value.hot_match_Info_one);
            }
            if (value.hot_match_Info_two != null) {
                HotMatchInfo.ADAPTER.encodeWithTag(writer, 6, value.hot_match_Info_two);
            }
            if (value.bg_image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.bg_image_url);
            }
            if (value.lottie_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.lottie_url);
            }
            if (value.match_state != null) {
                NBAMatchState.ADAPTER.encodeWithTag(writer, 9, value.match_state);
            }
            if (value.content != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, value.content);
            }
            if (value.content_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 11, value.content_color);
            }
            if (value.content_color_dark != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 12, value.content_color_dark);
            }
            // Unknown bytes always follow tag 12, so unknown fields that arrived between known
            // ones move to the end when the message is encoded again.
            writer.writeBytes(value.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public HotMatchContent decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage has to be handed back to endMessage to close this
            // message's bounds in the stream; nested decodes take their own tokens.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up; only then is the
                // builder turned into a message.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // A tag seen twice just overwrites the builder field, so the last occurrence wins,
                // including for the nested messages under tags 5 and 6, which are replaced rather
                // than merged.
                switch (tag) {
                    case 1:
                        builder.content_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.content_title_color(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.content_title_color_dark(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.content_icon_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.hot_match_Info_one(HotMatchInfo.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.hot_match_Info_two(HotMatchInfo.ADAPTER.decode(reader));
                        break;
                    case 7:
                        builder.bg_image_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.lottie_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 9:
                        // A number with no NBAMatchState constant throws
                        // EnumConstantNotFoundException; it is then stored as an unknown varint
                        // field under tag 9 and match_state keeps its earlier value, so encoding
                        // the message again sends the same number back out.
                        try {
                            builder.match_state(NBAMatchState.ADAPTER.decode(reader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 10:
                        builder.content(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 11:
                        builder.content_color(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 12:
                        builder.content_color_dark(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // kept as an unknown field, so fields this class does not know survive a
                        // decode and encode round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public HotMatchContent redact(HotMatchContent value) {
            Builder builder = value.newBuilder();
            if (builder.hot_match_Info_one != null) {
                builder.hot_match_Info_one = HotMatchInfo.ADAPTER.redact(builder.hot_match_Info_one);
            }
            if (builder.hot_match_Info_two != null) {
                builder.hot_match_Info_two = HotMatchInfo.ADAPTER.redact(builder.hot_match_Info_two);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable staging for a HotMatchContent whose fields are public. They can be set directly, as
     * redact does, or through the chaining setters, and any of them may be left null.
     */
    public static final class Builder extends Message.Builder<HotMatchContent, Builder> {
        public String bg_image_url;
        public String content;
        public String content_color;
        public String content_color_dark;
        public String content_icon_url;
        public String content_title;
        public String content_title_color;
        public String content_title_color_dark;
        public HotMatchInfo hot_match_Info_one;
        public HotMatchInfo hot_match_Info_two;
        public String lottie_url;
        public NBAMatchState match_state;

        /**
         * Each setter stores its argument, null included, and returns this so that calls can be
         * chained.
         */
        public Builder content_title(String content_title) {
            this.content_title = content_title;
            return this;
        }

        public Builder content_title_color(String content_title_color) {
            this.content_title_color = content_title_color;
            return this;
        }

        public Builder content_title_color_dark(String content_title_color_dark) {
            this.content_title_color_dark = content_title_color_dark;
            return this;
        }

        public Builder content_icon_url(String content_icon_url) {
            this.content_icon_url = content_icon_url;
            return this;
        }

        public Builder hot_match_Info_one(HotMatchInfo hot_match_Info_one) {
            this.hot_match_Info_one = hot_match_Info_one;
            return this;
        }

        public Builder hot_match_Info_two(HotMatchInfo hot_match_Info_two) {
            this.hot_match_Info_two = hot_match_Info_two;
            return this;
        }

        public Builder bg_image_url(String bg_image_url) {
            this.bg_image_url = bg_image_url;
            return this;
        }

        public Builder lottie_url(String lottie_url) {
            this.lottie_url = lottie_url;
            return this;
        }

        public Builder match_state(NBAMatchState match_state) {
            this.match_state = match_state;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder content_color(String content_color) {
            this.content_color = content_color;
            return this;
        }

        public Builder content_color_dark(String content_color_dark) {
            this.content_color_dark = content_color_dark;
            return this;
        }

        /**
         * Arguments are passed in tag order to match the constructor, and buildUnknownFields
         * supplies the bytes gathered by addUnknownField and addUnknownFields. Nothing here checks
         * for missing fields, and each call returns a new message, so the builder can be changed
         * and built again.
         */
        public HotMatchContent build() {
            return new HotMatchContent(this.content_title, this.content_title_color, this.content_title_color_dark, this.content_icon_url, this.hot_match_Info_one, this.hot_match_Info_two, this.bg_image_url, this.lottie_url, this.match_state, this.content, this.content_color, this.content_color_dark, super.buildUnknownFields());
        }
    }
}
