/*
 * Represents a Wire-generated protobuf message with an empty field list, acting purely as a
 * carrier for unknown fields. The ADAPTER reads incoming tags one by one into the Builder's
 * unknown-field buffer. The Builder turns that buffer into an immutable message, and the adapter
 * writes the buffer back when encoding. newBuilder seeds a fresh Builder with the same unknown
 * bytes, so build() on it gives an equal message.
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

public final class PageFloatAdResourceItem extends Message<PageFloatAdResourceItem, PageFloatAdResourceItem.Builder> {
    public static final ProtoAdapter<PageFloatAdResourceItem> ADAPTER = new ProtoAdapter_PageFloatAdResourceItem();
    private static final long serialVersionUID = 0L;

    public PageFloatAdResourceItem() {
        this(ByteString.EMPTY);
    }

    public PageFloatAdResourceItem(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Carrying the unknown bytes over lets a message rebuilt from its builder keep and
        // re-encode fields that this class does not declare.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PageFloatAdResourceItem)) return false;
        PageFloatAdResourceItem o = (PageFloatAdResourceItem) other;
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
        return builder.replace(0, 2, "PageFloatAdResourceItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PageFloatAdResourceItem, Builder> {

        public Builder() {
        }

        @Override
        public PageFloatAdResourceItem build() {
            return new PageFloatAdResourceItem(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PageFloatAdResourceItem extends ProtoAdapter<PageFloatAdResourceItem> {

        ProtoAdapter_PageFloatAdResourceItem() {
            super(FieldEncoding.LENGTH_DELIMITED, PageFloatAdResourceItem.class);
        }

        @Override
        public int encodedSize(PageFloatAdResourceItem pageFloatAdResourceItem) {
            int size = 0;
            // The size is just the length of the unknown bytes. It must match what encode writes,
            // because the length prefix of an embedded message is taken from this value.
            return size + pageFloatAdResourceItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PageFloatAdResourceItem pageFloatAdResourceItem) throws IOException {
            // The preserved bytes are written as they are; they already include their own tags, so
            // no tag is added here.
            writer.writeBytes(pageFloatAdResourceItem.unknownFields());
        }

        @Override
        public PageFloatAdResourceItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Keeping the tag and the encoding with the value lets the builder
                        // re-serialize it later in the same wire form.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PageFloatAdResourceItem redact(PageFloatAdResourceItem value) {
            Builder builder = value.newBuilder();
            // Redaction drops every unknown field, which is all this message holds.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
