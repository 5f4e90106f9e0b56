/*
 * Models a field-less protobuf message for Wire, in which all content passes through as unknown
 * fields. Decoding collects every tag into Builder, and encoding writes those same bytes back.
 * equals, hashCode and encodedSize read nothing but the unknown-field bytes.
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

public final class VIPCommonButton extends Message<VIPCommonButton, VIPCommonButton.Builder> {
    /**
     * This is the single adapter the constructors give to super; it decodes, encodes and redacts
     * VIPCommonButton.
     */
    public static final ProtoAdapter<VIPCommonButton> ADAPTER = new ProtoAdapter_VIPCommonButton();
    private static final long serialVersionUID = 0L;

    public VIPCommonButton() {
        this(ByteString.EMPTY);
    }

    public VIPCommonButton(ByteString unknownFields) {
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
        if (!(other instanceof VIPCommonButton)) return false;
        VIPCommonButton o = (VIPCommonButton) other;
        // Equality rests only on the stored unknown bytes, so identical byte strings mean equal
        // buttons.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The hash is cached in super.hashCode, where 0 means it has not been computed, so a real
        // hash of 0 is recomputed on each call.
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
        // The builder starts empty, so replace only inserts the name, and the result is always
        // "VIPCommonButton{}".
        return builder.replace(0, 2, "VIPCommonButton{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VIPCommonButton, Builder> {

        public Builder() {
        }

        @Override
        public VIPCommonButton build() {
            // The built message holds whatever unknown fields the builder has accumulated, and
            // nothing else.
            return new VIPCommonButton(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VIPCommonButton extends ProtoAdapter<VIPCommonButton> {

        ProtoAdapter_VIPCommonButton() {
            super(FieldEncoding.LENGTH_DELIMITED, VIPCommonButton.class);
        }

        @Override
        public int encodedSize(VIPCommonButton vIPCommonButton) {
            int size = 0;
            // This has to agree with encode byte for byte: 3 stored unknown bytes give a size of
            // 3.
            return size + vIPCommonButton.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VIPCommonButton vIPCommonButton) throws IOException {
            writer.writeBytes(vIPCommonButton.unknownFields());
        }

        @Override
        public VIPCommonButton decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token ties this message's bounds to endMessage; when nextTag returns -1, this
            // message's bytes are finished.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Every field reaches default and is read with the raw adapter for its
                        // wire type, so it can be written back unchanged.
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
        public VIPCommonButton redact(VIPCommonButton value) {
            Builder builder = value.newBuilder();
            // Redaction drops every unknown field, so the result is always an empty message.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
