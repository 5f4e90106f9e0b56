package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class AdPersonalCenterBannerRequest extends Message<AdPersonalCenterBannerRequest, AdPersonalCenterBannerRequest.Builder> {
    public static final ProtoAdapter<AdPersonalCenterBannerRequest> ADAPTER = new ProtoAdapter_AdPersonalCenterBannerRequest();
    private static final long serialVersionUID = 0L;

    public AdPersonalCenterBannerRequest() {
        this(ByteString.EMPTY);
    }

    public AdPersonalCenterBannerRequest(ByteString unknownFields) {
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
        if (!(other instanceof AdPersonalCenterBannerRequest)) return false;
        AdPersonalCenterBannerRequest o = (AdPersonalCenterBannerRequest) other;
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
        return builder.replace(0, 2, "AdPersonalCenterBannerRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdPersonalCenterBannerRequest, Builder> {

        public Builder() {
        }

        @Override
        public AdPersonalCenterBannerRequest build() {
            return new AdPersonalCenterBannerRequest(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdPersonalCenterBannerRequest extends ProtoAdapter<AdPersonalCenterBannerRequest> {

        ProtoAdapter_AdPersonalCenterBannerRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, AdPersonalCenterBannerRequest.class);
        }

        @Override
        public int encodedSize(AdPersonalCenterBannerRequest adPersonalCenterBannerRequest) {
            int size = 0;
            return size + adPersonalCenterBannerRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdPersonalCenterBannerRequest adPersonalCenterBannerRequest) throws IOException {
            writer.writeBytes(adPersonalCenterBannerRequest.unknownFields());
        }

        @Override
        public AdPersonalCenterBannerRequest decode(ProtoReader reader) throws IOException {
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
        public AdPersonalCenterBannerRequest redact(AdPersonalCenterBannerRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
