/*
 * Represents a protobuf message with no declared fields for Wire, where every decoded tag is kept
 * as an unknown field and written back as is. Decoding fills Builder, and encoding writes the
 * stored bytes. Equality, hashing and size depend on nothing but those bytes.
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

public final class VIPWTRoomCardIcon extends Message<VIPWTRoomCardIcon, VIPWTRoomCardIcon.Builder> {
    /**
     * The constructors give this adapter to Message, and every VIPWTRoomCardIcon uses it to
     * serialize.
     */
    public static final ProtoAdapter<VIPWTRoomCardIcon> ADAPTER = new ProtoAdapter_VIPWTRoomCardIcon();
    private static final long serialVersionUID = 0L;

    public VIPWTRoomCardIcon() {
        this(ByteString.EMPTY);
    }

    public VIPWTRoomCardIcon(ByteString unknownFields) {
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
        if (!(other instanceof VIPWTRoomCardIcon)) return false;
        VIPWTRoomCardIcon o = (VIPWTRoomCardIcon) other;
        // Two icons are equal only when their unknown-field bytes match.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The cache lives in super.hashCode, and 0 means not computed, so a hash that really is 0
        // is computed again each time.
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
        // With nothing appended, replace(0, 2, ...) only inserts the name, and the output is
        // always "VIPWTRoomCardIcon{}".
        return builder.replace(0, 2, "VIPWTRoomCardIcon{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VIPWTRoomCardIcon, Builder> {

        public Builder() {
        }

        @Override
        public VIPWTRoomCardIcon build() {
            // The built icon carries only the unknown fields gathered in the builder.
            return new VIPWTRoomCardIcon(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VIPWTRoomCardIcon extends ProtoAdapter<VIPWTRoomCardIcon> {

        ProtoAdapter_VIPWTRoomCardIcon() {
            super(FieldEncoding.LENGTH_DELIMITED, VIPWTRoomCardIcon.class);
        }

        @Override
        public int encodedSize(VIPWTRoomCardIcon vIPWTRoomCardIcon) {
            int size = 0;
            // This must agree with encode: the size is the length of the unknown fields, so 6
            // stored bytes give 6.
            return size + vIPWTRoomCardIcon.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VIPWTRoomCardIcon vIPWTRoomCardIcon) throws IOException {
            writer.writeBytes(vIPWTRoomCardIcon.unknownFields());
        }

        @Override
        public VIPWTRoomCardIcon decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage once nextTag returns -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Each tag falls to default and is read with the raw adapter for its wire
                        // type, so it can be written back unchanged.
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
        public VIPWTRoomCardIcon redact(VIPWTRoomCardIcon value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields empties the icon, so the result equals new
            // VIPWTRoomCardIcon().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
