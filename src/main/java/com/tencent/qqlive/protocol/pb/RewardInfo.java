/*
 * Protobuf message with no declared fields, handled through the Wire library. Every tag read from
 * the wire is kept as an unknown field, so bytes this class does not understand still survive a
 * round trip. ADAPTER decodes into a Builder, build wraps the collected unknown bytes, and encode
 * writes them back unchanged. Equality, hashing and redaction act only on that unknown-field
 * payload.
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

public final class RewardInfo extends Message<RewardInfo, RewardInfo.Builder> {
    public static final ProtoAdapter<RewardInfo> ADAPTER = new ProtoAdapter_RewardInfo();
    private static final long serialVersionUID = 0L;

    public RewardInfo() {
        this(ByteString.EMPTY);
    }

    public RewardInfo(ByteString unknownFields) {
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
        if (!(other instanceof RewardInfo)) return false;
        RewardInfo o = (RewardInfo) other;
        // Two instances are equal exactly when their retained unknown bytes match, since nothing
        // else is held.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not yet computed, so a payload
        // whose hash really is 0 is recomputed on every call.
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
        // Nothing is appended, so replace(0, 2, ...) on the empty builder only inserts the prefix,
        // giving "RewardInfo{}".
        return builder.replace(0, 2, "RewardInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardInfo, Builder> {

        public Builder() {
        }

        @Override
        public RewardInfo build() {
            return new RewardInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardInfo extends ProtoAdapter<RewardInfo> {

        ProtoAdapter_RewardInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardInfo.class);
        }

        @Override
        public int encodedSize(RewardInfo rewardInfo) {
            int size = 0;
            return size + rewardInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardInfo rewardInfo) throws IOException {
            writer.writeBytes(rewardInfo.unknownFields());
        }

        @Override
        public RewardInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. Every tag reaches default, where the
            // encoding is peeked first so that the matching raw adapter can consume the value.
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
        public RewardInfo redact(RewardInfo value) {
            Builder builder = value.newBuilder();
            // Clearing unknown fields leaves an empty message, because unknown data is its whole
            // content.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
