/*
 * Holds a field-less protobuf message whose entire content is the unknown-field bytes kept from
 * decoding. The nested adapter reads each tag into the Builder, Builder.build() packs the
 * collected bytes into a new instance, and encode copies them out verbatim. The size, equality,
 * hash and text form all derive from that one ByteString, and redaction drops it entirely.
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

public final class ItemInteractInfo extends Message<ItemInteractInfo, ItemInteractInfo.Builder> {
    public static final ProtoAdapter<ItemInteractInfo> ADAPTER = new ProtoAdapter_ItemInteractInfo();
    private static final long serialVersionUID = 0L;

    public ItemInteractInfo() {
        this(ByteString.EMPTY);
    }

    public ItemInteractInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown fields means a builder made from a decoded message rebuilds an equal
        // instance.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ItemInteractInfo)) return false;
        ItemInteractInfo o = (ItemInteractInfo) other;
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
        // Nothing is appended before the replace, so the end index 2 is clamped to 0 and the
        // output is ItemInteractInfo{}.
        return builder.replace(0, 2, "ItemInteractInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ItemInteractInfo, Builder> {

        public Builder() {
        }

        @Override
        public ItemInteractInfo build() {
            return new ItemInteractInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ItemInteractInfo extends ProtoAdapter<ItemInteractInfo> {

        ProtoAdapter_ItemInteractInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, ItemInteractInfo.class);
        }

        @Override
        public int encodedSize(ItemInteractInfo itemInteractInfo) {
            int size = 0;
            // The size is the byte count of the stored unknown fields, which already carry their
            // own tags and lengths, so it matches exactly what encode writes.
            return size + itemInteractInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ItemInteractInfo itemInteractInfo) throws IOException {
            writer.writeBytes(itemInteractInfo.unknownFields());
        }

        @Override
        public ItemInteractInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the bytes bracketed by beginMessage are used up; before
            // that, every tag falls to the default branch because no field is declared.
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
        public ItemInteractInfo redact(ItemInteractInfo value) {
            Builder builder = value.newBuilder();
            // Redaction clears the unknown fields, and since they are all this message holds, the
            // result is an empty instance.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
