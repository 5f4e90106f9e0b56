/*
 * Declares a protobuf message with no fields of its own; its content is entirely the unknown-field
 * bytes kept by its Wire base class. The adapter reads each tag into those bytes through the
 * builder and writes them back as they were. The data therefore passes through a decode and
 * re-encode intact, even though none of it can be read here. Equality, hashing, sizing and
 * redaction all work from those bytes only.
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

public final class TagBaseInfo extends Message<TagBaseInfo, TagBaseInfo.Builder> {
    public static final ProtoAdapter<TagBaseInfo> ADAPTER = new ProtoAdapter_TagBaseInfo();
    private static final long serialVersionUID = 0L;

    public TagBaseInfo() {
        this(ByteString.EMPTY);
    }

    /**
     * Used by build with the bytes collected during decode. The no-argument constructor passes an
     * empty ByteString.
     */
    public TagBaseInfo(ByteString unknownFields) {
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
        if (!(other instanceof TagBaseInfo)) return false;
        TagBaseInfo o = (TagBaseInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Cached in the base-class field, with 0 as the not-computed marker. The value is just the
        // hash of the unknown bytes.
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
        // Nothing is ever appended, so the output is always "TagBaseInfo{}".
        return builder.replace(0, 2, "TagBaseInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TagBaseInfo, Builder> {

        public Builder() {
        }

        @Override
        public TagBaseInfo build() {
            return new TagBaseInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TagBaseInfo extends ProtoAdapter<TagBaseInfo> {

        ProtoAdapter_TagBaseInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TagBaseInfo.class);
        }

        @Override
        public int encodedSize(TagBaseInfo tagBaseInfo) {
            int size = 0;
            // Equals the length of the unknown bytes, which matches what encode writes.
            return size + tagBaseInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TagBaseInfo tagBaseInfo) throws IOException {
            writer.writeBytes(tagBaseInfo.unknownFields());
        }

        @Override
        public TagBaseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // With no known tags, every entry, including repeats, becomes an unknown field in
                // input order.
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
        public TagBaseInfo redact(TagBaseInfo value) {
            // Dropping the unknown fields empties the message, so redact always yields an instance
            // equal to new TagBaseInfo().
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
