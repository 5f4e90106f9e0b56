package com.tencent.qqlive.modules.vb.personalize.impl;

/**
 * IVBPersonalizeLog: the operations that its implementations in the project provide.
 */
public interface IVBPersonalizeLog {
    void e(String tag, String msg);

    void i(String tag, String msg);
}
