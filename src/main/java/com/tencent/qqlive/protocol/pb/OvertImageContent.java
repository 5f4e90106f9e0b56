/*
 * Defines a protobuf message with no declared fields, encoded and decoded by the Wire runtime.
 * Decode keeps every incoming tag as raw unknownFields bytes, since none is recognised. Encode
 * writes those bytes back as they are, so a round trip preserves the content. Instances are
 * immutable; newBuilder copies the unknown bytes into a builder, and build wraps them in a new
 * instance.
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

public final class OvertImageContent extends Message<OvertImageContent, OvertImageContent.Builder> {
    public static final ProtoAdapter<OvertImageContent> ADAPTER = new ProtoAdapter_OvertImageContent();
    private static final long serialVersionUID = 0L;

    public OvertImageContent() {
        this(ByteString.EMPTY);
    }

    public OvertImageContent(ByteString unknownFields) {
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
        if (!(other instanceof OvertImageContent)) return false;
        OvertImageContent o = (OvertImageContent) other;
        // With no declared fields, equality compares only the unknown bytes, so instances read
        // from empty input are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Stores the hash in the base class field once computed; zero there means not yet
        // computed.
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
        // No field text is appended, so replace on the empty builder inserts only the name, always
        // giving "OvertImageContent{}".
        return builder.replace(0, 2, "OvertImageContent{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<OvertImageContent, Builder> {

        public Builder() {
        }

        @Override
        public OvertImageContent build() {
            return new OvertImageContent(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_OvertImageContent extends ProtoAdapter<OvertImageContent> {

        ProtoAdapter_OvertImageContent() {
            super(FieldEncoding.LENGTH_DELIMITED, OvertImageContent.class);
        }

        @Override
        public int encodedSize(OvertImageContent overtImageContent) {
            int size = 0;
            // Only unknown bytes count toward the size, matching what encode writes.
            return size + overtImageContent.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, OvertImageContent overtImageContent) throws IOException {
            writer.writeBytes(overtImageContent.unknownFields());
        }

        @Override
        public OvertImageContent decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Each tag is read with the adapter for its wire type and saved as an unknown field,
            // until nextTag returns -1.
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
        public OvertImageContent redact(OvertImageContent value) {
            Builder builder = value.newBuilder();
            // Removing the unknown fields leaves no content, so the result equals new
            // OvertImageContent().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
