/*
 * Models a message with no declared fields; it keeps whatever arrives on the wire as raw unknown
 * bytes, which are its entire state. ProtoAdapter_UnColor decodes each field into a Builder, and
 * build freezes it into an immutable UnColor. Encode writes those bytes back unchanged, so data
 * this class does not declare survives decoding and re-encoding.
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

public final class UnColor extends Message<UnColor, UnColor.Builder> {
    /**
     * Passed to Message by every constructor; it serves encode, decode and redact for this type.
     */
    public static final ProtoAdapter<UnColor> ADAPTER = new ProtoAdapter_UnColor();
    private static final long serialVersionUID = 0L;

    public UnColor() {
        this(ByteString.EMPTY);
    }

    public UnColor(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Keeps the unknown bytes in the builder; otherwise build would return an empty UnColor.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof UnColor)) return false;
        UnColor o = (UnColor) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // Reuses the hash cached in Message; a stored 0 means it still has to be computed.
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
        return builder.replace(0, 2, "UnColor{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<UnColor, Builder> {

        public Builder() {
        }

        @Override
        public UnColor build() {
            return new UnColor(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UnColor extends ProtoAdapter<UnColor> {

        ProtoAdapter_UnColor() {
            // Length-delimited, so when this message is nested the parent prefixes these bytes
            // with encodedSize.
            super(FieldEncoding.LENGTH_DELIMITED, UnColor.class);
        }

        @Override
        public int encodedSize(UnColor unColor) {
            int size = 0;
            // Just the unknown byte count, exactly what encode writes.
            return size + unColor.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, UnColor unColor) throws IOException {
            writer.writeBytes(unColor.unknownFields());
        }

        @Override
        public UnColor decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // The value is read raw according to the peeked wire type and stored by
                        // tag for later re-encoding.
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public UnColor redact(UnColor value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields removes all content, so the redacted copy is empty.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
