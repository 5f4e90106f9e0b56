/*
 * Immutable protobuf message wrapping a single optional Any, transfer, under tag 1, along with
 * unknown tags. The nested adapter hands the transfer field to Any.ADAPTER for sizing, writing,
 * reading and redaction, so its content is whatever that message holds and this class only places
 * it under tag 1. Builder and newBuilder carry transfer and the unknown bytes across unchanged.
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

public final class RewardAdSubmarineSceneInfo extends Message<RewardAdSubmarineSceneInfo, RewardAdSubmarineSceneInfo.Builder> {
    public static final ProtoAdapter<RewardAdSubmarineSceneInfo> ADAPTER = new ProtoAdapter_RewardAdSubmarineSceneInfo();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
    )
    public final Any transfer;

    public RewardAdSubmarineSceneInfo(Any transfer) {
        this(transfer, ByteString.EMPTY);
    }

    public RewardAdSubmarineSceneInfo(Any transfer, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.transfer = transfer;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder shares the same Any instance rather than a copy.
        builder.transfer = transfer;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdSubmarineSceneInfo)) return false;
        RewardAdSubmarineSceneInfo o = (RewardAdSubmarineSceneInfo) other;
        // Equality of transfer delegates to Any's equals through Internal.equals, which also
        // treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(transfer, o.transfer);
    }

    @Override
    public int hashCode() {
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
        if (transfer != null) builder.append(", transfer=").append(transfer);
        // transfer is printed through its own toString, so the nested content appears inline.
        return builder.replace(0, 2, "RewardAdSubmarineSceneInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdSubmarineSceneInfo, Builder> {
        public Any transfer;

        public Builder() {
        }

        public Builder transfer(Any transfer) {
            this.transfer = transfer;
            return this;
        }

        @Override
        public RewardAdSubmarineSceneInfo build() {
            return new RewardAdSubmarineSceneInfo(transfer, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdSubmarineSceneInfo extends ProtoAdapter<RewardAdSubmarineSceneInfo> {
        ProtoAdapter_RewardAdSubmarineSceneInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdSubmarineSceneInfo.class);
        }

        @Override
        public int encodedSize(RewardAdSubmarineSceneInfo value) {
            // encodedSizeWithTag counts tag 1's key, the length prefix and Any's encoded body, so
            // any change in the nested size changes this total.
            return (value.transfer != null ? Any.ADAPTER.encodedSizeWithTag(1, value.transfer) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdSubmarineSceneInfo value) throws IOException {
            if (value.transfer != null) Any.ADAPTER.encodeWithTag(writer, 1, value.transfer);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RewardAdSubmarineSceneInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Any.ADAPTER reads the nested bytes of this field; a second tag 1 replaces
                    // the first Any rather than merging with it.
                    case 1: builder.transfer(Any.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognised tags are kept raw under their wire encoding.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RewardAdSubmarineSceneInfo redact(RewardAdSubmarineSceneInfo value) {
            Builder builder = value.newBuilder();
            // Before the outer unknown fields are cleared, the nested Any is passed through its
            // own redact, so whatever Any redacts is removed from the nested value too; a null
            // transfer stays null.
            if (builder.transfer != null) builder.transfer = Any.ADAPTER.redact(builder.transfer);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
