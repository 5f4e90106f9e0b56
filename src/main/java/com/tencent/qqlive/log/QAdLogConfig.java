package com.tencent.qqlive.log;

import com.tencent.qqlive.qadutils.AdLog;

/**
 * 实现日志支持回调，应用内可以根据情况自己实现
 */

public class QAdLogConfig {

    private static AdLog.LogCallback sLogSupport = new QAdDefaultLoggerHandler();

    public static AdLog.LogCallback getLogSupport() {
        return sLogSupport;
    }

    /**
     * Replaces the process-wide callback. The value is stored as given, including null.
     */
    public static void setLogSupport(final AdLog.LogCallback logSupport ) {
        sLogSupport = logSupport;
    }
}
