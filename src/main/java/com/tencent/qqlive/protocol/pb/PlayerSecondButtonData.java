/*
 * Wire protobuf message that declares no fields of its own and carries only the unknown-field
 * bytes captured while decoding. ProtoAdapter_PlayerSecondButtonData reads each tag into the
 * Builder as an unknown field, and build wraps those bytes in a new instance. encode and
 * encodedSize both work from the same ByteString, so whatever was read is written back byte for
 * byte. equals, hashCode and redact depend on nothing else.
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

public final class PlayerSecondButtonData extends Message<PlayerSecondButtonData, PlayerSecondButtonData.Builder> {
    /**
     * Codec used both by callers for encode and decode and by Message itself, which receives it
     * through the constructor.
     */
    public static final ProtoAdapter<PlayerSecondButtonData> ADAPTER = new ProtoAdapter_PlayerSecondButtonData();
    private static final long serialVersionUID = 0L;

    public PlayerSecondButtonData() {
        // An instance made this way holds no bytes and encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public PlayerSecondButtonData(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder starts with this instance's unknown fields, so building it unchanged gives
        // an equal object.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerSecondButtonData)) return false;
        PlayerSecondButtonData o = (PlayerSecondButtonData) other;
        // Only the unknown-field bytes are compared; any two instances decoded from identical
        // input are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The hash is computed once and stored in the inherited field; zero is the "not yet
        // computed" marker, so a real hash of zero is recomputed each time.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Nothing is appended before the replace, so the output is always
        // "PlayerSecondButtonData{}" whatever bytes are held.
        return builder.replace(0, 2, "PlayerSecondButtonData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PlayerSecondButtonData, Builder> {

        public Builder() {
        }

        @Override
        public PlayerSecondButtonData build() {
            return new PlayerSecondButtonData(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PlayerSecondButtonData extends ProtoAdapter<PlayerSecondButtonData> {

        ProtoAdapter_PlayerSecondButtonData() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayerSecondButtonData.class);
        }

        @Override
        public int encodedSize(PlayerSecondButtonData playerSecondButtonData) {
            int size = 0;
            // Must equal the byte count encode produces, because a caller embedding this message
            // uses it as the length prefix.
            return size + playerSecondButtonData.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PlayerSecondButtonData playerSecondButtonData) throws IOException {
            writer.writeBytes(playerSecondButtonData.unknownFields());
        }

        @Override
        public PlayerSecondButtonData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag signals the end of this message with -1.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The raw adapter for the peeked wire type reads the value so the reader
                        // moves past it; the value is then kept so encode can emit it again.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must be called with the token from beginMessage to close this message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PlayerSecondButtonData redact(PlayerSecondButtonData value) {
            Builder builder = value.newBuilder();
            // With unknown fields cleared, the redacted copy is always an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
