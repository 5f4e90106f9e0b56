package com.tencent.qqlive.modules.vb.netstate.impl;

/**
 * Log output of the network state module.
 */
public interface IVBNetLog {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg, Throwable throwable);
}
