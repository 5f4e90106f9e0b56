package com.tencent.qqlive.whitecrash.processors;

import com.tencent.qqlive.whitecrash.ExceptionProcessor;
import com.tencent.qqlive.whitecrash.ExceptionUtils;

/**
 * Claims the bad window token of a toast whose window was gone before it was shown.
 */
public class ToastBadTokenExceptionProcessor extends ExceptionProcessor {

    @Override
    public boolean isProcessable(Throwable exception) {
        return ExceptionUtils.containsName(exception, "BadTokenException")
                && ExceptionUtils.isStackTraceMatchWithPrefix(exception, "android.widget.Toast$TN");
    }
}
