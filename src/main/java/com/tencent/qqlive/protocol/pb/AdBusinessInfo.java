package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class AdBusinessInfo extends Message<AdBusinessInfo, AdBusinessInfo.Builder> {
    public static final ProtoAdapter<AdBusinessInfo> ADAPTER = new ProtoAdapter_AdBusinessInfo();
    private static final long serialVersionUID = 0L;

    public AdBusinessInfo() {
        this(ByteString.EMPTY);
    }

    public AdBusinessInfo(ByteString unknownFields) {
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
        if (!(other instanceof AdBusinessInfo)) return false;
        AdBusinessInfo o = (AdBusinessInfo) other;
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
        return builder.replace(0, 2, "AdBusinessInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdBusinessInfo, Builder> {

        public Builder() {
        }

        @Override
        public AdBusinessInfo build() {
            return new AdBusinessInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdBusinessInfo extends ProtoAdapter<AdBusinessInfo> {

        ProtoAdapter_AdBusinessInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdBusinessInfo.class);
        }

        @Override
        public int encodedSize(AdBusinessInfo adBusinessInfo) {
            int size = 0;
            return size + adBusinessInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdBusinessInfo adBusinessInfo) throws IOException {
            writer.writeBytes(adBusinessInfo.unknownFields());
        }

        @Override
        public AdBusinessInfo decode(ProtoReader reader) throws IOException {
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
        public AdBusinessInfo redact(AdBusinessInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
