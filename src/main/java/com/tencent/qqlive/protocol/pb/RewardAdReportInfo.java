package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class RewardAdReportInfo extends Message<RewardAdReportInfo, RewardAdReportInfo.Builder> {
    public static final ProtoAdapter<RewardAdReportInfo> ADAPTER = new ProtoAdapter_RewardAdReportInfo();
    private static final long serialVersionUID = 0L;

    public RewardAdReportInfo() {
        this(ByteString.EMPTY);
    }

    public RewardAdReportInfo(ByteString unknownFields) {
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
        if (!(other instanceof RewardAdReportInfo)) return false;
        RewardAdReportInfo o = (RewardAdReportInfo) other;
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
        return builder.replace(0, 2, "RewardAdReportInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdReportInfo, Builder> {

        public Builder() {
        }

        @Override
        public RewardAdReportInfo build() {
            return new RewardAdReportInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdReportInfo extends ProtoAdapter<RewardAdReportInfo> {

        ProtoAdapter_RewardAdReportInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdReportInfo.class);
        }

        @Override
        public int encodedSize(RewardAdReportInfo rewardAdReportInfo) {
            int size = 0;
            return size + rewardAdReportInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdReportInfo rewardAdReportInfo) throws IOException {
            writer.writeBytes(rewardAdReportInfo.unknownFields());
        }

        @Override
        public RewardAdReportInfo decode(ProtoReader reader) throws IOException {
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
        public RewardAdReportInfo redact(RewardAdReportInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
