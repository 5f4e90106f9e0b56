/*
 * Immutable Wire protobuf message with one optional string, transfer, at field 1. newBuilder()
 * copies the string and the unknown fields into a Builder, and build() makes a new message. The
 * adapter sizes and encodes the string only when it is non-null and keeps unrecognized tags as
 * unknown fields on decode. Redaction removes those unknown fields but keeps transfer.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class RewardAdUniversalSceneInfo extends Message<RewardAdUniversalSceneInfo, RewardAdUniversalSceneInfo.Builder> {
    public static final ProtoAdapter<RewardAdUniversalSceneInfo> ADAPTER = new ProtoAdapter_RewardAdUniversalSceneInfo();
    private static final long serialVersionUID = 0L;
    public static final String DEFAULT_TRANSFER = "";

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String transfer;

    public RewardAdUniversalSceneInfo(String transfer) {
        this(transfer, ByteString.EMPTY);
    }

    /**
     * Passes ADAPTER to Message so the instance can serialize itself. A null transfer means field
     * 1 is absent and is not encoded.
     */
    public RewardAdUniversalSceneInfo(String transfer, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.transfer = transfer;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.transfer = transfer;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdUniversalSceneInfo)) return false;
        RewardAdUniversalSceneInfo o = (RewardAdUniversalSceneInfo) other;
        // Compares transfer null-safely and also requires identical unknown-field bytes.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(transfer, o.transfer);
    }

    @Override
    public int hashCode() {
        // The hash is cached in super.hashCode after the first computation; a computed 0 is not
        // distinguishable from "not cached" and is recomputed each time.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (transfer != null ? transfer.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // A null transfer is left out, giving "RewardAdUniversalSceneInfo{}"; transfer = "abc"
        // gives "RewardAdUniversalSceneInfo{transfer=abc}".
        if (transfer != null) builder.append(", transfer=").append(transfer);
        return builder.replace(0, 2, "RewardAdUniversalSceneInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdUniversalSceneInfo, Builder> {
        public String transfer;

        public Builder() {
        }

        public Builder transfer(String transfer) {
            this.transfer = transfer;
            return this;
        }

        @Override
        public RewardAdUniversalSceneInfo build() {
            return new RewardAdUniversalSceneInfo(transfer, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdUniversalSceneInfo extends ProtoAdapter<RewardAdUniversalSceneInfo> {

        ProtoAdapter_RewardAdUniversalSceneInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdUniversalSceneInfo.class);
        }

        @Override
        public int encodedSize(RewardAdUniversalSceneInfo rewardAdUniversalSceneInfo) {
            int size = 0;
            // For example, transfer = "abc" takes 5 bytes: 1 key byte (tag 1, length-delimited), 1
            // length byte and 3 UTF-8 bytes. Characters outside ASCII count by their encoded byte
            // length, not by char count.
            if (rewardAdUniversalSceneInfo.transfer != null) size += ProtoAdapter.STRING.encodedSizeWithTag(1, rewardAdUniversalSceneInfo.transfer);
            return size + rewardAdUniversalSceneInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdUniversalSceneInfo rewardAdUniversalSceneInfo) throws IOException {
            if (rewardAdUniversalSceneInfo.transfer != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, rewardAdUniversalSceneInfo.transfer);
            // Raw unknown bytes follow the known field so they round-trip unchanged.
            writer.writeBytes(rewardAdUniversalSceneInfo.unknownFields());
        }

        @Override
        public RewardAdUniversalSceneInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads field by field until nextTag returns -1 at the end of this message's bytes.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag 1 overwrites the earlier string, so the last one wins.
                    case 1: builder.transfer(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is decoded by its wire type and stored so encode can write
                        // it back.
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
        public RewardAdUniversalSceneInfo redact(RewardAdUniversalSceneInfo value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are cleared; transfer is carried over as is.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
