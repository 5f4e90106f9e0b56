package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class RewardAdVideoItem extends Message<RewardAdVideoItem, RewardAdVideoItem.Builder> {
    public static final ProtoAdapter<RewardAdVideoItem> ADAPTER = new ProtoAdapter_RewardAdVideoItem();
    private static final long serialVersionUID = 0L;

    public RewardAdVideoItem() {
        this(ByteString.EMPTY);
    }

    public RewardAdVideoItem(ByteString unknownFields) {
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
        if (!(other instanceof RewardAdVideoItem)) return false;
        RewardAdVideoItem o = (RewardAdVideoItem) other;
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
        return builder.replace(0, 2, "RewardAdVideoItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdVideoItem, Builder> {

        public Builder() {
        }

        @Override
        public RewardAdVideoItem build() {
            return new RewardAdVideoItem(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdVideoItem extends ProtoAdapter<RewardAdVideoItem> {

        ProtoAdapter_RewardAdVideoItem() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdVideoItem.class);
        }

        @Override
        public int encodedSize(RewardAdVideoItem rewardAdVideoItem) {
            int size = 0;
            return size + rewardAdVideoItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdVideoItem rewardAdVideoItem) throws IOException {
            writer.writeBytes(rewardAdVideoItem.unknownFields());
        }

        @Override
        public RewardAdVideoItem decode(ProtoReader reader) throws IOException {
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
        public RewardAdVideoItem redact(RewardAdVideoItem value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
