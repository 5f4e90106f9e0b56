package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class SplashAdBannerImmersive extends Message<SplashAdBannerImmersive, SplashAdBannerImmersive.Builder> {
    public static final ProtoAdapter<SplashAdBannerImmersive> ADAPTER = new ProtoAdapter_SplashAdBannerImmersive();
    private static final long serialVersionUID = 0L;

    public SplashAdBannerImmersive() {
        this(ByteString.EMPTY);
    }

    public SplashAdBannerImmersive(ByteString unknownFields) {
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
        if (!(other instanceof SplashAdBannerImmersive)) return false;
        SplashAdBannerImmersive o = (SplashAdBannerImmersive) other;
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
        return builder.replace(0, 2, "SplashAdBannerImmersive{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdBannerImmersive, Builder> {

        public Builder() {
        }

        @Override
        public SplashAdBannerImmersive build() {
            return new SplashAdBannerImmersive(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdBannerImmersive extends ProtoAdapter<SplashAdBannerImmersive> {

        ProtoAdapter_SplashAdBannerImmersive() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdBannerImmersive.class);
        }

        @Override
        public int encodedSize(SplashAdBannerImmersive splashAdBannerImmersive) {
            int size = 0;
            return size + splashAdBannerImmersive.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdBannerImmersive splashAdBannerImmersive) throws IOException {
            writer.writeBytes(splashAdBannerImmersive.unknownFields());
        }

        @Override
        public SplashAdBannerImmersive decode(ProtoReader reader) throws IOException {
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
        public SplashAdBannerImmersive redact(SplashAdBannerImmersive value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
