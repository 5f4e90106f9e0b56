/*
 * ResponseHead is a protobuf message with no declared fields; every field it decodes is held as
 * unknown-field bytes and written back unchanged on encode. The adapter decodes into a Builder,
 * build() produces the immutable instance, and newBuilder() reverses this by copying the bytes
 * into a new builder. Equality and hash use only these bytes, and redact() returns an empty
 * message.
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

public final class ResponseHead extends Message<ResponseHead, ResponseHead.Builder> {
    /**
     * All instances share this adapter through the constructor's super call.
     */
    public static final ProtoAdapter<ResponseHead> ADAPTER = new ProtoAdapter_ResponseHead();
    private static final long serialVersionUID = 0L;

    public ResponseHead() {
        this(ByteString.EMPTY);
    }

    public ResponseHead(ByteString unknownFields) {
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
        if (!(other instanceof ResponseHead)) return false;
        ResponseHead o = (ResponseHead) other;
        // The raw unknown bytes are the only state, so they alone decide equality.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The result is cached in the base class field; zero means not yet computed, so a real
        // hash of zero is recomputed each time.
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
        // replace(0, 2, ...) on the empty buffer simply inserts the prefix, so the output is
        // always "ResponseHead{}".
        return builder.replace(0, 2, "ResponseHead{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ResponseHead, Builder> {

        public Builder() {
        }

        @Override
        public ResponseHead build() {
            return new ResponseHead(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ResponseHead extends ProtoAdapter<ResponseHead> {

        ProtoAdapter_ResponseHead() {
            super(FieldEncoding.LENGTH_DELIMITED, ResponseHead.class);
        }

        @Override
        public int encodedSize(ResponseHead responseHead) {
            int size = 0;
            // The size is exactly the unknown-field byte count, the same bytes encode() writes.
            return size + responseHead.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ResponseHead responseHead) throws IOException {
            writer.writeBytes(responseHead.unknownFields());
        }

        @Override
        public ResponseHead decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag() returns -1, decoding each field by its wire encoding and
            // storing it under its tag as unknown.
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
        public ResponseHead redact(ResponseHead value) {
            Builder builder = value.newBuilder();
            // No content remains after clearing, so any redacted ResponseHead equals an empty one.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
