/*
 * Handles download actions for the ping type. With a download URL, it launches the app if a
 * qualifying version is installed and reports; otherwise it sends a download event to AdSettings'
 * action handler and reports. Without a download URL it only reports through ActionReporter. When
 * adAction.needParse is set, the event waits for the report response and uses the URL that
 * response returns; otherwise it uses the server URL and is sent before the report.
 */
package com.tencent.videolite.android.ad.action.handler.download;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.ad.AdSettings;
import com.tencent.videolite.android.ad.action.handler.ActionHandler;
import com.tencent.videolite.android.ad.action.handler.ActionHandler.ActionListener;
import com.tencent.videolite.android.ad.action.params.ActionParams;
import com.tencent.videolite.android.ad.report.datamodel.AdReportBase;
import com.tencent.videolite.android.ad.report.datamodel.AdReportResult;
import com.tencent.videolite.android.ad.report.error.ResultListener;
import com.tencent.videolite.android.ad.util.AdAppUtils;
import com.tencent.videolite.android.ad.util.AdReportParams;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.util.AppGlobals;

public class PingDownloadHandler extends DownloadActionHandler {

    PingDownloadHandler(Context context,
                               ActionParams adAction,
                               AdDownloadAction downloadAction,
                               AdReportBase reportData,
                               ResultListener resultListener,
                               ActionListener actionListener) {
        this.handlerConfig = actionListener;
        this.adAction = adAction;
        this.reportData = reportData;
        this.downloadAction = downloadAction;
        this.reportCallback = resultListener;
        this.context = context;
    }

    @Override
    public void handle(ActionHandler actionHandler) {
        // hasDownloadUrl also proves downloadAction non-null, which tryOpenOrDownload relies on.
        if (hasDownloadUrl()) {
            tryOpenOrDownload();
        } else {
            downloadWithReport(reportData, reportCallback);
        }
    }

    private void tryOpenOrDownload() {
        // The install check passes both package and version; the launch result is not checked
        // before reporting.
        if (AdAppUtils.isAppInstalled(context, downloadAction.package_name, downloadAction.version_code)) {
            // 启动应用自身
            AppUtils.launchApp(context, downloadAction.package_name);
            reportData.report(reportCallback);
        } else {
            if (adAction.needParse) {
                reportWhenParsed();
            } else {
                // The download event is dispatched before the report, with the server-supplied
                // URL.
                reportResult(getDownloadUrl());
                reportData.report(reportCallback);
            }

        }
    }

    /**
     * The caller's listener always hears the result first. The download event follows only when
     * reportType and errCode are both 0 and the parsed resultCode is 0; in test mode a toast shows
     * the resultCode.
     */
    private void reportWhenParsed() {
        reportData.report(new ResultListener() {
            @Override
            public void onComplete(int reportType, String reportResult, int errCode) {
                if (reportCallback != null) {
                    reportCallback.onComplete(reportType, reportResult, errCode);
                }

                LogUtil.debug("PingDownloadHandler", "reportWhenNeedParse --> onReportFinish : resultStr = " + reportResult + " , errCode = " + errCode + " , reporterType = " + reportType);
                if (reportType == 0 && errCode == 0) {
                    //上报成功
                    AdReportResult result = AdReportResult.parse(reportResult);
                    if (AppGlobals.isTestMode()) {
                        ToastUtils.showShortText(context, "result:" + result.resultCode);
                    }

                    if (result.resultCode == 0) {
                        // An empty returned URL falls back to the server URL inside reportResult.
                        reportResult(result.downloadUrl);
                    }
                }

            }
        });
    }

    /**
     * 分发下载事件，下载地址为空时使用下发的地址
     */
    private void reportResult(String downloadUrl) {
        // Nothing is dispatched when downloadAction is null or no action handler is registered in
        // AdSettings.
        if (downloadAction == null) {
            return;
        }

        if (TextUtils.isEmpty(downloadUrl)) {
            downloadUrl = getDownloadUrl();
        }
        String packageName = downloadAction.package_name;
        int versionCode = downloadAction.version_code;
        if (AdSettings.getActionHandler() != null) {
            DownloadEventListener downloadInfo = new DownloadEventListener();
            downloadInfo.orderId = adAction.orderId;
            downloadInfo.packageName = packageName;
            downloadInfo.downloadUrl = downloadUrl;
            downloadInfo.appName = downloadAction.app_name;
            downloadInfo.appIconUrl = downloadAction.app_icon_url;
            downloadInfo.autoInstall = downloadAction.auto_install;
            downloadInfo.versionCode = versionCode;
            // The report query built from reportData travels with the event.
            downloadInfo.reportQuery = AdReportParams.buildReportQuery(reportData);

            AdSettings.getActionHandler().onStart(downloadInfo);
        }
    }

    /**
     * True only when downloadAction exists and download_url is non-empty.
     */
    private boolean hasDownloadUrl() {
        return downloadAction != null && !TextUtils.isEmpty(downloadAction.download_url);
    }
}
