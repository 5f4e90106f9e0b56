/*
 * Defines a protobuf message with no declared fields, read and written with the Wire runtime.
 * Decode keeps every tag it reads as raw unknownFields bytes. Encode writes them back unchanged,
 * so the content survives a round trip. Instances are immutable; newBuilder carries the unknown
 * bytes into a builder, and build makes a new instance from them.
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

public final class OperationText extends Message<OperationText, OperationText.Builder> {
    public static final ProtoAdapter<OperationText> ADAPTER = new ProtoAdapter_OperationText();
    private static final long serialVersionUID = 0L;

    public OperationText() {
        this(ByteString.EMPTY);
    }

    public OperationText(ByteString unknownFields) {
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
        if (!(other instanceof OperationText)) return false;
        OperationText o = (OperationText) other;
        // Only the unknown bytes decide equality, since the message declares no fields.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Caches the hash in the base class field, with zero meaning not yet computed.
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
        // Replace on the empty builder only inserts the name, so the result is always
        // "OperationText{}".
        return builder.replace(0, 2, "OperationText{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<OperationText, Builder> {

        public Builder() {
        }

        @Override
        public OperationText build() {
            return new OperationText(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_OperationText extends ProtoAdapter<OperationText> {

        ProtoAdapter_OperationText() {
            super(FieldEncoding.LENGTH_DELIMITED, OperationText.class);
        }

        @Override
        public int encodedSize(OperationText operationText) {
            int size = 0;
            // Size is the unknown bytes alone, as encode writes nothing else.
            return size + operationText.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, OperationText operationText) throws IOException {
            writer.writeBytes(operationText.unknownFields());
        }

        @Override
        public OperationText decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Each tag takes the default branch and becomes an unknown field, until nextTag
            // returns -1 at the message end.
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
        public OperationText redact(OperationText value) {
            Builder builder = value.newBuilder();
            // Clearing unknown fields leaves an instance equal to new OperationText().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
