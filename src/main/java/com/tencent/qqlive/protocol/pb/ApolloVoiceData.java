/*
 * Defines a protobuf message with no declared fields that keeps all the input it decodes as
 * unknown fields. ADAPTER's decode places each tag's raw value in the Builder, build() creates the
 * instance from those bytes, and encode writes them out unchanged. Equality, hashing and redaction
 * are all based on that single byte string.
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

public final class ApolloVoiceData extends Message<ApolloVoiceData, ApolloVoiceData.Builder> {
    public static final ProtoAdapter<ApolloVoiceData> ADAPTER = new ProtoAdapter_ApolloVoiceData();
    private static final long serialVersionUID = 0L;

    public ApolloVoiceData() {
        this(ByteString.EMPTY);
    }

    public ApolloVoiceData(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder starts with this message's unknown bytes, so an unchanged build() returns an
        // equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ApolloVoiceData)) return false;
        ApolloVoiceData o = (ApolloVoiceData) other;
        // Two instances are equal exactly when their unknown-field bytes are identical.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // 0 means "not yet hashed", so a byte string whose hash is 0 is hashed again each time.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // replace on the empty builder clamps its end from 2 to 0 and so only inserts the name.
        // The output is always "ApolloVoiceData{}".
        return builder.replace(0, 2, "ApolloVoiceData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ApolloVoiceData, Builder> {

        public Builder() {
        }

        @Override
        public ApolloVoiceData build() {
            return new ApolloVoiceData(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ApolloVoiceData extends ProtoAdapter<ApolloVoiceData> {

        ProtoAdapter_ApolloVoiceData() {
            super(FieldEncoding.LENGTH_DELIMITED, ApolloVoiceData.class);
        }

        @Override
        public int encodedSize(ApolloVoiceData apolloVoiceData) {
            int size = 0;
            // Counts only the kept unknown bytes. For example, 20 bytes decoded earlier give 20,
            // which matches encode's output.
            return size + apolloVoiceData.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ApolloVoiceData apolloVoiceData) throws IOException {
            writer.writeBytes(apolloVoiceData.unknownFields());
        }

        @Override
        public ApolloVoiceData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the range opened by beginMessage, which ends the
            // loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Every tag goes to default, so its value is decoded generically for its
                        // wire type and stored under the tag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Uses the token from beginMessage to leave this message's bounds. The calls must be
            // paired.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ApolloVoiceData redact(ApolloVoiceData value) {
            Builder builder = value.newBuilder();
            // Clearing leaves nothing behind, so the redacted result equals new ApolloVoiceData().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
