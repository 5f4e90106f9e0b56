/*
 * Carries one optional 32-bit duration as an immutable protobuf message. Changes go through
 * newBuilder, which copies the duration and any unknown fields into a Builder; build then makes a
 * new instance. The private adapter is the codec: encode writes tag 1 and then replays unknown
 * bytes, decode fills a Builder tag by tag, and encodedSize must match encode byte for byte.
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

public final class AdFloatData extends Message<AdFloatData, AdFloatData.Builder> {
    public static final ProtoAdapter<AdFloatData> ADAPTER = new ProtoAdapter_AdFloatData();
    private static final long serialVersionUID = 0L;
    /**
     * Nothing in this class applies this default, so an absent duration stays null.
     */
    public static final Integer DEFAULT_DURATION = 0;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer duration;

    public AdFloatData(Integer duration) {
        this(duration, ByteString.EMPTY);
    }

    public AdFloatData(Integer duration, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.duration = duration;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.duration = duration;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFloatData)) return false;
        AdFloatData o = (AdFloatData) other;
        // Unknown fields count toward equality, so messages with equal durations but different
        // unrecognised bytes compare unequal.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(duration, o.duration);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not yet computed; this works
        // because every field is final. A hash that truly equals 0 is recomputed on each call.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (duration != null) builder.append(", duration=").append(duration);
        // Each present field adds a leading comma and space, which replace swaps for the prefix:
        // duration 5 gives AdFloatData{duration=5}, and null gives AdFloatData{}.
        return builder.replace(0, 2, "AdFloatData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdFloatData, Builder> {
        public Integer duration;

        public Builder() {
        }

        public Builder duration(Integer duration) {
            this.duration = duration;
            return this;
        }

        @Override
        public AdFloatData build() {
            return new AdFloatData(duration, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFloatData extends ProtoAdapter<AdFloatData> {

        ProtoAdapter_AdFloatData() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFloatData.class);
        }

        @Override
        public int encodedSize(AdFloatData adFloatData) {
            int size = 0;
            // For duration 5 this is 2 bytes: a one-byte key for tag 1 plus a one-byte varint. A
            // negative duration needs a ten-byte varint.
            if (adFloatData.duration != null) size += ProtoAdapter.INT32.encodedSizeWithTag(1, adFloatData.duration);
            return size + adFloatData.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFloatData adFloatData) throws IOException {
            if (adFloatData.duration != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, adFloatData.duration);
            writer.writeBytes(adFloatData.unknownFields());
        }

        @Override
        public AdFloatData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up; a repeated tag 1
            // overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.duration(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Unrecognised tags are read raw by their wire type and kept, so a later
                        // encode writes them back after duration.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public AdFloatData redact(AdFloatData value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are dropped; duration survives redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
