/*
 * Holds a protobuf message whose schema here has no fields, so it acts purely as a carrier for
 * unknown fields. Bytes flow from decode() into the Builder, through build() into the immutable
 * message, and back out through encode() unchanged. Comparison, hashing and size are all defined
 * by those stored bytes.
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

public final class CaptureInfo extends Message<CaptureInfo, CaptureInfo.Builder> {
    public static final ProtoAdapter<CaptureInfo> ADAPTER = new ProtoAdapter_CaptureInfo();
    private static final long serialVersionUID = 0L;

    public CaptureInfo() {
        this(ByteString.EMPTY);
    }

    public CaptureInfo(ByteString unknownFields) {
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
        if (!(other instanceof CaptureInfo)) return false;
        CaptureInfo o = (CaptureInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            // The hash comes from the unknown fields alone. It is cached for later calls, except
            // that a computed 0 is not kept and is recalculated each time.
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Because no field appends text, replace(0, 2) inserts into an empty builder, and the
        // result is always CaptureInfo{}.
        return builder.replace(0, 2, "CaptureInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CaptureInfo, Builder> {

        public Builder() {
        }

        @Override
        public CaptureInfo build() {
            return new CaptureInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CaptureInfo extends ProtoAdapter<CaptureInfo> {

        ProtoAdapter_CaptureInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, CaptureInfo.class);
        }

        @Override
        public int encodedSize(CaptureInfo captureInfo) {
            int size = 0;
            // No known field contributes to the size, so it equals the preserved byte length,
            // which is 0 when nothing was decoded.
            return size + captureInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CaptureInfo captureInfo) throws IOException {
            writer.writeBytes(captureInfo.unknownFields());
        }

        @Override
        public CaptureInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The switch lists no cases, so every tag up to the -1 end marker is treated as
            // unknown.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter for the peeked encoding reads exactly one value, keeping
                        // the reader aligned for the next tag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CaptureInfo redact(CaptureInfo value) {
            Builder builder = value.newBuilder();
            // After the unknown fields are cleared nothing is left, so the redacted message equals
            // new CaptureInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
