/*
 * Static logging front end. The varargs overloads join their arguments into one message for the
 * current IALogger, and the Throwable overloads pass tag, message and throwable on unchanged. The
 * target starts as an ADefaultLogger, and setLogger swaps it; ARK.init calls setLogger with the
 * config's logger.
 */
package com.tencent.submarine.business.ark.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 日志工具类，委托给当前设置的IALogger
 */
public class ALogger {

    private static IALogger sLogger = new ADefaultLogger();

    public static void d(@NonNull String tag, @NonNull Object... objects) {
        StringBuilder sb = getLogMsg(objects);
        sLogger.debug(tag, sb.toString());
    }

    public static void e(@NonNull String tag, @NonNull Object... objects) {
        StringBuilder sb = getLogMsg(objects);
        sLogger.error(tag, sb.toString());
    }

    @NonNull
    private static StringBuilder getLogMsg(Object[] objects) {
        StringBuilder sb = new StringBuilder();

        // Appends each argument with no separator, using String.valueOf rules. For example, ("a",
        // null, 1) gives "anull1", and an empty array gives an empty message.
        for (Object object : objects) {
            sb.append(object);
        }
        return sb;
    }

    public static IALogger getLogger() {
        return sLogger;
    }

    public static void i(@NonNull String tag, @NonNull Object... objects) {
        StringBuilder sb = getLogMsg(objects);
        sLogger.info(tag, sb.toString());
    }

    /**
     * Replaces the target for every later call, and for every config built afterwards without its
     * own logger.
     */
    public static void setLogger(@NonNull IALogger logger) {
        sLogger = logger;
    }

    public static void w(@NonNull String tag, @NonNull Object... objects) {
        StringBuilder sb = getLogMsg(objects);
        sLogger.warn(tag, sb.toString());
    }

    public static void d(@NonNull String tag, @NonNull String msg, @Nullable Throwable t) {
        sLogger.debug(tag, msg, t);
    }

    public static void e(@NonNull String tag, @NonNull String msg, @Nullable Throwable t) {
        sLogger.error(tag, msg, t);
    }

    public static void i(@NonNull String tag, @NonNull String msg, @Nullable Throwable t) {
        sLogger.info(tag, msg, t);
    }

    public static void w(@NonNull String tag, @NonNull String msg, @Nullable Throwable t) {
        sLogger.warn(tag, msg, t);
    }
}
