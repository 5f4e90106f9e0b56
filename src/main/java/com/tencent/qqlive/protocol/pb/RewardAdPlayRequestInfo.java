/*
 * Defines a protobuf message with four optional fields (a data_key string, a report message, an
 * extra-info message and a 64-bit request_time) held in final fields, converted to and from bytes
 * through the Wire library. Instances come from the constructors or from Builder.build(), and
 * newBuilder() copies the values and unknown bytes back into a Builder. The nested adapter's
 * encodedSize and encode both walk tags 1 to 4 and then the unknown bytes, and the two must stay
 * in step. decode fills a Builder in input order and keeps unrecognised tags as unknown fields.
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

public final class RewardAdPlayRequestInfo extends Message<RewardAdPlayRequestInfo, RewardAdPlayRequestInfo.Builder> {
    public static final ProtoAdapter<RewardAdPlayRequestInfo> ADAPTER = new ProtoAdapter_RewardAdPlayRequestInfo();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String data_key;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.RewardAdReportInfo#ADAPTER"
    )
    public final RewardAdReportInfo report_info;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.AdExtraInfo#ADAPTER"
    )
    public final AdExtraInfo ad_extra_info;

    /**
     * A boxed Long, so null can mean absent; a set value, including 0, is always written.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long request_time;

    public RewardAdPlayRequestInfo(String data_key, RewardAdReportInfo report_info, AdExtraInfo ad_extra_info, Long request_time) {
        this(data_key, report_info, ad_extra_info, request_time, ByteString.EMPTY);
    }

    public RewardAdPlayRequestInfo(String data_key, RewardAdReportInfo report_info, AdExtraInfo ad_extra_info, Long request_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.data_key = data_key;
        this.report_info = report_info;
        this.ad_extra_info = ad_extra_info;
        this.request_time = request_time;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.data_key = data_key;
        builder.report_info = report_info;
        builder.ad_extra_info = ad_extra_info;
        builder.request_time = request_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RewardAdPlayRequestInfo)) return false;
        RewardAdPlayRequestInfo o = (RewardAdPlayRequestInfo) other;
        // Unknown bytes take part in equality; request_time is compared as Long values through
        // Internal.equals, so two nulls match and null never equals 0.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(data_key, o.data_key)
                && Internal.equals(report_info, o.report_info)
                && Internal.equals(ad_extra_info, o.ad_extra_info)
                && Internal.equals(request_time, o.request_time);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // Cached after the first call in the base class's hashCode field, though a fold that ends
        // at 0 is redone on every call. Long.hashCode mixes the high and low 32 bits of
        // request_time.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
            result = result * 37 + (report_info != null ? report_info.hashCode() : 0);
            result = result * 37 + (ad_extra_info != null ? ad_extra_info.hashCode() : 0);
            result = result * 37 + (request_time != null ? request_time.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (data_key != null) builder.append(", data_key=").append(data_key);
        if (report_info != null) builder.append(", report_info=").append(report_info);
        if (ad_extra_info != null) builder.append(", ad_extra_info=").append(ad_extra_info);
        if (request_time != null) builder.append(", request_time=").append(request_time);
        // The leading ", " of the first present field becomes "RewardAdPlayRequestInfo{"; for
        // example, request_time=5 alone prints "RewardAdPlayRequestInfo{request_time=5}".
        return builder.replace(0, 2, "RewardAdPlayRequestInfo{").append('}').toString();
    }

    /**
     * Holds values before build(); all setters accept null and return this, and build() applies no
     * required-field check.
     */
    public static final class Builder extends Message.Builder<RewardAdPlayRequestInfo, Builder> {
        public String data_key;

        public RewardAdReportInfo report_info;

        public AdExtraInfo ad_extra_info;

        public Long request_time;

        public Builder() {
        }

        public Builder data_key(String data_key) {
            this.data_key = data_key;
            return this;
        }

        public Builder report_info(RewardAdReportInfo report_info) {
            this.report_info = report_info;
            return this;
        }

        public Builder ad_extra_info(AdExtraInfo ad_extra_info) {
            this.ad_extra_info = ad_extra_info;
            return this;
        }

        public Builder request_time(Long request_time) {
            this.request_time = request_time;
            return this;
        }

        @Override
        public RewardAdPlayRequestInfo build() {
            // super.buildUnknownFields() packs everything passed to addUnknownField, including
            // bytes copied in by newBuilder.
            return new RewardAdPlayRequestInfo(data_key, report_info, ad_extra_info, request_time, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RewardAdPlayRequestInfo extends ProtoAdapter<RewardAdPlayRequestInfo> {
        ProtoAdapter_RewardAdPlayRequestInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, RewardAdPlayRequestInfo.class);
        }

        @Override
        public int encodedSize(RewardAdPlayRequestInfo value) {
            // Example: data_key "ab" costs 1 + 1 + 2 = 4 bytes and request_time 1 costs 1 key byte
            // + 1 varint byte = 2, for a total of 6 with nothing else set. INT64 encodes negative
            // values as 10-byte varints.
            return (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.data_key) : 0)
                    + (value.report_info != null ? RewardAdReportInfo.ADAPTER.encodedSizeWithTag(2, value.report_info) : 0)
                    + (value.ad_extra_info != null ? AdExtraInfo.ADAPTER.encodedSizeWithTag(3, value.ad_extra_info) : 0)
                    + (value.request_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.request_time) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RewardAdPlayRequestInfo value) throws IOException {
            if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.data_key);
            if (value.report_info != null) RewardAdReportInfo.ADAPTER.encodeWithTag(writer, 2, value.report_info);
            if (value.ad_extra_info != null) AdExtraInfo.ADAPTER.encodeWithTag(writer, 3, value.ad_extra_info);
            if (value.request_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.request_time);
            // Unknown bytes are appended after tag 4, matching the last term of encodedSize.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RewardAdPlayRequestInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1 at the end of this message; fields may arrive in any
            // order, and a repeated singular tag keeps only the last value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.report_info(RewardAdReportInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.ad_extra_info(AdExtraInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.request_time(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        // Any tag outside 1 to 4 is read according to its wire type and stored as
                        // an unknown field, so it is written again on encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage must be passed back here to close exactly this message's
            // bytes.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RewardAdPlayRequestInfo redact(RewardAdPlayRequestInfo value) {
            Builder builder = value.newBuilder();
            // Nested messages are redacted recursively; data_key and request_time pass through
            // unchanged.
            if (builder.report_info != null) builder.report_info = RewardAdReportInfo.ADAPTER.redact(builder.report_info);
            if (builder.ad_extra_info != null) builder.ad_extra_info = AdExtraInfo.ADAPTER.redact(builder.ad_extra_info);
            // Unknown fields are cleared, so redaction does not carry unrecognised data into the
            // result.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
