/*
 * Protobuf message, built on Wire, that declares no fields, so all its data is held as
 * unknown-field bytes. The adapter fills those bytes while decoding, writes them back verbatim
 * when encoding, and uses their length as the encoded size. Instances never change. newBuilder
 * copies the bytes into a builder and build creates the next instance. equals, hashCode and redact
 * act only on those bytes.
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

public final class CommentRelatedInfo extends Message<CommentRelatedInfo, CommentRelatedInfo.Builder> {
    /**
     * The codec that each instance receives from its constructor. It is the only adapter used to
     * read and write this type.
     */
    public static final ProtoAdapter<CommentRelatedInfo> ADAPTER = new ProtoAdapter_CommentRelatedInfo();
    private static final long serialVersionUID = 0L;

    public CommentRelatedInfo() {
        this(ByteString.EMPTY);
    }

    public CommentRelatedInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Without this copy the rebuilt message would lose everything it had decoded.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CommentRelatedInfo)) return false;
        CommentRelatedInfo o = (CommentRelatedInfo) other;
        // Unknown-field bytes are the only state, so they are the only thing compared.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // 0 is the "uncached" marker, so only a nonzero hash is reused across calls; a true zero
        // is recomputed every time.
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
        // Since nothing is appended first, replace(0, 2, ...) inserts the prefix into the empty
        // builder, giving "CommentRelatedInfo{}".
        return builder.replace(0, 2, "CommentRelatedInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CommentRelatedInfo, Builder> {

        public Builder() {
        }

        @Override
        public CommentRelatedInfo build() {
            return new CommentRelatedInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CommentRelatedInfo extends ProtoAdapter<CommentRelatedInfo> {

        ProtoAdapter_CommentRelatedInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, CommentRelatedInfo.class);
        }

        @Override
        public int encodedSize(CommentRelatedInfo commentRelatedInfo) {
            int size = 0;
            // The size is just the stored unknown bytes, for example 10 for 10 bytes.
            return size + commentRelatedInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CommentRelatedInfo commentRelatedInfo) throws IOException {
            // Writing the unknown bytes unchanged makes decode followed by encode keep fields this
            // type does not declare.
            writer.writeBytes(commentRelatedInfo.unknownFields());
        }

        @Override
        public CommentRelatedInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 when this message's bytes run out. Before that, default handles
            // every tag.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Decoding with the raw adapter for the peeked wire type consumes exactly
                        // one value so the next tag lines up.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CommentRelatedInfo redact(CommentRelatedInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves an empty message, so the redacted copy carries no
            // data at all.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
