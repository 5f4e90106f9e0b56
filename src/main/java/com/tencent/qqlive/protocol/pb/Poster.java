/*
 * Immutable Wire protobuf message carrying a poster's title, sub_title and third_title (tags 1 to
 * 3), image_url (tag 4) and picture_ratio (tag 5). Instances come from the constructor or from the
 * Builder, whose public fields the adapter's decode fills tag by tag; newBuilder copies an
 * instance back into a Builder for editing. Null means absent: encodedSize, encode, toString and
 * hashCode skip null fields, and fields with tags not listed here are kept as unknown-field bytes
 * so they survive a decode and re-encode.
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

public final class Poster extends Message<Poster, Poster.Builder> {
    public static final ProtoAdapter<Poster> ADAPTER = new ProtoAdapter_Poster();
    private static final long serialVersionUID = 0L;
    /**
     * The constructor, Builder and adapter here do not apply these defaults; a field that is never
     * set stays null and is left out of the encoding.
     */
    public static final String DEFAULT_IMAGE_URL = "";
    public static final Float DEFAULT_PICTURE_RATIO = 0.0f;
    public static final String DEFAULT_SUB_TITLE = "";
    public static final String DEFAULT_THIRD_TITLE = "";
    public static final String DEFAULT_TITLE = "";

    /**
     * The tag number, not field order, identifies a value on the wire; changing a tag makes data
     * written under the old number decode into a different field or into unknown fields.
     */
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String image_url;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#FLOAT")
    public final Float picture_ratio;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String sub_title;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String third_title;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String title;

    public Poster(String image_url, Float picture_ratio, String sub_title, String third_title, String title) {
        this(image_url, picture_ratio, sub_title, third_title, title, ByteString.EMPTY);
    }

    /**
     * Stores the given references as they are, nulls included; unknownFields holds bytes for tags
     * this class does not declare.
     */
    public Poster(String image_url, Float picture_ratio, String sub_title, String third_title, String title, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.image_url = image_url;
        this.picture_ratio = picture_ratio;
        this.sub_title = sub_title;
        this.third_title = third_title;
        this.title = title;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.image_url = image_url;
        builder.picture_ratio = picture_ratio;
        builder.sub_title = sub_title;
        builder.third_title = third_title;
        builder.title = title;
        // Copies every declared field plus the unknown bytes, so calling newBuilder().build()
        // gives a Poster equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Poster)) return false;
        Poster o = (Poster) other;
        // Internal.equals treats two nulls as equal, so an unset field matches only another unset
        // field.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(image_url, o.image_url)
            && Internal.equals(picture_ratio, o.picture_ratio)
            && Internal.equals(sub_title, o.sub_title)
            && Internal.equals(third_title, o.third_title)
            && Internal.equals(title, o.title);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field is folded in with multiplier 37, with null contributing 0; the result is
            // cached in super.hashCode, where zero means not yet computed.
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (picture_ratio != null ? picture_ratio.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + (third_title != null ? third_title.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field adds a leading ", ", and replace(0, 2, ...) swaps the first one for
        // the prefix. Example: with only title "A" set the builder holds ", title=A", which
        // becomes "Poster{title=A}"; with nothing set the result is "Poster{}".
        if (image_url != null) builder.append(", image_url=").append(image_url);
        if (picture_ratio != null) builder.append(", picture_ratio=").append(picture_ratio);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (third_title != null) builder.append(", third_title=").append(third_title);
        if (title != null) builder.append(", title=").append(title);
        return builder.replace(0, 2, "Poster{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Poster, Builder> {
        /**
         * Public mutable fields that decode sets through the fluent setters; build reads whatever
         * they hold at that moment, null included.
         */
        public String image_url;
        public Float picture_ratio;
        public String sub_title;
        public String third_title;
        public String title;

        public Builder() {
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder picture_ratio(Float picture_ratio) {
            this.picture_ratio = picture_ratio;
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

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        @Override
        public Poster build() {
            // No field is required, so build succeeds even when nothing was set.
            return new Poster(image_url, picture_ratio, sub_title, third_title, title, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Poster extends ProtoAdapter<Poster> {

        ProtoAdapter_Poster() {
            super(FieldEncoding.LENGTH_DELIMITED, Poster.class);
        }

        @Override
        public int encodedSize(Poster poster) {
            // Must count exactly what encode writes, because a nested Poster's length prefix comes
            // from this value; adding a field to one method and not the other breaks the framing.
            // Example: title "abc" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in total;
            // picture_ratio is a 4-byte fixed32 float plus 1 tag byte, also 5.
            int size = 0;
            if (poster.image_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, poster.image_url);
            if (poster.picture_ratio != null) size += ProtoAdapter.FLOAT.encodedSizeWithTag(5, poster.picture_ratio);
            if (poster.sub_title != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, poster.sub_title);
            if (poster.third_title != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, poster.third_title);
            if (poster.title != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, poster.title);
            return size + poster.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Poster poster) throws IOException {
            // Fields are written in declaration order rather than tag order; protobuf readers
            // accept any order, and decode below does too.
            if (poster.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, poster.image_url);
            if (poster.picture_ratio != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 5, poster.picture_ratio);
            if (poster.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, poster.sub_title);
            if (poster.third_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, poster.third_title);
            if (poster.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, poster.title);
            // Unknown fields go last, written verbatim as they were read.
            writer.writeBytes(poster.unknownFields());
        }

        @Override
        public Poster decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // A tag that appears more than once overwrites the builder's earlier value, so the
            // last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 4: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.picture_ratio(ProtoAdapter.FLOAT.decode(reader)); break;
                    case 2: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.third_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Tags other than 1 to 5 are consumed by a raw adapter for their wire type
                        // and kept in the builder, so encode emits fields this class does not
                        // declare again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage must get the token that beginMessage returned.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Poster redact(Poster value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are removed; all five declared fields are kept, since none is
            // marked for redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
