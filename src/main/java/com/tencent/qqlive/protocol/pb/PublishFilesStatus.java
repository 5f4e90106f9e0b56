/*
 * Defines a protobuf message with no declared fields, whose content is kept entirely as
 * unknown-field bytes in the Wire Message base. Through the nested adapter, decode appends every
 * field it reads to the builder's unknown fields, and encode writes those bytes back as they are.
 * The payload thus survives a round trip. Building, equality, hashing and redaction all rely on
 * that one byte string.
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

public final class PublishFilesStatus extends Message<PublishFilesStatus, PublishFilesStatus.Builder> {
    public static final ProtoAdapter<PublishFilesStatus> ADAPTER = new ProtoAdapter_PublishFilesStatus();
    private static final long serialVersionUID = 0L;

    public PublishFilesStatus() {
        this(ByteString.EMPTY);
    }

    public PublishFilesStatus(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Seeds the builder with the current unknown bytes so that build() without further changes
        // yields an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Compares only the unknown-field bytes; two messages decoded from identical input are equal,
     * while ones whose fields arrived in a different order are not.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PublishFilesStatus)) return false;
        PublishFilesStatus o = (PublishFilesStatus) other;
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
        return builder.replace(0, 2, "PublishFilesStatus{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PublishFilesStatus, Builder> {

        public Builder() {
        }

        @Override
        public PublishFilesStatus build() {
            return new PublishFilesStatus(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublishFilesStatus extends ProtoAdapter<PublishFilesStatus> {

        ProtoAdapter_PublishFilesStatus() {
            super(FieldEncoding.LENGTH_DELIMITED, PublishFilesStatus.class);
        }

        /**
         * The returned size must equal the bytes encode writes, because the enclosing writer uses
         * it as this message's length prefix; here it is the unknown byte count plus nothing.
         */
        @Override
        public int encodedSize(PublishFilesStatus publishFilesStatus) {
            int size = 0;
            return size + publishFilesStatus.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublishFilesStatus publishFilesStatus) throws IOException {
            writer.writeBytes(publishFilesStatus.unknownFields());
        }

        @Override
        public PublishFilesStatus decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter matching the peeked wire type consumes exactly one field
                        // value, which keeps the reader positioned at the next tag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage must receive the token from beginMessage so the reader restores the
            // enclosing message's limit after this one ends.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PublishFilesStatus redact(PublishFilesStatus value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
