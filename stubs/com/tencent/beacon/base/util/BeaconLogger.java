// Plain stand-in for the Beacon analytics SDK: the log sink the app hands to BeaconReport.
package com.tencent.beacon.base.util;

public interface BeaconLogger {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void printStackTrace(Throwable throwable);

    void v(String tag, String msg);

    void w(String tag, String msg);
}
