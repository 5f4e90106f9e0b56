/*
 * Defines an immutable protobuf message for a punch record card and the Wire adapter that turns it
 * to and from bytes. Values enter through the Builder, whose build() hands every field plus any
 * buffered unknown fields to the full constructor, and newBuilder() copies them back out for
 * modification. The nested adapter writes set fields in tag order 1 to 12 followed by retained
 * unknown bytes. Its decode reads tags until the reader reports the end, feeding each one into a
 * Builder. equals and hashCode cover all twelve fields and the unknown bytes.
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

public final class DokiPunchRecordCard extends Message<DokiPunchRecordCard, DokiPunchRecordCard.Builder> {
    /**
     * One shared adapter instance, passed to the Message superclass by every constructed card, so
     * encoding or decoding any card goes through ProtoAdapter_DokiPunchRecordCard below.
     */
    public static final ProtoAdapter<DokiPunchRecordCard> ADAPTER = new ProtoAdapter_DokiPunchRecordCard();

    private static final long serialVersionUID = 0L;

    /**
     * Proto3-style defaults for readers of the message; nothing in this class applies them, so an
     * unset field stays null rather than taking one of these values.
     */
    public static final String DEFAULT_CODE_CONTENT = "";

    public static final String DEFAULT_IMAGE_URL = "";

    public static final String DEFAULT_PUNCH_RECORD_ID = "";

    public static final String DEFAULT_RECORD_BG_COLOR = "";

    public static final String DEFAULT_SUB_TITLE = "";

    public static final String DEFAULT_THIRD_TITLE = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_USER_RANK_DESC = "";

    /**
     * Boxed to match the nullable Long field it describes.
     */
    public static final Long DEFAULT_TIME = 0L;

    /**
     * The constant whose wire number is 0.
     */
    public static final DokiPunchRecordType DEFAULT_PUNCH_RECORD_TYE = DokiPunchRecordType.DOKI_PUNCH_RECORD_TYPE_UNKNOW;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String title;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String sub_title;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String third_title;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String image_url;

    /**
     * Written as an INT64 varint, so a negative value takes ten bytes on the wire.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 5
    )
    public final Long time;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER",
            tag = 6
    )
    public final UserInfo user_info;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String code_content;

    /**
     * A tag 8 number with no matching constant leaves this null, and the raw number is kept among
     * the unknown fields instead.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.DokiPunchRecordType#ADAPTER",
            tag = 8
    )
    public final DokiPunchRecordType punch_record_tye;

    /**
     * Each entry goes on the wire as its own tag-9 record; the constructor replaces the given map
     * with an immutable copy, and equals, hashCode and toString use it without a null check.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 9
    )
    public final Map<String, String> report_dict;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 10
    )
    public final String record_bg_color;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 11
    )
    public final String punch_record_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 12
    )
    public final String user_rank_desc;

    /**
     * Same as the full constructor with ByteString.EMPTY as the unknown fields.
     */
    public DokiPunchRecordCard(String title, String sub_title, String third_title, String image_url, Long time, UserInfo user_info, String code_content, DokiPunchRecordType punch_record_tye, Map<String, String> report_dict, String record_bg_color, String punch_record_id, String user_rank_desc) {
        this(title, sub_title, third_title, image_url, time, user_info, code_content, punch_record_tye, report_dict, record_bg_color, punch_record_id, user_rank_desc, ByteString.EMPTY);
    }

    /**
     * Used by Builder.build(); the map is copied so later changes to the builder's or caller's map
     * do not reach this card, while other references such as user_info are stored as given.
     */
    public DokiPunchRecordCard(String title, String sub_title, String third_title, String image_url, Long time, UserInfo user_info, String code_content, DokiPunchRecordType punch_record_tye, Map<String, String> report_dict, String record_bg_color, String punch_record_id, String user_rank_desc, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.sub_title = sub_title;
        this.third_title = third_title;
        this.image_url = image_url;
        this.time = time;
        this.user_info = user_info;
        this.code_content = code_content;
        this.punch_record_tye = punch_record_tye;
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.record_bg_color = record_bg_color;
        this.punch_record_id = punch_record_id;
        this.user_rank_desc = user_rank_desc;
    }

    /**
     * The map goes through Internal.copyOf so edits on the builder stay off this card, and unknown
     * fields are carried over so a rebuilt card re-encodes them.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = this.title;
        builder.sub_title = this.sub_title;
        builder.third_title = this.third_title;
        builder.image_url = this.image_url;
        builder.time = this.time;
        builder.user_info = this.user_info;
        builder.code_content = this.code_content;
        builder.punch_record_tye = this.punch_record_tye;
        builder.report_dict = Internal.copyOf("report_dict", this.report_dict);
        builder.record_bg_color = this.record_bg_color;
        builder.punch_record_id = this.punch_record_id;
        builder.user_rank_desc = this.user_rank_desc;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof DokiPunchRecordCard)) {
            return false;
        } else {
            DokiPunchRecordCard o = (DokiPunchRecordCard)other;
            // Unknown fields are compared first; each nullable field uses Internal.equals so two
            // nulls match, while report_dict is compared directly because the constructor has
            // already replaced it with a copy.
            return !(!this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.title, o.title) || !Internal.equals(this.sub_title, o.sub_title) || !Internal.equals(this.third_title, o.third_title) || !Internal.equals(this.image_url, o.image_url) || !Internal.equals(this.time, o.time) || !Internal.equals(this.user_info, o.user_info) || !Internal.equals(this.code_content, o.code_content) || !Internal.equals(this.punch_record_tye, o.punch_record_tye) || !this.report_dict.equals(o.report_dict) || !Internal.equals(this.record_bg_color, o.record_bg_color) || !Internal.equals(this.punch_record_id, o.punch_record_id) || !Internal.equals(this.user_rank_desc, o.user_rank_desc));
        }
    }

    public int hashCode() {
        // Caches the hash in the inherited hashCode field; 0 means not yet computed, so a card
        // whose hash really is 0 recomputes it on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0;
            // starting from r, a null title gives r*37, then sub_title "a" gives r*37*37 + 97.
            int result1 = result * 37 + (this.title != null ? this.title.hashCode() : 0);
            result1 = result1 * 37 + (this.sub_title != null ? this.sub_title.hashCode() : 0);
            result1 = result1 * 37 + (this.third_title != null ? this.third_title.hashCode() : 0);
            result1 = result1 * 37 + (this.image_url != null ? this.image_url.hashCode() : 0);
            result1 = result1 * 37 + (this.time != null ? this.time.hashCode() : 0);
            result1 = result1 * 37 + (this.user_info != null ? this.user_info.hashCode() : 0);
            result1 = result1 * 37 + (this.code_content != null ? this.code_content.hashCode() : 0);
            result1 = result1 * 37 + (this.punch_record_tye != null ? this.punch_record_tye.hashCode() : 0);
            result1 = result1 * 37 + this.report_dict.hashCode();
            result1 = result1 * 37 + (this.record_bg_color != null ? this.record_bg_color.hashCode() : 0);
            result1 = result1 * 37 + (this.punch_record_id != null ? this.punch_record_id.hashCode() : 0);
            result1 = result1 * 37 + (this.user_rank_desc != null ? this.user_rank_desc.hashCode() : 0);
            result = result1;
            this.hashCode = result1;
        }

        return result;
    }

    public String toString() {
        // Each present field is appended with a leading ", " separator; null fields and an empty
        // report_dict are skipped.
        StringBuilder builder = new StringBuilder();
        if (this.title != null) {
            builder.append(", title=").append(this.title);
        }

        if (this.sub_title != null) {
            builder.append(", sub_title=").append(this.sub_title);
        }

        if (this.third_title != null) {
            builder.append(", third_title=").append(this.third_title);
        }

        if (this.image_url != null) {
            builder.append(", image_url=").append(this.image_url);
        }

        if (this.time != null) {
            builder.append(", time=").append(this.time);
        }

        if (this.user_info != null) {
            builder.append(", user_info=").append(this.user_info);
        }

        if (this.code_content != null) {
            builder.append(", code_content=").append(this.code_content);
        }

        if (this.punch_record_tye != null) {
            builder.append(", punch_record_tye=").append(this.punch_record_tye);
        }

        if (!this.report_dict.isEmpty()) {
            builder.append(", report_dict=").append(this.report_dict);
        }

        if (this.record_bg_color != null) {
            builder.append(", record_bg_color=").append(this.record_bg_color);
        }

        if (this.punch_record_id != null) {
            builder.append(", punch_record_id=").append(this.punch_record_id);
        }

        if (this.user_rank_desc != null) {
            builder.append(", user_rank_desc=").append(this.user_rank_desc);
        }

        // Swaps the first two characters, the leading ", ", for the type name: with only title "x"
        // set, ", title=x" becomes "DokiPunchRecordCard{title=x}". With nothing set the buffer is
        // empty, so replace only inserts the prefix, giving "DokiPunchRecordCard{}".
        return builder.replace(0, 2, "DokiPunchRecordCard{").append('}').toString();
    }

    public static final class ProtoAdapter_DokiPunchRecordCard extends ProtoAdapter<DokiPunchRecordCard> {
        /**
         * Writes and reads the map field one string-to-string entry per tag-9 record.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        public ProtoAdapter_DokiPunchRecordCard() {
            // LENGTH_DELIMITED because an embedded card is written as a length prefix followed by
            // its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, DokiPunchRecordCard.class);
        }

        public int encodedSize(DokiPunchRecordCard value) {
            // Sum of each non-null field's tagged size plus the raw unknown bytes; it has to match
            // exactly what encode writes, because the length prefix of an embedded card is taken
            // from it. The map adapter adds nothing for an empty map.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0) + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_title) : 0) + (value.third_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.third_title) : 0) + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.image_url) : 0) + (value.time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.time) : 0) + (value.user_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(6, value.user_info) : 0) + (value.code_content != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.code_content) : 0) + (value.punch_record_tye != null ? DokiPunchRecordType.ADAPTER.encodedSizeWithTag(8, value.punch_record_tye) : 0) + this.report_dict.encodedSizeWithTag(9, value.report_dict) + (value.record_bg_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.record_bg_color) : 0) + (value.punch_record_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.punch_record_id) : 0) + (value.user_rank_desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.user_rank_desc) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, DokiPunchRecordCard value) throws IOException {
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            }

            if (value.sub_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_title);
            }

            if (value.third_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.third_title);
            }

            if (value.image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image_url);
            }

            if (value.time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 5, value.time);
            }

            if (value.user_info != null) {
                UserInfo.ADAPTER.encodeWithTag(writer, 6, value.user_info);
            }

            if (value.code_content != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.code_content);
            }

            if (value.punch_record_tye != null) {
                DokiPunchRecordType.ADAPTER.encodeWithTag(writer, 8, value.punch_record_tye);
            }

            // No null check here; the map adapter writes one tag-9 record per entry, so an empty
            // map writes nothing.
            this.report_dict.encodeWithTag(writer, 9, value.report_dict);
            if (value.record_bg_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, value.record_bg_color);
            }

            if (value.punch_record_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 11, value.punch_record_id);
            }

            if (value.user_rank_desc != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 12, value.user_rank_desc);
            }

            // Unknown fields captured during decoding are appended last, so data under tags this
            // class does not know survives a decode and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        public DokiPunchRecordCard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token is handed to endMessage so the reader can check that the message ended
            // exactly at its declared length; the loop returns only through that call.
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    int tag = reader.nextTag();
                    // nextTag returns -1 once this message's bytes are used up.
                    if (tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    switch(tag) {
                        case 1:
                            // If a scalar tag appears more than once, each later value overwrites
                            // the earlier one, so the last occurrence wins.
                            builder.title(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.sub_title(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.third_title(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.image_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.time(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 6:
                            // A repeated tag 6 replaces the previously decoded user_info instead
                            // of merging into it.
                            builder.user_info(UserInfo.ADAPTER.decode(reader));
                            break;
                        case 7:
                            builder.code_content(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 8:
                            try {
                                builder.punch_record_tye(DokiPunchRecordType.ADAPTER.decode(reader));
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                // Keeps a number with no constant in DokiPunchRecordType, for
                                // example 7, as an unknown VARINT field, so re-encoding writes it
                                // back under tag 8.
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                            }
                            break;
                        case 9:
                            // Each tag-9 record decodes to a one-entry map that is merged in, so a
                            // later entry with the same key replaces the earlier value.
                            builder.report_dict.putAll(this.report_dict.decode(reader));
                            break;
                        case 10:
                            builder.record_bg_color(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 11:
                            builder.punch_record_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 12:
                            builder.user_rank_desc(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // Unrecognised tags are read raw with the encoding found in the tag
                            // and kept in the builder rather than dropped.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
        }

        /**
         * Returns a copy with user_info passed through its own adapter's redact and all unknown
         * fields removed; no other field here is marked for redaction, so the rest are kept as
         * they are.
         */
        public DokiPunchRecordCard redact(DokiPunchRecordCard value) {
            Builder builder = value.newBuilder();
            if (builder.user_info != null) {
                builder.user_info = UserInfo.ADAPTER.redact(builder.user_info);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable staging area; fields are public and may be set directly or through the chained
     * setters, and build() may be called more than once because the constructor copies the map.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<DokiPunchRecordCard, Builder> {
        public String title;

        public String sub_title;

        public String third_title;

        public String image_url;

        public Long time;

        public UserInfo user_info;

        public String code_content;

        public DokiPunchRecordType punch_record_tye;

        /**
         * Starts as an empty mutable map so decode can putAll into it; the report_dict setter
         * swaps in the caller's own map object instead.
         */
        public Map<String, String> report_dict = Internal.newMutableMap();

        public String record_bg_color;

        public String punch_record_id;

        public String user_rank_desc;

        public Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder third_title(String third_title) {
            this.third_title = third_title;
            return this;
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder time(Long time) {
            this.time = time;
            return this;
        }

        public Builder user_info(UserInfo user_info) {
            this.user_info = user_info;
            return this;
        }

        public Builder code_content(String code_content) {
            this.code_content = code_content;
            return this;
        }

        public Builder punch_record_tye(DokiPunchRecordType punch_record_tye) {
            this.punch_record_tye = punch_record_tye;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            // Rejects null keys or values in the supplied map, then stores that same map object
            // rather than a copy.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder record_bg_color(String record_bg_color) {
            this.record_bg_color = record_bg_color;
            return this;
        }

        public Builder punch_record_id(String punch_record_id) {
            this.punch_record_id = punch_record_id;
            return this;
        }

        public Builder user_rank_desc(String user_rank_desc) {
            this.user_rank_desc = user_rank_desc;
            return this;
        }

        public DokiPunchRecordCard build() {
            // Unknown fields gathered by addUnknownField or addUnknownFields are passed along, and
            // the constructor takes the immutable copy of report_dict.
            return new DokiPunchRecordCard(this.title, this.sub_title, this.third_title, this.image_url, this.time, this.user_info, this.code_content, this.punch_record_tye, this.report_dict, this.record_bg_color, this.punch_record_id, this.user_rank_desc, super.buildUnknownFields());
        }
    }
}
