/*
 * Holds a protobuf message that declares no fields, so decode stores every tag it reads as an
 * unknown field and encode writes those bytes back unchanged. Size, equality and hash all rest on
 * those unknown bytes alone. The Builder only gathers unknown fields, so a message that is read
 * and then encoded again keeps its content even though none of it is interpreted.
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

public final class AdAppStorePreloadItem extends Message<AdAppStorePreloadItem, AdAppStorePreloadItem.Builder> {
    public static final ProtoAdapter<AdAppStorePreloadItem> ADAPTER = new ProtoAdapter_AdAppStorePreloadItem();
    private static final long serialVersionUID = 0L;

    public AdAppStorePreloadItem() {
        this(ByteString.EMPTY);
    }

    public AdAppStorePreloadItem(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Carries the unknown bytes over so that a builder made from a message rebuilds an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdAppStorePreloadItem)) return false;
        AdAppStorePreloadItem o = (AdAppStorePreloadItem) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // super.hashCode caches the result, with 0 meaning not yet computed, so a hash that works
        // out to exactly 0 is recomputed on every call.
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
        // No fields are appended, so the StringBuilder is empty, and replace on an empty builder
        // simply inserts the prefix; the result is always "AdAppStorePreloadItem{}".
        return builder.replace(0, 2, "AdAppStorePreloadItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdAppStorePreloadItem, Builder> {

        public Builder() {
        }

        @Override
        public AdAppStorePreloadItem build() {
            return new AdAppStorePreloadItem(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdAppStorePreloadItem extends ProtoAdapter<AdAppStorePreloadItem> {

        ProtoAdapter_AdAppStorePreloadItem() {
            super(FieldEncoding.LENGTH_DELIMITED, AdAppStorePreloadItem.class);
        }

        @Override
        public int encodedSize(AdAppStorePreloadItem adAppStorePreloadItem) {
            int size = 0;
            // Must match the bytes that encode writes, which here is only the length of the stored
            // unknown fields.
            return size + adAppStorePreloadItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdAppStorePreloadItem adAppStorePreloadItem) throws IOException {
            writer.writeBytes(adAppStorePreloadItem.unknownFields());
        }

        @Override
        public AdAppStorePreloadItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Peeking the wire type lets the raw adapter consume exactly one value of
                        // that type, so the reader stays aligned on the next tag.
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
        public AdAppStorePreloadItem redact(AdAppStorePreloadItem value) {
            Builder builder = value.newBuilder();
            // Removing the unknown fields leaves nothing, so a redacted item always encodes to
            // zero bytes.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
