/*
 * Stands for a message with no declared fields, so its content is just the raw bytes of whatever
 * fields were decoded. The adapter feeds each incoming tag into the builder's unknown store and
 * writes the stored bytes back on encode, so they pass through unchanged. Equality, the hash and
 * encodedSize depend only on those bytes, and redact strips them all.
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

public final class VideoItemAdsInfo extends Message<VideoItemAdsInfo, VideoItemAdsInfo.Builder> {
    public static final ProtoAdapter<VideoItemAdsInfo> ADAPTER = new ProtoAdapter_VideoItemAdsInfo();
    private static final long serialVersionUID = 0L;

    public VideoItemAdsInfo() {
        // With no arguments the message carries no bytes and encodes to nothing.
        this(ByteString.EMPTY);
    }

    public VideoItemAdsInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown bytes lets build return a message equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VideoItemAdsInfo)) return false;
        VideoItemAdsInfo o = (VideoItemAdsInfo) other;
        // Messages with identical unknown bytes are equal, and any byte difference makes them
        // unequal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            // The hash of the unknown bytes is cached in the inherited field; 0 means it has not
            // been computed.
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The buffer starts empty, so the result is "VideoItemAdsInfo{}".
        return builder.replace(0, 2, "VideoItemAdsInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VideoItemAdsInfo, Builder> {

        public Builder() {
        }

        @Override
        public VideoItemAdsInfo build() {
            return new VideoItemAdsInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoItemAdsInfo extends ProtoAdapter<VideoItemAdsInfo> {

        ProtoAdapter_VideoItemAdsInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoItemAdsInfo.class);
        }

        @Override
        public int encodedSize(VideoItemAdsInfo videoItemAdsInfo) {
            int size = 0;
            // size starts at 0 and only the unknown bytes' length is added, matching what encode
            // writes.
            return size + videoItemAdsInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoItemAdsInfo videoItemAdsInfo) throws IOException {
            writer.writeBytes(videoItemAdsInfo.unknownFields());
        }

        @Override
        public VideoItemAdsInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // All tags reach this branch and are kept with their wire encoding, so none
                    // are dropped.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage must be returned here to finish reading this message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VideoItemAdsInfo redact(VideoItemAdsInfo value) {
            Builder builder = value.newBuilder();
            // Redacting drops every stored field, so the result is an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
