package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * IVBPBLog: the operations that its implementations in the project provide.
 */
public interface IVBPBLog {
    void d(String tag, String message);

    void e(String tag, String message);

    void e(String tag, String message, Throwable tr);

    void i(String tag, String message);
}
