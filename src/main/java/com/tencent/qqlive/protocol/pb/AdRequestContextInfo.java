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

public final class AdRequestContextInfo extends Message<AdRequestContextInfo, AdRequestContextInfo.Builder> {
    public static final ProtoAdapter<AdRequestContextInfo> ADAPTER = new ProtoAdapter_AdRequestContextInfo();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.AdRequestInfo#ADAPTER")
    public final AdRequestInfo ad_request_info;

    @WireField(tag = 2, adapter = "com.tencent.qqlive.protocol.pb.AdFreshInfo#ADAPTER")
    public final AdFreshInfo ad_fresh_info;

    @WireField(tag = 3, adapter = "com.tencent.qqlive.protocol.pb.AdPlatformInfo#ADAPTER")
    public final AdPlatformInfo platform_info;

    public AdRequestContextInfo(AdRequestInfo ad_request_info, AdFreshInfo ad_fresh_info, AdPlatformInfo platform_info) {
        this(ad_request_info, ad_fresh_info, platform_info, ByteString.EMPTY);
    }

    public AdRequestContextInfo(AdRequestInfo ad_request_info, AdFreshInfo ad_fresh_info, AdPlatformInfo platform_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ad_request_info = ad_request_info;
        this.ad_fresh_info = ad_fresh_info;
        this.platform_info = platform_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ad_request_info = ad_request_info;
        builder.ad_fresh_info = ad_fresh_info;
        builder.platform_info = platform_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdRequestContextInfo)) return false;
        AdRequestContextInfo o = (AdRequestContextInfo) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(ad_request_info, o.ad_request_info)
            && Internal.equals(ad_fresh_info, o.ad_fresh_info)
            && Internal.equals(platform_info, o.platform_info);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (ad_request_info != null ? ad_request_info.hashCode() : 0);
            result = result * 37 + (ad_fresh_info != null ? ad_fresh_info.hashCode() : 0);
            result = result * 37 + (platform_info != null ? platform_info.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (ad_request_info != null) builder.append(", ad_request_info=").append(ad_request_info);
        if (ad_fresh_info != null) builder.append(", ad_fresh_info=").append(ad_fresh_info);
        if (platform_info != null) builder.append(", platform_info=").append(platform_info);
        return builder.replace(0, 2, "AdRequestContextInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdRequestContextInfo, Builder> {
        public AdRequestInfo ad_request_info;
        public AdFreshInfo ad_fresh_info;
        public AdPlatformInfo platform_info;

        public Builder() {
        }

        public Builder ad_request_info(AdRequestInfo ad_request_info) {
            this.ad_request_info = ad_request_info;
            return this;
        }

        public Builder ad_fresh_info(AdFreshInfo ad_fresh_info) {
            this.ad_fresh_info = ad_fresh_info;
            return this;
        }

        public Builder platform_info(AdPlatformInfo platform_info) {
            this.platform_info = platform_info;
            return this;
        }

        @Override
        public AdRequestContextInfo build() {
            return new AdRequestContextInfo(ad_request_info, ad_fresh_info, platform_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdRequestContextInfo extends ProtoAdapter<AdRequestContextInfo> {

        ProtoAdapter_AdRequestContextInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdRequestContextInfo.class);
        }

        @Override
        public int encodedSize(AdRequestContextInfo adRequestContextInfo) {
            int size = 0;
            if (adRequestContextInfo.ad_request_info != null) size += AdRequestInfo.ADAPTER.encodedSizeWithTag(1, adRequestContextInfo.ad_request_info);
            if (adRequestContextInfo.ad_fresh_info != null) size += AdFreshInfo.ADAPTER.encodedSizeWithTag(2, adRequestContextInfo.ad_fresh_info);
            if (adRequestContextInfo.platform_info != null) size += AdPlatformInfo.ADAPTER.encodedSizeWithTag(3, adRequestContextInfo.platform_info);
            return size + adRequestContextInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdRequestContextInfo adRequestContextInfo) throws IOException {
            if (adRequestContextInfo.ad_request_info != null) AdRequestInfo.ADAPTER.encodeWithTag(writer, 1, adRequestContextInfo.ad_request_info);
            if (adRequestContextInfo.ad_fresh_info != null) AdFreshInfo.ADAPTER.encodeWithTag(writer, 2, adRequestContextInfo.ad_fresh_info);
            if (adRequestContextInfo.platform_info != null) AdPlatformInfo.ADAPTER.encodeWithTag(writer, 3, adRequestContextInfo.platform_info);
            writer.writeBytes(adRequestContextInfo.unknownFields());
        }

        @Override
        public AdRequestContextInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.ad_request_info(AdRequestInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.ad_fresh_info(AdFreshInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.platform_info(AdPlatformInfo.ADAPTER.decode(reader)); break;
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
        public AdRequestContextInfo redact(AdRequestContextInfo value) {
            Builder builder = value.newBuilder();
            if (builder.ad_request_info != null) builder.ad_request_info = AdRequestInfo.ADAPTER.redact(builder.ad_request_info);
            if (builder.ad_fresh_info != null) builder.ad_fresh_info = AdFreshInfo.ADAPTER.redact(builder.ad_fresh_info);
            if (builder.platform_info != null) builder.platform_info = AdPlatformInfo.ADAPTER.redact(builder.platform_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
