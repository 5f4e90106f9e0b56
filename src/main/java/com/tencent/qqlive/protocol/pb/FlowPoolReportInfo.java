/*
 * Holds a protobuf message with no declared fields, whose whole content is the unknown-field bytes
 * kept by Wire's Message. ADAPTER.decode reads each tag into a Builder as an unknown field, and
 * build() wraps the bytes gathered in a new instance. ADAPTER.encode writes the same bytes back,
 * so decoding and then encoding keeps every field. equals, hashCode, toString and redact are all
 * based on that one byte string.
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

public final class FlowPoolReportInfo extends Message<FlowPoolReportInfo, FlowPoolReportInfo.Builder> {
    /**
     * One adapter for the whole type, passed to the superclass by the constructor so each instance
     * encodes and decodes through it.
     */
    public static final ProtoAdapter<FlowPoolReportInfo> ADAPTER = new ProtoAdapter_FlowPoolReportInfo();
    private static final long serialVersionUID = 0L;

    public FlowPoolReportInfo() {
        // Starts from ByteString.EMPTY, so this instance encodes to nothing.
        this(ByteString.EMPTY);
    }

    public FlowPoolReportInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets this message's unknown fields, so building it unchanged gives an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FlowPoolReportInfo)) return false;
        FlowPoolReportInfo o = (FlowPoolReportInfo) other;
        // As the class has no declared fields, only the unknown-field bytes decide equality.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The hash is computed lazily and cached in super.hashCode, with 0 meaning unset; a true
        // hash of 0 is therefore recomputed each time.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With the builder empty, replace clamps end 2 to length 0 and just inserts the prefix, so
        // toString always gives "FlowPoolReportInfo{}" and does not show unknown fields.
        return builder.replace(0, 2, "FlowPoolReportInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FlowPoolReportInfo, Builder> {

        public Builder() {
        }

        @Override
        public FlowPoolReportInfo build() {
            // The bytes gathered through addUnknownField(s) are the whole of the built message.
            return new FlowPoolReportInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FlowPoolReportInfo extends ProtoAdapter<FlowPoolReportInfo> {

        ProtoAdapter_FlowPoolReportInfo() {
            // Embedded messages are framed as a length prefix followed by their bytes, hence
            // LENGTH_DELIMITED.
            super(FieldEncoding.LENGTH_DELIMITED, FlowPoolReportInfo.class);
        }

        @Override
        public int encodedSize(FlowPoolReportInfo flowPoolReportInfo) {
            int size = 0;
            // Size is the count of unknown-field bytes alone, which is 0 for an empty instance.
            return size + flowPoolReportInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FlowPoolReportInfo flowPoolReportInfo) throws IOException {
            writer.writeBytes(flowPoolReportInfo.unknownFields());
        }

        @Override
        public FlowPoolReportInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // endMessage must get this token back to close the limits opened by beginMessage.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // No declared tag exists, so each field lands here and is decoded by its wire
                    // type, then kept as an unknown field for later re-encoding.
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
        public FlowPoolReportInfo redact(FlowPoolReportInfo value) {
            Builder builder = value.newBuilder();
            // Nothing remains once the unknown fields are dropped, so the redacted result equals
            // an empty FlowPoolReportInfo.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
