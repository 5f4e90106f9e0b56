package com.tencent.qqlive.modules.vb.jce.impl;

/**
 * IVBJCELog: the operations that its implementations in the project provide.
 */
public interface IVBJCELog {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable e);

    void i(String tag, String msg);
}
