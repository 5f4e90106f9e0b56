/*
 * Wraps a protobuf message that has no declared fields, holding its wire content only as an
 * unknown-field byte string. ProtoAdapter_GradientColor reads each tag into a Builder and builds
 * the instance, writes the byte string back when encoding, and redacts by dropping it. Equality
 * and hashing use the same bytes.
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

public final class GradientColor extends Message<GradientColor, GradientColor.Builder> {
    public static final ProtoAdapter<GradientColor> ADAPTER = new ProtoAdapter_GradientColor();
    private static final long serialVersionUID = 0L;

    public GradientColor() {
        this(ByteString.EMPTY);
    }

    public GradientColor(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        // newBuilder followed by build round-trips the message: the unknown bytes are added here
        // and returned by buildUnknownFields.
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GradientColor)) return false;
        GradientColor o = (GradientColor) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // super.hashCode caches the result, and 0 stands for not yet computed.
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
        // Because the builder is empty, replace(0, 2, ...) clamps to (0, 0) and inserts, so this
        // returns "GradientColor{}".
        return builder.replace(0, 2, "GradientColor{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GradientColor, Builder> {

        public Builder() {
        }

        @Override
        public GradientColor build() {
            return new GradientColor(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GradientColor extends ProtoAdapter<GradientColor> {

        ProtoAdapter_GradientColor() {
            // Registers the message as length-delimited, so when it is nested it is written with a
            // length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, GradientColor.class);
        }

        @Override
        public int encodedSize(GradientColor gradientColor) {
            int size = 0;
            // The size is just the unknown-byte count, so 12 bytes of unknown fields give 12,
            // matching what encode writes.
            return size + gradientColor.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GradientColor gradientColor) throws IOException {
            writer.writeBytes(gradientColor.unknownFields());
        }

        @Override
        public GradientColor decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage has to be passed to endMessage below to close this
            // message's bounds.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Each field is stored under its original tag and encoding, so encode can
                        // write it back.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GradientColor redact(GradientColor value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
