/*
 * Represents a Wire protobuf message with no declared fields. Any data it carries is held as raw
 * unknown-field bytes, filled by decode through the Builder and fixed by build(). encode and
 * encodedSize reproduce those bytes, while equals and hashCode compare them. redact yields an
 * empty instance. The adapter's length-delimited encoding means a parent prefixes it with its
 * length.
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

public final class RecResponsStatus extends Message<RecResponsStatus, RecResponsStatus.Builder> {
    /**
     * Constructors pass this single stateless adapter to the superclass, and callers use it for
     * serialization.
     */
    public static final ProtoAdapter<RecResponsStatus> ADAPTER = new ProtoAdapter_RecResponsStatus();
    private static final long serialVersionUID = 0L;

    public RecResponsStatus() {
        this(ByteString.EMPTY);
    }

    public RecResponsStatus(ByteString unknownFields) {
        // Takes the given bytes as the entire message; the default constructor, build and decode
        // all reach this constructor.
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The bytes are the only state, so copying them into the builder is what preserves the
        // message through newBuilder().build().
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RecResponsStatus)) return false;
        RecResponsStatus o = (RecResponsStatus) other;
        // Compares only the raw bytes. Two messages decoded from the same input are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Computes the hash once and stores it in super.hashCode. A hash of exactly 0 is
        // recomputed on every call.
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
        // The builder is empty, so end index 2 is clamped to 0 and replace inserts the name,
        // giving RecResponsStatus{}.
        return builder.replace(0, 2, "RecResponsStatus{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RecResponsStatus, Builder> {

        public Builder() {
        }

        @Override
        public RecResponsStatus build() {
            // buildUnknownFields encodes everything the builder collected, or nothing if no field
            // was added.
            return new RecResponsStatus(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RecResponsStatus extends ProtoAdapter<RecResponsStatus> {

        ProtoAdapter_RecResponsStatus() {
            super(FieldEncoding.LENGTH_DELIMITED, RecResponsStatus.class);
        }

        @Override
        public int encodedSize(RecResponsStatus recResponsStatus) {
            int size = 0;
            // Returns the stored byte count. For example, one varint field 150 under tag 1 is 3
            // bytes.
            return size + recResponsStatus.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RecResponsStatus recResponsStatus) throws IOException {
            // Writes the bytes unchanged, so re-encoding a decoded message reproduces its fields.
            writer.writeBytes(recResponsStatus.unknownFields());
        }

        @Override
        public RecResponsStatus decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Stops when nextTag returns -1, the end of this message's bytes.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Every tag reaches default, where its raw value is decoded by wire type
                        // and added as an unknown field.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Uses the token from beginMessage to restore the enclosing reader limit.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RecResponsStatus redact(RecResponsStatus value) {
            Builder builder = value.newBuilder();
            // Leaves no content, so the redacted message equals new RecResponsStatus().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
