/*
 * Sends each report by wrapping it in an upload runnable posted to a handler on the reporter
 * thread's looper, delayed until nextSendUptime. An upload calls delayNextSend once its reply
 * arrives, which pushes back reports posted after that. The URL is parsed when a report is queued,
 * so setReportUrl affects only later reports.
 */
package com.tencent.rmonitor.base.reporter;

import android.os.Handler;
import android.os.SystemClock;

import com.tencent.rmonitor.base.reporter.data.ReportData;
import com.tencent.rmonitor.base.reporter.upload.JsonUploadRunnable;
import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.common.thread.ThreadManager;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The process's reporter: uploads reports one at a time on the reporter thread, keeping the gap
 * between uploads that the last upload asked for.
 */
public class ReporterMachine implements IReporter {

    public static final ReporterMachine INSTANCE = new ReporterMachine();

    private static final String TAG = "RMonitor_report_Machine";

    private volatile String reportUrl = "https://trace.example/appmonitor/v1/report";

    /**
     * Uptime in ms before which a newly queued upload does not run; 0 means no wait.
     */
    private volatile long nextSendUptime = 0;

    private Handler handler;

    private ReporterMachine() {
    }

    /**
     * Synchronized so that concurrent first calls create a single handler.
     */
    private synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(ThreadManager.getReporterThreadLooper());
        }
        return handler;
    }

    public void setReportUrl(String url) {
        reportUrl = url;
    }

    /**
     * The next upload starts no sooner than delayMs from now.
     */
    public void delayNextSend(long delayMs) {
        // Uses uptime, the clock postDelayed is measured against; e.g. delayMs 5000 at uptime
        // 100000 sets the deadline to 105000.
        nextSendUptime = SystemClock.uptimeMillis() + delayMs;
    }

    @Override
    public void reportNow(ReportData data, ReportCallback callback) {
        URL url;
        try {
            url = new URL(reportUrl);
        } catch (MalformedURLException e) {
            Logger.INSTANCE.exception(TAG, e);
            if (callback != null) {
                // A malformed URL is reported through the callback with code 700, and the upload
                // is never queued.
                callback.onFailure(700, "bad report url: " + reportUrl, 0);
            }
            return;
        }
        Handler h = getHandler();
        JsonUploadRunnable upload = new JsonUploadRunnable(url, h, data, callback);
        // Clamped at 0 so a deadline already passed posts at once; e.g. deadline 105000 at uptime
        // 102000 waits 3000 ms.
        long wait = Math.max(0, nextSendUptime - SystemClock.uptimeMillis());
        h.postDelayed(upload.getRunnable(), wait);
    }
}
