/*
 * Represents a protobuf message that declares no fields. Its only content is the unknown-field
 * bytes held by the Message base class. The adapter decodes every incoming tag into those unknown
 * fields, and encode writes them back unchanged, so a decode-then-encode round trip keeps the
 * payload. Builder, newBuilder and redact all pass the same unknown-field buffer along, and equals
 * and hashCode look at nothing else.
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

public final class ExposureFilterInfo extends Message<ExposureFilterInfo, ExposureFilterInfo.Builder> {
    /**
     * A single shared adapter is handed to the base constructor, so encoding any instance goes
     * through ProtoAdapter_ExposureFilterInfo below.
     */
    public static final ProtoAdapter<ExposureFilterInfo> ADAPTER = new ProtoAdapter_ExposureFilterInfo();
    private static final long serialVersionUID = 0L;

    public ExposureFilterInfo() {
        this(ByteString.EMPTY);
    }

    public ExposureFilterInfo(ByteString unknownFields) {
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
        if (!(other instanceof ExposureFilterInfo)) return false;
        ExposureFilterInfo o = (ExposureFilterInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not yet computed, so the value is cached after the first call. A
        // message whose hash really is zero is recomputed on every call.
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
        // The buffer is empty, so replace(0, 2, ...) only inserts the prefix, and the text is
        // always ExposureFilterInfo{} whatever unknown fields are held.
        return builder.replace(0, 2, "ExposureFilterInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ExposureFilterInfo, Builder> {

        public Builder() {
        }

        @Override
        public ExposureFilterInfo build() {
            return new ExposureFilterInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ExposureFilterInfo extends ProtoAdapter<ExposureFilterInfo> {

        ProtoAdapter_ExposureFilterInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ExposureFilterInfo.class);
        }

        @Override
        public int encodedSize(ExposureFilterInfo exposureFilterInfo) {
            int size = 0;
            // The size is just the raw unknown-field byte count, which matches encode, since
            // encode writes those bytes and nothing else.
            return size + exposureFilterInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ExposureFilterInfo exposureFilterInfo) throws IOException {
            writer.writeBytes(exposureFilterInfo.unknownFields());
        }

        @Override
        public ExposureFilterInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. With no known tags, every field falls
            // into the default branch and is stored as an unknown field with its wire encoding.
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
        public ExposureFilterInfo redact(ExposureFilterInfo value) {
            Builder builder = value.newBuilder();
            // Once the unknown fields are dropped nothing is left, so redaction always yields a
            // message equal to new ExposureFilterInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
