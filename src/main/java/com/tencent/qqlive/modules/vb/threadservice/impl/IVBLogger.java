/*
 * Leveled log calls with a tag. VBDefaultLogger sends each one to the android.util.Log method of
 * the same level.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

/**
 * Log output of the thread service.
 */
public interface IVBLogger {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, Throwable tr);

    void e(String tag, String msg, Throwable tr);

    void i(String tag, String msg);

    void v(String tag, String msg);

    void w(String tag, String msg);
}
