/*
 * Holds an immutable protobuf message with five nested DRAdReport fields, two strings and two
 * int32 values, each under a fixed field tag from 1 to 9, plus any unrecognized fields read off
 * the wire. Values are assembled in the mutable Builder: decode fills it tag by tag and build
 * freezes it into a new instance, while newBuilder copies an instance back into a Builder so
 * redact can rewrite it. The adapter held in ADAPTER sizes and writes only non-null fields in
 * ascending tag order, then appends the retained unknown bytes. A null field therefore means
 * absent on the wire, and a field absent from decoded input stays null.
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

public final class DRAdCoreReportInfo extends Message<DRAdCoreReportInfo, DRAdCoreReportInfo.Builder> {
    /**
     * The one shared adapter for this type; every constructor passes it to the Message base, so
     * encoding an instance through the base class goes through ProtoAdapter_DRAdCoreReportInfo
     * below.
     */
    public static final ProtoAdapter<DRAdCoreReportInfo> ADAPTER = new ProtoAdapter_DRAdCoreReportInfo();

    public static final String DEFAULT_AD_REPORT_KEY = "";

    public static final String DEFAULT_AD_REPORT_PARAMS = "";

    /**
     * Neither decode nor build substitutes this or the next default, so callers reading a null
     * dp3_report_enable or wisdom_report_enable must apply the 0 themselves.
     */
    public static final Integer DEFAULT_DP3_REPORT_ENABLE = 0;

    /**
     * Reuses the same boxed Integer object as the dp3 default, so both defaults are 0.
     */
    public static final Integer DEFAULT_WISDOM_REPORT_ENABLE = DEFAULT_DP3_REPORT_ENABLE;

    /**
     * Fixed so the serialized form of the Serializable Message base stays compatible while this
     * class is unchanged.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Field tag 1; null means the field is not sent, and encode and encodedSize both skip it.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.DRAdReport#ADAPTER"
    )
    public final DRAdReport exposure_report;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.DRAdReport#ADAPTER"
    )
    public final DRAdReport click_report;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.DRAdReport#ADAPTER"
    )
    public final DRAdReport effect_report;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ad_report_key;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ad_report_params;

    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.DRAdReport#ADAPTER"
    )
    public final DRAdReport origin_exposure_report;

    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.DRAdReport#ADAPTER"
    )
    public final DRAdReport empty_report;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer dp3_report_enable;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer wisdom_report_enable;

    /**
     * Builds an instance with no unknown fields by delegating with ByteString.EMPTY.
     */
    public DRAdCoreReportInfo(DRAdReport exposure_report, DRAdReport click_report, DRAdReport effect_report,
            String ad_report_key, String ad_report_params, DRAdReport origin_exposure_report, DRAdReport empty_report,
            Integer dp3_report_enable, Integer wisdom_report_enable) {
        this(exposure_report, click_report, effect_report, ad_report_key, ad_report_params, origin_exposure_report, empty_report, dp3_report_enable, wisdom_report_enable, ByteString.EMPTY);
    }

    public DRAdCoreReportInfo(DRAdReport exposure_report, DRAdReport click_report, DRAdReport effect_report,
            String ad_report_key, String ad_report_params, DRAdReport origin_exposure_report, DRAdReport empty_report,
            Integer dp3_report_enable, Integer wisdom_report_enable, ByteString unknownFields) {
        // The base keeps the adapter and the unknown-field bytes, which unknownFields, equals,
        // hashCode and encode all read later.
        super(ADAPTER, unknownFields);
        this.exposure_report = exposure_report;
        this.click_report = click_report;
        this.effect_report = effect_report;
        this.ad_report_key = ad_report_key;
        this.ad_report_params = ad_report_params;
        this.origin_exposure_report = origin_exposure_report;
        this.empty_report = empty_report;
        this.dp3_report_enable = dp3_report_enable;
        this.wisdom_report_enable = wisdom_report_enable;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field reference into a fresh Builder; nested DRAdReport objects are shared,
        // not cloned, which is fine because they are immutable messages too.
        Builder builder = new Builder();
        builder.exposure_report = exposure_report;
        builder.click_report = click_report;
        builder.effect_report = effect_report;
        builder.ad_report_key = ad_report_key;
        builder.ad_report_params = ad_report_params;
        builder.origin_exposure_report = origin_exposure_report;
        builder.empty_report = empty_report;
        builder.dp3_report_enable = dp3_report_enable;
        builder.wisdom_report_enable = wisdom_report_enable;
        // Carrying unknown fields over means a decode, newBuilder, build round trip re-emits bytes
        // this class does not understand.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DRAdCoreReportInfo)) return false;
        DRAdCoreReportInfo o = (DRAdCoreReportInfo) other;
        // Unknown fields are compared first, so two instances with identical known fields but
        // different unrecognized bytes are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(exposure_report, o.exposure_report)
                && Internal.equals(click_report, o.click_report)
                && Internal.equals(effect_report, o.effect_report)
                && Internal.equals(ad_report_key, o.ad_report_key)
                && Internal.equals(ad_report_params, o.ad_report_params)
                && Internal.equals(origin_exposure_report, o.origin_exposure_report)
                && Internal.equals(empty_report, o.empty_report)
                && Internal.equals(dp3_report_enable, o.dp3_report_enable)
                && Internal.equals(wisdom_report_enable, o.wisdom_report_enable);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field in the Message base where 0 means not yet computed; caching
        // holds because all fields are final, but a hash that really comes out as 0 is recomputed
        // on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 before adding the next field, so field
            // order changes the result; a null field adds 0.
            result = result * 37 + (exposure_report != null ? exposure_report.hashCode() : 0);
            result = result * 37 + (click_report != null ? click_report.hashCode() : 0);
            result = result * 37 + (effect_report != null ? effect_report.hashCode() : 0);
            result = result * 37 + (ad_report_key != null ? ad_report_key.hashCode() : 0);
            result = result * 37 + (ad_report_params != null ? ad_report_params.hashCode() : 0);
            result = result * 37 + (origin_exposure_report != null ? origin_exposure_report.hashCode() : 0);
            result = result * 37 + (empty_report != null ? empty_report.hashCode() : 0);
            result = result * 37 + (dp3_report_enable != null ? dp3_report_enable.hashCode() : 0);
            result = result * 37 + (wisdom_report_enable != null ? wisdom_report_enable.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is written with a leading ", " separator so the first two characters
        // can be swapped for the class name at the end.
        StringBuilder builder = new StringBuilder();
        if (exposure_report != null) builder.append(", exposure_report=").append(exposure_report);
        if (click_report != null) builder.append(", click_report=").append(click_report);
        if (effect_report != null) builder.append(", effect_report=").append(effect_report);
        if (ad_report_key != null) builder.append(", ad_report_key=").append(ad_report_key);
        if (ad_report_params != null) builder.append(", ad_report_params=").append(ad_report_params);
        if (origin_exposure_report != null) builder.append(", origin_exposure_report=").append(origin_exposure_report);
        if (empty_report != null) builder.append(", empty_report=").append(empty_report);
        if (dp3_report_enable != null) builder.append(", dp3_report_enable=").append(dp3_report_enable);
        if (wisdom_report_enable != null) builder.append(", wisdom_report_enable=").append(wisdom_report_enable);
        // For example, with only ad_report_key "k" set the buffer is ", ad_report_key=k" and
        // becomes "DRAdCoreReportInfo{ad_report_key=k}"; with every field null the buffer is
        // empty, replace clamps its end to length 0, and the result is "DRAdCoreReportInfo{}".
        return builder.replace(0, 2, "DRAdCoreReportInfo{").append('}').toString();
    }

    /**
     * Mutable and unvalidated: fields can be set directly or through the chaining setters, and
     * build accepts any mix of nulls.
     */
    public static final class Builder extends Message.Builder<DRAdCoreReportInfo, Builder> {
        public DRAdReport exposure_report;

        public DRAdReport click_report;

        public DRAdReport effect_report;

        public String ad_report_key;

        public String ad_report_params;

        public DRAdReport origin_exposure_report;

        public DRAdReport empty_report;

        public Integer dp3_report_enable;

        public Integer wisdom_report_enable;

        public Builder() {
        }

        public Builder exposure_report(DRAdReport exposure_report) {
            this.exposure_report = exposure_report;
            return this;
        }

        public Builder click_report(DRAdReport click_report) {
            this.click_report = click_report;
            return this;
        }

        public Builder effect_report(DRAdReport effect_report) {
            this.effect_report = effect_report;
            return this;
        }

        public Builder ad_report_key(String ad_report_key) {
            this.ad_report_key = ad_report_key;
            return this;
        }

        public Builder ad_report_params(String ad_report_params) {
            this.ad_report_params = ad_report_params;
            return this;
        }

        public Builder origin_exposure_report(DRAdReport origin_exposure_report) {
            this.origin_exposure_report = origin_exposure_report;
            return this;
        }

        public Builder empty_report(DRAdReport empty_report) {
            this.empty_report = empty_report;
            return this;
        }

        public Builder dp3_report_enable(Integer dp3_report_enable) {
            this.dp3_report_enable = dp3_report_enable;
            return this;
        }

        public Builder wisdom_report_enable(Integer wisdom_report_enable) {
            this.wisdom_report_enable = wisdom_report_enable;
            return this;
        }

        @Override
        public DRAdCoreReportInfo build() {
            // buildUnknownFields turns whatever addUnknownField or addUnknownFields collected into
            // the bytes stored on the new instance.
            return new DRAdCoreReportInfo(exposure_report, click_report, effect_report, ad_report_key, ad_report_params, origin_exposure_report, empty_report, dp3_report_enable, wisdom_report_enable, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_DRAdCoreReportInfo extends ProtoAdapter<DRAdCoreReportInfo> {
        public ProtoAdapter_DRAdCoreReportInfo() {
            // LENGTH_DELIMITED means that when this message is nested in another it is written as
            // a length prefix followed by the bytes counted by encodedSize.
            super(FieldEncoding.LENGTH_DELIMITED, DRAdCoreReportInfo.class);
        }

        @Override
        public int encodedSize(DRAdCoreReportInfo value) {
            // Sums key plus payload bytes for each non-null field, for example a dp3_report_enable
            // of 0 costs 2 bytes (one key byte, one varint byte), 300 costs 3, and an
            // ad_report_key of "abc" costs 5 (key, length, three characters); a negative int32
            // takes a 10-byte varint.
            return (value.exposure_report != null ? DRAdReport.ADAPTER.encodedSizeWithTag(1, value.exposure_report) : 0)
                    + (value.click_report != null ? DRAdReport.ADAPTER.encodedSizeWithTag(2, value.click_report) : 0)
                    + (value.effect_report != null ? DRAdReport.ADAPTER.encodedSizeWithTag(3, value.effect_report) : 0)
                    + (value.ad_report_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.ad_report_key) : 0)
                    + (value.ad_report_params != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.ad_report_params) : 0)
                    + (value.origin_exposure_report != null ? DRAdReport.ADAPTER.encodedSizeWithTag(6, value.origin_exposure_report) : 0)
                    + (value.empty_report != null ? DRAdReport.ADAPTER.encodedSizeWithTag(7, value.empty_report) : 0)
                    + (value.dp3_report_enable != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.dp3_report_enable) : 0)
                    + (value.wisdom_report_enable != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.wisdom_report_enable) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DRAdCoreReportInfo value) throws IOException {
            // Fields go out in ascending tag order under the same null checks as encodedSize; if
            // the two ever disagree, the length prefix a parent writes would not match the bytes
            // written.
            if (value.exposure_report != null) DRAdReport.ADAPTER.encodeWithTag(writer, 1, value.exposure_report);
            if (value.click_report != null) DRAdReport.ADAPTER.encodeWithTag(writer, 2, value.click_report);
            if (value.effect_report != null) DRAdReport.ADAPTER.encodeWithTag(writer, 3, value.effect_report);
            if (value.ad_report_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.ad_report_key);
            if (value.ad_report_params != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.ad_report_params);
            if (value.origin_exposure_report != null)
                DRAdReport.ADAPTER.encodeWithTag(writer, 6, value.origin_exposure_report);
            if (value.empty_report != null) DRAdReport.ADAPTER.encodeWithTag(writer, 7, value.empty_report);
            if (value.dp3_report_enable != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.dp3_report_enable);
            if (value.wisdom_report_enable != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 9, value.wisdom_report_enable);
            // Unknown fields are appended after all known ones, in the order they were collected,
            // with their original tags and encodings.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DRAdCoreReportInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks the end of this message's bytes so nested reads stop at the right
            // place and endMessage can restore the outer reader state.
            long token = reader.beginMessage();
            // nextTag returns -1 once the bytes of this message are used up, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each case calls a setter, so if a tag appears more than once the later value
                    // replaces the earlier one, nested messages included.
                    case 1: builder.exposure_report(DRAdReport.ADAPTER.decode(reader)); break;
                    case 2: builder.click_report(DRAdReport.ADAPTER.decode(reader)); break;
                    case 3: builder.effect_report(DRAdReport.ADAPTER.decode(reader)); break;
                    case 4: builder.ad_report_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.ad_report_params(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.origin_exposure_report(DRAdReport.ADAPTER.decode(reader)); break;
                    case 7: builder.empty_report(DRAdReport.ADAPTER.decode(reader)); break;
                    case 8: builder.dp3_report_enable(ProtoAdapter.INT32.decode(reader)); break;
                    case 9: builder.wisdom_report_enable(ProtoAdapter.INT32.decode(reader)); break;
                    // Tags outside 1 to 9 are read with the raw adapter for their wire encoding
                    // and kept on the builder rather than dropped, so they survive re-encoding.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must run after the loop with the token from beginMessage, or the reader is left
            // inside this message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DRAdCoreReportInfo redact(DRAdCoreReportInfo value) {
            // Works on a copy from newBuilder, so the passed instance is left unchanged.
            Builder builder = value.newBuilder();
            // Only the nested DRAdReport fields are passed through their own adapter's redact; the
            // strings and int32 values are kept as they are.
            if (builder.exposure_report != null) builder.exposure_report = DRAdReport.ADAPTER.redact(builder.exposure_report);
            if (builder.click_report != null) builder.click_report = DRAdReport.ADAPTER.redact(builder.click_report);
            if (builder.effect_report != null) builder.effect_report = DRAdReport.ADAPTER.redact(builder.effect_report);
            if (builder.origin_exposure_report != null) builder.origin_exposure_report = DRAdReport.ADAPTER.redact(builder.origin_exposure_report);
            if (builder.empty_report != null) builder.empty_report = DRAdReport.ADAPTER.redact(builder.empty_report);
            // Unknown fields are dropped entirely because their contents cannot be inspected for
            // redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
