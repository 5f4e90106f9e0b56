/*
 * Wraps one optional CarouselCard under field tag 1, and keeps any other fields as unknown bytes.
 * The adapter decodes tag 1 through CarouselCard.ADAPTER into the Builder and sends every other
 * tag to the unknown-field buffer. encode writes the card first and then the kept bytes. A null
 * card means the field is absent: it is left out of the size, the encoding, toString and
 * redaction, it adds 0 to the hash, and it equals only another null card.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class JumpInfo extends Message<JumpInfo, JumpInfo.Builder> {
    public static final ProtoAdapter<JumpInfo> ADAPTER = new ProtoAdapter_JumpInfo();
    private static final long serialVersionUID = 0L;

    /**
     * Tag 1 and the nested adapter named here must agree with the case in decode and the tag used
     * in encode and encodedSize.
     */
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.CarouselCard#ADAPTER")
    public final CarouselCard carousel_card;

    public JumpInfo(CarouselCard carousel_card) {
        this(carousel_card, ByteString.EMPTY);
    }

    public JumpInfo(CarouselCard carousel_card, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.carousel_card = carousel_card;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.carousel_card = carousel_card;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof JumpInfo)) return false;
        JumpInfo o = (JumpInfo) other;
        // Internal.equals compares null-safely, so two messages with no card and the same unknown
        // bytes are equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(carousel_card, o.carousel_card);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Example: with no card the result is the unknown-field hash times 37 plus 0; a final
            // zero still leaves the cache marked unset.
            result = result * 37 + (carousel_card != null ? carousel_card.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (carousel_card != null) builder.append(", carousel_card=").append(carousel_card);
        // The appended piece begins with ", " and replace(0, 2, ...) swaps it for the opening
        // text, giving JumpInfo{carousel_card=...}; with no card the result is JumpInfo{}.
        return builder.replace(0, 2, "JumpInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<JumpInfo, Builder> {
        public CarouselCard carousel_card;

        public Builder() {
        }

        public Builder carousel_card(CarouselCard carousel_card) {
            this.carousel_card = carousel_card;
            return this;
        }

        @Override
        public JumpInfo build() {
            return new JumpInfo(carousel_card, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_JumpInfo extends ProtoAdapter<JumpInfo> {

        ProtoAdapter_JumpInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, JumpInfo.class);
        }

        @Override
        public int encodedSize(JumpInfo value) {
            // encodedSizeWithTag counts the tag, the length prefix and the card body, so the total
            // equals the bytes encode produces.
            return (value.carousel_card != null ? CarouselCard.ADAPTER.encodedSizeWithTag(1, value.carousel_card) : 0)
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, JumpInfo value) throws IOException {
            if (value.carousel_card != null) CarouselCard.ADAPTER.encodeWithTag(writer, 1, value.carousel_card);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public JumpInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If tag 1 appears more than once, each decoded card overwrites the previous
                    // one, so the last occurrence wins.
                    case 1: builder.carousel_card(CarouselCard.ADAPTER.decode(reader)); break;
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
        public JumpInfo redact(JumpInfo value) {
            Builder builder = value.newBuilder();
            // The nested card is redacted through its own adapter before the unknown fields are
            // cleared.
            if (builder.carousel_card != null) builder.carousel_card = CarouselCard.ADAPTER.redact(builder.carousel_card);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
