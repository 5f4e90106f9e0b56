/*
 * Protobuf message with no declared fields, so decoding keeps every field as raw unknown-field
 * bytes and encoding writes them back in order. Each instance comes from the Builder, filled
 * either by the adapter's decode loop or by newBuilder. equals, hashCode and encodedSize rest on
 * those bytes alone.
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

public final class PlayerPayTitleData extends Message<PlayerPayTitleData, PlayerPayTitleData.Builder> {
    /**
     * Shared codec passed up by the constructors; the superclass uses it to encode instances.
     */
    public static final ProtoAdapter<PlayerPayTitleData> ADAPTER = new ProtoAdapter_PlayerPayTitleData();
    private static final long serialVersionUID = 0L;

    public PlayerPayTitleData() {
        this(ByteString.EMPTY);
    }

    /**
     * build() calls this with the builder's accumulated bytes; the no-argument form uses
     * ByteString.EMPTY.
     */
    public PlayerPayTitleData(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown bytes means build() on the returned builder gives an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerPayTitleData)) return false;
        PlayerPayTitleData o = (PlayerPayTitleData) other;
        // No declared fields exist, so two instances are equal exactly when their unknown bytes
        // are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Computed once and stored in the superclass field, unless the result is 0, which leaves
        // the cache looking empty.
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
        // The empty builder becomes "PlayerPayTitleData{" and then gets its closing brace; held
        // bytes are not shown.
        return builder.replace(0, 2, "PlayerPayTitleData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PlayerPayTitleData, Builder> {

        public Builder() {
        }

        @Override
        public PlayerPayTitleData build() {
            return new PlayerPayTitleData(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PlayerPayTitleData extends ProtoAdapter<PlayerPayTitleData> {

        ProtoAdapter_PlayerPayTitleData() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayerPayTitleData.class);
        }

        @Override
        public int encodedSize(PlayerPayTitleData playerPayTitleData) {
            int size = 0;
            // Just the preserved byte count, for example 0 for new PlayerPayTitleData().
            return size + playerPayTitleData.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PlayerPayTitleData playerPayTitleData) throws IOException {
            writer.writeBytes(playerPayTitleData.unknownFields());
        }

        @Override
        public PlayerPayTitleData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop has no named cases, so each tag goes to the unknown-field buffer until
            // nextTag returns -1.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter for the peeked wire type reads the value, and
                        // addUnknownField re-encodes it for the built message.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PlayerPayTitleData redact(PlayerPayTitleData value) {
            Builder builder = value.newBuilder();
            // Clearing unknown fields leaves an empty message equal to new PlayerPayTitleData().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
