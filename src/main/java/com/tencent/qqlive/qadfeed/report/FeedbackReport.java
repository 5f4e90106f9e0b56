/*
 * Client-side feedback report for a feed poster. It reports to the poster's "feedback" URL with
 * the base params plus every extraParam entry, then forwards the same report to third-party URLs.
 * create fills it from a poster's fields.
 */
package com.tencent.qqlive.qadfeed.report;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.ONAAdFeedImagePoster;
import com.tencent.qqlive.qadfeed.FeedUtils;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.AdReporter;
import com.tencent.qqlive.qadreport.core.ReportCallback;

import java.util.HashMap;
import java.util.Map;

public class FeedbackReport extends AdReportBase {

    private Map<String, String> extraParams = null;

    public FeedbackReport(AdReport adReport,
                          String adId,
                          String adPos,
                          String adReportKey,
                          String adReportParams,
                          Map<String, String> extraParams) {
        super(adReport, adId, adPos, adReportKey, adReportParams);
        this.extraParams = extraParams;
    }

    @Override
    public String getReportUrl2() {
        return adReport.url;
    }

    @Override
    public void sendReport(ReportCallback callback){
        // 客户端上报
        AdReporter.report(this, callback);
        // Runs after the client report is handed to AdReporter and uses the same key and params.
        // It sends nothing when the report has no API or SDK URL.
        FeedReportHelper.reportC2S(adReport, adReportKey, adReportParams);
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = super.getParams();
        if (extraParams != null) {
            // Added last, so extraParam entries replace base params that have the same key.
            params.putAll(extraParams);
        }
        return params;
    }

    public static FeedbackReport create(ONAAdFeedImagePoster poster) {
        AdReport report = FeedUtils.getReport(poster.report, "feedback");
        String adId = poster.adId;
        // adPos is "" only when extraParam is null; a map without the key gives null.
        String adPos = poster.extraParam != null ? poster.extraParam.get("adPos") : "";
        String reportKey = FeedReportHelper.getReportKey(poster);
        String reportParams = FeedReportHelper.getReportParams(poster);
        return new FeedbackReport(report, adId, adPos, reportKey, reportParams, poster.extraParam);
    }

}
