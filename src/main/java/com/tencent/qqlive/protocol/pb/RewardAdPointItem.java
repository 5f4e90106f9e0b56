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

public final class RewardAdPointItem extends Message<RewardAdPointItem, RewardAdPointItem.Builder> {
    public static final ProtoAdapter<RewardAdPointItem> ADAPTER = new ProtoAdapter_RewardAdPointItem();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_POINT_ID = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String point_id;

    public RewardAdPointItem(String point_id) {
        this(point_id, ByteString.EMPTY);
    }

    public RewardAdPointItem(String point_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.point_id = point_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.point_id = point_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdPointItem)) return false;
        RewardAdPointItem o = (RewardAdPointItem) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(point_id, o.point_id);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (point_id != null ? point_id.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (point_id != null) builder.append(", point_id=").append(point_id);
        return builder.replace(0, 2, "RewardAdPointItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdPointItem, Builder> {
        public String point_id;

        public Builder() {
        }

        public Builder point_id(String point_id) {
            this.point_id = point_id;
            return this;
        }

        @Override
        public RewardAdPointItem build() {
            return new RewardAdPointItem(point_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdPointItem extends ProtoAdapter<RewardAdPointItem> {

        ProtoAdapter_RewardAdPointItem() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdPointItem.class);
        }

        @Override
        public int encodedSize(RewardAdPointItem rewardAdPointItem) {
            int size = 0;
            if (rewardAdPointItem.point_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, rewardAdPointItem.point_id);
            return size + rewardAdPointItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdPointItem rewardAdPointItem) throws IOException {
            if (rewardAdPointItem.point_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, rewardAdPointItem.point_id);
            writer.writeBytes(rewardAdPointItem.unknownFields());
        }

        @Override
        public RewardAdPointItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.point_id(ProtoAdapter.STRING.decode(reader)); break;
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
        public RewardAdPointItem redact(RewardAdPointItem value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
