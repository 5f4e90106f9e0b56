/*
 * Wire message type with no declared fields that keeps any decoded payload as unknown fields. Data
 * flows from the adapter's decode into a Builder via addUnknownField, then into an immutable
 * instance through build; encode and encodedSize read those same bytes back. Because the bytes are
 * the only state, equals, hashCode and redact are all defined in terms of them.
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

public final class LiveDanmakuColorInfo extends Message<LiveDanmakuColorInfo, LiveDanmakuColorInfo.Builder> {
    /**
     * Static codec handed to the base constructor; the Message machinery uses it for every
     * serialisation of this type.
     */
    public static final ProtoAdapter<LiveDanmakuColorInfo> ADAPTER = new ProtoAdapter_LiveDanmakuColorInfo();
    private static final long serialVersionUID = 0L;

    public LiveDanmakuColorInfo() {
        this(ByteString.EMPTY);
    }

    public LiveDanmakuColorInfo(ByteString unknownFields) {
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
        if (!(other instanceof LiveDanmakuColorInfo)) return false;
        LiveDanmakuColorInfo o = (LiveDanmakuColorInfo) other;
        // Equal exactly when the other object is of this type and carries identical unknown-field
        // bytes.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Zero means not cached yet; the computed hash is stored in the base class so later calls
        // skip the work.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.replace(0, 2, "LiveDanmakuColorInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveDanmakuColorInfo, Builder> {

        public Builder() {
        }

        @Override
        public LiveDanmakuColorInfo build() {
            // Packs the fields added to this builder into one byte string; with nothing added the
            // message is empty.
            return new LiveDanmakuColorInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveDanmakuColorInfo extends ProtoAdapter<LiveDanmakuColorInfo> {

        ProtoAdapter_LiveDanmakuColorInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveDanmakuColorInfo.class);
        }

        @Override
        public int encodedSize(LiveDanmakuColorInfo liveDanmakuColorInfo) {
            int size = 0;
            return size + liveDanmakuColorInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveDanmakuColorInfo liveDanmakuColorInfo) throws IOException {
            // Emits the retained bytes verbatim, so the output length equals encodedSize's result.
            writer.writeBytes(liveDanmakuColorInfo.unknownFields());
        }

        @Override
        public LiveDanmakuColorInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Peeking the wire type first is required: the raw adapter for that type
                        // is what consumes the value, after which addUnknownField stores it under
                        // its original tag.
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
        public LiveDanmakuColorInfo redact(LiveDanmakuColorInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
