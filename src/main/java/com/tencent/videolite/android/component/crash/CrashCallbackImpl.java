/*
 * Bridges the feedback crash SDK to CrashListenerManager: crash saving is forwarded to the
 * registered listeners, and their combined text becomes the extra message in the report, while the
 * other hooks do nothing, return null or return true.
 */
package com.tencent.videolite.android.component.crash;

public class CrashCallbackImpl implements com.tencent.feedback.eup.CrashHandleListener {

    @Override
    public void onCrashHandleStart(boolean hasLogs) {

    }

    @Override
    public boolean onCrashHandleEnd(boolean hasLogs) {
        return true;
    }

    @Override
    public byte[] getCrashExtraData(boolean isNative, String eventName, String processName, String stackTrace, int version, long timestamp) {
        return null;
    }

    @Override
    public String getCrashExtraMessage(boolean isNative, String eventName, String processName, String stackTrace, int version, long timestamp) {
        // The extra message is every registered listener's getInfo text, one per line, built by
        // CrashListenerManager.getCrashInfo.
        return CrashListenerManager.getInstance().getCrashInfo();
    }

    @Override
    public boolean onCrashSaving(boolean isNative, String eventName, String processName, String stackTrace, int version, long timestamp, String exception, String threadInfo, String crashLog, String traceLog) {
        CrashListenerManager.getInstance().notifyCrash(isNative, eventName, processName, stackTrace, version, timestamp, exception, threadInfo, crashLog, traceLog);
        return true;
    }

}
