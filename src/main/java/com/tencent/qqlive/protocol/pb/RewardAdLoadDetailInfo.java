package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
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

    public RewardAdLoadDetailInfo() {
        this(ByteString.EMPTY);
    }

    public RewardAdLoadDetailInfo(ByteString unknownFields) {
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
        if (!(other instanceof RewardAdLoadDetailInfo)) return false;
        RewardAdLoadDetailInfo o = (RewardAdLoadDetailInfo) other;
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
        return builder.replace(0, 2, "RewardAdLoadDetailInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdLoadDetailInfo, Builder> {

        public Builder() {
        }

        @Override
        public RewardAdLoadDetailInfo build() {
            return new RewardAdLoadDetailInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdLoadDetailInfo extends ProtoAdapter<RewardAdLoadDetailInfo> {

        ProtoAdapter_RewardAdLoadDetailInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdLoadDetailInfo.class);
        }

        @Override
        public int encodedSize(RewardAdLoadDetailInfo rewardAdLoadDetailInfo) {
            int size = 0;
            return size + rewardAdLoadDetailInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdLoadDetailInfo rewardAdLoadDetailInfo) throws IOException {
            writer.writeBytes(rewardAdLoadDetailInfo.unknownFields());
        }

        @Override
        public RewardAdLoadDetailInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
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
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RewardAdLoadDetailInfo redact(RewardAdLoadDetailInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
