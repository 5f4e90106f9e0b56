/*
 * Gives Wire a protobuf message with no declared fields: whatever fields arrive are decoded into
 * unknown-field bytes, and encoding writes those same bytes back. The Builder connects decoding to
 * construction, and equality and hashing depend only on the stored bytes, so a decode then encode
 * returns the input fields unchanged.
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

public final class LotteryReward extends Message<LotteryReward, LotteryReward.Builder> {
    public static final ProtoAdapter<LotteryReward> ADAPTER = new ProtoAdapter_LotteryReward();
    private static final long serialVersionUID = 0L;

    public LotteryReward() {
        // No-argument form builds the empty message with no stored bytes.
        this(ByteString.EMPTY);
    }

    public LotteryReward(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the existing unknown fields so a rebuilt message keeps all decoded data.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LotteryReward)) return false;
        LotteryReward o = (LotteryReward) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Stores the computed hash so that later calls return it directly; 0 means not yet
            // computed.
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.replace(0, 2, "LotteryReward{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LotteryReward, Builder> {

        public Builder() {
        }

        @Override
        public LotteryReward build() {
            // The fields added during decode are merged into one byte string that becomes the
            // message's content.
            return new LotteryReward(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LotteryReward extends ProtoAdapter<LotteryReward> {

        ProtoAdapter_LotteryReward() {
            super(FieldEncoding.LENGTH_DELIMITED, LotteryReward.class);
        }

        @Override
        public int encodedSize(LotteryReward lotteryReward) {
            int size = 0;
            // No declared fields add to the size, so only the unknown bytes count, e.g. 4 bytes
            // give 4.
            return size + lotteryReward.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LotteryReward lotteryReward) throws IOException {
            writer.writeBytes(lotteryReward.unknownFields());
        }

        @Override
        public LotteryReward decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage marks where this message starts; the token it returns has to reach
            // endMessage below.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message scope opened by beginMessage so reading of any enclosing message
            // can go on.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LotteryReward redact(LotteryReward value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
