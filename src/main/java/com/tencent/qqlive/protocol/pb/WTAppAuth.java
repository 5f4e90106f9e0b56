/*
 * Protobuf message with no declared fields; all of its content is the unknown fields kept while
 * decoding. The adapter stores each tag read into the Builder, encode writes the bytes back
 * unchanged, and encodedSize returns their length. equals and hashCode depend only on those bytes,
 * and redact drops them.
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

public final class WTAppAuth extends Message<WTAppAuth, WTAppAuth.Builder> {
    public static final ProtoAdapter<WTAppAuth> ADAPTER = new ProtoAdapter_WTAppAuth();
    private static final long serialVersionUID = 0L;

    public WTAppAuth() {
        // No unknown fields, so encoding gives zero bytes.
        this(ByteString.EMPTY);
    }

    public WTAppAuth(ByteString unknownFields) {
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
        if (!(other instanceof WTAppAuth)) return false;
        WTAppAuth o = (WTAppAuth) other;
        // Only unknown bytes are compared; the instanceof test keeps other message types unequal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // 0 in super.hashCode marks an uncomputed cache, so a real hash of 0 is recomputed every
        // call.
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
        // The builder is empty, so the output is always "WTAppAuth{}".
        return builder.replace(0, 2, "WTAppAuth{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WTAppAuth, Builder> {

        public Builder() {
        }

        @Override
        public WTAppAuth build() {
            return new WTAppAuth(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WTAppAuth extends ProtoAdapter<WTAppAuth> {

        ProtoAdapter_WTAppAuth() {
            super(FieldEncoding.LENGTH_DELIMITED, WTAppAuth.class);
        }

        @Override
        public int encodedSize(WTAppAuth wTAppAuth) {
            int size = 0;
            // The size is the unknown byte count alone, which encode writes unchanged.
            return size + wTAppAuth.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WTAppAuth wTAppAuth) throws IOException {
            writer.writeBytes(wTAppAuth.unknownFields());
        }

        @Override
        public WTAppAuth decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Pairs with endMessage so reading stops at this message's end.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // No tag matches a case, so each value is read with the raw adapter for its
                    // peeked encoding and kept for re-encoding.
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
        public WTAppAuth redact(WTAppAuth value) {
            Builder builder = value.newBuilder();
            // Clearing unknown bytes leaves an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
