/*
 * Holds a protobuf message through Wire that defines no fields of its own and keeps every decoded
 * tag as an unknown field. The private adapter reads tags into a Builder, and the Builder's build
 * produces the immutable message. Size, encoding, equality and hashing all come from those
 * retained bytes, and newBuilder reseeds a Builder with them, so data passes through unchanged.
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

public final class DokiCircleHeadIcon extends Message<DokiCircleHeadIcon, DokiCircleHeadIcon.Builder> {
    /**
     * Codec for this type, shared by all instances and passed to the base class on construction.
     */
    public static final ProtoAdapter<DokiCircleHeadIcon> ADAPTER = new ProtoAdapter_DokiCircleHeadIcon();
    private static final long serialVersionUID = 0L;

    public DokiCircleHeadIcon() {
        this(ByteString.EMPTY);
    }

    /**
     * The given bytes become the whole content of the message; pass ByteString.EMPTY for an empty
     * one.
     */
    public DokiCircleHeadIcon(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies the stored bytes into the new Builder so that build reproduces an equal message.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DokiCircleHeadIcon)) return false;
        DokiCircleHeadIcon o = (DokiCircleHeadIcon) other;
        // Compares only the unknown bytes, because the message has nothing else to compare.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The base field acts as the cache, with 0 as the empty marker, so a computed hash of 0 is
        // never kept and is recalculated on each call.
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
        // replace on the empty builder with end 2 is clamped to 0 and only inserts text, giving
        // "DokiCircleHeadIcon{}" every time.
        return builder.replace(0, 2, "DokiCircleHeadIcon{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DokiCircleHeadIcon, Builder> {

        public Builder() {
        }

        @Override
        public DokiCircleHeadIcon build() {
            return new DokiCircleHeadIcon(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DokiCircleHeadIcon extends ProtoAdapter<DokiCircleHeadIcon> {

        ProtoAdapter_DokiCircleHeadIcon() {
            super(FieldEncoding.LENGTH_DELIMITED, DokiCircleHeadIcon.class);
        }

        @Override
        public int encodedSize(DokiCircleHeadIcon dokiCircleHeadIcon) {
            int size = 0;
            // Only unknown bytes count; a message holding five such bytes reports 5.
            return size + dokiCircleHeadIcon.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DokiCircleHeadIcon dokiCircleHeadIcon) throws IOException {
            // Emits the stored bytes verbatim; they already include each field's tag.
            writer.writeBytes(dokiCircleHeadIcon.unknownFields());
        }

        @Override
        public DokiCircleHeadIcon decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop runs until nextTag signals the end of this message with -1.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Because no tag has its own case, each field is read by the raw adapter
                        // for its peeked encoding and added to the Builder with that tag.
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
        public DokiCircleHeadIcon redact(DokiCircleHeadIcon value) {
            Builder builder = value.newBuilder();
            // Clearing unknown fields leaves nothing, so every redacted value is the empty
            // message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
