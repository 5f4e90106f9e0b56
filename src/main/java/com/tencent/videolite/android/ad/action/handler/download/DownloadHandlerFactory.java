/*
 * Picks the download handler for an action from the numeric value of its AdDownloadType. Values 1,
 * 2 and 3 select the AdDownloader, ping and Spa handlers; 4 and any other value select
 * DefaultDownloadHandler. Every handler gets the same arguments, rearranged into constructor order
 * (report data, result listener, action listener).
 */
package com.tencent.videolite.android.ad.action.handler.download;

import android.content.Context;

import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.protocol.pb.AdDownloadType;
import com.tencent.videolite.android.ad.action.handler.ActionHandler.ActionListener;
import com.tencent.videolite.android.ad.action.params.ActionParams;
import com.tencent.videolite.android.ad.report.datamodel.AdReportBase;
import com.tencent.videolite.android.ad.report.error.ResultListener;

public class DownloadHandlerFactory {

    /**
     * type must be non-null, since getValue is called on it directly.
     */
    public static DownloadActionHandler create(Context context,
                                               ActionParams params,
                                               AdDownloadAction downloadAction,
                                               ActionListener handlerConfig,
                                               AdReportBase reportData,
                                               ResultListener reportCallback,
                                               AdDownloadType type) {
        switch (type.getValue()) {
            case 1:
                return new AdDownloaderHandler(context, params, downloadAction, reportData, reportCallback, handlerConfig);

            case 2:
                return new PingDownloadHandler(context, params, downloadAction, reportData, reportCallback, handlerConfig);

            case 3:
                return new SpaDownloadHandler(context, params, downloadAction, reportData, reportCallback, handlerConfig);

            case 4:
                return new DefaultDownloadHandler(context, params, downloadAction, reportData, reportCallback, handlerConfig);

            default:
                return new DefaultDownloadHandler(context, params, downloadAction, reportData, reportCallback, handlerConfig);
        }
    }
}
