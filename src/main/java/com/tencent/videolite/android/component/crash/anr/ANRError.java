/*
 * Builds the Error that the ANR watchdog reports. Its own stack is left empty, and its cause
 * carries a snapshot of the main thread's frames, titled with that thread's name and state, for
 * example "main (state = BLOCKED)".
 */
package com.tencent.videolite.android.component.crash.anr;

import android.os.Looper;

public class ANRError extends Error {

    private ANRError(ErrorInfo.ANRThread anrThread) {
        super("ANR Message", anrThread);
    }

    /**
     * An empty trace keeps the watchdog thread's own frames out of printed output, so
     * printStackTrace shows "ANR Message" followed by the main-thread cause.
     */
    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    public static ANRError getANRError() {
        Thread mainThread = Looper.getMainLooper().getThread();
        String threadTitle = getThreadTitle(mainThread);
        StackTraceElement[] stackTrace = mainThread.getStackTrace();
        ErrorInfo errorInfo = new ErrorInfo(threadTitle, stackTrace);
        ErrorInfo.ANRThread anrThread = errorInfo.new ANRThread();
        return new ANRError(anrThread);
    }

    private static class ErrorInfo {

        private final String title;
        private final StackTraceElement[] stackTrace;

        private ErrorInfo(String title, StackTraceElement[] stackTrace) {
            this.title = title;
            this.stackTrace = stackTrace;
        }

        private class ANRThread extends Throwable {
            private ANRThread() {
                super(title, null);
            }

            /**
             * Throwable's constructor calls this, so the cause reports the stored main-thread
             * frames rather than the place where it was created.
             */
            @Override
            public Throwable fillInStackTrace() {
                setStackTrace(stackTrace);
                return this;
            }
        }
    }

    //应该Thread的名称以及当前所处的状态，
    private static String getThreadTitle(Thread thread) {
        return thread.getName() + " (state = " + thread.getState() + ")";
    }


}
