/*
 * Immutable protobuf message holding one optional nested Poster under field tag 1, plus any
 * unrecognised fields kept as raw bytes. Instances come from the constructors, from Builder.build,
 * or from ADAPTER.decode, and newBuilder copies the poster and the unknown bytes back into a
 * mutable Builder for edits. ADAPTER sizes, writes and reads the wire form, handing the poster to
 * Poster.ADAPTER. Equality and the cached hash cover both the poster and the unknown bytes.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class VideoItemUIInfo extends Message<VideoItemUIInfo, VideoItemUIInfo.Builder> {
    /**
     * One shared adapter; the constructor hands it to Message, so encoding any instance goes
     * through the nested adapter class below.
     */
    public static final ProtoAdapter<VideoItemUIInfo> ADAPTER = new ProtoAdapter_VideoItemUIInfo();
    private static final long serialVersionUID = 0L;

    /**
     * Tag 1 must match the case in decode and the tag used in encode and encodedSize; null means
     * the field is absent and nothing is written for it.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER")
    public final Poster poster;

    public VideoItemUIInfo(Poster poster) {
        // Starts with no unknown fields, so such an instance encodes to just the poster, if one is
        // set.
        this(poster, ByteString.EMPTY);
    }

    public VideoItemUIInfo(Poster poster, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.poster = poster;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.poster = poster;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VideoItemUIInfo)) return false;
        VideoItemUIInfo o = (VideoItemUIInfo) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(poster, o.poster);
    }

    @Override
    public int hashCode() {
        // super.hashCode is the cached value and 0 means not yet computed, so a hash that really
        // comes out as 0 is recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Multiplying by 37 before adding mixes the poster's hash into the unknown-field hash;
            // a null poster adds 0.
            result = result * 37 + (poster != null ? poster.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (poster != null) builder.append(", poster=").append(poster);
        // Each field part starts with ", ", and replace(0, 2, ...) swaps those two characters for
        // the class prefix, giving "VideoItemUIInfo{poster=...}"; with a null poster the builder
        // is empty, replace only inserts the prefix, and the result is "VideoItemUIInfo{}".
        return builder.replace(0, 2, "VideoItemUIInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VideoItemUIInfo, Builder> {
        public Poster poster;

        public Builder() {
        }

        public Builder poster(Poster poster) {
            this.poster = poster;
            return this;
        }

        @Override
        public VideoItemUIInfo build() {
            return new VideoItemUIInfo(poster, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoItemUIInfo extends ProtoAdapter<VideoItemUIInfo> {

        ProtoAdapter_VideoItemUIInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoItemUIInfo.class);
        }

        @Override
        public int encodedSize(VideoItemUIInfo videoItemUIInfo) {
            int size = 0;
            // Counts the tag and length prefix of the nested poster as well as its body, then adds
            // the raw unknown bytes that encode writes after it.
            if (videoItemUIInfo.poster != null) size += Poster.ADAPTER.encodedSizeWithTag(1, videoItemUIInfo.poster);
            return size + videoItemUIInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoItemUIInfo videoItemUIInfo) throws IOException {
            if (videoItemUIInfo.poster != null) Poster.ADAPTER.encodeWithTag(writer, 1, videoItemUIInfo.poster);
            writer.writeBytes(videoItemUIInfo.unknownFields());
        }

        @Override
        public VideoItemUIInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage after the loop so the
            // reader returns to the enclosing message's bounds.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag 1 overwrites the builder's poster, so the last occurrence
                    // wins.
                    case 1: builder.poster(Poster.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire encoding
                        // and stored, so re-encoding writes them back.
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
        public VideoItemUIInfo redact(VideoItemUIInfo value) {
            Builder builder = value.newBuilder();
            // The nested poster goes through its own redact, and the unknown bytes are cleared, so
            // the result holds only the redacted poster.
            if (builder.poster != null) builder.poster = Poster.ADAPTER.redact(builder.poster);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
