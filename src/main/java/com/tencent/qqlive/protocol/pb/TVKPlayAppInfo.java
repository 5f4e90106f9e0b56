package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class TVKPlayAppInfo extends Message<TVKPlayAppInfo, TVKPlayAppInfo.Builder> {
    public static final ProtoAdapter<TVKPlayAppInfo> ADAPTER = new ProtoAdapter_TVKPlayAppInfo();
    private static final long serialVersionUID = 0L;

    public TVKPlayAppInfo() {
        this(ByteString.EMPTY);
    }

    public TVKPlayAppInfo(ByteString unknownFields) {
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
        if (!(other instanceof TVKPlayAppInfo)) return false;
        TVKPlayAppInfo o = (TVKPlayAppInfo) other;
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
        return builder.replace(0, 2, "TVKPlayAppInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TVKPlayAppInfo, Builder> {

        public Builder() {
        }

        @Override
        public TVKPlayAppInfo build() {
            return new TVKPlayAppInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TVKPlayAppInfo extends ProtoAdapter<TVKPlayAppInfo> {

        ProtoAdapter_TVKPlayAppInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TVKPlayAppInfo.class);
        }

        @Override
        public int encodedSize(TVKPlayAppInfo tVKPlayAppInfo) {
            int size = 0;
            return size + tVKPlayAppInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TVKPlayAppInfo tVKPlayAppInfo) throws IOException {
            writer.writeBytes(tVKPlayAppInfo.unknownFields());
        }

        @Override
        public TVKPlayAppInfo decode(ProtoReader reader) throws IOException {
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
        public TVKPlayAppInfo redact(TVKPlayAppInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
