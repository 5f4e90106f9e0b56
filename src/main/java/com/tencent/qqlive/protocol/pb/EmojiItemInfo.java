/*
 * Protobuf message type that declares no fields, so it holds only unknown-field bytes. The
 * adapter's decode reads every tag into those bytes and encode copies them back out, so content
 * sent by a peer survives a pass through this type. Equality, hashing and the builder use the same
 * bytes, and redact empties them.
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

public final class EmojiItemInfo extends Message<EmojiItemInfo, EmojiItemInfo.Builder> {
    /**
     * Single shared adapter, passed to the superclass by every constructor, through which each
     * instance is encoded.
     */
    public static final ProtoAdapter<EmojiItemInfo> ADAPTER = new ProtoAdapter_EmojiItemInfo();
    private static final long serialVersionUID = 0L;

    public EmojiItemInfo() {
        // An instance built here equals every other instance built without unknown fields.
        this(ByteString.EMPTY);
    }

    public EmojiItemInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Unknown fields are the only state, so they must be copied for a rebuilt message to keep
        // its content.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EmojiItemInfo)) return false;
        EmojiItemInfo o = (EmojiItemInfo) other;
        // Two instances match only when their unknown-field bytes match.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // A value of 0 marks the cache as empty, so a hash that is really 0 is recomputed each
        // call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // On the empty builder, replace(0, 2, ...) clamps to length 0 and only inserts the name,
        // giving EmojiItemInfo{} for every instance.
        return builder.replace(0, 2, "EmojiItemInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<EmojiItemInfo, Builder> {

        public Builder() {
        }

        @Override
        public EmojiItemInfo build() {
            return new EmojiItemInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_EmojiItemInfo extends ProtoAdapter<EmojiItemInfo> {

        ProtoAdapter_EmojiItemInfo() {
            // An enclosing message writes this type with a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, EmojiItemInfo.class);
        }

        @Override
        public int encodedSize(EmojiItemInfo emojiItemInfo) {
            int size = 0;
            // Counts only the unknown fields, which is all that encode emits.
            return size + emojiItemInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EmojiItemInfo emojiItemInfo) throws IOException {
            writer.writeBytes(emojiItemInfo.unknownFields());
        }

        @Override
        public EmojiItemInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1. Every tag reaches default because no tag is
            // declared.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // peekFieldEncoding picks the raw adapter for the field's wire type, so
                        // exactly one value is consumed before the next tag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage must be passed back here to close this message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public EmojiItemInfo redact(EmojiItemInfo value) {
            Builder builder = value.newBuilder();
            // Clears the only state there is, so the redacted copy is empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
