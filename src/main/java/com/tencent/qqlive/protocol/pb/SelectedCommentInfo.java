/*
 * Wire protobuf message with no declared fields, so every field read from the wire is kept only as
 * raw unknown-field bytes. The nested adapter decodes into the Builder, which stores those bytes,
 * and build() wraps them in a new immutable instance. encode writes the same bytes back out, so
 * content passes through unchanged. Equality and hashing therefore depend solely on those bytes.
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

public final class SelectedCommentInfo extends Message<SelectedCommentInfo, SelectedCommentInfo.Builder> {
    public static final ProtoAdapter<SelectedCommentInfo> ADAPTER = new ProtoAdapter_SelectedCommentInfo();
    private static final long serialVersionUID = 0L;

    public SelectedCommentInfo() {
        this(ByteString.EMPTY);
    }

    /**
     * The bytes passed here are the whole content of the message; the no-argument constructor
     * supplies an empty byte string.
     */
    public SelectedCommentInfo(ByteString unknownFields) {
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
        if (!(other instanceof SelectedCommentInfo)) return false;
        SelectedCommentInfo o = (SelectedCommentInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    /**
     * Caches the hash in the inherited field, with zero meaning not yet computed, so a hash that
     * is itself zero is recomputed on each call.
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

    /**
     * With no fields the builder stays empty, and replace clamps its end to the length, so the
     * result is always "SelectedCommentInfo{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.replace(0, 2, "SelectedCommentInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SelectedCommentInfo, Builder> {

        public Builder() {
        }

        @Override
        public SelectedCommentInfo build() {
            return new SelectedCommentInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SelectedCommentInfo extends ProtoAdapter<SelectedCommentInfo> {

        ProtoAdapter_SelectedCommentInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SelectedCommentInfo.class);
        }

        @Override
        public int encodedSize(SelectedCommentInfo selectedCommentInfo) {
            int size = 0;
            return size + selectedCommentInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SelectedCommentInfo selectedCommentInfo) throws IOException {
            writer.writeBytes(selectedCommentInfo.unknownFields());
        }

        @Override
        public SelectedCommentInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. Every tag, whatever its number,
            // reaches the default branch and is stored as an unknown field together with its wire
            // encoding.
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
         * Redacting removes the unknown bytes, which are the only content, so the result is an
         * empty message.
         */
        @Override
        public SelectedCommentInfo redact(SelectedCommentInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
