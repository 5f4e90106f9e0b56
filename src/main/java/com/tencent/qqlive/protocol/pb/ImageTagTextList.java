/*
 * Wire message that declares no fields and stores its whole content as raw unknown fields. decode
 * reads each tagged field into the Builder's unknown-field buffer, build turns it into an
 * immutable instance, and encode writes that same buffer back, so encodedSize equals its byte
 * length. equals, hashCode and toString derive only from this buffer or from constant text, and
 * redact yields an empty message.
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

public final class ImageTagTextList extends Message<ImageTagTextList, ImageTagTextList.Builder> {
    public static final ProtoAdapter<ImageTagTextList> ADAPTER = new ProtoAdapter_ImageTagTextList();
    private static final long serialVersionUID = 0L;

    public ImageTagTextList() {
        this(ByteString.EMPTY);
    }

    public ImageTagTextList(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Without this copy, editing a builder made from an existing message would drop all of its
        // content.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ImageTagTextList)) return false;
        ImageTagTextList o = (ImageTagTextList) other;
        // Compares the two raw buffers byte for byte.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in the superclass field, with zero as the "not computed" marker, so
        // the computation runs once per instance when the hash is non-zero.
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
        // replace on an empty builder clamps the end index to 0, so the call inserts
        // "ImageTagTextList{" and removes nothing.
        return builder.replace(0, 2, "ImageTagTextList{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ImageTagTextList, Builder> {

        public Builder() {
        }

        @Override
        public ImageTagTextList build() {
            return new ImageTagTextList(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ImageTagTextList extends ProtoAdapter<ImageTagTextList> {

        ProtoAdapter_ImageTagTextList() {
            super(FieldEncoding.LENGTH_DELIMITED, ImageTagTextList.class);
        }

        @Override
        public int encodedSize(ImageTagTextList imageTagTextList) {
            int size = 0;
            return size + imageTagTextList.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ImageTagTextList imageTagTextList) throws IOException {
            // An empty buffer writes zero bytes, so an empty message encodes to nothing.
            writer.writeBytes(imageTagTextList.unknownFields());
        }

        @Override
        public ImageTagTextList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // The field encoding comes from the tag's wire type, and decoding with its
                        // raw adapter consumes exactly one field value.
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
        public ImageTagTextList redact(ImageTagTextList value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
