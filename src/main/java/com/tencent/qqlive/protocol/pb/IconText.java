/*
 * Models a protobuf message with no declared fields, so its wire content is kept wholly as
 * unknown-field bytes. ProtoAdapter_IconText reads every tag into a Builder and builds the result,
 * encodes by writing those bytes back, and redacts by dropping them. equals and hashCode rely on
 * the same byte string.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class IconText extends Message<IconText, IconText.Builder> {
    public static final ProtoAdapter<IconText> ADAPTER = new ProtoAdapter_IconText();
    private static final long serialVersionUID = 0L;

    public IconText() {
        // Passing ByteString.EMPTY yields an empty message that encodes to nothing.
        this(ByteString.EMPTY);
    }

    public IconText(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        // Seeds the builder with the unknown bytes so build can recreate this message.
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof IconText)) return false;
        IconText o = (IconText) other;
        // Compares only the unknown bytes, the sole state of this type.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Computes the hash once from the unknown bytes and caches it, with 0 meaning not yet
        // computed.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // replace(0, 2, ...) on an empty builder clamps to an insert, so this prints "IconText{}".
        return builder.replace(0, 2, "IconText{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<IconText, Builder> {

        public Builder() {
        }

        @Override
        public IconText build() {
            return new IconText(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_IconText extends ProtoAdapter<IconText> {

        ProtoAdapter_IconText() {
            super(FieldEncoding.LENGTH_DELIMITED, IconText.class);
        }

        @Override
        public int encodedSize(IconText iconText) {
            int size = 0;
            // The encoded size is the unknown-byte count, so an empty message gives 0.
            return size + iconText.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, IconText iconText) throws IOException {
            writer.writeBytes(iconText.unknownFields());
        }

        @Override
        public IconText decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Keeps the field with its tag and wire type so encode can write it out
                        // again.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message opened by beginMessage, using its token.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public IconText redact(IconText value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
