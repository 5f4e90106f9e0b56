/*
 * Defines a protobuf message with no declared fields, so its whole content is the unknown fields
 * it preserves. decode() collects every tag into the Builder, build() wraps those bytes in an
 * immutable instance, and encode() writes them back exactly. newBuilder() seeds a new Builder with
 * the same bytes, which lets a copy be made and extended.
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

public final class BuyPresentInfo extends Message<BuyPresentInfo, BuyPresentInfo.Builder> {
    public static final ProtoAdapter<BuyPresentInfo> ADAPTER = new ProtoAdapter_BuyPresentInfo();
    private static final long serialVersionUID = 0L;

    public BuyPresentInfo() {
        this(ByteString.EMPTY);
    }

    public BuyPresentInfo(ByteString unknownFields) {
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
        if (!(other instanceof BuyPresentInfo)) return false;
        BuyPresentInfo o = (BuyPresentInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            // Only the unknown bytes feed the hash. It is cached unless it computes to 0, in which
            // case it is recalculated each time.
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With no fields to print the builder stays empty, and the replace just inserts the
        // prefix, always giving BuyPresentInfo{}.
        return builder.replace(0, 2, "BuyPresentInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<BuyPresentInfo, Builder> {

        public Builder() {
        }

        @Override
        public BuyPresentInfo build() {
            return new BuyPresentInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_BuyPresentInfo extends ProtoAdapter<BuyPresentInfo> {

        ProtoAdapter_BuyPresentInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, BuyPresentInfo.class);
        }

        @Override
        public int encodedSize(BuyPresentInfo buyPresentInfo) {
            int size = 0;
            // The size is just the unknown byte count, which is 0 for an instance built with no
            // fields.
            return size + buyPresentInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BuyPresentInfo buyPresentInfo) throws IOException {
            writer.writeBytes(buyPresentInfo.unknownFields());
        }

        @Override
        public BuyPresentInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Each tag goes to the default branch until nextTag() signals the end of this message
            // with -1.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter for the peeked wire type reads one value, which is then
                        // stored under its tag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public BuyPresentInfo redact(BuyPresentInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields empties the message entirely, so a redacted copy always
            // encodes to zero bytes.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
