/*
 * Keeps a field-less protobuf message for Wire: whatever fields arrive are decoded into the
 * unknown-field bytes, and those bytes are all that encoding, sizing, equality and hashing look
 * at. Decoding goes through the Builder, which gathers the fields and hands them to the
 * constructor on build, and the private adapter ties the round trip together.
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

public final class LivePendantInfo extends Message<LivePendantInfo, LivePendantInfo.Builder> {
    /**
     * Shared codec; both constructors hand it to Message so any instance can serialize itself.
     */
    public static final ProtoAdapter<LivePendantInfo> ADAPTER = new ProtoAdapter_LivePendantInfo();
    private static final long serialVersionUID = 0L;

    public LivePendantInfo() {
        this(ByteString.EMPTY);
    }

    public LivePendantInfo(ByteString unknownFields) {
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
        if (!(other instanceof LivePendantInfo)) return false;
        LivePendantInfo o = (LivePendantInfo) other;
        // Equality depends only on the preserved bytes, so two messages decoded from identical
        // input compare equal.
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
        return builder.replace(0, 2, "LivePendantInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LivePendantInfo, Builder> {

        public Builder() {
        }

        @Override
        public LivePendantInfo build() {
            return new LivePendantInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LivePendantInfo extends ProtoAdapter<LivePendantInfo> {

        ProtoAdapter_LivePendantInfo() {
            // LENGTH_DELIMITED means the message is written with a byte-length prefix when it is
            // nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, LivePendantInfo.class);
        }

        @Override
        public int encodedSize(LivePendantInfo livePendantInfo) {
            int size = 0;
            // Size is just the stored byte count: 7 bytes of unknown fields give 7, matching what
            // encode writes.
            return size + livePendantInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LivePendantInfo livePendantInfo) throws IOException {
            writer.writeBytes(livePendantInfo.unknownFields());
        }

        @Override
        public LivePendantInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the bounds opened by beginMessage are used up, which ends
            // the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage has to be passed back here to close this nesting level
            // before the caller reads on.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LivePendantInfo redact(LivePendantInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
