/*
 * Holds a protobuf message that declares no fields, so everything it carries is the unknown-field
 * byte string in Wire's Message base. Reading goes through ADAPTER.decode, which adds each tag as
 * an unknown field on a Builder and then builds an instance from the gathered bytes. Writing puts
 * those bytes back out unchanged, so content passes through intact. equals, hashCode, toString and
 * redact all depend only on that byte string.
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

public final class FlowPoolMarkInfo extends Message<FlowPoolMarkInfo, FlowPoolMarkInfo.Builder> {
    /**
     * Shared adapter handed to the superclass by each constructor; serialisation of this type in
     * both directions goes through it.
     */
    public static final ProtoAdapter<FlowPoolMarkInfo> ADAPTER = new ProtoAdapter_FlowPoolMarkInfo();
    private static final long serialVersionUID = 0L;

    public FlowPoolMarkInfo() {
        // Uses ByteString.EMPTY, so the result encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public FlowPoolMarkInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Seeding the builder with the current unknown fields keeps build() equal to this message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FlowPoolMarkInfo)) return false;
        FlowPoolMarkInfo o = (FlowPoolMarkInfo) other;
        // Equality comes down to the unknown-field bytes, the only state present.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // 0 acts as the "not computed" marker for the cached hash; a byte-string hash that happens
        // to be 0 is recomputed on every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // replace clamps end index 2 to the empty builder's length 0, so it only inserts the
        // prefix and the output is always "FlowPoolMarkInfo{}", without the unknown fields.
        return builder.replace(0, 2, "FlowPoolMarkInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FlowPoolMarkInfo, Builder> {

        public Builder() {
        }

        @Override
        public FlowPoolMarkInfo build() {
            // Whatever addUnknownField(s) gathered becomes the new message's entire content.
            return new FlowPoolMarkInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FlowPoolMarkInfo extends ProtoAdapter<FlowPoolMarkInfo> {

        ProtoAdapter_FlowPoolMarkInfo() {
            // LENGTH_DELIMITED matches how embedded messages are framed: a length prefix followed
            // by the body.
            super(FieldEncoding.LENGTH_DELIMITED, FlowPoolMarkInfo.class);
        }

        @Override
        public int encodedSize(FlowPoolMarkInfo flowPoolMarkInfo) {
            int size = 0;
            // Only unknown-field bytes are counted; an instance with none reports 0.
            return size + flowPoolMarkInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FlowPoolMarkInfo flowPoolMarkInfo) throws IOException {
            writer.writeBytes(flowPoolMarkInfo.unknownFields());
        }

        @Override
        public FlowPoolMarkInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token has to be passed to endMessage so the reader closes the limits opened
            // here.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Every tag reaches this branch because none is declared; the value is decoded
                    // with the adapter for its wire type and saved, so encode writes it out again.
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
        public FlowPoolMarkInfo redact(FlowPoolMarkInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves an instance equal to new FlowPoolMarkInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
