/*
 * Holds a protobuf message that defines no fields, treating all decoded content as unknown fields
 * that are kept and re-encoded byte for byte. Reading runs from ProtoReader through the shared
 * ADAPTER into a Builder, which produces an immutable instance, and newBuilder copies the bytes
 * back so changes go through a fresh Builder. equals, hashCode and encodedSize consider nothing
 * but the retained bytes.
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

public final class FeedVoteOperationItem extends Message<FeedVoteOperationItem, FeedVoteOperationItem.Builder> {
    /**
     * One adapter shared by all instances; the constructors pass it to the Message base, which
     * relies on it for encoding.
     */
    public static final ProtoAdapter<FeedVoteOperationItem> ADAPTER = new ProtoAdapter_FeedVoteOperationItem();
    private static final long serialVersionUID = 0L;

    public FeedVoteOperationItem() {
        // Starts with no unknown fields, so the message encodes to nothing and equals any other
        // empty instance.
        this(ByteString.EMPTY);
    }

    public FeedVoteOperationItem(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets a copy of the current unknown fields, so an unchanged builder rebuilds
        // an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedVoteOperationItem)) return false;
        FeedVoteOperationItem o = (FeedVoteOperationItem) other;
        // Equality depends only on the unknown-field bytes; messages from different inputs with
        // the same bytes are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The base-class field caches the hash after the first call; 0 means uncomputed, so a byte
        // hash that truly equals 0 is worked out again each time.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replace(0, 2, ...) clamps to end 0 and simply inserts the
        // prefix; the result is always "FeedVoteOperationItem{}", without the unknown bytes.
        return builder.replace(0, 2, "FeedVoteOperationItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FeedVoteOperationItem, Builder> {

        public Builder() {
        }

        @Override
        public FeedVoteOperationItem build() {
            // Builds the message from the unknown fields gathered so far, which are its entire
            // state.
            return new FeedVoteOperationItem(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FeedVoteOperationItem extends ProtoAdapter<FeedVoteOperationItem> {

        ProtoAdapter_FeedVoteOperationItem() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedVoteOperationItem.class);
        }

        @Override
        public int encodedSize(FeedVoteOperationItem feedVoteOperationItem) {
            int size = 0;
            // Only the stored bytes count, so 6 retained bytes give an encoded size of 6, matching
            // what encode emits.
            return size + feedVoteOperationItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedVoteOperationItem feedVoteOperationItem) throws IOException {
            // The kept bytes already include each field's tag and wire data, so they are written
            // out as they are.
            writer.writeBytes(feedVoteOperationItem.unknownFields());
        }

        @Override
        public FeedVoteOperationItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // This token must reach endMessage after the loop, which runs until nextTag returns
            // -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Because no tag is matched, each field is decoded by the raw adapter for
                        // its peeked wire type and added as unknown, keeping it for re-encoding.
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
        public FeedVoteOperationItem redact(FeedVoteOperationItem value) {
            Builder builder = value.newBuilder();
            // Redaction removes the unknown fields, which are all this message holds, leaving it
            // empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
