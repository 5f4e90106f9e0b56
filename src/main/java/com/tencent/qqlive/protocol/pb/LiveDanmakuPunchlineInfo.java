/*
 * Field-less protobuf message under Wire that carries whatever the wire holds as opaque
 * unknown-field bytes. Decoding walks every tag into the Builder's unknown buffer, and build()
 * wraps that buffer in a new instance. Encoding and size reuse the same bytes unchanged, and
 * redact returns an instance without them. Instances are immutable; changes go through
 * newBuilder() and a new build().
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

public final class LiveDanmakuPunchlineInfo extends Message<LiveDanmakuPunchlineInfo, LiveDanmakuPunchlineInfo.Builder> {
    /**
     * Adapter instance passed to Message in the constructors, so Wire can encode and decode this
     * type through it.
     */
    public static final ProtoAdapter<LiveDanmakuPunchlineInfo> ADAPTER = new ProtoAdapter_LiveDanmakuPunchlineInfo();
    private static final long serialVersionUID = 0L;

    public LiveDanmakuPunchlineInfo() {
        this(ByteString.EMPTY);
    }

    public LiveDanmakuPunchlineInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Seeds the new builder with the current bytes; more unknown fields added later are
        // appended after them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveDanmakuPunchlineInfo)) return false;
        LiveDanmakuPunchlineInfo o = (LiveDanmakuPunchlineInfo) other;
        // Compares only unknown bytes, since this type declares nothing else to compare.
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
        // Always yields "LiveDanmakuPunchlineInfo{}", because no fields are appended between the
        // braces.
        return builder.replace(0, 2, "LiveDanmakuPunchlineInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveDanmakuPunchlineInfo, Builder> {

        public Builder() {
        }

        @Override
        public LiveDanmakuPunchlineInfo build() {
            return new LiveDanmakuPunchlineInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveDanmakuPunchlineInfo extends ProtoAdapter<LiveDanmakuPunchlineInfo> {

        ProtoAdapter_LiveDanmakuPunchlineInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveDanmakuPunchlineInfo.class);
        }

        @Override
        public int encodedSize(LiveDanmakuPunchlineInfo liveDanmakuPunchlineInfo) {
            int size = 0;
            // Must equal the byte count encode writes, because an enclosing writer uses it as the
            // length prefix; for example, 3 unknown bytes give size 3.
            return size + liveDanmakuPunchlineInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveDanmakuPunchlineInfo liveDanmakuPunchlineInfo) throws IOException {
            writer.writeBytes(liveDanmakuPunchlineInfo.unknownFields());
        }

        @Override
        public LiveDanmakuPunchlineInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Every tag falls to default; the encoding peeked here picks the raw
                        // adapter that consumes exactly one value of that wire type.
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
        public LiveDanmakuPunchlineInfo redact(LiveDanmakuPunchlineInfo value) {
            Builder builder = value.newBuilder();
            // Clearing leaves nothing to encode, so the redacted copy has size 0 and equals any
            // other empty instance.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
