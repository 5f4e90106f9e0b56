/*
 * Starts a download through AdDownloader and then sends the click report. A null item stops both.
 * Builds for the Google channel skip the download but still send the report. If the downloader
 * asks for an H5 page, that page opens without a second report, because handleAction reports once
 * on its own.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction.handler;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.downloadaction.AdDownloader;
import com.tencent.qqlive.qadreport.adaction.downloadaction.QADDownloadActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;

//应用宝下载
public class QQDownloadHandler extends AbsDownloadHandler {
    public QQDownloadHandler(Context context, QADCoreActionInfo qadCoreActionInfo, AdDownloadItem item, QAdReportBaseInfo reportBaseInfo, ReportListener listener, QAdActionHandler.IActionHandlerEventListener actionHandlerEventListener) {
        this.actionHandlerEventListener = actionHandlerEventListener;
        this.qadCoreActionInfo = qadCoreActionInfo;
        this.reportBaseInfo = reportBaseInfo;
        this.downloadItem = item;
        this.listener = listener;
        this.context = context;
    }
    private void downloadByYingYongBao(QAdReportBaseInfo qadReportInfo, AdDownloadItem downloadItem) {
        //走google渠道,不走应用宝
        if(QAdAppConfigManager.getInstance().isForGoogle() || downloadItem == null) {
            return ;
        }
        AdDownloader.AdDownloadListener adDownloadListener = new AdDownloader.AdDownloadListener() {
            @Override
            public void onShowH5Page(String url) {
                // The page opens without a report so the click is not reported twice.
                openLandingPageWithoutReport(url);
            }
        };

        // A new downloader is built for each click from the item's package, version, channel and
        // auto flags.
        AdDownloader adDownloader = new AdDownloader(downloadItem.packageName, downloadItem.versionCode,
                downloadItem.channelId, downloadItem.autoDownload, downloadItem.autoInstall);
        // Neither qadCoreActionInfo nor qadReportInfo is null-checked before it is dereferenced
        // here.
        adDownloader.doDownload(context,
                adDownloadListener, qadCoreActionInfo.adType, qadReportInfo.getReportUrl(), qadCoreActionInfo.oid);
    }

    @Override
    public void handleAction(QADDownloadActionHandler qadDownloadActionHandler) {
        if(downloadItem == null) {
            return ;
        }
        this.downloadByYingYongBao(reportBaseInfo, downloadItem);
        // The report is sent after the download is started, or after it was skipped for the Google
        // channel.
        reportBaseInfo.sendReport(listener);
    }
}
