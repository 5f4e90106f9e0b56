/*
 * Represents a protobuf message that declares no fields, keeping everything decoded as encoded
 * unknown-field bytes. Decoding routes each tag through the adapter's default branch into the
 * builder; encoding writes the stored bytes straight back. equals and hashCode depend only on
 * those bytes.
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

public final class VCColorInfo extends Message<VCColorInfo, VCColorInfo.Builder> {
    public static final ProtoAdapter<VCColorInfo> ADAPTER = new ProtoAdapter_VCColorInfo();
    private static final long serialVersionUID = 0L;

    public VCColorInfo() {
        // ByteString.EMPTY makes a default instance encode to zero bytes.
        this(ByteString.EMPTY);
    }

    public VCColorInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the current unknown bytes so that build() on this builder yields an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VCColorInfo)) return false;
        VCColorInfo o = (VCColorInfo) other;
        // Compares byte for byte: the same fields in a different order make two messages unequal.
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
        return builder.replace(0, 2, "VCColorInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VCColorInfo, Builder> {

        public Builder() {
        }

        @Override
        public VCColorInfo build() {
            return new VCColorInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VCColorInfo extends ProtoAdapter<VCColorInfo> {

        ProtoAdapter_VCColorInfo() {
            // LENGTH_DELIMITED means that inside a parent message this one is written as a length
            // followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, VCColorInfo.class);
        }

        @Override
        public int encodedSize(VCColorInfo vCColorInfo) {
            int size = 0;
            return size + vCColorInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VCColorInfo vCColorInfo) throws IOException {
            // The stored bytes already carry their tags and wire types, so they go out unchanged.
            writer.writeBytes(vCColorInfo.unknownFields());
        }

        @Override
        public VCColorInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // The wire type is read first so the matching raw adapter consumes exactly
                        // this field's value before it is recorded under its tag.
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
        public VCColorInfo redact(VCColorInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
