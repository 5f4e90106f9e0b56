package com.tencent.feedback.eup;

import android.content.Context;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Plain stand-in for the crash-report SDK's entry point. Nothing is uploaded: a caught exception
 * is handed over and the call answers that no report was sent; the ids, settings and user data
 * that the app hands in are only kept in memory.
 */
public class CrashReport {

    private static final Map<String, String> USER_DATA = new LinkedHashMap<>();

    private static String userId;

    private static String deviceId;

    private static CrashHandleListener crashHandleListener;

    private static CrashStrategyBean strategy;

    public static boolean handleCatchException(Thread thread, Throwable throwable, String message,
                                               byte[] extraData) {
        return false;
    }

    public static void initCrashReport(Context context, CrashHandleListener listener, Object uploadListener,
                                       boolean isUploadProcess, CrashStrategyBean crashStrategy) {
        crashHandleListener = listener;
        strategy = crashStrategy;
    }

    public static void initNativeCrashReport(Context context, String tombDirectoryPath, boolean openNativeLog) {
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }

    public static void setDeviceId(Context context, String id) {
        deviceId = id;
    }

    public static void setLogAble(boolean logAble, boolean detailLogAble) {
    }

    public static void setAllThreadStackEnable(Context context, boolean crashEnable, boolean anrEnable) {
    }

    public static void uploadUserInfo() {
    }

    public static synchronized void putUserData(Context context, String key, String value) {
        USER_DATA.put(key, value);
    }

    public static synchronized void removeUserData(Context context, String key) {
        USER_DATA.remove(key);
    }

    public static synchronized Set<String> getAllUserDataKeys(Context context) {
        return new HashSet<>(USER_DATA.keySet());
    }
}
