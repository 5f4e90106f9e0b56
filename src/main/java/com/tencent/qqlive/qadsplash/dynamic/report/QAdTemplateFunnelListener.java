/*
 * Turns template manager callbacks into funnel reports, each sent through the splash VR chain
 * handler as soon as its status is set. Construction sends the config report at once. The info
 * request keeps one report object from begin to end. CDN downloads keep one report per
 * type-and-template key from begin to end, so the timing stamped at begin carries over to end.
 * Unzip and store each build a fresh report and time themselves through a map of start times,
 * using the same key.
 */
package com.tencent.qqlive.qadsplash.dynamic.report;

import com.tencent.qqlive.qadsplash.dynamic.cache.CacheFileUtil;
import com.tencent.qqlive.qadsplash.dynamic.cache.QAdTemplateManager;
import com.tencent.qqlive.qadsplash.report.vr.SplashVrReportHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description:模板下载回调，上报
 */
public class QAdTemplateFunnelListener implements QAdTemplateManager.Listener {

    private int requestID;
    private QAdDRTemplateRequestReport mQAdDRTemplateRequestReport;
    /**
     * Entries are added at CDN begin. They stay after a successful end and are removed after a
     * failed one.
     */
    private HashMap<String, QAdDRCDNDownLoadReport> mCDNLoadReports = new HashMap<>();
    /**
     * Written at unzip begin and written again at unzip end, so the store-end cost measures from
     * unzip end.
     */
    private HashMap<String, Long> mUnzipStartTimes = new HashMap<>();
    private ArrayList<String> adTypes;

    public QAdTemplateFunnelListener(int requestID, ArrayList<String> adTypes) {
        this.requestID = requestID;
        this.adTypes = adTypes;
        // The config report goes out during construction, and adTypes must be non-null because its
        // size is read there.
        doTemplateConfigInfoReport(requestID, adTypes);
    }

    private void doTemplateConfigInfoReport(int requestID, ArrayList<String> adTypes) {
        QAdDRTemplateConfigReport report = new QAdDRTemplateConfigReport(requestID);
        report.setDownloadCategory(CacheFileUtil.getCatchPath());
        // An empty list sends TEMPLATE_NOT_UPDATE with no update info.
        if (adTypes.size() > 0) {
            report.setReportStatus(QAdDRVRUtil.ReportStatus.TEMPLATE_SHOULD_UPDATE);
            report.setUpdateTemplateInfo(adTypes);
        } else {
            report.setReportStatus(QAdDRVRUtil.ReportStatus.TEMPLATE_NOT_UPDATE);
        }
        SplashVrReportHandler.doVRChainReport(report);
    }

    @Override
    public void onCDNDownLoadBegin(String adType, long templateID) {
        doCDNDownloadBeginReport(adType, templateID);
    }

    @Override
    public void onCDNDownLoadEnd(String adType, long templateID, Result result) {
        doCDNDownloadEndReport(adType, templateID, result.isSuccess, result.extra);
    }

    @Override
    public void onUnzipBegin(String adType, long templateID) {
        doUnZipBeginReport(adType, templateID);
    }

    @Override
    public void onUnzipEnd(String adType, long templateID, Result result) {
        doUnZipEndReport(adType, templateID, result.isSuccess, result.extra);
    }

    @Override
    public void onStoreEnd(String adType, long templateID, Result result) {
        doOnStoreEnd(adType, templateID, result.isSuccess);
    }

    @Override
    public void onTemplateInfoRequestBegin() {
        doTemplateInfoDownloadBeginReport();
    }

    @Override
    public void onTemplateInfoRequestEnd(Result result) {
        doTemplateInfoDownloadEndReport(result.isSuccess, result.extra);
    }

    private synchronized void doCDNDownloadBeginReport(String adType, long templateID) {
        // Both CDN methods lock this listener and the map, so a begin and an end cannot interleave
        // their map updates.
        synchronized (mCDNLoadReports) {
            QAdDRCDNDownLoadReport report = new QAdDRCDNDownLoadReport(requestID);
            // The begin status stamps the start time inside the report object. That object is then
            // kept so the end report reuses it.
            report.setAdTemplateType(adType)
                    .setReportStatus(QAdDRVRUtil.ReportStatus.CDN_DOWNLOAD_BEIGIN)
                    .setTemplateID(templateID);
            SplashVrReportHandler.doVRChainReport(report);
            // Beginning the same key twice replaces the earlier report, and its start time is
            // lost.
            mCDNLoadReports.put(getKey(adType, templateID), report);
        }
    }

    private String getKey(String adType, long templateID) {
        // The parts are joined with no separator: "splashTemplate" and 12 give "splashTemplate12".
        return adType + templateID;
    }

