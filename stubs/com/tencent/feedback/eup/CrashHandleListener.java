package com.tencent.feedback.eup;

/**
 * Plain stand-in for the crash-report SDK's crash-handle callback: the app implements it to add
 * its own data to a crash record.
 */
public interface CrashHandleListener {

    String getCrashExtraMessage(boolean isNativeCrash, String version, String crashDetail, String crashType,
                                int code, long crashTime);

    byte[] getCrashExtraData(boolean isNativeCrash, String version, String crashDetail, String crashType,
                             int code, long crashTime);

    void onCrashHandleStart(boolean isNativeCrash);

    boolean onCrashHandleEnd(boolean isNativeCrash);

    boolean onCrashSaving(boolean isNativeCrash, String version, String crashDetail, String crashType,
                          int crashCode, long crashTime, String exceptionMessage, String exceptionStack,
                          String logPath, String extraMessage);
}
