/*
 * Carries a caller-given URL and parameter map as a report and sends them through ReportManager
 * under type 11. getReportUrl2 and buildParams return the stored values unchanged.
 */
package com.tencent.qqlive.qadreport.report;

import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadreport.core.ReportManager;

import java.util.HashMap;

public class UrlReport extends AdReportBase {
    private String url;
    private HashMap<String, String> params;

    public UrlReport(String url, HashMap<String, String> params) {
        super(null, "", "", "", "");
        this.url = url;
        this.params = params;
        needSend = false;
    }

    @Override
    public String getReportUrl2() {
        return url;
    }

    @Override
    public HashMap<String, String> buildParams() {
        return params;
    }

    @Override
    public void sendReport(ReportCallback reportCallback) {
        // Same path as CountlyReport, but with type 11.
        ReportManager.INSTANCE.report(this, enabled, 11, reportCallback);
    }
}
