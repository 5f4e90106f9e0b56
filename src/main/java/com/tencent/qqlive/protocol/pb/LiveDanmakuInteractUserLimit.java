/*
 * Wire protobuf message that declares no fields, so every field read from the wire is kept as
 * unknown-field bytes and passed through unchanged. ADAPTER decodes each tag into a Builder, and
 * build() turns that into an immutable instance. newBuilder() copies the bytes back into a fresh
 * Builder, and redact() drops them. Equality, hashing, size and encoding all depend only on those
 * stored bytes.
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

public final class LiveDanmakuInteractUserLimit extends Message<LiveDanmakuInteractUserLimit, LiveDanmakuInteractUserLimit.Builder> {
    /**
     * Single shared codec; the constructors hand it to Message so generic Wire encoding of this
     * type goes through the nested adapter.
     */
    public static final ProtoAdapter<LiveDanmakuInteractUserLimit> ADAPTER = new ProtoAdapter_LiveDanmakuInteractUserLimit();
    private static final long serialVersionUID = 0L;

    public LiveDanmakuInteractUserLimit() {
        this(ByteString.EMPTY);
    }

    public LiveDanmakuInteractUserLimit(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the stored bytes means build() on an untouched builder gives an instance equal
        // to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveDanmakuInteractUserLimit)) return false;
        LiveDanmakuInteractUserLimit o = (LiveDanmakuInteractUserLimit) other;
        // With no declared fields, two instances are equal exactly when their unknown bytes match,
        // so two empty instances are always equal.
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
        // On an empty builder, replace(0, 2, ...) clamps its end to length 0 and simply inserts
        // the name, giving "LiveDanmakuInteractUserLimit{}".
        return builder.replace(0, 2, "LiveDanmakuInteractUserLimit{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveDanmakuInteractUserLimit, Builder> {

        public Builder() {
        }

        @Override
        public LiveDanmakuInteractUserLimit build() {
            return new LiveDanmakuInteractUserLimit(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveDanmakuInteractUserLimit extends ProtoAdapter<LiveDanmakuInteractUserLimit> {

        ProtoAdapter_LiveDanmakuInteractUserLimit() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveDanmakuInteractUserLimit.class);
        }

        @Override
        public int encodedSize(LiveDanmakuInteractUserLimit liveDanmakuInteractUserLimit) {
            int size = 0;
            // Size is just the unknown bytes: an instance decoded from a 5-byte body reports 0 + 5
            // = 5, which matches what encode writes.
            return size + liveDanmakuInteractUserLimit.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveDanmakuInteractUserLimit liveDanmakuInteractUserLimit) throws IOException {
            writer.writeBytes(liveDanmakuInteractUserLimit.unknownFields());
        }

        @Override
        public LiveDanmakuInteractUserLimit decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // No tag has its own case, so each field is read raw according to its wire
                        // type and kept as unknown.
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
        public LiveDanmakuInteractUserLimit redact(LiveDanmakuInteractUserLimit value) {
            Builder builder = value.newBuilder();
            // Dropping the unknown bytes leaves an empty instance that encodes to zero bytes.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
