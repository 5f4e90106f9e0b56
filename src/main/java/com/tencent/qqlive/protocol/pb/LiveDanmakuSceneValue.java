/*
 * Protobuf message with no declared fields, handled through Wire: anything read from the wire is
 * stored as unknown-field bytes and written back verbatim. The nested adapter decodes into a
 * Builder, and the Builder's build() creates the instance; newBuilder() goes the other way by
 * copying the bytes. Equality, hashing and size all come from that single byte string.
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

public final class LiveDanmakuSceneValue extends Message<LiveDanmakuSceneValue, LiveDanmakuSceneValue.Builder> {
    /**
     * Singleton codec the base Message uses for encoding; it also serves as the entry point for
     * decoding this type.
     */
    public static final ProtoAdapter<LiveDanmakuSceneValue> ADAPTER = new ProtoAdapter_LiveDanmakuSceneValue();
    private static final long serialVersionUID = 0L;

    public LiveDanmakuSceneValue() {
        this(ByteString.EMPTY);
    }

    public LiveDanmakuSceneValue(ByteString unknownFields) {
        // Every instance comes through here, tying it to ADAPTER together with the byte string it
        // keeps.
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
        if (!(other instanceof LiveDanmakuSceneValue)) return false;
        LiveDanmakuSceneValue o = (LiveDanmakuSceneValue) other;
        // Byte-for-byte comparison of unknown fields is the whole equality check.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // A cached value of 0 triggers a recompute; if the byte string also hashes to 0, the work
        // is repeated on each call and gives the same result.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.replace(0, 2, "LiveDanmakuSceneValue{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveDanmakuSceneValue, Builder> {

        public Builder() {
        }

        @Override
        public LiveDanmakuSceneValue build() {
            return new LiveDanmakuSceneValue(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveDanmakuSceneValue extends ProtoAdapter<LiveDanmakuSceneValue> {

        ProtoAdapter_LiveDanmakuSceneValue() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveDanmakuSceneValue.class);
        }

        @Override
        public int encodedSize(LiveDanmakuSceneValue liveDanmakuSceneValue) {
            int size = 0;
            // Adds no declared fields; for instance, 8 retained bytes give an encoded size of 8.
            return size + liveDanmakuSceneValue.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveDanmakuSceneValue liveDanmakuSceneValue) throws IOException {
            writer.writeBytes(liveDanmakuSceneValue.unknownFields());
        }

        @Override
        public LiveDanmakuSceneValue decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Re-encodes the raw value under its original tag, so the field survives a
                        // round trip.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LiveDanmakuSceneValue redact(LiveDanmakuSceneValue value) {
            Builder builder = value.newBuilder();
            // Stripping the only content this type holds yields an empty instance.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
