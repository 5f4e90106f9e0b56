/*
 * Defines a protobuf message with no declared fields, so every field read from the wire is held
 * only as unknown-field bytes. The Builder and the adapter exist so the message can be built,
 * decoded, re-encoded and redacted like any other message. A decoded instance writes the fields it
 * stored back out on encode. An instance built with no unknown fields encodes to nothing.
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

public final class MarketInfo extends Message<MarketInfo, MarketInfo.Builder> {
    public static final ProtoAdapter<MarketInfo> ADAPTER = new ProtoAdapter_MarketInfo();
    private static final long serialVersionUID = 0L;

    public MarketInfo() {
        this(ByteString.EMPTY);
    }

    public MarketInfo(ByteString unknownFields) {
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
        if (!(other instanceof MarketInfo)) return false;
        MarketInfo o = (MarketInfo) other;
        // With no declared fields, equality rests on the unknown-field bytes alone, so two
        // instances decoded from the same fields compare equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Caches the hash in the base class; 0 means it has not been computed yet, so it is worked
        // out again on the next call.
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
        // Nothing is appended, so replace() on the empty builder only inserts the prefix, and the
        // result is "MarketInfo{}" even when unknown fields are present.
        return builder.replace(0, 2, "MarketInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MarketInfo, Builder> {

        public Builder() {
        }

        @Override
        public MarketInfo build() {
            return new MarketInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MarketInfo extends ProtoAdapter<MarketInfo> {

        ProtoAdapter_MarketInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, MarketInfo.class);
        }

        @Override
        public int encodedSize(MarketInfo marketInfo) {
            int size = 0;
            // The size is just the stored unknown-field bytes, which matches what encode() writes.
            return size + marketInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MarketInfo marketInfo) throws IOException {
            writer.writeBytes(marketInfo.unknownFields());
        }

        @Override
        public MarketInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Every tag falls through to this branch, so each field is read with the raw
                    // adapter for its wire type and kept on the builder as an unknown field.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must follow the loop and receive the token from beginMessage(), which closes this
            // message's bounds on the reader.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MarketInfo redact(MarketInfo value) {
            Builder builder = value.newBuilder();
            // Dropping the unknown fields leaves an instance with no content at all, which encodes
            // to nothing.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
