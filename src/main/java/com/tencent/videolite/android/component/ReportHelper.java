/*
 * Front for the VideoReport reporting module. init configures the module and installs a callback
 * that forwards page-id and element-parameter calls to VideoReport, so callers reach reporting
 * through getCallback().
 */
package com.tencent.videolite.android.component;

import android.app.Application;

import com.tencent.qqlive.module.videoreport.EventInterceptor;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.VideoReportConfig;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.Map;

public final class ReportHelper {

    /**
     * Stays null until init has run, so getCallback() returns null before then.
     */
    private static ReportCallback callback;


    public interface ReportCallback {

        void setPageId(Object rootView, String pageId);

        void setElementParams(Object view, Map<String, ?> params);
    }

    public static void init(Application app, VideoReportConfig config, EventInterceptor eventInterceptor) {
        callback = new ReportCallback() {
            @Override
            public void setPageId(Object rootView, String pageId) {
                VideoReport.setPageId(rootView, pageId);
            }

            @Override
            public void setElementParams(Object view, Map<String, ?> params) {
                VideoReport.setElementParams(view, params);
            }
        };
        VideoReport.init(app, config);
        VideoReport.setEventInterceptor(eventInterceptor);
        // Reporting is switched on only when AppGlobals.isTestMode() returns true.
        VideoReport.setReportEnabled(AppGlobals.isTestMode());
    }

    public static ReportCallback getCallback() {
        return callback;
    }
}
