package com.tencent.qqlive.whitecrash.processors;

import com.tencent.qqlive.whitecrash.ExceptionProcessor;
import com.tencent.qqlive.whitecrash.ExceptionUtils;

/**
 * Claims the system's crash inside a text selection action mode (floating toolbar) of a view that is gone.
 */
public class ActionModeExceptionProcessor extends ExceptionProcessor {

    @Override
    public boolean isProcessable(Throwable exception) {
        return ExceptionUtils.isStackTraceMatchWithPrefix(exception, "com.android.internal.view.FloatingActionMode")
                || ExceptionUtils.isStackTraceMatchWithPrefix(exception, "com.android.internal.widget.FloatingToolbar");
    }
}
