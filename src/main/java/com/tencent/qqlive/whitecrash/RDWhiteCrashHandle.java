/*
 * Applies the status settings of a matched rule to a caught exception. These cover sampled
 * reporting, exiting when the app is in the background, a bounded wait on the calling thread, and
 * recreating the top activity on the main thread.
 */
package com.tencent.qqlive.whitecrash;

import android.app.Activity;
import android.os.SystemClock;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.ActivityRecordManager;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardProxy;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.ErrorReporter;
import com.tencent.qqlive.whitecrash.info.StatusInfo;
import com.tencent.qqlive.whitecrash.utils.LooperUtils;

public class RDWhiteCrashHandle {
    private static final String TAG = "RDWhiteCrashHandle";

    private static final long MAX_WAIT_TIME = 5 * 1000;

    private static void waitTimeInCurThread(long waitTime) {
        if (waitTime > MAX_WAIT_TIME) {
            // Caps the sleep at five seconds: a configured 8000 ms waits 5000 ms, while 3000 ms
            // waits 3000 ms.
            waitTime = MAX_WAIT_TIME;
        }
        SystemClock.sleep(waitTime);
    }

    private static void handlePageResume() {
        try {
            Activity lastActivity = StabilityGuardProxy.getTopActivity();
            if (lastActivity == null) {
                return;
            }
            lastActivity.recreate();
        } catch (Exception e) {
            SGLogger.e(TAG, "e = " + e);
        }
    }

    public static void handleWhiteCrashStatus(StatusInfo statusInfo, Throwable throwable) {
        if (statusInfo == null) {
            return;
        }
        float sampleRate = statusInfo.sampleRate;
        // Rates outside the range above 0 up to 100 skip reporting.
        if (sampleRate > 0 && sampleRate <= 100) {
            ErrorReporter.reportErrorWithSample(throwable, sampleRate);
        }
        if (statusInfo.closeable && !ActivityRecordManager.getInstance().isAppInForeground()) {
            ExceptionUtils.exitApp();
            // Exiting ends handling here, so neither the wait nor the page recreate runs.
            return;
        }

        if (statusInfo.waitTime > 0) {
            waitTimeInCurThread(statusInfo.waitTime);
        }

        if (statusInfo.pageResume) {
            // Posted through LooperUtils so recreate runs on the main thread, after any wait above
            // has finished.
            LooperUtils.runOnMainThread(RDWhiteCrashHandle::handlePageResume);
        }
    }
}
