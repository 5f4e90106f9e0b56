package com.tencent.qqlive.qadreport.adaction.downloadaction.handler;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;

/**
 * Picks the download handler of an ad download by its download type: 1 the app store (QQ
 * downloader), 2 a pinged download link, 3 an SPA download, anything else the download inside
 * the H5 landing page.
 */
public class DownloadTypeHandlerFactory {

    public static final int DOWNLOAD_TYPE_QQ = 1;
    public static final int DOWNLOAD_TYPE_PING = 2;
    public static final int DOWNLOAD_TYPE_SPA = 3;

    @Nullable
    private static AdDownloadItem getDownloadItem(QADCoreActionInfo actionInfo) {
        return actionInfo != null && actionInfo.adActionItem != null ? actionInfo.adActionItem.adDownload : null;
    }

    /**
     * The handler of a download to go through the Android market: the landing page, which leads
     * there. Null when the action has no download item.
     */
    @Nullable
    public static AbsDownloadHandler newMarketDownloadHandler(Context context, QADCoreActionInfo actionInfo,
                                                              QAdActionHandler.IActionHandlerEventListener eventListener,
                                                              QAdReportBaseInfo reportBaseInfo, ReportListener listener) {
        AdDownloadItem item = getDownloadItem(actionInfo);
        if (item == null) {
            return null;
        }
        return new H5DownloadHandler(context, actionInfo, item, reportBaseInfo, listener, eventListener);
    }

    public static AbsDownloadHandler newDownloadHandler(Context context, QADCoreActionInfo actionInfo,
                                                        QAdActionHandler.IActionHandlerEventListener eventListener,
                                                        QAdReportBaseInfo reportBaseInfo, ReportListener listener) {
        AdDownloadItem item = getDownloadItem(actionInfo);
        int downloadType = item != null ? item.downloadType : 0;
        switch (downloadType) {
            case DOWNLOAD_TYPE_QQ:
                return new QQDownloadHandler(context, actionInfo, item, reportBaseInfo, listener, eventListener);
            case DOWNLOAD_TYPE_PING:
                return new PingDownloadHandler(context, actionInfo, item, reportBaseInfo, listener, eventListener);
            case DOWNLOAD_TYPE_SPA:
                return new SpaDownloadHandler(context, actionInfo, item, reportBaseInfo, listener, eventListener);
            default:
                return new H5DownloadHandler(context, actionInfo, item, reportBaseInfo, listener, eventListener);
        }
    }
}
