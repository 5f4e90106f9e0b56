/*
 * Models a protobuf message that declares no fields of its own. Every field read from the wire is
 * kept as an unknown field, and encoding writes those bytes back unchanged. ADAPTER decodes by
 * sending each tag into the Builder's unknown-field buffer, and build() wraps those bytes in a new
 * instance. Equality, hashing and redaction all depend on that one byte string.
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

public final class AiEntityIdentify extends Message<AiEntityIdentify, AiEntityIdentify.Builder> {
    public static final ProtoAdapter<AiEntityIdentify> ADAPTER = new ProtoAdapter_AiEntityIdentify();
    private static final long serialVersionUID = 0L;

    public AiEntityIdentify() {
        this(ByteString.EMPTY);
    }

    public AiEntityIdentify(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the unknown bytes into the builder, so building straight away gives a message
        // equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AiEntityIdentify)) return false;
        AiEntityIdentify o = (AiEntityIdentify) other;
        // With no declared fields, two instances are equal exactly when their unknown-field bytes
        // match.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Zero means the hash has not been computed yet. A byte string whose hash is itself zero
        // is recomputed on every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replace clamps the end index 2 to length 0 and only inserts the
        // text. The result is always "AiEntityIdentify{}", and unknown fields are never shown.
        return builder.replace(0, 2, "AiEntityIdentify{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AiEntityIdentify, Builder> {

        public Builder() {
        }

        @Override
        public AiEntityIdentify build() {
            return new AiEntityIdentify(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AiEntityIdentify extends ProtoAdapter<AiEntityIdentify> {

        ProtoAdapter_AiEntityIdentify() {
            super(FieldEncoding.LENGTH_DELIMITED, AiEntityIdentify.class);
        }

        @Override
        public int encodedSize(AiEntityIdentify aiEntityIdentify) {
            int size = 0;
            // The size is only the kept unknown bytes. For example, 7 bytes kept from decoding
            // give a size of 7, which matches what encode writes.
            return size + aiEntityIdentify.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AiEntityIdentify aiEntityIdentify) throws IOException {
            writer.writeBytes(aiEntityIdentify.unknownFields());
        }

        @Override
        public AiEntityIdentify decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the bounds set by beginMessage are used up.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Every tag falls to default, so the value is read with the generic
                        // adapter for its wire type and stored under its tag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AiEntityIdentify redact(AiEntityIdentify value) {
            Builder builder = value.newBuilder();
            // Removing the unknown fields leaves nothing, so the redacted copy equals a freshly
            // constructed empty instance.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
