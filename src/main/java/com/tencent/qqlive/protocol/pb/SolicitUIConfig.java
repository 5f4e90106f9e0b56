/*
 * Wraps no declared fields in a Wire protobuf message and preserves whatever arrives as unknown
 * fields. decode stores every tag in the Builder's unknown-field buffer, build() turns that buffer
 * into the message's byte string, and encode writes those bytes out again. equals and hashCode
 * depend only on that byte string, and redact clears it.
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

public final class SolicitUIConfig extends Message<SolicitUIConfig, SolicitUIConfig.Builder> {
    public static final ProtoAdapter<SolicitUIConfig> ADAPTER = new ProtoAdapter_SolicitUIConfig();
    private static final long serialVersionUID = 0L;

    public SolicitUIConfig() {
        this(ByteString.EMPTY);
    }

    public SolicitUIConfig(ByteString unknownFields) {
        // The message content is exactly this unknown-field byte string.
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
        if (!(other instanceof SolicitUIConfig)) return false;
        SolicitUIConfig o = (SolicitUIConfig) other;
        // Two instances match only when their unknown-field bytes are identical.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Computed once from the unknown bytes and cached in the inherited field. Because 0
        // doubles as the uncomputed marker, a hash of 0 is recomputed on each call.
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
        // Nothing is appended, so replace just inserts the prefix and the result is always
        // SolicitUIConfig{}.
        return builder.replace(0, 2, "SolicitUIConfig{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SolicitUIConfig, Builder> {

        public Builder() {
        }

        @Override
        public SolicitUIConfig build() {
            return new SolicitUIConfig(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SolicitUIConfig extends ProtoAdapter<SolicitUIConfig> {

        ProtoAdapter_SolicitUIConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, SolicitUIConfig.class);
        }

        @Override
        public int encodedSize(SolicitUIConfig solicitUIConfig) {
            int size = 0;
            // Encoded size matches what encode writes, which is only the retained unknown bytes.
            return size + solicitUIConfig.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SolicitUIConfig solicitUIConfig) throws IOException {
            writer.writeBytes(solicitUIConfig.unknownFields());
        }

        @Override
        public SolicitUIConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message, and every tag read before that goes to
            // default.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Keeping the tag and its encoding lets encode write the field back
                        // unchanged.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SolicitUIConfig redact(SolicitUIConfig value) {
            Builder builder = value.newBuilder();
            // With the unknown fields cleared, the redacted message is empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
