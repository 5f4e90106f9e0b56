package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class RewardAdSwitchSceneInfo extends Message<RewardAdSwitchSceneInfo, RewardAdSwitchSceneInfo.Builder> {
    public static final ProtoAdapter<RewardAdSwitchSceneInfo> ADAPTER = new ProtoAdapter_RewardAdSwitchSceneInfo();
    private static final long serialVersionUID = 0L;

    public RewardAdSwitchSceneInfo() {
        this(ByteString.EMPTY);
    }

    public RewardAdSwitchSceneInfo(ByteString unknownFields) {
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
        if (!(other instanceof RewardAdSwitchSceneInfo)) return false;
        RewardAdSwitchSceneInfo o = (RewardAdSwitchSceneInfo) other;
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
        return builder.replace(0, 2, "RewardAdSwitchSceneInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdSwitchSceneInfo, Builder> {

        public Builder() {
        }

        @Override
        public RewardAdSwitchSceneInfo build() {
            return new RewardAdSwitchSceneInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdSwitchSceneInfo extends ProtoAdapter<RewardAdSwitchSceneInfo> {

        ProtoAdapter_RewardAdSwitchSceneInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdSwitchSceneInfo.class);
        }

        @Override
        public int encodedSize(RewardAdSwitchSceneInfo rewardAdSwitchSceneInfo) {
            int size = 0;
            return size + rewardAdSwitchSceneInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdSwitchSceneInfo rewardAdSwitchSceneInfo) throws IOException {
            writer.writeBytes(rewardAdSwitchSceneInfo.unknownFields());
        }

        @Override
        public RewardAdSwitchSceneInfo decode(ProtoReader reader) throws IOException {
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
        public RewardAdSwitchSceneInfo redact(RewardAdSwitchSceneInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
