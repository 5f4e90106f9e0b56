/*
 * Builds a report whose URL is a base address, or a default endpoint when none is given, followed
 * by a query string made from a parameter map, and sends it through AdReporter. The constructor
 * passes the report type and key to AdReportBase with null and empty values for the other
 * arguments. getReportUrl2 joins the stored fields each time it is called.
 */
package com.tencent.qqlive.report.video_ad.params2;

import android.text.TextUtils;

import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.AdReporter;
import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadreport.util.QueryStringBuilder;

import java.util.Map;

public class LiveMsgReport extends AdReportBase {
    private String baseUrl;
    private Map<String, String> params;

    public LiveMsgReport(String url, String reportType, String reportKey, Map<String, String> params) {
        super(null,"","",reportType,reportKey);
        baseUrl = url;
        this.params = params;
    }

    @Override
    public String getReportUrl2() {
        // An empty query string leaves the base URL unchanged.
        String str = QueryStringBuilder.orEmpty(params);
        StringBuilder sb = new StringBuilder();
        // A null or empty baseUrl falls back to the default endpoint, which already ends in '?'.
        sb.append(!TextUtils.isEmpty(baseUrl) ? baseUrl : "http://report.example/livemsg?");
        // Params follow a '?' added when the base URL has none; otherwise they follow '&',
        // unless the base already ends in '?' or '&'.
        if (str.length() > 0) {
            String base = sb.toString();
            if (!base.contains("?")) {
                sb.append("?");
            } else if (!base.endsWith("?") && !base.endsWith("&")) {
                sb.append("&");
            }
            sb.append(str);
        }
        return sb.toString();
    }

    @Override
    public void sendReport(ReportCallback callback) {
        // enabled is inherited from AdReportBase and passed along with the callback.
        AdReporter.report(this, enabled, callback);
    }
}
