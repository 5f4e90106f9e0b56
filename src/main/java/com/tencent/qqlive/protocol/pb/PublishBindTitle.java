/*
 * Implements a protobuf message type with no declared fields, so whatever it receives is kept as
 * unknown-field bytes by the Wire Message base. The nested adapter turns each decoded tag into an
 * unknown field and encodes by writing the stored bytes unchanged, keeping round trips lossless.
 * newBuilder and Builder.build carry the bytes across, and equals, hashCode and redact depend only
 * on them.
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

public final class PublishBindTitle extends Message<PublishBindTitle, PublishBindTitle.Builder> {
    /**
     * One adapter instance serves every PublishBindTitle; it keeps no per-message state, so
     * sharing it is fine.
     */
    public static final ProtoAdapter<PublishBindTitle> ADAPTER = new ProtoAdapter_PublishBindTitle();
    private static final long serialVersionUID = 0L;

    public PublishBindTitle() {
        this(ByteString.EMPTY);
    }

    public PublishBindTitle(ByteString unknownFields) {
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
        if (!(other instanceof PublishBindTitle)) return false;
        PublishBindTitle o = (PublishBindTitle) other;
        return unknownFields().equals(o.unknownFields());
    }

    /**
     * The hash is computed from the unknown bytes and memoised in the inherited field; 0 is the
     * unset marker, so a genuine hash of 0 is never cached.
     */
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
        return builder.replace(0, 2, "PublishBindTitle{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PublishBindTitle, Builder> {

        public Builder() {
        }

        @Override
        public PublishBindTitle build() {
            return new PublishBindTitle(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublishBindTitle extends ProtoAdapter<PublishBindTitle> {

        ProtoAdapter_PublishBindTitle() {
            super(FieldEncoding.LENGTH_DELIMITED, PublishBindTitle.class);
        }

        @Override
        public int encodedSize(PublishBindTitle publishBindTitle) {
            int size = 0;
            return size + publishBindTitle.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublishBindTitle publishBindTitle) throws IOException {
            writer.writeBytes(publishBindTitle.unknownFields());
        }

        /**
         * Decodes by reading each field in turn until nextTag reports -1, storing every field as
         * unknown because no tags are mapped.
         */
        @Override
        public PublishBindTitle decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // A single default branch means any tag number, including one repeated several times,
            // is appended rather than replacing the earlier value.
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
         * The redacted copy has its unknown fields cleared and, with no declared fields left,
         * becomes an empty message.
         */
        @Override
        public PublishBindTitle redact(PublishBindTitle value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
