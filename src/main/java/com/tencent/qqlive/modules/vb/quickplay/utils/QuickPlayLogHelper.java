/*
 * Sends logging to an injected IQQLiveLog; every call is a no-op until setQQLiveLog supplies one.
 */
package com.tencent.qqlive.modules.vb.quickplay.utils;

import com.tencent.qqlive.modules.vb.quickplay.export.IQQLiveLog;

public class QuickPlayLogHelper {

    private static IQQLiveLog sQQLiveLog;

    public static void d(String tag, String msg) {
        if (sQQLiveLog != null) {
            sQQLiveLog.logD(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (sQQLiveLog != null) {
            sQQLiveLog.logE(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sQQLiveLog != null) {
            sQQLiveLog.logI(tag, msg);
        }
    }

    /**
     * Logs at info level under the fixed tag "QuickPlayManager_", prefixed with the calling
     * thread's name, e.g. "main::message".
     */
    public static void log(String logInfo) {
        i("QuickPlayManager_", Thread.currentThread().getName() + "::" + logInfo);
    }

    /**
     * Passing null switches logging off again.
     */
    public static void setQQLiveLog(IQQLiveLog sQQLiveLog) {
        QuickPlayLogHelper.sQQLiveLog = sQQLiveLog;
    }

    public static void v(String tag, String msg) {
        if (sQQLiveLog != null) {
            sQQLiveLog.logV(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (sQQLiveLog != null) {
            sQQLiveLog.logW(tag, msg);
        }
    }

}
