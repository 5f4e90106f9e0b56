/*
 * RewardAdDownloadItem is a protobuf message with no declared fields, so the bytes of every
 * decoded field are kept as unknown fields and re-emitted as they are. Decoding collects them into
 * a Builder and build() turns them into an immutable message; newBuilder() hands the same bytes
 * back to a fresh builder so the message survives a rebuild unchanged. Size, equality and hash
 * depend only on those bytes, and redaction removes them.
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

public final class RewardAdDownloadItem extends Message<RewardAdDownloadItem, RewardAdDownloadItem.Builder> {
    /**
     * This one adapter is given to each instance via super(ADAPTER, ...), so encoding any instance
     * routes through ProtoAdapter_RewardAdDownloadItem.
     */
    public static final ProtoAdapter<RewardAdDownloadItem> ADAPTER = new ProtoAdapter_RewardAdDownloadItem();
    private static final long serialVersionUID = 0L;

    public RewardAdDownloadItem() {
        this(ByteString.EMPTY);
    }

    public RewardAdDownloadItem(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdDownloadItem)) return false;
        RewardAdDownloadItem o = (RewardAdDownloadItem) other;
        // Compared byte for byte, so the same fields written in another order make instances
        // unequal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Zero in the inherited cache field means not computed; the first call computes the hash
        // from the unknown bytes and stores it.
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
        // Nothing precedes the replace, so the clamped replace(0, 2, ...) gives
        // "RewardAdDownloadItem{}".
        return builder.replace(0, 2, "RewardAdDownloadItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdDownloadItem, Builder> {

        public Builder() {
        }

        @Override
        public RewardAdDownloadItem build() {
            return new RewardAdDownloadItem(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdDownloadItem extends ProtoAdapter<RewardAdDownloadItem> {

        ProtoAdapter_RewardAdDownloadItem() {
            // As a field of another message this is written length-delimited: tag, byte length,
            // then the unknown bytes.
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdDownloadItem.class);
        }

        @Override
        public int encodedSize(RewardAdDownloadItem rewardAdDownloadItem) {
            int size = 0;
            // Counts only the unknown bytes, the whole of what encode() emits; the two must agree
            // or an enclosing length prefix goes wrong.
            return size + rewardAdDownloadItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdDownloadItem rewardAdDownloadItem) throws IOException {
            writer.writeBytes(rewardAdDownloadItem.unknownFields());
        }

        @Override
        public RewardAdDownloadItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag() returns -1; every tag goes to default, where the raw
            // adapter for its encoding reads the value so it can be stored.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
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
        public RewardAdDownloadItem redact(RewardAdDownloadItem value) {
            Builder builder = value.newBuilder();
            // With the unknown fields gone the message has no content, so the result equals an
            // empty RewardAdDownloadItem.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
