/*
 * Defines a Wire protobuf message that declares no fields. Every tag read from the wire is kept as
 * raw unknown-field bytes, and encoding writes those bytes back unchanged. Instances come from
 * Builder, and ADAPTER does all encoding, decoding and redaction. Equality, hashing and the
 * builder all work on the preserved unknown fields alone.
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

public final class AdSlotResponse extends Message<AdSlotResponse, AdSlotResponse.Builder> {
    /**
     * Shared adapter that the Message base uses for serialization; each constructor passes it to
     * super, so it is the one adapter behind every instance.
     */
    public static final ProtoAdapter<AdSlotResponse> ADAPTER = new ProtoAdapter_AdSlotResponse();
    private static final long serialVersionUID = 0L;

    public AdSlotResponse() {
        this(ByteString.EMPTY);
    }

    public AdSlotResponse(ByteString unknownFields) {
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
        if (!(other instanceof AdSlotResponse)) return false;
        AdSlotResponse o = (AdSlotResponse) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class field, where 0 means not yet computed, so a message
        // whose hash really is 0 recomputes it on every call.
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
        // With no fields the builder is empty, and replace clamps the end index to the length, so
        // the result is AdSlotResponse{}.
        return builder.replace(0, 2, "AdSlotResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdSlotResponse, Builder> {

        public Builder() {
        }

        @Override
        public AdSlotResponse build() {
            return new AdSlotResponse(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdSlotResponse extends ProtoAdapter<AdSlotResponse> {

        ProtoAdapter_AdSlotResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, AdSlotResponse.class);
        }

        @Override
        public int encodedSize(AdSlotResponse adSlotResponse) {
            int size = 0;
            return size + adSlotResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdSlotResponse adSlotResponse) throws IOException {
            writer.writeBytes(adSlotResponse.unknownFields());
        }

        @Override
        public AdSlotResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes; since no tag is declared,
            // every field goes through the default branch.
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
        public AdSlotResponse redact(AdSlotResponse value) {
            Builder builder = value.newBuilder();
            // Redaction drops the unknown bytes, which are the only content, so the result is an
            // empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
