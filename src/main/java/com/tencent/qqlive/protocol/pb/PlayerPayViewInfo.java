/*
 * Wire protobuf message with no declared fields, so every field read off the wire is kept as raw
 * unknown-field bytes and written back unchanged. The nested ProtoAdapter decodes bytes into an
 * instance through the Builder, and encodes an instance from that same unknownFields value, so
 * decoding and then re-encoding reproduces the input. Equality, hashing and redaction all act on
 * that one ByteString.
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

public final class PlayerPayViewInfo extends Message<PlayerPayViewInfo, PlayerPayViewInfo.Builder> {
    /**
     * Shared codec instance; the constructor passes it to Message so that serializing an instance
     * goes through ProtoAdapter_PlayerPayViewInfo below.
     */
    public static final ProtoAdapter<PlayerPayViewInfo> ADAPTER = new ProtoAdapter_PlayerPayViewInfo();
    private static final long serialVersionUID = 0L;

    public PlayerPayViewInfo() {
        this(ByteString.EMPTY);
    }

    public PlayerPayViewInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the retained unknown fields, so a builder made from this instance rebuilds an
        // equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerPayViewInfo)) return false;
        PlayerPayViewInfo o = (PlayerPayViewInfo) other;
        // With no declared fields, two instances are equal exactly when their unknown-field bytes
        // match.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // A cached value of zero means not yet computed; if the bytes themselves hash to zero, the
        // hash is recomputed on every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replace(0, 2, ...) only inserts the prefix and the result is
        // always "PlayerPayViewInfo{}".
        return builder.replace(0, 2, "PlayerPayViewInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PlayerPayViewInfo, Builder> {

        public Builder() {
        }

        @Override
        public PlayerPayViewInfo build() {
            return new PlayerPayViewInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PlayerPayViewInfo extends ProtoAdapter<PlayerPayViewInfo> {

        ProtoAdapter_PlayerPayViewInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayerPayViewInfo.class);
        }

        @Override
        public int encodedSize(PlayerPayViewInfo playerPayViewInfo) {
            int size = 0;
            // The size is the unknown-field byte count, matching encode, which writes those bytes
            // verbatim.
            return size + playerPayViewInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PlayerPayViewInfo playerPayViewInfo) throws IOException {
            writer.writeBytes(playerPayViewInfo.unknownFields());
        }

        @Override
        public PlayerPayViewInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bounds, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Every tag lands here: the wire type selects a raw adapter that consumes
                        // the value so reading can continue, and the value is stored to be
                        // re-encoded later.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the scope opened by beginMessage; the token must be the one it returned.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PlayerPayViewInfo redact(PlayerPayViewInfo value) {
            Builder builder = value.newBuilder();
            // Dropping unknown fields leaves an empty message, since nothing else is held.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
