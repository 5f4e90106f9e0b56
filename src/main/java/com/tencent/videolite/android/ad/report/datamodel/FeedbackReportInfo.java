/*
 * Describes a negative-feedback report. The private constructor means fromOrderItem is the only
 * way to create one, and it fills the fields from an AdOrderItem's feedback entry. The report
 * sends the first report URL unencoded and with no query string, merges extraParams and the
 * order's mta dict into the params, and report() sends it through AdEventReporter and then as a
 * C2S report with the same key and params.
 */
package com.tencent.videolite.android.ad.report.datamodel;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReport;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.ad.util.AdDebugHelper;
import com.tencent.videolite.android.ad.report.AdReportHelper;
import com.tencent.videolite.android.ad.report.AdEventReporter;
import com.tencent.videolite.android.ad.report.error.ResultListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 负反馈
 */

public class FeedbackReportInfo extends AdUrlReport {

    private Map<String, String> mtaReportParams = null;

    /**
     * All fields start null here, and fromOrderItem assigns them after construction.
     */
    private FeedbackReportInfo() {
        super(null, null, null, null, null, null, null);
    }

    @Override
    public String getQueryString() {
        return null;
    }

    /**
     * Overrides the parent so that no getUrlPath encoding or query string is applied. It returns
     * the same raw first URL as getRawUrl.
     */
    @Override
    public String getUrl() {
        String url = null;
        if (adReport != null && adReport.report_urls != null) {
            url = adReport.report_urls.get(0);
        }
        return url;
    }

    @Override
    public HashMap<String, String> getParams() {
        // Later putAll calls win: extraParams can overwrite base keys such as adId, and
        // mtaReportParams overwrite both.
        HashMap<String, String> params = super.getParams();
        if (!AndroidUtils.isEmpty(extraParams)) {
            params.putAll(extraParams);
        }

        if (mtaReportParams != null) {
            params.putAll(mtaReportParams);
        }
        return params;
    }

    @Override
    public void report(ResultListener resultListener) {
        // The listener goes only to the feedback event. The C2S report for the same adReport is
        // issued after it as a separate call.
        AdEventReporter.reportNegativeFeedback(this, resultListener);
        AdReportHelper.reportC2S(adReport, adReportKey, adReportParams);
    }

    public static FeedbackReportInfo fromOrderItem(AdOrderItem order) {
        if (order == null) {
            return null;
        }

        // Returns null when the order has no feedback report, so callers must check the result for
        // null.
        AdReport adReport = findReport(order, AdReportType.AD_REPORT_TYPE_FEEDBACK);
        if (adReport == null) {
            return null;
        }

        FeedbackReportInfo feedbackReportInfo = new FeedbackReportInfo();
        feedbackReportInfo.adReportParams = order.ad_report_param;
        feedbackReportInfo.adReportKey = order.ad_report_key;
        feedbackReportInfo.adId = order.order_id;
        feedbackReportInfo.mtaReportParams = order.mta_report_dict; // mta额外上报参数

        feedbackReportInfo.adReport = adReport;

        Map<String, String> reporterDict = findReporterDict(order, AdReportType.AD_REPORT_TYPE_FEEDBACK);

        // Without a reporter dict, channelId stays null and seq and absSeq stay 0. Missing entries
        // in the dict also fall back to the default of 0 given to parseIntOrDefault.
        if (!AdDebugHelper.isMapEmpty(reporterDict)) {
            feedbackReportInfo.channelId = reporterDict.get("__CHANNEL_ID__");
            feedbackReportInfo.seq = AdDebugHelper.parseIntOrDefault(reporterDict.get("__SEQ__"), 0);
            feedbackReportInfo.absSeq = AdDebugHelper.parseIntOrDefault(reporterDict.get("__ABS_SEQ__"), 0);
        }
        return feedbackReportInfo;
    }
}
