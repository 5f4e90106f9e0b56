/*
 * Represents a protobuf message that declares no fields, so every byte it receives is kept as
 * unknown fields. Decoding through ADAPTER collects them in a Builder, build() packs them into a
 * ByteString, and encoding writes that ByteString back verbatim. equals and hashCode depend only
 * on it.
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

public final class DisplayScene extends Message<DisplayScene, DisplayScene.Builder> {
    public static final ProtoAdapter<DisplayScene> ADAPTER = new ProtoAdapter_DisplayScene();
    private static final long serialVersionUID = 0L;

    public DisplayScene() {
        this(ByteString.EMPTY);
    }

    public DisplayScene(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Seeding the builder with the unknown fields keeps a rebuilt copy equal to the source.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DisplayScene)) return false;
        DisplayScene o = (DisplayScene) other;
        // Equality compares only the unknown-field bytes, the sole state of this class.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is computed once and cached. A hash of 0 looks uncomputed, so it is
        // recalculated every time.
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
        // replace on the empty builder just inserts the prefix, giving "DisplayScene{}" in every
        // case.
        return builder.replace(0, 2, "DisplayScene{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DisplayScene, Builder> {

        public Builder() {
        }

        @Override
        public DisplayScene build() {
            return new DisplayScene(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DisplayScene extends ProtoAdapter<DisplayScene> {

        ProtoAdapter_DisplayScene() {
            super(FieldEncoding.LENGTH_DELIMITED, DisplayScene.class);
        }

        @Override
        public int encodedSize(DisplayScene displayScene) {
            int size = 0;
            // The encoded length is the unknown-field byte count, the same bytes that encode
            // writes.
            return size + displayScene.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DisplayScene displayScene) throws IOException {
            writer.writeBytes(displayScene.unknownFields());
        }

        @Override
        public DisplayScene decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Each tag up to the -1 end marker is decoded with its own wire encoding and stored as
            // an unknown field.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Pairs with beginMessage through the token to end this message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DisplayScene redact(DisplayScene value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves the default, empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
