/*
 * Protobuf message with no declared fields, built on the Wire library. Whatever tags arrive are
 * stored as unknown fields, and encode writes those bytes back verbatim, so the content passes
 * through untouched. The Builder only gathers unknown fields, and ADAPTER is the single path
 * between bytes and instances. equals, hashCode and redact therefore depend only on the stored
 * unknown bytes.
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

public final class RichButton extends Message<RichButton, RichButton.Builder> {
    public static final ProtoAdapter<RichButton> ADAPTER = new ProtoAdapter_RichButton();
    private static final long serialVersionUID = 0L;

    public RichButton() {
        this(ByteString.EMPTY);
    }

    public RichButton(ByteString unknownFields) {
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
        if (!(other instanceof RichButton)) return false;
        RichButton o = (RichButton) other;
        // Equality reduces to comparing the raw unknown-field bytes of both buttons.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Caches the hash in the base class field. A computed hash of 0 is indistinguishable from
        // "not cached" and is simply recalculated each time.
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
        // The builder is empty, so the replace just inserts the prefix and the result is
        // "RichButton{}".
        return builder.replace(0, 2, "RichButton{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RichButton, Builder> {

        public Builder() {
        }

        @Override
        public RichButton build() {
            return new RichButton(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RichButton extends ProtoAdapter<RichButton> {

        ProtoAdapter_RichButton() {
            super(FieldEncoding.LENGTH_DELIMITED, RichButton.class);
        }

        @Override
        public int encodedSize(RichButton richButton) {
            int size = 0;
            // The size is exactly the length of the unknown bytes, matching what encode writes.
            return size + richButton.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RichButton richButton) throws IOException {
            writer.writeBytes(richButton.unknownFields());
        }

        @Override
        public RichButton decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag falls through to default. The peeked encoding picks the raw adapter that
            // reads the value, and the value is recorded under its original tag.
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
        public RichButton redact(RichButton value) {
            Builder builder = value.newBuilder();
            // Since unknown fields are all this message holds, redacting yields an empty button.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
