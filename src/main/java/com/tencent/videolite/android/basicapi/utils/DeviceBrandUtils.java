/*
 * Guesses the device vendor from Build.MODEL and Build.MANUFACTURER and applies vendor-dependent
 * window settings. Each brand test upper-cases both values. It passes when the model contains the
 * brand text anywhere, or when the manufacturer equals the brand exactly. needsFullScreenFix and
 * enableHuaweiNotch combine these tests with Android API level checks.
 */
package com.tencent.videolite.android.basicapi.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import com.tencent.qqlive.utils.ContextUtils;

/**
 * 设备品牌判断
 */

public class DeviceBrandUtils {

    /**
     * -------------------------OPPO----------------------
     */
    public static boolean isOppo() {
        // compareTo(...) == 0 is an exact, case-insensitive match after upper-casing. The model
        // test alone is a substring match, so "CPH-OPPO-X" would also pass.
        return  (Build.MODEL != null && Build.MODEL.toUpperCase().contains("OPPO")) ||
                Build.MANUFACTURER.toUpperCase().compareTo("OPPO") == 0;
    }

    /**
     * -------------------------vivo----------------------
     */
    public static boolean isVivo() {
        return  (Build.MODEL != null && Build.MODEL.toUpperCase().contains("VIVO")) ||
                Build.MANUFACTURER.toUpperCase().compareTo("VIVO") == 0;
    }

    /**
     * -------------------------xiaomi----------------------
     */
    public static boolean isXiaomi() {
        return  (Build.MODEL != null && Build.MODEL.toUpperCase().contains("XIAOMI")) ||
                Build.MANUFACTURER.toUpperCase().compareTo("XIAOMI") == 0;
    }

    /**
     * -------------------------huawei----------------------
     */
    public static boolean isHuawei() {
        return  (Build.MODEL != null && Build.MODEL.toUpperCase().contains("HUAWEI")) ||
                Build.MANUFACTURER.toUpperCase().compareTo("HUAWEI") == 0;
    }

    /**
     * -------------------------meizu----------------------
     */
    public static boolean isMeizu() {
        return  (Build.MODEL != null && Build.MODEL.toUpperCase().contains("MEIZU")) ||
                Build.MANUFACTURER.toUpperCase().compareTo("MEIZU") == 0;
    }

    /**
     * -------------------------lg----------------------
     */
    public static boolean isLg() {
        // The model test accepts any model containing the two letters LG anywhere in its
        // upper-cased name.
        return  (Build.MODEL != null && Build.MODEL.toUpperCase().contains("LG")) ||
                Build.MANUFACTURER.toUpperCase().compareTo("LG") == 0;
    }

    /**
     * -------------------------oneplus----------------------
     */
    public static boolean isOnePlus() {
        // Only the model is checked here. A device whose manufacturer is OnePlus but whose model
        // omits the name returns false.
        return  (Build.MODEL != null && Build.MODEL.toUpperCase().contains("ONEPLUS"));
    }

    /**
     * -------------------------samsung----------------------
     */
    public static boolean isSamsung() {
        return  (Build.MODEL != null && Build.MODEL.toUpperCase().contains("SAMSUNG")) ||
                Build.MANUFACTURER.toUpperCase().compareTo("SAMSUNG") == 0;
    }

    public static boolean needsFullScreenFix() {
        // && binds tighter than ||, so this is three pairs. The first is OnePlus with
        // ContextUtils.isHighApiLevel. The second and third are Huawei or vivo on Android N (API
        // 24) or later.
        return isOnePlus() && ContextUtils.isHighApiLevel()
                    || isHuawei() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    || isVivo() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static void enableHuaweiNotch(Activity activity) {
        if (!isHuawei()) {
            return;
        }
        // The flag is added only on Huawei devices at Android P (API 28) or above; on any other
        // device the window is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

}
