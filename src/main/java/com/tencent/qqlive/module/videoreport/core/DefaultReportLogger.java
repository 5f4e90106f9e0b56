/*
 * ReportLogger that writes each level straight to android.util.Log with the caller's tag: info to
 * Log.i, debug to Log.d and error to Log.e.
 */
package com.tencent.qqlive.module.videoreport.core;

import android.util.Log;

import com.tencent.qqlive.module.videoreport.ReportLogger;

/**
 * 默认日志：写入 android Log.
 */
public class DefaultReportLogger implements ReportLogger {

    @Override
    public void info(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void error(String tag, String message) {
        Log.e(tag, message);
    }
}
