/*
 * Wraps a single optional nested info message at tag 1 in an immutable protobuf value, with a
 * builder and a private adapter that reads and writes it. The adapter's decode loop collects tag 1
 * through the Builder and stores any other tag as an unknown field. encode and encodedSize both
 * skip a null field and append the unknown bytes last, so their results stay consistent.
 * newBuilder and build carry every piece of state across, including unknown fields.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.internal.Internal;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class RewardAdLoadDetailInfo extends Message<RewardAdLoadDetailInfo, RewardAdLoadDetailInfo.Builder> {
    public static final ProtoAdapter<RewardAdLoadDetailInfo> ADAPTER = new ProtoAdapter_RewardAdLoadDetailInfo();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.PangolinRewardAdInfo#ADAPTER")
    public final PangolinRewardAdInfo pangolin_reward_ad_info;

    public RewardAdLoadDetailInfo() {
        // The no-argument form is an empty message: it encodes to no bytes, and toString gives
        // "RewardAdLoadDetailInfo{}".
        this(null, ByteString.EMPTY);
    }

    public RewardAdLoadDetailInfo(PangolinRewardAdInfo pangolin_reward_ad_info) {
        this(pangolin_reward_ad_info, ByteString.EMPTY);
    }

    public RewardAdLoadDetailInfo(PangolinRewardAdInfo pangolin_reward_ad_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pangolin_reward_ad_info = pangolin_reward_ad_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pangolin_reward_ad_info = pangolin_reward_ad_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdLoadDetailInfo)) return false;
        RewardAdLoadDetailInfo o = (RewardAdLoadDetailInfo) other;
        // Unknown fields are part of the comparison, so two messages with the same known field but
        // different unrecognized bytes are not equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(pangolin_reward_ad_info, o.pangolin_reward_ad_info);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null field contributes 0; for example, unknown-fields hash 3 with a null field
            // caches 3 * 37 + 0 = 111.
            result = result * 37 + (pangolin_reward_ad_info != null ? pangolin_reward_ad_info.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (pangolin_reward_ad_info != null) builder.append(", pangolin_reward_ad_info=").append(pangolin_reward_ad_info);
        return builder.replace(0, 2, "RewardAdLoadDetailInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdLoadDetailInfo, Builder> {

        public PangolinRewardAdInfo pangolin_reward_ad_info;

        public Builder() {
        }

        public Builder pangolin_reward_ad_info(PangolinRewardAdInfo pangolin_reward_ad_info) {
            this.pangolin_reward_ad_info = pangolin_reward_ad_info;
            return this;
        }

        @Override
        public RewardAdLoadDetailInfo build() {
            // buildUnknownFields packs whatever was added through addUnknownField or
            // addUnknownFields into the bytes the message keeps.
            return new RewardAdLoadDetailInfo(pangolin_reward_ad_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdLoadDetailInfo extends ProtoAdapter<RewardAdLoadDetailInfo> {

        ProtoAdapter_RewardAdLoadDetailInfo() {
            // LENGTH_DELIMITED means enclosing messages write this one behind a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdLoadDetailInfo.class);
        }

        @Override
        public int encodedSize(RewardAdLoadDetailInfo rewardAdLoadDetailInfo) {
            int size = 0;
            if (rewardAdLoadDetailInfo.pangolin_reward_ad_info != null) size += PangolinRewardAdInfo.ADAPTER.encodedSizeWithTag(1, rewardAdLoadDetailInfo.pangolin_reward_ad_info);
            // The raw byte count of unknownFields is added, matching encode, which writes those
            // bytes unchanged.
            return size + rewardAdLoadDetailInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdLoadDetailInfo rewardAdLoadDetailInfo) throws IOException {
            if (rewardAdLoadDetailInfo.pangolin_reward_ad_info != null) PangolinRewardAdInfo.ADAPTER.encodeWithTag(writer, 1, rewardAdLoadDetailInfo.pangolin_reward_ad_info);
            // Unknown fields always follow the known field, so a message decoded with unrecognized
            // tags placed earlier is re-encoded in a different byte order.
            writer.writeBytes(rewardAdLoadDetailInfo.unknownFields());
        }

        @Override
        public RewardAdLoadDetailInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // The nested adapter reads one length-prefixed sub-message; a second tag 1
                    // replaces the first rather than merging with it.
                    case 1: builder.pangolin_reward_ad_info(PangolinRewardAdInfo.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Storing the tag, wire type and value keeps the field for encode, which
                        // writes it back through unknownFields.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RewardAdLoadDetailInfo redact(RewardAdLoadDetailInfo value) {
            Builder builder = value.newBuilder();
            // The nested info is replaced by its own redacted form and unknown fields are cleared,
            // so nothing unrecognized survives redaction.
            if (builder.pangolin_reward_ad_info != null) builder.pangolin_reward_ad_info = PangolinRewardAdInfo.ADAPTER.redact(builder.pangolin_reward_ad_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
