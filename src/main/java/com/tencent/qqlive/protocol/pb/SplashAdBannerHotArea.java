package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class SplashAdBannerHotArea extends Message<SplashAdBannerHotArea, SplashAdBannerHotArea.Builder> {
    public static final ProtoAdapter<SplashAdBannerHotArea> ADAPTER = new ProtoAdapter_SplashAdBannerHotArea();
    private static final long serialVersionUID = 0L;

    public SplashAdBannerHotArea() {
        this(ByteString.EMPTY);
    }

    public SplashAdBannerHotArea(ByteString unknownFields) {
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
        if (!(other instanceof SplashAdBannerHotArea)) return false;
        SplashAdBannerHotArea o = (SplashAdBannerHotArea) other;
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
        return builder.replace(0, 2, "SplashAdBannerHotArea{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdBannerHotArea, Builder> {

        public Builder() {
        }

        @Override
        public SplashAdBannerHotArea build() {
            return new SplashAdBannerHotArea(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdBannerHotArea extends ProtoAdapter<SplashAdBannerHotArea> {

        ProtoAdapter_SplashAdBannerHotArea() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdBannerHotArea.class);
        }

        @Override
        public int encodedSize(SplashAdBannerHotArea splashAdBannerHotArea) {
            int size = 0;
            return size + splashAdBannerHotArea.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdBannerHotArea splashAdBannerHotArea) throws IOException {
            writer.writeBytes(splashAdBannerHotArea.unknownFields());
        }

        @Override
        public SplashAdBannerHotArea decode(ProtoReader reader) throws IOException {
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
        public SplashAdBannerHotArea redact(SplashAdBannerHotArea value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
