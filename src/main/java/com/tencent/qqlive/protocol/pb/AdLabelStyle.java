/*
 * Holds the protobuf message for an ad label's style as an immutable value with three optional
 * strings. The `Builder` collects values and builds the message, and `ProtoAdapter_AdLabelStyle`
 * converts between messages and wire bytes through that builder. Fields left null are neither
 * encoded nor printed. Unrecognized tags are kept as unknown bytes and written back after the
 * known fields.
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

/**
 * Style of an ad label: icon colour, icon url and text colour (AdLabel.label_style).
 */
public final class AdLabelStyle extends Message<AdLabelStyle, AdLabelStyle.Builder> {
    /**
     * Shared codec, referenced by `AdLabel`'s adapter when it encodes, decodes or redacts the
     * nested style.
     */
    public static final ProtoAdapter<AdLabelStyle> ADAPTER = new ProtoAdapter_AdLabelStyle();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_ICON_COLOR = "";
    public static final String DEFAULT_ICON_URL = "";
    public static final String DEFAULT_TEXT_COLOR = "";

    /**
     * Tags 1–3 are optional strings; null means absent, and an absent field is skipped on encode.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String icon_color;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String icon_url;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String text_color;

    public AdLabelStyle(String icon_color, String icon_url, String text_color) {
        this(icon_color, icon_url, text_color, ByteString.EMPTY);
    }

    /**
     * The unknown-field bytes are kept as given and re-emitted by `encode`.
     */
    public AdLabelStyle(String icon_color, String icon_url, String text_color, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.icon_color = icon_color;
        this.icon_url = icon_url;
        this.text_color = text_color;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.icon_color = icon_color;
        builder.icon_url = icon_url;
        builder.text_color = text_color;
        // Copies unknown fields into the builder, so a rebuilt message keeps them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdLabelStyle)) return false;
        AdLabelStyle o = (AdLabelStyle) other;
        // Unknown bytes take part in equality alongside the three strings.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(icon_color, o.icon_color)
            && Internal.equals(icon_url, o.icon_url)
            && Internal.equals(text_color, o.text_color);
    }

    @Override
    public int hashCode() {
        // Cached hash where 0 means uncomputed, so a true hash of 0 is recomputed on each call.
        // Each non-null string adds its own hash after the running value is multiplied by 37.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (icon_color != null ? icon_color.hashCode() : 0);
            result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
            result = result * 37 + (text_color != null ? text_color.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (icon_color != null) builder.append(", icon_color=").append(icon_color);
        if (icon_url != null) builder.append(", icon_url=").append(icon_url);
        if (text_color != null) builder.append(", text_color=").append(text_color);
        // Drops the leading ", " of the first entry; with all three fields null, `replace` clamps
        // to the empty builder and yields "AdLabelStyle{}".
        return builder.replace(0, 2, "AdLabelStyle{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdLabelStyle, Builder> {
        public String icon_color;
        public String icon_url;
        public String text_color;

        public Builder() {
        }

        public Builder icon_color(String icon_color) {
            this.icon_color = icon_color;
            return this;
        }

        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder text_color(String text_color) {
            this.text_color = text_color;
            return this;
        }

        @Override
        public AdLabelStyle build() {
            // Any unknown fields added while decoding are attached here.
            return new AdLabelStyle(icon_color, icon_url, text_color, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdLabelStyle extends ProtoAdapter<AdLabelStyle> {

        ProtoAdapter_AdLabelStyle() {
            super(FieldEncoding.LENGTH_DELIMITED, AdLabelStyle.class);
        }

        @Override
        public int encodedSize(AdLabelStyle adLabelStyle) {
            int size = 0;
            // Each null check must match the one in `encode`, because the total is used as this
            // message's length prefix inside `AdLabel`.
            if (adLabelStyle.icon_color != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, adLabelStyle.icon_color);
            if (adLabelStyle.icon_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, adLabelStyle.icon_url);
            if (adLabelStyle.text_color != null) size += ProtoAdapter.STRING.encodedSizeWithTag(3, adLabelStyle.text_color);
            // Unknown fields add their raw byte count.
            return size + adLabelStyle.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdLabelStyle adLabelStyle) throws IOException {
            if (adLabelStyle.icon_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, adLabelStyle.icon_color);
            if (adLabelStyle.icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, adLabelStyle.icon_url);
            if (adLabelStyle.text_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, adLabelStyle.text_color);
            // Unknown bytes go last, after tags 1–3.
            writer.writeBytes(adLabelStyle.unknownFields());
        }

        @Override
        public AdLabelStyle decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until `nextTag` returns -1 at the end of this message; `endMessage` must
            // then close the same token.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If a tag repeats on the wire, the later value replaces the earlier one in
                    // the builder.
                    case 1: builder.icon_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.icon_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.text_color(ProtoAdapter.STRING.decode(reader)); break;
                    // Any other tag is decoded raw by its wire encoding and kept, so newer fields
                    // survive a round trip.
                    default: {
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
        public AdLabelStyle redact(AdLabelStyle value) {
            Builder builder = value.newBuilder();
            // None of the three strings is treated as sensitive, so redaction only removes unknown
            // fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
