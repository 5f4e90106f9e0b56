/*
 * Lazily creates a single HandlerThread named "startrail_report" and exposes its Handler, so
 * posted reports run one at a time in the order they were posted.
 */
package com.tencent.startrail.report.core;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The report core's worker thread; scheduled reports are posted to its handler.
 */
public class ReportScheduler {

    private static volatile ReportScheduler instance;

    public final Handler handler;

    private ReportScheduler() {
        HandlerThread thread = new HandlerThread("startrail_report");
        // Starting first is required: getLooper returns null for a thread that has not been
        // started.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static ReportScheduler getInstance() {
        // The volatile field with a second check under the lock gives one scheduler even when
        // first called from several threads.
        if (instance == null) {
            synchronized (ReportScheduler.class) {
                if (instance == null) {
                    instance = new ReportScheduler();
                }
            }
        }
        return instance;
    }
}
