package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class AdEmptyInfo extends Message<AdEmptyInfo, AdEmptyInfo.Builder> {
    public static final ProtoAdapter<AdEmptyInfo> ADAPTER = new ProtoAdapter_AdEmptyInfo();
    private static final long serialVersionUID = 0L;

    public AdEmptyInfo() {
        this(ByteString.EMPTY);
    }

    public AdEmptyInfo(ByteString unknownFields) {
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
        if (!(other instanceof AdEmptyInfo)) return false;
        AdEmptyInfo o = (AdEmptyInfo) other;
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
        return builder.replace(0, 2, "AdEmptyInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdEmptyInfo, Builder> {

        public Builder() {
        }

        @Override
        public AdEmptyInfo build() {
            return new AdEmptyInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdEmptyInfo extends ProtoAdapter<AdEmptyInfo> {

        ProtoAdapter_AdEmptyInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdEmptyInfo.class);
        }

        @Override
        public int encodedSize(AdEmptyInfo adEmptyInfo) {
            int size = 0;
            return size + adEmptyInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdEmptyInfo adEmptyInfo) throws IOException {
            writer.writeBytes(adEmptyInfo.unknownFields());
        }

        @Override
        public AdEmptyInfo decode(ProtoReader reader) throws IOException {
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
        public AdEmptyInfo redact(AdEmptyInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
