/*
 * Defines a protobuf message with no declared fields, so everything read from the wire lands in
 * its unknown fields and is written back as-is. The constructors, the builder and the adapter all
 * pass that single ByteString along. Equality, hashing and encoded size therefore depend on it
 * alone, and an instance made with the no-argument constructor encodes to zero bytes.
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

public final class WechatPayVipSignEnableParams extends Message<WechatPayVipSignEnableParams, WechatPayVipSignEnableParams.Builder> {
    public static final ProtoAdapter<WechatPayVipSignEnableParams> ADAPTER = new ProtoAdapter_WechatPayVipSignEnableParams();
    private static final long serialVersionUID = 0L;

    public WechatPayVipSignEnableParams() {
        this(ByteString.EMPTY);
    }

    public WechatPayVipSignEnableParams(ByteString unknownFields) {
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
        if (!(other instanceof WechatPayVipSignEnableParams)) return false;
        WechatPayVipSignEnableParams o = (WechatPayVipSignEnableParams) other;
        // With no declared fields, two instances are equal exactly when their unknown bytes match,
        // so two freshly built empty ones are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Cached after the first call; a computed value of 0 cannot be told apart from "not
        // computed" and is worked out again on the next call.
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
        // Nothing is ever appended, so replace on the empty builder only inserts the prefix and
        // the result is always WechatPayVipSignEnableParams{}, whatever unknown bytes are held.
        return builder.replace(0, 2, "WechatPayVipSignEnableParams{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WechatPayVipSignEnableParams, Builder> {

        public Builder() {
        }

        @Override
        public WechatPayVipSignEnableParams build() {
            // buildUnknownFields gathers what addUnknownField or addUnknownFields collected, and
            // yields an empty ByteString if nothing was added.
            return new WechatPayVipSignEnableParams(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WechatPayVipSignEnableParams extends ProtoAdapter<WechatPayVipSignEnableParams> {

        ProtoAdapter_WechatPayVipSignEnableParams() {
            super(FieldEncoding.LENGTH_DELIMITED, WechatPayVipSignEnableParams.class);
        }

        @Override
        public int encodedSize(WechatPayVipSignEnableParams wechatPayVipSignEnableParams) {
            int size = 0;
            // The size is just the length of the stored unknown bytes, which is 0 for a message
            // built with no input.
            return size + wechatPayVipSignEnableParams.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WechatPayVipSignEnableParams wechatPayVipSignEnableParams) throws IOException {
            writer.writeBytes(wechatPayVipSignEnableParams.unknownFields());
        }

        @Override
        public WechatPayVipSignEnableParams decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // With no case labels, every tag falls through to this branch, so each field
                    // is kept as unknown data in the order it was read.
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
        public WechatPayVipSignEnableParams redact(WechatPayVipSignEnableParams value) {
            Builder builder = value.newBuilder();
            // Once the unknown fields are cleared nothing is left, so the redacted copy always
            // encodes to zero bytes.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
