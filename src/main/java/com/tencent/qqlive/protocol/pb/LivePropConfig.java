/*
 * Represents a protobuf message with no known fields, using Wire: all data read off the wire is
 * stored as unknown-field bytes, and writing the message reproduces exactly those bytes. The
 * Builder is the only route from decoded fields to an instance, and the private adapter drives
 * decode, encode, size and redact around it.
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

public final class LivePropConfig extends Message<LivePropConfig, LivePropConfig.Builder> {
    /**
     * Single adapter, also passed to every instance through the constructor.
     */
    public static final ProtoAdapter<LivePropConfig> ADAPTER = new ProtoAdapter_LivePropConfig();
    private static final long serialVersionUID = 0L;

    public LivePropConfig() {
        this(ByteString.EMPTY);
    }

    public LivePropConfig(ByteString unknownFields) {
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
        if (!(other instanceof LivePropConfig)) return false;
        LivePropConfig o = (LivePropConfig) other;
        // Only the raw unknown-field bytes are compared, since the message has nothing else to
        // hold.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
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
        // The empty StringBuilder makes replace behave as an insert, so the text is always
        // LivePropConfig{} whatever fields were decoded.
        return builder.replace(0, 2, "LivePropConfig{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LivePropConfig, Builder> {

        public Builder() {
        }

        @Override
        public LivePropConfig build() {
            return new LivePropConfig(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LivePropConfig extends ProtoAdapter<LivePropConfig> {

        ProtoAdapter_LivePropConfig() {
            // Declares the wire type used when this message is a field of another message:
            // length-prefixed bytes.
            super(FieldEncoding.LENGTH_DELIMITED, LivePropConfig.class);
        }

        @Override
        public int encodedSize(LivePropConfig livePropConfig) {
            int size = 0;
            return size + livePropConfig.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LivePropConfig livePropConfig) throws IOException {
            writer.writeBytes(livePropConfig.unknownFields());
        }

        @Override
        public LivePropConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag reports -1, the end of this message; beginMessage must already
            // have been called.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Each value is decoded by the adapter for its wire type; for example, a
                        // length-delimited field under tag 5 is read as bytes and kept with tag 5.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LivePropConfig redact(LivePropConfig value) {
            Builder builder = value.newBuilder();
            // Dropping the unknown fields leaves an empty message, whose encodedSize is 0.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
