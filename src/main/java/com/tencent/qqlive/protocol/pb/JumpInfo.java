package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class JumpInfo extends Message<JumpInfo, JumpInfo.Builder> {
    public static final ProtoAdapter<JumpInfo> ADAPTER = new ProtoAdapter_JumpInfo();
    private static final long serialVersionUID = 0L;

    public JumpInfo() {
        this(ByteString.EMPTY);
    }

    public JumpInfo(ByteString unknownFields) {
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
        if (!(other instanceof JumpInfo)) return false;
        JumpInfo o = (JumpInfo) other;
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
        return builder.replace(0, 2, "JumpInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<JumpInfo, Builder> {

        public Builder() {
        }

        @Override
        public JumpInfo build() {
            return new JumpInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_JumpInfo extends ProtoAdapter<JumpInfo> {

        ProtoAdapter_JumpInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, JumpInfo.class);
        }

        @Override
        public int encodedSize(JumpInfo jumpInfo) {
            int size = 0;
            return size + jumpInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, JumpInfo jumpInfo) throws IOException {
            writer.writeBytes(jumpInfo.unknownFields());
        }

        @Override
        public JumpInfo decode(ProtoReader reader) throws IOException {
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
        public JumpInfo redact(JumpInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
