/*
 * IALogger that forwards each level straight to android.util.Log: debug to Log.d, error to Log.e,
 * info to Log.i and warn to Log.w. Any Throwable is passed through unchanged. ALogger uses it
 * until another logger is set.
 */
package com.tencent.submarine.business.ark.log;

import android.util.Log;

/**
 * 默认logger
 * 一个轻量级logger全部委托给系统
 */
public class ADefaultLogger implements IALogger {

    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void debug(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    @Override
    public void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    @Override
    public void info(String tag, String msg, Throwable t) {
        Log.i(tag, msg, t);
    }

    @Override
    public void warn(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }
}
