/*
 * Defines a protobuf message with no declared fields; the unknown-field ByteString is its whole
 * content. ADAPTER's decode stores every tag as an unknown field through the Builder, and encode
 * writes the bytes back unchanged, so data passes through intact. equals and hashCode use that
 * buffer alone.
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

public final class DmColor extends Message<DmColor, DmColor.Builder> {
    public static final ProtoAdapter<DmColor> ADAPTER = new ProtoAdapter_DmColor();
    private static final long serialVersionUID = 0L;

    public DmColor() {
        this(ByteString.EMPTY);
    }

    public DmColor(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown fields means newBuilder().build() returns an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DmColor)) return false;
        DmColor o = (DmColor) other;
        // Nothing but the unknown-field bytes is compared, as there is no other state.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached with 0 as the unset marker. A true hash of 0 is recomputed on each
        // call.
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
        // The builder starts empty, so replace inserts the prefix and the result is always
        // "DmColor{}".
        return builder.replace(0, 2, "DmColor{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DmColor, Builder> {

        public Builder() {
        }

        @Override
        public DmColor build() {
            return new DmColor(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DmColor extends ProtoAdapter<DmColor> {

        ProtoAdapter_DmColor() {
            super(FieldEncoding.LENGTH_DELIMITED, DmColor.class);
        }

        @Override
        public int encodedSize(DmColor dmColor) {
            int size = 0;
            // The size is the unknown-field byte count, matching what encode writes.
            return size + dmColor.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DmColor dmColor) throws IOException {
            writer.writeBytes(dmColor.unknownFields());
        }

        @Override
        public DmColor decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Until nextTag returns -1, every tag is read raw by its peeked encoding and kept as
            // an unknown field.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage is required to close this message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DmColor redact(DmColor value) {
            Builder builder = value.newBuilder();
            // With its unknown fields removed, the message is left empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
