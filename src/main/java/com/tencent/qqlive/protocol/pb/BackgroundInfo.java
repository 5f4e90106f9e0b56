/*
 * Represents a protobuf message, handled through the Wire library, with no declared fields;
 * whatever tags arrive are stored as raw unknown fields. Decoding funnels each tag through the
 * Builder's unknown-field buffer, build turns that buffer into the message, and encoding writes
 * the same bytes back, so unrecognised data survives a round trip. equals, hashCode and newBuilder
 * depend only on those bytes.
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

public final class BackgroundInfo extends Message<BackgroundInfo, BackgroundInfo.Builder> {
    public static final ProtoAdapter<BackgroundInfo> ADAPTER = new ProtoAdapter_BackgroundInfo();
    private static final long serialVersionUID = 0L;

    public BackgroundInfo() {
        this(ByteString.EMPTY);
    }

    public BackgroundInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown fields into the builder means build() without further changes gives
        // an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BackgroundInfo)) return false;
        BackgroundInfo o = (BackgroundInfo) other;
        // Two instances are equal exactly when their raw unknown-field bytes match.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // A stored 0 is read as "not cached", so the hash is worked out from the unknown fields on
        // first use and saved for later calls.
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
        // Nothing is appended before the replace, so the output is always "BackgroundInfo{}"
        // regardless of content.
        return builder.replace(0, 2, "BackgroundInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<BackgroundInfo, Builder> {

        public Builder() {
        }

        @Override
        public BackgroundInfo build() {
            return new BackgroundInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_BackgroundInfo extends ProtoAdapter<BackgroundInfo> {

        ProtoAdapter_BackgroundInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, BackgroundInfo.class);
        }

        @Override
        public int encodedSize(BackgroundInfo backgroundInfo) {
            int size = 0;
            return size + backgroundInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BackgroundInfo backgroundInfo) throws IOException {
            writer.writeBytes(backgroundInfo.unknownFields());
        }

        @Override
        public BackgroundInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // The encoding is peeked before reading so the matching raw adapter
                        // consumes exactly one value; the tag, encoding and value are then kept so
                        // encode can reproduce them.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage must pair with the beginMessage token; without it the reader stays
            // limited to this message's bytes.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public BackgroundInfo redact(BackgroundInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the only content means the redacted copy is always empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
