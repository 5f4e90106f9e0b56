/*
 * Protobuf message that declares no fields, so its content is only the unknown fields collected
 * while decoding. ADAPTER.decode reads each tag into the Builder as raw data, encode writes those
 * bytes back unchanged, and encodedSize reports their length. equals and the cached hashCode use
 * those bytes alone, and redact discards them.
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

public final class VideoSequentPlayInfo extends Message<VideoSequentPlayInfo, VideoSequentPlayInfo.Builder> {
    public static final ProtoAdapter<VideoSequentPlayInfo> ADAPTER = new ProtoAdapter_VideoSequentPlayInfo();
    private static final long serialVersionUID = 0L;

    public VideoSequentPlayInfo() {
        // Empty unknown fields: encoding this instance produces no bytes.
        this(ByteString.EMPTY);
    }

    public VideoSequentPlayInfo(ByteString unknownFields) {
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
        if (!(other instanceof VideoSequentPlayInfo)) return false;
        VideoSequentPlayInfo o = (VideoSequentPlayInfo) other;
        // With no declared fields, equality reduces to comparing the unknown bytes, and the class
        // check keeps other message types from matching.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The cached hash in super.hashCode is 0 until first computed, so a true hash of 0 is
        // recalculated on each call.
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
        // The builder is empty, so replace inserts the prefix and the output is always
        // "VideoSequentPlayInfo{}", whatever unknown fields are held.
        return builder.replace(0, 2, "VideoSequentPlayInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VideoSequentPlayInfo, Builder> {

        public Builder() {
        }

        @Override
        public VideoSequentPlayInfo build() {
            return new VideoSequentPlayInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoSequentPlayInfo extends ProtoAdapter<VideoSequentPlayInfo> {

        ProtoAdapter_VideoSequentPlayInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoSequentPlayInfo.class);
        }

        @Override
        public int encodedSize(VideoSequentPlayInfo videoSequentPlayInfo) {
            int size = 0;
            // Only the unknown bytes count toward the size; encode writes exactly those.
            return size + videoSequentPlayInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoSequentPlayInfo videoSequentPlayInfo) throws IOException {
            writer.writeBytes(videoSequentPlayInfo.unknownFields());
        }

        @Override
        public VideoSequentPlayInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // This token must reach endMessage after the loop, which ends when nextTag returns -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Every tag takes this path: the value is read with the raw adapter for its
                    // peeked encoding and stored so it survives re-encoding.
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
        public VideoSequentPlayInfo redact(VideoSequentPlayInfo value) {
            Builder builder = value.newBuilder();
            // Dropping the unknown bytes leaves no content, so the redacted message is empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
