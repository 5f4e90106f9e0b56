/*
 * Models a protobuf message that declares no fields, so everything it carries sits in its
 * unknown-field buffer. ADAPTER's decode keeps each incoming tag as an unknown field, and the
 * Builder packs those into a ByteString. encode writes that ByteString back unchanged, so a decode
 * followed by an encode keeps the payload intact. equals and hashCode look only at that buffer.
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

public final class DetailSectionNextPageInfo extends Message<DetailSectionNextPageInfo, DetailSectionNextPageInfo.Builder> {
    public static final ProtoAdapter<DetailSectionNextPageInfo> ADAPTER = new ProtoAdapter_DetailSectionNextPageInfo();
    private static final long serialVersionUID = 0L;

    public DetailSectionNextPageInfo() {
        this(ByteString.EMPTY);
    }

    public DetailSectionNextPageInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the unknown fields into the new builder, so calling build() on it yields a
        // message equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DetailSectionNextPageInfo)) return false;
        DetailSectionNextPageInfo o = (DetailSectionNextPageInfo) other;
        // With no declared fields, two instances are equal exactly when their unknown-field bytes
        // match. Two empty instances are therefore equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // A zero in the inherited hashCode slot means the hash is not yet computed. If the unknown
        // fields themselves hash to 0, the hash is recomputed on every call.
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
        // The builder starts empty, so replace(0, 2, ...) clamps to length 0 and only inserts the
        // prefix. The result is always "DetailSectionNextPageInfo{}", whatever unknown fields are
        // held.
        return builder.replace(0, 2, "DetailSectionNextPageInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DetailSectionNextPageInfo, Builder> {

        public Builder() {
        }

        @Override
        public DetailSectionNextPageInfo build() {
            return new DetailSectionNextPageInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DetailSectionNextPageInfo extends ProtoAdapter<DetailSectionNextPageInfo> {

        ProtoAdapter_DetailSectionNextPageInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailSectionNextPageInfo.class);
        }

        @Override
        public int encodedSize(DetailSectionNextPageInfo detailSectionNextPageInfo) {
            int size = 0;
            // The size is just the unknown-field byte count, which matches encode: it writes those
            // bytes and nothing else.
            return size + detailSectionNextPageInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DetailSectionNextPageInfo detailSectionNextPageInfo) throws IOException {
            writer.writeBytes(detailSectionNextPageInfo.unknownFields());
        }

        @Override
        public DetailSectionNextPageInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. Every tag falls through to default,
            // where the value is read with its own wire encoding and kept as an unknown field.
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
        public DetailSectionNextPageInfo redact(DetailSectionNextPageInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves nothing, so a redacted value is always an empty
            // message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
