package com.tencent.qqlive.bridge.common.download.report;

import com.tencent.qqlive.bridge.common.download.QADDownloadInfo;

/**
 * Hands out the download reporters. Each reporter is made once, because the VR reporter keeps the
 * download durations between events.
 */
public class QADDownloadReporterCreator {
    private final IVRDownloadReporter mVrReporter = new VRDownloadReporter();
    private final IQADDownloadReporter mMTAReporter = new QADDownloadReporter();

    public IVRDownloadReporter getVrReporter() {
        return mVrReporter;
    }

    public IQADDownloadReporter getMTAReporter(QADDownloadInfo downloadInfo, boolean enableSpaReport) {
        return mMTAReporter;
    }
}
