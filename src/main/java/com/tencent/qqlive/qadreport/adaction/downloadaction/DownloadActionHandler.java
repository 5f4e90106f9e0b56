/*
 * Handles an ad click by sending event 10001 and then choosing between a download and a plain
 * click report. When the config carries a download item with a package name, a zero download type
 * is first resolved from two config flags and then DownloadHandlerFactory builds the handler that
 * runs the task. Otherwise the click goes through reportClick. The resolved type is written back
 * into the shared config, so later readers of that item see it too.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;
import com.tencent.qqlive.qadreport.adaction.actionbase.BaseAction;
import com.tencent.qqlive.qadreport.adaction.downloadaction.handler.DownloadHandlerFactory;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadutils.QAdLog;

public class DownloadActionHandler extends BaseAction {

    public DownloadActionHandler(Context context, ActionConfig config) {
        super(context, config);
    }

    @Override
    public void doAction(AdReportBase reportBaseInfo, final ReportCallback reportCallback) {
        QAdLog.info("QADDownloadActionHandler", "doClick");
        sendEvent(10001);
        // hasDownloadPackage also checks the whole config.actionItem.adDownload chain for null,
        // which is why the next two calls can dereference it without checks.
        if (hasDownloadPackage(reportBaseInfo)) {
            // Must run before startDownloadTask, which reads downloadType to pick the handler.
            ensureDownloadType();
            startDownloadTask(reportBaseInfo, reportCallback);
        }else{
            reportClick(reportBaseInfo, reportCallback);
        }
    }

    private void startDownloadTask(AdReportBase reportBaseInfo, ReportCallback reportCallback) {
        AdDownloadItem downloadItem = config.actionItem.adDownload;
        int downloadType = downloadItem.downloadType;
        // The factory selects the handler from downloadType, and this action is passed to execute.
        DownloadHandlerFactory.create(context, config,
                downloadItem, listener, reportBaseInfo,
                reportCallback, downloadType).execute(this);
    }

    private boolean hasDownloadPackage(AdReportBase reportBaseInfo) {
        return reportBaseInfo != null && config != null
                && config.actionItem != null && config.actionItem.adDownload != null
                && !TextUtils.isEmpty(config.actionItem.adDownload.packageName);
    }

    private void ensureDownloadType() {
        // Only a zero type is replaced, so a non-zero type already in the item is kept. The write
        // goes into the shared config item; for example, directDownload true with
        // directDownloadSupported false stores 4.
        if (config.actionItem.adDownload.downloadType == 0) {
            // type 3 only when both config flags are set, otherwise type 4
            config.actionItem.adDownload.downloadType = config.directDownload && config.directDownloadSupported ? 3 : 4;
        }
    }

}
