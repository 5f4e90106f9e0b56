/*
 * Protobuf message type built on Wire with no fields of its own: decoding keeps every incoming
 * field as raw unknown bytes, and encoding writes those bytes back unchanged. The adapter fills a
 * Builder tag by tag, and the Builder produces the immutable message. Equality, the cached hash
 * and the encoded size are all derived from the unknown bytes alone.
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

public final class LiveDanmakuPreferenceItem extends Message<LiveDanmakuPreferenceItem, LiveDanmakuPreferenceItem.Builder> {
    public static final ProtoAdapter<LiveDanmakuPreferenceItem> ADAPTER = new ProtoAdapter_LiveDanmakuPreferenceItem();
    private static final long serialVersionUID = 0L;

    public LiveDanmakuPreferenceItem() {
        // With no bytes, encodedSize is 0 and encode writes nothing.
        this(ByteString.EMPTY);
    }

    public LiveDanmakuPreferenceItem(ByteString unknownFields) {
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
        if (!(other instanceof LiveDanmakuPreferenceItem)) return false;
        LiveDanmakuPreferenceItem o = (LiveDanmakuPreferenceItem) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The hash is cached in the inherited field, where 0 means not computed yet; a hash that
        // truly equals 0 is simply recomputed on each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder starts empty, so the replace call inserts the name rather than overwriting
        // anything; the output is always "LiveDanmakuPreferenceItem{}".
        return builder.replace(0, 2, "LiveDanmakuPreferenceItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveDanmakuPreferenceItem, Builder> {

        public Builder() {
        }

        @Override
        public LiveDanmakuPreferenceItem build() {
            return new LiveDanmakuPreferenceItem(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveDanmakuPreferenceItem extends ProtoAdapter<LiveDanmakuPreferenceItem> {

        ProtoAdapter_LiveDanmakuPreferenceItem() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveDanmakuPreferenceItem.class);
        }

        @Override
        public int encodedSize(LiveDanmakuPreferenceItem liveDanmakuPreferenceItem) {
            int size = 0;
            return size + liveDanmakuPreferenceItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveDanmakuPreferenceItem liveDanmakuPreferenceItem) throws IOException {
            // Writes the retained bytes verbatim, so a decode followed by encode reproduces every
            // field, including ones this class does not declare.
            writer.writeBytes(liveDanmakuPreferenceItem.unknownFields());
        }

        @Override
        public LiveDanmakuPreferenceItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag yields -1 once the reader passes the end of this message, which stops the
            // loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // The builder re-encodes the raw value under its original tag and wire
                        // type, so it survives a round trip.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must get the token returned by beginMessage; this closes the nested message bounds
            // before the built instance is returned.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LiveDanmakuPreferenceItem redact(LiveDanmakuPreferenceItem value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
