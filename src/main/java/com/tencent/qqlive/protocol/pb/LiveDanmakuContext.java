/*
 * Wire message type with no declared fields: its only state is the unknown-field bytes the base
 * class holds. Decoding goes field by field through the private adapter into a builder, build
 * wraps the collected bytes, and encoding writes them back, so fields this schema does not know
 * survive a decode and re-encode.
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

public final class LiveDanmakuContext extends Message<LiveDanmakuContext, LiveDanmakuContext.Builder> {
    public static final ProtoAdapter<LiveDanmakuContext> ADAPTER = new ProtoAdapter_LiveDanmakuContext();
    private static final long serialVersionUID = 0L;

    public LiveDanmakuContext() {
        this(ByteString.EMPTY);
    }

    /**
     * Every instance is created here, whether from build or the no-argument constructor, with the
     * bytes passed to the base class.
     */
    public LiveDanmakuContext(ByteString unknownFields) {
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
        if (!(other instanceof LiveDanmakuContext)) return false;
        LiveDanmakuContext o = (LiveDanmakuContext) other;
        // Only the unknown-field bytes are compared, because the type declares nothing else.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // A stored hash of zero counts as uncomputed, so it is calculated once and saved in the
        // base class field.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.replace(0, 2, "LiveDanmakuContext{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveDanmakuContext, Builder> {

        public Builder() {
        }

        @Override
        public LiveDanmakuContext build() {
            return new LiveDanmakuContext(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveDanmakuContext extends ProtoAdapter<LiveDanmakuContext> {

        ProtoAdapter_LiveDanmakuContext() {
            // Declares a length-delimited wire type for this message when it appears inside
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, LiveDanmakuContext.class);
        }

        @Override
        public int encodedSize(LiveDanmakuContext liveDanmakuContext) {
            int size = 0;
            return size + liveDanmakuContext.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveDanmakuContext liveDanmakuContext) throws IOException {
            // Output is exactly the retained bytes; no declared fields exist to write.
            writer.writeBytes(liveDanmakuContext.unknownFields());
        }

        @Override
        public LiveDanmakuContext decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Because no tag matches a declared field, each is decoded by the raw
                        // adapter for its peeked encoding and kept as an unknown field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Ends the message scope with the token beginMessage gave, restoring the reader for
            // the surrounding data.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LiveDanmakuContext redact(LiveDanmakuContext value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
