package com.tencent.qqlive.whitecrash.processors;

import com.tencent.qqlive.whitecrash.ExceptionProcessor;
import com.tencent.qqlive.whitecrash.ExceptionUtils;

/**
 * Claims the system's failure to deliver a broadcast to a receiver registered at run time.
 */
public class BroadcastDeliverExceptionProcessor extends ExceptionProcessor {

    @Override
    public boolean isProcessable(Throwable exception) {
        return ExceptionUtils.containsMessage(exception, "Error receiving broadcast Intent")
                && ExceptionUtils.isStackTraceMatchWithPrefix(exception, "android.app.LoadedApk$ReceiverDispatcher$Args");
    }
}
