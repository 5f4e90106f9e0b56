/*
 * Wraps a protobuf message with no declared fields; its entire content is the unknown-field bytes
 * kept from decoding. The adapter reads tags until -1, records each one in a Builder, and build()
 * turns them into an instance. Encoding writes those bytes, sizing counts them, and equality and
 * hashing compare them.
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

public final class VIPAccountSingleRight extends Message<VIPAccountSingleRight, VIPAccountSingleRight.Builder> {
    /**
     * Shared by every instance; the constructor passes it to Message.
     */
    public static final ProtoAdapter<VIPAccountSingleRight> ADAPTER = new ProtoAdapter_VIPAccountSingleRight();
    private static final long serialVersionUID = 0L;

    public VIPAccountSingleRight() {
        // A default instance has no bytes, so it encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public VIPAccountSingleRight(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Passing the bytes on lets the builder produce an equal copy.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VIPAccountSingleRight)) return false;
        VIPAccountSingleRight o = (VIPAccountSingleRight) other;
        // Only byte content counts: separately decoded copies of one input are equal, while
        // reordered fields are not.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            // Cached in the inherited field so later calls skip hashing, unless the value was 0.
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder starts empty, so replace inserts the name and gives
        // "VIPAccountSingleRight{}".
        return builder.replace(0, 2, "VIPAccountSingleRight{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VIPAccountSingleRight, Builder> {

        public Builder() {
        }

        @Override
        public VIPAccountSingleRight build() {
            return new VIPAccountSingleRight(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VIPAccountSingleRight extends ProtoAdapter<VIPAccountSingleRight> {

        ProtoAdapter_VIPAccountSingleRight() {
            super(FieldEncoding.LENGTH_DELIMITED, VIPAccountSingleRight.class);
        }

        @Override
        public int encodedSize(VIPAccountSingleRight vIPAccountSingleRight) {
            int size = 0;
            // Must match encode's output length, since a parent message writes it as the length
            // prefix.
            return size + vIPAccountSingleRight.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VIPAccountSingleRight vIPAccountSingleRight) throws IOException {
            writer.writeBytes(vIPAccountSingleRight.unknownFields());
        }

        @Override
        public VIPAccountSingleRight decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Picks the raw adapter for the peeked wire type so exactly one value is
                        // read.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VIPAccountSingleRight redact(VIPAccountSingleRight value) {
            Builder builder = value.newBuilder();
            // Unknown fields are the only content, so the redacted copy is the empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
