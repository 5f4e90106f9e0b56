/*
 * Receives init callbacks from the SDK listener interface and turns each one into a chain report
 * sent through the splash report handler. The file-check callback remembers the file category, and
 * later begin reports copy it as their download category, so the file check should arrive first.
 * Each begin call creates a fresh report and keeps it in a field. The matching end call updates
 * that same instance, so its timer spans the two calls, and the end call is skipped if no begin
 * has happened.
 */
package com.tencent.qqlive.qadfeed.dynamic.report;

import com.tencent.qqlive.qadfeed.dynamic.HippyWormholeSDK;
import com.tencent.qqlive.qadsplash.report.vr.SplashVrReportHandler;

public class QAdDRInitReportListener implements HippyWormholeSDK.Listener {

    private String mFileCategory;
    private QAdDRInitHippyInitReport mQAdDRInitHippyInitReport;
    private QAdDRinitWormholeInitReport mQAdDRinitWormholeInitReport;

    public void doFileCheckReport(String spaceId, String fileCategory, boolean isExsit) {
        // Kept for the Hippy and Wormhole begin reports; if no file check has run, those reports
        // send a null category.
        mFileCategory = fileCategory;

        // A new report is made for each check, sent at once and not kept.
        QAdDRInitBasicReport<QAdDRInitFileCheckReport> reportInfo = new QAdDRInitFileCheckReport();
        reportInfo
                .setDownloadCategory(fileCategory)
                .setReportStatus(isExsit ? QAdDRInitBasicReport.ReportStatus.TEMPLATE_CHECK_EXIST :
                        QAdDRInitBasicReport.ReportStatus.TEMPLATE_CHECK_NOT_EXIST)
                .setAdReportParams(spaceId);

        SplashVrReportHandler.doVRChainReport(reportInfo);
    }

    public void doHippyInitBegin(String spaceId) {

        mQAdDRInitHippyInitReport = new QAdDRInitHippyInitReport();
        mQAdDRInitHippyInitReport
                .setReportStatus(QAdDRInitBasicReport.ReportStatus.HIPPY_INIT_BEGIN)
                .setAdReportParams(spaceId);
        mQAdDRInitHippyInitReport
                .setDownloadCategory(mFileCategory);

        SplashVrReportHandler.doVRChainReport(mQAdDRInitHippyInitReport);
    }

    public void doHippyInitEnd(Result result) {
        // An end without a begin has nothing to time, so it is dropped rather than sent.
        if (mQAdDRInitHippyInitReport == null) {
            return;
        }
        // The status is set first so the elapsed time is computed; errorCode only reaches the
        // report when isSucess is false.
        mQAdDRInitHippyInitReport
                .setReportStatus(QAdDRInitBasicReport.ReportStatus.HIPPY_INIT_END)
                .setIsSuccess(result.isSucess)
                .setErrorCode(result.errorCode);

        SplashVrReportHandler.doVRChainReport(mQAdDRInitHippyInitReport);
    }

    public void doWormholeInitBegin(String spaceId) {
        // Replaces any earlier report, so a second begin before its end restarts the timer.
        mQAdDRinitWormholeInitReport = new QAdDRinitWormholeInitReport();
        mQAdDRinitWormholeInitReport
                .setReportStatus(QAdDRInitBasicReport.ReportStatus.WORM_HOLE_INIT_BEGIN)
                .setAdReportParams(spaceId);
        mQAdDRinitWormholeInitReport
                .setDownloadCategory(mFileCategory);

        SplashVrReportHandler.doVRChainReport(mQAdDRinitWormholeInitReport);
    }

    public void doWormholeInitEnd(Result result) {
        if (mQAdDRinitWormholeInitReport == null) {
            return;
        }
        mQAdDRinitWormholeInitReport
                .setReportStatus(QAdDRInitBasicReport.ReportStatus.WORM_HOLE_INIT_END)
                .setIsSuccess(result.isSucess)
                .setErrorCode(result.errorCode);

        SplashVrReportHandler.doVRChainReport(mQAdDRinitWormholeInitReport);
    }

    @Override
    public void onHippyInitBegin(String spaceName) {
        doHippyInitBegin(spaceName);
    }

    @Override
    public void onHippyInitEnd(Result result) {
        doHippyInitEnd(result);
    }

    @Override
    public void onWormholeInitBegin(String spaceName) {
        doWormholeInitBegin(spaceName);
    }

    @Override
    public void onWormholeInitEnd(Result result) {
        doWormholeInitEnd(result);
    }

    @Override
    public void onCheckFileFinish(String spaceId, String fileCategory, boolean isExsit) {
        doFileCheckReport(spaceId, fileCategory, isExsit);
    }
}
