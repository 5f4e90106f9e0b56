/*
 * Sends the ad's click report and, once it answers, asks the host's service handler to download or
 * install the app described by the download item. execute starts the chain, and the report
 * callback decides whether downloadApp runs and with which link and click id. Without the click
 * answer, the download uses getUrl() and no click id, whatever the report result. With it, only a
 * report that returns code 0 and a parsed reply with ret 0 leads to a download. When the host has
 * no service handler, nothing is downloaded.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction.handler;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;
import com.tencent.qqlive.qadreport.adaction.actionbase.BaseAction.ActionCallback;
import com.tencent.qqlive.qadreport.adaction.downloadaction.DownloadActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QAdAppInfo;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.ReportCallback;

/**
 * Handler for styles 2 and 3: sends the click report, then hands the apk to the host's service
 * handler to download. Style 3 also downloads from the link and with the click id that the
 * click report answered.
 */
public class ServiceDownloadHandler extends DownloadHandler {
    /**
     * Fixed at construction: true makes the download wait for a successful click reply and take
     * its link and click id.
     */
    private final boolean mUseClickAnswer;

    ServiceDownloadHandler(Context context, ActionConfig adRequest, AdDownloadItem downloadItem, AdReportBase reportParams,
                           ReportCallback reportCallback, ActionCallback reporter, boolean useClickAnswer) {
        this.reporter = reporter;
        this.adRequest = adRequest;
        this.reportParams = reportParams;
        this.downloadItem = downloadItem;
        this.reportCallback = reportCallback;
        this.context = context;
        this.mUseClickAnswer = useClickAnswer;
    }

    @Override
    public void execute(DownloadActionHandler dispatcher) {
        // With no download item or no report there is nothing to send or download, so the caller's
        // callback is never called.
        if (downloadItem == null || reportParams == null) {
            return;
        }
        reportParams.sendReport(new ReportCallback() {
            @Override
            public void onResult(int code, String msg, int retryCount) {
                // The caller's callback gets the raw report result first, before any download
                // starts and whether or not one follows.
                if (reportCallback != null) {
                    reportCallback.onResult(code, msg, retryCount);
                }
                // In plain mode even a failed report (non-zero code) still starts the download
                // from getUrl().
                if (!mUseClickAnswer) {
                    downloadApp(getUrl(), null);
                    return;
                }
                // A non-zero code skips parsing, so answer is null and nothing is downloaded. For
                // example, code 0 with ret 0 and an empty desLinkUrl downloads from getUrl() with
                // the reply's clickId.
                QADClickAdReportResponseInfo answer = code == 0 ? QADClickAdReportResponseInfo.parseResult(msg) : null;
                if (answer != null && answer.ret == 0) {
                    downloadApp(TextUtils.isEmpty(answer.desLinkUrl) ? getUrl() : answer.desLinkUrl, answer.clickId);
                }
            }
        });
    }

    private void downloadApp(String downloadUrl, String clickId) {
        // No service handler means the call returns quietly; the report has already been sent.
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        if (serviceHandler == null) {
            return;
        }
        QAdAppInfo appInfo = new QAdAppInfo();
        appInfo.packageName = downloadItem.packageName;
        appInfo.downloadUrl = downloadUrl;
        appInfo.name = downloadItem.appName;
        appInfo.iconUrl = downloadItem.appIconUrl;
        appInfo.versionCode = downloadItem.versionCode;
        appInfo.autoInstall = downloadItem.autoInstall;
        appInfo.clickId = clickId;
        // The order id comes from the action config, or is null when there is no config;
        // autoInstall is set on appInfo and is also passed as an argument.
        serviceHandler.downloadOrInstallAd(appInfo, adRequest == null ? null : adRequest.orderId, null,
                downloadItem.autoInstall, false);
    }
}
