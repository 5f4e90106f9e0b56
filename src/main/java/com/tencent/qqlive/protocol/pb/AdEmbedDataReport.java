/*
 * Defines an immutable Wire protobuf message that holds an optional boolean flag (tag 1), an
 * optional nested AdOrderItem message (tag 2) and an optional string (tag 3), plus unrecognized
 * bytes kept as unknown fields. The nested builder gathers values through fluent setters, and
 * buildReport passes them unchanged, so unset fields stay null and are left out of the encoding.
 * The private adapter, published as ADAPTER, sizes, writes and reads the fields in tag order. For
 * the nested message it delegates each of those steps, and redaction as well, to
 * AdOrderItem.ADAPTER. equals and hashCode cover all three fields and the unknown bytes, and
 * hashCode is cached in the superclass field.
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

public final class AdEmbedDataReport
        extends Message<AdEmbedDataReport, AdEmbedDataReport.AdEmbedDataReportBuilder> {
    public static final ProtoAdapter<AdEmbedDataReport> ADAPTER = new AdEmbedDataReportAdapter();

    public static final String DEFAULT_COOKIES = "";
    public static final Boolean DEFAULT_NEED_AD_REPORT = Boolean.valueOf(false);
    private static final long serialVersionUID = 0L;

    /**
     * Declared first but carried under tag 3; wire order follows the tag numbers, not the order of
     * declaration.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String cookies;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 1)
    public final Boolean need_ad_report;


    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdOrderItem#ADAPTER", tag = 2)
    public final AdOrderItem order_item;


    public AdEmbedDataReport(Boolean needAdReport, AdOrderItem orderItem,
                             String cookies) {
        this(needAdReport, orderItem, cookies, ByteString.EMPTY);
    }

    /**
     * Constructor arguments run flag, item, string, matching tags 1 to 3 rather than the field
     * declarations above.
     */
    public AdEmbedDataReport(Boolean needAdReport, AdOrderItem orderItem,
                             String cookies, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.need_ad_report = needAdReport;
        this.order_item = orderItem;
        this.cookies = cookies;
    }


    /**
     * The builder receives the same AdOrderItem instance as this message; redactReport later
     * replaces it on the builder with a redacted one.
     */
    public AdEmbedDataReportBuilder newBuilder() {
        AdEmbedDataReportBuilder adEmbedDataReportBuilder = new AdEmbedDataReportBuilder();
        adEmbedDataReportBuilder.needAdReport = this.need_ad_report;
        adEmbedDataReportBuilder.orderItem = this.order_item;
        adEmbedDataReportBuilder.cookies = this.cookies;
        adEmbedDataReportBuilder.addUnknownFields(unknownFields());
        return adEmbedDataReportBuilder;
    }


    public boolean equals(Object other) {
        boolean bool = false;
        if (other == this) {
            bool = true;

        } else if (!(other instanceof AdEmbedDataReport)) {
            bool = false;

        } else {
            AdEmbedDataReport adEmbedDataReport = (AdEmbedDataReport) other;
            // The nested order items are compared through their own equals via Internal.equals,
            // and the unknown bytes must match as well.
            bool = (unknownFields().equals(adEmbedDataReport.unknownFields()) &&
                    Internal.equals(this.need_ad_report,
                            adEmbedDataReport.need_ad_report) &&
                    Internal.equals(this.order_item, adEmbedDataReport.order_item) &&
                    Internal.equals(this.cookies, adEmbedDataReport.cookies));
        }
        return bool;
    }

    public int hashCode() {
        int i = this.hashCode;
        // Zero marks an uncomputed hash, so a result that is itself zero gets recomputed each
        // time; the nested item's own hashCode feeds in as l.
        if (i == 0) {
            int j = unknownFields().hashCode();
            Boolean need_ad_report = this.need_ad_report;
            int k;
            if (need_ad_report != null) {
                k = need_ad_report.hashCode();

            } else {
                k = 0;
            }
            AdOrderItem order_item = this.order_item;
            int l;
            if (order_item != null) {
                l = order_item.hashCode();

            } else {
                l = 0;
            }
            String cookies = this.cookies;
            if (cookies != null) {
                i = cookies.hashCode();

            } else {
                i = 0;
            }
            // For a null flag, an item whose hash is h and a null cookie string, this gives ((j *
            // 37 + 0) * 37 + h) * 37.
            i = (((j * 37 + k) * 37 + l) * 37 + i);
            this.hashCode = i;
        }
        return i;
    }


    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.need_ad_report != null) {
            stringBuilder.append(", need_ad_report=");
            stringBuilder.append(this.need_ad_report);
        }
        if (this.order_item != null) {
            stringBuilder.append(", order_item=");
            stringBuilder.append(this.order_item);
        }
        if (this.cookies != null) {
            stringBuilder.append(", cookies=");
            stringBuilder.append(this.cookies);
        }
        // A report with only need_ad_report false prints
        // "AdEmbedDataReport{need_ad_report=false}"; a present order item is printed through its
        // own toString.
        StringBuilder result = stringBuilder.replace(0, 2, "AdEmbedDataReport{");
        result.append('}');
        return result.toString();
    }

    /**
     * Public fields and chainable setters; a null argument leaves that field unset, so it is
     * skipped on encode.
     */
    public static final class AdEmbedDataReportBuilder
            extends Message.Builder<AdEmbedDataReport, AdEmbedDataReportBuilder> {
        public String cookies;
        public Boolean needAdReport;
        public AdOrderItem orderItem;

        public AdEmbedDataReport build()

        {
            return buildReport();
        }

        public AdEmbedDataReportBuilder setNeedAdReport(Boolean needAdReport) {
            this.needAdReport = needAdReport;
            return this;
        }

        public AdEmbedDataReportBuilder setOrderItem(AdOrderItem orderItem) {
            this.orderItem = orderItem;
            return this;
        }

        public AdEmbedDataReportBuilder setCookies(String cookies) {
            this.cookies = cookies;
            return this;
        }

        public AdEmbedDataReport buildReport() {
            return new AdEmbedDataReport(this.needAdReport, this.orderItem, this.cookies,
                    super.buildUnknownFields());
        }
    }

    private static final class AdEmbedDataReportAdapter
            extends ProtoAdapter<AdEmbedDataReport> {
        AdEmbedDataReportAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, AdEmbedDataReport.class);
        }

        @Override
        public AdEmbedDataReport decode(ProtoReader reader) throws IOException {
            return readFrom(reader);
        }

        @Override
        public void encode(ProtoWriter writer, AdEmbedDataReport dataReport) throws IOException {
            writeTo(writer, dataReport);
        }

        @Override
        public int encodedSize(AdEmbedDataReport dataReport) {
            return computeSize(dataReport);
        }

        @Override
        public AdEmbedDataReport redact(AdEmbedDataReport dataReport) {
            return redactReport(dataReport);
        }

        /**
         * Kept in step with writeTo. The nested item's share comes from
         * AdOrderItem.ADAPTER.encodedSizeWithTag, which covers the tag key together with that
         * adapter's own encoded size for the item.
         */
        public int computeSize(AdEmbedDataReport dataReport) {
            int tag = 0;
            if (dataReport.need_ad_report != null) {
                tag = ProtoAdapter.BOOL.encodedSizeWithTag(1, dataReport.need_ad_report);
            }
            int reportitem = 0;
            if (dataReport.order_item != null) {
                reportitem = AdOrderItem.ADAPTER.encodedSizeWithTag(2, dataReport.order_item);
            }
            int datacookies = 0;
            if (dataReport.cookies != null) {
                datacookies = ProtoAdapter.STRING.encodedSizeWithTag(3, dataReport.cookies);
            }
            int size = dataReport.unknownFields().size();
            return (tag + reportitem + datacookies + size);
        }

        /**
         * Writes non-null fields in tag order 1, 2, 3 and then the preserved unknown bytes; the
         * nested item is written and framed by AdOrderItem.ADAPTER.
         */
        public void writeTo(ProtoWriter writer, AdEmbedDataReport dataReport) throws IOException {
            if (dataReport.need_ad_report != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, dataReport.need_ad_report);
            }
            if (dataReport.order_item != null) {
                AdOrderItem.ADAPTER.encodeWithTag(writer, 2, dataReport.order_item);
            }
            if (dataReport.cookies != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, dataReport.cookies);
            }
            writer.writeBytes(dataReport.unknownFields());
        }

        public AdEmbedDataReport readFrom(ProtoReader reader)

                throws IOException {
            AdEmbedDataReport.AdEmbedDataReportBuilder ReportBuilder = new AdEmbedDataReport.AdEmbedDataReportBuilder();
            // The token from beginMessage bounds this read, and endMessage after the loop restores
            // the reader; nextTag returns -1 when the bytes run out.
            long l = reader.beginMessage();
            for (; ; ) {
                int i = reader.nextTag();
                if (i == -1) {
                    break;
                }
                switch (i) {
                    // An unrecognized tag is decoded with the raw adapter for its wire type and
                    // stored on the builder, so writeTo can emit it again.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        ReportBuilder.addUnknownField(i, fieldEncoding,
                                fieldEncoding.rawProtoAdapter().decode(reader));

                        break;
                    case 1:
                        ReportBuilder.setNeedAdReport(ProtoAdapter.BOOL.decode(reader));

                        break;
                    case 2:
                        // The nested item is decoded in full by its own adapter; a repeated tag 2
                        // replaces the item that was read earlier.
                        ReportBuilder.setOrderItem(AdOrderItem.ADAPTER.decode(reader));

                        break;
                    case 3:
                        ReportBuilder.setCookies(ProtoAdapter.STRING.decode(reader));
                }
            }
            reader.endMessage(l);
            return ReportBuilder.buildReport();
        }

        /**
         * Redaction reaches into the nested order item and swaps in the result of
         * AdOrderItem.ADAPTER.redact, then drops the unknown bytes; the flag and the cookie string
         * are kept as they are.
         */
        public AdEmbedDataReport redactReport(AdEmbedDataReport dataReport) {
            AdEmbedDataReport.AdEmbedDataReportBuilder ReportBuilder = dataReport.newBuilder();
            if (ReportBuilder.orderItem != null) {
                ReportBuilder.orderItem = AdOrderItem.ADAPTER.redact(ReportBuilder.orderItem);
            }
            ReportBuilder.clearUnknownFields();
            return ReportBuilder.buildReport();
        }
    }
}
