/*
 * Models a protobuf message that declares no fields, so its whole content is the unknown fields a
 * decode met, held as raw bytes. The adapter routes every tag into that store and encodes by
 * writing the stored bytes back, which lets a decode followed by an encode carry the same fields
 * through. Equality, hashing, the builder and redaction all work on those bytes alone.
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

public final class VideoCategoryInfo extends Message<VideoCategoryInfo, VideoCategoryInfo.Builder> {
    public static final ProtoAdapter<VideoCategoryInfo> ADAPTER = new ProtoAdapter_VideoCategoryInfo();
    private static final long serialVersionUID = 0L;

    public VideoCategoryInfo() {
        // The no-argument form gives an empty message that encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public VideoCategoryInfo(ByteString unknownFields) {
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
        if (!(other instanceof VideoCategoryInfo)) return false;
        VideoCategoryInfo o = (VideoCategoryInfo) other;
        // Two instances are equal exactly when their unknown bytes are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Caches the unknown-bytes hash in the inherited field; 0 means not computed, so a real
        // hash of 0 is recomputed on each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // replace on the empty buffer clamps its end to length 0 and just inserts the prefix, so
        // the result is always "VideoCategoryInfo{}".
        return builder.replace(0, 2, "VideoCategoryInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VideoCategoryInfo, Builder> {

        public Builder() {
        }

        @Override
        public VideoCategoryInfo build() {
            // The builder's only state is the unknown fields added through newBuilder or decode.
            return new VideoCategoryInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoCategoryInfo extends ProtoAdapter<VideoCategoryInfo> {

        ProtoAdapter_VideoCategoryInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoCategoryInfo.class);
        }

        @Override
        public int encodedSize(VideoCategoryInfo videoCategoryInfo) {
            int size = 0;
            // The size is the length of the unknown bytes, for example 0 for a message built with
            // no arguments.
            return size + videoCategoryInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoCategoryInfo videoCategoryInfo) throws IOException {
            writer.writeBytes(videoCategoryInfo.unknownFields());
        }

        @Override
        public VideoCategoryInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // With no declared tags, every field lands here and is kept under its own tag
                    // and wire encoding.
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
        public VideoCategoryInfo redact(VideoCategoryInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the only content means redact returns an empty message whatever the input
            // held.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
