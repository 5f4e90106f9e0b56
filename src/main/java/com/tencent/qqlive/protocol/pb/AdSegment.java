/*
 * Models a message that declares no fields, so every tag read from the wire becomes an unknown
 * field and the message carries its whole content as raw bytes. decode stores each field verbatim,
 * encode writes those bytes back unchanged and encodedSize is their length. Equality and hashing
 * depend only on those bytes, and Builder and newBuilder just move them between the message and a
 * builder.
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

public final class AdSegment extends Message<AdSegment, AdSegment.Builder> {
    public static final ProtoAdapter<AdSegment> ADAPTER = new ProtoAdapter_AdSegment();
    private static final long serialVersionUID = 0L;

    public AdSegment() {
        this(ByteString.EMPTY);
    }

    public AdSegment(ByteString unknownFields) {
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
        if (!(other instanceof AdSegment)) return false;
        AdSegment o = (AdSegment) other;
        // With no declared fields, equality reduces to comparing the preserved bytes exactly.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A hash of 0 is taken as "not computed", so an empty message recomputes it on each
            // call.
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is always empty here, so replace only inserts the name and the result is
        // always "AdSegment{}", whatever unknown bytes are held.
        return builder.replace(0, 2, "AdSegment{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdSegment, Builder> {

        public Builder() {
        }

        @Override
        public AdSegment build() {
            return new AdSegment(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdSegment extends ProtoAdapter<AdSegment> {

        ProtoAdapter_AdSegment() {
            super(FieldEncoding.LENGTH_DELIMITED, AdSegment.class);
        }

        @Override
        public int encodedSize(AdSegment adSegment) {
            int size = 0;
            // With no known fields, the size is just the byte length of the preserved unknown
            // fields.
            return size + adSegment.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdSegment adSegment) throws IOException {
            writer.writeBytes(adSegment.unknownFields());
        }

        @Override
        public AdSegment decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Every tag reaches this default branch, because no case labels are declared.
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
        public AdSegment redact(AdSegment value) {
            Builder builder = value.newBuilder();
            // Clearing unknown fields removes all content, so a redacted AdSegment always encodes
            // to zero bytes.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
