/*
 * Wire protobuf message that declares no fields, so it carries nothing but the unknown-field bytes
 * read from or copied into it. Decoding sends every field through the Builder into that
 * unknown-field store. Encoding writes the store back as-is, which keeps unmodelled data intact
 * across decode and encode. Equality, hashing and redaction are all defined on those bytes alone.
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

public final class DetailCommonListSectionInfo extends Message<DetailCommonListSectionInfo, DetailCommonListSectionInfo.Builder> {
    /**
     * Shared, stateless codec; both constructors pass it to the superclass, and callers use it for
     * all reads and writes.
     */
    public static final ProtoAdapter<DetailCommonListSectionInfo> ADAPTER = new ProtoAdapter_DetailCommonListSectionInfo();
    private static final long serialVersionUID = 0L;

    public DetailCommonListSectionInfo() {
        this(ByteString.EMPTY);
    }

    public DetailCommonListSectionInfo(ByteString unknownFields) {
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
        if (!(other instanceof DetailCommonListSectionInfo)) return false;
        DetailCommonListSectionInfo o = (DetailCommonListSectionInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Stores the hash in the inherited field with 0 as "unset". A message that really hashes
        // to 0 recomputes the hash on each call.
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
        // Always yields DetailCommonListSectionInfo{}: replace on the empty buffer clamps its end
        // to 0 and simply inserts the name.
        return builder.replace(0, 2, "DetailCommonListSectionInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DetailCommonListSectionInfo, Builder> {

        public Builder() {
        }

        @Override
        public DetailCommonListSectionInfo build() {
            return new DetailCommonListSectionInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DetailCommonListSectionInfo extends ProtoAdapter<DetailCommonListSectionInfo> {

        ProtoAdapter_DetailCommonListSectionInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DetailCommonListSectionInfo.class);
        }

        @Override
        public int encodedSize(DetailCommonListSectionInfo detailCommonListSectionInfo) {
            int size = 0;
            // Must match encode, which writes only these unknown-field bytes.
            return size + detailCommonListSectionInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DetailCommonListSectionInfo detailCommonListSectionInfo) throws IOException {
            writer.writeBytes(detailCommonListSectionInfo.unknownFields());
        }

        @Override
        public DetailCommonListSectionInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag gives -1 once the message's bytes are used up. Until then each tag falls to
            // default, where the value is read with the adapter for its peeked encoding and stored
            // as an unknown field.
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
        public DetailCommonListSectionInfo redact(DetailCommonListSectionInfo value) {
            Builder builder = value.newBuilder();
            // With no declared fields left, the redacted copy is equal to new
            // DetailCommonListSectionInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
