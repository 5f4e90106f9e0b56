package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class SplashAdRealtimeProperty extends Message<SplashAdRealtimeProperty, SplashAdRealtimeProperty.Builder> {
    public static final ProtoAdapter<SplashAdRealtimeProperty> ADAPTER = new ProtoAdapter_SplashAdRealtimeProperty();
    private static final long serialVersionUID = 0L;

    public SplashAdRealtimeProperty() {
        this(ByteString.EMPTY);
    }

    public SplashAdRealtimeProperty(ByteString unknownFields) {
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
        if (!(other instanceof SplashAdRealtimeProperty)) return false;
        SplashAdRealtimeProperty o = (SplashAdRealtimeProperty) other;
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
        return builder.replace(0, 2, "SplashAdRealtimeProperty{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdRealtimeProperty, Builder> {

        public Builder() {
        }

        @Override
        public SplashAdRealtimeProperty build() {
            return new SplashAdRealtimeProperty(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdRealtimeProperty extends ProtoAdapter<SplashAdRealtimeProperty> {

        ProtoAdapter_SplashAdRealtimeProperty() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdRealtimeProperty.class);
        }

        @Override
        public int encodedSize(SplashAdRealtimeProperty splashAdRealtimeProperty) {
            int size = 0;
            return size + splashAdRealtimeProperty.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdRealtimeProperty splashAdRealtimeProperty) throws IOException {
            writer.writeBytes(splashAdRealtimeProperty.unknownFields());
        }

        @Override
        public SplashAdRealtimeProperty decode(ProtoReader reader) throws IOException {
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
        public SplashAdRealtimeProperty redact(SplashAdRealtimeProperty value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
