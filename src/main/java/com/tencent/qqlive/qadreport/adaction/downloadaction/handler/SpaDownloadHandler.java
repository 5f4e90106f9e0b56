/*
 * Handles a click on an app-download ad. If the target package is already installed at the
 * required version, it launches the app and reports the click; otherwise it starts or pauses an
 * APK download and then sends the click report. handleAction is the entry point. It branches to
 * reportForFiveElement when a click id is already known, or to doReport, which waits for the
 * server reply before forwarding it, or to directDownload. All methods share the fields assigned
 * in the constructor (plus localClickId), and every download request is a QAdAppInfo built from
 * the download item and handed to QADDownloadServiceAdapter.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction.handler;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.bridge.adapter.QADDownloadServiceAdapter;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadconfig.util.QADMTAUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadutils.QAdClickEffectReporterHelper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.toast.ToastUtil;

public class SpaDownloadHandler extends AbsDownloadHandler {

    private static final String TAG = "SpaDownloadHandler";

    /**
     * Only stores the arguments in fields declared by the base class; nothing is checked or
     * started until handleAction runs.
     */
    public SpaDownloadHandler(Context context,
                                QADCoreActionInfo coreActionInfo,
                                AdDownloadItem downloadItem,
                                QAdReportBaseInfo reportInfo,
                                ReportListener listener,
                                QAdActionHandler.IActionHandlerEventListener actionHandlerEventListener) {
        this.actionHandlerEventListener = actionHandlerEventListener;
        this.qadCoreActionInfo = coreActionInfo;
        this.reportBaseInfo = reportInfo;
        this.downloadItem = downloadItem;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Builds one click id (from an empty string when there is no action info), uses it for the
     * download request, and writes the same id into a standard click report so both carry a
     * matching value.
     */
    private void directDownload() {
        String downloadUrl = getDownloadUrl();
        String clickId = Utils.buildClickId(qadCoreActionInfo == null ? "" : qadCoreActionInfo.clickId);
        downloadSpaApp(downloadUrl, clickId, downloadItem);
        if (reportBaseInfo instanceof QAdStandardClickReportInfo) {
            ((QAdStandardClickReportInfo) reportBaseInfo).setClickIdWithCount(clickId);
        }
        // The report goes out right after the download call, without waiting on the download, and
        // the caller's listener receives its result.
        reportBaseInfo.sendReport(listener);
    }

    private void doDownload() {
        directDownload();
    }

    /**
     * A null download item means no start or pause call is made at all. Note that the report in
     * directDownload is still sent in that case.
     */
    private void downloadSpaApp(String downloadUrl, String clickid, AdDownloadItem downloadItem) {
        if (downloadItem == null) {
            return;
        }
        QAdAppInfo adAppInfo = new QAdAppInfo();
        adAppInfo.downloadUrl = downloadUrl;
        adAppInfo.packageName = downloadItem.packageName;
        adAppInfo.versionCode = downloadItem.versionCode;
        adAppInfo.channel = downloadItem.channelId;
        adAppInfo.iconUrl = downloadItem.appIconUrl;
        adAppInfo.name = downloadItem.appName;
        AdReport adReport = this.qadCoreActionInfo.effectReport;
        VideoReportInfo vrReportInfo = this.qadCoreActionInfo.vrReportInfo;
        if (vrReportInfo != null) {
            // The VR report data is attached as one JSON string only when present; otherwise that
            // field of the app info is left untouched.
            adAppInfo.vrReportInfo = vrReportInfo.getAllReportInfoJsonStr();
        }
        adAppInfo.extraParams = QADMTAUtils.getDownloadCommonExtraParams(this.reportBaseInfo);

        int from = this.qadCoreActionInfo.from;
        QAdLog.i(TAG, "downloadSpaApp clickid=" + clickid + " from" + from);
        // The same app info, click id, source and effect report go to either pause or start,
        // chosen only by the isAdDownloadPause flag.
        if (qadCoreActionInfo.isAdDownloadPause) {
            QADDownloadServiceAdapter.pauseDownloadApk(adAppInfo, clickid, from, adReport);
        } else {
            QADDownloadServiceAdapter.startDownloadApk(adAppInfo, clickid, from, adReport);
        }
    }

    /**
     * Defaults to 19 and becomes 28 only when the source equals 6. For example, from 3 gives 19,
     * and null action info also gives 19.
     */
    private int getActionHandlerEventID() {
        int actionHandlerEventId = 19;
        if (qadCoreActionInfo != null) {
            actionHandlerEventId = qadCoreActionInfo.from == 6 ? 28 : 19;
        }
        return actionHandlerEventId;
    }

    /**
     * Any click id embedded in the default URL is removed, because the click id reaches the
     * download service as its own argument.
     */
    private String getDownloadUrl() {
        return Utils.deleteClickId(getDefaultDownloadUrl());
    }

    /**
     * Used when the app is installed and a click id is already known. It builds a success response
     * (ret 0) locally instead of parsing a server reply and sends it to the action handler. The
     * report that follows has no listener, so the caller's listener is not notified on this path.
     */
    private void reportForFiveElement(final QADDownloadActionHandler actionHandler) {
        QADClickAdReportResponseInfo responseInfo = new QADClickAdReportResponseInfo();
        responseInfo.clickId = Utils.buildClickId(qadCoreActionInfo.clickId);
        responseInfo.ret = 0;
        responseInfo.localClickId = localClickId;

        actionHandler.sendEvent(getActionHandlerEventID(), responseInfo);
        if (reportBaseInfo != null) {
            reportBaseInfo.sendReport(null);
        }
    }

    /**
     * The event is forwarded only when ret is 0 and a handler exists. The delayed effect report is
     * independent of ret: it runs whenever the response has a click id and the local click id is
     * not -1.
     */
    private void reportForOpen(final QADDownloadActionHandler actionHandler, QADClickAdReportResponseInfo responseInfo) {
        responseInfo.localClickId = localClickId;
        if (responseInfo.ret == 0 && actionHandler != null) {
            actionHandler.sendEvent(getActionHandlerEventID(), responseInfo);
        }

        if (!TextUtils.isEmpty(responseInfo.clickId)
            && responseInfo.localClickId != -1) {
            QAdClickEffectReporterHelper.getInstance().reportDelayEffect(responseInfo.clickId, responseInfo.localClickId);
        }
    }

    /**
     * Downloads from the server-supplied desLinkUrl and clickId only when reporterType is 0,
     * errCode is 0 and the parsed ret is 0. The caller's listener is notified first, whatever the
     * outcome.
     */
    private void sendReportAndDownload() {
        reportBaseInfo.sendReport(new ReportListener() {
            @Override
            public void onReportFinish(int reporterType, String resultStr, int errCode) {
                if (listener != null) {
                    listener.onReportFinish(reporterType, resultStr, errCode);
                }
                QAdLog.d(TAG, "reportWhenNeedParse --> onReportFinish : resultStr = " + resultStr + " , errCode = " + errCode + " , reporterType = " + reporterType);

                if (reporterType == 0 && errCode == 0) {
                    QADClickAdReportResponseInfo responseInfo = QADClickAdReportResponseInfo.parseResult(resultStr);

                    if (QADUtilsConfig.isDebug()) {
                        ToastUtil.showToastShort("result:" + responseInfo.ret);
                    }

                    if (responseInfo.ret == 0) {
                        downloadSpaApp(responseInfo.desLinkUrl, responseInfo.clickId, downloadItem);
                    }
                }
            }
        });
    }

    public void doReport(final QADDownloadActionHandler actionHandler) {
        reportBaseInfo.sendReport(new ReportListener() {
            @Override
            public void onReportFinish(int reporterType, String resultStr, int errCode) {
                if (listener != null) {
                    listener.onReportFinish(reporterType, resultStr, errCode);
                }
                QAdLog.d(TAG, "reportWhenNeedParse --> onReportFinish : resultStr = " + resultStr + " , errCode = " + errCode + " , reporterType = " + reporterType);

                if (reporterType == 0 && errCode == 0) {
                    // The reply is merged into a fresh response object, and reportForOpen then
                    // stamps localClickId on it.
                    QADClickAdReportResponseInfo responseInfo = QADClickAdReportResponseInfo.updateResponseInfo(resultStr, new QADClickAdReportResponseInfo());
                    if (QADUtilsConfig.isDebug()) {
                        ToastUtil.showToastShort("result:" + responseInfo.ret);
                    }
                    reportForOpen(actionHandler, responseInfo);
                }
            }
        });
    }

    @Override
    public void handleAction(final QADDownloadActionHandler actionHandler) {
        QAdLog.i(TAG,"handleAction");
        if (Utils.isAppInstalled(context, downloadItem.packageName, downloadItem.versionCode)) {
            // The app is launched before any reporting, so the launch happens even if the report
            // later fails.
            AdCoreUtils.startApp(context, downloadItem.packageName, qadCoreActionInfo != null ? qadCoreActionInfo.vrReportInfo : null, 0);
            if (qadCoreActionInfo != null && !TextUtils.isEmpty(qadCoreActionInfo.clickId)) {
                reportForFiveElement(actionHandler);
            } else {
                doReport(actionHandler);
            }
        } else {
            doDownload();
        }
    }
}
