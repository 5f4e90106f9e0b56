/*
 * Defines a Wire protobuf message with no named fields. Its only state is the raw unknown-field
 * bytes collected during decode. The adapter reads every tag into the Builder, build() wraps the
 * bytes, and encode and encodedSize reproduce them exactly. Equality and hashing compare those
 * bytes, and redact empties them. As a nested field it is written length-delimited.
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

public final class RankInfo extends Message<RankInfo, RankInfo.Builder> {
    /**
     * A stateless adapter passed to the superclass by every constructor and used by callers to
     * encode and decode.
     */
    public static final ProtoAdapter<RankInfo> ADAPTER = new ProtoAdapter_RankInfo();
    private static final long serialVersionUID = 0L;

    public RankInfo() {
        this(ByteString.EMPTY);
    }

    public RankInfo(ByteString unknownFields) {
        // The supplied bytes are the whole content; all other creation paths pass through here.
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Seeds the builder with the current bytes so nothing is lost when a copy is built.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RankInfo)) return false;
        RankInfo o = (RankInfo) other;
        // Compares only the raw unknown-field bytes, which are the whole state.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // super.hashCode holds the cached hash. A computed 0 cannot be cached and is recomputed
        // each time.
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
        // The empty StringBuilder clamps end index 2 to 0, so replace inserts RankInfo{ and the
        // result is RankInfo{}.
        return builder.replace(0, 2, "RankInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RankInfo, Builder> {

        public Builder() {
        }

        @Override
        public RankInfo build() {
            return new RankInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RankInfo extends ProtoAdapter<RankInfo> {

        ProtoAdapter_RankInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RankInfo.class);
        }

        @Override
        public int encodedSize(RankInfo rankInfo) {
            int size = 0;
            // Equal to the stored byte count. For example, varint 150 under tag 1 takes three
            // bytes, 08 96 01.
            return size + rankInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RankInfo rankInfo) throws IOException {
            // Writes the bytes unchanged with no tag or length. The parent adds the length prefix.
            writer.writeBytes(rankInfo.unknownFields());
        }

        @Override
        public RankInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1, the end of this message as marked by beginMessage.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // All tags fall to default and are stored raw with their tag and wire
                        // type, so every field survives re-encoding.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage is required here to restore the reader's outer limit.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RankInfo redact(RankInfo value) {
            Builder builder = value.newBuilder();
            // Clears all content, so every redacted RankInfo equals new RankInfo().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
