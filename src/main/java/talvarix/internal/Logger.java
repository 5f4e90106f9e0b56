/*
 * Routes leveled log messages to a swappable sink held in the public logSink field, which starts
 * as a NoOpCallback. setDebugLogging sets the logger flag and installs either a LogPrinter or a
 * NoOpCallback. Each log method converts its message with toLogString and writes nothing when the
 * sink has been set to null.
 */
package talvarix.internal;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 自定义日志工具类
 */
public final class Logger {
    /**
     * 日志输出目标
     */
    public static BaseListener logSink = new NoOpCallback();
    /**
     * 调试日志开关
     */
    public static boolean logger = false;

    /**
     * Convert object to log string
     */
    public static String toLogString(Object obj) {
        if (obj == null) {
            // A null message reaches the sink as null, not as the text "null".
            return null;
        }

        if (obj instanceof String) {
            return (String) obj;
        } else if (obj instanceof Throwable) {
            return stackTraceToString((Throwable) obj);
        } else {
            return obj.toString();
        }
    }

    /**
     * Convert stack trace to string
     */
    public static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "(Null stack trace)";
        }

        String stack = "";
        StringWriter sw = null;
        PrintWriter pw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            // If anything fails before the buffer is read, stack stays the empty string and the
            // caller gets "" instead of an exception.
            throwable.printStackTrace(pw);
            pw.flush();
            stack = sw.toString();
            pw.close();
        } catch (Throwable ignored) {
        }
        return stack;
    }

    /**
     * Log error message
     */
    public static void logError(String tag, Object msg) {
        if (logSink == null) {
            return;
        }
        logSink.println(Log.ERROR, tag, toLogString(msg));
    }

    /**
     * Log error message with throwable
     */
    public static void logErrorWithTrace(String tag, Object msg, Throwable throwable) {
        if (logSink == null) {
            return;
        }
        // The message and the trace are joined by a newline, so both arrive as one sink entry.
        logSink.println(Log.ERROR, tag, toLogString(msg) + "\n" +
                stackTraceToString(throwable));
    }

    /**
     * Set log sink, only when debug logging is enabled
     */
    public static void setLogSink(BaseListener sink) {
        if (!logger) {
            return;
        }
        // A sink passed while debug logging is off is dropped, so setDebugLogging(true) has to
        // come first.
        logSink = sink;

    }

    /**
     * Set debug mode
     */
    public static void setDebugLogging(boolean flag) {
        logger = flag;
        // Replacing the sink here overwrites any sink installed earlier through setLogSink.
        logSink = flag ? new LogPrinter() : new NoOpCallback();
    }

    public static boolean isDebugLogging() {
        return logger;
    }

    /**
     * Get current log sink
     */
    public static BaseListener getLogSink() {
        return logSink;
    }

    /**
     * Log info message
     */
    public static void logInfo(String tag, Object msg) {
        if (logSink == null) {
            return;
        }
        logSink.println(Log.INFO, tag, toLogString(msg));
    }

    /**
     * Log warning message with throwable
     */
    public static void logInfoWithTrace(String tag, Object msg, Throwable throwable) {
        if (logSink == null) {
            return;
        }
        // This writes at WARN level, the same as logWarn, but with the trace appended.
        logSink.println(Log.WARN, tag, toLogString(msg) + "\n" +
                stackTraceToString(throwable));
    }

    /**
     * No operation
     */
    public static void noop() {
    }

    /**
     * Log debug message
     */
    public static void logDebug(String tag, Object msg) {
        if (logSink == null) {
            return;
        }
        logSink.println(Log.DEBUG, tag, toLogString(msg));
    }

    /**
     * Log warning message
     */
    public static void logWarn(String tag, Object msg) {
        if (logSink == null) {
            return;
        }
        logSink.println(Log.WARN, tag, toLogString(msg));
    }

    /**
     * Log verbose message
     */
    public static void logVerbose(String tag, Object msg) {
        if (logSink == null) {
            return;
        }
        logSink.println(Log.VERBOSE, tag, toLogString(msg));
    }
}
