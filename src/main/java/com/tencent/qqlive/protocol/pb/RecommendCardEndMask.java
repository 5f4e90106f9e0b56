/*
 * Defines a Wire protobuf message with no named fields. Whatever it receives is stored as raw
 * unknown-field bytes, which decode collects into the Builder and build() freezes. encode and
 * encodedSize replay those bytes exactly, equals and hashCode depend on them alone, and redact
 * strips them to give an empty message. As a nested field it is written with a length prefix.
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

public final class RecommendCardEndMask extends Message<RecommendCardEndMask, RecommendCardEndMask.Builder> {
    /**
     * A shared, stateless adapter passed to the superclass by every constructor. Callers use it to
     * read and write the type.
     */
    public static final ProtoAdapter<RecommendCardEndMask> ADAPTER = new ProtoAdapter_RecommendCardEndMask();
    private static final long serialVersionUID = 0L;

    public RecommendCardEndMask() {
        this(ByteString.EMPTY);
    }

    public RecommendCardEndMask(ByteString unknownFields) {
        // Every creation path ends here, and the supplied bytes become the whole content.
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown fields is the only way a builder carries this message's content
        // forward.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RecommendCardEndMask)) return false;
        RecommendCardEndMask o = (RecommendCardEndMask) other;
        // The raw bytes are the only state, so they alone decide equality.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in super.hashCode. A computed 0 looks uncached and is recomputed on
        // each call, always with the same value.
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
        // replace clamps end 2 to the empty builder's length and inserts the name, so the output
        // is RecommendCardEndMask{} whatever the content.
        return builder.replace(0, 2, "RecommendCardEndMask{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RecommendCardEndMask, Builder> {

        public Builder() {
        }

        @Override
        public RecommendCardEndMask build() {
            // buildUnknownFields turns the collected tags and values into the byte string the
            // instance holds.
            return new RecommendCardEndMask(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RecommendCardEndMask extends ProtoAdapter<RecommendCardEndMask> {

        ProtoAdapter_RecommendCardEndMask() {
            super(FieldEncoding.LENGTH_DELIMITED, RecommendCardEndMask.class);
        }

        @Override
        public int encodedSize(RecommendCardEndMask recommendCardEndMask) {
            int size = 0;
            // The size is the stored byte count. For example, a two-byte value under tag 2 encodes
            // as 12 02 plus the two bytes, giving 4.
            return size + recommendCardEndMask.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RecommendCardEndMask recommendCardEndMask) throws IOException {
            // Writes the bytes verbatim without a tag or length, matching encodedSize exactly.
            writer.writeBytes(recommendCardEndMask.unknownFields());
        }

        @Override
        public RecommendCardEndMask decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at the message boundary set by beginMessage.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // With no case labels, every field is decoded raw by wire type and
                        // recorded under its original tag.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage must be returned here to restore the parent's read
            // limit.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RecommendCardEndMask redact(RecommendCardEndMask value) {
            Builder builder = value.newBuilder();
            // Dropping the unknown fields removes all content, so every redacted value equals new
            // RecommendCardEndMask().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
