/*
 * Wraps a protobuf message that has no known fields; every decoded field is stored in the
 * unknown-field bytes. The adapter fills a Builder during decode and calls build(), which turns
 * the collected fields into those bytes. Encoding, sizing, equality and hashing all read the same
 * bytes.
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

public final class VCColorText extends Message<VCColorText, VCColorText.Builder> {
    public static final ProtoAdapter<VCColorText> ADAPTER = new ProtoAdapter_VCColorText();
    private static final long serialVersionUID = 0L;

    public VCColorText() {
        this(ByteString.EMPTY);
    }

    public VCColorText(ByteString unknownFields) {
        // Every instance shares the single static ADAPTER passed here.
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
        // null and instances of other types fail this check and are never equal.
        if (!(other instanceof VCColorText)) return false;
        VCColorText o = (VCColorText) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The result is cached in the inherited field, so later calls skip rehashing the bytes.
        if (result == 0) {
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Replacing chars 0 to 2 of an empty builder inserts the name, so the output is always
        // "VCColorText{}".
        return builder.replace(0, 2, "VCColorText{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VCColorText, Builder> {

        public Builder() {
        }

        @Override
        public VCColorText build() {
            return new VCColorText(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VCColorText extends ProtoAdapter<VCColorText> {

        ProtoAdapter_VCColorText() {
            super(FieldEncoding.LENGTH_DELIMITED, VCColorText.class);
        }

        @Override
        public int encodedSize(VCColorText vCColorText) {
            int size = 0;
            // A message holding 7 unknown bytes reports 0 + 7 = 7; this must equal what encode
            // writes.
            return size + vCColorText.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VCColorText vCColorText) throws IOException {
            writer.writeBytes(vCColorText.unknownFields());
        }

        @Override
        public VCColorText decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The returned token has to be given to endMessage once all tags are consumed.
            long token = reader.beginMessage();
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
        public VCColorText redact(VCColorText value) {
            Builder builder = value.newBuilder();
            // Clearing the unknown fields leaves an empty message, so any redacted value equals
            // new VCColorText().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
