/*
 * Carries four optional boolean flags (tags 1 to 4) as an immutable protobuf message, and ADAPTER
 * converts it to and from wire bytes. Each flag is a Boolean with three states: null is left off
 * the wire, while true and false are both written. The Builder collects values, either set by
 * callers or read tag by tag in decode, and build() passes them with any unknown fields to the
 * full constructor. Unknown tags survive a round trip because encode appends them after the known
 * flags.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class AdExtraReportItem extends Message<AdExtraReportItem, AdExtraReportItem.Builder> {
    public static final ProtoAdapter<AdExtraReportItem> ADAPTER = new ProtoAdapter_AdExtraReportItem();
    private static final long serialVersionUID = 0L;
    /**
     * The constructor assigns each flag as given, so an unset flag stays null rather than taking
     * one of these false values. Code that reads the fields must handle null.
     */
    public static final Boolean DEFAULT_NEED_FUNNEL_REPORT = false;
    public static final Boolean DEFAULT_NEED_OPERATION_REPORT = false;
    public static final Boolean DEFAULT_NEED_WISDOM_REPORT = false;
    public static final Boolean DEFAULT_NEED_RETRY_REPORT = false;

    /**
     * null and false are different here: equals treats them as unequal, and encode writes false
     * but omits null.
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean need_funnel_report;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean need_operation_report;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean need_wisdom_report;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean need_retry_report;

    public AdExtraReportItem(Boolean need_funnel_report, Boolean need_operation_report, Boolean need_wisdom_report, Boolean need_retry_report) {
        // A message built with this constructor has no unknown fields, so exactly the non-null
        // flags are encoded.
        this(need_funnel_report, need_operation_report, need_wisdom_report, need_retry_report, ByteString.EMPTY);
    }

    public AdExtraReportItem(Boolean need_funnel_report, Boolean need_operation_report, Boolean need_wisdom_report, Boolean need_retry_report, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.need_funnel_report = need_funnel_report;
        this.need_operation_report = need_operation_report;
        this.need_wisdom_report = need_wisdom_report;
        this.need_retry_report = need_retry_report;
    }

    @Override
    public Builder newBuilder() {
        // Copies the four flags and the unknown fields, so an unchanged builder builds a message
        // equal to this one.
        Builder builder = new Builder();
        builder.need_funnel_report = need_funnel_report;
        builder.need_operation_report = need_operation_report;
        builder.need_wisdom_report = need_wisdom_report;
        builder.need_retry_report = need_retry_report;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdExtraReportItem)) return false;
        AdExtraReportItem o = (AdExtraReportItem) other;
        // Internal.equals is used for the flags so that two nulls compare equal. A null and a
        // false do not.
        return unknownFields().equals(o.unknownFields())
            && Internal.equals(need_funnel_report, o.need_funnel_report)
            && Internal.equals(need_operation_report, o.need_operation_report)
            && Internal.equals(need_wisdom_report, o.need_wisdom_report)
            && Internal.equals(need_retry_report, o.need_retry_report);
    }

    @Override
    public int hashCode() {
        // super.hashCode caches the hash, and a result of 0 is treated as not cached. With all
        // four flags null and unknown-field hash u, the loop gives u*37*37*37*37, which is
        // u*1874161 in int arithmetic.
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (need_funnel_report != null ? need_funnel_report.hashCode() : 0);
            result = result * 37 + (need_operation_report != null ? need_operation_report.hashCode() : 0);
            result = result * 37 + (need_wisdom_report != null ? need_wisdom_report.hashCode() : 0);
            result = result * 37 + (need_retry_report != null ? need_retry_report.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Null flags are skipped. If only need_funnel_report is true, ", need_funnel_report=true"
        // becomes "AdExtraReportItem{need_funnel_report=true}" after the replace.
        StringBuilder builder = new StringBuilder();
        if (need_funnel_report != null) builder.append(", need_funnel_report=").append(need_funnel_report);
        if (need_operation_report != null) builder.append(", need_operation_report=").append(need_operation_report);
        if (need_wisdom_report != null) builder.append(", need_wisdom_report=").append(need_wisdom_report);
        if (need_retry_report != null) builder.append(", need_retry_report=").append(need_retry_report);
        return builder.replace(0, 2, "AdExtraReportItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<AdExtraReportItem, Builder> {
        public Boolean need_funnel_report;
        public Boolean need_operation_report;
        public Boolean need_wisdom_report;
        public Boolean need_retry_report;

        /**
         * All four flags start null, so a builder that is never set encodes no known fields.
         */
        public Builder() {
        }

        public Builder need_funnel_report(Boolean need_funnel_report) {
            this.need_funnel_report = need_funnel_report;
            return this;
        }

        public Builder need_operation_report(Boolean need_operation_report) {
            this.need_operation_report = need_operation_report;
            return this;
        }

        public Builder need_wisdom_report(Boolean need_wisdom_report) {
            this.need_wisdom_report = need_wisdom_report;
            return this;
        }

        public Builder need_retry_report(Boolean need_retry_report) {
            this.need_retry_report = need_retry_report;
            return this;
        }

        @Override
        public AdExtraReportItem build() {
            // Null flags are passed through as null, and the unknown fields collected on this
            // builder are attached.
            return new AdExtraReportItem(need_funnel_report, need_operation_report, need_wisdom_report, need_retry_report, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdExtraReportItem extends ProtoAdapter<AdExtraReportItem> {

        ProtoAdapter_AdExtraReportItem() {
            // LENGTH_DELIMITED because this message is embedded elsewhere as a length prefix plus
            // its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, AdExtraReportItem.class);
        }

        @Override
        public int encodedSize(AdExtraReportItem adExtraReportItem) {
            int size = 0;
            // For tags 1 to 4, a non-null flag costs one key byte plus one value byte. With all
            // four set and no unknown fields, the size is 8.
            if (adExtraReportItem.need_funnel_report != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, adExtraReportItem.need_funnel_report);
            if (adExtraReportItem.need_operation_report != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, adExtraReportItem.need_operation_report);
            if (adExtraReportItem.need_wisdom_report != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, adExtraReportItem.need_wisdom_report);
            if (adExtraReportItem.need_retry_report != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, adExtraReportItem.need_retry_report);
            return size + adExtraReportItem.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdExtraReportItem adExtraReportItem) throws IOException {
            // The null checks must match those in encodedSize, or the writer gets a size that
            // differs from the bytes written.
            if (adExtraReportItem.need_funnel_report != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, adExtraReportItem.need_funnel_report);
            if (adExtraReportItem.need_operation_report != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, adExtraReportItem.need_operation_report);
            if (adExtraReportItem.need_wisdom_report != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, adExtraReportItem.need_wisdom_report);
            if (adExtraReportItem.need_retry_report != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, adExtraReportItem.need_retry_report);
            writer.writeBytes(adExtraReportItem.unknownFields());
        }

        @Override
        public AdExtraReportItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage's token must be passed to endMessage after the loop, and nextTag
            // returns -1 at the end of this message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // When a flag's tag repeats in the input, the later value overwrites the
                    // earlier one.
                    case 1: builder.need_funnel_report(ProtoAdapter.BOOL.decode(reader)); break;
                    case 2: builder.need_operation_report(ProtoAdapter.BOOL.decode(reader)); break;
                    case 3: builder.need_wisdom_report(ProtoAdapter.BOOL.decode(reader)); break;
                    case 4: builder.need_retry_report(ProtoAdapter.BOOL.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read by wire type and stored with their tag, so
                        // encode can write them back.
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
        public AdExtraReportItem redact(AdExtraReportItem value) {
            // The four flags are kept, and only the unknown fields are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
