package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class AdDeviceInfo extends Message<AdDeviceInfo, AdDeviceInfo.Builder> {
    public static final ProtoAdapter<AdDeviceInfo> ADAPTER = new ProtoAdapter_AdDeviceInfo();
    private static final long serialVersionUID = 0L;

    public AdDeviceInfo() {
        this(ByteString.EMPTY);
    }

    public AdDeviceInfo(ByteString unknownFields) {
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
        if (!(other instanceof AdDeviceInfo)) return false;
        AdDeviceInfo o = (AdDeviceInfo) other;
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
        return builder.replace(0, 2, "AdDeviceInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdDeviceInfo, Builder> {

        public Builder() {
        }

        @Override
        public AdDeviceInfo build() {
            return new AdDeviceInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdDeviceInfo extends ProtoAdapter<AdDeviceInfo> {

        ProtoAdapter_AdDeviceInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdDeviceInfo.class);
        }

        @Override
        public int encodedSize(AdDeviceInfo adDeviceInfo) {
            int size = 0;
            return size + adDeviceInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdDeviceInfo adDeviceInfo) throws IOException {
            writer.writeBytes(adDeviceInfo.unknownFields());
        }

        @Override
        public AdDeviceInfo decode(ProtoReader reader) throws IOException {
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
        public AdDeviceInfo redact(AdDeviceInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
