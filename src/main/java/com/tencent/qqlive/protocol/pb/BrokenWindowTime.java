/*
 * Represents a protobuf message that declares no fields of its own. Whatever tags arrive are
 * carried as unknown fields from decode() through the Builder into the immutable message, and
 * encode() replays them byte for byte. Because nothing else is stored, equality, the cached hash
 * and the encoded size all come from those bytes alone.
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

public final class BrokenWindowTime extends Message<BrokenWindowTime, BrokenWindowTime.Builder> {
    public static final ProtoAdapter<BrokenWindowTime> ADAPTER = new ProtoAdapter_BrokenWindowTime();
    private static final long serialVersionUID = 0L;

    public BrokenWindowTime() {
        this(ByteString.EMPTY);
    }

    public BrokenWindowTime(ByteString unknownFields) {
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
        if (!(other instanceof BrokenWindowTime)) return false;
        BrokenWindowTime o = (BrokenWindowTime) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            // The hash is only the unknown bytes' hash. It is stored for reuse unless it equals 0,
            // in which case it is computed again on the next call.
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Since nothing is appended, the empty builder makes replace(0, 2) act as an insert, and
        // the output is always BrokenWindowTime{}.
        return builder.replace(0, 2, "BrokenWindowTime{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<BrokenWindowTime, Builder> {

        public Builder() {
        }

        @Override
        public BrokenWindowTime build() {
            return new BrokenWindowTime(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_BrokenWindowTime extends ProtoAdapter<BrokenWindowTime> {

        ProtoAdapter_BrokenWindowTime() {
            super(FieldEncoding.LENGTH_DELIMITED, BrokenWindowTime.class);
        }

        @Override
        public int encodedSize(BrokenWindowTime brokenWindowTime) {
            int size = 0;
            // Nothing is known, so the size equals the length of the preserved unknown bytes; a
            // freshly constructed instance reports 0.
            return size + brokenWindowTime.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BrokenWindowTime brokenWindowTime) throws IOException {
            writer.writeBytes(brokenWindowTime.unknownFields());
        }

        @Override
        public BrokenWindowTime decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag falls to the default branch, because the switch lists no known tags. The
            // loop ends when nextTag() returns -1 at the message boundary.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // The wire type is peeked first so the matching raw adapter can consume
                        // exactly one value for this tag.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage() must be passed back here to close the same nested
            // message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public BrokenWindowTime redact(BrokenWindowTime value) {
            Builder builder = value.newBuilder();
            // Redaction removes all stored content, producing the same empty message that the
            // no-argument constructor gives.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
