package com.tencent.videolite.android.component.crash;

/**
 * Crash callback that feeds the registered crash listeners.
 */
public class CrashCallbackImpl implements com.tencent.feedback.eup.a_2 {

    @Override
    public void a(boolean hasLogs) {

    }

    @Override
    public boolean b(boolean hasLogs) {
        // Always returns true.
        return true;
    }

    @Override
    public byte[] a(boolean isNative, String eventName, String processName, String stackTrace, int version, long timestamp) {
        return null;
    }

    /**
     * Supplies the text gathered from all crash listeners.
     */
    @Override
    public String b(boolean isNative, String eventName, String processName, String stackTrace, int version, long timestamp) {
        return CrashListenerManager.getInstance().getCrashInfo();
    }

    @Override
    public boolean a(boolean isNative, String eventName, String processName, String stackTrace, int version, long timestamp, String exception, String threadInfo, String crashLog, String traceLog) {
        CrashListenerManager.getInstance().notifyCrash(isNative, eventName, processName, stackTrace, version, timestamp, exception, threadInfo, crashLog, traceLog);
        return true;
    }

}
