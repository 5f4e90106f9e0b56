/*
 * Defines a protobuf message with no fields of its own, so every decoded field is held as unknown
 * bytes and re-emitted unchanged when encoded. Decoding feeds tags through the shared ADAPTER into
 * a Builder, which builds an immutable instance. Equality, hashing and encoded size depend solely
 * on the unknown-field bytes.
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

public final class FeedSource extends Message<FeedSource, FeedSource.Builder> {
    /**
     * Static and shared by all instances; each constructor hands it to the Message base, which
     * uses it for serialisation.
     */
    public static final ProtoAdapter<FeedSource> ADAPTER = new ProtoAdapter_FeedSource();
    private static final long serialVersionUID = 0L;

    public FeedSource() {
        this(ByteString.EMPTY);
    }

    public FeedSource(ByteString unknownFields) {
        // These bytes make up the whole message, since it declares no fields.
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
        if (!(other instanceof FeedSource)) return false;
        FeedSource o = (FeedSource) other;
        // Only the unknown fields exist to compare, so messages decoded from identical bytes are
        // equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The hash is cached in the inherited field; because 0 marks it as uncomputed, a hash that
        // is really 0 is recalculated on each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Since the builder is empty, replace clamps its end index to 0 and inserts the name, so
        // the string is always "FeedSource{}".
        return builder.replace(0, 2, "FeedSource{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<FeedSource, Builder> {

        public Builder() {
        }

        @Override
        public FeedSource build() {
            // buildUnknownFields returns whatever bytes were collected, so building right after
            // newBuilder gives an equal copy.
            return new FeedSource(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FeedSource extends ProtoAdapter<FeedSource> {

        ProtoAdapter_FeedSource() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedSource.class);
        }

        @Override
        public int encodedSize(FeedSource feedSource) {
            int size = 0;
            // Equals the unknown-field byte count; for 4 retained bytes, encodedSize is 4 and
            // encode writes those 4 bytes.
            return size + feedSource.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedSource feedSource) throws IOException {
            writer.writeBytes(feedSource.unknownFields());
        }

        @Override
        public FeedSource decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token pairs this beginMessage with endMessage after the loop, which runs until
            // nextTag reports -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // No tag has a case, so each value is decoded with the raw adapter for its
                        // peeked wire type and kept as an unknown field for re-encoding.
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
        public FeedSource redact(FeedSource value) {
            Builder builder = value.newBuilder();
            // A redacted message has no unknown fields and so no content at all, equal to new
            // FeedSource().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
