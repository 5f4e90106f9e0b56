/*
 * Holds one immutable protobuf record of seven optional fields (one boolean and six strings) and
 * converts it to and from the Wire binary format. Decoding reads tagged fields from a ProtoReader
 * into a Builder and calls build(), while encoding writes each non-null field in tag order
 * followed by any preserved unknown bytes. encodedSize must count exactly what encode writes.
 * newBuilder copies a message back into a Builder, and hashCode caches its result in the inherited
 * hashCode field after the first call.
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

public final class DMSTStarInfo extends Message<DMSTStarInfo, DMSTStarInfo.Builder> {
    /**
     * Single shared adapter that the constructor passes to the Message superclass, so every
     * instance serializes through the nested adapter class.
     */
    public static final ProtoAdapter<DMSTStarInfo> ADAPTER = new ProtoAdapter_DMSTStarInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Fields left unset stay null rather than taking these defaults, because neither the
     * constructors nor decode substitute them.
     */
    public static final Boolean DEFAULT_B_IS_STAR = Boolean.FALSE;

    public static final String DEFAULT_STR_NICK = "";

    public static final String DEFAULT_STR_HEAD = "";

    public static final String DEFAULT_STR_STAR_ID = "";

    public static final String DEFAULT_STR_FT_ID = "";

    public static final String DEFAULT_STR_TARGET_ID = "";

    public static final String DEFAULT_EXT_DATA_KEY = "";

    /**
     * 是否是明星
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean b_is_star;

    /**
     * 昵称
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String str_nick;

    /**
     * 头像
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String str_head;

    /**
     * 明星ID
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String str_star_id;

    /**
     * Tags 5 to 7 are read and written exactly like tags 2 to 4; only the tag number tells them
     * apart on the wire.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String str_ft_id;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String str_target_id;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ext_data_key;

    /**
     * Convenience constructor for messages built in code; it passes ByteString.EMPTY, so no
     * unknown fields are carried.
     */
    public DMSTStarInfo(Boolean b_is_star, String str_nick, String str_head, String str_star_id,
                        String str_ft_id, String str_target_id, String ext_data_key) {
        this(b_is_star, str_nick, str_head, str_star_id, str_ft_id, str_target_id, ext_data_key, ByteString.EMPTY);
    }

    public DMSTStarInfo(Boolean b_is_star, String str_nick, String str_head, String str_star_id,
                        String str_ft_id, String str_target_id, String ext_data_key, ByteString unknownFields) {
        // Every argument, null included, is stored as given; null means the field is absent and is
        // skipped by encode, toString and encodedSize.
        super(ADAPTER, unknownFields);
        this.b_is_star = b_is_star;
        this.str_nick = str_nick;
        this.str_head = str_head;
        this.str_star_id = str_star_id;
        this.str_ft_id = str_ft_id;
        this.str_target_id = str_target_id;
        this.ext_data_key = ext_data_key;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.b_is_star = b_is_star;
        builder.str_nick = str_nick;
        builder.str_head = str_head;
        builder.str_star_id = str_star_id;
        builder.str_ft_id = str_ft_id;
        builder.str_target_id = str_target_id;
        builder.ext_data_key = ext_data_key;
        // Carrying the unknown fields over makes newBuilder().build() equal to this message even
        // when it was decoded from data with tags this class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DMSTStarInfo)) return false;
        DMSTStarInfo o = (DMSTStarInfo) other;
        // Unknown fields take part in equality, so two messages with the same seven values differ
        // if one kept extra undecoded tags; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(b_is_star, o.b_is_star)
                && Internal.equals(str_nick, o.str_nick)
                && Internal.equals(str_head, o.str_head)
                && Internal.equals(str_star_id, o.str_star_id)
                && Internal.equals(str_ft_id, o.str_ft_id)
                && Internal.equals(str_target_id, o.str_target_id)
                && Internal.equals(ext_data_key, o.ext_data_key);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means not yet computed; a message whose hash really is 0 is
        // recomputed on every call, which gives the same result.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0;
            // with only b_is_star set to TRUE (hash 1231), the result is (u*37+1231)*37^6, where u
            // is the unknown-fields hash.
            result = result * 37 + (b_is_star != null ? b_is_star.hashCode() : 0);
            result = result * 37 + (str_nick != null ? str_nick.hashCode() : 0);
            result = result * 37 + (str_head != null ? str_head.hashCode() : 0);
            result = result * 37 + (str_star_id != null ? str_star_id.hashCode() : 0);
            result = result * 37 + (str_ft_id != null ? str_ft_id.hashCode() : 0);
            result = result * 37 + (str_target_id != null ? str_target_id.hashCode() : 0);
            result = result * 37 + (ext_data_key != null ? ext_data_key.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (b_is_star != null) builder.append(", b_is_star=").append(b_is_star);
        if (str_nick != null) builder.append(", str_nick=").append(str_nick);
        if (str_head != null) builder.append(", str_head=").append(str_head);
        if (str_star_id != null) builder.append(", str_star_id=").append(str_star_id);
        if (str_ft_id != null) builder.append(", str_ft_id=").append(str_ft_id);
        if (str_target_id != null) builder.append(", str_target_id=").append(str_target_id);
        if (ext_data_key != null) builder.append(", ext_data_key=").append(ext_data_key);
        // Every present field is prefixed with ", ", and the first two characters are then swapped
        // for the opening brace text; with only str_nick "a" this gives DMSTStarInfo{str_nick=a},
        // and with all fields null the empty buffer yields DMSTStarInfo{}.
        return builder.replace(0, 2, "DMSTStarInfo{").append('}').toString();
    }

    /**
     * Mutable, chainable accumulator used both by callers and by decode; setters accept null,
     * which clears a field.
     */
    public static final class Builder extends Message.Builder<DMSTStarInfo, Builder> {
        public Boolean b_is_star;

        public String str_nick;

        public String str_head;

        public String str_star_id;

        public String str_ft_id;

        public String str_target_id;

        public String ext_data_key;

        public Builder() {
        }

        /**
         * 是否是明星
         */
        public Builder b_is_star(Boolean b_is_star) {
            this.b_is_star = b_is_star;
            return this;
        }

        /**
         * 昵称
         */
        public Builder str_nick(String str_nick) {
            this.str_nick = str_nick;
            return this;
        }

        /**
         * 头像
         */
        public Builder str_head(String str_head) {
            this.str_head = str_head;
            return this;
        }

        /**
         * 明星ID
         */
        public Builder str_star_id(String str_star_id) {
            this.str_star_id = str_star_id;
            return this;
        }

        public Builder str_ft_id(String str_ft_id) {
            this.str_ft_id = str_ft_id;
            return this;
        }

        public Builder str_target_id(String str_target_id) {
            this.str_target_id = str_target_id;
            return this;
        }

        public Builder ext_data_key(String ext_data_key) {
            this.ext_data_key = ext_data_key;
            return this;
        }

        @Override
        public DMSTStarInfo build() {
            // Unknown fields collected through addUnknownField during decoding are attached here,
            // so they survive a decode and re-encode cycle.
            return new DMSTStarInfo(b_is_star, str_nick, str_head, str_star_id, str_ft_id, str_target_id, ext_data_key, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DMSTStarInfo extends ProtoAdapter<DMSTStarInfo> {
        public ProtoAdapter_DMSTStarInfo() {
            // LENGTH_DELIMITED is the wire type this message uses when nested inside another
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, DMSTStarInfo.class);
        }

        @Override
        public DMSTStarInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the current message; if a tag appears twice, the
            // setter keeps the later value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.b_is_star(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.str_nick(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.str_head(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.str_star_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.str_ft_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.str_target_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.ext_data_key(ProtoAdapter.STRING.decode(reader)); break;
                    // An unrecognized tag is decoded raw according to its own wire encoding and
                    // kept, not dropped, so it is written out again unchanged by encode.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage must be passed back here to close this message's bounds
            // on the reader.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, DMSTStarInfo value) throws IOException {
            // Fields are written in ascending tag order and null fields are omitted entirely, so
            // an empty string is still sent while null is not.
            if (value.b_is_star != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.b_is_star);
            if (value.str_nick != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.str_nick);
            if (value.str_head != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.str_head);
            if (value.str_star_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.str_star_id);
            if (value.str_ft_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.str_ft_id);
            if (value.str_target_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.str_target_id);
            if (value.ext_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.ext_data_key);
            // Preserved unknown bytes are appended after the known fields as they were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(DMSTStarInfo value) {
            // Each term mirrors a line of encode, tag overhead included, and the unknown bytes are
            // counted by their raw size; a difference between the two would give a wrong length
            // prefix when this message is nested.
            return (value.b_is_star != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.b_is_star) : 0)
                    + (value.str_nick != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.str_nick) : 0)
                    + (value.str_head != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.str_head) : 0)
                    + (value.str_star_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.str_star_id) : 0)
                    + (value.str_ft_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.str_ft_id) : 0)
                    + (value.str_target_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.str_target_id) : 0)
                    + (value.ext_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.ext_data_key) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public DMSTStarInfo redact(DMSTStarInfo value) {
            // No field is marked redacted, so redaction keeps all seven values and only removes
            // the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
