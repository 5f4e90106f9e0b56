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

public final class RewardAdNewUpdateResponse extends Message<RewardAdNewUpdateResponse, RewardAdNewUpdateResponse.Builder> {
    public static final ProtoAdapter<RewardAdNewUpdateResponse> ADAPTER = new ProtoAdapter_RewardAdNewUpdateResponse();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_PENETRATE_INFO = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String penetrate_info;

    public RewardAdNewUpdateResponse(String penetrate_info) {
        this(penetrate_info, ByteString.EMPTY);
    }

    public RewardAdNewUpdateResponse(String penetrate_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.penetrate_info = penetrate_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.penetrate_info = penetrate_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdNewUpdateResponse)) return false;
        RewardAdNewUpdateResponse o = (RewardAdNewUpdateResponse) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(penetrate_info, o.penetrate_info);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (penetrate_info != null ? penetrate_info.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (penetrate_info != null) builder.append(", penetrate_info=").append(penetrate_info);
        return builder.replace(0, 2, "RewardAdNewUpdateResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdNewUpdateResponse, Builder> {
        public String penetrate_info;

        public Builder() {
        }

        public Builder penetrate_info(String penetrate_info) {
            this.penetrate_info = penetrate_info;
            return this;
        }

        @Override
        public RewardAdNewUpdateResponse build() {
            return new RewardAdNewUpdateResponse(penetrate_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdNewUpdateResponse extends ProtoAdapter<RewardAdNewUpdateResponse> {

        ProtoAdapter_RewardAdNewUpdateResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdNewUpdateResponse.class);
        }

        @Override
        public int encodedSize(RewardAdNewUpdateResponse rewardAdNewUpdateResponse) {
            int size = 0;
            if (rewardAdNewUpdateResponse.penetrate_info != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, rewardAdNewUpdateResponse.penetrate_info);
            return size + rewardAdNewUpdateResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdNewUpdateResponse rewardAdNewUpdateResponse) throws IOException {
            if (rewardAdNewUpdateResponse.penetrate_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, rewardAdNewUpdateResponse.penetrate_info);
            writer.writeBytes(rewardAdNewUpdateResponse.unknownFields());
        }

        @Override
        public RewardAdNewUpdateResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.penetrate_info(ProtoAdapter.STRING.decode(reader)); break;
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
        public RewardAdNewUpdateResponse redact(RewardAdNewUpdateResponse value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
