package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class PendantAdFloatCardInfo extends Message<PendantAdFloatCardInfo, PendantAdFloatCardInfo.Builder> {
    public static final ProtoAdapter<PendantAdFloatCardInfo> ADAPTER = new ProtoAdapter_PendantAdFloatCardInfo();
    private static final long serialVersionUID = 0L;

    public PendantAdFloatCardInfo() {
        this(ByteString.EMPTY);
    }

    public PendantAdFloatCardInfo(ByteString unknownFields) {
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
        if (!(other instanceof PendantAdFloatCardInfo)) return false;
        PendantAdFloatCardInfo o = (PendantAdFloatCardInfo) other;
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
        return builder.replace(0, 2, "PendantAdFloatCardInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PendantAdFloatCardInfo, Builder> {

        public Builder() {
        }

        @Override
        public PendantAdFloatCardInfo build() {
            return new PendantAdFloatCardInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PendantAdFloatCardInfo extends ProtoAdapter<PendantAdFloatCardInfo> {

        ProtoAdapter_PendantAdFloatCardInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PendantAdFloatCardInfo.class);
        }

        @Override
        public int encodedSize(PendantAdFloatCardInfo pendantAdFloatCardInfo) {
            int size = 0;
            return size + pendantAdFloatCardInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PendantAdFloatCardInfo pendantAdFloatCardInfo) throws IOException {
            writer.writeBytes(pendantAdFloatCardInfo.unknownFields());
        }

        @Override
        public PendantAdFloatCardInfo decode(ProtoReader reader) throws IOException {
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
        public PendantAdFloatCardInfo redact(PendantAdFloatCardInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
