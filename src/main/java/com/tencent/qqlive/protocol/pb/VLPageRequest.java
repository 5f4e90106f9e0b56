package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class VLPageRequest extends Message<VLPageRequest, VLPageRequest.Builder> {
    public static final ProtoAdapter<VLPageRequest> ADAPTER = new ProtoAdapter_VLPageRequest();
    private static final long serialVersionUID = 0L;

    public VLPageRequest() {
        this(ByteString.EMPTY);
    }

    public VLPageRequest(ByteString unknownFields) {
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
        if (!(other instanceof VLPageRequest)) return false;
        VLPageRequest o = (VLPageRequest) other;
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
        return builder.replace(0, 2, "VLPageRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VLPageRequest, Builder> {

        public Builder() {
        }

        @Override
        public VLPageRequest build() {
            return new VLPageRequest(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VLPageRequest extends ProtoAdapter<VLPageRequest> {

        ProtoAdapter_VLPageRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, VLPageRequest.class);
        }

        @Override
        public int encodedSize(VLPageRequest vLPageRequest) {
            int size = 0;
            return size + vLPageRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VLPageRequest vLPageRequest) throws IOException {
            writer.writeBytes(vLPageRequest.unknownFields());
        }

        @Override
        public VLPageRequest decode(ProtoReader reader) throws IOException {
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
        public VLPageRequest redact(VLPageRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
