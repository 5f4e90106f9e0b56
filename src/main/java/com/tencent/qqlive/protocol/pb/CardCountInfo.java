/*
 * Implements a protobuf message that declares no fields and simply preserves whatever tags it
 * receives. decode() routes each tag into the Builder as an unknown field, build() captures them
 * in the immutable instance, and encode() emits those bytes again. newBuilder() reloads the same
 * bytes into a Builder so that a copy can be modified.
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

public final class CardCountInfo extends Message<CardCountInfo, CardCountInfo.Builder> {
    public static final ProtoAdapter<CardCountInfo> ADAPTER = new ProtoAdapter_CardCountInfo();
    private static final long serialVersionUID = 0L;

    public CardCountInfo() {
        this(ByteString.EMPTY);
    }

    public CardCountInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        // Only the unknown fields need copying, since no other state exists.
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CardCountInfo)) return false;
        CardCountInfo o = (CardCountInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            // The cached hash is the unknown fields' hash; when that value is 0 the cache stays
            // unset and the hash is recomputed on each call.
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder stays empty because there are no fields to print, so the output is always
        // CardCountInfo{}.
        return builder.replace(0, 2, "CardCountInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CardCountInfo, Builder> {

        public Builder() {
        }

        @Override
        public CardCountInfo build() {
            return new CardCountInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CardCountInfo extends ProtoAdapter<CardCountInfo> {

        ProtoAdapter_CardCountInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, CardCountInfo.class);
        }

        @Override
        public int encodedSize(CardCountInfo cardCountInfo) {
            int size = 0;
            // The size equals the unknown byte count, so a message with nothing decoded reports 0.
            return size + cardCountInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CardCountInfo cardCountInfo) throws IOException {
            writer.writeBytes(cardCountInfo.unknownFields());
        }

        @Override
        public CardCountInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // With no declared tags, every field read before nextTag() returns -1 is stored as
            // unknown.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // This closes the nested bounds opened by beginMessage(), using the token that call
            // returned.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CardCountInfo redact(CardCountInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves the message empty, so every redacted instance is
            // equal to new CardCountInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
