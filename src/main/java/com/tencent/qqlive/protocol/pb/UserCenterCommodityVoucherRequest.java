package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class UserCenterCommodityVoucherRequest extends Message<UserCenterCommodityVoucherRequest, UserCenterCommodityVoucherRequest.Builder> {
    public static final ProtoAdapter<UserCenterCommodityVoucherRequest> ADAPTER = new ProtoAdapter_UserCenterCommodityVoucherRequest();
    private static final long serialVersionUID = 0L;

    public UserCenterCommodityVoucherRequest() {
        this(ByteString.EMPTY);
    }

    public UserCenterCommodityVoucherRequest(ByteString unknownFields) {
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
        if (!(other instanceof UserCenterCommodityVoucherRequest)) return false;
        UserCenterCommodityVoucherRequest o = (UserCenterCommodityVoucherRequest) other;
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
        return builder.replace(0, 2, "UserCenterCommodityVoucherRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UserCenterCommodityVoucherRequest, Builder> {

        public Builder() {
        }

        @Override
        public UserCenterCommodityVoucherRequest build() {
            return new UserCenterCommodityVoucherRequest(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserCenterCommodityVoucherRequest extends ProtoAdapter<UserCenterCommodityVoucherRequest> {

        ProtoAdapter_UserCenterCommodityVoucherRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, UserCenterCommodityVoucherRequest.class);
        }

        @Override
        public int encodedSize(UserCenterCommodityVoucherRequest userCenterCommodityVoucherRequest) {
            int size = 0;
            return size + userCenterCommodityVoucherRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserCenterCommodityVoucherRequest userCenterCommodityVoucherRequest) throws IOException {
            writer.writeBytes(userCenterCommodityVoucherRequest.unknownFields());
        }

        @Override
        public UserCenterCommodityVoucherRequest decode(ProtoReader reader) throws IOException {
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
        public UserCenterCommodityVoucherRequest redact(UserCenterCommodityVoucherRequest value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
