/*
 * A field-less protobuf message: decoding stores every tag it meets as unknown-field bytes, and
 * encoding writes those bytes back unchanged in order. Instances are built through the Builder,
 * either by the adapter's decode or from newBuilder. equals, hashCode and encodedSize are all
 * derived from the preserved ByteString.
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

public final class PlayerInnerInfo extends Message<PlayerInnerInfo, PlayerInnerInfo.Builder> {
    /**
     * Shared codec; the superclass keeps it so that serialization of any instance uses the nested
     * adapter.
     */
    public static final ProtoAdapter<PlayerInnerInfo> ADAPTER = new ProtoAdapter_PlayerInnerInfo();
    private static final long serialVersionUID = 0L;

    public PlayerInnerInfo() {
        this(ByteString.EMPTY);
    }

    /**
     * The only state. Passing ByteString.EMPTY, as the no-argument constructor does, gives an
     * instance that encodes to nothing.
     */
    public PlayerInnerInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown bytes is all newBuilder has to do for a message without declared
        // fields.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerInnerInfo)) return false;
        PlayerInnerInfo o = (PlayerInnerInfo) other;
        // Content equality of the raw bytes: two decodes of the same input compare equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The superclass field caches the result, and 0 means uncomputed. The value is fixed
        // because unknownFields is final.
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
        // With nothing appended, replace turns the empty builder into "PlayerInnerInfo{" and the
        // brace closes it.
        return builder.replace(0, 2, "PlayerInnerInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PlayerInnerInfo, Builder> {

        public Builder() {
        }

        @Override
        public PlayerInnerInfo build() {
            return new PlayerInnerInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PlayerInnerInfo extends ProtoAdapter<PlayerInnerInfo> {

        ProtoAdapter_PlayerInnerInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayerInnerInfo.class);
        }

        @Override
        public int encodedSize(PlayerInnerInfo playerInnerInfo) {
            int size = 0;
            // Equals the number of bytes encode writes, for example 9 for 9 preserved bytes.
            return size + playerInnerInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PlayerInnerInfo playerInnerInfo) throws IOException {
            writer.writeBytes(playerInnerInfo.unknownFields());
        }

        @Override
        public PlayerInnerInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // All tags go to default; none is interpreted as a declared field.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Read with the raw adapter for the peeked wire type, then re-encoded into
                        // the builder so the bytes survive a round trip.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PlayerInnerInfo redact(PlayerInnerInfo value) {
            Builder builder = value.newBuilder();
            // The result carries no data at all after the unknown fields are cleared.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
