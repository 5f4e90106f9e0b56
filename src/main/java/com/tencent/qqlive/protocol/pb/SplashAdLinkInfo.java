package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class SplashAdLinkInfo extends Message<SplashAdLinkInfo, SplashAdLinkInfo.Builder> {
    public static final ProtoAdapter<SplashAdLinkInfo> ADAPTER = new ProtoAdapter_SplashAdLinkInfo();
    private static final long serialVersionUID = 0L;

    public SplashAdLinkInfo() {
        this(ByteString.EMPTY);
    }

    public SplashAdLinkInfo(ByteString unknownFields) {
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
        if (!(other instanceof SplashAdLinkInfo)) return false;
        SplashAdLinkInfo o = (SplashAdLinkInfo) other;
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
        return builder.replace(0, 2, "SplashAdLinkInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<SplashAdLinkInfo, Builder> {

        public Builder() {
        }

        @Override
        public SplashAdLinkInfo build() {
            return new SplashAdLinkInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SplashAdLinkInfo extends ProtoAdapter<SplashAdLinkInfo> {

        ProtoAdapter_SplashAdLinkInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SplashAdLinkInfo.class);
        }

        @Override
        public int encodedSize(SplashAdLinkInfo splashAdLinkInfo) {
            int size = 0;
            return size + splashAdLinkInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SplashAdLinkInfo splashAdLinkInfo) throws IOException {
            writer.writeBytes(splashAdLinkInfo.unknownFields());
        }

        @Override
        public SplashAdLinkInfo decode(ProtoReader reader) throws IOException {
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
        public SplashAdLinkInfo redact(SplashAdLinkInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
