/*
 * Protobuf message, built on Wire, with no declared fields. Everything it decodes is kept as
 * unknown-field bytes and written back unchanged on encode. The builder is the only way to make a
 * changed copy: newBuilder copies the unknown fields and build wraps them again. equals and
 * hashCode compare and hash only those bytes, and redact returns an empty instance.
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

public final class ChannelUIConfig extends Message<ChannelUIConfig, ChannelUIConfig.Builder> {
    /**
     * Codec for this message, passed to every instance through the constructor. The encoded size,
     * decoding and redaction below all come from it.
     */
    public static final ProtoAdapter<ChannelUIConfig> ADAPTER = new ProtoAdapter_ChannelUIConfig();
    private static final long serialVersionUID = 0L;

    public ChannelUIConfig() {
        this(ByteString.EMPTY);
    }

    public ChannelUIConfig(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown fields means newBuilder().build() keeps everything a decoded
        // instance carried.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChannelUIConfig)) return false;
        ChannelUIConfig o = (ChannelUIConfig) other;
        // Equal unknown-field bytes mean equal messages; nothing else is compared.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The cache treats 0 as empty. A message whose hash is really 0 therefore pays for the
        // computation on every call.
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
        // The empty builder makes replace(0, 2, ...) a plain insert, so the output is
        // "ChannelUIConfig{}".
        return builder.replace(0, 2, "ChannelUIConfig{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ChannelUIConfig, Builder> {

        public Builder() {
        }

        @Override
        public ChannelUIConfig build() {
            return new ChannelUIConfig(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ChannelUIConfig extends ProtoAdapter<ChannelUIConfig> {

        ProtoAdapter_ChannelUIConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, ChannelUIConfig.class);
        }

        @Override
        public int encodedSize(ChannelUIConfig channelUIConfig) {
            int size = 0;
            // There are no declared fields to size, so 4 stored unknown bytes give an encoded size
            // of 4.
            return size + channelUIConfig.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChannelUIConfig channelUIConfig) throws IOException {
            writer.writeBytes(channelUIConfig.unknownFields());
        }

        @Override
        public ChannelUIConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag reports -1 at the message end, and each tag is handled
            // by default.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter for the peeked wire type reads the value, so
                        // unrecognised data is kept rather than skipped.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ChannelUIConfig redact(ChannelUIConfig value) {
            Builder builder = value.newBuilder();
            // Removing the unknown fields leaves nothing, so redaction always produces an empty
            // ChannelUIConfig.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
