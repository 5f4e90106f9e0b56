/*
 * Immutable protobuf message with no declared fields, serialized through Wire. Decoding keeps
 * every tag it reads as an unknown field, and encoding writes those bytes back unchanged.
 * Equality, hashing and string form depend only on the unknown-field ByteString. newBuilder and
 * build carry the bytes from one instance to the next, and redact clears them.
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

public final class CloudFirstTicketBubbleTips extends Message<CloudFirstTicketBubbleTips, CloudFirstTicketBubbleTips.Builder> {
    /**
     * Shared adapter for this type; each constructor hands it to the base class so all
     * serialization goes through it.
     */
    public static final ProtoAdapter<CloudFirstTicketBubbleTips> ADAPTER = new ProtoAdapter_CloudFirstTicketBubbleTips();
    private static final long serialVersionUID = 0L;

    public CloudFirstTicketBubbleTips() {
        this(ByteString.EMPTY);
    }

    public CloudFirstTicketBubbleTips(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The unknown fields move into the builder so a rebuilt message keeps its decoded content
        // and stays equal to the original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CloudFirstTicketBubbleTips)) return false;
        CloudFirstTicketBubbleTips o = (CloudFirstTicketBubbleTips) other;
        // The unknown-field bytes are the whole content of this type, so they alone decide
        // equality.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Hash is lazily cached in the base field. Because 0 means "not computed", a genuine hash
        // of zero is recomputed on every call.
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
        // The builder is empty, so replace inserts the prefix at position 0 and toString yields
        // "CloudFirstTicketBubbleTips{}".
        return builder.replace(0, 2, "CloudFirstTicketBubbleTips{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CloudFirstTicketBubbleTips, Builder> {

        public Builder() {
        }

        @Override
        public CloudFirstTicketBubbleTips build() {
            return new CloudFirstTicketBubbleTips(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CloudFirstTicketBubbleTips extends ProtoAdapter<CloudFirstTicketBubbleTips> {

        ProtoAdapter_CloudFirstTicketBubbleTips() {
            super(FieldEncoding.LENGTH_DELIMITED, CloudFirstTicketBubbleTips.class);
        }

        @Override
        public int encodedSize(CloudFirstTicketBubbleTips cloudFirstTicketBubbleTips) {
            int size = 0;
            // Only unknown bytes are counted; for 6 stored bytes the size is 6.
            return size + cloudFirstTicketBubbleTips.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CloudFirstTicketBubbleTips cloudFirstTicketBubbleTips) throws IOException {
            // The unknown bytes are written as one block, matching the count from encodedSize.
            writer.writeBytes(cloudFirstTicketBubbleTips.unknownFields());
        }

        @Override
        public CloudFirstTicketBubbleTips decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // This token has to be passed back to endMessage once the fields are read, so the
            // reader restores its limit for the enclosing data.
            long token = reader.beginMessage();
            // Reading stops when nextTag returns -1. Every tag reaches default since no field is
            // declared.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Each field is kept with its tag and encoding so that a later encode
                        // reproduces it.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CloudFirstTicketBubbleTips redact(CloudFirstTicketBubbleTips value) {
            Builder builder = value.newBuilder();
            // Clearing the only content this type has leaves an empty message equal to new
            // CloudFirstTicketBubbleTips().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
