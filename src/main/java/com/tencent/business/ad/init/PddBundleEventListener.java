/*
 * Forwards each bundle event from the dynamic engine to its matching report call, passing URLs,
 * result codes and cost times through unchanged. The events are the config request start and
 * finish and each bundle download start and finish. initDKEngine registers an instance of it.
 */
package com.tencent.business.ad.init;

import com.tencent.ams.dsdk.fodder.BundleEventListener;
import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.report.QAdDynamicReportHelper;

public class PddBundleEventListener implements BundleEventListener {
    @Override
    public void onRequestBundleConfigStart() {
        QAdDynamicReportHelper.reportRequestBundleConfigStart();
    }

    @Override
    public void onRequestBundleConfigFinish(int resultCode, long costTime) {
        QAdDynamicReportHelper.reportRequestBundleConfigFinish(resultCode, costTime);
    }

    @Override
    public void onDownloadStart(String url) {
        QAdDynamicReportHelper.reportBundleDownloadStart(url);
    }

    @Override
    public void onDownloadFinish(String url, int resultCode, long costTime) {
        QAdDynamicReportHelper.reportBundleDownloadFinish(url, resultCode, costTime);
    }
}
