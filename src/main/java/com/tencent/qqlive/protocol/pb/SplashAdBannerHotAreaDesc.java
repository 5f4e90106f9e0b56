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

public final class SplashAdBannerHotAreaDesc extends Message<SplashAdBannerHotAreaDesc, SplashAdBannerHotAreaDesc.Builder> {
    public static final ProtoAdapter<SplashAdBannerHotAreaDesc> ADAPTER = new ProtoAdapter_SplashAdBannerHotAreaDesc();
    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.SplashAdBannerTextInfo#ADAPTER")
    public final SplashAdBannerTextInfo second_text_info;

    public SplashAdBannerHotAreaDesc(SplashAdBannerTextInfo second_text_info) {
        this(second_text_info, ByteString.EMPTY);
    }

    public SplashAdBannerHotAreaDesc(SplashAdBannerTextInfo second_text_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.second_text_info = second_text_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.second_text_info = second_text_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SplashAdBannerHotAreaDesc)) return false;
        SplashAdBannerHotAreaDesc o = (SplashAdBannerHotAreaDesc) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(second_text_info, o.second_text_info);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (second_text_info != null ? second_text_info.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (second_text_info != null) builder.append(", second_text_info=").append(second_text_info);
        return builder.replace(0, 2, "SplashAdBannerHotAreaDesc{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdBannerHotAreaDesc, Builder> {
        public SplashAdBannerTextInfo second_text_info;

        public Builder() {
        }

        public Builder second_text_info(SplashAdBannerTextInfo second_text_info) {
            this.second_text_info = second_text_info;
            return this;
        }

        @Override
        public SplashAdBannerHotAreaDesc build() {
            return new SplashAdBannerHotAreaDesc(second_text_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdBannerHotAreaDesc extends ProtoAdapter<SplashAdBannerHotAreaDesc> {

        ProtoAdapter_SplashAdBannerHotAreaDesc() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdBannerHotAreaDesc.class);
        }

        @Override
        public int encodedSize(SplashAdBannerHotAreaDesc splashAdBannerHotAreaDesc) {
            int size = 0;
            if (splashAdBannerHotAreaDesc.second_text_info != null) size += SplashAdBannerTextInfo.ADAPTER.encodedSizeWithTag(1, splashAdBannerHotAreaDesc.second_text_info);
            return size + splashAdBannerHotAreaDesc.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdBannerHotAreaDesc splashAdBannerHotAreaDesc) throws IOException {
            if (splashAdBannerHotAreaDesc.second_text_info != null) SplashAdBannerTextInfo.ADAPTER.encodeWithTag(writer, 1, splashAdBannerHotAreaDesc.second_text_info);
            writer.writeBytes(splashAdBannerHotAreaDesc.unknownFields());
        }

        @Override
        public SplashAdBannerHotAreaDesc decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.second_text_info(SplashAdBannerTextInfo.ADAPTER.decode(reader)); break;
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
        public SplashAdBannerHotAreaDesc redact(SplashAdBannerHotAreaDesc value) {
            Builder builder = value.newBuilder();
            if (builder.second_text_info != null) builder.second_text_info = SplashAdBannerTextInfo.ADAPTER.redact(builder.second_text_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
