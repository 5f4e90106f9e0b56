/*
 * Wire message without declared fields; its content lives entirely in the unknown-field buffer
 * that decode fills and encode replays. Builder and newBuilder carry that buffer between mutable
 * and immutable form, equals and hashCode compare and hash it, and redact empties it.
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

public final class InnerAdItem extends Message<InnerAdItem, InnerAdItem.Builder> {
    public static final ProtoAdapter<InnerAdItem> ADAPTER = new ProtoAdapter_InnerAdItem();
    private static final long serialVersionUID = 0L;

    public InnerAdItem() {
        this(ByteString.EMPTY);
    }

    public InnerAdItem(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Carries over the raw content so the new builder is not empty.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof InnerAdItem)) return false;
        InnerAdItem o = (InnerAdItem) other;
        // ByteString compares bytes, so instances holding the same fields in a different byte
        // order are unequal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field starts at 0 and caches the result once computed; a real
        // hash of 0 is recomputed on each call.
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
        // Replacing positions 0 to 2 of an empty builder just inserts the prefix, giving
        // "InnerAdItem{}".
        return builder.replace(0, 2, "InnerAdItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<InnerAdItem, Builder> {

        public Builder() {
        }

        @Override
        public InnerAdItem build() {
            return new InnerAdItem(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_InnerAdItem extends ProtoAdapter<InnerAdItem> {

        ProtoAdapter_InnerAdItem() {
            super(FieldEncoding.LENGTH_DELIMITED, InnerAdItem.class);
        }

        @Override
        public int encodedSize(InnerAdItem innerAdItem) {
            int size = 0;
            // The size is the buffer length, for example 0 for a message built with no unknown
            // fields.
            return size + innerAdItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, InnerAdItem innerAdItem) throws IOException {
            // Writes the stored field bytes unchanged, tags included.
            writer.writeBytes(innerAdItem.unknownFields());
        }

        @Override
        public InnerAdItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // For each tag up to the -1 end marker, the wire type is peeked, and the raw adapter
            // for that type reads the value, which is appended to the builder's unknown fields.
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
        public InnerAdItem redact(InnerAdItem value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
