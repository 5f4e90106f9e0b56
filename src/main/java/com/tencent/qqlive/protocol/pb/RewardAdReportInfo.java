/*
 * Immutable protobuf message pairing an optional int64 report_id (tag 1) with an optional
 * RewardAdReportType (tag 2), plus any unrecognised tags. The nested adapter is the codec in both
 * directions; the enum field goes through RewardAdReportType.ADAPTER, and decode also copes with
 * enum numbers that have no constant. Builder and newBuilder give the usual mutable round trip,
 * and equality and hashing cover both fields and the unknown bytes.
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

public final class RewardAdReportInfo extends Message<RewardAdReportInfo, RewardAdReportInfo.Builder> {
    public static final ProtoAdapter<RewardAdReportInfo> ADAPTER = new ProtoAdapter_RewardAdReportInfo();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long report_id;

    /**
     * Typed as the enum, so a number with no constant cannot be held here; decode keeps such a
     * number among the unknown fields instead.
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.RewardAdReportType#ADAPTER"
    )
    public final RewardAdReportType report_type;

    public RewardAdReportInfo(Long report_id, RewardAdReportType report_type) {
        this(report_id, report_type, ByteString.EMPTY);
    }

    public RewardAdReportInfo(Long report_id, RewardAdReportType report_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.report_id = report_id;
        this.report_type = report_type;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.report_id = report_id;
        builder.report_type = report_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdReportInfo)) return false;
        RewardAdReportInfo o = (RewardAdReportInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(report_id, o.report_id)
                && Internal.equals(report_type, o.report_type);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Example: with unknown-field hash h0, report_id 5 (Long hash 5) and report_type null,
            // the result is (h0*37+5)*37.
            result = result * 37 + (report_id != null ? report_id.hashCode() : 0);
            result = result * 37 + (report_type != null ? report_type.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (report_id != null) builder.append(", report_id=").append(report_id);
        if (report_type != null) builder.append(", report_type=").append(report_type);
        return builder.replace(0, 2, "RewardAdReportInfo{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<RewardAdReportInfo, Builder> {
        public Long report_id;

        public RewardAdReportType report_type;

        public Builder() {
        }

        public Builder report_id(Long report_id) {
            this.report_id = report_id;
            return this;
        }

        public Builder report_type(RewardAdReportType report_type) {
            this.report_type = report_type;
            return this;
        }

        @Override
        public RewardAdReportInfo build() {
            return new RewardAdReportInfo(report_id, report_type, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdReportInfo extends ProtoAdapter<RewardAdReportInfo> {
        ProtoAdapter_RewardAdReportInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdReportInfo.class);
        }

        @Override
        public int encodedSize(RewardAdReportInfo value) {
            // A present field is counted even at its zero value: report_id 5 with
            // REWARD_AD_REPORT_TYPE_REACH is 2 bytes for tag 1 plus 2 bytes for tag 2, 4 in all,
            // before unknown bytes.
            return (value.report_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.report_id) : 0)
                    + (value.report_type != null ? RewardAdReportType.ADAPTER.encodedSizeWithTag(2, value.report_type) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdReportInfo value) throws IOException {
            if (value.report_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.report_id);
            if (value.report_type != null) RewardAdReportType.ADAPTER.encodeWithTag(writer, 2, value.report_type);
            // Unknown bytes, including any unrecognised enum number caught in decode, are written
            // after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RewardAdReportInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.report_id(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: {
                        // If the number has no constant the adapter throws
                        // EnumConstantNotFoundException; the catch keeps the number, e.g. 7, as an
                        // unknown VARINT field under tag 2 and leaves report_type null, so
                        // re-encoding writes 7 back.
                        try {
                            builder.report_type(RewardAdReportType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The int is widened to long to match how VARINT values are stored
                            // among unknown fields.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Tags other than 1 and 2 are read raw by their wire encoding and kept.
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
        public RewardAdReportInfo redact(RewardAdReportInfo value) {
            Builder builder = value.newBuilder();
            // Redaction keeps report_id and report_type and drops only unknown fields, which also
            // drops any kept unrecognised enum number.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
