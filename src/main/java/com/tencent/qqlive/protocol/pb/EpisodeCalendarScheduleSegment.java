/*
 * Defines an immutable Wire protobuf message with eight optional fields: two int32 values on tags
 * 1 and 2, and six strings on tags 3 to 8. Builder collects the field values. The nested adapter
 * sizes, encodes, decodes and redacts instances. Decoding feeds tags into a Builder and keeps any
 * unrecognized tags as unknown fields, and encoding writes those back after the known fields, so
 * they survive a round trip. equals, hashCode, toString and the adapter all treat a null field as
 * absent.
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

public final class EpisodeCalendarScheduleSegment extends Message<EpisodeCalendarScheduleSegment, EpisodeCalendarScheduleSegment.Builder> {
    /**
     * The full constructor passes this to its superclass for every instance, and it is the entry
     * point for reading and writing this type.
     */
    public static final ProtoAdapter<EpisodeCalendarScheduleSegment> ADAPTER = new ProtoAdapter_EpisodeCalendarScheduleSegment();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are never applied here: an unset field stays null, is skipped on encode and
     * is left out of toString, so callers who want 0 or an empty string must substitute these
     * constants themselves.
     */
    public static final Integer DEFAULT_LEFT = 0;

    public static final Integer DEFAULT_RIGHT = 0;

    public static final String DEFAULT_LEFT_TEXT = "";

    public static final String DEFAULT_RIGHT_TEXT = "";

    public static final String DEFAULT_LEFT_COLOR = "";

    public static final String DEFAULT_RIGHT_COLOR = "";

    public static final String DEFAULT_BG_COLOR = "";

    public static final String DEFAULT_PATTERN_IMAGE_URL = "";

    /**
     * Each tag number must stay the same in encodedSize, encode and decode, because changing it in
     * one place only would make encoded bytes unreadable as this message.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer left;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer right;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String left_text;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String right_text;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String left_color;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String right_color;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String bg_color;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String pattern_image_url;

    public EpisodeCalendarScheduleSegment(Integer left, Integer right, String left_text, String right_text, String left_color, String right_color, String bg_color, String pattern_image_url) {
        // Builds with no unknown fields; ByteString.EMPTY adds zero to encodedSize, and encode
        // then writes no extra bytes.
        this(left, right, left_text, right_text, left_color, right_color, bg_color, pattern_image_url, ByteString.EMPTY);
    }

    public EpisodeCalendarScheduleSegment(Integer left, Integer right, String left_text, String right_text, String left_color, String right_color, String bg_color, String pattern_image_url, ByteString unknownFields) {
        // The unknown bytes stored here are what unknownFields() later returns to equals,
        // hashCode, encode, encodedSize and newBuilder.
        super(ADAPTER, unknownFields);
        this.left = left;
        this.right = right;
        this.left_text = left_text;
        this.right_text = right_text;
        this.left_color = left_color;
        this.right_color = right_color;
        this.bg_color = bg_color;
        this.pattern_image_url = pattern_image_url;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field plus the unknown fields, so newBuilder().build() gives an equal
        // message; redact depends on this full copy before it drops the unknown fields.
        Builder builder = new Builder();
        builder.left = left;
        builder.right = right;
        builder.left_text = left_text;
        builder.right_text = right_text;
        builder.left_color = left_color;
        builder.right_color = right_color;
        builder.bg_color = bg_color;
        builder.pattern_image_url = pattern_image_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EpisodeCalendarScheduleSegment)) return false;
        EpisodeCalendarScheduleSegment o = (EpisodeCalendarScheduleSegment) other;
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different unrecognized bytes are not equal; Internal.equals counts two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(left, o.left)
                && Internal.equals(right, o.right)
                && Internal.equals(left_text, o.left_text)
                && Internal.equals(right_text, o.right_text)
                && Internal.equals(left_color, o.left_color)
                && Internal.equals(right_color, o.right_color)
                && Internal.equals(bg_color, o.bg_color)
                && Internal.equals(pattern_image_url, o.pattern_image_url);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
        // message whose hash really is 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the field's hash, with null adding 0, so with
            // every field null the result is the unknown-fields hash times 37 to the eighth,
            // wrapping on int overflow.
            result = result * 37 + (left != null ? left.hashCode() : 0);
            result = result * 37 + (right != null ? right.hashCode() : 0);
            result = result * 37 + (left_text != null ? left_text.hashCode() : 0);
            result = result * 37 + (right_text != null ? right_text.hashCode() : 0);
            result = result * 37 + (left_color != null ? left_color.hashCode() : 0);
            result = result * 37 + (right_color != null ? right_color.hashCode() : 0);
            result = result * 37 + (bg_color != null ? bg_color.hashCode() : 0);
            result = result * 37 + (pattern_image_url != null ? pattern_image_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is prefixed with ", "; with only left=3 set, ", left=3" becomes
        // "EpisodeCalendarScheduleSegment{left=3}", and with nothing set, replace clamps its end
        // to the empty length and gives "EpisodeCalendarScheduleSegment{}".
        StringBuilder builder = new StringBuilder();
        if (left != null) builder.append(", left=").append(left);
        if (right != null) builder.append(", right=").append(right);
        if (left_text != null) builder.append(", left_text=").append(left_text);
        if (right_text != null) builder.append(", right_text=").append(right_text);
        if (left_color != null) builder.append(", left_color=").append(left_color);
        if (right_color != null) builder.append(", right_color=").append(right_color);
        if (bg_color != null) builder.append(", bg_color=").append(bg_color);
        if (pattern_image_url != null) builder.append(", pattern_image_url=").append(pattern_image_url);
        return builder.replace(0, 2, "EpisodeCalendarScheduleSegment{").append('}').toString();
    }

    public static final class ProtoAdapter_EpisodeCalendarScheduleSegment extends ProtoAdapter<EpisodeCalendarScheduleSegment> {
        public ProtoAdapter_EpisodeCalendarScheduleSegment() {
            // LENGTH_DELIMITED because a message nested inside another is written as a
            // length-prefixed block of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, EpisodeCalendarScheduleSegment.class);
        }

        @Override
        public int encodedSize(EpisodeCalendarScheduleSegment value) {
            // Must agree with encode byte for byte: each non-null field counts its tag, length
            // prefix and payload, and unknown fields add their raw length. For example, left=1
            // costs 2 bytes (tag plus a one-byte varint), while a negative left costs 11, because
            // int32 negatives are sign-extended to ten varint bytes.
            return (value.left != null ? INT32.encodedSizeWithTag(1, value.left) : 0)
                    + (value.right != null ? INT32.encodedSizeWithTag(2, value.right) : 0)
                    + (value.left_text != null ? STRING.encodedSizeWithTag(3, value.left_text) : 0)
                    + (value.right_text != null ? STRING.encodedSizeWithTag(4, value.right_text) : 0)
                    + (value.left_color != null ? STRING.encodedSizeWithTag(5, value.left_color) : 0)
                    + (value.right_color != null ? STRING.encodedSizeWithTag(6, value.right_color) : 0)
                    + (value.bg_color != null ? STRING.encodedSizeWithTag(7, value.bg_color) : 0)
                    + (value.pattern_image_url != null ? STRING.encodedSizeWithTag(8, value.pattern_image_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EpisodeCalendarScheduleSegment value) throws IOException {
            // Fields are written in tag order, and a null field writes nothing, so a decoder
            // cannot tell an unset field from one that was never sent.
            if (value.left != null) INT32.encodeWithTag(writer, 1, value.left);
            if (value.right != null) INT32.encodeWithTag(writer, 2, value.right);
            if (value.left_text != null) STRING.encodeWithTag(writer, 3, value.left_text);
            if (value.right_text != null) STRING.encodeWithTag(writer, 4, value.right_text);
            if (value.left_color != null) STRING.encodeWithTag(writer, 5, value.left_color);
            if (value.right_color != null) STRING.encodeWithTag(writer, 6, value.right_color);
            if (value.bg_color != null) STRING.encodeWithTag(writer, 7, value.bg_color);
            if (value.pattern_image_url != null) STRING.encodeWithTag(writer, 8, value.pattern_image_url);
            // Unknown fields go last as raw bytes, so tags this class does not know are passed on
            // unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EpisodeCalendarScheduleSegment decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must reach endMessage so the reader can check and
            // restore its limit; nextTag returns -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag repeats in the input, each setter call overwrites the earlier
                    // value, so the last occurrence wins.
                    case 1: builder.left(INT32.decode(reader)); break;
                    case 2: builder.right(INT32.decode(reader)); break;
                    case 3: builder.left_text(STRING.decode(reader)); break;
                    case 4: builder.right_text(STRING.decode(reader)); break;
                    case 5: builder.left_color(STRING.decode(reader)); break;
                    case 6: builder.right_color(STRING.decode(reader)); break;
                    case 7: builder.bg_color(STRING.decode(reader)); break;
                    case 8: builder.pattern_image_url(STRING.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read with the raw adapter for its wire type and
                        // recorded on the builder, so encode can write it out again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Any field missing from the input stays null in the built message rather than taking
            // a DEFAULT_ value.
            return builder.build();
        }

        @Override
        public EpisodeCalendarScheduleSegment redact(EpisodeCalendarScheduleSegment value) {
            // Redaction only drops unknown fields; no known field here is marked for redaction, so
            // all eight keep their values.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<EpisodeCalendarScheduleSegment, Builder> {
        /**
         * Builder fields are public and unchecked, so any of them may be null or set directly,
         * bypassing the setters.
         */
        public Integer left;

        public Integer right;

        public String left_text;

        public String right_text;

        public String left_color;

        public String right_color;

        public String bg_color;

        public String pattern_image_url;

        public Builder() {
        }

        /**
         * Each setter stores the value as given, including null, and returns this so calls can be
         * chained.
         */
        public Builder left(Integer left) {
            this.left = left;
            return this;
        }

        public Builder right(Integer right) {
            this.right = right;
            return this;
        }

        public Builder left_text(String left_text) {
            this.left_text = left_text;
            return this;
        }

        public Builder right_text(String right_text) {
            this.right_text = right_text;
            return this;
        }

        public Builder left_color(String left_color) {
            this.left_color = left_color;
            return this;
        }

        public Builder right_color(String right_color) {
            this.right_color = right_color;
            return this;
        }

        public Builder bg_color(String bg_color) {
            this.bg_color = bg_color;
            return this;
        }

        public Builder pattern_image_url(String pattern_image_url) {
            this.pattern_image_url = pattern_image_url;
            return this;
        }

        @Override
        public EpisodeCalendarScheduleSegment build() {
            // buildUnknownFields collects whatever was added through addUnknownField or
            // addUnknownFields. build leaves the builder's fields untouched, so calling it again
            // yields an equal message.
            return new EpisodeCalendarScheduleSegment(left, right, left_text, right_text, left_color, right_color, bg_color, pattern_image_url, super.buildUnknownFields());
        }
    }
}
