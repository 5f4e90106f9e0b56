package com.tencent.qqlive.modules.vb.platforminfo.impl;

/**
 * IVBPlatformInfoLog: the operations that its implementations in the project provide.
 */
public interface IVBPlatformInfoLog {
    void e(String tag, String msg);

    void i(String tag, String msg);
}
