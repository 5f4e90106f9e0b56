/*
 * Defines a protobuf message with no declared fields, read and written with the Wire runtime.
 * Every tag in the input is stored as raw unknownFields bytes. Encode writes those bytes back
 * unchanged, so the data survives a decode and re-encode. Instances are immutable; newBuilder
 * copies the unknown bytes into a builder, and build returns a new instance from them.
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

public final class NumberTagText extends Message<NumberTagText, NumberTagText.Builder> {
    public static final ProtoAdapter<NumberTagText> ADAPTER = new ProtoAdapter_NumberTagText();
    private static final long serialVersionUID = 0L;

    public NumberTagText() {
        this(ByteString.EMPTY);
    }

    public NumberTagText(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NumberTagText)) return false;
        NumberTagText o = (NumberTagText) other;
        // Equality rests only on the unknown bytes, since no fields are declared.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Caches the hash in the base class field, where zero means not yet computed.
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
        // The empty builder makes replace just insert the name, so the text is always
        // "NumberTagText{}".
        return builder.replace(0, 2, "NumberTagText{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<NumberTagText, Builder> {

        public Builder() {
        }

        @Override
        public NumberTagText build() {
            return new NumberTagText(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_NumberTagText extends ProtoAdapter<NumberTagText> {

        ProtoAdapter_NumberTagText() {
            super(FieldEncoding.LENGTH_DELIMITED, NumberTagText.class);
        }

        @Override
        public int encodedSize(NumberTagText numberTagText) {
            int size = 0;
            // Size counts only the unknown bytes, matching encode.
            return size + numberTagText.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, NumberTagText numberTagText) throws IOException {
            writer.writeBytes(numberTagText.unknownFields());
        }

        @Override
        public NumberTagText decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag falls to the default branch and is stored as an unknown field, until
            // nextTag returns -1.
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
        public NumberTagText redact(NumberTagText value) {
            Builder builder = value.newBuilder();
            // With unknown fields cleared, the result equals new NumberTagText().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
