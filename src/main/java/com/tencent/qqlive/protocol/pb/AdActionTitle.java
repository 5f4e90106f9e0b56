/*
 * An immutable protobuf message on the Wire runtime that holds four optional strings: two titles
 * and two icon URLs. Instances come from the constructors, from a Builder whose values are fixed
 * by build(), or from the nested adapter's decode, which reads tagged fields into a fresh Builder.
 * encodedSize and encode walk tags 1 to 4 in the same order and skip null fields, so the size
 * reported matches the bytes written. Tags not recognized during decode are kept as raw bytes and
 * written out again after the known fields.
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

public final class AdActionTitle extends Message<AdActionTitle, AdActionTitle.Builder> {
    /**
     * The shared adapter is passed to the base class by every constructor, and parent messages use
     * it to embed this type.
     */
    public static final ProtoAdapter<AdActionTitle> ADAPTER = new ProtoAdapter_AdActionTitle();
    private static final long serialVersionUID = 0L;
    /**
     * Nothing in this class reads these defaults. A field that is never set stays null and is left
     * out of encoding, hashing and toString.
     */
    public static final String DEFAULT_FIRST_TITLE = "";
    public static final String DEFAULT_SECOND_TITLE = "";
    public static final String DEFAULT_FIRST_ICON_URL = "";
    public static final String DEFAULT_SECOND_ICON_URL = "";

    /**
     * Each tag number is the field's identity on the wire. encode, encodedSize and decode repeat
     * the same numbers, so changing one means changing all four places.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String first_title;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String second_title;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String first_icon_url;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String second_icon_url;

    public AdActionTitle(String first_title, String second_title, String first_icon_url, String second_icon_url) {
        // Use this form for messages built in code, since they carry no unknown fields.
        this(first_title, second_title, first_icon_url, second_icon_url, ByteString.EMPTY);
    }

    public AdActionTitle(String first_title, String second_title, String first_icon_url, String second_icon_url, ByteString unknownFields) {
        // unknownFields holds the bytes of tags this class does not know, so a decode followed by
        // an encode keeps them.
        super(ADAPTER, unknownFields);
        this.first_title = first_title;
        this.second_title = second_title;
        this.first_icon_url = first_icon_url;
        this.second_icon_url = second_icon_url;
    }

    @Override
    public Builder newBuilder() {
        // This seeds a new Builder with the current values and unknown fields, so an edited copy
        // can be built while this instance stays unchanged.
        Builder builder = new Builder();
        builder.first_title = first_title;
        builder.second_title = second_title;
        builder.first_icon_url = first_icon_url;
        builder.second_icon_url = second_icon_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdActionTitle)) return false;
        AdActionTitle o = (AdActionTitle) other;
        // Unknown fields take part in equality, so two messages with the same strings differ if
        // only one was decoded with extra tags. The strings are compared null-safely.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(first_title, o.first_title)
            && Internal.equals(second_title, o.second_title)
            && Internal.equals(first_icon_url, o.first_icon_url)
            && Internal.equals(second_icon_url, o.second_icon_url);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base-class field, where 0 means not yet computed, so a message
        // whose hash really is 0 is recomputed on each call. Example: with all four strings null,
        // the result is unknownFields().hashCode() times 37 to the fourth power (1874161),
        // wrapping on int overflow.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (first_title != null ? first_title.hashCode() : 0);
            result = result * 37 + (second_title != null ? second_title.hashCode() : 0);
            result = result * 37 + (first_icon_url != null ? first_icon_url.hashCode() : 0);
            result = result * 37 + (second_icon_url != null ? second_icon_url.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field adds a leading ", ". The final replace overwrites those first two
        // characters with the class name and brace. Example: setting only first_title to "A" gives
        // ", first_title=A", which becomes "AdActionTitle{first_title=A}". With nothing set, the
        // empty buffer becomes "AdActionTitle{}".
        if (first_title != null) builder.append(", first_title=").append(first_title);
        if (second_title != null) builder.append(", second_title=").append(second_title);
        if (first_icon_url != null) builder.append(", first_icon_url=").append(first_icon_url);
        if (second_icon_url != null) builder.append(", second_icon_url=").append(second_icon_url);
        return builder.replace(0, 2, "AdActionTitle{").append('}').toString();
    }

    /**
     * Each setter returns this for chaining. Every build() call creates a new message from the
     * values held at that moment.
     */
    public static final class Builder extends Message.Builder<AdActionTitle, Builder> {
        public String first_title;
        public String second_title;
        public String first_icon_url;
        public String second_icon_url;

        public Builder() {
        }

        public Builder first_title(String first_title) {
            this.first_title = first_title;
            return this;
        }

        public Builder second_title(String second_title) {
            this.second_title = second_title;
            return this;
        }

        public Builder first_icon_url(String first_icon_url) {
            this.first_icon_url = first_icon_url;
            return this;
        }

        public Builder second_icon_url(String second_icon_url) {
            this.second_icon_url = second_icon_url;
            return this;
        }

        @Override
        public AdActionTitle build() {
            // buildUnknownFields turns the fields gathered through addUnknownField or
            // addUnknownFields into the ByteString the message keeps.
            return new AdActionTitle(first_title, second_title, first_icon_url, second_icon_url, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdActionTitle extends ProtoAdapter<AdActionTitle> {

        ProtoAdapter_AdActionTitle() {
            // LENGTH_DELIMITED makes a parent message write this one as a length-prefixed field.
            super(FieldEncoding.LENGTH_DELIMITED, AdActionTitle.class);
        }

        @Override
        public int encodedSize(AdActionTitle adActionTitle) {
            int size = 0;
            // A present string costs one tag byte, a varint length and its UTF-8 bytes. Example:
            // "ab" under tag 1 costs 1 + 1 + 2 = 4 bytes. A null adds nothing, just as encode
            // writes nothing for it.
            if (adActionTitle.first_title != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, adActionTitle.first_title);
            if (adActionTitle.second_title != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, adActionTitle.second_title);
            if (adActionTitle.first_icon_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, adActionTitle.first_icon_url);
            if (adActionTitle.second_icon_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, adActionTitle.second_icon_url);
            return size + adActionTitle.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdActionTitle adActionTitle) throws IOException {
            if (adActionTitle.first_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, adActionTitle.first_title);
            if (adActionTitle.second_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, adActionTitle.second_title);
            if (adActionTitle.first_icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, adActionTitle.first_icon_url);
            if (adActionTitle.second_icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, adActionTitle.second_icon_url);
            // Unknown bytes go last, after the known tags, so the re-encoded field order can
            // differ from the input.
            writer.writeBytes(adActionTitle.unknownFields());
        }

        @Override
        public AdActionTitle decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be passed to endMessage after the loop. It bounds this message, so
            // nextTag returns -1 at its end rather than at the end of an outer buffer.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag repeats, the setter overwrites the earlier value, so the last
                    // occurrence wins.
                    case 1: builder.first_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.second_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.first_icon_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.second_icon_url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read with the raw adapter for its wire type and
                        // stored on the builder, so encode can write it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdActionTitle redact(AdActionTitle value) {
            // Redaction here only removes unknown fields. All four strings are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
