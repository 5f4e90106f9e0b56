package com.tencent.odk.client.report;

import android.content.Context;

import com.tencent.odk.StatConfig;
import com.tencent.odk.client.utils.Logger;
import com.tencent.odk.client.utils.SchedulerHolder;

/**
 * Reports the engine's own errors. Codes 4000-4999 are network failures of an upload and carry
 * the number of events that were lost; every other code is a plain error. Reports that could not
 * be sent stay in the ReportStore until sendStoredReports delivers them.
 */
public class ErrorReporter {
    private static ErrorReporter instance;
    private final Context context;
    private final ReportStore store;

    private ErrorReporter(Context context) {
        this.context = context;
        this.store = context == null ? null : new ReportStore(context);
    }

    /** The first call with a non-null context creates the reporter; later contexts are ignored. */
    public static synchronized ErrorReporter getInstance(Context context) {
        if (instance == null || (instance.context == null && context != null)) {
            instance = new ErrorReporter(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    ReportStore getStore() {
        return store;
    }

    public void report(Throwable error, int errorType, String message) {
        report(error, errorType, message, 1);
    }

    public void report(Throwable error, int errorType, String message, int eventCount) {
        try {
            Runnable job;
            if (errorType >= 4000 && errorType < 5000) {
                job = new NetworkExceptionJob(context, error, errorType, StatConfig.getStatReportUrl(), message,
                        eventCount);
            } else {
                job = new ReportJob(context, error, errorType, null, message, 1);
            }
            SchedulerHolder.execute(job);
        } catch (Throwable e) {
            Logger.error("ErrorReporter2 report", e);
        }
    }

    public void removeReport(StoredReport report) {
        if (store != null) {
            store.removeReport(report);
        }
    }

    public void markReportFailed(StoredReport report) {
        if (store != null) {
            store.markFailed(report);
        }
    }

    /** Sends the stored reports one after another, oldest first. */
    public void sendStoredReports() {
        if (store != null) {
            SchedulerHolder.execute(new StoredExceptionJob(store));
        }
    }
}
