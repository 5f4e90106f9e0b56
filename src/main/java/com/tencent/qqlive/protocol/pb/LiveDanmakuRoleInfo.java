/*
 * Wire-based protobuf message with no declared fields, whose entire content is the unknown-field
 * bytes kept during decoding. The adapter reads each tag raw into a Builder, and build() freezes
 * the result. The same bytes drive equals, hashCode, encodedSize and encode, so decoding and then
 * re-encoding gives the original fields back, and redact() returns an empty copy.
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

public final class LiveDanmakuRoleInfo extends Message<LiveDanmakuRoleInfo, LiveDanmakuRoleInfo.Builder> {
    public static final ProtoAdapter<LiveDanmakuRoleInfo> ADAPTER = new ProtoAdapter_LiveDanmakuRoleInfo();
    private static final long serialVersionUID = 0L;

    public LiveDanmakuRoleInfo() {
        // An empty body: size 0, nothing written, and equal to every other empty instance.
        this(ByteString.EMPTY);
    }

    public LiveDanmakuRoleInfo(ByteString unknownFields) {
        // Passes ADAPTER up so the base Message can serialize this instance without further setup.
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
        if (!(other instanceof LiveDanmakuRoleInfo)) return false;
        LiveDanmakuRoleInfo o = (LiveDanmakuRoleInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Stores the result so later calls skip re-hashing the byte string.
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Because the builder is empty, replace(0, 2, ...) acts as an insert, and the result is
        // "LiveDanmakuRoleInfo{}".
        return builder.replace(0, 2, "LiveDanmakuRoleInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveDanmakuRoleInfo, Builder> {

        public Builder() {
        }

        @Override
        public LiveDanmakuRoleInfo build() {
            return new LiveDanmakuRoleInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveDanmakuRoleInfo extends ProtoAdapter<LiveDanmakuRoleInfo> {

        ProtoAdapter_LiveDanmakuRoleInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveDanmakuRoleInfo.class);
        }

        @Override
        public int encodedSize(LiveDanmakuRoleInfo liveDanmakuRoleInfo) {
            int size = 0;
            return size + liveDanmakuRoleInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveDanmakuRoleInfo liveDanmakuRoleInfo) throws IOException {
            // Encoding is a straight copy of the retained bytes; no tag handling happens here.
            writer.writeBytes(liveDanmakuRoleInfo.unknownFields());
        }

        @Override
        public LiveDanmakuRoleInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until nextTag returns -1, which marks the end of this message's
            // length-delimited body.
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
        public LiveDanmakuRoleInfo redact(LiveDanmakuRoleInfo value) {
            Builder builder = value.newBuilder();
            // The redacted result carries no bytes at all, since this type has nothing else to
            // keep.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
