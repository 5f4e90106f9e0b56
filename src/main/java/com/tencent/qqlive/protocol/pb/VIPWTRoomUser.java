/*
 * Defines a field-less protobuf message for Wire that only carries unknown fields through decode
 * and encode. The adapter reads each tag into Builder and later writes the same bytes out. equals,
 * hashCode and encodedSize are all computed from the unknown-field bytes.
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

public final class VIPWTRoomUser extends Message<VIPWTRoomUser, VIPWTRoomUser.Builder> {
    /**
     * The constructors hand this shared adapter to super for all serialization of VIPWTRoomUser.
     */
    public static final ProtoAdapter<VIPWTRoomUser> ADAPTER = new ProtoAdapter_VIPWTRoomUser();
    private static final long serialVersionUID = 0L;

    public VIPWTRoomUser() {
        this(ByteString.EMPTY);
    }

    public VIPWTRoomUser(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Only the unknown fields carry over into the builder, because the message has no other
        // state.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VIPWTRoomUser)) return false;
        VIPWTRoomUser o = (VIPWTRoomUser) other;
        // Equality depends only on the unknown-field bytes, so two empty users are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in super.hashCode, where 0 means absent, so a real hash of 0 is
        // recomputed on every call.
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
        // replace runs on an empty builder, so it just inserts the name, and the result is
        // "VIPWTRoomUser{}".
        return builder.replace(0, 2, "VIPWTRoomUser{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VIPWTRoomUser, Builder> {

        public Builder() {
        }

        @Override
        public VIPWTRoomUser build() {
            // The built user holds only the builder's accumulated unknown fields.
            return new VIPWTRoomUser(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VIPWTRoomUser extends ProtoAdapter<VIPWTRoomUser> {

        ProtoAdapter_VIPWTRoomUser() {
            super(FieldEncoding.LENGTH_DELIMITED, VIPWTRoomUser.class);
        }

        @Override
        public int encodedSize(VIPWTRoomUser vIPWTRoomUser) {
            int size = 0;
            // This must match encode byte for byte; the size is just the length of the unknown
            // fields.
            return size + vIPWTRoomUser.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VIPWTRoomUser vIPWTRoomUser) throws IOException {
            writer.writeBytes(vIPWTRoomUser.unknownFields());
        }

        @Override
        public VIPWTRoomUser decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token pairs beginMessage with endMessage, and nextTag returning -1 ends the
            // loop.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Every field lands in default, where it is read with the raw adapter for
                        // its wire encoding and kept for re-encoding.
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
        public VIPWTRoomUser redact(VIPWTRoomUser value) {
            Builder builder = value.newBuilder();
            // Redaction removes the only data, the unknown fields, so the result is always empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
