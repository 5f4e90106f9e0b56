/*
 * Wire-generated shape for a protobuf message with no declared fields, so its state is only the
 * unknown-field bytes set at construction. Decoding feeds each field found on the wire into the
 * Builder as an unknown field. Encoding writes those bytes back unchanged, so data the class does
 * not model is preserved. equals, hashCode and redact depend on nothing else.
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

public final class DRPosterExpansion extends Message<DRPosterExpansion, DRPosterExpansion.Builder> {
    public static final ProtoAdapter<DRPosterExpansion> ADAPTER = new ProtoAdapter_DRPosterExpansion();
    private static final long serialVersionUID = 0L;

    public DRPosterExpansion() {
        this(ByteString.EMPTY);
    }

    /**
     * Every instance, whether decoded or built, is created here with its unknown fields and the
     * shared ADAPTER.
     */
    public DRPosterExpansion(ByteString unknownFields) {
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
        if (!(other instanceof DRPosterExpansion)) return false;
        DRPosterExpansion o = (DRPosterExpansion) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in the superclass field, with 0 meaning not yet computed. A message
        // whose hash is 0 recomputes it each time.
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
        // With nothing appended, replace(0, 2, ...) just inserts the name, so the output is always
        // DRPosterExpansion{}.
        return builder.replace(0, 2, "DRPosterExpansion{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DRPosterExpansion, Builder> {

        public Builder() {
        }

        @Override
        public DRPosterExpansion build() {
            return new DRPosterExpansion(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DRPosterExpansion extends ProtoAdapter<DRPosterExpansion> {

        ProtoAdapter_DRPosterExpansion() {
            super(FieldEncoding.LENGTH_DELIMITED, DRPosterExpansion.class);
        }

        @Override
        public int encodedSize(DRPosterExpansion dRPosterExpansion) {
            int size = 0;
            return size + dRPosterExpansion.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DRPosterExpansion dRPosterExpansion) throws IOException {
            // Writes the unknown fields verbatim. They already carry their own tags and lengths,
            // so no per-field framing is added here.
            writer.writeBytes(dRPosterExpansion.unknownFields());
        }

        @Override
        public DRPosterExpansion decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1 at the message end. No tag has its own case, so each
            // value is read by its wire encoding and kept as an unknown field.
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
        public DRPosterExpansion redact(DRPosterExpansion value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
