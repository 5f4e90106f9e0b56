/*
 * Static switch for the network component's log output: setLogger turns logging on or off and may
 * replace the logger, and the three level methods forward a line only while logging is enabled.
 */
package com.tencent.videolite.android.component.network.trace;

import com.tencent.videolite.android.log2.DefaultLogger;
import com.tencent.videolite.android.log2.TraceLogger;

/**
 * Newwork 组件的日志输出
 */

public final class NetTracer {

    private static TraceLogger logger = new DefaultLogger("NetTracer");

    private static boolean enabled = false;

    public static void setLogger(TraceLogger netLogger, boolean enableLog) {
        NetTracer.enabled = enableLog;
        // A null logger still updates the flag but keeps the current logger, which starts as the
        // default one.
        if (netLogger == null) return;
        logger = netLogger;
    }

    public static void info(String stage, String taskName, String line) {
        if (!enabled) return;
        // info maps to the logger's begin call, debug to its end call and error to a plain trace,
        // so a stage's start and end lines pair up.
        logger.beginWithCategory(stage, taskName, line);
    }

    public static void debug(String stage, String taskName, String line) {
        if (!enabled) return;
        logger.endWithCategory(stage, taskName, line);
    }

    public static void error(String stage, String taskName, String line) {
        if (!enabled) return;
        logger.trace(stage, taskName, line);
    }
}
