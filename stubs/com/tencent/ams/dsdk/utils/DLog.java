// Plain stand-in for the dynamic ad SDK (com.tencent.ams.dsdk): the engine is not here; only the
// members the project calls, so its code runs. No wormhole engine ever becomes ready.
package com.tencent.ams.dsdk.utils;

public class DLog {
    private static volatile LogSupport sLogSupport;

    public interface LogSupport {
        void d(String tag, String msg);

        void e(String tag, String msg);

        void i(String tag, String msg);

        void v(String tag, String msg);

        void w(String tag, String msg);

        void d(String tag, String msg, Throwable e);

        void e(String tag, String msg, Throwable e);

        void i(String tag, String msg, Throwable e);

        void v(String tag, String msg, Throwable e);

        void w(String tag, String msg, Throwable e);
    }

    public static void setLogSupport(LogSupport logSupport) {
        sLogSupport = logSupport;
    }

    public static LogSupport getLogSupport() {
        return sLogSupport;
    }
}
