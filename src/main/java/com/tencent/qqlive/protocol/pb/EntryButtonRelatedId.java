/*
 * Protobuf message type with no declared fields, so its entire content is the unknown-field bytes
 * it keeps. decode gathers every tag into those bytes, encode and encodedSize write and count
 * them, and equals, hashCode, newBuilder and toString all derive from that buffer or from nothing.
 * Values pass through unchanged in content, and redact yields an empty instance.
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

public final class EntryButtonRelatedId extends Message<EntryButtonRelatedId, EntryButtonRelatedId.Builder> {
    /**
     * Shared adapter that both constructors hand to the Message superclass, so all encoding of
     * this type goes through it.
     */
    public static final ProtoAdapter<EntryButtonRelatedId> ADAPTER = new ProtoAdapter_EntryButtonRelatedId();
    private static final long serialVersionUID = 0L;

    public EntryButtonRelatedId() {
        // Delegates with an empty unknown-field buffer, so the result equals any other instance
        // built without unknown fields.
        this(ByteString.EMPTY);
    }

    public EntryButtonRelatedId(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the unknown-field bytes, the only content, so build() can recreate an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EntryButtonRelatedId)) return false;
        EntryButtonRelatedId o = (EntryButtonRelatedId) other;
        // Equality depends only on the unknown-field bytes.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Caches the hash in the superclass field, with 0 meaning "not yet computed"; an actual
        // hash of 0 is recomputed every time.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replace(0, 2, ...) clamps its end to 0 and the output is always
        // EntryButtonRelatedId{}, never showing the unknown fields.
        return builder.replace(0, 2, "EntryButtonRelatedId{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<EntryButtonRelatedId, Builder> {

        public Builder() {
        }

        @Override
        public EntryButtonRelatedId build() {
            return new EntryButtonRelatedId(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_EntryButtonRelatedId extends ProtoAdapter<EntryButtonRelatedId> {

        ProtoAdapter_EntryButtonRelatedId() {
            // Makes an enclosing message write this one as a length prefix followed by the encoded
            // bytes.
            super(FieldEncoding.LENGTH_DELIMITED, EntryButtonRelatedId.class);
        }

        @Override
        public int encodedSize(EntryButtonRelatedId entryButtonRelatedId) {
            int size = 0;
            // Must stay equal to what encode writes, which is only the unknown-field bytes.
            return size + entryButtonRelatedId.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EntryButtonRelatedId entryButtonRelatedId) throws IOException {
            writer.writeBytes(entryButtonRelatedId.unknownFields());
        }

        @Override
        public EntryButtonRelatedId decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads tags until -1 marks the end of this message. With no declared tags, each one
            // goes to default.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // The wire type of the pending field picks the raw adapter, so each value
                        // is read whole and the next tag starts where it should.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes this message's read bounds and needs the token from beginMessage.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public EntryButtonRelatedId redact(EntryButtonRelatedId value) {
            Builder builder = value.newBuilder();
            // Clears all state, so the redacted result is always an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
