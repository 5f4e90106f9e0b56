/*
 * Carries a protobuf message with no declared fields through Wire: decode files every incoming
 * field away as raw unknown-field bytes, encode writes those bytes back unchanged, and equals,
 * hashCode and the Builder all work on that one byte string. The nested adapter is the codec, and
 * each instance receives it through the constructor so it can serialize itself.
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

public final class LiveMicNickInfo extends Message<LiveMicNickInfo, LiveMicNickInfo.Builder> {
    public static final ProtoAdapter<LiveMicNickInfo> ADAPTER = new ProtoAdapter_LiveMicNickInfo();
    private static final long serialVersionUID = 0L;

    public LiveMicNickInfo() {
        // Starts with no fields at all, so encodedSize of such a message is 0.
        this(ByteString.EMPTY);
    }

    public LiveMicNickInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown fields lets a message be rebuilt through the Builder without losing
        // any field it was decoded with.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveMicNickInfo)) return false;
        LiveMicNickInfo o = (LiveMicNickInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Zero marks a hash not yet computed, so the value is cached after the first call; a byte
        // string whose hash really is 0 is recomputed on each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // On the empty builder the end index 2 is cut down to the length 0, so replace acts as an
        // insert and the result is always LiveMicNickInfo{}.
        return builder.replace(0, 2, "LiveMicNickInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveMicNickInfo, Builder> {

        public Builder() {
        }

        @Override
        public LiveMicNickInfo build() {
            return new LiveMicNickInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveMicNickInfo extends ProtoAdapter<LiveMicNickInfo> {

        ProtoAdapter_LiveMicNickInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveMicNickInfo.class);
        }

        @Override
        public int encodedSize(LiveMicNickInfo liveMicNickInfo) {
            int size = 0;
            return size + liveMicNickInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveMicNickInfo liveMicNickInfo) throws IOException {
            writer.writeBytes(liveMicNickInfo.unknownFields());
        }

        @Override
        public LiveMicNickInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Every tag falls to default: the encoding read right after nextTag picks
                        // the raw adapter that consumes the value, for example a varint under tag
                        // 3.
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
        public LiveMicNickInfo redact(LiveMicNickInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
