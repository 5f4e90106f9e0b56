package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * IVBTransportLog: the operations that its implementations in the project provide.
 */
public interface IVBTransportLog {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);

    void i(String tag, String msg);
}
