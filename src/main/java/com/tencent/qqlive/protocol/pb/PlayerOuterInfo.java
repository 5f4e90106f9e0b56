/*
 * A protobuf message with no declared fields; every field read is carried as unknown-field bytes.
 * The private adapter's decode collects them in a Builder, build() seals them into a
 * PlayerOuterInfo, and encode writes them out again. equals, hashCode and encodedSize depend
 * solely on those bytes.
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

public final class PlayerOuterInfo extends Message<PlayerOuterInfo, PlayerOuterInfo.Builder> {
    /**
     * The codec registered with the superclass by both constructors and used for every encode of
     * this type.
     */
    public static final ProtoAdapter<PlayerOuterInfo> ADAPTER = new ProtoAdapter_PlayerOuterInfo();
    private static final long serialVersionUID = 0L;

    public PlayerOuterInfo() {
        this(ByteString.EMPTY);
    }

    /**
     * All data sits in these unknown bytes, which the constructors keep as given.
     */
    public PlayerOuterInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // newBuilder followed by build() gives back an instance equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PlayerOuterInfo)) return false;
        PlayerOuterInfo o = (PlayerOuterInfo) other;
        // Equality reduces to comparing the unknown bytes, since there is nothing else to compare.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Lazily filled cache; 0 marks it empty, so a real hash of 0 is recomputed on each call.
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
        // replace on an empty builder clamps its range and just inserts the name, so the output is
        // PlayerOuterInfo{}.
        return builder.replace(0, 2, "PlayerOuterInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PlayerOuterInfo, Builder> {

        public Builder() {
        }

        @Override
        public PlayerOuterInfo build() {
            return new PlayerOuterInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PlayerOuterInfo extends ProtoAdapter<PlayerOuterInfo> {

        ProtoAdapter_PlayerOuterInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PlayerOuterInfo.class);
        }

        @Override
        public int encodedSize(PlayerOuterInfo playerOuterInfo) {
            int size = 0;
            // Must match encode. For example, a single unknown varint field of 2 bytes gives 2.
            return size + playerOuterInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PlayerOuterInfo playerOuterInfo) throws IOException {
            writer.writeBytes(playerOuterInfo.unknownFields());
        }

        @Override
        public PlayerOuterInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are consumed, ending the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Stores the field with its tag and wire type so re-encoding reproduces
                        // it.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PlayerOuterInfo redact(PlayerOuterInfo value) {
            Builder builder = value.newBuilder();
            // With unknown fields cleared, nothing remains, and the result equals new
            // PlayerOuterInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
