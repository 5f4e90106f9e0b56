/*
 * Reports a failed request to a stdlog endpoint. The instance holds an error code, a failed URL
 * and a bid, and report() turns them into a JSON body. It hands that body to a private
 * AdReportBase subclass, which AdReporter sends. The body travels in the report's pageName field,
 * and the target URL is the shared config imageUrl or a built-in default.
 */
package com.tencent.qqlive.qadreport.core.error;

import android.text.TextUtils;

import com.tencent.qqlive.ad.config.AdConfigManager;
import com.tencent.qqlive.config.model.ShareConfig;
import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.AdReporter;
import com.tencent.qqlive.qadreport.core.ReportCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stdlog上报器
 */
public class ErrorReporter {

    private String errorCode;
    private String failedUrl;
    private String bid;

    public ErrorReporter(String errorCode, String failedUrl, String bid) {
        this.errorCode = errorCode;
        this.failedUrl = failedUrl;
        this.bid = bid;
    }

    public void report() {
        AdReportBase stdLogReport = StdLogReport.create(buildBody());
        stdLogReport.sendReport(null);
    }

    /**
     * Produces {"bid":bid,"body":[{"errorcode":...,"failedUrl":...}]} and then strips every
     * backslash from the JSON text, so an escaped slash written as \/ is sent as /.
     */
    private String buildBody() {
        List<Map<String, String>> body = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("errorcode", errorCode);
        params.put("failedUrl", failedUrl);
        body.add(params);
        Map<String, Object> errorBody = new HashMap<>();
        errorBody.put("bid", bid);
        errorBody.put("body", body);
        return AdUtil.toJson((Object) errorBody).replace("\\", "");
    }

    private static class StdLogReport extends AdReportBase {

        StdLogReport(AdReport adReport, String adSource, String adReportKey, String adReportParams, String adReportExtra, String bids) {
            super(adReport, adSource, adReportKey, adReportParams, adReportExtra);
            // The JSON body is stored in pageName, while the remaining base fields are empty
            // strings and a null AdReport.
            reportType = 2;
            this.pageName = bids;
        }

        static AdReportBase create(String bids) {
            return new StdLogReport(null, "", "", "", "", bids);
        }

        @Override
        public String getReportUrl2() {
            ShareConfig shareConfig = AdConfigManager.getInstance().getShareConfig();
            // A null config or an empty imageUrl selects the default stdlog address.
            return shareConfig != null && !TextUtils.isEmpty(shareConfig.imageUrl) ? shareConfig.imageUrl : "http://report.example/stdlog";
        }

        @Override
        public void sendReport(ReportCallback reportCallback) {
            // The caller's callback is not forwarded, and AdReporter.report receives false and
            // null.
            AdReporter.report(this, false, null);
        }
    }
}
