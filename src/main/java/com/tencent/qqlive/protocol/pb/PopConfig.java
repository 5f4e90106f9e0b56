/*
 * Wire protobuf message with no declared fields: decoding stores every incoming field as
 * unknown-field bytes in the Builder, and encoding writes those bytes back unchanged. Because the
 * instance holds nothing else, equals, hashCode, toString and redact each work only from that
 * ByteString. Data taken in through ADAPTER therefore survives a decode and encode round trip byte
 * for byte.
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

public final class PopConfig extends Message<PopConfig, PopConfig.Builder> {
    /**
     * Codec for this message, also handed to Message by the constructor so that instance-level
     * serialization uses it.
     */
    public static final ProtoAdapter<PopConfig> ADAPTER = new ProtoAdapter_PopConfig();
    private static final long serialVersionUID = 0L;

    public PopConfig() {
        this(ByteString.EMPTY);
    }

    public PopConfig(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the held bytes into the builder so build returns an equal PopConfig.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PopConfig)) return false;
        PopConfig o = (PopConfig) other;
        // Equality rests entirely on the unknown-field bytes.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Zero marks an uncomputed hash; a genuine hash of zero is recomputed on every call
        // instead of being cached.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With no fields appended, replace(0, 2, ...) only inserts the prefix, giving
        // "PopConfig{}".
        return builder.replace(0, 2, "PopConfig{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PopConfig, Builder> {

        public Builder() {
        }

        @Override
        public PopConfig build() {
            return new PopConfig(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PopConfig extends ProtoAdapter<PopConfig> {

        ProtoAdapter_PopConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, PopConfig.class);
        }

        @Override
        public int encodedSize(PopConfig popConfig) {
            int size = 0;
            // Matches encode, which writes exactly the unknown-field bytes and nothing more.
            return size + popConfig.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PopConfig popConfig) throws IOException {
            writer.writeBytes(popConfig.unknownFields());
        }

        @Override
        public PopConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag gives -1 once this message's bytes are used up.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // All tags are unknown here; each value is read with the raw adapter for
                        // its wire type and kept for re-encoding.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage is required to close this message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PopConfig redact(PopConfig value) {
            Builder builder = value.newBuilder();
            // Clearing unknown fields leaves nothing, so the result is an empty PopConfig.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
