package com.tencent.feedback.eup;

/**
 * Plain stand-in for the crash-report SDK's entry point. Nothing is uploaded: a caught exception
 * is handed over and the call answers that no report was sent.
 */
public class CrashReport {

    public static boolean handleCatchException(Thread thread, Throwable throwable, String message,
                                               byte[] extraData) {
        return false;
    }
}
