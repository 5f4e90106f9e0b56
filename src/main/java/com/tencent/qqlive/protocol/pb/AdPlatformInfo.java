package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class AdPlatformInfo extends Message<AdPlatformInfo, AdPlatformInfo.Builder> {
    public static final ProtoAdapter<AdPlatformInfo> ADAPTER = new ProtoAdapter_AdPlatformInfo();
    private static final long serialVersionUID = 0L;

    public AdPlatformInfo() {
        this(ByteString.EMPTY);
    }

    public AdPlatformInfo(ByteString unknownFields) {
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
        if (!(other instanceof AdPlatformInfo)) return false;
        AdPlatformInfo o = (AdPlatformInfo) other;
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
        return builder.replace(0, 2, "AdPlatformInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdPlatformInfo, Builder> {

        public Builder() {
        }

        @Override
        public AdPlatformInfo build() {
            return new AdPlatformInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdPlatformInfo extends ProtoAdapter<AdPlatformInfo> {

        ProtoAdapter_AdPlatformInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdPlatformInfo.class);
        }

        @Override
        public int encodedSize(AdPlatformInfo adPlatformInfo) {
            int size = 0;
            return size + adPlatformInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdPlatformInfo adPlatformInfo) throws IOException {
            writer.writeBytes(adPlatformInfo.unknownFields());
        }

        @Override
        public AdPlatformInfo decode(ProtoReader reader) throws IOException {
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
        public AdPlatformInfo redact(AdPlatformInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
