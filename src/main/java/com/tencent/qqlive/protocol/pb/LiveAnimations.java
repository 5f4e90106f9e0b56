/*
 * Wire message type with an empty schema: whatever a payload contains is stored as unknown fields
 * and reproduced on output. decode hands each field to the builder, build turns the builder's
 * collected bytes into an immutable instance, and encodedSize and encode both take their result
 * straight from those bytes.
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

public final class LiveAnimations extends Message<LiveAnimations, LiveAnimations.Builder> {
    public static final ProtoAdapter<LiveAnimations> ADAPTER = new ProtoAdapter_LiveAnimations();
    private static final long serialVersionUID = 0L;

    /**
     * Convenience constructor for an instance with no content, which encodes to zero bytes.
     */
    public LiveAnimations() {
        this(ByteString.EMPTY);
    }

    public LiveAnimations(ByteString unknownFields) {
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
        if (!(other instanceof LiveAnimations)) return false;
        LiveAnimations o = (LiveAnimations) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The hash is computed lazily and cached in the base class field; a real hash of zero is
        // recomputed each time, which only costs time.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.replace(0, 2, "LiveAnimations{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<LiveAnimations, Builder> {

        public Builder() {
        }

        @Override
        public LiveAnimations build() {
            return new LiveAnimations(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveAnimations extends ProtoAdapter<LiveAnimations> {

        ProtoAdapter_LiveAnimations() {
            // LENGTH_DELIMITED marks this type as encoded with a length prefix when it is embedded
            // in another message.
            super(FieldEncoding.LENGTH_DELIMITED, LiveAnimations.class);
        }

        @Override
        public int encodedSize(LiveAnimations liveAnimations) {
            int size = 0;
            return size + liveAnimations.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveAnimations liveAnimations) throws IOException {
            writer.writeBytes(liveAnimations.unknownFields());
        }

        @Override
        public LiveAnimations decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag read goes to the default branch, since this switch has no other case.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // The raw adapter is chosen from the peeked wire encoding, e.g. a VARINT
                        // field is read as a number and a LENGTH_DELIMITED one as bytes.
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
        public LiveAnimations redact(LiveAnimations value) {
            Builder builder = value.newBuilder();
            // Redaction drops every unknown field, and since no field is declared the result is
            // always an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
