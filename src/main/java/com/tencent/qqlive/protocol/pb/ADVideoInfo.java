package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ADVideoInfo extends Message<ADVideoInfo, ADVideoInfo.Builder> {
    public static final ProtoAdapter<ADVideoInfo> ADAPTER = new ProtoAdapter_ADVideoInfo();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_PID = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String pid;

    public ADVideoInfo(String pid) {
        this(pid, ByteString.EMPTY);
    }

    public ADVideoInfo(String pid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.pid = pid;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.pid = pid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ADVideoInfo)) return false;
        ADVideoInfo o = (ADVideoInfo) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(pid, o.pid);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (pid != null ? pid.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (pid != null) builder.append(", pid=").append(pid);
        return builder.replace(0, 2, "ADVideoInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ADVideoInfo, Builder> {
        public String pid;

        public Builder() {
        }

        public Builder pid(String pid) {
            this.pid = pid;
            return this;
        }

        @Override
        public ADVideoInfo build() {
            return new ADVideoInfo(pid, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ADVideoInfo extends ProtoAdapter<ADVideoInfo> {

        ProtoAdapter_ADVideoInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ADVideoInfo.class);
        }

        @Override
        public int encodedSize(ADVideoInfo aDVideoInfo) {
            int size = 0;
            if (aDVideoInfo.pid != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, aDVideoInfo.pid);
            return size + aDVideoInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ADVideoInfo aDVideoInfo) throws IOException {
            if (aDVideoInfo.pid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, aDVideoInfo.pid);
            writer.writeBytes(aDVideoInfo.unknownFields());
        }

        @Override
        public ADVideoInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.pid(ProtoAdapter.STRING.decode(reader)); break;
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
        public ADVideoInfo redact(ADVideoInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
