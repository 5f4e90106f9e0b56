/*
 * Represents a protobuf message that declares no fields, handled by Wire. Any bytes it decodes are
 * stored as unknown fields and copied back out on encode. Equality, hashing and size are computed
 * from those bytes alone.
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

public final class VIPActivityPureText extends Message<VIPActivityPureText, VIPActivityPureText.Builder> {
    /**
     * The constructors hand this adapter to Message, so the adapter is shared by every instance.
     */
    public static final ProtoAdapter<VIPActivityPureText> ADAPTER = new ProtoAdapter_VIPActivityPureText();
    private static final long serialVersionUID = 0L;

    public VIPActivityPureText() {
        this(ByteString.EMPTY);
    }

    public VIPActivityPureText(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Only the unknown fields carry over into the builder, because the message has no other
        // state.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VIPActivityPureText)) return false;
        VIPActivityPureText o = (VIPActivityPureText) other;
        // Instances are equal only when their unknown-field bytes match, so two empty instances
        // are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in super.hashCode, and 0 stands for "not yet computed", so a computed
        // value of 0 is worked out again on each call.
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
        // Nothing is appended before replace(0, 2, ...), so it only inserts the name, and the
        // output is always "VIPActivityPureText{}".
        return builder.replace(0, 2, "VIPActivityPureText{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VIPActivityPureText, Builder> {

        public Builder() {
        }

        @Override
        public VIPActivityPureText build() {
            return new VIPActivityPureText(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VIPActivityPureText extends ProtoAdapter<VIPActivityPureText> {

        ProtoAdapter_VIPActivityPureText() {
            super(FieldEncoding.LENGTH_DELIMITED, VIPActivityPureText.class);
        }

        @Override
        public int encodedSize(VIPActivityPureText vIPActivityPureText) {
            int size = 0;
            // This must match the bytes encode writes exactly; with no fields, that is just the
            // length of the unknown fields.
            return size + vIPActivityPureText.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VIPActivityPureText vIPActivityPureText) throws IOException {
            writer.writeBytes(vIPActivityPureText.unknownFields());
        }

        @Override
        public VIPActivityPureText decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must be paired around the loop, which ends when nextTag
            // reports -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // No case matches, so each field is read with the raw adapter for its wire
                        // encoding and kept as an unknown field.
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
        public VIPActivityPureText redact(VIPActivityPureText value) {
            Builder builder = value.newBuilder();
            // After clearing, the result carries no data and equals new VIPActivityPureText().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
