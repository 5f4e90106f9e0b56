/*
 * Wire protobuf request with one optional string field. It can be built directly or through the
 * fluent Builder. The adapter writes unique_id under tag 1 when it is non-null, followed by any
 * unknown fields, and decoding sends tag 1 to the builder and keeps every other tag as unknown
 * bytes. equals, hashCode and toString all include the field, and a null unique_id counts as
 * absent.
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

/**
 * The request carries the client's unique id of this request (unique_id, tag 1), the one field its
 * caller sets.
 */
public final class CommodityVoucherQueryRequest extends Message<CommodityVoucherQueryRequest, CommodityVoucherQueryRequest.Builder> {
    /**
     * The shared codec passed to every instance. encodedSize, encode, decode and redact for this
     * type are defined in its class below.
     */
    public static final ProtoAdapter<CommodityVoucherQueryRequest> ADAPTER = new ProtoAdapter_CommodityVoucherQueryRequest();
    private static final long serialVersionUID = 0L;
    /**
     * The constructors do not apply this default. A request built without unique_id holds null,
     * not this empty string.
     */
    public static final String DEFAULT_UNIQUE_ID = "";

    /**
     * This annotation binds the field to tag 1 with the STRING adapter. A null value means the
     * field is absent from the encoding.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String unique_id;

    public CommodityVoucherQueryRequest(String unique_id) {
        this(unique_id, ByteString.EMPTY);
    }

    public CommodityVoucherQueryRequest(String unique_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.unique_id = unique_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying both the field and the unknown fields makes newBuilder().build() equal to the
        // original.
        builder.unique_id = unique_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CommodityVoucherQueryRequest)) return false;
        CommodityVoucherQueryRequest o = (CommodityVoucherQueryRequest) other;
        // The unknown fields are compared first, then unique_id with a null-safe check, so two
        // requests that both lack the field are equal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(unique_id, o.unique_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base field, with 0 meaning "not computed", so a real hash of 0
        // is recomputed each call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Standard 37-multiplier mix. For unknown-field hash h and a null unique_id, the
            // result is h * 37 + 0.
            result = result * 37 + (unique_id != null ? unique_id.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part starts with ", ". replace(0, 2, ...) below swaps the first ", " for the class
        // prefix, so unique_id "abc" gives "CommodityVoucherQueryRequest{unique_id=abc}", and a
        // null unique_id gives "CommodityVoucherQueryRequest{}".
        if (unique_id != null) builder.append(", unique_id=").append(unique_id);
        return builder.replace(0, 2, "CommodityVoucherQueryRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CommodityVoucherQueryRequest, Builder> {
        /**
         * Mutable and public so decode and callers can set the field directly. build passes it
         * through unchanged, including null.
         */
        public String unique_id;

        public Builder() {
        }

        public Builder unique_id(String unique_id) {
            this.unique_id = unique_id;
            return this;
        }

        @Override
        public CommodityVoucherQueryRequest build() {
            return new CommodityVoucherQueryRequest(unique_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CommodityVoucherQueryRequest extends ProtoAdapter<CommodityVoucherQueryRequest> {

        ProtoAdapter_CommodityVoucherQueryRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, CommodityVoucherQueryRequest.class);
        }

        @Override
        public int encodedSize(CommodityVoucherQueryRequest value) {
            int size = 0;
            // The size includes the tag, the length prefix and the UTF-8 bytes. For "abc" that is
            // 1 + 1 + 3 = 5, plus the unknown bytes.
            if (value.unique_id != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.unique_id);
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CommodityVoucherQueryRequest value) throws IOException {
            // The field is written before the unknown fields, and the total must match encodedSize
            // because nested messages are length-prefixed with that value.
            if (value.unique_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.unique_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CommodityVoucherQueryRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // If tag 1 appears more than once, each read overwrites the builder field, so
                    // the last value wins.
                    case 1: builder.unique_id(ProtoAdapter.STRING.decode(reader)); break;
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
        public CommodityVoucherQueryRequest redact(CommodityVoucherQueryRequest value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are cleared. unique_id is left as it is in the redacted
            // copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
