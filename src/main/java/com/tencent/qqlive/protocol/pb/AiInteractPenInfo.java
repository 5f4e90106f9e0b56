/*
 * Defines a protobuf message with no declared fields that carries whatever it decodes as unknown
 * fields. Decoding sends every tag, with its wire encoding, into the Builder's unknown-field
 * buffer, and build() turns that buffer into the instance's byte string. Encoding writes the same
 * bytes back out, so a decode followed by an encode keeps the data. Equality and the cached hash
 * look only at those bytes.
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

public final class AiInteractPenInfo extends Message<AiInteractPenInfo, AiInteractPenInfo.Builder> {
    public static final ProtoAdapter<AiInteractPenInfo> ADAPTER = new ProtoAdapter_AiInteractPenInfo();
    private static final long serialVersionUID = 0L;

    public AiInteractPenInfo() {
        this(ByteString.EMPTY);
    }

    public AiInteractPenInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Starting the builder from the current unknown bytes is what lets build() give back an
        // equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AiInteractPenInfo)) return false;
        AiInteractPenInfo o = (AiInteractPenInfo) other;
        // Only the unknown-field bytes are compared, because there are no other fields to compare.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The hash is cached in the inherited field, and 0 stands for "not computed". If the bytes
        // hash to 0, the value is worked out again each time.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The end index 2 is clamped to the empty builder's length 0, so the call just inserts the
        // name. The output is always "AiInteractPenInfo{}".
        return builder.replace(0, 2, "AiInteractPenInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AiInteractPenInfo, Builder> {

        public Builder() {
        }

        @Override
        public AiInteractPenInfo build() {
            return new AiInteractPenInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AiInteractPenInfo extends ProtoAdapter<AiInteractPenInfo> {

        ProtoAdapter_AiInteractPenInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AiInteractPenInfo.class);
        }

        @Override
        public int encodedSize(AiInteractPenInfo aiInteractPenInfo) {
            int size = 0;
            // Equals the byte count that encode copies. For example, 12 kept bytes give 12.
            return size + aiInteractPenInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AiInteractPenInfo aiInteractPenInfo) throws IOException {
            writer.writeBytes(aiInteractPenInfo.unknownFields());
        }

        @Override
        public AiInteractPenInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until nextTag signals the end of this message with -1.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // No tag has its own case, so each value is decoded raw for its wire type
                        // and kept under its tag for re-encoding.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must be given the token returned by beginMessage so the reader leaves this message's
            // bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AiInteractPenInfo redact(AiInteractPenInfo value) {
            Builder builder = value.newBuilder();
            // Nothing remains after the unknown fields are cleared, so the redacted result is an
            // empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
