/*
 * Protobuf message with no declared fields, read and written through the Wire runtime. Every tag
 * decoded is kept as an unknown field and written back unchanged. Equality, hashing, the builder
 * and the codec therefore all deal only with that single byte string.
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

public final class AdHotArea extends Message<AdHotArea, AdHotArea.Builder> {
    public static final ProtoAdapter<AdHotArea> ADAPTER = new ProtoAdapter_AdHotArea();
    private static final long serialVersionUID = 0L;

    /**
     * Gives an instance with no bytes at all, which encodes to zero bytes.
     */
    public AdHotArea() {
        this(ByteString.EMPTY);
    }

    public AdHotArea(ByteString unknownFields) {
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
        if (!(other instanceof AdHotArea)) return false;
        AdHotArea o = (AdHotArea) other;
        // Equality depends only on the retained unknown bytes, so any two instances built without
        // input are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in the superclass field with 0 as the "not computed" marker. It is
        // simply the hash of the unknown bytes.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Nothing is ever appended, so replace(0, 2, ...) on the empty buffer has its end clamped
        // to length 0 and just inserts the prefix. The result is always "AdHotArea{}", even when
        // unknown bytes are held.
        StringBuilder builder = new StringBuilder();
        return builder.replace(0, 2, "AdHotArea{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdHotArea, Builder> {

        public Builder() {
        }

        @Override
        public AdHotArea build() {
            // Only the unknown fields gathered during decode, or copied by newBuilder, carry into
            // the new instance.
            return new AdHotArea(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdHotArea extends ProtoAdapter<AdHotArea> {

        ProtoAdapter_AdHotArea() {
            super(FieldEncoding.LENGTH_DELIMITED, AdHotArea.class);
        }

        @Override
        public int encodedSize(AdHotArea adHotArea) {
            int size = 0;
            // The size is just the length of the retained unknown bytes, 0 for a fresh instance.
            // Nested inside another message, an empty AdHotArea costs only its key and a single
            // zero length byte.
            return size + adHotArea.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdHotArea adHotArea) throws IOException {
            writer.writeBytes(adHotArea.unknownFields());
        }

        @Override
        public AdHotArea decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The switch has only a default branch, so every field read, whatever its tag, is
            // stored as unknown data and written back by encode.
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
         * Clearing the unknown fields leaves nothing, so the redacted result always equals new
         * AdHotArea().
         */
        @Override
        public AdHotArea redact(AdHotArea value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
