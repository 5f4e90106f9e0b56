/*
 * Singleton that records the current process name and sorts it into one of four types: main, sub,
 * now-live or third. initProcessInfo sets both values and is meant to run once at startup. Until
 * then the name is null and the type reports main. AppUtils.isAppUpdated reads the stored name to
 * keep version records per process.
 */
package com.tencent.qqlive.apputils;

import android.content.Context;
import android.util.Log;

import com.tencent.qqlive.qqlivelog.QQLiveLog;

public class ApplicationProcessUtils {
    /**
     * Stays MAIN_PROCESS until initProcessInfo runs.
     */
    private int mProcessType = MAIN_PROCESS;
    private static final int MAIN_PROCESS = 0x10;
    private static final int SUB_PROCESS = 0x11;
    private static final int THIRD_PROCESS = 0x12;
    private static final int NOW_LIVE_PROCESS= 0x13;

    private static final String TAG = ApplicationProcessUtils.class.getSimpleName();

    /**
     * Substrings that mark a process as SUB_PROCESS.
     */
    private static final String[] SUB_PROCESS_KEY = {"services", "cache"};
    public String processName;

    private ApplicationProcessUtils() { }

    public String getProcessName() {
        return processName;
    }

    public int getProcessType() {
        return mProcessType;
    }

    public static class SingletonHolder {
        /**
         * Holder-class idiom: the instance is created when getInstance first touches
         * SingletonHolder.
         */
        private static final ApplicationProcessUtils INSTANCE = new ApplicationProcessUtils();

        private SingletonHolder() { }
    }

    public static ApplicationProcessUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Sets the name before computing the type. A null processName throws NullPointerException in
     * initProcessType.
     */
    public void initProcessInfo(Context context, String processName) {
        this.processName = processName;
        mProcessType = initProcessType(processName, context);
        Log.e(TAG, "ApplicationWrapper:attachBaseContext: process = " + ApplicationProcessUtils.getInstance().getProcessName()
                    + ", processType = " + ApplicationProcessUtils.getInstance().getProcessType());
    }

    public int initProcessType(String processName, Context context) {
        QQLiveLog.i("NowLiveHelper", "processName = " + processName);
        // Checks run in order: an exact package-name match gives main, then "services" or "cache"
        // gives sub, then "nowlive" gives now-live, and anything else gives third. For example,
        // "pkg:cache" gives SUB_PROCESS, and "pkg:nowlive" gives NOW_LIVE_PROCESS.
        if (processName.equals(context.getPackageName())) {
            return MAIN_PROCESS;
        } else {
            for (String key : SUB_PROCESS_KEY) {
                if (processName.contains(key)) {
                    return SUB_PROCESS;
                }
            }
            if (processName.contains("nowlive")) {
                QQLiveLog.i("NowLiveHelper", "now live process");
                return NOW_LIVE_PROCESS;
            }
        }
        return THIRD_PROCESS;
    }


    /**
     * Tests the stored name directly rather than the type, and returns false before
     * initProcessInfo.
     */
    public boolean isCacheProcess() {
        return processName != null && processName.contains("cache");
    }

    public boolean isServiceProcess() {
        return processName != null && processName.contains("services");
    }

    public boolean isMainProcess() {
        return mProcessType == MAIN_PROCESS;
    }

    public boolean isSubProcess() {
        return mProcessType == SUB_PROCESS;
    }

    public boolean isThirdProcess() {
        return mProcessType == THIRD_PROCESS;
    }

    public boolean isNowLiveProcess() {
        return mProcessType == NOW_LIVE_PROCESS;
    }
}
