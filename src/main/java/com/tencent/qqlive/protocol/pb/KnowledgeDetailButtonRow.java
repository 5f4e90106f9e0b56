/*
 * Defines a field-less protobuf message that round-trips its payload as unknown-field bytes. On
 * decode, the adapter sends every tag through the default branch into the Builder. build()
 * captures the buffer into an immutable instance, and encode and encodedSize both work from that
 * one ByteString so the computed length and the written bytes agree. equals and hashCode compare
 * and hash only those bytes, and the hash is cached after the first call.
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

public final class KnowledgeDetailButtonRow extends Message<KnowledgeDetailButtonRow, KnowledgeDetailButtonRow.Builder> {
    /**
     * Static adapter passed to every instance through the constructors; the message needs no other
     * adapter.
     */
    public static final ProtoAdapter<KnowledgeDetailButtonRow> ADAPTER = new ProtoAdapter_KnowledgeDetailButtonRow();
    private static final long serialVersionUID = 0L;

    public KnowledgeDetailButtonRow() {
        this(ByteString.EMPTY);
    }

    public KnowledgeDetailButtonRow(ByteString unknownFields) {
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
        if (!(other instanceof KnowledgeDetailButtonRow)) return false;
        KnowledgeDetailButtonRow o = (KnowledgeDetailButtonRow) other;
        // Instances are equal only when their unknown-field bytes are identical.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            // The unknown-field hash is stored in the base class field, so later calls skip the
            // computation unless it came out as zero.
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With nothing appended, the end index 2 is clamped to 0, so the output is
        // KnowledgeDetailButtonRow{}.
        return builder.replace(0, 2, "KnowledgeDetailButtonRow{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<KnowledgeDetailButtonRow, Builder> {

        public Builder() {
        }

        @Override
        public KnowledgeDetailButtonRow build() {
            // buildUnknownFields hands over whatever the builder collected, which is empty for a
            // new Builder.
            return new KnowledgeDetailButtonRow(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_KnowledgeDetailButtonRow extends ProtoAdapter<KnowledgeDetailButtonRow> {

        ProtoAdapter_KnowledgeDetailButtonRow() {
            super(FieldEncoding.LENGTH_DELIMITED, KnowledgeDetailButtonRow.class);
        }

        @Override
        public int encodedSize(KnowledgeDetailButtonRow knowledgeDetailButtonRow) {
            int size = 0;
            return size + knowledgeDetailButtonRow.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, KnowledgeDetailButtonRow knowledgeDetailButtonRow) throws IOException {
            // Writing the stored bytes directly is enough; the length prefix, when nested, comes
            // from the caller using encodedSize.
            writer.writeBytes(knowledgeDetailButtonRow.unknownFields());
        }

        @Override
        public KnowledgeDetailButtonRow decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The field's encoding is read first, so the matching raw adapter consumes
                        // exactly that field's bytes before the next tag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public KnowledgeDetailButtonRow redact(KnowledgeDetailButtonRow value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
