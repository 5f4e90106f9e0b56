/*
 * Models a message with no declared fields, so its whole content is made up of preserved unknown
 * fields held as raw bytes. decode moves every tag into the Builder's unknown fields, build wraps
 * them, and encode writes them back unchanged, so any fields the data holds pass through
 * untouched. Equality, hashing and size all come from those bytes alone.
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

public final class AdSlotRequest extends Message<AdSlotRequest, AdSlotRequest.Builder> {
    public static final ProtoAdapter<AdSlotRequest> ADAPTER = new ProtoAdapter_AdSlotRequest();
    private static final long serialVersionUID = 0L;

    public AdSlotRequest() {
        // Creates an empty message that encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public AdSlotRequest(ByteString unknownFields) {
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
        if (!(other instanceof AdSlotRequest)) return false;
        AdSlotRequest o = (AdSlotRequest) other;
        // Two requests are equal exactly when their preserved bytes match.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A computed hash of 0 cannot be told apart from "not cached", so it is recomputed on
            // each call.
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // No fields are ever appended, so this always returns "AdSlotRequest{}", even when unknown
        // bytes are present.
        return builder.replace(0, 2, "AdSlotRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdSlotRequest, Builder> {

        public Builder() {
        }

        @Override
        public AdSlotRequest build() {
            return new AdSlotRequest(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdSlotRequest extends ProtoAdapter<AdSlotRequest> {

        ProtoAdapter_AdSlotRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, AdSlotRequest.class);
        }

        @Override
        public int encodedSize(AdSlotRequest adSlotRequest) {
            int size = 0;
            // The encoded size is just the number of preserved bytes, with nothing added for known
            // fields.
            return size + adSlotRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdSlotRequest adSlotRequest) throws IOException {
            writer.writeBytes(adSlotRequest.unknownFields());
        }

        @Override
        public AdSlotRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // With no case labels, each tag lands here and is kept with its wire type, so
                    // decoding loses nothing.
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
        public AdSlotRequest redact(AdSlotRequest value) {
            Builder builder = value.newBuilder();
            // Redaction removes every byte the message holds and leaves an empty request.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
