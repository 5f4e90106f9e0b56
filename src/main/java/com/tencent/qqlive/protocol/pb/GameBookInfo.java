/*
 * Holds a protobuf message that declares no fields; its only state is the unknown-field bytes in
 * Wire's Message base. ADAPTER.decode adds each tag to a Builder as an unknown field, and build()
 * makes an instance from the gathered bytes. ADAPTER.encode writes the bytes back unchanged, so
 * decoding and encoding keeps the content. equals, hashCode, toString and redact all depend on
 * that one byte string.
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

public final class GameBookInfo extends Message<GameBookInfo, GameBookInfo.Builder> {
    /**
     * Shared adapter handed to the superclass by the constructor; both encoding and decoding of
     * this type use it.
     */
    public static final ProtoAdapter<GameBookInfo> ADAPTER = new ProtoAdapter_GameBookInfo();
    private static final long serialVersionUID = 0L;

    public GameBookInfo() {
        // Built with ByteString.EMPTY, so it encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public GameBookInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder is seeded with the unknown fields, so build() right away returns an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GameBookInfo)) return false;
        GameBookInfo o = (GameBookInfo) other;
        // Equality depends only on the unknown-field bytes, as nothing else is stored.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // 0 serves as the "not cached" marker; a byte-string hash equal to 0 is therefore
        // recomputed on each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // On the empty builder, replace clamps the end to 0 and inserts the prefix, so the result
        // is always "GameBookInfo{}", without the unknown fields.
        return builder.replace(0, 2, "GameBookInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GameBookInfo, Builder> {

        public Builder() {
        }

        @Override
        public GameBookInfo build() {
            // The new message consists only of the unknown-field bytes gathered by the builder.
            return new GameBookInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GameBookInfo extends ProtoAdapter<GameBookInfo> {

        ProtoAdapter_GameBookInfo() {
            // Embedded messages are written as a length prefix followed by their bytes, hence
            // LENGTH_DELIMITED.
            super(FieldEncoding.LENGTH_DELIMITED, GameBookInfo.class);
        }

        @Override
        public int encodedSize(GameBookInfo gameBookInfo) {
            int size = 0;
            // The size is the unknown-field byte count, which is 0 for an empty instance.
            return size + gameBookInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GameBookInfo gameBookInfo) throws IOException {
            writer.writeBytes(gameBookInfo.unknownFields());
        }

        @Override
        public GameBookInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must go back to endMessage to close the limits beginMessage opened.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // With no declared tags, each field reaches this branch, is decoded by wire
                    // type and is stored as unknown for encode to write out again.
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
        public GameBookInfo redact(GameBookInfo value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves nothing, so the result equals an empty
            // GameBookInfo.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
