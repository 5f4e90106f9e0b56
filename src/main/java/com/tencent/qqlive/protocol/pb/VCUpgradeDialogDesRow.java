/*
 * Carries a protobuf message with no declared fields by keeping each decoded field in its
 * unknown-field bytes. The adapter reads tags in a loop and hands every field to the Builder;
 * build() then wraps the accumulated bytes in a new instance. Writing, sizing, comparing and
 * hashing use those bytes and nothing else.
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

public final class VCUpgradeDialogDesRow extends Message<VCUpgradeDialogDesRow, VCUpgradeDialogDesRow.Builder> {
    public static final ProtoAdapter<VCUpgradeDialogDesRow> ADAPTER = new ProtoAdapter_VCUpgradeDialogDesRow();
    private static final long serialVersionUID = 0L;

    public VCUpgradeDialogDesRow() {
        // Starting from ByteString.EMPTY gives an instance whose encodedSize is 0.
        this(ByteString.EMPTY);
    }

    public VCUpgradeDialogDesRow(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Passing the bytes to the builder lets it rebuild an equal copy or append further fields.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VCUpgradeDialogDesRow)) return false;
        VCUpgradeDialogDesRow o = (VCUpgradeDialogDesRow) other;
        // ByteString equality is content-based, so two separately decoded copies of the same input
        // are equal.
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            // Caching in the inherited field avoids rehashing; a true hash of 0 keeps being
            // recomputed.
            result = unknownFields().hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The empty StringBuilder means replace clamps its end to 0, so the result is
        // "VCUpgradeDialogDesRow{}".
        return builder.replace(0, 2, "VCUpgradeDialogDesRow{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VCUpgradeDialogDesRow, Builder> {

        public Builder() {
        }

        @Override
        public VCUpgradeDialogDesRow build() {
            return new VCUpgradeDialogDesRow(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VCUpgradeDialogDesRow extends ProtoAdapter<VCUpgradeDialogDesRow> {

        ProtoAdapter_VCUpgradeDialogDesRow() {
            super(FieldEncoding.LENGTH_DELIMITED, VCUpgradeDialogDesRow.class);
        }

        @Override
        public int encodedSize(VCUpgradeDialogDesRow vCUpgradeDialogDesRow) {
            int size = 0;
            // Must agree with encode, or a parent's length prefix would not match the bytes that
            // follow it.
            return size + vCUpgradeDialogDesRow.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VCUpgradeDialogDesRow vCUpgradeDialogDesRow) throws IOException {
            writer.writeBytes(vCUpgradeDialogDesRow.unknownFields());
        }

        @Override
        public VCUpgradeDialogDesRow decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // -1 marks the end of this message's bytes, and then the loop stops.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Pairs with beginMessage and takes the token it returned.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VCUpgradeDialogDesRow redact(VCUpgradeDialogDesRow value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
