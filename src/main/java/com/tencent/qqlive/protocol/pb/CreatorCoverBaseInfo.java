/*
 * Defines an immutable protobuf message, built on the Wire library, that carries eleven optional
 * text or integer values and one string-to-string map, with a mutable Builder and a binary
 * adapter. Values are set on the Builder, which `build()` freezes into the message. `newBuilder()`
 * copies a message back into a Builder for edits. The nested adapter writes and reads the wire
 * format: `decode` fills a fresh Builder tag by tag and builds from it, while `encodedSize` and
 * `encode` walk the same tags in ascending order. Unrecognised tags are kept as raw unknown-field
 * bytes, so a decode followed by an encode carries them through.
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
import java.util.Map;

import okio.ByteString;

public final class CreatorCoverBaseInfo extends Message<CreatorCoverBaseInfo, CreatorCoverBaseInfo.Builder> {
    /**
     * Shared stateless adapter passed to the Message base in every constructor; serialization of
     * any instance goes through it.
     */
    public static final ProtoAdapter<CreatorCoverBaseInfo> ADAPTER = new ProtoAdapter_CreatorCoverBaseInfo();

    private static final long serialVersionUID = 0L;

    /**
     * These constants are not applied by decode or the Builder, so a tag absent from the input
     * leaves its field null rather than taking one of these values.
     */
    public static final Integer DEFAULT_COVER_TYPE = 0;

    public static final Integer DEFAULT_VIDEO_COUNT = 0;

    public static final String DEFAULT_CID = "";

    public static final String DEFAULT_COVER_INTRODUCTION = "";

    public static final String DEFAULT_COVER_TYPE_DESC = "";

    public static final String DEFAULT_FOLLOW_COUNT_DESC = "";

    public static final String DEFAULT_HORIZONTAL_IMAGE_URL = "";

    public static final String DEFAULT_PLAY_COUNT_DESC = "";

    public static final String DEFAULT_PUBLISH_DATE_DESC = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_VERTICAL_IMAGE_URL = "";

    /**
     * Fields are declared out of tag order; the tag numbers in these annotations, not the
     * declaration order, fix the wire layout, and constructor parameters follow tag order 1 to 12.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cid;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer cover_type;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cover_introduction;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cover_type_desc;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String follow_count_desc;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String horizontal_image_url;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String play_count_desc;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String publish_date_desc;

    /**
     * Map field on tag 11; on the wire each entry is its own tag-11 record with a string key and a
     * string value.
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vertical_image_url;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer video_count;

    /**
     * Convenience form for messages built in code, with no unknown fields (ByteString.EMPTY).
     */
    public CreatorCoverBaseInfo(String cid, String vertical_image_url, String horizontal_image_url, String title, String cover_type_desc, String publish_date_desc, String play_count_desc, String cover_introduction, Integer video_count, Integer cover_type, Map<String, String> report_dict, String follow_count_desc) {
        this(cid, vertical_image_url, horizontal_image_url, title, cover_type_desc, publish_date_desc, play_count_desc, cover_introduction, video_count, cover_type, report_dict, follow_count_desc, ByteString.EMPTY);
    }

    /**
     * Parameters run in tag order 1 to 12, with the unknown-field bytes last; callers passing
     * positional arguments must keep that order, since most are Strings and a swap would still
     * compile.
     */
    public CreatorCoverBaseInfo(String cid, String vertical_image_url, String horizontal_image_url, String title, String cover_type_desc, String publish_date_desc, String play_count_desc, String cover_introduction, Integer video_count, Integer cover_type, Map<String, String> report_dict, String follow_count_desc, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cid = cid;
        this.vertical_image_url = vertical_image_url;
        this.horizontal_image_url = horizontal_image_url;
        this.title = title;
        this.cover_type_desc = cover_type_desc;
        this.publish_date_desc = publish_date_desc;
        this.play_count_desc = play_count_desc;
        this.cover_introduction = cover_introduction;
        this.video_count = video_count;
        this.cover_type = cover_type;
        // The map is copied into an immutable map, so later changes to the caller's or Builder's
        // map do not reach this message; equals, hashCode and toString below then use it without a
        // null check.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.follow_count_desc = follow_count_desc;
    }

    /**
     * Reverse of build(): each field is copied into a new Builder, and the map gets a mutable copy
     * so Builder edits leave this message's immutable map untouched.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.cid = cid;
        builder.vertical_image_url = vertical_image_url;
        builder.horizontal_image_url = horizontal_image_url;
        builder.title = title;
        builder.cover_type_desc = cover_type_desc;
        builder.publish_date_desc = publish_date_desc;
        builder.play_count_desc = play_count_desc;
        builder.cover_introduction = cover_introduction;
        builder.video_count = video_count;
        builder.cover_type = cover_type;
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.follow_count_desc = follow_count_desc;
        // Carries the unknown-field bytes over, so a message rebuilt from this Builder still
        // re-encodes any tags this class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only when every field and the raw unknown-field bytes match; the same
     * values with different unknown bytes compare unequal.
     */
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CreatorCoverBaseInfo)) return false;
        CreatorCoverBaseInfo o = (CreatorCoverBaseInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(cid, o.cid)
                && Internal.equals(vertical_image_url, o.vertical_image_url)
                && Internal.equals(horizontal_image_url, o.horizontal_image_url)
                && Internal.equals(title, o.title)
                && Internal.equals(cover_type_desc, o.cover_type_desc)
                && Internal.equals(publish_date_desc, o.publish_date_desc)
                && Internal.equals(play_count_desc, o.play_count_desc)
                && Internal.equals(cover_introduction, o.cover_introduction)
                && Internal.equals(video_count, o.video_count)
                && Internal.equals(cover_type, o.cover_type)
                && report_dict.equals(o.report_dict)
                && Internal.equals(follow_count_desc, o.follow_count_desc);
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning "not yet computed"; a
     * message whose hash really is 0 is recomputed on every call, which gives the same answer.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0;
            // for example, starting from 0 with only cid set, the result after this line is 0 * 37
            // + cid.hashCode(), and every later null field multiplies it by 37 again.
            result = result * 37 + (cid != null ? cid.hashCode() : 0);
            result = result * 37 + (vertical_image_url != null ? vertical_image_url.hashCode() : 0);
            result = result * 37 + (horizontal_image_url != null ? horizontal_image_url.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (cover_type_desc != null ? cover_type_desc.hashCode() : 0);
            result = result * 37 + (publish_date_desc != null ? publish_date_desc.hashCode() : 0);
            result = result * 37 + (play_count_desc != null ? play_count_desc.hashCode() : 0);
            result = result * 37 + (cover_introduction != null ? cover_introduction.hashCode() : 0);
            result = result * 37 + (video_count != null ? video_count.hashCode() : 0);
            result = result * 37 + (cover_type != null ? cover_type.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + (follow_count_desc != null ? follow_count_desc.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part starts with ", ", and null fields and an empty map are left out entirely.
        if (cid != null) builder.append(", cid=").append(cid);
        if (vertical_image_url != null)
            builder.append(", vertical_image_url=").append(vertical_image_url);
        if (horizontal_image_url != null)
            builder.append(", horizontal_image_url=").append(horizontal_image_url);
        if (title != null) builder.append(", title=").append(title);
        if (cover_type_desc != null)
            builder.append(", cover_type_desc=").append(cover_type_desc);
        if (publish_date_desc != null)
            builder.append(", publish_date_desc=").append(publish_date_desc);
        if (play_count_desc != null)
            builder.append(", play_count_desc=").append(play_count_desc);
        if (cover_introduction != null)
            builder.append(", cover_introduction=").append(cover_introduction);
        if (video_count != null) builder.append(", video_count=").append(video_count);
        if (cover_type != null) builder.append(", cover_type=").append(cover_type);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (follow_count_desc != null)
            builder.append(", follow_count_desc=").append(follow_count_desc);
        // The first two characters, the leading ", ", are replaced by the class-name prefix; for
        // example, ", cid=a" becomes "CreatorCoverBaseInfo{cid=a}", and with nothing appended the
        // empty buffer becomes "CreatorCoverBaseInfo{}".
        return builder.replace(0, 2, "CreatorCoverBaseInfo{").append('}').toString();
    }

    /**
     * Mutable holder with public fields and chained setters; it does no validation except on the
     * map, and any field left null is simply omitted from the encoding.
     */
    public static final class Builder extends Message.Builder<CreatorCoverBaseInfo, Builder> {
        public String cid;

        public String vertical_image_url;

        public String horizontal_image_url;

        public String title;

        public String cover_type_desc;

        public String publish_date_desc;

        public String play_count_desc;

        public String cover_introduction;

        public Integer video_count;

        public Integer cover_type;

        public Map<String, String> report_dict;

        public String follow_count_desc;

        /**
         * The map starts empty and mutable so that decode can merge entries into it with putAll.
         */
        public Builder() {
            report_dict = Internal.newMutableMap();
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder vertical_image_url(String vertical_image_url) {
            this.vertical_image_url = vertical_image_url;
            return this;
        }

        public Builder horizontal_image_url(String horizontal_image_url) {
            this.horizontal_image_url = horizontal_image_url;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder cover_type_desc(String cover_type_desc) {
            this.cover_type_desc = cover_type_desc;
            return this;
        }

        public Builder publish_date_desc(String publish_date_desc) {
            this.publish_date_desc = publish_date_desc;
            return this;
        }

        public Builder play_count_desc(String play_count_desc) {
            this.play_count_desc = play_count_desc;
            return this;
        }

        public Builder cover_introduction(String cover_introduction) {
            this.cover_introduction = cover_introduction;
            return this;
        }

        public Builder video_count(Integer video_count) {
            this.video_count = video_count;
            return this;
        }

        public Builder cover_type(Integer cover_type) {
            this.cover_type = cover_type;
            return this;
        }

        /**
         * Internal.checkElementsNotNull rejects null keys or values before anything is stored. The
         * map is then kept by reference, so the caller's changes before build() still show up,
         * until the constructor copies it.
         */
        public Builder report_dict(Map<String, String> report_dict) {
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder follow_count_desc(String follow_count_desc) {
            this.follow_count_desc = follow_count_desc;
            return this;
        }

        @Override
        public CreatorCoverBaseInfo build() {
            // super.buildUnknownFields() gathers the unknown fields added by decode or by
            // newBuilder into the bytes stored with the message.
            return new CreatorCoverBaseInfo(cid, vertical_image_url, horizontal_image_url, title, cover_type_desc, publish_date_desc, play_count_desc, cover_introduction, video_count, cover_type, report_dict, follow_count_desc, super.buildUnknownFields());
        }
    }

    /**
     * Codec for the whole message as a length-delimited value; encodedSize and encode must agree
     * byte for byte, since an enclosing writer uses the size as the length prefix.
     */
    public static final class ProtoAdapter_CreatorCoverBaseInfo extends ProtoAdapter<CreatorCoverBaseInfo> {
        private final ProtoAdapter<Map<String, String>> report_dict;

        public ProtoAdapter_CreatorCoverBaseInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, CreatorCoverBaseInfo.class);
            // One map adapter built per codec instance and reused for tag 11 in size, encode and
            // decode.
            report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
        }

        @Override
        public int encodedSize(CreatorCoverBaseInfo value) {
            // Sums the tagged size of each non-null field, so a null field adds 0 bytes. The map
            // adds one tagged entry per pair, which is 0 for an empty map. The raw unknown-field
            // bytes are added at their stored length because encode writes them unchanged.
            return (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cid) : 0)
                    + (value.vertical_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.vertical_image_url) : 0)
                    + (value.horizontal_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.horizontal_image_url) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.title) : 0)
                    + (value.cover_type_desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.cover_type_desc) : 0)
                    + (value.publish_date_desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.publish_date_desc) : 0)
                    + (value.play_count_desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.play_count_desc) : 0)
                    + (value.cover_introduction != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.cover_introduction) : 0)
                    + (value.video_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.video_count) : 0)
                    + (value.cover_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.cover_type) : 0)
                    + report_dict.encodedSizeWithTag(11, value.report_dict)
                    + (value.follow_count_desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.follow_count_desc) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CreatorCoverBaseInfo value) throws IOException {
            // Fields are written in ascending tag order, and null fields are skipped so they are
            // absent from the output rather than written as defaults.
            if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cid);
            if (value.vertical_image_url != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vertical_image_url);
            if (value.horizontal_image_url != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.horizontal_image_url);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title);
            if (value.cover_type_desc != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.cover_type_desc);
            if (value.publish_date_desc != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.publish_date_desc);
            if (value.play_count_desc != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.play_count_desc);
            if (value.cover_introduction != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.cover_introduction);
            if (value.video_count != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 9, value.video_count);
            if (value.cover_type != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 10, value.cover_type);
            // No null guard is needed here: every constructed message holds a non-null map, and an
            // empty map writes no entries.
            report_dict.encodeWithTag(writer, 11, value.report_dict);
            if (value.follow_count_desc != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 12, value.follow_count_desc);
            // Unknown fields go last, byte for byte as stored, so tags this class does not know
            // survive a decode-then-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CreatorCoverBaseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage once nextTag returns
            // -1, which marks the end of this message's bytes.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        // Each setter just overwrites its field, so if a tag repeats in the input,
                        // the last occurrence wins.
                        builder.cid(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.vertical_image_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.horizontal_image_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 5: {
                        builder.cover_type_desc(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 6: {
                        builder.publish_date_desc(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 7: {
                        builder.play_count_desc(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 8: {
                        builder.cover_introduction(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 9: {
                        builder.video_count(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 10: {
                        builder.cover_type(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 11: {
                        // Each tag-11 record decodes to a one-entry map that is merged into the
                        // Builder's map, so repeated keys keep the last value seen; for example,
                        // entries ("a","1") then ("a","2") leave "a" mapped to "2".
                        builder.report_dict.putAll(report_dict.decode(reader));
                        break;
                    }
                    case 12: {
                        builder.follow_count_desc(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    default: {
                        // For an unrecognised tag, the wire type is read from the tag itself and
                        // the value decoded with the matching raw adapter, then kept as an unknown
                        // field instead of being dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build() runs after endMessage, so the reader is positioned past this message before
            // the result is built.
            return builder.build();
        }

        @Override
        public CreatorCoverBaseInfo redact(CreatorCoverBaseInfo value) {
            // Redaction here only removes the unknown fields; every known field and the map are
            // kept as they are.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
