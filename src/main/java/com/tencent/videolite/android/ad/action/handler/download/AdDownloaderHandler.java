/*
 * Handles the ad-downloader download type. It builds an AdDownloader from the server's download
 * fields and runs click; if the H5 path is chosen, the URL arrives through the callback and is
 * reported via downloadByUrl. reportData is then reported with the caller's listener.
 */
package com.tencent.videolite.android.ad.action.handler.download;

import android.content.Context;

import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.videolite.android.ad.action.handler.ActionHandler;
import com.tencent.videolite.android.ad.action.handler.ActionHandler.ActionListener;
import com.tencent.videolite.android.ad.action.params.ActionParams;
import com.tencent.videolite.android.ad.report.datamodel.AdReportBase;
import com.tencent.videolite.android.ad.report.error.ResultListener;

public class AdDownloaderHandler extends DownloadActionHandler {

    /**
     * Package-private and called from DownloadHandlerFactory; arguments are copied into the shared
     * base-class fields.
     */
    AdDownloaderHandler(Context context,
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
        // A null downloadAction skips everything, including the reportData report.
        if (downloadAction == null) {
            return;
        }

        // In the shown code click reaches the callback synchronously, so any H5 URL is reported
        // before reportData.
        downloadWithDownloader(reportData, downloadAction);
        reportData.report(reportCallback);
    }

    private void downloadWithDownloader(AdReportBase reportData, AdDownloadAction actionModel) {
        if (actionModel == null) {
            return;
        }

        AdDownloader.UrlCallback callback = new AdDownloader.UrlCallback() {
            @Override
            public void onUrlReady(String url) {
                downloadByUrl(url);
            }
        };

        // The ad position becomes the via channel, and the report URL is the target whose oid,
        // soid, target and loc parameters extend via.
        AdDownloader downloader = new AdDownloader(actionModel.package_name,
                                                   actionModel.version_code, actionModel.channel_id,
                                                   actionModel.auto_download, actionModel.auto_install);
        downloader.click(context, callback,
                         adAction.position,
                         reportData.getUrl(),
                         adAction.orderId);
    }
}
