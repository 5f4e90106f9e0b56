/*
 * Carries two optional strings, a title under tag 1 and an image URL under tag 2, as an immutable
 * protobuf message. Decoding reads the tags in any order into the Builder, and build() freezes
 * them together with any unrecognised fields; newBuilder() copies everything back out for changes.
 * A null string means the field is absent and is skipped on encode, whereas an empty string is
 * still written.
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

public final class Button extends Message<Button, Button.Builder> {
    public static final ProtoAdapter<Button> ADAPTER = new ProtoAdapter_Button();
    private static final long serialVersionUID = 0L;
    /**
     * Decoding leaves an absent field null; these empty-string defaults are never assigned to it.
     */
    public static final String DEFAULT_IMAGE_URL = "";
    public static final String DEFAULT_TITLE = "";

    /**
     * Tag 2 is declared before tag 1 and encode() follows the same order, so the image_url bytes
     * precede the title bytes on the wire.
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String image_url;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String title;

    public Button(String image_url, String title) {
        this(image_url, title, ByteString.EMPTY);
    }

    public Button(String image_url, String title, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.image_url = image_url;
        this.title = title;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.image_url = image_url;
        builder.title = title;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Button)) return false;
        Button o = (Button) other;
        // Two Buttons are equal only when both strings match, with null equal to null, and their
        // unknown bytes also match.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(image_url, o.image_url)
            && Internal.equals(title, o.title);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Field order matters to the hash: image_url is folded in first and then title, each
            // step being result * 37 plus the string's hash, or 0 for null.
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (image_url != null) builder.append(", image_url=").append(image_url);
        if (title != null) builder.append(", title=").append(title);
        // Null fields are left out, so a title of OK with no image gives Button{title=OK}.
        return builder.replace(0, 2, "Button{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Button, Builder> {
        public String image_url;
        public String title;

        public Builder() {
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        @Override
        public Button build() {
            return new Button(image_url, title, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Button extends ProtoAdapter<Button> {

        ProtoAdapter_Button() {
            super(FieldEncoding.LENGTH_DELIMITED, Button.class);
        }

        @Override
        public int encodedSize(Button button) {
            int size = 0;
            if (button.image_url != null) size += ProtoAdapter.STRING.encodedSizeWithTag(2, button.image_url);
            // A title of "OK" costs four bytes: one key byte, one length byte and two UTF-8 bytes.
            if (button.title != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, button.title);
            return size + button.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Button button) throws IOException {
            if (button.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, button.image_url);
            if (button.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, button.title);
            writer.writeBytes(button.unknownFields());
        }

        @Override
        public Button decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Fields may arrive in either order. If a tag repeats, the setter overwrites the
            // earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 2: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // The wire type is peeked so that exactly one value of an unknown tag is
                        // consumed and kept for re-encoding.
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
        public Button redact(Button value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are removed; image_url and title are copied into the result
            // as they are.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
