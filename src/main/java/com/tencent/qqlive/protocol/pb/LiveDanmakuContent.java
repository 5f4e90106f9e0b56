/*
 * Wire message type whose schema declares nothing, so every field in an incoming payload is
 * preserved as unknown-field data and written out again on encode. The nested adapter reads each
 * tag into the builder, the builder builds the message, and size, encoding, equality and hashing
 * all derive from the single unknown-field byte string.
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

public final class LiveDanmakuContent extends Message<LiveDanmakuContent, LiveDanmakuContent.Builder> {
    public static final ProtoAdapter<LiveDanmakuContent> ADAPTER = new ProtoAdapter_LiveDanmakuContent();
    private static final long serialVersionUID = 0L;

    /**
     * Builds an instance with no retained data; its encoded size is zero.
     */
    public LiveDanmakuContent() {
        this(ByteString.EMPTY);
    }

    public LiveDanmakuContent(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Without this copy, a builder from newBuilder would start empty and build would lose the
        // message's data.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveDanmakuContent)) return false;
        LiveDanmakuContent o = (LiveDanmakuContent) other;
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
        // The builder starts empty, so replace just inserts the name and the method returns
        // LiveDanmakuContent{} for any instance.
        return builder.replace(0, 2, "LiveDanmakuContent{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveDanmakuContent, Builder> {

        public Builder() {
        }

        @Override
        public LiveDanmakuContent build() {
            return new LiveDanmakuContent(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveDanmakuContent extends ProtoAdapter<LiveDanmakuContent> {

        ProtoAdapter_LiveDanmakuContent() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveDanmakuContent.class);
        }

        @Override
        public int encodedSize(LiveDanmakuContent liveDanmakuContent) {
            int size = 0;
            // Only unknown fields contribute; e.g. two retained fields totalling 10 bytes give a
            // size of 10.
            return size + liveDanmakuContent.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveDanmakuContent liveDanmakuContent) throws IOException {
            writer.writeBytes(liveDanmakuContent.unknownFields());
        }

        @Override
        public LiveDanmakuContent decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Each pass reads one tag; -1 from nextTag means this message's bytes are used up.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // The switch has no named cases, so the wire type is peeked and its raw
                        // adapter decodes the value for storage as an unknown field.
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
        public LiveDanmakuContent redact(LiveDanmakuContent value) {
            Builder builder = value.newBuilder();
            // Clearing unknown fields removes everything this type holds, so the redacted copy
            // encodes to zero bytes.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
