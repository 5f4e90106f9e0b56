/*
 * Carries a protobuf message with no declared fields, holding its entire payload as unknown-field
 * bytes in the Wire Message base. When reading, the nested adapter routes every tag into the
 * builder's unknown fields, and when writing it copies those bytes out unchanged. Unknown data
 * therefore survives a read and rewrite. The Builder hands the bytes to new instances, and
 * equality, hashing and redaction compare or clear only those bytes.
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

public final class PublishBindJumpItem extends Message<PublishBindJumpItem, PublishBindJumpItem.Builder> {
    public static final ProtoAdapter<PublishBindJumpItem> ADAPTER = new ProtoAdapter_PublishBindJumpItem();
    private static final long serialVersionUID = 0L;

    public PublishBindJumpItem() {
        this(ByteString.EMPTY);
    }

    /**
     * Decoded instances are created here through Builder.build, which passes the collected unknown
     * bytes; the no-argument constructor passes ByteString.EMPTY.
     */
    public PublishBindJumpItem(ByteString unknownFields) {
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
        if (!(other instanceof PublishBindJumpItem)) return false;
        PublishBindJumpItem o = (PublishBindJumpItem) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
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
        // Replacing on an empty builder clamps the end index to 0, so the text is just the type
        // name followed by braces.
        return builder.replace(0, 2, "PublishBindJumpItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PublishBindJumpItem, Builder> {

        public Builder() {
        }

        @Override
        public PublishBindJumpItem build() {
            return new PublishBindJumpItem(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PublishBindJumpItem extends ProtoAdapter<PublishBindJumpItem> {

        ProtoAdapter_PublishBindJumpItem() {
            super(FieldEncoding.LENGTH_DELIMITED, PublishBindJumpItem.class);
        }

        @Override
        public int encodedSize(PublishBindJumpItem publishBindJumpItem) {
            int size = 0;
            return size + publishBindJumpItem.unknownFields().size();
        }

        /**
         * Writes only the raw unknown bytes; the caller has already written this message's tag and
         * length, sized by encodedSize.
         */
        @Override
        public void encode(ProtoWriter writer, PublishBindJumpItem publishBindJumpItem) throws IOException {
            writer.writeBytes(publishBindJumpItem.unknownFields());
        }

        @Override
        public PublishBindJumpItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Pairs with beginMessage; skipping it would leave the reader inside this message's
            // bounds, and the enclosing message would then decode incorrectly.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PublishBindJumpItem redact(PublishBindJumpItem value) {
            // Starts from a copy of the value and then drops every unknown field, so nothing from
            // the input reaches the redacted result.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
