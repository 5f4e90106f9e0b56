/*
 * Builds one request report record from a ClickReport and sends it through ChainVrReporter twice:
 * at start with status 1, and at finish with status 2 plus the success flag. Each time, cost time
 * is elapsed realtime since the click's startTime.
 */
package com.tencent.qqlive.qadreport.funnelreport;

import android.os.SystemClock;

public class PageRequestListener {
    public ClickReport timingData;
    /**
     * The same record instance is reused, so the finish report keeps the ad and request fields set
     * by reportStart.
     */
    public QAdPageRequestReportInfo reportInfo = new QAdPageRequestReportInfo();

    public PageRequestListener(ClickReport timingData) {
        this.timingData = timingData;
    }

    public void reportStart() {
        ClickReport tData = this.timingData;
        if (tData == null) {
            return;
        }
        this.reportInfo.setAdId(tData.adId);
        this.reportInfo.setProcessType(tData.webviewProgressType);
        this.reportInfo.setPageLandingType(tData.pageLandingType);
        this.reportInfo.setAdPos(tData.adPos);
        this.reportInfo.setCostTime(SystemClock.elapsedRealtime() - tData.startTime);
        this.reportInfo.setReportStatus(1);
        this.reportInfo.setRequestId(tData.requestId);

        ChainVrReporter.INSTANCE.doVRChainReport(this.reportInfo);
    }

    public void reportFinish(boolean success) {
        // With no timing data, no report is sent.
        if (this.timingData == null) {
            return;
        }

        this.reportInfo.setReportStatus(2);
        this.reportInfo.setCostTime(SystemClock.elapsedRealtime() - this.timingData.startTime);
        this.reportInfo.setSuccess(success);

        ChainVrReporter.INSTANCE.doVRChainReport(this.reportInfo);
    }
}
