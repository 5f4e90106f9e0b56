/*
 * Describes a message with no declared fields, so every field decoded from the wire is kept as raw
 * unknown bytes and written back unchanged on encode. Decode collects each tag through the
 * builder. Encode and encodedSize both reduce to those stored bytes, and equals and hashCode
 * compare and hash them alone.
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

public final class VideoDokiInfo extends Message<VideoDokiInfo, VideoDokiInfo.Builder> {
    public static final ProtoAdapter<VideoDokiInfo> ADAPTER = new ProtoAdapter_VideoDokiInfo();
    private static final long serialVersionUID = 0L;

    public VideoDokiInfo() {
        // An instance made this way holds nothing and encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public VideoDokiInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The new builder starts with this message's unknown bytes, so build returns an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VideoDokiInfo)) return false;
        VideoDokiInfo o = (VideoDokiInfo) other;
        // Only the unknown bytes are compared, since there are no declared fields.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The inherited field caches the hash; the value 0 is read as "not yet computed".
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The buffer is empty, so replacing its first two characters just inserts the prefix and
        // the output is "VideoDokiInfo{}".
        return builder.replace(0, 2, "VideoDokiInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VideoDokiInfo, Builder> {

        public Builder() {
        }

        @Override
        public VideoDokiInfo build() {
            return new VideoDokiInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoDokiInfo extends ProtoAdapter<VideoDokiInfo> {

        ProtoAdapter_VideoDokiInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoDokiInfo.class);
        }

        @Override
        public int encodedSize(VideoDokiInfo videoDokiInfo) {
            int size = 0;
            // encodedSize and encode must agree; both come down to the stored unknown bytes.
            return size + videoDokiInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoDokiInfo videoDokiInfo) throws IOException {
            writer.writeBytes(videoDokiInfo.unknownFields());
        }

        @Override
        public VideoDokiInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag falls through to here; peekFieldEncoding picks the raw adapter that
                    // reads the value in its own wire form.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage consumes the token from beginMessage and closes this message's bounds in
            // the reader.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VideoDokiInfo redact(VideoDokiInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown bytes leaves nothing, so the redacted result equals a message
            // built with no arguments.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
