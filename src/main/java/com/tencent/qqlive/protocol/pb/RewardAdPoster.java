/*
 * Immutable protobuf message holding one optional string, unlock_tips, under tag 1, along with any
 * unrecognised tags read from the wire. Builder and newBuilder move values between the immutable
 * message and a mutable form, and the nested adapter sizes, writes and reads the message, keeping
 * unknown tags so they survive a round trip.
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

public final class RewardAdPoster extends Message<RewardAdPoster, RewardAdPoster.Builder> {
    public static final ProtoAdapter<RewardAdPoster> ADAPTER = new ProtoAdapter_RewardAdPoster();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_UNLOCK_TIPS = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String unlock_tips;

    public RewardAdPoster(String unlock_tips) {
        // A locally made message starts with no unknown fields, so it encodes to the single known
        // tag, or to nothing when unlock_tips is null.
        this(unlock_tips, ByteString.EMPTY);
    }

    public RewardAdPoster(String unlock_tips, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.unlock_tips = unlock_tips;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.unlock_tips = unlock_tips;
        // Carrying the unknown fields into the builder lets an unchanged builder rebuild a message
        // equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdPoster)) return false;
        RewardAdPoster o = (RewardAdPoster) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(unlock_tips, o.unlock_tips);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (unlock_tips != null ? unlock_tips.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (unlock_tips != null) builder.append(", unlock_tips=").append(unlock_tips);
        // With unlock_tips "hi" this gives RewardAdPoster{unlock_tips=hi}; with null the buffer is
        // empty, replace clamps its end index to 0, and the result is RewardAdPoster{}.
        return builder.replace(0, 2, "RewardAdPoster{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdPoster, Builder> {
        public String unlock_tips;

        public Builder() {
        }

        public Builder unlock_tips(String unlock_tips) {
            this.unlock_tips = unlock_tips;
            return this;
        }

        @Override
        public RewardAdPoster build() {
            return new RewardAdPoster(unlock_tips, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdPoster extends ProtoAdapter<RewardAdPoster> {

        ProtoAdapter_RewardAdPoster() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdPoster.class);
        }

        @Override
        public int encodedSize(RewardAdPoster rewardAdPoster) {
            int size = 0;
            // Example: unlock_tips "hi" costs one key byte for tag 1, one length byte and two
            // content bytes, so 4, plus the unknown bytes.
            if (rewardAdPoster.unlock_tips != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, rewardAdPoster.unlock_tips);
            return size + rewardAdPoster.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdPoster rewardAdPoster) throws IOException {
            if (rewardAdPoster.unlock_tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, rewardAdPoster.unlock_tips);
            // Unknown bytes go after the known field, exactly as counted in encodedSize.
            writer.writeBytes(rewardAdPoster.unknownFields());
        }

        @Override
        public RewardAdPoster decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag 1 replaces the earlier string.
                    case 1: builder.unlock_tips(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are decoded raw by their wire encoding and kept in the
                        // builder rather than dropped.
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
        public RewardAdPoster redact(RewardAdPoster value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are removed; unlock_tips passes through redaction unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
