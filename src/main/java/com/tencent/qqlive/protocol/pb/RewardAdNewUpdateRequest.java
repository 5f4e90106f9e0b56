package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class RewardAdNewUpdateRequest extends Message<RewardAdNewUpdateRequest, RewardAdNewUpdateRequest.Builder> {
    public static final ProtoAdapter<RewardAdNewUpdateRequest> ADAPTER = new ProtoAdapter_RewardAdNewUpdateRequest();
    private static final long serialVersionUID = 0L;

    public RewardAdNewUpdateRequest() {
        this(ByteString.EMPTY);
    }

    public RewardAdNewUpdateRequest(ByteString unknownFields) {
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
        if (!(other instanceof RewardAdNewUpdateRequest)) return false;
        RewardAdNewUpdateRequest o = (RewardAdNewUpdateRequest) other;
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
        return builder.replace(0, 2, "RewardAdNewUpdateRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdNewUpdateRequest, Builder> {

        public Builder() {
        }

        @Override
        public RewardAdNewUpdateRequest build() {
            return new RewardAdNewUpdateRequest(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdNewUpdateRequest extends ProtoAdapter<RewardAdNewUpdateRequest> {

        ProtoAdapter_RewardAdNewUpdateRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdNewUpdateRequest.class);
        }

        @Override
        public int encodedSize(RewardAdNewUpdateRequest rewardAdNewUpdateRequest) {
            int size = 0;
            return size + rewardAdNewUpdateRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdNewUpdateRequest rewardAdNewUpdateRequest) throws IOException {
            writer.writeBytes(rewardAdNewUpdateRequest.unknownFields());
        }

        @Override
        public RewardAdNewUpdateRequest decode(ProtoReader reader) throws IOException {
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
        public RewardAdNewUpdateRequest redact(RewardAdNewUpdateRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
