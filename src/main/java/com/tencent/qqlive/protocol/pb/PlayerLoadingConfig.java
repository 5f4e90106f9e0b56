/*
 * Protobuf message type with no declared fields, whose content is only the unknown-field bytes
 * captured on decode. The private adapter reads each tag into a Builder, build() creates the
 * immutable instance, and encode emits the same bytes back. equals and hashCode compare and hash
 * those bytes, and encodedSize reports their length.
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

public final class PlayerLoadingConfig extends Message<PlayerLoadingConfig, PlayerLoadingConfig.Builder> {
    /**
     * Passed to the superclass by the constructors, so every instance encodes through the nested
     * adapter.
     */
    public static final ProtoAdapter<PlayerLoadingConfig> ADAPTER = new ProtoAdapter_PlayerLoadingConfig();
    private static final long serialVersionUID = 0L;

    public PlayerLoadingConfig() {
        this(ByteString.EMPTY);
    }

    /**
     * Holds the raw bytes of every field read; nothing is parsed out of them.
     */
    public PlayerLoadingConfig(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Carries the unknown bytes over, so the builder's build() yields an equal instance.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerLoadingConfig)) return false;
        PlayerLoadingConfig o = (PlayerLoadingConfig) other;
        // Only the unknown bytes are compared. An instance decoded from empty input equals new
        // PlayerLoadingConfig().
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Caches on first use in the inherited field. A hash that computes to 0 is not cached and
        // is recomputed each call.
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
        // Always yields PlayerLoadingConfig{}, because no field text is ever appended to the
        // builder.
        return builder.replace(0, 2, "PlayerLoadingConfig{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PlayerLoadingConfig, Builder> {

        public Builder() {
        }

        @Override
        public PlayerLoadingConfig build() {
            return new PlayerLoadingConfig(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PlayerLoadingConfig extends ProtoAdapter<PlayerLoadingConfig> {

        ProtoAdapter_PlayerLoadingConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayerLoadingConfig.class);
        }

        @Override
        public int encodedSize(PlayerLoadingConfig playerLoadingConfig) {
            int size = 0;
            // Nothing is added for declared fields. For example, two preserved fields totalling 8
            // bytes give 8.
            return size + playerLoadingConfig.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PlayerLoadingConfig playerLoadingConfig) throws IOException {
            // Writes the stored bytes unchanged, matching the count reported by encodedSize.
            writer.writeBytes(playerLoadingConfig.unknownFields());
        }

        @Override
        public PlayerLoadingConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1 at the end of this message, sending every tag to the
            // unknown-field path.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Restores the reader's state saved by beginMessage.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PlayerLoadingConfig redact(PlayerLoadingConfig value) {
            Builder builder = value.newBuilder();
            // Drops everything the message holds, so the redacted copy is empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
