/*
 * Fieldless Wire message that carries whatever the wire holds as opaque unknown-field bytes.
 * Decoding buffers every tag it meets, encoding writes that buffer back verbatim, and equals,
 * hashCode and redact work only on it. Two instances are therefore equal exactly when their raw
 * unknown bytes match. Builder and newBuilder move the buffer between a mutable builder and an
 * immutable instance.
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

public final class ImageLabel extends Message<ImageLabel, ImageLabel.Builder> {
    public static final ProtoAdapter<ImageLabel> ADAPTER = new ProtoAdapter_ImageLabel();
    private static final long serialVersionUID = 0L;

    public ImageLabel() {
        this(ByteString.EMPTY);
    }

    public ImageLabel(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the buffer, so a builder taken from an existing instance rebuilds an equal one
        // unless it is changed.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ImageLabel)) return false;
        ImageLabel o = (ImageLabel) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // super.hashCode caches the value, and 0 marks it as uncomputed.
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
        // With nothing appended, the replace only prefixes the name and the append closes it,
        // giving "ImageLabel{}".
        return builder.replace(0, 2, "ImageLabel{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ImageLabel, Builder> {

        public Builder() {
        }

        @Override
        public ImageLabel build() {
            return new ImageLabel(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ImageLabel extends ProtoAdapter<ImageLabel> {

        ProtoAdapter_ImageLabel() {
            super(FieldEncoding.LENGTH_DELIMITED, ImageLabel.class);
        }

        @Override
        public int encodedSize(ImageLabel imageLabel) {
            int size = 0;
            return size + imageLabel.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ImageLabel imageLabel) throws IOException {
            // Unknown fields are already encoded with their tags, so writing them raw reproduces
            // the input bytes.
            writer.writeBytes(imageLabel.unknownFields());
        }

        @Override
        public ImageLabel decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // endMessage takes this token to close this length-delimited scope and return the
            // reader to the enclosing one.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // The encoding is peeked first so that the matching raw adapter (varint,
                        // fixed32, fixed64 or length-delimited) consumes exactly the field's
                        // bytes.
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
        public ImageLabel redact(ImageLabel value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
