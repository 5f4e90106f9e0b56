/*
 * Carries two optional strings, begin_color and end_color, as an immutable protobuf message under
 * tags 1 and 2. Builders create and edit instances: newBuilder copies both strings plus unknown
 * fields, and build seals them into a new object. The private adapter writes the tags in ascending
 * order and then any preserved unknown bytes. It reads fields back in whatever order they arrive
 * and reports a size that must equal what encode writes. AdFocusBackgroundInfo embeds this message
 * through ADAPTER.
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

public final class AdFocusBackgroundGradient extends Message<AdFocusBackgroundGradient, AdFocusBackgroundGradient.Builder> {
    public static final ProtoAdapter<AdFocusBackgroundGradient> ADAPTER = new ProtoAdapter_AdFocusBackgroundGradient();
    private static final long serialVersionUID = 0L;
    /**
     * The constructors and Builder do not substitute these empty-string defaults, so unset colours
     * remain null and are left off the wire.
     */
    public static final String DEFAULT_BEGIN_COLOR = "";
    public static final String DEFAULT_END_COLOR = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String begin_color;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String end_color;

    public AdFocusBackgroundGradient(String begin_color, String end_color) {
        this(begin_color, end_color, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the bytes for tags this class does not read; the base message keeps them
     * so that encode and equals can use them.
     */
    public AdFocusBackgroundGradient(String begin_color, String end_color, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.begin_color = begin_color;
        this.end_color = end_color;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.begin_color = begin_color;
        builder.end_color = end_color;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFocusBackgroundGradient)) return false;
        AdFocusBackgroundGradient o = (AdFocusBackgroundGradient) other;
        // Comparison covers the unknown fields and both strings, and Internal.equals treats two
        // nulls as equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(begin_color, o.begin_color)
            && Internal.equals(end_color, o.end_color);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and cached. With both colours null, the result is just the
        // unknown-fields hash; each present string is folded in by multiplying by 37 and adding.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (begin_color != null ? begin_color.hashCode() : 0);
            result = result * 37 + (end_color != null ? end_color.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (begin_color != null) builder.append(", begin_color=").append(begin_color);
        if (end_color != null) builder.append(", end_color=").append(end_color);
        // Absent colours are skipped, so begin_color "a" alone gives
        // AdFocusBackgroundGradient{begin_color=a}.
        return builder.replace(0, 2, "AdFocusBackgroundGradient{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFocusBackgroundGradient, Builder> {
        public String begin_color;
        public String end_color;

        public Builder() {
        }

        public Builder begin_color(String begin_color) {
            this.begin_color = begin_color;
            return this;
        }

        public Builder end_color(String end_color) {
            this.end_color = end_color;
            return this;
        }

        @Override
        public AdFocusBackgroundGradient build() {
            return new AdFocusBackgroundGradient(begin_color, end_color, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFocusBackgroundGradient extends ProtoAdapter<AdFocusBackgroundGradient> {

        ProtoAdapter_AdFocusBackgroundGradient() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFocusBackgroundGradient.class);
        }

        @Override
        public int encodedSize(AdFocusBackgroundGradient adFocusBackgroundGradient) {
            int size = 0;
            // A string field costs a key byte, a length varint and its UTF-8 bytes, so a
            // seven-character ASCII begin_color adds 1 + 1 + 7 = 9 bytes.
            if (adFocusBackgroundGradient.begin_color != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, adFocusBackgroundGradient.begin_color);
            if (adFocusBackgroundGradient.end_color != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, adFocusBackgroundGradient.end_color);
            return size + adFocusBackgroundGradient.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFocusBackgroundGradient adFocusBackgroundGradient) throws IOException {
            if (adFocusBackgroundGradient.begin_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, adFocusBackgroundGradient.begin_color);
            if (adFocusBackgroundGradient.end_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, adFocusBackgroundGradient.end_color);
            // Unknown bytes go last, after both known tags, and encodedSize likewise adds their
            // size at the end.
            writer.writeBytes(adFocusBackgroundGradient.unknownFields());
        }

        @Override
        public AdFocusBackgroundGradient decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Fields may arrive in any order; if a tag repeats, the last value wins because the
            // setters overwrite.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.begin_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.end_color(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Unrecognised tags are kept raw under their own number and wire type
                        // rather than skipped, so re-encoding does not lose them.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdFocusBackgroundGradient redact(AdFocusBackgroundGradient value) {
            Builder builder = value.newBuilder();
            // Strips unknown fields but keeps both colours, since neither field is marked for
            // redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
