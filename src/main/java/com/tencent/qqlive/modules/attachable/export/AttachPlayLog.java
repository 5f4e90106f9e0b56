/*
 * Routes all attachable logging through one replaceable LogPrinter, which by default forwards to
 * android.util.Log. Debug output is dropped when the debug flag is off, while error, info, verbose
 * and warning always reach the printer.
 */
package com.tencent.qqlive.modules.attachable.export;

import android.util.Log;

/**
 * 用于AttachableManager管理的工具类，所有的日志均通过该工具进行输出。
 *
 *<ul>
 * <li>对外日志输出的控制单一化 </li>
 * <li>日志打印内容可以通过自定义打印器进行处理</li>
 * </ul>
 */
public class AttachPlayLog {

    /**
     * Starts true, so debug logs print until setDebug(false) is called.
     */
    private static boolean sIsDebug = true;

    private static LogPrinter sLogPrinter = new LogPrinter();

    public static void d(String tag, String msg) {
        if (sIsDebug) {
            sLogPrinter.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        sLogPrinter.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        sLogPrinter.i(tag, msg);
    }

    public static boolean isDebug() {
        return sIsDebug;
    }

    public static void setDebug(boolean isDebug) {

        AttachPlayLog.sIsDebug = isDebug;
    }

    public static void setLogPrinter(LogPrinter logPrinter) {
        // Null is ignored, which keeps sLogPrinter non-null for every log call.
        if (logPrinter != null) {
            sLogPrinter = logPrinter;
        }
    }

    public static void v(String tag, String msg) {
        sLogPrinter.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        sLogPrinter.w(tag, msg);
    }

    public static void e(String tag, Throwable throwable) {
        // The throwable is turned into its stack trace text and logged at error level.
        sLogPrinter.e(tag, Log.getStackTraceString(throwable));
    }

    public static void d(String tag, ILogSupplier supplier) {

        // getMsg runs only when debug is on and a supplier is given, so a message built inside the
        // supplier costs nothing when debug logging is off.
        if (sIsDebug && supplier != null) {
            sLogPrinter.d(tag, supplier.getMsg());
        }
    }

    /**
     * 如果日志是通过拼接的需要通过ILogSupplier来输出日志，用于节省不必要的字符串拼接时间
     */
    public interface ILogSupplier {
        String getMsg();
    }

    /**
     * Subclass and pass to setLogPrinter to redirect output; each method maps to the Log call of
     * the same name.
     */
    public static class LogPrinter {

        public void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        public void e(String tag, String msg) {
            Log.e(tag, msg);
        }

        public void i(String tag, String msg) {
            Log.i(tag, msg);
        }

        public void v(String tag, String msg) {
            Log.v(tag, msg);
        }

        public void w(String tag, String msg) {
            Log.w(tag, msg);
        }
    }
}
