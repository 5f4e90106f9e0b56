/*
 * Represents a play response carrying an optional status enum (tag 1) and an optional nested
 * unlock message (tag 2), with a Builder and a private adapter. Decoding collects both fields
 * through a fresh Builder and keeps an unmapped status number as an unknown varint under tag 1.
 * Encoding writes each non-null field and then the unknown bytes, and encodedSize follows the same
 * checks. Redaction descends into the unlock message and clears unknown fields, but leaves the
 * status as it is.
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

public final class RewardAdNewPlayResponse extends Message<RewardAdNewPlayResponse, RewardAdNewPlayResponse.Builder> {
    public static final ProtoAdapter<RewardAdNewPlayResponse> ADAPTER = new ProtoAdapter_RewardAdNewPlayResponse();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.RewardAdStatus#ADAPTER"
    )
    public final RewardAdStatus reward_status;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo#ADAPTER"
    )
    public final RewardAdNewUnlockInfo unlock_info;

    public RewardAdNewPlayResponse(RewardAdStatus reward_status, RewardAdNewUnlockInfo unlock_info) {
        this(reward_status, unlock_info, ByteString.EMPTY);
    }

    public RewardAdNewPlayResponse(RewardAdStatus reward_status, RewardAdNewUnlockInfo unlock_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.reward_status = reward_status;
        this.unlock_info = unlock_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.reward_status = reward_status;
        builder.unlock_info = unlock_info;
        // Unknown fields are carried into the builder, so build() on an untouched copy returns an
        // equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdNewPlayResponse)) return false;
        RewardAdNewPlayResponse o = (RewardAdNewPlayResponse) other;
        // Both fields compare null-safely, and the unknown bytes must match too, so a null status
        // kept as an unknown number differs from a null status without it.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(reward_status, o.reward_status)
                && Internal.equals(unlock_info, o.unlock_info);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Example: unknown hash 4, status hash 10 and a null unlock_info give (4 * 37 + 10) *
            // 37 + 0 = 5846, which is cached in super.hashCode.
            result = result * 37 + (reward_status != null ? reward_status.hashCode() : 0);
            result = result * 37 + (unlock_info != null ? unlock_info.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (reward_status != null) builder.append(", reward_status=").append(reward_status);
        if (unlock_info != null) builder.append(", unlock_info=").append(unlock_info);
        // Without either field the result is "RewardAdNewPlayResponse{}".
        return builder.replace(0, 2, "RewardAdNewPlayResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdNewPlayResponse, Builder> {
        public RewardAdStatus reward_status;

        public RewardAdNewUnlockInfo unlock_info;

        public Builder() {
        }

        public Builder reward_status(RewardAdStatus reward_status) {
            this.reward_status = reward_status;
            return this;
        }

        public Builder unlock_info(RewardAdNewUnlockInfo unlock_info) {
            this.unlock_info = unlock_info;
            return this;
        }

        @Override
        public RewardAdNewPlayResponse build() {
            return new RewardAdNewPlayResponse(reward_status, unlock_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdNewPlayResponse extends ProtoAdapter<RewardAdNewPlayResponse> {
        ProtoAdapter_RewardAdNewPlayResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdNewPlayResponse.class);
        }

        @Override
        public int encodedSize(RewardAdNewPlayResponse value) {
            // Sums the same parts that encode writes: each non-null field with its tag, plus the
            // raw unknown byte count.
            return (value.reward_status != null ? RewardAdStatus.ADAPTER.encodedSizeWithTag(1, value.reward_status) : 0)
                    + (value.unlock_info != null ? RewardAdNewUnlockInfo.ADAPTER.encodedSizeWithTag(2, value.unlock_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdNewPlayResponse value) throws IOException {
            if (value.reward_status != null) RewardAdStatus.ADAPTER.encodeWithTag(writer, 1, value.reward_status);
            if (value.unlock_info != null) RewardAdNewUnlockInfo.ADAPTER.encodeWithTag(writer, 2, value.unlock_info);
            // Unknown bytes go last, after both known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RewardAdNewPlayResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Ends when nextTag returns -1 at the end of the region opened by beginMessage;
            // endMessage(token) then closes it.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            // A status number with no constant throws
                            // EnumConstantNotFoundException instead of returning a value.
                            builder.reward_status(RewardAdStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The number is kept as a varint under tag 1, so reward_status stays
                            // null yet the value is written back on re-encoding.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // A second tag 2 replaces the first unlock message rather than merging into
                    // it.
                    case 2: builder.unlock_info(RewardAdNewUnlockInfo.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Other tags keep their wire type and value so they can be written back
                        // after the known fields.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RewardAdNewPlayResponse redact(RewardAdNewPlayResponse value) {
            Builder builder = value.newBuilder();
            // The status enum is copied unchanged; clearing unknown fields also drops any status
            // number preserved during decode.
            if (builder.unlock_info != null) builder.unlock_info = RewardAdNewUnlockInfo.ADAPTER.redact(builder.unlock_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
