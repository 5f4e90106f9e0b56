/*
 * Turns a download status code into the matching reporter call: 1 reports start, 2 finish and 4
 * install, and every other code does nothing.
 */
package com.tencent.qqlive.qadreport.apkeffect;

import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Map;

public class ApkDownloadEffectReportHandler {

    private ApkDownloadReporter reporter;

    /**
     * The reporter is always created here, even from null or empty params, so the null check in
     * doReport does not trigger for objects built by this constructor.
     */
    public ApkDownloadEffectReportHandler(Map<String, String> params) {
        reporter = new ApkDownloadEffectReporter(params);
    }

    public void doReport(int downloadStatus) {
        if (reporter == null) {
            QAdLog.i("QAdApkDownloadEffectReportHandler", "doReport, mIAdApkDownloadReporter is null");
            return;
        }

        switch (downloadStatus) {
            case 1:
                reporter.reportStart();
                break;
            case 2:
                reporter.reportFinish();
                break;
            case 4:
                reporter.reportInstall();
                break;
            default:
                break;
        }
    }
}
