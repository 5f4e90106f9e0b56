/*
 * Protobuf message type with no declared fields, holding only the unknown-field bytes it reads.
 * Its adapter collects every tag into those bytes on decode and writes them back on encode.
 * equals, hashCode and the builder depend only on that buffer, so two instances are
 * interchangeable when their bytes match. redact returns an empty instance.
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

public final class ExpAlgInfo extends Message<ExpAlgInfo, ExpAlgInfo.Builder> {
    /**
     * Shared adapter, passed to the superclass by each constructor, that all encoding of this type
     * goes through.
     */
    public static final ProtoAdapter<ExpAlgInfo> ADAPTER = new ProtoAdapter_ExpAlgInfo();
    private static final long serialVersionUID = 0L;

    public ExpAlgInfo() {
        // Starts empty, so the result equals any other instance built without unknown fields.
        this(ByteString.EMPTY);
    }

    public ExpAlgInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the unknown fields, the whole content of the message, into the new builder.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ExpAlgInfo)) return false;
        ExpAlgInfo o = (ExpAlgInfo) other;
        // Only the unknown-field bytes decide equality.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The hash is cached, and 0 means not yet computed, so a true hash of 0 is recomputed on
        // each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The empty builder makes replace(0, 2, ...) clamp to length 0 and only insert the name,
        // so the output is always ExpAlgInfo{}.
        return builder.replace(0, 2, "ExpAlgInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ExpAlgInfo, Builder> {

        public Builder() {
        }

        @Override
        public ExpAlgInfo build() {
            return new ExpAlgInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ExpAlgInfo extends ProtoAdapter<ExpAlgInfo> {

        ProtoAdapter_ExpAlgInfo() {
            // Nested occurrences of this message are written with a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, ExpAlgInfo.class);
        }

        @Override
        public int encodedSize(ExpAlgInfo expAlgInfo) {
            int size = 0;
            // Equals the unknown-field byte count, the only thing encode writes.
            return size + expAlgInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ExpAlgInfo expAlgInfo) throws IOException {
            writer.writeBytes(expAlgInfo.unknownFields());
        }

        @Override
        public ExpAlgInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops to the -1 end marker, sending every tag to default since none is declared.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter chosen by the peeked wire type reads exactly one value,
                        // so the loop stays aligned on tag boundaries.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the bounds that beginMessage opened, using its token.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ExpAlgInfo redact(ExpAlgInfo value) {
            Builder builder = value.newBuilder();
            // After clearing the unknown fields the message is empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
