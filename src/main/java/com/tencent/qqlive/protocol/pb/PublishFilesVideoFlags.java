/*
 * Holds a protobuf message with no declared fields, storing everything it decodes as unknown-field
 * bytes in the Wire Message base. The nested adapter reads every tag into the builder's unknown
 * fields and writes the stored bytes out again without change. Any field sent by a peer is
 * therefore carried through untouched. Builder, equals, hashCode and redact work only with those
 * retained bytes.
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

public final class PublishFilesVideoFlags extends Message<PublishFilesVideoFlags, PublishFilesVideoFlags.Builder> {
    public static final ProtoAdapter<PublishFilesVideoFlags> ADAPTER = new ProtoAdapter_PublishFilesVideoFlags();
    private static final long serialVersionUID = 0L;

    public PublishFilesVideoFlags() {
        this(ByteString.EMPTY);
    }

    public PublishFilesVideoFlags(ByteString unknownFields) {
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
        if (!(other instanceof PublishFilesVideoFlags)) return false;
        PublishFilesVideoFlags o = (PublishFilesVideoFlags) other;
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
        return builder.replace(0, 2, "PublishFilesVideoFlags{").append('}').toString();
    }

    /**
     * Has no setters of its own; content enters only through the inherited unknown-field methods,
     * as newBuilder and decode do.
     */
    public static final class Builder extends Message.Builder<PublishFilesVideoFlags, Builder> {

        public Builder() {
        }

        /**
         * Turns the accumulated unknown fields into one byte string and wraps it in a new
         * immutable message.
         */
        @Override
        public PublishFilesVideoFlags build() {
            return new PublishFilesVideoFlags(super.buildUnknownFields());
        }
    }

    /**
     * Does all the wire work for this type: the size is the byte count, encoding copies bytes and
     * decoding collects them, so the three stay consistent.
     */
    private static final class ProtoAdapter_PublishFilesVideoFlags extends ProtoAdapter<PublishFilesVideoFlags> {

        ProtoAdapter_PublishFilesVideoFlags() {
            super(FieldEncoding.LENGTH_DELIMITED, PublishFilesVideoFlags.class);
        }

        @Override
        public int encodedSize(PublishFilesVideoFlags publishFilesVideoFlags) {
            int size = 0;
            return size + publishFilesVideoFlags.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublishFilesVideoFlags publishFilesVideoFlags) throws IOException {
            // Writes the stored bytes with no tag or length of their own, since they already
            // contain the complete encoded fields.
            writer.writeBytes(publishFilesVideoFlags.unknownFields());
        }

        @Override
        public PublishFilesVideoFlags decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token records the reader's state before this message so that endMessage can
            // restore it afterwards.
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

        @Override
        public PublishFilesVideoFlags redact(PublishFilesVideoFlags value) {
            Builder builder = value.newBuilder();
            // After clearing, the built copy has no content left, so redacting two different
            // values gives equal empty messages.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
