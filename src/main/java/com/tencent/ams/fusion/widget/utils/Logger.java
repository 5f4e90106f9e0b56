/*
 * Sends each log line to the host's LogService when one is registered, and otherwise to
 * android.util.Log. Every call looks the service up again through ServiceManager, so a service
 * registered later takes over from then on. The one-argument forms use the FusionWidget tag.
 */
package com.tencent.ams.fusion.widget.utils;

import android.util.Log;

import com.tencent.ams.fusion.service.ServiceManager;
import com.tencent.ams.fusion.service.log.LogService;

/**
 * Log of the fusion widgets: writes to the LogService that the host registered in ServiceManager,
 * else to android.util.Log.
 */
public class Logger {

    private static final String DEFAULT_TAG = "FusionWidget";

    private static LogService getLogService() {
        return ServiceManager.getInstance().getService(LogService.class);
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        LogService service = getLogService();
        if (service != null) {
            service.i(tag, msg);
        } else {
            // String.valueOf turns a null message into the text "null" before it reaches the
            // platform log. The LogService branch receives msg unchanged.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void w(String tag, String msg) {
        LogService service = getLogService();
        if (service != null) {
            service.w(tag, msg);
        } else {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        LogService service = getLogService();
        if (service != null) {
            service.e(tag, msg, throwable);
        } else {
            Log.e(tag, String.valueOf(msg), throwable);
        }
    }
}
