/*
 * Holds a protobuf message with no declared fields, and passes through any received fields as raw
 * unknown bytes. The nested adapter reads every tag into the Builder's unknown-field buffer, and
 * build() freezes it into a new instance. encode, encodedSize, equals, hashCode and toString all
 * read that one ByteString. redact drops it, which yields an empty message because nothing else is
 * stored.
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

public final class KnowledgePackageExtendText extends Message<KnowledgePackageExtendText, KnowledgePackageExtendText.Builder> {
    public static final ProtoAdapter<KnowledgePackageExtendText> ADAPTER = new ProtoAdapter_KnowledgePackageExtendText();
    private static final long serialVersionUID = 0L;

    public KnowledgePackageExtendText() {
        this(ByteString.EMPTY);
    }

    public KnowledgePackageExtendText(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A builder made this way rebuilds an instance equal to this one, since the bytes are its
        // whole state.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof KnowledgePackageExtendText)) return false;
        KnowledgePackageExtendText o = (KnowledgePackageExtendText) other;
        // Byte equality on the unknown fields is the whole comparison; field order inside those
        // bytes therefore matters.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            // Computed once and cached; a result of zero is indistinguishable from "unset" and is
            // recomputed.
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The replace inserts the prefix into the empty builder, so the text is
        // KnowledgePackageExtendText{}.
        return builder.replace(0, 2, "KnowledgePackageExtendText{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<KnowledgePackageExtendText, Builder> {

        public Builder() {
        }

        @Override
        public KnowledgePackageExtendText build() {
            return new KnowledgePackageExtendText(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_KnowledgePackageExtendText extends ProtoAdapter<KnowledgePackageExtendText> {

        ProtoAdapter_KnowledgePackageExtendText() {
            super(FieldEncoding.LENGTH_DELIMITED, KnowledgePackageExtendText.class);
        }

        @Override
        public int encodedSize(KnowledgePackageExtendText knowledgePackageExtendText) {
            int size = 0;
            // The length is that of the unknown bytes alone, since no declared field contributes
            // any.
            return size + knowledgePackageExtendText.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, KnowledgePackageExtendText knowledgePackageExtendText) throws IOException {
            writer.writeBytes(knowledgePackageExtendText.unknownFields());
        }

        @Override
        public KnowledgePackageExtendText decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at the end of this message; each tag before
            // that goes to the default branch.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the reader scope opened by beginMessage, using the same token.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public KnowledgePackageExtendText redact(KnowledgePackageExtendText value) {
            Builder builder = value.newBuilder();
            // All content lives in the unknown fields, so clearing them yields an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
