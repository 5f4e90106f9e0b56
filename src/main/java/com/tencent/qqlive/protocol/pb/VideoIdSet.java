/*
 * Holds a message with no declared fields: whatever fields arrive on the wire are kept as unknown
 * bytes. The adapter decodes by adding each tag to the builder's unknown store and encodes by
 * writing those bytes back. Identity, hashing and size are all derived from the same bytes, and
 * redaction empties them.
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

public final class VideoIdSet extends Message<VideoIdSet, VideoIdSet.Builder> {
    public static final ProtoAdapter<VideoIdSet> ADAPTER = new ProtoAdapter_VideoIdSet();
    private static final long serialVersionUID = 0L;

    public VideoIdSet() {
        // ByteString.EMPTY gives a message with no content and an encoded size of 0.
        this(ByteString.EMPTY);
    }

    public VideoIdSet(ByteString unknownFields) {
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
        if (!(other instanceof VideoIdSet)) return false;
        VideoIdSet o = (VideoIdSet) other;
        // Equality rests only on the unknown bytes.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            // Computed once and cached; a hash that comes out 0 is recomputed on later calls
            // because 0 marks "not cached".
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Since nothing is appended first, the output is the prefix plus a closing brace,
        // "VideoIdSet{}".
        return builder.replace(0, 2, "VideoIdSet{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VideoIdSet, Builder> {

        public Builder() {
        }

        @Override
        public VideoIdSet build() {
            // buildUnknownFields packs the collected unknown fields into the bytes the new message
            // carries.
            return new VideoIdSet(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoIdSet extends ProtoAdapter<VideoIdSet> {

        ProtoAdapter_VideoIdSet() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoIdSet.class);
        }

        @Override
        public int encodedSize(VideoIdSet videoIdSet) {
            int size = 0;
            // Equals the unknown bytes' length, because there are no declared fields to add.
            return size + videoIdSet.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoIdSet videoIdSet) throws IOException {
            writer.writeBytes(videoIdSet.unknownFields());
        }

        @Override
        public VideoIdSet decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Every tag is taken as unknown and kept under its own number and encoding, so
                    // re-encoding returns the fields that were read.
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
        public VideoIdSet redact(VideoIdSet value) {
            Builder builder = value.newBuilder();
            // After clearing, the builder holds nothing, so the redacted message is empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
