/*
 * Defines a protobuf message with no declared fields that is serialized through Wire, so every
 * byte it reads is kept as an unknown field and written back unchanged. The adapter decodes bytes
 * through Builder and encodes the stored bytes again. Equality, hashing and size all depend only
 * on those bytes.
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

public final class VIPActivityCountDownText extends Message<VIPActivityCountDownText, VIPActivityCountDownText.Builder> {
    /**
     * The constructors pass this shared adapter to super, and static initialization creates it
     * before any instance exists.
     */
    public static final ProtoAdapter<VIPActivityCountDownText> ADAPTER = new ProtoAdapter_VIPActivityCountDownText();
    private static final long serialVersionUID = 0L;

    public VIPActivityCountDownText() {
        this(ByteString.EMPTY);
    }

    public VIPActivityCountDownText(ByteString unknownFields) {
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
        if (!(other instanceof VIPActivityCountDownText)) return false;
        VIPActivityCountDownText o = (VIPActivityCountDownText) other;
        // With no declared fields, two instances are equal exactly when their unknown-field bytes
        // match, so any two empty instances compare equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // super.hashCode caches the result, and 0 means it has not been computed yet, so a hash
        // that really is 0 is computed again on every call.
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
        // The builder is empty, so replace(0, 2, ...) only inserts the name, and the result is
        // always "VIPActivityCountDownText{}".
        return builder.replace(0, 2, "VIPActivityCountDownText{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VIPActivityCountDownText, Builder> {

        public Builder() {
        }

        @Override
        public VIPActivityCountDownText build() {
            // Only the unknown fields the builder has gathered carry over into the built message.
            return new VIPActivityCountDownText(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VIPActivityCountDownText extends ProtoAdapter<VIPActivityCountDownText> {

        ProtoAdapter_VIPActivityCountDownText() {
            super(FieldEncoding.LENGTH_DELIMITED, VIPActivityCountDownText.class);
        }

        @Override
        public int encodedSize(VIPActivityCountDownText vIPActivityCountDownText) {
            int size = 0;
            // This must equal the number of bytes encode writes, which is just the unknown-field
            // bytes; 5 stored bytes give 5.
            return size + vIPActivityCountDownText.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VIPActivityCountDownText vIPActivityCountDownText) throws IOException {
            writer.writeBytes(vIPActivityCountDownText.unknownFields());
        }

        @Override
        public VIPActivityCountDownText decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage after the loop, and nextTag
            // returns -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Every tag falls through to default: the field's wire encoding chooses a
                        // raw adapter that reads the value, so it can be written back on encode.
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
        public VIPActivityCountDownText redact(VIPActivityCountDownText value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves nothing, so every redacted result equals a newly
            // constructed instance.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
