package com.tencent.tab.sdk.core.export.injector.log;

/**
 * TAB's log output; the host hands in its implementation.
 */
public interface ITabLog {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
