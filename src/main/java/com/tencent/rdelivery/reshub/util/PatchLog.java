/*
 * Sends error logs to a replaceable static Logger, falling back to Android's Log.e while none is
 * set; passing null to setLogger restores that fallback.
 */
package com.tencent.rdelivery.reshub.util;

import android.util.Log;

public class PatchLog {

    private static Logger logger;

    public static void e(String tag, String msg, Throwable tr) {
        Logger current = PatchLog.logger;
        if (current != null) {
            current.e(tag, msg, tr);
        } else {
            Log.e(tag, msg, tr);
        }
    }


    public static void setLogger(Logger logger) {
        PatchLog.logger = logger;
    }


    public interface Logger {
        void e(String tag, String msg, Throwable tr);

    }

}
