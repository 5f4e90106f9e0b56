/*
 * A field-less Wire protobuf message whose content is entirely raw unknown-field bytes. decode
 * moves each tag into the Builder, and build() stores the bytes. encode and encodedSize reproduce
 * them, and equality and hashing compare them. redact returns the type with no content. As a
 * nested field it is encoded length-delimited.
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

public final class RecommendItem extends Message<RecommendItem, RecommendItem.Builder> {
    /**
     * The single adapter every constructor passes to the superclass, used to encode and decode
     * this type.
     */
    public static final ProtoAdapter<RecommendItem> ADAPTER = new ProtoAdapter_RecommendItem();
    private static final long serialVersionUID = 0L;

    public RecommendItem() {
        this(ByteString.EMPTY);
    }

    public RecommendItem(ByteString unknownFields) {
        // Keeps the supplied byte string as the complete message.
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder starts from the current bytes, so building it unchanged gives an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RecommendItem)) return false;
        RecommendItem o = (RecommendItem) other;
        // Only the stored bytes are compared; any two empty instances are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Caches the hash in super.hashCode. A real hash of 0 is recomputed each call because 0
        // means "unset".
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
        // The empty builder clamps end 2 to 0, so replace inserts the name and the output is
        // RecommendItem{}.
        return builder.replace(0, 2, "RecommendItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RecommendItem, Builder> {

        public Builder() {
        }

        @Override
        public RecommendItem build() {
            return new RecommendItem(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RecommendItem extends ProtoAdapter<RecommendItem> {

        ProtoAdapter_RecommendItem() {
            super(FieldEncoding.LENGTH_DELIMITED, RecommendItem.class);
        }

        @Override
        public int encodedSize(RecommendItem recommendItem) {
            int size = 0;
            // Returns the stored byte count. For example, tag 1 holding varint 150 takes 3 bytes.
            return size + recommendItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RecommendItem recommendItem) throws IOException {
            // Writes the stored bytes unchanged, so decoding and then encoding keeps the fields
            // that were read.
            writer.writeBytes(recommendItem.unknownFields());
        }

        @Override
        public RecommendItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message, which stops the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // All tags take default: each raw value is read by its wire type and saved
                        // as an unknown field.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Restores the parent's read limit using the token from beginMessage.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RecommendItem redact(RecommendItem value) {
            Builder builder = value.newBuilder();
            // Clearing the bytes leaves nothing, so the result equals new RecommendItem().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
