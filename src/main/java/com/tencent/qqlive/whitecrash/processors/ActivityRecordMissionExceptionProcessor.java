package com.tencent.qqlive.whitecrash.processors;

import com.tencent.qqlive.whitecrash.ExceptionProcessor;
import com.tencent.qqlive.whitecrash.ExceptionUtils;

/**
 * Claims the system's crash when a transaction names an activity whose client record is missing.
 */
public class ActivityRecordMissionExceptionProcessor extends ExceptionProcessor {

    @Override
    public boolean isProcessable(Throwable exception) {
        return ExceptionUtils.containsMessage(exception, "Activity client record must not be null");
    }
}
