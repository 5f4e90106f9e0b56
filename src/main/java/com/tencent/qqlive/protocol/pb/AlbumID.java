/*
 * Represents a protobuf message with no declared fields, so all the content it holds is
 * unknown-field bytes. Decoding collects every tag into the Builder, build() freezes the buffer
 * into a new instance, and encoding writes those bytes back exactly. Equality, hashing and
 * redaction all work on that same byte string.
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

public final class AlbumID extends Message<AlbumID, AlbumID.Builder> {
    public static final ProtoAdapter<AlbumID> ADAPTER = new ProtoAdapter_AlbumID();
    private static final long serialVersionUID = 0L;

    public AlbumID() {
        this(ByteString.EMPTY);
    }

    public AlbumID(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Seeding the builder with the existing unknown bytes makes build() reproduce an equal
        // message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AlbumID)) return false;
        AlbumID o = (AlbumID) other;
        // Two instances are equal exactly when their unknown-field bytes are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // A cached value of 0 means not computed, so bytes whose hash is 0 are hashed again on
        // every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // On an empty builder, replace(0, 2, …) clamps the end to 0 and acts as an insert. The
        // output is always "AlbumID{}".
        return builder.replace(0, 2, "AlbumID{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AlbumID, Builder> {

        public Builder() {
        }

        @Override
        public AlbumID build() {
            return new AlbumID(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AlbumID extends ProtoAdapter<AlbumID> {

        ProtoAdapter_AlbumID() {
            super(FieldEncoding.LENGTH_DELIMITED, AlbumID.class);
        }

        @Override
        public int encodedSize(AlbumID albumID) {
            int size = 0;
            // For example, a message decoded from 5 bytes of fields keeps those 5 bytes and
            // reports 5, the count encode writes.
            return size + albumID.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AlbumID albumID) throws IOException {
            writer.writeBytes(albumID.unknownFields());
        }

        @Override
        public AlbumID decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at the limit set by beginMessage.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // With only a default branch, each field is read by the raw adapter for
                        // its wire type and kept with its tag.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AlbumID redact(AlbumID value) {
            Builder builder = value.newBuilder();
            // Clearing leaves no data, so the redacted value equals new AlbumID().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
