package com.tencent.qqlive.module.videoreport;

/**
 * 自定义日志.
 * <p>
 * VideoReport会仅在debug模式下日志刷写日志.
 */

public interface ReportLogger {
    /**
     * info log
     *
     * @param tag     标签
     * @param message 日志内容
     */
    void info(String tag, String message);

    /**
     * debug log
     *
     * @param tag     标签
     * @param message 日志内容
     */
    void debug(String tag, String message);

    /**
     * error log
     *
     * @param tag     标签
     * @param message 日志内容
     */
    void error(String tag, String message);
}
