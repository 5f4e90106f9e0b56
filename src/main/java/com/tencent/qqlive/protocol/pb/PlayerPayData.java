/*
 * Field-less protobuf message whose entire payload is the unknown-field bytes kept from decoding.
 * The private adapter feeds each incoming tag into a Builder, build() yields the immutable
 * PlayerPayData, and encode writes those bytes back in order. equals, hashCode and encodedSize all
 * derive from that one ByteString.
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

public final class PlayerPayData extends Message<PlayerPayData, PlayerPayData.Builder> {
    /**
     * Single adapter instance, given to the superclass so that encoding any instance uses the
     * nested codec.
     */
    public static final ProtoAdapter<PlayerPayData> ADAPTER = new ProtoAdapter_PlayerPayData();
    private static final long serialVersionUID = 0L;

    public PlayerPayData() {
        this(ByteString.EMPTY);
    }

    /**
     * Keeps the bytes as given; they are the message's only content.
     */
    public PlayerPayData(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Only unknown bytes exist, so copying them fully reproduces the message in the builder.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerPayData)) return false;
        PlayerPayData o = (PlayerPayData) other;
        // Equal when the preserved bytes match. An instance with any unknown field differs from
        // new PlayerPayData().
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The inherited field caches the hash after the first call, and 0 is treated as "not yet
        // computed".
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
        // Never includes the held bytes. Every instance prints PlayerPayData{}.
        return builder.replace(0, 2, "PlayerPayData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PlayerPayData, Builder> {

        public Builder() {
        }

        @Override
        public PlayerPayData build() {
            return new PlayerPayData(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PlayerPayData extends ProtoAdapter<PlayerPayData> {

        ProtoAdapter_PlayerPayData() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayerPayData.class);
        }

        @Override
        public int encodedSize(PlayerPayData playerPayData) {
            int size = 0;
            // Same count as encode writes. For example, 12 preserved bytes make 12.
            return size + playerPayData.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PlayerPayData playerPayData) throws IOException {
            writer.writeBytes(playerPayData.unknownFields());
        }

        @Override
        public PlayerPayData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag reaches default and is kept as unknown, until nextTag signals the end with
            // -1.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Paired with beginMessage; the token restores the reader after this message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PlayerPayData redact(PlayerPayData value) {
            Builder builder = value.newBuilder();
            // Redacting removes all content, leaving an empty PlayerPayData.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
