/*
 * Protobuf message type with no declared fields of its own. Its whole content is the unknown-field
 * buffer: decode collects every incoming tag into it, encode writes it back, and equals, hashCode
 * and newBuilder read only that buffer. redact clears the buffer and so always yields an empty
 * message.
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

public final class ECommerceItemCard extends Message<ECommerceItemCard, ECommerceItemCard.Builder> {
    /**
     * Shared adapter passed to the superclass by both constructors, so encoding any instance goes
     * through it.
     */
    public static final ProtoAdapter<ECommerceItemCard> ADAPTER = new ProtoAdapter_ECommerceItemCard();
    private static final long serialVersionUID = 0L;

    public ECommerceItemCard() {
        // Starts with no unknown fields, so this instance equals every other instance built
        // without them.
        this(ByteString.EMPTY);
    }

    public ECommerceItemCard(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Without copying the unknown fields, the builder would lose everything this message
        // holds.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ECommerceItemCard)) return false;
        ECommerceItemCard o = (ECommerceItemCard) other;
        // Equality rests only on the unknown-field bytes, since the message declares nothing else.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Computes the hash once and caches it in the superclass field. A real hash of 0 cannot be
        // told apart from "not set" and is simply recomputed.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // replace on the empty builder clamps the end to length 0 and just inserts the name, so
        // the result is always ECommerceItemCard{}.
        return builder.replace(0, 2, "ECommerceItemCard{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ECommerceItemCard, Builder> {

        public Builder() {
        }

        @Override
        public ECommerceItemCard build() {
            return new ECommerceItemCard(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ECommerceItemCard extends ProtoAdapter<ECommerceItemCard> {

        ProtoAdapter_ECommerceItemCard() {
            // When nested, this message is written as a length prefix plus the bytes from encode.
            super(FieldEncoding.LENGTH_DELIMITED, ECommerceItemCard.class);
        }

        @Override
        public int encodedSize(ECommerceItemCard eCommerceItemCard) {
            int size = 0;
            // The size is only the unknown-field byte count, which must match what encode writes.
            return size + eCommerceItemCard.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ECommerceItemCard eCommerceItemCard) throws IOException {
            writer.writeBytes(eCommerceItemCard.unknownFields());
        }

        @Override
        public ECommerceItemCard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Each tag until the -1 end marker goes to default, because no field is declared.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // The wire type of the pending field chooses the raw adapter, which reads
                        // exactly one value so the next tag lines up.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Ends the bounds opened by beginMessage and needs its token.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ECommerceItemCard redact(ECommerceItemCard value) {
            Builder builder = value.newBuilder();
            // With the unknown fields cleared there is no state left, so the result is an empty
            // message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
