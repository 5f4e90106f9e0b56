package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * IVBNetworkLog: the operations that its implementations in the project provide.
 */
public interface IVBNetworkLog {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);

    void i(String tag, String msg);
}
