/*
 * Logger that writes debug messages and throwables to Android Logcat.
 */
package com.tencent.videolite.android.component.network.log;

import android.util.Log;

public class LogcatLogger implements Logger {
    @Override
    public void debug(String tag, String msg, Throwable e) {
        Log.d(tag, msg, e);
    }
}
