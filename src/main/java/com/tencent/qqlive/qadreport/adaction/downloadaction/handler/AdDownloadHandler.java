/*
 * Starts an ad download through AdDownloader and then sends the click report. The constructor
 * stores every shared field of DownloadHandler, and execute() uses them in order: first the
 * download, then reportParams.sendReport. If the download shows an H5 page instead, the link is
 * reported through the inherited reportAction.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction.handler;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadcommon.config.AdConfig;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;
import com.tencent.qqlive.qadreport.adaction.actionbase.BaseAction.ActionCallback;
import com.tencent.qqlive.qadreport.adaction.downloadaction.AdDownloader;
import com.tencent.qqlive.qadreport.adaction.downloadaction.DownloadActionHandler;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.ReportCallback;

public class AdDownloadHandler extends DownloadHandler {

    /**
     * Package-private, so handlers are built through DownloadHandlerFactory (buttonStyle 1), not
     * by outside callers.
     */
    AdDownloadHandler(Context context, ActionConfig adRequest, AdDownloadItem downloadItem, AdReportBase reportParams,
                         ReportCallback reportCallback, ActionCallback reporter) {
        this.reporter = reporter;
        this.adRequest = adRequest;
        this.reportParams = reportParams;
        this.downloadItem = downloadItem;
        this.reportCallback = reportCallback;
        this.context = context;
    }

    @Override
    public void execute(DownloadActionHandler dispatcher) {
        // A null item skips both the download and the report, so no click is sent.
        if (downloadItem == null) {
            return;
        }
        // 使用AdDownloader下载
        downloadWithAdDownloader(reportParams, downloadItem);
        // Runs whenever the item is non-null, even when the download step did nothing because of
        // the config check.
        reportParams.sendReport(reportCallback);
    }

    private void downloadWithAdDownloader(AdReportBase reporterParams, AdDownloadItem info) {
        // The download runs only while AdConfig reports it is not enabled; otherwise the method
        // returns quietly.
        if (!AdConfig.getInstance().isEnabled()) {
            if (info != null) {
                // Turns the downloader's H5 page request into a click event report on the same
                // ActionConfig and reporter.
                AdDownloader.AdDownloadListener linkCallback = new AdDownloader.AdDownloadListener() {
                    @Override
                    public void onShowH5Page(String link) {
                        reportAction(link);
                    }
                };
                AdDownloader adDownloader = new AdDownloader(info.packageName, info.versionCode, info.channelId,
                        info.autoDownload, info.autoInstall);
                // Uses reporterParams.getReportUrl2() and the ActionConfig's adType and orderId.
                adDownloader.doDownload(context, linkCallback, adRequest.adType, reporterParams
                        .getReportUrl2(), adRequest.orderId);
            }
        }
    }
}
