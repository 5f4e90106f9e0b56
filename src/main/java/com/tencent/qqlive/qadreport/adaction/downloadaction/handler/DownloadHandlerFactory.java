/*
 * Chooses which DownloadHandler runs for an ad download button, from the buttonStyle code. It only
 * builds the handler and passes the same context, config, item, report parameters, callback and
 * listener to each one. The caller then runs execute() on the result.
 */
package com.tencent.qqlive.qadreport.adaction.downloadaction.handler;

import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.qadreport.adaction.actionbase.ActionConfig;
import com.tencent.qqlive.qadreport.adaction.actionbase.BaseAction.ActionCallback;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.ReportCallback;

/**
 * Maps buttonStyle to a handler. 1 uses AdDownloader. 2 reports, then downloads through the
 * service handler. 3 does the same with the link and click id that the click report answers. 4
 * runs only the plain click action.
 */
public class DownloadHandlerFactory {
    /**
     * Parameter order differs from the handler constructors: here reporter comes before
     * reportParams and reportCallback, so each call below reorders them.
     */
    public static DownloadHandler create(Context context, ActionConfig adRequest, AdDownloadItem downloadItem,
                                         ActionCallback reporter, AdReportBase reportParams,
                                         ReportCallback reportCallback, int buttonStyle) {
        // Any code outside 1 to 3 falls back to the plain report handler. For example, 0, -1 or 5
        // behave like 4.
        switch (buttonStyle) {
            case 1: {
                DownloadHandler handler = new AdDownloadHandler(context, adRequest, downloadItem,
                        reportParams, reportCallback, reporter);
                return handler;
            }
            case 2: {
                // Styles 2 and 3 share one handler class. The last argument, false here and true
                // for style 3, is the only difference between them.
                DownloadHandler handler = new ServiceDownloadHandler(context, adRequest, downloadItem,
                        reportParams, reportCallback, reporter, false);
                return handler;
            }
            case 3: {
                DownloadHandler handler = new ServiceDownloadHandler(context, adRequest, downloadItem,
                        reportParams, reportCallback, reporter, true);
                return handler;
            }
            case 4: {
                DownloadHandler handler = new ReportHandler(context, adRequest, downloadItem,
                        reportParams, reportCallback, reporter);
                return handler;
            }
            // Same as case 4, so an unknown or unset style still records the click instead of
            // returning null.
            default: {
                DownloadHandler handler = new ReportHandler(context, adRequest, downloadItem,
                        reportParams, reportCallback, reporter);
                return handler;
            }
        }
    }
}
