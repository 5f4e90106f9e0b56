package com.tencent.qqlive.whitecrash.processors;

import com.tencent.qqlive.whitecrash.ExceptionProcessor;
import com.tencent.qqlive.whitecrash.ExceptionUtils;

/**
 * Claims the removal of a message queue sync barrier that was never posted or is already removed.
 */
public class MessageQueueBarrierExceptionProcessor extends ExceptionProcessor {

    @Override
    public boolean isProcessable(Throwable exception) {
        return ExceptionUtils.containsMessage(exception, "synchronization barrier token has not been posted");
    }
}
