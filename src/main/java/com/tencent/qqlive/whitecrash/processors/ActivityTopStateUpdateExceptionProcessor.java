package com.tencent.qqlive.whitecrash.processors;

import com.tencent.qqlive.whitecrash.ExceptionProcessor;
import com.tencent.qqlive.whitecrash.ExceptionUtils;

/**
 * Claims the system's failure to update an activity's top-resumed state, raised while the activity is already gone or set.
 */
public class ActivityTopStateUpdateExceptionProcessor extends ExceptionProcessor {

    @Override
    public boolean isProcessable(Throwable exception) {
        return ExceptionUtils.containsMessage(exception, "Activity top position already set")
                || ExceptionUtils.isStackTraceMatchWithPrefix(exception,
                "android.app.ActivityThread.handleTopResumedActivityChanged");
    }
}
