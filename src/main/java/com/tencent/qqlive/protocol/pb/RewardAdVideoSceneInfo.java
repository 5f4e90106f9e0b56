package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class RewardAdVideoSceneInfo extends Message<RewardAdVideoSceneInfo, RewardAdVideoSceneInfo.Builder> {
    public static final ProtoAdapter<RewardAdVideoSceneInfo> ADAPTER = new ProtoAdapter_RewardAdVideoSceneInfo();
    private static final long serialVersionUID = 0L;

    public RewardAdVideoSceneInfo() {
        this(ByteString.EMPTY);
    }

    public RewardAdVideoSceneInfo(ByteString unknownFields) {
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
        if (!(other instanceof RewardAdVideoSceneInfo)) return false;
        RewardAdVideoSceneInfo o = (RewardAdVideoSceneInfo) other;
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
        return builder.replace(0, 2, "RewardAdVideoSceneInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdVideoSceneInfo, Builder> {

        public Builder() {
        }

        @Override
        public RewardAdVideoSceneInfo build() {
            return new RewardAdVideoSceneInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdVideoSceneInfo extends ProtoAdapter<RewardAdVideoSceneInfo> {

        ProtoAdapter_RewardAdVideoSceneInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdVideoSceneInfo.class);
        }

        @Override
        public int encodedSize(RewardAdVideoSceneInfo rewardAdVideoSceneInfo) {
            int size = 0;
            return size + rewardAdVideoSceneInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdVideoSceneInfo rewardAdVideoSceneInfo) throws IOException {
            writer.writeBytes(rewardAdVideoSceneInfo.unknownFields());
        }

        @Override
        public RewardAdVideoSceneInfo decode(ProtoReader reader) throws IOException {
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
        public RewardAdVideoSceneInfo redact(RewardAdVideoSceneInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
