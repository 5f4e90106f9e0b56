/*
 * Installs a process-wide uncaught exception handler once, guarded by the installed flag; it logs
 * each crash through PushLog and then hands it to the handler that was in place before.
 */
package com.tencent.qqlive.module.push;

import android.util.Log;

class PushCrashHandler {
    private static boolean installed;
    private static Thread.UncaughtExceptionHandler previousHandler;

    static void install() {
        if (installed) {
            return;
        }
        installed = true;
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                String log = Log.getStackTraceString(e);
                PushLog.error("PushCrashMgr", log);
                // A crash whose stack trace mentions the startForegroundService call without
                // startForeground ends the process with status 0 instead of reaching the previous
                // handler.
                if (log.contains("Context.startForegroundService() did not then call Service.startForeground()")) {
                    PushLog.error("PushCrashMgr", "startForegroundService return");
                    System.exit(0);
                    return;
                }
                // With no previous handler, nothing happens after logging.
                if (previousHandler != null) {
                    previousHandler.uncaughtException(t, e);
                }
            }
        });
    }
}
