/*
 * Static logging facade that sends every message through one replaceable LogPrinter, which starts
 * as one writing to android.util.Log.
 */
package com.tencent.qqlive.pay.log;

import android.util.Log;

public class PayLog {
  
    private static boolean enabled = true;
    private static LogPrinter printer = new LogPrinter();

    public static void info(String tag, String message) {
        printer.info(tag, message);
    }

    public static void error(String tag, String message) {
        printer.error(tag, message);
    }
    
    public static void logException(String tag, Throwable e) {
    	printer.error(tag, Log.getStackTraceString(e));
    }

    public static void debug(String tag, String message) {
        // Only debug output is gated by enabled; info, error and exception output are printed
        // regardless.
        if (enabled) {
            printer.debug(tag, message);
        }
    }

    /**
     * Returns -1 for a null format and 0 otherwise. A format that String.format rejects, such as
     * "%d" given a string argument, is logged verbatim instead of throwing.
     */
    public static int infof(String tag, String format, Object... args) {
        if (format == null) {
            return -1;
        }
        String message;
        try {
            message = String.format(format, args);
        } catch (Throwable e) {
            e.printStackTrace();
            message = format;
        }
        PayLog.info(tag, message);
        return 0;
    }
    
    //自定义日志输出
	public static void setPrinter(LogPrinter printer) {
		// A null printer is ignored, so the current printer stays in use.
		if (printer != null) {
			PayLog.printer = printer;
		}
	}
}
