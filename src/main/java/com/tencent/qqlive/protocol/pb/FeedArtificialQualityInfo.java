/*
 * Immutable protobuf message that declares no fields, so every byte it holds comes from tags kept
 * as unknown fields. The adapter sends each incoming tag into the Builder's unknown-field buffer,
 * and encode replays those bytes, so data sent by a peer with a richer schema survives a pass
 * through this type. Equality, hashing, size and redaction all depend only on that buffer.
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

public final class FeedArtificialQualityInfo extends Message<FeedArtificialQualityInfo, FeedArtificialQualityInfo.Builder> {
    public static final ProtoAdapter<FeedArtificialQualityInfo> ADAPTER = new ProtoAdapter_FeedArtificialQualityInfo();
    private static final long serialVersionUID = 0L;

    public FeedArtificialQualityInfo() {
        // This form holds no unknown bytes, so it is equal to what decode returns for an empty
        // payload.
        this(ByteString.EMPTY);
    }

    public FeedArtificialQualityInfo(ByteString unknownFields) {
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
        if (!(other instanceof FeedArtificialQualityInfo)) return false;
        FeedArtificialQualityInfo o = (FeedArtificialQualityInfo) other;
        // With no declared fields, two instances are equal exactly when their unknown-field bytes
        // match.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The hash is cached in the base-class field. The value 0 means it has not been computed
        // yet, so a message whose real hash is 0 is recomputed each time.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nothing is ever appended, so the result is always FeedArtificialQualityInfo{}, even when
        // unknown fields are present.
        return builder.replace(0, 2, "FeedArtificialQualityInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FeedArtificialQualityInfo, Builder> {

        public Builder() {
        }

        @Override
        public FeedArtificialQualityInfo build() {
            // The built message holds only what was added through addUnknownField or
            // addUnknownFields.
            return new FeedArtificialQualityInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FeedArtificialQualityInfo extends ProtoAdapter<FeedArtificialQualityInfo> {

        ProtoAdapter_FeedArtificialQualityInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedArtificialQualityInfo.class);
        }

        @Override
        public int encodedSize(FeedArtificialQualityInfo feedArtificialQualityInfo) {
            int size = 0;
            // The starting size is zero because no known field exists; the total equals the
            // unknown byte count that encode writes.
            return size + feedArtificialQualityInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedArtificialQualityInfo feedArtificialQualityInfo) throws IOException {
            writer.writeBytes(feedArtificialQualityInfo.unknownFields());
        }

        @Override
        public FeedArtificialQualityInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The switch has only a default branch, so every tag, whatever its number, is read by
            // its wire type and kept as an unknown field until nextTag returns -1.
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
        public FeedArtificialQualityInfo redact(FeedArtificialQualityInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the only content leaves an empty message, so any instance redacts to one
            // equal to new FeedArtificialQualityInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
