/*
 * Holds a protobuf message with no declared fields; its only state is the unknown-field ByteString
 * kept by the Message base class. ADAPTER's decode routes every tag into the Builder as an unknown
 * field, and encode writes the stored bytes back as they are. This lets the message pass through
 * decode and encode without losing data.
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

public final class DisplayInfoDynamic extends Message<DisplayInfoDynamic, DisplayInfoDynamic.Builder> {
    public static final ProtoAdapter<DisplayInfoDynamic> ADAPTER = new ProtoAdapter_DisplayInfoDynamic();
    private static final long serialVersionUID = 0L;

    public DisplayInfoDynamic() {
        this(ByteString.EMPTY);
    }

    public DisplayInfoDynamic(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown fields ensures that newBuilder().build() equals this instance.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DisplayInfoDynamic)) return false;
        DisplayInfoDynamic o = (DisplayInfoDynamic) other;
        // Since no fields are declared, equality comes down to comparing the unknown-field bytes.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning uncomputed. A real hash of 0
        // is recomputed on each call.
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
        // The builder is empty, so replace(0, 2, ...) acts as an insert. The result is always
        // "DisplayInfoDynamic{}", with no field content shown.
        return builder.replace(0, 2, "DisplayInfoDynamic{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DisplayInfoDynamic, Builder> {

        public Builder() {
        }

        @Override
        public DisplayInfoDynamic build() {
            return new DisplayInfoDynamic(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DisplayInfoDynamic extends ProtoAdapter<DisplayInfoDynamic> {

        ProtoAdapter_DisplayInfoDynamic() {
            super(FieldEncoding.LENGTH_DELIMITED, DisplayInfoDynamic.class);
        }

        @Override
        public int encodedSize(DisplayInfoDynamic displayInfoDynamic) {
            int size = 0;
            // Only the unknown-field bytes count, and they are what encode writes.
            return size + displayInfoDynamic.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DisplayInfoDynamic displayInfoDynamic) throws IOException {
            writer.writeBytes(displayInfoDynamic.unknownFields());
        }

        @Override
        public DisplayInfoDynamic decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of the message. Before then, each tag is decoded raw
            // by its peeked encoding and kept as an unknown field.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Needs the token from beginMessage to close this message's scope.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DisplayInfoDynamic redact(DisplayInfoDynamic value) {
            Builder builder = value.newBuilder();
            // A message with its unknown fields removed has no content left, so the result is the
            // empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
