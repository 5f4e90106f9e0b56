/*
 * Lookups go through the given context's class loader and reflection. On devices without the
 * utility class, every query quietly falls back to no notch and size {0, 0}, and that fallback is
 * what gets cached.
 */
package com.tencent.qqlive.qadcore.utility;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

/**
 * 华为刘海屏检查：通过系统提供的 HwNotchSizeUtil 查询是否有刘海及刘海尺寸，结果按进程缓存，
 * destroyHuaweiAdCheck 清掉缓存。
 */
public class AdCheckUtils {
    private static final String HW_NOTCH_UTIL = "com.huawei.android.util.HwNotchSizeUtil";
    private static final String HW_NOTCH_DISPLAY_SETTING = "display_notch_status";

    /**
     * Null means not yet queried; the field is boxed so that false can be cached as an answer.
     */
    private static Boolean sHasNotch;
    private static int[] sNotchSize;

    /**
     * Case-insensitive substring match on Build.MANUFACTURER; false when it is null.
     */
    public static boolean isHuawei() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer != null && manufacturer.toLowerCase().contains("huawei");
    }

    public static synchronized boolean SupportHuaweiNotchInScreen(Context context) {
        if (sHasNotch != null) {
            return sHasNotch;
        }
        boolean hasNotch = false;
        try {
            ClassLoader loader = context.getClassLoader();
            Class<?> util = loader.loadClass(HW_NOTCH_UTIL);
            Method method = util.getMethod("hasNotchInScreen");
            hasNotch = (Boolean) method.invoke(util);
        } catch (Throwable ignored) {
            hasNotch = false;
        }
        sHasNotch = hasNotch;
        return hasNotch;
    }

    public static synchronized int[] getNotchSize(Context context) {
        if (sNotchSize != null) {
            return sNotchSize;
        }
        int[] size = new int[]{0, 0};
        try {
            ClassLoader loader = context.getClassLoader();
            Class<?> util = loader.loadClass(HW_NOTCH_UTIL);
            Method method = util.getMethod("getNotchSize");
            // If the call returns null, null is returned and nothing is cached, so the next call
            // retries. A cached array is the same instance on every call.
            size = (int[]) method.invoke(util);
        } catch (Throwable ignored) {
            size = new int[]{0, 0};
        }
        sNotchSize = size;
        return size;
    }

    /**
     * 用户在系统设置里隐藏了刘海区域时（display_notch_status 为 1）不需要避让刘海。
     */
    public static boolean shouldHandleHuaweiNotch() {
        Context context = com.tencent.qqlive.utils.ContextUtils.getAppContext();
        if (context == null) {
            return true;
        }
        try {
            // A missing setting counts as 0, so notch handling stays on unless the setting holds a
            // nonzero value; an unreadable setting also keeps it on.
            return Settings.Secure.getInt(context.getContentResolver(), HW_NOTCH_DISPLAY_SETTING, 0) == 0;
        } catch (Throwable e) {
            return true;
        }
    }

    public static synchronized void destroyHuaweiAdCheck() {
        sHasNotch = null;
        sNotchSize = null;
    }
}
