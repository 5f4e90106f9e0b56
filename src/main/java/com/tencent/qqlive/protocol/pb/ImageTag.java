/*
 * Opaque Wire message: it declares no fields, so any bytes decoded into it survive as unknown
 * fields and are re-emitted by encode. The private adapter reads and writes that buffer, Builder
 * accumulates it, and build freezes it into an instance. equals and hashCode compare only that
 * buffer, and redact drops it.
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

public final class ImageTag extends Message<ImageTag, ImageTag.Builder> {
    public static final ProtoAdapter<ImageTag> ADAPTER = new ProtoAdapter_ImageTag();
    private static final long serialVersionUID = 0L;

    public ImageTag() {
        this(ByteString.EMPTY);
    }

    public ImageTag(ByteString unknownFields) {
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
        if (!(other instanceof ImageTag)) return false;
        ImageTag o = (ImageTag) other;
        // Only the unknown bytes count, compared byte for byte, so the same fields in a different
        // order compare unequal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is computed lazily and stored in the inherited cache; a true hash of 0 looks
        // the same as "unset" and is recomputed.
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
        // The result is always "ImageTag{}", since no field text is appended before the
        // two-character replace.
        return builder.replace(0, 2, "ImageTag{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ImageTag, Builder> {

        public Builder() {
        }

        @Override
        public ImageTag build() {
            return new ImageTag(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ImageTag extends ProtoAdapter<ImageTag> {

        ProtoAdapter_ImageTag() {
            super(FieldEncoding.LENGTH_DELIMITED, ImageTag.class);
        }

        @Override
        public int encodedSize(ImageTag imageTag) {
            int size = 0;
            // This matches encode, which writes only these bytes.
            return size + imageTag.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ImageTag imageTag) throws IOException {
            writer.writeBytes(imageTag.unknownFields());
        }

        @Override
        public ImageTag decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag falls into the default branch and is stored raw.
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
        public ImageTag redact(ImageTag value) {
            // redact keeps nothing and returns an instance that encodes to zero bytes.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
