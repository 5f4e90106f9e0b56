/*
 * Models a protobuf message with no declared fields, whose whole payload is the unknown-field
 * bytes kept by the Wire Message base. Decoding collects every tag into those bytes through the
 * nested adapter, and encoding emits them verbatim, so unrecognised data passes through intact.
 * newBuilder and Builder.build move the same bytes between instances, while equality, hashing and
 * redaction look at nothing else.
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

public final class PublishBaseInfo extends Message<PublishBaseInfo, PublishBaseInfo.Builder> {
    public static final ProtoAdapter<PublishBaseInfo> ADAPTER = new ProtoAdapter_PublishBaseInfo();
    private static final long serialVersionUID = 0L;

    public PublishBaseInfo() {
        this(ByteString.EMPTY);
    }

    public PublishBaseInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        // Copying the unknown fields into the new builder is what lets build() return a message
        // equal to this one.
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two instances are equal only when their retained unknown-field bytes match, as there are no
     * declared fields to compare.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PublishBaseInfo)) return false;
        PublishBaseInfo o = (PublishBaseInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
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
        return builder.replace(0, 2, "PublishBaseInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PublishBaseInfo, Builder> {

        public Builder() {
        }

        @Override
        public PublishBaseInfo build() {
            return new PublishBaseInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublishBaseInfo extends ProtoAdapter<PublishBaseInfo> {

        ProtoAdapter_PublishBaseInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PublishBaseInfo.class);
        }

        @Override
        public int encodedSize(PublishBaseInfo publishBaseInfo) {
            int size = 0;
            return size + publishBaseInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublishBaseInfo publishBaseInfo) throws IOException {
            writer.writeBytes(publishBaseInfo.unknownFields());
        }

        @Override
        public PublishBaseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage after the loop, so the
            // reader leaves this nested message's bounds and can go on with the enclosing one.
            long token = reader.beginMessage();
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

        /**
         * Clearing the unknown fields leaves nothing behind, so a redacted value is an empty
         * message that encodes to zero bytes.
         */
        @Override
        public PublishBaseInfo redact(PublishBaseInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
