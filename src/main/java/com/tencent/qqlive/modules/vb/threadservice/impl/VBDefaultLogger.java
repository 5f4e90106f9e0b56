/*
 * Each IVBLogger level maps to the android.util.Log call of that level, with the tag and message
 * passed unchanged.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import android.util.Log;

/**
 * The thread service's logger until the host sets its own: writes to android.util.Log.
 */
class VBDefaultLogger implements IVBLogger {
    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void e(String tag, Throwable tr) {
        // android.util.Log has no error overload that takes only a tag and a Throwable, so the
        // stack trace becomes the message text.
        Log.e(tag, Log.getStackTraceString(tr));
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        // Log adds the throwable's stack trace after the message here.
        Log.e(tag, msg, tr);
    }

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
