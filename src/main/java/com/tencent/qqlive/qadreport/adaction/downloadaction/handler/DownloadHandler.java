/*
 * Base for the download button handlers: subclasses fill the package-private fields in their
 * constructors, and execute() then combines the helpers below.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction.handler;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;
import com.tencent.qqlive.qadreport.adaction.actionbase.BaseAction.ActionCallback;
import com.tencent.qqlive.qadreport.adaction.clickaction.ClickAction;
import com.tencent.qqlive.qadreport.adaction.downloadaction.DownloadActionHandler;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.ReportCallback;

public abstract class DownloadHandler {
    AdDownloadItem downloadItem;
    ActionConfig adRequest;
    AdReportBase reportParams;
    ReportCallback reportCallback;
    /**
     * Volatile, so a reporter written on one thread is seen when a ClickAction is built on
     * another.
     */
    volatile ActionCallback reporter;
    Context context;

    /**
     * Runs the full click action with a fresh ClickAction on each call. It passes the given report
     * params and callback, not necessarily the stored fields.
     */
    void download(AdReportBase reportParams, ReportCallback reportCallback) {
        ClickAction clickAction = new ClickAction(context, this.adRequest);
        clickAction.setListener(reporter);
        clickAction.doAction(reportParams, reportCallback);
    }

    void reportAction(String link) {
        ClickAction action = new ClickAction(context, this.adRequest);
        action.setListener(reporter);
        action.reportEvent(link);
    }

    /**
     * Returns "" rather than null when the item or its urlItem is missing.
     */
    String getUrl() {
        return (downloadItem != null && downloadItem.urlItem != null) ? downloadItem.urlItem.url : "";
    }

    public abstract void execute(DownloadActionHandler handler);
}
