/*
 * Wraps a Countly-based report. The constructor initializes the shared Countly instance with a
 * fixed config URL, asks it for the report URL of the given ad type and keeps the caller's params.
 * getReportUrl2 and buildParams return these unchanged.
 */
package com.tencent.qqlive.qadreport.report;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.qadcore.mma.api.Countly;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadreport.core.ReportManager;

import java.util.HashMap;

public class CountlyReport extends AdReportBase {
    private String url;
    private HashMap<String, String> params;

    public CountlyReport(String sourceAdType, HashMap<String, String> params) {
        super(null, "", "", "", "");
        needSend = false;
        // Initialization runs on every construction, and it comes before getReportUrl is asked for
        // the URL.
        Countly.sharedInstance().init(AdEnvironment.getApplication(), "http://report.example/dynamic/?get_type=videosdk&platform=android_static_mma");
        url = Countly.sharedInstance().getReportUrl(sourceAdType);
        this.params = params;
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
        // Sent through ReportManager with type 12 and the inherited enabled flag.
        ReportManager.INSTANCE.report(this, enabled, 12, reportCallback);
    }
}
