/*
 * Protobuf message with no declared fields, holding only unknown fields collected while decoding.
 * The adapter puts each tag read into the Builder, encode writes those bytes back unchanged, and
 * encodedSize returns their length. equals and hashCode use those bytes only, and redact drops
 * them.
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

public final class WTRetInfo extends Message<WTRetInfo, WTRetInfo.Builder> {
    public static final ProtoAdapter<WTRetInfo> ADAPTER = new ProtoAdapter_WTRetInfo();
    private static final long serialVersionUID = 0L;

    public WTRetInfo() {
        // No unknown fields, so this instance encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public WTRetInfo(ByteString unknownFields) {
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
        if (!(other instanceof WTRetInfo)) return false;
        WTRetInfo o = (WTRetInfo) other;
        // Compares unknown bytes only; the instanceof test keeps other message classes unequal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // A cached 0 means not computed, so a true hash of 0 is recalculated on each call.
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
        // The builder is empty, so the output is always "WTRetInfo{}".
        return builder.replace(0, 2, "WTRetInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<WTRetInfo, Builder> {

        public Builder() {
        }

        @Override
        public WTRetInfo build() {
            return new WTRetInfo(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WTRetInfo extends ProtoAdapter<WTRetInfo> {

        ProtoAdapter_WTRetInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, WTRetInfo.class);
        }

        @Override
        public int encodedSize(WTRetInfo wTRetInfo) {
            int size = 0;
            // The size is only the unknown byte count, which must equal what encode writes.
            return size + wTRetInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WTRetInfo wTRetInfo) throws IOException {
            writer.writeBytes(wTRetInfo.unknownFields());
        }

        @Override
        public WTRetInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // Pairs with endMessage so the reader stops at this message's boundary.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Every tag is unknown here: read with the raw adapter for its peeked encoding
                    // and stored for re-encoding.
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
        public WTRetInfo redact(WTRetInfo value) {
            Builder builder = value.newBuilder();
            // Clearing unknown bytes leaves an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
