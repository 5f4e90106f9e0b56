package com.tencent.qqlive.modules.vb.deeplinkback.impl;

/**
 * Log sink handed in by the host through VBDeeplinkBackInitTask.init.
 */
public interface IDeeplinkBackLog {
    void i(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
}
