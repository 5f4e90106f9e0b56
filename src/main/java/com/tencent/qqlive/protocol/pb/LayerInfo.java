/*
 * Represents a protobuf message with no declared fields, whose whole state is the unknown-field
 * bytes collected while decoding. The adapter routes each tag into the Builder, build() creates
 * the instance, and encode writes the bytes back unchanged. Equality, the cached hash and the size
 * come from those bytes, and redaction empties them.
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

public final class LayerInfo extends Message<LayerInfo, LayerInfo.Builder> {
    public static final ProtoAdapter<LayerInfo> ADAPTER = new ProtoAdapter_LayerInfo();
    private static final long serialVersionUID = 0L;

    public LayerInfo() {
        this(ByteString.EMPTY);
    }

    public LayerInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Carrying the unknown bytes into the builder means build() on it returns an equal
        // instance.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LayerInfo)) return false;
        LayerInfo o = (LayerInfo) other;
        // Only the unknown-field bytes are compared; two decoded instances match only if their
        // encodings matched.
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
        // The empty builder makes replace an insert, so the output is LayerInfo{}.
        return builder.replace(0, 2, "LayerInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LayerInfo, Builder> {

        public Builder() {
        }

        @Override
        public LayerInfo build() {
            return new LayerInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LayerInfo extends ProtoAdapter<LayerInfo> {

        ProtoAdapter_LayerInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, LayerInfo.class);
        }

        @Override
        public int encodedSize(LayerInfo layerInfo) {
            int size = 0;
            // The encoded size equals the length of the unknown bytes, which encode writes without
            // change.
            return size + layerInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LayerInfo layerInfo) throws IOException {
            writer.writeBytes(layerInfo.unknownFields());
        }

        @Override
        public LayerInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter for the peeked encoding reads the value in wire form, so
                        // it can be written back exactly.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token passed here must be the one beginMessage returned, to close this message's
            // scope.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LayerInfo redact(LayerInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the only stored data leaves an empty LayerInfo.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
