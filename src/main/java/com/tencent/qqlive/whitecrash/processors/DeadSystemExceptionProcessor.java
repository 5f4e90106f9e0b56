package com.tencent.qqlive.whitecrash.processors;

import com.tencent.qqlive.whitecrash.ExceptionProcessor;
import com.tencent.qqlive.whitecrash.ExceptionUtils;

/**
 * Claims the exception thrown when the system server died, which the app can not mend.
 */
public class DeadSystemExceptionProcessor extends ExceptionProcessor {

    @Override
    public boolean isProcessable(Throwable exception) {
        return ExceptionUtils.containsName(exception, "DeadSystemException");
    }
}
