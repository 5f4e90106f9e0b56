/*
 * Wire protobuf message with no declared fields, so its contents are whatever unknown-field bytes
 * it was decoded or built with. ADAPTER turns each incoming tag into an unknown field on a Builder
 * and, on encode, writes those bytes back unchanged; encodedSize reports their length.
 * newBuilder() and build() carry the bytes between the immutable message and its Builder. Equality
 * and hashing depend only on them, and redact removes them.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

public final class UserCenterCommodityVoucherResponse extends Message<UserCenterCommodityVoucherResponse, UserCenterCommodityVoucherResponse.Builder> {
    public static final ProtoAdapter<UserCenterCommodityVoucherResponse> ADAPTER = new ProtoAdapter_UserCenterCommodityVoucherResponse();
    private static final long serialVersionUID = 0L;

    public UserCenterCommodityVoucherResponse() {
        this(ByteString.EMPTY);
    }

    public UserCenterCommodityVoucherResponse(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        // The builder starts with this instance's unknown fields, so building it unchanged gives
        // an equal message.
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UserCenterCommodityVoucherResponse)) return false;
        UserCenterCommodityVoucherResponse o = (UserCenterCommodityVoucherResponse) other;
        // Equality depends only on the unknown bytes; any two empty instances are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            // The hash is cached after the first call; because zero signals "not computed", a zero
            // hash is recalculated on every call.
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nothing is appended first, so replace(0, 2, ...) on the empty builder inserts only the
        // prefix, giving "UserCenterCommodityVoucherResponse{}".
        return builder.replace(0, 2, "UserCenterCommodityVoucherResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UserCenterCommodityVoucherResponse, Builder> {

        public Builder() {
        }

        @Override
        public UserCenterCommodityVoucherResponse build() {
            return new UserCenterCommodityVoucherResponse(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserCenterCommodityVoucherResponse extends ProtoAdapter<UserCenterCommodityVoucherResponse> {

        ProtoAdapter_UserCenterCommodityVoucherResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, UserCenterCommodityVoucherResponse.class);
        }

        @Override
        public int encodedSize(UserCenterCommodityVoucherResponse userCenterCommodityVoucherResponse) {
            int size = 0;
            return size + userCenterCommodityVoucherResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UserCenterCommodityVoucherResponse userCenterCommodityVoucherResponse) throws IOException {
            // The stored bytes are written verbatim, which preserves fields this class does not
            // declare.
            writer.writeBytes(userCenterCommodityVoucherResponse.unknownFields());
        }

        @Override
        public UserCenterCommodityVoucherResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1; each tag in between falls to the default
            // branch and is recorded as unknown.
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
        public UserCenterCommodityVoucherResponse redact(UserCenterCommodityVoucherResponse value) {
            Builder builder = value.newBuilder();
            // Clearing unknown fields removes all data, leaving an instance equal to the default
            // one.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
