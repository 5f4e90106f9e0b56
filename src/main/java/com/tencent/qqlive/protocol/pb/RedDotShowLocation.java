/*
 * RedDotShowLocation is a protobuf message with no declared fields, so whatever it reads is stored
 * as unknown-field bytes and written out again as is. ProtoAdapter_RedDotShowLocation decodes into
 * a Builder, build() makes the immutable message, and newBuilder() copies the unknown fields back
 * so that an unchanged round trip yields an equal message. equals, hashCode and encodedSize all
 * look only at those bytes.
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

public final class RedDotShowLocation extends Message<RedDotShowLocation, RedDotShowLocation.Builder> {
    /**
     * Every instance is built with this one adapter, so nested use and direct encoding share the
     * same encode, size and decode logic.
     */
    public static final ProtoAdapter<RedDotShowLocation> ADAPTER = new ProtoAdapter_RedDotShowLocation();
    private static final long serialVersionUID = 0L;

    public RedDotShowLocation() {
        this(ByteString.EMPTY);
    }

    public RedDotShowLocation(ByteString unknownFields) {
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
        if (!(other instanceof RedDotShowLocation)) return false;
        RedDotShowLocation o = (RedDotShowLocation) other;
        // Equality is a byte comparison of the unknown fields; two empty instances are therefore
        // equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The hash is cached in the base class field, with zero meaning not computed yet.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nothing is ever appended before the replace, so the clamped replace(0, 2, ...) yields
        // just "RedDotShowLocation{}".
        return builder.replace(0, 2, "RedDotShowLocation{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RedDotShowLocation, Builder> {

        public Builder() {
        }

        @Override
        public RedDotShowLocation build() {
            return new RedDotShowLocation(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RedDotShowLocation extends ProtoAdapter<RedDotShowLocation> {

        ProtoAdapter_RedDotShowLocation() {
            // LENGTH_DELIMITED means that when this message is a field of another, it is written
            // as a tag, a length and then these bytes.
            super(FieldEncoding.LENGTH_DELIMITED, RedDotShowLocation.class);
        }

        @Override
        public int encodedSize(RedDotShowLocation redDotShowLocation) {
            int size = 0;
            // The size is just the unknown-field byte count, matching the single writeBytes call
            // in encode().
            return size + redDotShowLocation.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RedDotShowLocation redDotShowLocation) throws IOException {
            writer.writeBytes(redDotShowLocation.unknownFields());
        }

        @Override
        public RedDotShowLocation decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag() returns -1; each field is decoded with the raw adapter
            // for its wire encoding and kept as unknown.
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
        public RedDotShowLocation redact(RedDotShowLocation value) {
            Builder builder = value.newBuilder();
            // Dropping the unknown fields leaves an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
