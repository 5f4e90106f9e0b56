/*
 * Adapts the crash library's CrashHandleListener callbacks by forwarding each call to the shared
 * CrashObserver instance, which passes it to its registered listeners.
 */
package com.tencent.submarine.basic.crash;

import com.tencent.feedback.eup.CrashHandleListener;

public class SubmarineCrashHandle implements CrashHandleListener {
    @Override
    public String getCrashExtraMessage(
            boolean isNativeCrash,
            String version,
            String crashDetail,
            String crashType,
            int code,
            long crashTime) {
        // The crashDetail and code arguments are not passed on; observers see only the native
        // flag, version, crash type and time.
        return CrashObserver.getInstance().getCrashExtraMessage(isNativeCrash, version, crashType,
                crashTime);
    }

    @Override
    public byte[] getCrashExtraData(boolean isNativeCrash, String version, String crashDetail, String crashType,
            int code, long crashTime) {
        return CrashObserver.getInstance().getCrashExtraData(isNativeCrash, version, crashType, crashTime);
    }

    @Override
    public void onCrashHandleStart(boolean isNativeCrash) {
        CrashObserver.getInstance().onCrashHandleStart();
    }

    @Override
    public boolean onCrashHandleEnd(boolean isNativeCrash) {
        CrashObserver.getInstance().onCrashHandleEnd();
        // Returns true every time, after all observers have been notified.
        return true;
    }

    @Override
    public boolean onCrashSaving(boolean isNativeCrash, String version, String crashDetail, String crashType,
            int crashCode, long crashTime, String exceptionMessage, String exceptionStack, String logPath,
            String extraMessage) {
        CrashObserver.getInstance()
                .onCrashSaving(isNativeCrash, version, crashDetail, crashType, crashCode, crashTime, exceptionMessage,
                        exceptionStack, logPath, extraMessage);
        // Like onCrashHandleEnd, this returns true unconditionally once the observers have run.
        return true;
    }
}
