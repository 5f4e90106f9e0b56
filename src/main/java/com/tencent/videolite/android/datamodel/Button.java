/*
 * Holds a button's title and image URL as an immutable protobuf message, with serialization done
 * through the Wire library by a private adapter and a mutable builder. Decoding reads tags 1 and 2
 * into a ButtonBuilder, keeps any other tag as raw unknown-field bytes, and builds the message at
 * the end of input. Encoding writes the two strings by tag and then appends those stored unknown
 * bytes, so they survive a round trip. newBuilder copies a message back into a builder for edits,
 * and redact goes through it to drop the unknown fields.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class Button extends Message<Button, Button.ButtonBuilder> {
    /**
     * Shared codec instance; it is also handed to the Message superclass by the full constructor,
     * which the short one delegates to.
     */
    public static final ProtoAdapter<Button> ADAPTER = new ButtonAdapter();
    public static final String DEFAULT_IMAGE_URL = "";
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 0;
    /**
     * Declared before title but encoded after it, because the adapter writes tag 1 then tag 2; a
     * null string means the field is absent on the wire.
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String image_url;
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String title;

    /**
     * For messages built in code, which have no unknown fields to carry.
     */
    public Button(String title, String imageUrl) {
        this(title, imageUrl, ByteString.EMPTY);
    }

    public Button(String title, String imageUrl, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        this.image_url = imageUrl;
    }

    @Override // com.squareup.wire.Message
    public ButtonBuilder newBuilder() {
        ButtonBuilder buttonBuilder = new ButtonBuilder();
        buttonBuilder.title = this.title;
        buttonBuilder.image_url = this.image_url;
        // Copies the unknown bytes into the builder so a rebuilt message re-encodes them
        // unchanged.
        buttonBuilder.addUnknownFields(unknownFields());
        return buttonBuilder;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Button)) {
            return false;
        }
        Button button = (Button) obj;
        // Internal.equals treats two nulls as equal, so an absent title matches an absent title;
        // the unknown bytes must match too, so buttons with the same strings but different extra
        // tags are unequal.
        if (unknownFields().equals(button.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.title, button.title) && com.squareup.wire.internal.Internal.equals(this.image_url, button.image_url)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The inherited hashCode field stays 0 until computed, so a result that happens to be 0 is
        // never cached and is recomputed on each call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int hashCode = unknownFields().hashCode() * 37;
        String title = this.title;
        int imageUrlHash = 0;
        // Fold with multiplier 37: (unknownHash*37 + titleHash)*37 + imageUrlHash, with a null
        // string counting as 0.
        int partialHash = (hashCode + (title != null ? title.hashCode() : 0)) * 37;
        String imageUrl = this.image_url;
        if (imageUrl != null) {
            imageUrlHash = imageUrl.hashCode();
        }
        int result = partialHash + imageUrlHash;
        this.hashCode = result;
        return result;
    }

    @Override // com.squareup.wire.Message
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.title != null) {
            sb.append(", title=");
            sb.append(this.title);
        }
        if (this.image_url != null) {
            sb.append(", image_url=");
            sb.append(this.image_url);
        }
        // Replaces the leading ", " of the first appended field with the prefix; with both fields
        // null the buffer is empty, replace clamps the range, and the result is Button{}.
        StringBuilder replace = sb.replace(0, 2, "Button{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ButtonAdapter extends ProtoAdapter<Button> {
        ButtonAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, Button.class);
        }

        /**
         * Adds each present field's tag, length prefix and UTF-8 bytes, plus the raw unknown
         * bytes; this must equal what encode writes, since it becomes the length prefix when this
         * message is nested.
         */
        public int encodedSize(Button button) {
            int titleSize;
            int imageUrlSize;
            if (button.title != null) {
                titleSize = ProtoAdapter.STRING.encodedSizeWithTag(1, button.title);
            } else {
                titleSize = 0;
            }
            if (button.image_url != null) {
                imageUrlSize = ProtoAdapter.STRING.encodedSizeWithTag(2, button.image_url);
            } else {
                imageUrlSize = 0;
            }
            int fieldsSize = titleSize + imageUrlSize;
            return fieldsSize + button.unknownFields().size();
        }

        @Override // com.squareup.wire.ProtoAdapter
        public void encode(ProtoWriter writer, Button button) throws IOException {
            if (button.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, button.title);
            }
            if (button.image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, button.image_url);
            }
            // Unknown fields always go last, after the known tags, wherever they appeared in the
            // input.
            writer.writeBytes(button.unknownFields());
        }

        @Override // com.squareup.wire.ProtoAdapter
        public Button decode(ProtoReader reader) throws IOException {
            ButtonBuilder buttonBuilder = new ButtonBuilder();
            // The token from beginMessage must go back to endMessage so the reader returns to the
            // bounds of the enclosing data.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message's bytes.
                if (tag == -1) {
                    reader.endMessage(token);
                    return buttonBuilder.buildButton();
                } else if (tag != 1) {
                    if (tag != 2) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // kept rather than discarded.
                        buttonBuilder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        buttonBuilder.setImageUrl(ProtoAdapter.STRING.decode(reader));
                    }
                } else {
                    // A repeated tag overwrites the earlier value, so the last title in the input
                    // wins.
                    buttonBuilder.setTitle(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override // com.squareup.wire.ProtoAdapter
        public Button redact(Button button) {
            ButtonBuilder newBuilder = button.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.buildButton();
        }
    }

    /**
     * Fields start as null, so building an untouched builder gives a Button with both fields
     * absent; build and buildButton return the same result.
     */
    public static final class ButtonBuilder extends Message.Builder<Button, ButtonBuilder> {
        public String image_url;
        public String title;

        @Override // com.squareup.wire.Message.Builder
        public Button build() {
            return buildButton();
        }

        public ButtonBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ButtonBuilder setImageUrl(String imageUrl) {
            this.image_url = imageUrl;
            return this;
        }

        public Button buildButton() {
            // buildUnknownFields gathers the bytes added through addUnknownField or
            // addUnknownFields.
            return new Button(this.title, this.image_url, super.buildUnknownFields());
        }
    }
}
