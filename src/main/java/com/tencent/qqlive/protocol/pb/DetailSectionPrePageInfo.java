/*
 * Represents a protobuf message with no declared fields, whose whole content is the unknown-field
 * ByteString held by the Message base class. ADAPTER decodes every tag into that buffer through
 * the Builder and encodes the buffer back byte for byte, so a decode-encode round trip keeps the
 * payload. Equality, hashing and redaction all operate on that buffer alone.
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

public final class DetailSectionPrePageInfo extends Message<DetailSectionPrePageInfo, DetailSectionPrePageInfo.Builder> {
    public static final ProtoAdapter<DetailSectionPrePageInfo> ADAPTER = new ProtoAdapter_DetailSectionPrePageInfo();
    private static final long serialVersionUID = 0L;

    public DetailSectionPrePageInfo() {
        this(ByteString.EMPTY);
    }

    public DetailSectionPrePageInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Seeding the builder with the current unknown fields lets a copy be rebuilt without
        // losing any payload.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DetailSectionPrePageInfo)) return false;
        DetailSectionPrePageInfo o = (DetailSectionPrePageInfo) other;
        // Only the unknown-field bytes are compared, because the class has no other state.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base-class field. A computed hash of 0 cannot be told apart
        // from the not-yet-computed state, so it is recomputed each time.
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
        // replace on an empty builder clamps the end index to 0 and simply inserts the text. For
        // example, the output is "DetailSectionPrePageInfo{}" even when unknown fields exist.
        return builder.replace(0, 2, "DetailSectionPrePageInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DetailSectionPrePageInfo, Builder> {

        public Builder() {
        }

        @Override
        public DetailSectionPrePageInfo build() {
            return new DetailSectionPrePageInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DetailSectionPrePageInfo extends ProtoAdapter<DetailSectionPrePageInfo> {

        ProtoAdapter_DetailSectionPrePageInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailSectionPrePageInfo.class);
        }

        @Override
        public int encodedSize(DetailSectionPrePageInfo detailSectionPrePageInfo) {
            int size = 0;
            // Nothing is declared, so the encoded length equals the number of unknown-field bytes
            // that encode writes.
            return size + detailSectionPrePageInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DetailSectionPrePageInfo detailSectionPrePageInfo) throws IOException {
            writer.writeBytes(detailSectionPrePageInfo.unknownFields());
        }

        @Override
        public DetailSectionPrePageInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Each tag goes to the default branch, which peeks the field's wire encoding and
            // decodes it raw so it can be stored as an unknown field. The loop stops when nextTag
            // returns -1.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must receive the token from beginMessage, which closes this message's bounds in the
            // reader.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DetailSectionPrePageInfo redact(DetailSectionPrePageInfo value) {
            Builder builder = value.newBuilder();
            // The result is always an empty message, because the unknown fields are its only
            // content.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
