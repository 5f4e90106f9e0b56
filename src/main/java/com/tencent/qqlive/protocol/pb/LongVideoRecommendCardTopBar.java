/*
 * Stores a protobuf message with no declared fields for Wire, so all of its content lives in the
 * unknown-field bytes. Decoding pushes each field into the Builder and build wraps the result;
 * encoding writes the same bytes back and encodedSize reports their length. equals and hashCode
 * compare and hash only those bytes, and redact clears them to leave an empty message.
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

public final class LongVideoRecommendCardTopBar extends Message<LongVideoRecommendCardTopBar, LongVideoRecommendCardTopBar.Builder> {
    /**
     * Adapter shared by every instance and used for all reads and writes of this type.
     */
    public static final ProtoAdapter<LongVideoRecommendCardTopBar> ADAPTER = new ProtoAdapter_LongVideoRecommendCardTopBar();
    private static final long serialVersionUID = 0L;

    public LongVideoRecommendCardTopBar() {
        this(ByteString.EMPTY);
    }

    public LongVideoRecommendCardTopBar(ByteString unknownFields) {
        // Each instance carries the adapter and the raw bytes of whatever fields it was decoded
        // with.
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
        // Two instances are equal when their unknown-field bytes match; no other state exists.
        if (!(other instanceof LongVideoRecommendCardTopBar)) return false;
        LongVideoRecommendCardTopBar o = (LongVideoRecommendCardTopBar) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            // The hash is computed only when the cached value is 0, then stored back in the
            // inherited field for later calls.
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Because the StringBuilder is empty, replace inserts the name and no field contents
        // appear in the text.
        return builder.replace(0, 2, "LongVideoRecommendCardTopBar{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LongVideoRecommendCardTopBar, Builder> {

        public Builder() {
        }

        @Override
        public LongVideoRecommendCardTopBar build() {
            return new LongVideoRecommendCardTopBar(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LongVideoRecommendCardTopBar extends ProtoAdapter<LongVideoRecommendCardTopBar> {

        ProtoAdapter_LongVideoRecommendCardTopBar() {
            super(FieldEncoding.LENGTH_DELIMITED, LongVideoRecommendCardTopBar.class);
        }

        @Override
        public int encodedSize(LongVideoRecommendCardTopBar longVideoRecommendCardTopBar) {
            int size = 0;
            // The size is just the unknown-field length; with no bytes stored it is 0.
            return size + longVideoRecommendCardTopBar.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LongVideoRecommendCardTopBar longVideoRecommendCardTopBar) throws IOException {
            writer.writeBytes(longVideoRecommendCardTopBar.unknownFields());
        }

        @Override
        public LongVideoRecommendCardTopBar decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag signals the end of this message with -1.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Every tag, known or not, lands here as an unknown field together with
                        // its encoding, for example tag 2 as a fixed32 value.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LongVideoRecommendCardTopBar redact(LongVideoRecommendCardTopBar value) {
            Builder builder = value.newBuilder();
            // Starting from newBuilder and then clearing leaves no fields, so the result encodes
            // to zero bytes.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
