package com.tencent.netprobersdk;

/**
 * Log sink the host hands to NetProberApi.initSdk.
 */
public interface INetProberLogger {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
