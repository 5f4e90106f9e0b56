/*
 * Holds a protobuf message with no declared fields on the Wire runtime, so every field read for it
 * survives only as unknown-field bytes. The private adapter decodes into a Builder and encodes
 * straight from those bytes. build() is where a builder turns into an instance. Equality, hashing,
 * toString and redaction all derive from the unknown fields alone.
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

public final class DRElementReportData extends Message<DRElementReportData, DRElementReportData.Builder> {
    /**
     * One stateless codec shared by every instance; each constructor passes it to the superclass.
     */
    public static final ProtoAdapter<DRElementReportData> ADAPTER = new ProtoAdapter_DRElementReportData();
    private static final long serialVersionUID = 0L;

    public DRElementReportData() {
        this(ByteString.EMPTY);
    }

    public DRElementReportData(ByteString unknownFields) {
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
        if (!(other instanceof DRElementReportData)) return false;
        DRElementReportData o = (DRElementReportData) other;
        return unknownFields().equals(o.unknownFields());
    }

    @Override
    public int hashCode() {
        // The cached value sits in the inherited field with 0 as "unset", so a genuine hash of 0
        // is recomputed on every call.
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
        // Nothing is appended, so replace clamps to the empty buffer's length and the result is
        // DRElementReportData{}.
        return builder.replace(0, 2, "DRElementReportData{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<DRElementReportData, Builder> {

        public Builder() {
        }

        @Override
        public DRElementReportData build() {
            return new DRElementReportData(super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DRElementReportData extends ProtoAdapter<DRElementReportData> {

        ProtoAdapter_DRElementReportData() {
            super(FieldEncoding.LENGTH_DELIMITED, DRElementReportData.class);
        }

        @Override
        public int encodedSize(DRElementReportData dRElementReportData) {
            int size = 0;
            // The size is just the unknown-field byte count, which matches what encode writes.
            return size + dRElementReportData.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DRElementReportData dRElementReportData) throws IOException {
            writer.writeBytes(dRElementReportData.unknownFields());
        }

        @Override
        public DRElementReportData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    default: {
                        // Peeks the wire type first, so the matching raw adapter consumes exactly
                        // one value, such as a varint or a length-delimited run.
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
        public DRElementReportData redact(DRElementReportData value) {
            Builder builder = value.newBuilder();
            // There are no declared fields, so dropping the unknown fields leaves an instance
            // equal to new DRElementReportData().
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
