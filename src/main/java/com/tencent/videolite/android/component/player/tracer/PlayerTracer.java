/*
 * Static front for a TraceLogger: the logging methods each forward to one logger call, and
 * debugIfEnabled forwards only in debug mode. The error methods throw IllegalStateException in
 * debug mode instead of logging.
 */
package com.tencent.videolite.android.component.player.tracer;

import com.tencent.videolite.android.log2.DefaultLogger;
import com.tencent.videolite.android.log2.TraceLogger;

public final class PlayerTracer {

    private static TraceLogger logger = new DefaultLogger("PlayerTracer");
    private static boolean debugEnabled = false;

    /**
     * The debug flag is always updated; a null logger keeps the current one, initially a
     * DefaultLogger.
     */
    public static void configure(TraceLogger traceLogger, boolean isDebugEnabled) {
        debugEnabled = isDebugEnabled;
        if (traceLogger == null)
            return;
        logger = traceLogger;
    }

    public static void info(String tag) {
        logger.begin(tag);
    }

    public static void verbose(String traceTag, String tag, String msg) {
        logger.beginWithCategory(traceTag, tag, msg);
    }

    public static void debug(String tag) {
        logger.end(tag);
    }

    public static void warn(String traceTag, String tag, String msg) {
        logger.endWithCategory(traceTag, tag, msg);
    }

    public static void infoWithTag(String traceTag, String tag, String msg) {
        logger.trace(traceTag, tag, msg);
    }

    public static void debugIfEnabled(String traceTag, String tag, String msg) {
        if (!debugEnabled)
            return;
        logger.debugTrace(traceTag, tag, msg);
    }

    // 调试模式下直接抛出异常
    public static void error(String traceTag, String tag, String msg) {
        // The thrown message is built as [tag_traceTag]msg, e.g. tag a, traceTag b and msg c give
        // [a_b]c.
        if (debugEnabled)
            throw new IllegalStateException("[" + tag + "_" + traceTag + "]" + msg);
        logger.illegalTrace(traceTag, tag, msg);
    }

    public static void errorWithException(String traceTag, String tag, String msg, Exception e) {
        if (debugEnabled)
            throw new IllegalStateException("[" + tag + "_" + traceTag + "]" + msg, e);
        // Outside debug mode the exception is not passed on; only the message reaches the logger.
        logger.illegalTrace(traceTag, tag, msg);
    }

}
