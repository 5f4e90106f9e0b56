package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * 日志使用接口
 */
public interface PbLogger {

    /**
     * 普通信息日志记录
     *
     * @param tag     标识
     * @param message 日志内容
     */
    void logInfo(String tag, String message);

    /**
     * error级别的信息日志记录
     *
     * @param tag       标识
     * @param message   日志内容
     * @param throwable 错误信息
     */
    void logErrorWithThrowable(String tag, String message, Throwable throwable);

    /**
     * 调试信息日志记录
     *
     * @param tag     标识
     * @param message 日志内容
     */
    void logDebug(String tag, String message);

    /**
     * warning级别的信息日志记录
     *
     * @param tag     标识
     * @param message 日志内容
     */
    void logWarn(String tag, String message);
}
