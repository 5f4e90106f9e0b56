/*
 * Represents a protobuf message that declares no fields of its own, keeping every incoming field
 * as opaque unknown bytes. Data comes in through the private adapter's decode loop, gathers in the
 * Builder, and is fixed into an immutable PlayerBorderButtonData by build(). Encoding writes the
 * same bytes back out. Comparison, hashing and size all come from that single ByteString.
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

public final class PlayerBorderButtonData extends Message<PlayerBorderButtonData, PlayerBorderButtonData.Builder> {
    /**
     * The instance the superclass uses for encoding. The constructors pass it up so that encode(),
     * toString and similar calls dispatch to the nested adapter.
     */
    public static final ProtoAdapter<PlayerBorderButtonData> ADAPTER = new ProtoAdapter_PlayerBorderButtonData();
    private static final long serialVersionUID = 0L;

    public PlayerBorderButtonData() {
        this(ByteString.EMPTY);
    }

    /**
     * Called by build() with the bytes gathered during decoding, and by the no-argument
     * constructor with the empty ByteString.
     */
    public PlayerBorderButtonData(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The copied bytes let build() on an untouched builder reproduce an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerBorderButtonData)) return false;
        PlayerBorderButtonData o = (PlayerBorderButtonData) other;
        // There are no declared fields to compare, so the comparison rests entirely on the unknown
        // bytes.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // A value of 0 triggers computation and caching. If the real hash is 0, the work is simply
        // repeated each call with the same result.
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
        // Prints only the class name with empty braces, since no field is appended before replace.
        return builder.replace(0, 2, "PlayerBorderButtonData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PlayerBorderButtonData, Builder> {

        public Builder() {
        }

        @Override
        public PlayerBorderButtonData build() {
            return new PlayerBorderButtonData(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PlayerBorderButtonData extends ProtoAdapter<PlayerBorderButtonData> {

        ProtoAdapter_PlayerBorderButtonData() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayerBorderButtonData.class);
        }

        @Override
        public int encodedSize(PlayerBorderButtonData playerBorderButtonData) {
            int size = 0;
            // Because there are no declared fields, the total is just the preserved byte count,
            // for example 0 for an empty instance.
            return size + playerBorderButtonData.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PlayerBorderButtonData playerBorderButtonData) throws IOException {
            writer.writeBytes(playerBorderButtonData.unknownFields());
        }

        @Override
        public PlayerBorderButtonData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // No case matches a specific tag, so the loop routes each one into the unknown-field
            // buffer until nextTag returns -1.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Ends the nested read using the token from beginMessage. Skipping this would leave
            // the reader's bounds set for this message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PlayerBorderButtonData redact(PlayerBorderButtonData value) {
            Builder builder = value.newBuilder();
            // Redaction keeps nothing: with unknown fields cleared, the copy equals new
            // PlayerBorderButtonData().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
