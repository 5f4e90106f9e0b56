/*
 * Defines a protobuf message with no declared fields, built on the Wire runtime. Decoding reads
 * every tag into the Builder as an unknown field, build() wraps those bytes in a new instance, and
 * encoding writes them back unchanged, so whatever arrives survives a decode-encode round trip.
 * The shared ADAPTER handles all serialization, and equality, hashing and redaction act only on
 * the unknown bytes.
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

public final class OvertTimePointContent extends Message<OvertTimePointContent, OvertTimePointContent.Builder> {
    /**
     * A single adapter instance is handed to every constructed message through super(ADAPTER,
     * ...), so all instances encode and decode through the same object.
     */
    public static final ProtoAdapter<OvertTimePointContent> ADAPTER = new ProtoAdapter_OvertTimePointContent();
    private static final long serialVersionUID = 0L;

    public OvertTimePointContent() {
        this(ByteString.EMPTY);
    }

    public OvertTimePointContent(ByteString unknownFields) {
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
        if (!(other instanceof OvertTimePointContent)) return false;
        OvertTimePointContent o = (OvertTimePointContent) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet. The hash is worked out on
        // the first call and stored in the superclass field; a message whose unknown bytes hash to
        // 0 is simply recomputed on each call.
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
        // The builder is empty, so replace(0, 2, ...) clamps its end to the length and only
        // inserts the prefix, giving "OvertTimePointContent{}".
        return builder.replace(0, 2, "OvertTimePointContent{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<OvertTimePointContent, Builder> {

        public Builder() {
        }

        @Override
        public OvertTimePointContent build() {
            return new OvertTimePointContent(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_OvertTimePointContent extends ProtoAdapter<OvertTimePointContent> {

        ProtoAdapter_OvertTimePointContent() {
            super(FieldEncoding.LENGTH_DELIMITED, OvertTimePointContent.class);
        }

        @Override
        public int encodedSize(OvertTimePointContent overtTimePointContent) {
            int size = 0;
            return size + overtTimePointContent.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, OvertTimePointContent overtTimePointContent) throws IOException {
            writer.writeBytes(overtTimePointContent.unknownFields());
        }

        @Override
        public OvertTimePointContent decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the reader reaches the end of this message, which ends the
            // loop.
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
        public OvertTimePointContent redact(OvertTimePointContent value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
