/*
 * Handles buttons that only need the click action: execute() passes the stored report parameters
 * and callback to the inherited download(). That helper builds a ClickAction with the stored
 * listener.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction.handler;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;
import com.tencent.qqlive.qadreport.adaction.actionbase.BaseAction.ActionCallback;
import com.tencent.qqlive.qadreport.adaction.downloadaction.DownloadActionHandler;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.ReportCallback;

public class ReportHandler extends DownloadHandler {
    /**
     * Built by DownloadHandlerFactory for style 4 and for any unrecognised style.
     */
    ReportHandler(Context context, ActionConfig adRequest, AdDownloadItem downloadItem, AdReportBase reportParams,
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
        // The dispatcher argument is not used, and no null check is made on downloadItem, unlike
        // AdDownloadHandler.
        download(reportParams, reportCallback);
    }
}
