/*
 * Wire message with an empty field list, holding any decoded content purely as unknown-field
 * bytes. The adapter's decode fills a builder tag by tag, the builder's build yields an immutable
 * message, and encode writes those bytes unchanged; equals and hashCode compare and hash them,
 * while redact discards them.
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

public final class LiveDanmakuEmojiInfo extends Message<LiveDanmakuEmojiInfo, LiveDanmakuEmojiInfo.Builder> {
    /**
     * One shared codec; the base constructor receives it so every instance serialises through the
     * adapter below.
     */
    public static final ProtoAdapter<LiveDanmakuEmojiInfo> ADAPTER = new ProtoAdapter_LiveDanmakuEmojiInfo();
    private static final long serialVersionUID = 0L;

    public LiveDanmakuEmojiInfo() {
        this(ByteString.EMPTY);
    }

    public LiveDanmakuEmojiInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The new builder begins with this message's bytes, so calling build on it unchanged gives
        // an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveDanmakuEmojiInfo)) return false;
        LiveDanmakuEmojiInfo o = (LiveDanmakuEmojiInfo) other;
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
        // Replacing range 0 to 2 of an empty builder clamps to length zero and inserts the name,
        // so the output is always LiveDanmakuEmojiInfo{}.
        return builder.replace(0, 2, "LiveDanmakuEmojiInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveDanmakuEmojiInfo, Builder> {

        public Builder() {
        }

        @Override
        public LiveDanmakuEmojiInfo build() {
            return new LiveDanmakuEmojiInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveDanmakuEmojiInfo extends ProtoAdapter<LiveDanmakuEmojiInfo> {

        ProtoAdapter_LiveDanmakuEmojiInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveDanmakuEmojiInfo.class);
        }

        @Override
        public int encodedSize(LiveDanmakuEmojiInfo liveDanmakuEmojiInfo) {
            int size = 0;
            // Reports the stored byte count, e.g. 4 retained bytes give 4, since nothing else is
            // encoded.
            return size + liveDanmakuEmojiInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveDanmakuEmojiInfo liveDanmakuEmojiInfo) throws IOException {
            writer.writeBytes(liveDanmakuEmojiInfo.unknownFields());
        }

        @Override
        public LiveDanmakuEmojiInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag yields -1 at the end of this message, which stops the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Every tag falls to default; the peeked encoding selects the raw adapter
                        // that reads the value before it is kept as unknown.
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
        public LiveDanmakuEmojiInfo redact(LiveDanmakuEmojiInfo value) {
            Builder builder = value.newBuilder();
            // Redaction strips all unknown fields, which is this type's entire content, leaving an
            // empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
