/*
 * Static logging front: d and e go to the matching VideoReportLog methods, while w is logged at
 * info level.
 */
package com.tencent.qqlive.module.videoreport;

/**
 * SDK 日志，交给 VideoReportLog 的 ReportLogger 输出.
 */
public class Log {
    public static void d(String tag, String message) {
        VideoReportLog.debug(tag, message);
    }

    public static void w(String tag, String message) {
        VideoReportLog.info(tag, message);
    }

    public static void e(String tag, String message) {
        VideoReportLog.error(tag, message);
    }
}
