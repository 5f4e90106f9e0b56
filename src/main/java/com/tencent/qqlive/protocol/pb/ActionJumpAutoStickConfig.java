/*
 * Defines a Wire protobuf message that declares no fields, so its only content is the unrecognized
 * tags kept from decoding. Each tag the adapter meets is stored raw on a Builder, and build()
 * turns those bytes into the message. encode then writes them back unchanged, and encodedSize
 * reports their length. Equality, hashing and newBuilder work on those bytes alone, and toString
 * never shows them.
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

public final class ActionJumpAutoStickConfig extends Message<ActionJumpAutoStickConfig, ActionJumpAutoStickConfig.Builder> {
    public static final ProtoAdapter<ActionJumpAutoStickConfig> ADAPTER = new ProtoAdapter_ActionJumpAutoStickConfig();
    private static final long serialVersionUID = 0L;

    public ActionJumpAutoStickConfig() {
        this(ByteString.EMPTY);
    }

    public ActionJumpAutoStickConfig(ByteString unknownFields) {
        // The supplied unknown bytes make up the whole message and are what encode writes back.
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Only the unknown bytes are carried into the builder, since no other state exists.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ActionJumpAutoStickConfig)) return false;
        ActionJumpAutoStickConfig o = (ActionJumpAutoStickConfig) other;
        // Two instances are equal exactly when their unknown bytes are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // super.hashCode caches the unknown-fields hash; if that hash is 0, it is recomputed each
        // time.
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
        // With an empty builder, replace(0, 2, ...) acts as an insert, so the output is always
        // "ActionJumpAutoStickConfig{}".
        return builder.replace(0, 2, "ActionJumpAutoStickConfig{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<ActionJumpAutoStickConfig, Builder> {

        public Builder() {
        }

        @Override
        public ActionJumpAutoStickConfig build() {
            // Wraps whatever unknown fields were added to this builder, or none if nothing was
            // added.
            return new ActionJumpAutoStickConfig(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ActionJumpAutoStickConfig extends ProtoAdapter<ActionJumpAutoStickConfig> {

        ProtoAdapter_ActionJumpAutoStickConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, ActionJumpAutoStickConfig.class);
        }

        @Override
        public int encodedSize(ActionJumpAutoStickConfig actionJumpAutoStickConfig) {
            int size = 0;
            // For example, a message holding 7 unknown bytes reports a size of 7, and one from the
            // no-argument constructor reports 0.
            return size + actionJumpAutoStickConfig.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ActionJumpAutoStickConfig actionJumpAutoStickConfig) throws IOException {
            // Writing the unknown bytes as they are keeps a decode and encode round trip
            // byte-preserving for this message's fields.
            writer.writeBytes(actionJumpAutoStickConfig.unknownFields());
        }

        @Override
        public ActionJumpAutoStickConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag falls into the default branch, so each field is read with its own wire
            // encoding and saved as unknown.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message opened by beginMessage, after nextTag has signalled the end with
            // -1.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ActionJumpAutoStickConfig redact(ActionJumpAutoStickConfig value) {
            // Drops all stored bytes, so the result always equals a message made with the
            // no-argument constructor.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
