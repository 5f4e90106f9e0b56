/*
 * Wire-based protobuf message whose only content is the unknown fields kept during decoding,
 * because it declares none of its own. The adapter's decode passes each tag into a Builder, and
 * build returns the immutable result. Encoding and size both come from those stored bytes, so
 * input is reproduced exactly. equals and hashCode use the same bytes, and newBuilder reloads them
 * for copying.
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

public final class DokiLittleHouse extends Message<DokiLittleHouse, DokiLittleHouse.Builder> {
    /**
     * Single codec instance shared by all messages of this type.
     */
    public static final ProtoAdapter<DokiLittleHouse> ADAPTER = new ProtoAdapter_DokiLittleHouse();
    private static final long serialVersionUID = 0L;

    public DokiLittleHouse() {
        this(ByteString.EMPTY);
    }

    /**
     * Stores the bytes as the message's entire content; use ByteString.EMPTY for an empty one.
     */
    public DokiLittleHouse(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the unknown bytes into the Builder so the rebuilt message equals this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DokiLittleHouse)) return false;
        DokiLittleHouse o = (DokiLittleHouse) other;
        // Equal whenever the unknown bytes match; two messages with no bytes compare equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The base field serves as a lazy cache with 0 meaning unset, so a true 0 hash is
        // recalculated on every call.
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
        // Because the builder is empty, replace(0, 2, ...) only inserts the name, and the output
        // is always "DokiLittleHouse{}".
        return builder.replace(0, 2, "DokiLittleHouse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DokiLittleHouse, Builder> {

        public Builder() {
        }

        @Override
        public DokiLittleHouse build() {
            return new DokiLittleHouse(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DokiLittleHouse extends ProtoAdapter<DokiLittleHouse> {

        ProtoAdapter_DokiLittleHouse() {
            super(FieldEncoding.LENGTH_DELIMITED, DokiLittleHouse.class);
        }

        @Override
        public int encodedSize(DokiLittleHouse dokiLittleHouse) {
            int size = 0;
            // Adds the unknown bytes' length to 0; for example, eight stored bytes give 8.
            return size + dokiLittleHouse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DokiLittleHouse dokiLittleHouse) throws IOException {
            // The stored bytes are emitted unchanged, since they already hold tags and values.
            writer.writeBytes(dokiLittleHouse.unknownFields());
        }

        @Override
        public DokiLittleHouse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag yields -1 at the end of this message, which closes the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter for the peeked encoding reads the field's value, and the
                        // value is added with its tag so it can be encoded the same way again.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must use the token from beginMessage so the reader returns to the enclosing level.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DokiLittleHouse redact(DokiLittleHouse value) {
            Builder builder = value.newBuilder();
            // With all unknown fields removed, the redacted message is empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
