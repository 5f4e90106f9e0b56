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

public final class RewardAdNewPlayRequest extends Message<RewardAdNewPlayRequest, RewardAdNewPlayRequest.Builder> {
    public static final ProtoAdapter<RewardAdNewPlayRequest> ADAPTER = new ProtoAdapter_RewardAdNewPlayRequest();
    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_SCENE_TYPE = 0;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer scene_type;

    public RewardAdNewPlayRequest(Integer scene_type) {
        this(scene_type, ByteString.EMPTY);
    }

    public RewardAdNewPlayRequest(Integer scene_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.scene_type = scene_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.scene_type = scene_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdNewPlayRequest)) return false;
        RewardAdNewPlayRequest o = (RewardAdNewPlayRequest) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(scene_type, o.scene_type);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (scene_type != null ? scene_type.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (scene_type != null) builder.append(", scene_type=").append(scene_type);
        return builder.replace(0, 2, "RewardAdNewPlayRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdNewPlayRequest, Builder> {
        public Integer scene_type;

        public Builder() {
        }

        public Builder scene_type(Integer scene_type) {
            this.scene_type = scene_type;
            return this;
        }

        @Override
        public RewardAdNewPlayRequest build() {
            return new RewardAdNewPlayRequest(scene_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdNewPlayRequest extends ProtoAdapter<RewardAdNewPlayRequest> {

        ProtoAdapter_RewardAdNewPlayRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdNewPlayRequest.class);
        }

        @Override
        public int encodedSize(RewardAdNewPlayRequest rewardAdNewPlayRequest) {
            int size = 0;
            if (rewardAdNewPlayRequest.scene_type != null) size += ProtoAdapter.INT32.encodedSizeWithTag(1, rewardAdNewPlayRequest.scene_type);
            return size + rewardAdNewPlayRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdNewPlayRequest rewardAdNewPlayRequest) throws IOException {
            if (rewardAdNewPlayRequest.scene_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, rewardAdNewPlayRequest.scene_type);
            writer.writeBytes(rewardAdNewPlayRequest.unknownFields());
        }

        @Override
        public RewardAdNewPlayRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.scene_type(ProtoAdapter.INT32.decode(reader)); break;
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
        public RewardAdNewPlayRequest redact(RewardAdNewPlayRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
