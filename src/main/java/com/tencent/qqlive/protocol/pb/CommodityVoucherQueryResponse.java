/*
 * Holds one optional 32-bit integer, received_voucher_num, as an immutable protobuf message and
 * converts it to and from wire bytes with the Wire library. Messages come from the constructors,
 * from Builder.build, or from ADAPTER.decode, which fills a Builder tag by tag and then builds it.
 * newBuilder goes the other way, so a copy with one change is made by newBuilder, a setter and
 * build. Tags the adapter does not recognise are kept as raw unknownFields bytes, written back on
 * encode and counted in equals and hashCode, so a message survives a decode and encode round trip
 * with them intact.
 */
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

public final class CommodityVoucherQueryResponse extends Message<CommodityVoucherQueryResponse, CommodityVoucherQueryResponse.Builder> {
    public static final ProtoAdapter<CommodityVoucherQueryResponse> ADAPTER = new ProtoAdapter_CommodityVoucherQueryResponse();
    private static final long serialVersionUID = 0L;
    /**
     * A null received_voucher_num stays null through build and decode and is left out by encode,
     * while 0 is written like any other value; this constant is the value to substitute when
     * reading a null.
     */
    public static final Integer DEFAULT_RECEIVED_VOUCHER_NUM = 0;

    /**
     * Tag 1 on the wire; null means the field was absent, and decode leaves it null when tag 1
     * never appears.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer received_voucher_num;

    public CommodityVoucherQueryResponse(Integer received_voucher_num) {
        // Creates a message with no unknown fields.
        this(received_voucher_num, ByteString.EMPTY);
    }

    public CommodityVoucherQueryResponse(Integer received_voucher_num, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.received_voucher_num = received_voucher_num;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.received_voucher_num = received_voucher_num;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Two messages match only when their unknown-field bytes and their counts both match;
        // Internal.equals treats two nulls as equal.
        if (other == this) return true;
        if (!(other instanceof CommodityVoucherQueryResponse)) return false;
        CommodityVoucherQueryResponse o = (CommodityVoucherQueryResponse) other;
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(received_voucher_num, o.received_voucher_num);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the superclass field, with 0 meaning not yet computed, so a
        // message whose hash really is 0 recomputes it on every call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (received_voucher_num != null ? received_voucher_num.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (received_voucher_num != null) builder.append(", received_voucher_num=").append(received_voucher_num);
        // Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps that
        // prefix for the class name: a count of 3 gives
        // CommodityVoucherQueryResponse{received_voucher_num=3}, and a null count leaves the
        // buffer empty, giving CommodityVoucherQueryResponse{}.
        return builder.replace(0, 2, "CommodityVoucherQueryResponse{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CommodityVoucherQueryResponse, Builder> {
        public Integer received_voucher_num;

        public Builder() {
        }

        public Builder received_voucher_num(Integer received_voucher_num) {
            this.received_voucher_num = received_voucher_num;
            return this;
        }

        @Override
        public CommodityVoucherQueryResponse build() {
            return new CommodityVoucherQueryResponse(received_voucher_num, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CommodityVoucherQueryResponse extends ProtoAdapter<CommodityVoucherQueryResponse> {

        ProtoAdapter_CommodityVoucherQueryResponse() {
            // LENGTH_DELIMITED because the message is written as a length-prefixed block when
            // nested in another message.
            super(FieldEncoding.LENGTH_DELIMITED, CommodityVoucherQueryResponse.class);
        }

        @Override
        public int encodedSize(CommodityVoucherQueryResponse commodityVoucherQueryResponse) {
            int size = 0;
            // The size must equal what encode writes, because it is used as the length prefix;
            // both methods therefore skip the field under the same null test.
            if (commodityVoucherQueryResponse.received_voucher_num != null) size += ProtoAdapter.INT32.encodedSizeWithTag(1, commodityVoucherQueryResponse.received_voucher_num);
            return size + commodityVoucherQueryResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CommodityVoucherQueryResponse commodityVoucherQueryResponse) throws IOException {
            if (commodityVoucherQueryResponse.received_voucher_num != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, commodityVoucherQueryResponse.received_voucher_num);
            // Unknown fields go after tag 1, so their position relative to the known field is not
            // preserved from the input.
            writer.writeBytes(commodityVoucherQueryResponse.unknownFields());
        }

        @Override
        public CommodityVoucherQueryResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage to close this
            // message's bounds.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag 1 overwrites the earlier value, so the last occurrence wins.
                    case 1: builder.received_voucher_num(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // kept as bytes instead of being dropped.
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
        public CommodityVoucherQueryResponse redact(CommodityVoucherQueryResponse value) {
            // Only the unknown fields are removed; received_voucher_num is carried over unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
