package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class TVKPlayVideoInfo extends Message<TVKPlayVideoInfo, TVKPlayVideoInfo.Builder> {
    public static final ProtoAdapter<TVKPlayVideoInfo> ADAPTER = new ProtoAdapter_TVKPlayVideoInfo();
    private static final long serialVersionUID = 0L;

    public TVKPlayVideoInfo() {
        this(ByteString.EMPTY);
    }

    public TVKPlayVideoInfo(ByteString unknownFields) {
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
        if (!(other instanceof TVKPlayVideoInfo)) return false;
        TVKPlayVideoInfo o = (TVKPlayVideoInfo) other;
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
        return builder.replace(0, 2, "TVKPlayVideoInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TVKPlayVideoInfo, Builder> {

        public Builder() {
        }

        @Override
        public TVKPlayVideoInfo build() {
            return new TVKPlayVideoInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TVKPlayVideoInfo extends ProtoAdapter<TVKPlayVideoInfo> {

        ProtoAdapter_TVKPlayVideoInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TVKPlayVideoInfo.class);
        }

        @Override
        public int encodedSize(TVKPlayVideoInfo tVKPlayVideoInfo) {
            int size = 0;
            return size + tVKPlayVideoInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TVKPlayVideoInfo tVKPlayVideoInfo) throws IOException {
            writer.writeBytes(tVKPlayVideoInfo.unknownFields());
        }

        @Override
        public TVKPlayVideoInfo decode(ProtoReader reader) throws IOException {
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
        public TVKPlayVideoInfo redact(TVKPlayVideoInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
