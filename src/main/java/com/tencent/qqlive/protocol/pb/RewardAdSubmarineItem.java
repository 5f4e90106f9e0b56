/*
 * Protobuf message with no known fields: every tag the adapter reads lands in unknown fields, so
 * the message carries whatever bytes it was given and writes them back unchanged. Equality,
 * hashing, building and encoding all depend on those bytes alone.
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

public final class RewardAdSubmarineItem extends Message<RewardAdSubmarineItem, RewardAdSubmarineItem.Builder> {
    public static final ProtoAdapter<RewardAdSubmarineItem> ADAPTER = new ProtoAdapter_RewardAdSubmarineItem();
    private static final long serialVersionUID = 0L;

    /**
     * Gives an empty message that encodes to zero bytes.
     */
    public RewardAdSubmarineItem() {
        this(ByteString.EMPTY);
    }

    public RewardAdSubmarineItem(ByteString unknownFields) {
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
        if (!(other instanceof RewardAdSubmarineItem)) return false;
        RewardAdSubmarineItem o = (RewardAdSubmarineItem) other;
        // Two instances are equal exactly when their unknown bytes match, so any two locally made
        // ones are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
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
        // With no fields the buffer stays empty, replace clamps its end index to 0, and every
        // instance prints RewardAdSubmarineItem{} whatever bytes it holds.
        return builder.replace(0, 2, "RewardAdSubmarineItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdSubmarineItem, Builder> {

        public Builder() {
        }

        @Override
        public RewardAdSubmarineItem build() {
            // buildUnknownFields returns what decode or newBuilder added, which is the only state
            // this message has.
            return new RewardAdSubmarineItem(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdSubmarineItem extends ProtoAdapter<RewardAdSubmarineItem> {

        ProtoAdapter_RewardAdSubmarineItem() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdSubmarineItem.class);
        }

        @Override
        public int encodedSize(RewardAdSubmarineItem rewardAdSubmarineItem) {
            int size = 0;
            // The size is just the kept bytes, e.g. 5 unknown bytes give 5.
            return size + rewardAdSubmarineItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdSubmarineItem rewardAdSubmarineItem) throws IOException {
            writer.writeBytes(rewardAdSubmarineItem.unknownFields());
        }

        @Override
        public RewardAdSubmarineItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // The switch has only a default, so every tag, including 1, is read raw by its
                    // wire encoding and kept.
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
        public RewardAdSubmarineItem redact(RewardAdSubmarineItem value) {
            // Clearing the unknown fields removes all content, so redaction yields a message equal
            // to new RewardAdSubmarineItem().
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
