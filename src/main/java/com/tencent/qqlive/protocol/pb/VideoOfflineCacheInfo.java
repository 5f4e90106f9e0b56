/*
 * Protobuf message with no declared fields: ADAPTER.decode stores every tag it reads as an unknown
 * field, encode writes those bytes back unchanged, and encodedSize is just their length. Builder
 * and newBuilder carry only those unknown bytes, and equals and the cached hashCode compare
 * nothing else. redact clears them, so a redacted instance encodes to zero bytes.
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

public final class VideoOfflineCacheInfo extends Message<VideoOfflineCacheInfo, VideoOfflineCacheInfo.Builder> {
    public static final ProtoAdapter<VideoOfflineCacheInfo> ADAPTER = new ProtoAdapter_VideoOfflineCacheInfo();
    private static final long serialVersionUID = 0L;

    public VideoOfflineCacheInfo() {
        // With empty unknown fields this instance writes nothing when encoded.
        this(ByteString.EMPTY);
    }

    public VideoOfflineCacheInfo(ByteString unknownFields) {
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
        if (!(other instanceof VideoOfflineCacheInfo)) return false;
        // The instanceof check keeps field-less messages of different classes unequal even when
        // they carry the same unknown bytes.
        VideoOfflineCacheInfo o = (VideoOfflineCacheInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // super.hashCode caches the result with 0 meaning uncomputed, so a real hash of 0 is
        // recomputed each call.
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
        // The builder starts empty, so replace just inserts the prefix and the output is always
        // "VideoOfflineCacheInfo{}"; unknown fields are never printed.
        return builder.replace(0, 2, "VideoOfflineCacheInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VideoOfflineCacheInfo, Builder> {

        public Builder() {
        }

        @Override
        public VideoOfflineCacheInfo build() {
            return new VideoOfflineCacheInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoOfflineCacheInfo extends ProtoAdapter<VideoOfflineCacheInfo> {

        ProtoAdapter_VideoOfflineCacheInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoOfflineCacheInfo.class);
        }

        @Override
        public int encodedSize(VideoOfflineCacheInfo videoOfflineCacheInfo) {
            int size = 0;
            // With no declared fields the size is only the unknown byte count, which must equal
            // what encode writes.
            return size + videoOfflineCacheInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoOfflineCacheInfo videoOfflineCacheInfo) throws IOException {
            writer.writeBytes(videoOfflineCacheInfo.unknownFields());
        }

        @Override
        public VideoOfflineCacheInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must go back to endMessage once nextTag returns -1, closing this message's
            // bounds in the reader.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Every tag ends up here: its wire encoding is peeked, the value read with the
                    // matching raw adapter, and the result kept in the builder so encode can write
                    // it back.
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
        public VideoOfflineCacheInfo redact(VideoOfflineCacheInfo value) {
            Builder builder = value.newBuilder();
            // With the unknown bytes cleared nothing is left, so redact returns an empty instance.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
