/*
 * Wraps a DP3 monitoring payload as an AdReportBase: the payload string is stored as the page name
 * and the ids, token and session are left empty. It is handed to AdReporter, with the target URL
 * taken from the share config when one is present.
 */
package com.tencent.qqlive.report.video_ad.dp3;

import android.text.TextUtils;

import com.tencent.qqlive.ad.config.AdConfigManager;
import com.tencent.qqlive.config.model.ShareConfig;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.AdReporter;
import com.tencent.qqlive.qadreport.core.ReportCallback;

/**
 * Dp3 report
 */

public class Dp3Report extends AdReportBase {

    private Dp3Report(AdReport adReport, String sdkVer, String dpId, String dpToken, String sessionId,
                      String pageName) {
        super(adReport, sdkVer, dpId, dpToken, sessionId);
        reportType = 2;
        // VideoAdDp3Reporter passes its serialized JSON body here, so pageName carries the report
        // contents.
        this.pageName = pageName;
    }

    public static AdReportBase create(String pageName) {
        return new Dp3Report(null, "", "", "",
                "", pageName);
    }

    /**
     * Uses a non-empty imageUrl from the current share config when there is one, and otherwise
     * falls back to the fixed default endpoint.
     */
    @Override
    public String getReportUrl2(){
        ShareConfig shareConfig = AdConfigManager.getInstance().getShareConfig();
        if(shareConfig != null && !TextUtils.isEmpty(shareConfig.imageUrl)) {
            return shareConfig.imageUrl;
        }
        return "http://dp3.example/stdlog";
    }

    @Override
    public void sendReport(final ReportCallback callback) {
        AdReporter.report(this, enabled, null);
    }
}
