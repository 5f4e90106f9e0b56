/*
 * Holds the process-wide login configuration and application context in static fields, written by
 * setConfig and read through static getters. setConfig also starts VBLoginCenter initialization,
 * but only when VBLoginInitTask.sDependInit is already set.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.content.Context;

import androidx.annotation.NonNull;

class LoginConfig {

    private static Context mAppContext;

    private static IVBLoginConfig mConfig;

    private static Boolean mUseVideoServerToken;

    private static Boolean mUseQuickLogin;

    public static IVBLoginConfig getConfig() {
        return mConfig;
    }

    public static Context getContext() {
        return mAppContext;
    }

    /**
     * Without a config, a new VBLoginRefreshSchedule is built on each call, so callers always get
     * a non-null schedule.
     */
    @NonNull
    public static IVBLoginRefreshSchedule getRefreshSchedule() {
        if (mConfig == null) {
            return new VBLoginRefreshSchedule();
        }
        return mConfig.getRefreshSchedule();
    }

    public static boolean isUseQUIC() {
        return mConfig != null && mConfig.isUseQUIC();
    }

    /**
     * The first call fixes the answer in mUseQuickLogin for later calls; a first call made before
     * setConfig caches false.
     */
    public static boolean isUseQuickLogin() {
        if (mUseQuickLogin == null) {
            mUseQuickLogin = mConfig != null && mConfig.isUseQuickLogin();
        }
        return mUseQuickLogin;
    }

    /**
     * Cached the same way as isUseQuickLogin, while isUseQUIC is read from the config on every
     * call.
     */
    public static boolean isUseVideoServerToken() {
        if (mUseVideoServerToken == null) {
            mUseVideoServerToken = mConfig != null && mConfig.isUseVideoServerToken();
        }
        return mUseVideoServerToken;
    }

    public static void setConfig(Context context, IVBLoginConfig loginConfig) {
        mConfig = loginConfig;
        mAppContext = context;
        // 已完成了依赖的初始化，可以开始初始VBLoginCenter
        if (VBLoginInitTask.sDependInit) {
            VBLoginCenter.getInstance().checkAndinit();
        }
    }
}
