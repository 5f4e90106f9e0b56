/*
 * Logging callback with info, warning and exception levels, each taking a tag.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

public interface LogSink {

    void logInfo(String tag, String msg);

    void logException(String tag, String msg, Throwable tr);

    void logWarn(String tag, String msg);
}
