/*
 * Holds a protobuf message, read and written with the Wire library, that declares no fields, so
 * every tag read from the wire is kept as an unknown field and written back unchanged. The
 * adapter's decode collects all tags into a Builder, build wraps the collected bytes, and encode
 * copies those bytes out again, so a decode-then-encode round trip keeps the payload intact.
 * Equality, hashing and newBuilder all work only on that unknown-field byte string.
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

public final class AudioPlayerInnerInfo extends Message<AudioPlayerInnerInfo, AudioPlayerInnerInfo.Builder> {
    public static final ProtoAdapter<AudioPlayerInnerInfo> ADAPTER = new ProtoAdapter_AudioPlayerInnerInfo();
    private static final long serialVersionUID = 0L;

    public AudioPlayerInnerInfo() {
        this(ByteString.EMPTY);
    }

    /**
     * unknownFields carries every byte of the message; the no-argument constructor passes an empty
     * one.
     */
    public AudioPlayerInnerInfo(ByteString unknownFields) {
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
        if (!(other instanceof AudioPlayerInnerInfo)) return false;
        AudioPlayerInnerInfo o = (AudioPlayerInnerInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // super.hashCode caches the result, with 0 meaning not yet computed; a hash that really is
        // 0 is simply recomputed on each call.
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
        // The builder is empty, so replace clamps its end to length 0 and only inserts the prefix;
        // the text is always "AudioPlayerInnerInfo{}" and never shows the unknown fields.
        return builder.replace(0, 2, "AudioPlayerInnerInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AudioPlayerInnerInfo, Builder> {

        public Builder() {
        }

        @Override
        public AudioPlayerInnerInfo build() {
            return new AudioPlayerInnerInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AudioPlayerInnerInfo extends ProtoAdapter<AudioPlayerInnerInfo> {

        ProtoAdapter_AudioPlayerInnerInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AudioPlayerInnerInfo.class);
        }

        @Override
        public int encodedSize(AudioPlayerInnerInfo audioPlayerInnerInfo) {
            int size = 0;
            return size + audioPlayerInnerInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AudioPlayerInnerInfo audioPlayerInnerInfo) throws IOException {
            writer.writeBytes(audioPlayerInnerInfo.unknownFields());
        }

        @Override
        public AudioPlayerInnerInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up; every tag takes the
            // default branch because no field is declared.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closing with the token from beginMessage restores the reader's limit, so an
            // enclosing message can go on decoding after this one.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AudioPlayerInnerInfo redact(AudioPlayerInnerInfo value) {
            Builder builder = value.newBuilder();
            // With the unknown fields gone nothing is left, so redaction always yields a message
            // equal to new AudioPlayerInnerInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
