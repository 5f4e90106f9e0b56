/*
 * Builds an exposure report for an order and sends it through AdEventReporter.reportExposure.
 * Unlike the click report, create always returns an object. A null order, an unmapped report type
 * or an order without that report leaves adReport null, so getUrl returns null. The exposure type
 * and the slot values from the report's dictionary are filled into the first report URL, and the
 * exposure type is also added to the base parameters.
 */
package com.tencent.videolite.android.ad.report.datamodel;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReport;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.videolite.android.ad.report.AdEventReporter;
import com.tencent.videolite.android.ad.report.error.ResultListener;
import com.tencent.videolite.android.ad.util.AdDebugHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * An exposure report of an order: the report of the given report type, with the exposure type
 * (1000 original, 1001 valid) and the slot's channel and positions filled into its macros.
 */
public class ExposureDataBuilder extends AdReportBase {

    private int exposureType;
    private String channelId;
    private int seq;
    private int absSeq;

    private ExposureDataBuilder(AdReport adReport, String adId, String adReportKey, String adReportParams) {
        super(adReport, adId, null, adReportKey, adReportParams);
    }

    /**
     * The order's report of reportType (an AdReportType value); without one the report has no URL
     * and its send fails.
     */
    public static ExposureDataBuilder create(AdOrderItem order, int exposureType, int reportType) {
        // When fromValue gives null, neither the report nor its dictionary is looked up.
        AdReportType type = AdReportType.fromValue(reportType);
        AdReport report = order == null || type == null ? null : findReport(order, type);
        // With a null order, the id, report key and report parameters passed on are all null.
        ExposureDataBuilder builder = new ExposureDataBuilder(report, order == null ? null : order.order_id,
                order == null ? null : order.ad_report_key, order == null ? null : order.ad_report_param);
        builder.exposureType = exposureType;
        Map<String, String> dict = type == null ? null : findReporterDict(order, type);
        if (!AdDebugHelper.isMapEmpty(dict)) {
            builder.channelId = dict.get("__CHANNEL_ID__");
            builder.seq = AdDebugHelper.parseIntOrDefault(dict.get("__SEQ__"), 0);
            // Missing or non-numeric entries leave the positions at 0.
            builder.absSeq = AdDebugHelper.parseIntOrDefault(dict.get("__ABS_SEQ__"), 0);
        }
        return builder;
    }

    @Override
    public String getUrl() {
        if (adReport == null || adReport.report_urls == null || adReport.report_urls.isEmpty()) {
            return null;
        }
        // For example, exposure type 1001 turns __EXPOSURE_TYPE__ into "1001", and a null
        // channelId becomes "".
        return adReport.report_urls.get(0)
                .replace("__EXPOSURE_TYPE__", String.valueOf(exposureType))
                .replace("__CHANNEL_ID__", channelId == null ? "" : channelId)
                .replace("__SEQ__", String.valueOf(seq))
                .replace("__ABS_SEQ__", String.valueOf(absSeq));
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = super.getParams();
        params.put("exposureType", String.valueOf(exposureType));
        return params;
    }

    @Override
    public void report(ResultListener resultListener) {
        AdEventReporter.reportExposure(this, needRetry, resultListener);
    }
}
