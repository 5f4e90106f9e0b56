package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class RewardAdPlayRequestInfo extends Message<RewardAdPlayRequestInfo, RewardAdPlayRequestInfo.Builder> {
    public static final ProtoAdapter<RewardAdPlayRequestInfo> ADAPTER = new ProtoAdapter_RewardAdPlayRequestInfo();
    private static final long serialVersionUID = 0L;

    public RewardAdPlayRequestInfo() {
        this(ByteString.EMPTY);
    }

    public RewardAdPlayRequestInfo(ByteString unknownFields) {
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
        if (!(other instanceof RewardAdPlayRequestInfo)) return false;
        RewardAdPlayRequestInfo o = (RewardAdPlayRequestInfo) other;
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
        return builder.replace(0, 2, "RewardAdPlayRequestInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdPlayRequestInfo, Builder> {

        public Builder() {
        }

        @Override
        public RewardAdPlayRequestInfo build() {
            return new RewardAdPlayRequestInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdPlayRequestInfo extends ProtoAdapter<RewardAdPlayRequestInfo> {

        ProtoAdapter_RewardAdPlayRequestInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdPlayRequestInfo.class);
        }

        @Override
        public int encodedSize(RewardAdPlayRequestInfo rewardAdPlayRequestInfo) {
            int size = 0;
            return size + rewardAdPlayRequestInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdPlayRequestInfo rewardAdPlayRequestInfo) throws IOException {
            writer.writeBytes(rewardAdPlayRequestInfo.unknownFields());
        }

        @Override
        public RewardAdPlayRequestInfo decode(ProtoReader reader) throws IOException {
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
        public RewardAdPlayRequestInfo redact(RewardAdPlayRequestInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
