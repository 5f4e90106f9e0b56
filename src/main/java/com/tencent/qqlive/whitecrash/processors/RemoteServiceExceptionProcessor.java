package com.tencent.qqlive.whitecrash.processors;

import com.tencent.qqlive.whitecrash.ExceptionProcessor;
import com.tencent.qqlive.whitecrash.ExceptionUtils;

/**
 * Claims the exceptions that the system sends into the app's main thread (RemoteServiceException).
 */
public class RemoteServiceExceptionProcessor extends ExceptionProcessor {

    @Override
    public boolean isProcessable(Throwable exception) {
        return ExceptionUtils.containsName(exception, "android.app.RemoteServiceException");
    }
}
