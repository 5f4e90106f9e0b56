/*
 * Represents a message that declares no fields, so its whole content is the set of unknown fields
 * kept from decoding. ProtoAdapter_TeamInfo reads each tag into a Builder as an unknown field, and
 * build freezes that buffer into an immutable TeamInfo. Encode writes the same bytes back, so
 * fields this class does not name pass through unchanged.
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

public final class TeamInfo extends Message<TeamInfo, TeamInfo.Builder> {
    /**
     * The one adapter every constructor hands to Message; it drives encoding, decoding and
     * redaction for this type.
     */
    public static final ProtoAdapter<TeamInfo> ADAPTER = new ProtoAdapter_TeamInfo();
    private static final long serialVersionUID = 0L;

    public TeamInfo() {
        this(ByteString.EMPTY);
    }

    public TeamInfo(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Carries the retained bytes into the builder; without this a rebuilt copy would drop
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TeamInfo)) return false;
        TeamInfo o = (TeamInfo) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Caches the hash in the superclass field; 0 means not yet computed, so a real hash of 0
        // is recalculated on each call.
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
        return builder.replace(0, 2, "TeamInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<TeamInfo, Builder> {

        public Builder() {
        }

        @Override
        public TeamInfo build() {
            return new TeamInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TeamInfo extends ProtoAdapter<TeamInfo> {

        ProtoAdapter_TeamInfo() {
            // LENGTH_DELIMITED means the message is embedded in a parent as a length prefix
            // followed by the bytes encode writes.
            super(FieldEncoding.LENGTH_DELIMITED, TeamInfo.class);
        }

        @Override
        public int encodedSize(TeamInfo teamInfo) {
            int size = 0;
            return size + teamInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TeamInfo teamInfo) throws IOException {
            writer.writeBytes(teamInfo.unknownFields());
        }

        @Override
        public TeamInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // The wire type is peeked, not consumed, so the raw adapter can still read
                        // the value that follows.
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
        public TeamInfo redact(TeamInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
