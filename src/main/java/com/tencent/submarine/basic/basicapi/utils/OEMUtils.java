/*
 * Checks which phone maker built the device and applies maker-specific window and notification
 * workarounds. Each maker check matches the model string from DeviceInfoMonitor by substring, or
 * Build.MANUFACTURER by exact upper-case equality. fixHWRotateActivity and
 * needFixNotificationCrash combine those checks with the OS version to decide when a workaround
 * applies. No state is kept, so the methods can be called in any order.
 */
package com.tencent.submarine.basic.basicapi.utils;

import android.app.Activity;
import android.os.Build;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qqlive.utils.ContextUtils;

/**
 * OEM工具类
 */
public class OEMUtils {
    public static final String TAG = "OEMUtils";

    private OEMUtils() {}

    /**
     * 华为手机在 Android P 及以上为窗口添加 0x80000000 标志
     */
    public static void fixHWRotateActivity(Activity activity) {
        // 如果不是华为手机，则直接返回
        if (!isHuaWeiManufacturer()) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Integer.MIN_VALUE has the bit pattern 0x80000000, so this sets exactly the high flag
            // bit on the window.
            activity.getWindow().addFlags(Integer.MIN_VALUE);
        }
    }

    /**
     * @return 当前设备是否是华为
     */
    public static boolean isHuaWeiManufacturer() {
        // Either test is enough: a model such as "huawei p30" matches after upper-casing, and so
        // does a manufacturer of "Huawei" through exact comparison. The null check guards only the
        // model; the manufacturer is upper-cased directly.
        return DeviceInfoMonitor.getModel() != null && DeviceInfoMonitor.getModel().toUpperCase().contains("HUAWEI") ||
                Build.MANUFACTURER.toUpperCase().compareTo("HUAWEI") == 0;
    }

    public static boolean isSamsungManufacturer() {
        return DeviceInfoMonitor.getModel() != null && DeviceInfoMonitor.getModel().toUpperCase().contains("SAMSUNG") ||
                Build.MANUFACTURER.toUpperCase().compareTo("SAMSUNG") == 0;
    }

    public static boolean isXiaoMiManufacturer() {
        return DeviceInfoMonitor.getModel() != null && DeviceInfoMonitor.getModel().toUpperCase().contains("XIAOMI") ||
                Build.MANUFACTURER.toUpperCase().compareTo("XIAOMI") == 0;
    }

    public static boolean isVivoManufacturer() {
        return DeviceInfoMonitor.getModel() != null && DeviceInfoMonitor.getModel().toUpperCase().contains("VIVO") ||
                Build.MANUFACTURER.toUpperCase().compareTo("VIVO") == 0;
    }

    public static boolean isOppoManufacturer() {
        return DeviceInfoMonitor.getModel() != null && DeviceInfoMonitor.getModel().toUpperCase().contains("OPPO") ||
                Build.MANUFACTURER.toUpperCase().compareTo("OPPO") == 0;
    }

    public static boolean isMEIZUManufacturer() {
        return DeviceInfoMonitor.getModel() != null && DeviceInfoMonitor.getModel().toUpperCase().contains("MEIZU") ||
                Build.MANUFACTURER.toUpperCase().compareTo("MEIZU") == 0;
    }

    public static boolean isLGManufacturer() {
        // The model test is a plain substring search, so any model whose upper-cased name contains
        // the letters "LG" passes.
        return DeviceInfoMonitor.getModel() != null && DeviceInfoMonitor.getModel().toUpperCase().contains("LG") ||
                Build.MANUFACTURER.toUpperCase().compareTo("LG") == 0;
    }

    public static boolean isOnePlusManufacturer() {
        // Unlike the other maker checks, this one reads only the model string and never
        // Build.MANUFACTURER.
        return DeviceInfoMonitor.getModel() != null && DeviceInfoMonitor.getModel().toUpperCase().contains("ONEPLUS");
    }

    /**
     * @return 是否需要修复系统方法BUG
     */
    public static boolean needFixNotificationCrash() {
        // True for OnePlus on Oreo or later (as judged by ContextUtils), or for Huawei or Vivo on
        // Android N or later; && binds tighter than ||, so each maker is paired with its own
        // version test.
        if (isOnePlusManufacturer() && ContextUtils.isOreoOrAbove() ||
                isHuaWeiManufacturer() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ||
                isVivoManufacturer() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return true;
        }
        return false;
    }
}
