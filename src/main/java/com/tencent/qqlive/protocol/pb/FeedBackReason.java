/*
 * Holds a protobuf message that declares no fields of its own, so every field read from the wire
 * is kept as an unknown field and written back unchanged. Decoding goes through the shared ADAPTER
 * into a Builder, which produces an immutable instance. Equality, hashing and encoded size all
 * depend only on those retained unknown-field bytes.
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

public final class FeedBackReason extends Message<FeedBackReason, FeedBackReason.Builder> {
    /**
     * One shared adapter, set up when the class is initialised, before any instance exists; the
     * constructors hand it to the Message base, and it does all encoding and decoding.
     */
    public static final ProtoAdapter<FeedBackReason> ADAPTER = new ProtoAdapter_FeedBackReason();
    private static final long serialVersionUID = 0L;

    public FeedBackReason() {
        // Gives an empty message with no unknown fields, which encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public FeedBackReason(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedBackReason)) return false;
        FeedBackReason o = (FeedBackReason) other;
        // With no declared fields, two instances are equal exactly when their retained
        // unknown-field bytes match, so any two empty messages compare equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Zero means "not yet computed", so the hash is cached after the first call; a message
        // whose byte hash really is 0 recomputes it on every call, with the same result.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // On an empty builder, replace clamps the end index to 0 and only inserts the prefix, so
        // the result is always "FeedBackReason{}" and unknown fields are never shown.
        return builder.replace(0, 2, "FeedBackReason{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FeedBackReason, Builder> {

        public Builder() {
        }

        @Override
        public FeedBackReason build() {
            // buildUnknownFields gathers everything added through addUnknownField or
            // addUnknownFields, so a builder from newBuilder rebuilds an equal message.
            return new FeedBackReason(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FeedBackReason extends ProtoAdapter<FeedBackReason> {

        ProtoAdapter_FeedBackReason() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedBackReason.class);
        }

        @Override
        public int encodedSize(FeedBackReason feedBackReason) {
            int size = 0;
            // The size is just the unknown-field byte count (7 retained bytes give 7), which
            // matches exactly what encode writes.
            return size + feedBackReason.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedBackReason feedBackReason) throws IOException {
            writer.writeBytes(feedBackReason.unknownFields());
        }

        @Override
        public FeedBackReason decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage below so the reader can
            // close this message's bounds.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // No tag has its own case, so each field, whatever its number, is read with
                    // the raw adapter for its wire type and stored as unknown for later
                    // re-encoding.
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
        public FeedBackReason redact(FeedBackReason value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves nothing behind, so any redacted value equals new
            // FeedBackReason().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
