/*
 * Carries a text colour string (tag 1) and a bold flag (tag 2), both nullable, plus any
 * unrecognised fields as raw bytes. Decoding fills a Builder field by field, and build creates the
 * immutable TextInfo. Encoding writes each non-null field with its tag and then appends the
 * unknown bytes. A null field is treated as absent throughout: encode, encodedSize and toString
 * skip it, and it counts as 0 in the hash.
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

public final class TextInfo extends Message<TextInfo, TextInfo.Builder> {
    public static final ProtoAdapter<TextInfo> ADAPTER = new ProtoAdapter_TextInfo();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_TEXT_COLOR = "";
    public static final Boolean DEFAULT_TEXT_STYLE_BOLD = false;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String text_color;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean text_style_bold;

    public TextInfo(String text_color, Boolean text_style_bold) {
        this(text_color, text_style_bold, ByteString.EMPTY);
    }

    public TextInfo(String text_color, Boolean text_style_bold, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.text_color = text_color;
        this.text_style_bold = text_style_bold;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.text_color = text_color;
        builder.text_style_bold = text_style_bold;
        // Copies both known fields and the unknown bytes, so edits made on the builder start from
        // this message's full content.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TextInfo)) return false;
        TextInfo o = (TextInfo) other;
        // Equal only when the unknown bytes and both fields match; Internal.equals treats two
        // nulls as equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(text_color, o.text_color)
            && Internal.equals(text_style_bold, o.text_style_bold);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Folds the fields in declaration order with multiplier 37. For example, with a null
            // colour and bold true the result is (h0*37+0)*37+Boolean.TRUE.hashCode(), where h0 is
            // the unknown-fields hash.
            result = result * 37 + (text_color != null ? text_color.hashCode() : 0);
            result = result * 37 + (text_style_bold != null ? text_style_bold.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (text_color != null) builder.append(", text_color=").append(text_color);
        if (text_style_bold != null) builder.append(", text_style_bold=").append(text_style_bold);
        // Each present field is appended after a leading ", ", and replace swaps those first two
        // characters for the class prefix. Colour "red" and bold true give
        // "TextInfo{text_color=red, text_style_bold=true}", while no fields give "TextInfo{}".
        return builder.replace(0, 2, "TextInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TextInfo, Builder> {
        public String text_color;
        public Boolean text_style_bold;

        public Builder() {
        }

        public Builder text_color(String text_color) {
            this.text_color = text_color;
            return this;
        }

        public Builder text_style_bold(Boolean text_style_bold) {
            this.text_style_bold = text_style_bold;
            return this;
        }

        @Override
        public TextInfo build() {
            // Passes the builder's current values as they are, so a setter never called leaves
            // that field null and absent on the wire.
            return new TextInfo(text_color, text_style_bold, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TextInfo extends ProtoAdapter<TextInfo> {

        ProtoAdapter_TextInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TextInfo.class);
        }

        @Override
        public int encodedSize(TextInfo textInfo) {
            int size = 0;
            // Must count exactly the same fields encode writes, because a parent uses this size as
            // the length prefix.
            if (textInfo.text_color != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, textInfo.text_color);
            if (textInfo.text_style_bold != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, textInfo.text_style_bold);
            return size + textInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TextInfo textInfo) throws IOException {
            if (textInfo.text_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, textInfo.text_color);
            if (textInfo.text_style_bold != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, textInfo.text_style_bold);
            // The unknown bytes go last, after the known tags, so they are re-emitted as read.
            writer.writeBytes(textInfo.unknownFields());
        }

        @Override
        public TextInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value through the builder setter, so
                    // the last occurrence wins.
                    case 1: builder.text_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.text_style_bold(ProtoAdapter.BOOL.decode(reader)); break;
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
        public TextInfo redact(TextInfo value) {
            Builder builder = value.newBuilder();
            // Clears only the unknown fields; the colour and the bold flag survive redaction
            // unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
