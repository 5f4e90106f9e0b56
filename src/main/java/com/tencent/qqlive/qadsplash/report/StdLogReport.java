/*
 * Defines a report that AdReporter sends to a log endpoint, created only through create with no
 * AdReport and empty source and test settings. The URL is the share config's imageUrl when that is
 * set, and a fixed default otherwise.
 */
package com.tencent.qqlive.qadsplash.report;

import com.tencent.qqlive.ad.config.AdConfigManager;
import com.tencent.qqlive.config.model.ShareConfig;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.AdReporter;
import com.tencent.qqlive.qadreport.core.ReportCallback;

public class StdLogReport extends AdReportBase {

    private StdLogReport(AdReport report, String adSource, String whiteList, String testKey, String testGroup, String pageName) {
        super(report, adSource, whiteList, testKey, testGroup);
        this.reportType = 2;
        this.pageName = pageName;
    }

    /**
     * Package-private factory, and the only way to build this type, since the constructor is
     * private; the caller supplies only the page name.
     */
    static StdLogReport create(final String pageName) {
        return new StdLogReport(null, "", "", "", "", pageName);
    }

    @Override
    public String getReportUrl2() {
        final ShareConfig config = AdConfigManager.getInstance().getShareConfig();
        // A null config, a null imageUrl or an empty imageUrl all fall back to the default
        // endpoint below.
        if (config != null && config.imageUrl != null && config.imageUrl.length() != 0) {
            return config.imageUrl;
        }
        return "http://log.example/stdlog";
    }

    @Override
    public void sendReport(final ReportCallback callback) {
        AdReporter.doReport(this, this.enabled, callback);
    }
}
