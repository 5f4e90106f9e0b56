/*
 * Wire protobuf message with no declared fields: whatever arrives on the wire is stored as
 * unknown-field bytes in the Builder and wrapped in an immutable instance. The adapter's encode
 * and encodedSize both use that same ByteString, so output matches input byte for byte. equals,
 * hashCode, toString and redact work from nothing else.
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

public final class PrimaryFeed extends Message<PrimaryFeed, PrimaryFeed.Builder> {
    /**
     * Shared codec; Message gets it through the constructor so that serializing an instance goes
     * through ProtoAdapter_PrimaryFeed.
     */
    public static final ProtoAdapter<PrimaryFeed> ADAPTER = new ProtoAdapter_PrimaryFeed();
    private static final long serialVersionUID = 0L;

    public PrimaryFeed() {
        this(ByteString.EMPTY);
    }

    public PrimaryFeed(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Seeds the builder with this instance's unknown bytes, so building it unchanged yields an
        // equal PrimaryFeed.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PrimaryFeed)) return false;
        PrimaryFeed o = (PrimaryFeed) other;
        // Equality depends only on the unknown-field bytes.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Zero marks a hash not yet computed; a hash that actually equals zero is recomputed every
        // time.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With an empty builder, replace(0, 2, ...) inserts only the prefix, so the result is
        // always "PrimaryFeed{}".
        return builder.replace(0, 2, "PrimaryFeed{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<PrimaryFeed, Builder> {

        public Builder() {
        }

        @Override
        public PrimaryFeed build() {
            return new PrimaryFeed(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PrimaryFeed extends ProtoAdapter<PrimaryFeed> {

        ProtoAdapter_PrimaryFeed() {
            super(FieldEncoding.LENGTH_DELIMITED, PrimaryFeed.class);
        }

        @Override
        public int encodedSize(PrimaryFeed primaryFeed) {
            int size = 0;
            // Must match encode's output length, since an enclosing message uses it as this
            // message's length prefix.
            return size + primaryFeed.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PrimaryFeed primaryFeed) throws IOException {
            writer.writeBytes(primaryFeed.unknownFields());
        }

        @Override
        public PrimaryFeed decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 when this message's bytes run out, ending the loop.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Each value is read with the raw adapter for its peeked wire type, which
                        // advances the reader, and then kept as an unknown field.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message using the token beginMessage returned.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PrimaryFeed redact(PrimaryFeed value) {
            Builder builder = value.newBuilder();
            // Clearing unknown fields leaves an empty PrimaryFeed, since that is all it holds.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
