/*
 * Internal logging helpers that pass messages to the configured ReportLogger only while ReportCore
 * is in debug mode and a logger is present; otherwise messages are dropped.
 */
package com.tencent.qqlive.module.videoreport;

import com.tencent.qqlive.module.videoreport.core.ReportCore;

/**
 * VR 内部日志
 */

public class VideoReportLog {

    public static void info(String tag, String message) {
        ReportLogger logger = getLogger();
        if (ReportCore.getInstance().isDebugMode() && logger != null) {
            logger.info(tag, message);
        }
    }

    /**
     * Formatting runs before the debug check. If String.format throws, for example on a missing
     * argument, the unformatted message is logged instead.
     */
    public static void infoFormatted(String tag, String message, Object ...args) {
        try {
            message = String.format(message, args);
        } catch (Exception ignore){
        }
        info(tag, message);
    }

    public static void debug(String tag, String message) {
        ReportLogger logger = getLogger();
        if (ReportCore.getInstance().isDebugMode() && logger != null) {
            logger.debug(tag, message);
        }
    }

    public static void error(String tag, String message) {
        ReportLogger logger = getLogger();
        if (ReportCore.getInstance().isDebugMode() && logger != null) {
            logger.error(tag, message);
        }
    }

    private static ReportLogger getLogger() {
        return ReportCore.getInstance().getConfiguration().getLogger();
    }
}
