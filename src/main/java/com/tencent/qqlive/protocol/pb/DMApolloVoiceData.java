/*
 * Models a protobuf message that declares no fields, so everything read from the wire is kept as
 * unknown fields and written back byte for byte. The nested adapter decodes into a Builder whose
 * build() wraps the gathered bytes in an immutable instance, while encode and encodedSize emit and
 * measure those same bytes.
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

public final class DMApolloVoiceData extends Message<DMApolloVoiceData, DMApolloVoiceData.Builder> {
    /**
     * Single shared adapter handed to every instance through the superclass constructor; callers
     * use it to read and write this message.
     */
    public static final ProtoAdapter<DMApolloVoiceData> ADAPTER = new ProtoAdapter_DMApolloVoiceData();
    private static final long serialVersionUID = 0L;

    public DMApolloVoiceData() {
        this(ByteString.EMPTY);
    }

    public DMApolloVoiceData(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the preserved bytes lets a decode, rebuild and encode cycle keep the payload;
        // without it build() would return an empty message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DMApolloVoiceData)) return false;
        DMApolloVoiceData o = (DMApolloVoiceData) other;
        // Only the preserved bytes are compared, so two messages decoded from identical input are
        // equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Zero marks the cache as unset, so a hash that is genuinely zero is recomputed on every
        // call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // On the empty builder replace clamps its end index to zero, so it just inserts the name
        // and the result is always DMApolloVoiceData{}.
        return builder.replace(0, 2, "DMApolloVoiceData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DMApolloVoiceData, Builder> {

        public Builder() {
        }

        @Override
        public DMApolloVoiceData build() {
            return new DMApolloVoiceData(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DMApolloVoiceData extends ProtoAdapter<DMApolloVoiceData> {

        ProtoAdapter_DMApolloVoiceData() {
            super(FieldEncoding.LENGTH_DELIMITED, DMApolloVoiceData.class);
        }

        @Override
        public int encodedSize(DMApolloVoiceData dMApolloVoiceData) {
            int size = 0;
            return size + dMApolloVoiceData.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DMApolloVoiceData dMApolloVoiceData) throws IOException {
            writer.writeBytes(dMApolloVoiceData.unknownFields());
        }

        @Override
        public DMApolloVoiceData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag falls to the default branch, so each field is stored as an unknown field
            // with its original encoding.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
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
        public DMApolloVoiceData redact(DMApolloVoiceData value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
