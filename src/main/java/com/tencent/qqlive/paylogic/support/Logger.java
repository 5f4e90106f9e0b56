/*
 * Writes tagged messages to the Android log at debug, info or error priority; PayLog forwards to
 * an instance of it.
 */
package com.tencent.qqlive.paylogic.support;

import android.util.Log;

public class Logger {
    public void debug(String tag, String message)
    {
        Log.d(tag, message);
    }

    public void info(String tag, String message)
    {
        Log.i(tag, message);
    }

    public void error(String tag, String message)
    {
        Log.e(tag, message);
    }
}
