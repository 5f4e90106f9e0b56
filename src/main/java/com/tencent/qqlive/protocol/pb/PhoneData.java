/*
 * Defines a protobuf message with no declared fields, so every field read from the wire survives
 * only as raw unknown-field bytes. The private adapter decodes those bytes into a Builder, and
 * build() wraps them in an immutable PhoneData. encode writes them back in the order they were
 * read. equals, hashCode and encodedSize depend on those bytes alone.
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

public final class PhoneData extends Message<PhoneData, PhoneData.Builder> {
    public static final ProtoAdapter<PhoneData> ADAPTER = new ProtoAdapter_PhoneData();
    /**
     * Fixed serialization id for the Serializable Message base class.
     */
    private static final long serialVersionUID = 0L;

    public PhoneData() {
        this(ByteString.EMPTY);
    }

    /**
     * All state lives in unknownFields. The no-argument constructor passes the empty ByteString.
     */
    public PhoneData(ByteString unknownFields) {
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
        if (!(other instanceof PhoneData)) return false;
        PhoneData o = (PhoneData) other;
        // With no declared fields, equality is a content comparison of the preserved unknown
        // bytes.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Cached in the superclass, with 0 standing for "not computed", so a hash that happens to
        // be 0 is recomputed on each call.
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
        // The builder is empty, so replace only inserts the prefix, and the result is always
        // PhoneData{} whatever unknown fields are held.
        return builder.replace(0, 2, "PhoneData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PhoneData, Builder> {

        public Builder() {
        }

        @Override
        public PhoneData build() {
            return new PhoneData(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PhoneData extends ProtoAdapter<PhoneData> {

        ProtoAdapter_PhoneData() {
            super(FieldEncoding.LENGTH_DELIMITED, PhoneData.class);
        }

        @Override
        public int encodedSize(PhoneData phoneData) {
            int size = 0;
            // Only the unknown-field byte count contributes. For example, 6 preserved bytes give a
            // size of 6.
            return size + phoneData.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PhoneData phoneData) throws IOException {
            writer.writeBytes(phoneData.unknownFields());
        }

        @Override
        public PhoneData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag falls through to default, so each field is read with the raw adapter for
            // its wire type and kept as unknown.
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
        public PhoneData redact(PhoneData value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves nothing, so a redacted PhoneData equals new
            // PhoneData().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