    private synchronized void doCDNDownloadEndReport(String adType, long templateID, boolean isSuccess, Object extra) {
        synchronized (mCDNLoadReports) {
            QAdDRCDNDownLoadReport report = mCDNLoadReports.get(getKey(adType, templateID));
            // An end with no matching begin sends nothing.
            if (report == null) return;
            // The end status computes cost from the stored start. The cast requires extra to be a
            // String or null, or it throws ClassCastException.
            report.setReportStatus(QAdDRVRUtil.ReportStatus.CDN_DOWNLOAD_END)
                    .setIsSuccess(isSuccess ? QAdDRVRUtil.ExecuteResult.DOWNLOAD_SUCCESS : QAdDRVRUtil.ExecuteResult.DOWNLOAD_FAILED)
                    .setErrorCode((String) extra);
            SplashVrReportHandler.doVRChainReport(report);
            // A successful report stays in the map after its end has been sent.
            if (!isSuccess) { //失败时移除上报实例
                mCDNLoadReports.remove(getKey(adType, templateID));
            }

        }
    }

    private void doUnZipBeginReport(String adType, long templateID) {
        // Declared as the base type, yet the chain compiles because setReportStatus returns T,
        // which is QAdDRTemplateUnzipReport.
        QAdDRTemplateBasicReport<QAdDRTemplateUnzipReport> report = new QAdDRTemplateUnzipReport(requestID);
        report.setReportStatus(QAdDRVRUtil.ReportStatus.FILE_UNZIP_BEGIN)
                .setAdTemplateType(adType)
                .setTemplateID(templateID);
        // The start time is kept here because the unzip report does not time itself.
        mUnzipStartTimes.put(getKey(adType, templateID), System.currentTimeMillis());
        SplashVrReportHandler.doVRChainReport(report);
    }

    private void doUnZipEndReport(String adType, long templateID, boolean isSuccess, Object extra) {
        QAdDRTemplateBasicReport<QAdDRTemplateUnzipReport> report = new QAdDRTemplateUnzipReport(requestID);
        Long startTime = mUnzipStartTimes.get(getKey(adType, templateID));
        // For example, begin at 5000 ms and end at 5300 ms gives 300. With no recorded start,
        // startTime counts as 0 and the cost becomes the current epoch milliseconds.
        long cost = System.currentTimeMillis() - ((startTime != null) ? startTime : 0);
        // The end time replaces the start, so store-end measures the store step alone: unzip end
        // at 5300 ms and store end at 5450 ms gives 150.
        mUnzipStartTimes.put(getKey(adType, templateID), System.currentTimeMillis());
        report.setReportStatus(QAdDRVRUtil.ReportStatus.FILE_UNZIP_END)
                .setAdTemplateType(adType)
                .setTemplateID(templateID)
                .setIsSuccess(isSuccess ? QAdDRVRUtil.ExecuteResult.DOWNLOAD_SUCCESS : QAdDRVRUtil.ExecuteResult.DOWNLOAD_FAILED)
                .setErrorCode((String) extra)
                .setCostTime(cost);
        SplashVrReportHandler.doVRChainReport(report);
    }

    private void doOnStoreEnd(String adType, long templateID, boolean isSuccess) {
        // No error code is passed in, so a failed store report sends a null error_code.
        QAdDRTemplateBasicReport<QAdDRTemplateUnzipReport> report = new QAdDRTemplateUnzipReport(requestID);
        Long startTime = mUnzipStartTimes.get(getKey(adType, templateID));
        long cost = System.currentTimeMillis() - ((startTime != null) ? startTime : 0);
        report.setReportStatus(QAdDRVRUtil.ReportStatus.STORE_END)
                .setAdTemplateType(adType)
                .setTemplateID(templateID)
                .setIsSuccess(isSuccess ? QAdDRVRUtil.ExecuteResult.DOWNLOAD_SUCCESS : QAdDRVRUtil.ExecuteResult.DOWNLOAD_FAILED)
                .setCostTime(cost);
        SplashVrReportHandler.doVRChainReport(report);
    }

    private void doTemplateInfoDownloadBeginReport() {
        mQAdDRTemplateRequestReport = new QAdDRTemplateRequestReport(requestID);
        mQAdDRTemplateRequestReport.setReportStatus(QAdDRVRUtil.ReportStatus.TEMPLATE_INFO_REQUEST_BEIGIN);
        mQAdDRTemplateRequestReport.setAdReportKey(adTypes);
        SplashVrReportHandler.doVRChainReport(mQAdDRTemplateRequestReport);
    }

    private void doTemplateInfoDownloadEndReport(boolean isSuccess, Object extra) {
        // An end with no prior begin sends nothing.
        if (mQAdDRTemplateRequestReport == null) return;
        mQAdDRTemplateRequestReport.setReportStatus(QAdDRVRUtil.ReportStatus.TEMPLATE_INFO_REQUEST_END);
        mQAdDRTemplateRequestReport.setIsSuccess(isSuccess ? QAdDRVRUtil.ExecuteResult.DOWNLOAD_SUCCESS : QAdDRVRUtil.ExecuteResult.DOWNLOAD_FAILED);
        // A null extra is sent as an empty string, not null.
        String errorCode = "";
        if (extra != null) {
            errorCode = (String) extra;
        }
        mQAdDRTemplateRequestReport.setErrorCode(errorCode);
        SplashVrReportHandler.doVRChainReport(mQAdDRTemplateRequestReport);
    }
}
