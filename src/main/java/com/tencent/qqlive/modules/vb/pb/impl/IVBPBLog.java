package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * IVBPBLog: the operations that its implementations in the project provide.
 */
public interface IVBPBLog {
    void d(String s, String s1);

    void e(String s, String s1);

    void e(String s, String s1, Throwable throwable);

    void i(String s, String s1);
}
