/*
 * Protobuf message that declares no fields and so carries only unknown fields. Decoding keeps each
 * tag it meets as raw data in the Builder, encoding copies those bytes out again, and the size is
 * their length. equals and hashCode look only at these bytes, so two instances decoded from
 * identical input compare equal. redact drops everything, yielding an empty instance.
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

public final class VideoPlayCopyRightErrorInfo extends Message<VideoPlayCopyRightErrorInfo, VideoPlayCopyRightErrorInfo.Builder> {
    public static final ProtoAdapter<VideoPlayCopyRightErrorInfo> ADAPTER = new ProtoAdapter_VideoPlayCopyRightErrorInfo();
    private static final long serialVersionUID = 0L;

    public VideoPlayCopyRightErrorInfo() {
        // Delegates with an empty ByteString, so the instance holds no data and encodes to zero
        // bytes.
        this(ByteString.EMPTY);
    }

    public VideoPlayCopyRightErrorInfo(ByteString unknownFields) {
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
        if (!(other instanceof VideoPlayCopyRightErrorInfo)) return false;
        VideoPlayCopyRightErrorInfo o = (VideoPlayCopyRightErrorInfo) other;
        // Only the unknown bytes are compared; the instanceof check above keeps other message
        // classes from matching even when their bytes agree.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // A stored 0 in super.hashCode means not computed yet; the hash is then taken from the
        // unknown bytes and cached for later calls.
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
        // Nothing is appended, so replace(0, 2, ...) on the empty builder just inserts the prefix
        // and the result is always "VideoPlayCopyRightErrorInfo{}".
        return builder.replace(0, 2, "VideoPlayCopyRightErrorInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VideoPlayCopyRightErrorInfo, Builder> {

        public Builder() {
        }

        @Override
        public VideoPlayCopyRightErrorInfo build() {
            // buildUnknownFields gathers whatever addUnknownField or addUnknownFields collected,
            // so build returns a message carrying exactly those bytes.
            return new VideoPlayCopyRightErrorInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoPlayCopyRightErrorInfo extends ProtoAdapter<VideoPlayCopyRightErrorInfo> {

        ProtoAdapter_VideoPlayCopyRightErrorInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoPlayCopyRightErrorInfo.class);
        }

        @Override
        public int encodedSize(VideoPlayCopyRightErrorInfo videoPlayCopyRightErrorInfo) {
            int size = 0;
            // The total is just the unknown byte count because there are no declared fields to
            // add.
            return size + videoPlayCopyRightErrorInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoPlayCopyRightErrorInfo videoPlayCopyRightErrorInfo) throws IOException {
            // Writes the stored unknown bytes unchanged; this must stay in step with encodedSize.
            writer.writeBytes(videoPlayCopyRightErrorInfo.unknownFields());
        }

        @Override
        public VideoPlayCopyRightErrorInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must pair with this token so the reader stops at this
            // message's end instead of reading into the enclosing one.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // No case matches any tag, so each field is read with the raw adapter for its
                    // peeked encoding and kept as an unknown field.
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
        public VideoPlayCopyRightErrorInfo redact(VideoPlayCopyRightErrorInfo value) {
            Builder builder = value.newBuilder();
            // Clearing unknown fields removes all content, so the redacted copy is an empty
            // instance.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
