/*
 * Holds the log callback shared across the process, defaulting to QAdDefaultLoggerHandler until
 * the app replaces it.
 */
package com.tencent.qqlive.log;

import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 实现日志支持回调，应用内可以根据情况自己实现
 */

public class QAdLogConfig {

    private static QAdLog.LogCallback sLogSupport = new QAdDefaultLoggerHandler();

    public static QAdLog.LogCallback getLogSupport() {
        return sLogSupport;
    }

    /**
     * Stored as given with no check, so a null here makes getLogSupport return null.
     */
    public static void setLogSupport(final QAdLog.LogCallback logSupport ) {
        sLogSupport = logSupport;
    }
}
