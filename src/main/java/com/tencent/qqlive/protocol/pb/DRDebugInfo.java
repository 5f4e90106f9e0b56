/*
 * Wire protobuf message type with no declared fields, so its only content is the unknown-field
 * bytes it carries. Decoding stores every incoming field through the builder as an unknown field.
 * Encoding writes those bytes back verbatim, so unrecognised data stays intact across a round
 * trip. Two instances are equal exactly when their unknown-field bytes are equal.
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

public final class DRDebugInfo extends Message<DRDebugInfo, DRDebugInfo.Builder> {
    public static final ProtoAdapter<DRDebugInfo> ADAPTER = new ProtoAdapter_DRDebugInfo();
    private static final long serialVersionUID = 0L;

    public DRDebugInfo() {
        this(ByteString.EMPTY);
    }

    public DRDebugInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the unknown fields into the builder, so calling build() on it yields an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DRDebugInfo)) return false;
        DRDebugInfo o = (DRDebugInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is memoised in the superclass field. A computed value of 0 cannot be told apart
        // from "not computed", so it is recalculated each time.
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
        // Always yields DRDebugInfo{}, because on the empty buffer replace(0, 2, ...) acts as an
        // insert at position 0.
        return builder.replace(0, 2, "DRDebugInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DRDebugInfo, Builder> {

        public Builder() {
        }

        @Override
        public DRDebugInfo build() {
            return new DRDebugInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DRDebugInfo extends ProtoAdapter<DRDebugInfo> {

        ProtoAdapter_DRDebugInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DRDebugInfo.class);
        }

        @Override
        public int encodedSize(DRDebugInfo dRDebugInfo) {
            int size = 0;
            return size + dRDebugInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DRDebugInfo dRDebugInfo) throws IOException {
            // The stored unknown fields already include their tags, so one raw write reproduces
            // them.
            writer.writeBytes(dRDebugInfo.unknownFields());
        }

        @Override
        public DRDebugInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // This token must be passed back to endMessage after the loop, so the reader restores
            // the enclosing message's limit.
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
        public DRDebugInfo redact(DRDebugInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
