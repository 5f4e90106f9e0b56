/*
 * Message type using Wire with no fields declared, so the full decoded content is kept as
 * unknown-field bytes. ADAPTER routes every tag into the Builder's unknown buffer, and build()
 * produces the immutable message. encode writes the same bytes back and encodedSize reports their
 * length, so round trips keep every field intact.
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

public final class LiveIdentify extends Message<LiveIdentify, LiveIdentify.Builder> {
    public static final ProtoAdapter<LiveIdentify> ADAPTER = new ProtoAdapter_LiveIdentify();
    private static final long serialVersionUID = 0L;

    public LiveIdentify() {
        // Starts empty, so this instance encodes to nothing.
        this(ByteString.EMPTY);
    }

    public LiveIdentify(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The copied bytes make build() on an unchanged builder equal to this instance.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveIdentify)) return false;
        LiveIdentify o = (LiveIdentify) other;
        // Only the unknown bytes are compared; there is no other state to check.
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
        // An empty builder plus a clamped replace results in the fixed text "LiveIdentify{}".
        return builder.replace(0, 2, "LiveIdentify{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveIdentify, Builder> {

        public Builder() {
        }

        @Override
        public LiveIdentify build() {
            return new LiveIdentify(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveIdentify extends ProtoAdapter<LiveIdentify> {

        ProtoAdapter_LiveIdentify() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveIdentify.class);
        }

        @Override
        public int encodedSize(LiveIdentify liveIdentify) {
            int size = 0;
            // Reports only the raw byte length, which must match what encode writes so any
            // enclosing length prefix is correct.
            return size + liveIdentify.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveIdentify liveIdentify) throws IOException {
            writer.writeBytes(liveIdentify.unknownFields());
        }

        @Override
        public LiveIdentify decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // No field numbers are recognized, so each value is consumed raw according
                        // to its peeked wire type.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closing with the token from beginMessage restores the reader to the enclosing
            // message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LiveIdentify redact(LiveIdentify value) {
            Builder builder = value.newBuilder();
            // Returns an instance with no bytes, which encodes to size 0.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
