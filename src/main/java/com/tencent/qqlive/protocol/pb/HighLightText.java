/*
 * Holds a protobuf message with no declared fields, so all content read from the wire is kept as
 * unknown-field bytes. ProtoAdapter_HighLightText decodes into a Builder and calls build, encodes
 * by writing the stored bytes, and redacts by clearing them. equals and hashCode compare and hash
 * that byte string only.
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

public final class HighLightText extends Message<HighLightText, HighLightText.Builder> {
    /**
     * Static and created at class load, ahead of any constructor that passes it to Message.
     */
    public static final ProtoAdapter<HighLightText> ADAPTER = new ProtoAdapter_HighLightText();
    private static final long serialVersionUID = 0L;

    public HighLightText() {
        this(ByteString.EMPTY);
    }

    public HighLightText(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        // Adds the unknown bytes so that build on the returned builder gives back an equal
        // HighLightText.
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HighLightText)) return false;
        HighLightText o = (HighLightText) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // A cached value of 0 is treated as unset, so the hash is computed on first use and stored
        // in super.hashCode.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The empty builder makes replace(0, 2, ...) an insert at 0, producing "HighLightText{}"
        // for any instance.
        return builder.replace(0, 2, "HighLightText{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<HighLightText, Builder> {

        public Builder() {
        }

        @Override
        public HighLightText build() {
            return new HighLightText(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_HighLightText extends ProtoAdapter<HighLightText> {

        ProtoAdapter_HighLightText() {
            super(FieldEncoding.LENGTH_DELIMITED, HighLightText.class);
        }

        @Override
        public int encodedSize(HighLightText highLightText) {
            int size = 0;
            // Counts only unknown bytes, so an empty message reports 0.
            return size + highLightText.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HighLightText highLightText) throws IOException {
            writer.writeBytes(highLightText.unknownFields());
        }

        @Override
        public HighLightText decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that must be handed back to endMessage once the loop
            // ends.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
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
        public HighLightText redact(HighLightText value) {
            Builder builder = value.newBuilder();
            // Removes all stored content, so any redacted HighLightText equals new
            // HighLightText().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
