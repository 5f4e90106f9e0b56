/*
 * Represents a Wire protobuf message that declares no fields, so its entire content is the
 * unknown-field bytes it keeps. Decoding routes every tag into the Builder as an unknown field.
 * Encoding and size calculation read those same bytes back, so a decode followed by an encode
 * preserves the input's fields. The instance is immutable; changes go through newBuilder(), which
 * copies the bytes, then build(). equals, hashCode and redact each look only at those bytes.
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

public final class UploadLinkTagData extends Message<UploadLinkTagData, UploadLinkTagData.Builder> {
    public static final ProtoAdapter<UploadLinkTagData> ADAPTER = new ProtoAdapter_UploadLinkTagData();
    private static final long serialVersionUID = 0L;

    public UploadLinkTagData() {
        this(ByteString.EMPTY);
    }

    public UploadLinkTagData(ByteString unknownFields) {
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
        if (!(other instanceof UploadLinkTagData)) return false;
        UploadLinkTagData o = (UploadLinkTagData) other;
        // Two instances are equal exactly when their unknown-field bytes match.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            // The hash is computed once from the unknown bytes and stored in the base class. A
            // stored zero is treated as absent and recomputed.
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder starts empty, so replace(0, 2, ...) clamps to length 0 and only inserts the
        // name, producing "UploadLinkTagData{}".
        return builder.replace(0, 2, "UploadLinkTagData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UploadLinkTagData, Builder> {

        public Builder() {
        }

        @Override
        public UploadLinkTagData build() {
            return new UploadLinkTagData(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UploadLinkTagData extends ProtoAdapter<UploadLinkTagData> {

        ProtoAdapter_UploadLinkTagData() {
            super(FieldEncoding.LENGTH_DELIMITED, UploadLinkTagData.class);
        }

        @Override
        public int encodedSize(UploadLinkTagData uploadLinkTagData) {
            int size = 0;
            // The size is the byte count of the unknown fields. It must match what encode writes,
            // because a parent message uses it as this message's length prefix.
            return size + uploadLinkTagData.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UploadLinkTagData uploadLinkTagData) throws IOException {
            writer.writeBytes(uploadLinkTagData.unknownFields());
        }

        @Override
        public UploadLinkTagData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Each field's wire type is read first so the matching raw adapter
                        // consumes exactly that field's bytes before it is stored as unknown.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public UploadLinkTagData redact(UploadLinkTagData value) {
            Builder builder = value.newBuilder();
            // Nothing but unknown fields exists, so after clearing them the result carries no data
            // at all.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
