/*
 * Represents a protobuf message with no known fields, and preserves every field found on the wire
 * as unknown bytes. The adapter's decode loop turns each tag into an unknown-field entry on the
 * Builder, build() wraps the result, and encode emits it again unchanged. newBuilder reverses
 * build by seeding a Builder with the same bytes, so editing a decoded instance goes newBuilder,
 * change, build.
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

public final class KnowledgeContent extends Message<KnowledgeContent, KnowledgeContent.Builder> {
    public static final ProtoAdapter<KnowledgeContent> ADAPTER = new ProtoAdapter_KnowledgeContent();
    private static final long serialVersionUID = 0L;

    public KnowledgeContent() {
        this(ByteString.EMPTY);
    }

    public KnowledgeContent(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Seeding the new builder with the existing bytes keeps them when the instance is rebuilt.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof KnowledgeContent)) return false;
        KnowledgeContent o = (KnowledgeContent) other;
        // Only the unknown bytes are compared; there is no other state to check.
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
        // Because the builder is empty, replace inserts the prefix and the result is
        // KnowledgeContent{}.
        return builder.replace(0, 2, "KnowledgeContent{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<KnowledgeContent, Builder> {

        public Builder() {
        }

        @Override
        public KnowledgeContent build() {
            return new KnowledgeContent(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_KnowledgeContent extends ProtoAdapter<KnowledgeContent> {

        ProtoAdapter_KnowledgeContent() {
            super(FieldEncoding.LENGTH_DELIMITED, KnowledgeContent.class);
        }

        @Override
        public int encodedSize(KnowledgeContent knowledgeContent) {
            int size = 0;
            // The starting size of 0 reflects that no declared field adds bytes; only the
            // unknown-field length counts.
            return size + knowledgeContent.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, KnowledgeContent knowledgeContent) throws IOException {
            writer.writeBytes(knowledgeContent.unknownFields());
        }

        @Override
        public KnowledgeContent decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessage to close this
            // message's scope in the reader.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // addUnknownField re-encodes the tag, encoding and value into the
                        // builder's buffer in the order read, so fields keep their original order.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public KnowledgeContent redact(KnowledgeContent value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields removes all content, leaving an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
