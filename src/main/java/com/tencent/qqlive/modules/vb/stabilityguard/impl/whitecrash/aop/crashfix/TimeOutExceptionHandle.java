package com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.ErrorReporter;

import java.util.concurrent.TimeoutException;

/**
 * Claims the TimeoutException that the runtime's finalizer watchdog throws when an object's
 * finalize() runs too long: it is raised on the FinalizerWatchdogDaemon thread, not by app code,
 * so it is reported and swallowed instead of ending the process.
 */
public class TimeOutExceptionHandle {
    private static final String TAG = "TimeOutExceptionHandle";
    private static final String WATCHDOG_THREAD = "FinalizerWatchdogDaemon";
    private static final int ERROR_REPORT_SAMPLE = 1;

    public static boolean handle(Thread thread, Throwable throwable) {
        if (thread == null || !(throwable instanceof TimeoutException)
                || !WATCHDOG_THREAD.equals(thread.getName())) {
            return false;
        }
        SGLogger.e(TAG, "ignore finalizer timeout : " + throwable.getMessage(), throwable);
        ErrorReporter.reportErrorWithSample(throwable, ERROR_REPORT_SAMPLE);
        return true;
    }
}
