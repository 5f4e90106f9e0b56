package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class AdRequestStrategyInfo extends Message<AdRequestStrategyInfo, AdRequestStrategyInfo.Builder> {
    public static final ProtoAdapter<AdRequestStrategyInfo> ADAPTER = new ProtoAdapter_AdRequestStrategyInfo();
    private static final long serialVersionUID = 0L;

    public AdRequestStrategyInfo() {
        this(ByteString.EMPTY);
    }

    public AdRequestStrategyInfo(ByteString unknownFields) {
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
        if (!(other instanceof AdRequestStrategyInfo)) return false;
        AdRequestStrategyInfo o = (AdRequestStrategyInfo) other;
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
        return builder.replace(0, 2, "AdRequestStrategyInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdRequestStrategyInfo, Builder> {

        public Builder() {
        }

        @Override
        public AdRequestStrategyInfo build() {
            return new AdRequestStrategyInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdRequestStrategyInfo extends ProtoAdapter<AdRequestStrategyInfo> {

        ProtoAdapter_AdRequestStrategyInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdRequestStrategyInfo.class);
        }

        @Override
        public int encodedSize(AdRequestStrategyInfo adRequestStrategyInfo) {
            int size = 0;
            return size + adRequestStrategyInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdRequestStrategyInfo adRequestStrategyInfo) throws IOException {
            writer.writeBytes(adRequestStrategyInfo.unknownFields());
        }

        @Override
        public AdRequestStrategyInfo decode(ProtoReader reader) throws IOException {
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
        public AdRequestStrategyInfo redact(AdRequestStrategyInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
