/*
 * Holds a protobuf message that declares no fields of its own, so all of its content is the
 * unknown-field byte string kept by Wire's Message base class. ADAPTER reads and writes it. decode
 * sends every tag through the Builder as an unknown field, build wraps those bytes in a new
 * instance, and encode writes them back unchanged, so a decode followed by an encode gives back
 * the same fields. equals, hashCode, toString and redact all work from that one byte string.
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

public final class FissionConfigData extends Message<FissionConfigData, FissionConfigData.Builder> {
    /**
     * One shared adapter that each constructor hands to the Message superclass, so every instance
     * encodes and decodes through it.
     */
    public static final ProtoAdapter<FissionConfigData> ADAPTER = new ProtoAdapter_FissionConfigData();
    private static final long serialVersionUID = 0L;

    public FissionConfigData() {
        // An instance made this way carries ByteString.EMPTY and so encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public FissionConfigData(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown fields into the builder means that calling build() at once gives a
        // message equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FissionConfigData)) return false;
        FissionConfigData o = (FissionConfigData) other;
        // With no declared fields, two instances are equal exactly when their unknown-field bytes
        // match, so two messages decoded from the same bytes compare equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Zero means the hash has not been computed yet, so the byte-string hash is computed and
        // cached on first use; if that hash is itself 0, it is recomputed on every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // replace clamps its end index to the builder's length, so on this empty builder it only
        // inserts the prefix, giving "FissionConfigData{}" every time; unknown fields are never
        // printed.
        return builder.replace(0, 2, "FissionConfigData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FissionConfigData, Builder> {

        public Builder() {
        }

        @Override
        public FissionConfigData build() {
            // buildUnknownFields returns the bytes gathered through addUnknownField(s), and those
            // bytes become the message's whole content.
            return new FissionConfigData(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FissionConfigData extends ProtoAdapter<FissionConfigData> {

        ProtoAdapter_FissionConfigData() {
            // LENGTH_DELIMITED because an embedded message is written as a length prefix followed
            // by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, FissionConfigData.class);
        }

        @Override
        public int encodedSize(FissionConfigData fissionConfigData) {
            int size = 0;
            // Only the unknown-field bytes count, so an instance built from ByteString.EMPTY has
            // size 0.
            return size + fissionConfigData.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FissionConfigData fissionConfigData) throws IOException {
            writer.writeBytes(fissionConfigData.unknownFields());
        }

        @Override
        public FissionConfigData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned by beginMessage must be passed to endMessage so the reader closes
            // exactly this message's bounds.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // With no declared field, every tag ends up here: the value is read with the
                    // raw adapter for its wire type and stored, so encode writes it out again.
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
        public FissionConfigData redact(FissionConfigData value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves nothing, so the redacted copy equals a message
            // from the no-argument constructor.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
