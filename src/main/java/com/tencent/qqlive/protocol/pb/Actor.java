/*
 * Defines a protobuf message that declares no fields and is built and parsed through the Wire
 * runtime. Every field met while decoding is kept as an unknown field, so the message's whole
 * content is those raw bytes. equals and hashCode compare only those bytes, encode writes them
 * back unchanged, and redact drops them to give an empty message.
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

public final class Actor extends Message<Actor, Actor.Builder> {
    public static final ProtoAdapter<Actor> ADAPTER = new ProtoAdapter_Actor();
    private static final long serialVersionUID = 0L;

    public Actor() {
        this(ByteString.EMPTY);
    }

    public Actor(ByteString unknownFields) {
        // Each constructor hands the shared ADAPTER to Message, so base-class methods such as
        // encode can reach the codec.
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
        if (!(other instanceof Actor)) return false;
        Actor o = (Actor) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means not yet computed. If the bytes really hash to 0, the hash is
        // recomputed on each call and gives the same result.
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
        // The builder is empty, so replace just inserts the name, giving "Actor{}" on every call.
        return builder.replace(0, 2, "Actor{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Actor, Builder> {

        public Builder() {
        }

        @Override
        public Actor build() {
            return new Actor(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Actor extends ProtoAdapter<Actor> {

        ProtoAdapter_Actor() {
            super(FieldEncoding.LENGTH_DELIMITED, Actor.class);
        }

        @Override
        public int encodedSize(Actor actor) {
            int size = 0;
            // With no known fields, the size is the length of the stored unknown bytes, which
            // matches exactly what encode writes.
            return size + actor.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Actor actor) throws IOException {
            writer.writeBytes(actor.unknownFields());
        }

        @Override
        public Actor decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's range is used up. Every tag falls to default
            // and is kept with its wire encoding, so re-encoding preserves it.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage must get the token from beginMessage so the reader returns to the
            // enclosing limits.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Actor redact(Actor value) {
            Builder builder = value.newBuilder();
            // Clearing leaves nothing, so a redacted Actor equals new Actor().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
