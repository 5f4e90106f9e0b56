/*
 * Wire message type declaring no fields, so decoded input is stored whole as unknown fields and
 * re-emitted on encode. The private adapter moves data from the reader into a builder one field at
 * a time, the builder produces the message, and encodedSize and encode both read the same
 * unknown-field bytes, which are also the basis for equality and hashing.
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

public final class LiveDanmakuFastDm extends Message<LiveDanmakuFastDm, LiveDanmakuFastDm.Builder> {
    public static final ProtoAdapter<LiveDanmakuFastDm> ADAPTER = new ProtoAdapter_LiveDanmakuFastDm();
    private static final long serialVersionUID = 0L;

    /**
     * Creates an instance with no data, equal to any other instance that retains no unknown
     * fields.
     */
    public LiveDanmakuFastDm() {
        this(ByteString.EMPTY);
    }

    public LiveDanmakuFastDm(ByteString unknownFields) {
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
        if (!(other instanceof LiveDanmakuFastDm)) return false;
        LiveDanmakuFastDm o = (LiveDanmakuFastDm) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Lazily computed and cached in the base class field; zero means not cached, so a true
        // hash of zero is just recomputed.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.replace(0, 2, "LiveDanmakuFastDm{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveDanmakuFastDm, Builder> {

        public Builder() {
        }

        @Override
        public LiveDanmakuFastDm build() {
            // Turns the fields gathered by addUnknownField into one byte string and wraps it in a
            // new message.
            return new LiveDanmakuFastDm(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveDanmakuFastDm extends ProtoAdapter<LiveDanmakuFastDm> {

        ProtoAdapter_LiveDanmakuFastDm() {
            // The type is registered as length-delimited, the encoding used when it is nested in
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, LiveDanmakuFastDm.class);
        }

        @Override
        public int encodedSize(LiveDanmakuFastDm liveDanmakuFastDm) {
            int size = 0;
            return size + liveDanmakuFastDm.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveDanmakuFastDm liveDanmakuFastDm) throws IOException {
            writer.writeBytes(liveDanmakuFastDm.unknownFields());
        }

        @Override
        public LiveDanmakuFastDm decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops once per field until nextTag returns -1 at this message's end.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must receive the token from beginMessage so the reader's limit reverts for the
            // enclosing message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LiveDanmakuFastDm redact(LiveDanmakuFastDm value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
