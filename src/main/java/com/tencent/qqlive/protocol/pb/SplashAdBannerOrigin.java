package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class SplashAdBannerOrigin extends Message<SplashAdBannerOrigin, SplashAdBannerOrigin.Builder> {
    public static final ProtoAdapter<SplashAdBannerOrigin> ADAPTER = new ProtoAdapter_SplashAdBannerOrigin();
    private static final long serialVersionUID = 0L;

    public SplashAdBannerOrigin() {
        this(ByteString.EMPTY);
    }

    public SplashAdBannerOrigin(ByteString unknownFields) {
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
        if (!(other instanceof SplashAdBannerOrigin)) return false;
        SplashAdBannerOrigin o = (SplashAdBannerOrigin) other;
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
        return builder.replace(0, 2, "SplashAdBannerOrigin{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdBannerOrigin, Builder> {

        public Builder() {
        }

        @Override
        public SplashAdBannerOrigin build() {
            return new SplashAdBannerOrigin(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdBannerOrigin extends ProtoAdapter<SplashAdBannerOrigin> {

        ProtoAdapter_SplashAdBannerOrigin() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdBannerOrigin.class);
        }

        @Override
        public int encodedSize(SplashAdBannerOrigin splashAdBannerOrigin) {
            int size = 0;
            return size + splashAdBannerOrigin.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdBannerOrigin splashAdBannerOrigin) throws IOException {
            writer.writeBytes(splashAdBannerOrigin.unknownFields());
        }

        @Override
        public SplashAdBannerOrigin decode(ProtoReader reader) throws IOException {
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
        public SplashAdBannerOrigin redact(SplashAdBannerOrigin value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
