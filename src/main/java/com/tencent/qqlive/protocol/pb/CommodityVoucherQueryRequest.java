package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class CommodityVoucherQueryRequest extends Message<CommodityVoucherQueryRequest, CommodityVoucherQueryRequest.Builder> {
    public static final ProtoAdapter<CommodityVoucherQueryRequest> ADAPTER = new ProtoAdapter_CommodityVoucherQueryRequest();
    private static final long serialVersionUID = 0L;

    public CommodityVoucherQueryRequest() {
        this(ByteString.EMPTY);
    }

    public CommodityVoucherQueryRequest(ByteString unknownFields) {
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
        if (!(other instanceof CommodityVoucherQueryRequest)) return false;
        CommodityVoucherQueryRequest o = (CommodityVoucherQueryRequest) other;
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
        return builder.replace(0, 2, "CommodityVoucherQueryRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CommodityVoucherQueryRequest, Builder> {

        public Builder() {
        }

        @Override
        public CommodityVoucherQueryRequest build() {
            return new CommodityVoucherQueryRequest(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CommodityVoucherQueryRequest extends ProtoAdapter<CommodityVoucherQueryRequest> {

        ProtoAdapter_CommodityVoucherQueryRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, CommodityVoucherQueryRequest.class);
        }

        @Override
        public int encodedSize(CommodityVoucherQueryRequest commodityVoucherQueryRequest) {
            int size = 0;
            return size + commodityVoucherQueryRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CommodityVoucherQueryRequest commodityVoucherQueryRequest) throws IOException {
            writer.writeBytes(commodityVoucherQueryRequest.unknownFields());
        }

        @Override
        public CommodityVoucherQueryRequest decode(ProtoReader reader) throws IOException {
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
        public CommodityVoucherQueryRequest redact(CommodityVoucherQueryRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
