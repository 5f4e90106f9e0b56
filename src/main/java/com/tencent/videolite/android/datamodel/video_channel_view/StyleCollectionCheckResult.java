/*
 * Wraps one optional has_new_style flag as a Wire protobuf message, which PageResponse nests under
 * tag 4. A Builder collects the flag and any unknown fields. The private adapter encodes the
 * message, decodes it into that builder and redacts it. equals, hashCode and toString all work
 * from the flag together with the preserved unknown-field bytes.
 */
package com.tencent.videolite.android.datamodel.video_channel_view;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class StyleCollectionCheckResult extends Message<StyleCollectionCheckResult, StyleCollectionCheckResult.Builder> {
    public static final ProtoAdapter<StyleCollectionCheckResult> ADAPTER;

    /**
     * False is held here, but the constructor never applies it, so an absent flag stays null.
     */
    public static final Boolean DEFAULT_HAS_NEW_STYLE;

    private static final long serialVersionUID = 0L;

    static {
        ADAPTER = new StyleCollectionCheckResultAdapter();
        DEFAULT_HAS_NEW_STYLE = Boolean.valueOf(false);
    }

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean has_new_style;

    /**
     * Makes a message that carries no unknown fields.
     */
    public StyleCollectionCheckResult(Boolean hasNewStyle) {
        this(hasNewStyle, ByteString.EMPTY);
    }

    public StyleCollectionCheckResult(Boolean hasNewStyle, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.has_new_style = hasNewStyle;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.hasNewStyle = this.has_new_style;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean bool = true;
        if (other == this)
            return true;
        if (!(other instanceof StyleCollectionCheckResult))
            return false;
        StyleCollectionCheckResult result = (StyleCollectionCheckResult) other;
        if (!unknownFields().equals(result.unknownFields()) || !Internal.equals(this.has_new_style, result.has_new_style))
            bool = false;
        return bool;
    }

    @Override
    public int hashCode() {
        int j = this.hashCode;
        int i = j;
        if (j == 0) {
            i = unknownFields().hashCode();
            if (this.has_new_style != null) {
                j = this.has_new_style.hashCode();
            } else {
                j = 0;
            }
            j = i * 37 + j;
            this.hashCode = j;
            i = j;
        }
        return i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.has_new_style != null)
            stringBuilder.append(", has_new_style=").append(this.has_new_style);
        return stringBuilder.replace(0, 2, "StyleCollectionCheckResult{").append('}').toString();
    }

    /**
     * Extends the raw ProtoAdapter type, so each override casts its Object argument and fails with
     * ClassCastException on any other type.
     */
    private static final class StyleCollectionCheckResultAdapter extends ProtoAdapter {
        StyleCollectionCheckResultAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, StyleCollectionCheckResult.class);
        }

        @Override
        public Object decode(ProtoReader reader) throws IOException {
            return decodeMessage(reader);
        }

        @Override
        public void encode(ProtoWriter writer, Object value) throws IOException {
            encodeMessage(writer, (StyleCollectionCheckResult) value);
        }

        @Override
        public int encodedSize(Object value) {
            return encodedSizeOf((StyleCollectionCheckResult) value);
        }

        @Override
        public Object redact(Object value) {
            return redactMessage((StyleCollectionCheckResult) value);
        }

        /**
         * Tag 1 is counted only when the flag is non-null, matching encodeMessage, and the raw
         * unknown bytes are added so the size equals what is written.
         */
        public int encodedSizeOf(StyleCollectionCheckResult result) {
            int i;
            if (result.has_new_style != null) {
                i = ProtoAdapter.BOOL.encodedSizeWithTag(1, result.has_new_style);
            } else {
                i = 0;
            }
            return i + result.unknownFields().size();
        }

        public void encodeMessage(ProtoWriter writer, StyleCollectionCheckResult result) throws IOException {
            if (result.has_new_style != null)
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, result.has_new_style);
            writer.writeBytes(result.unknownFields());
        }

        /**
         * Any tag other than 1 is stored as an unknown field with its encoding, and a repeated tag
         * 1 keeps the last value read. Reading stops when nextTag returns -1, and endMessage then
         * receives the token from beginMessage.
         */
        public StyleCollectionCheckResult decodeMessage(ProtoReader reader) throws IOException {
            StyleCollectionCheckResult.Builder builder = new StyleCollectionCheckResult.Builder();
            long l = reader.beginMessage();
            while (true) {
                int i = reader.nextTag();
                if (i != -1) {
                    if (i != 1) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(i, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        continue;
                    }
                    builder.setHasNewStyle(ProtoAdapter.BOOL.decode(reader));
                    continue;
                }
                reader.endMessage(l);
                return builder.buildStyleCollectionCheckResult();
            }
        }

        /**
         * Only unknown fields are dropped; the flag is kept as it is.
         */
        public StyleCollectionCheckResult redactMessage(StyleCollectionCheckResult result) {
            StyleCollectionCheckResult.Builder builder = result.newBuilder();
            builder.clearUnknownFields();
            return builder.buildStyleCollectionCheckResult();
        }
    }

    /**
     * hasNewStyle may stay null, which builds a message whose flag is absent and is not encoded.
     */
    public static final class Builder extends Message.Builder<StyleCollectionCheckResult, Builder> {
        public Boolean hasNewStyle;

        public Builder setHasNewStyle(Boolean hasNewStyle) {
            this.hasNewStyle = hasNewStyle;
            return this;
        }

        @Override
        public StyleCollectionCheckResult build() {
            return buildStyleCollectionCheckResult();
        }

        /**
         * Passes the unknown fields gathered through addUnknownField or addUnknownFields into the
         * new message.
         */
        public StyleCollectionCheckResult buildStyleCollectionCheckResult() {
            return new StyleCollectionCheckResult(this.hasNewStyle, super.buildUnknownFields());
        }
    }
}
