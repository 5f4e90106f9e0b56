package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class AdPriceComparisonRequest extends Message<AdPriceComparisonRequest, AdPriceComparisonRequest.Builder> {
    public static final ProtoAdapter<AdPriceComparisonRequest> ADAPTER = new ProtoAdapter_AdPriceComparisonRequest();
    private static final long serialVersionUID = 0L;

    public AdPriceComparisonRequest() {
        this(ByteString.EMPTY);
    }

    public AdPriceComparisonRequest(ByteString unknownFields) {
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
        if (!(other instanceof AdPriceComparisonRequest)) return false;
        AdPriceComparisonRequest o = (AdPriceComparisonRequest) other;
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
        return builder.replace(0, 2, "AdPriceComparisonRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdPriceComparisonRequest, Builder> {

        public Builder() {
        }

        @Override
        public AdPriceComparisonRequest build() {
            return new AdPriceComparisonRequest(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdPriceComparisonRequest extends ProtoAdapter<AdPriceComparisonRequest> {

        ProtoAdapter_AdPriceComparisonRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, AdPriceComparisonRequest.class);
        }

        @Override
        public int encodedSize(AdPriceComparisonRequest adPriceComparisonRequest) {
            int size = 0;
            return size + adPriceComparisonRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdPriceComparisonRequest adPriceComparisonRequest) throws IOException {
            writer.writeBytes(adPriceComparisonRequest.unknownFields());
        }

        @Override
        public AdPriceComparisonRequest decode(ProtoReader reader) throws IOException {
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
        public AdPriceComparisonRequest redact(AdPriceComparisonRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
