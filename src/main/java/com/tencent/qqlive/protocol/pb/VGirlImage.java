/*
 * Holds a protobuf message that declares no fields, so decoded content survives only as
 * unknown-field bytes. The adapter collects each tag and value into a Builder and builds an
 * instance from them; encoding writes the same bytes and sizing counts them. Value semantics
 * (equals, hashCode) follow those bytes.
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

public final class VGirlImage extends Message<VGirlImage, VGirlImage.Builder> {
    public static final ProtoAdapter<VGirlImage> ADAPTER = new ProtoAdapter_VGirlImage();
    private static final long serialVersionUID = 0L;

    public VGirlImage() {
        // ByteString.EMPTY gives an instance of encoded size 0.
        this(ByteString.EMPTY);
    }

    public VGirlImage(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the bytes lets build() produce an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VGirlImage)) return false;
        VGirlImage o = (VGirlImage) other;
        // Byte-for-byte: reordered fields make two messages unequal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Cached in the inherited field; a hash of 0 is recomputed on each call.
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // replace on the empty builder only inserts the name, so this returns "VGirlImage{}".
        return builder.replace(0, 2, "VGirlImage{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VGirlImage, Builder> {

        public Builder() {
        }

        @Override
        public VGirlImage build() {
            return new VGirlImage(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VGirlImage extends ProtoAdapter<VGirlImage> {

        ProtoAdapter_VGirlImage() {
            super(FieldEncoding.LENGTH_DELIMITED, VGirlImage.class);
        }

        @Override
        public int encodedSize(VGirlImage vGirlImage) {
            int size = 0;
            // 4 unknown bytes give 0 + 4 = 4, which must match what encode writes for a parent's
            // length prefix.
            return size + vGirlImage.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VGirlImage vGirlImage) throws IOException {
            writer.writeBytes(vGirlImage.unknownFields());
        }

        @Override
        public VGirlImage decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The peeked wire type selects the raw adapter so only this field's value
                        // is consumed.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VGirlImage redact(VGirlImage value) {
            Builder builder = value.newBuilder();
            // Every redacted value is empty, because unknown fields are its only content.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
