/*
 * Wire message with no declared fields: everything read from the wire is kept as raw unknown
 * fields and written back unchanged, so the bytes survive a decode–encode round trip intact. The
 * nested adapter does the byte work, the Builder collects unknown fields, and newBuilder copies
 * them out of an instance. Equality, hashing and redaction all act on that one unknown-fields
 * buffer.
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

public final class ImageFacePoint extends Message<ImageFacePoint, ImageFacePoint.Builder> {
    public static final ProtoAdapter<ImageFacePoint> ADAPTER = new ProtoAdapter_ImageFacePoint();
    private static final long serialVersionUID = 0L;

    public ImageFacePoint() {
        this(ByteString.EMPTY);
    }

    public ImageFacePoint(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ImageFacePoint)) return false;
        ImageFacePoint o = (ImageFacePoint) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning "not yet computed", so a
        // buffer whose hash really is 0 is rehashed on every call.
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
        // The builder is empty, so replace(0, 2, ...) clamps to length 0 and just inserts the
        // prefix, giving "ImageFacePoint{}".
        return builder.replace(0, 2, "ImageFacePoint{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ImageFacePoint, Builder> {

        public Builder() {
        }

        @Override
        public ImageFacePoint build() {
            return new ImageFacePoint(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ImageFacePoint extends ProtoAdapter<ImageFacePoint> {

        ProtoAdapter_ImageFacePoint() {
            super(FieldEncoding.LENGTH_DELIMITED, ImageFacePoint.class);
        }

        @Override
        public int encodedSize(ImageFacePoint imageFacePoint) {
            int size = 0;
            // The size is exactly the stored unknown bytes, because encode writes nothing else.
            return size + imageFacePoint.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ImageFacePoint imageFacePoint) throws IOException {
            writer.writeBytes(imageFacePoint.unknownFields());
        }

        @Override
        public ImageFacePoint decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bounds. Each tag, whatever its
            // number, is decoded with the raw adapter for its wire type and appended to the
            // builder's unknown fields.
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
        public ImageFacePoint redact(ImageFacePoint value) {
            Builder builder = value.newBuilder();
            // Clearing the only content makes every redacted instance equal to an empty
            // ImageFacePoint.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
