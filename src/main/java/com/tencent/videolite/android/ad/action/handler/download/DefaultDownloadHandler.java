/*
 * Fallback handler for download types without a special path. It ignores the download fields and
 * only reports reportData through ActionReporter, with the caller's result listener.
 */
package com.tencent.videolite.android.ad.action.handler.download;

import android.content.Context;

import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.videolite.android.ad.action.handler.ActionHandler;
import com.tencent.videolite.android.ad.action.handler.ActionHandler.ActionListener;
import com.tencent.videolite.android.ad.action.params.ActionParams;
import com.tencent.videolite.android.ad.report.datamodel.AdReportBase;
import com.tencent.videolite.android.ad.report.error.ResultListener;

public class DefaultDownloadHandler extends DownloadActionHandler {

    /**
     * Package-private; DownloadHandlerFactory uses it for type 4 and for any value it does not
     * recognise.
     */
    DefaultDownloadHandler(Context context,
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
        // The actionHandler argument is not used on this path.
        downloadWithReport(reportData, reportCallback);
    }

}
