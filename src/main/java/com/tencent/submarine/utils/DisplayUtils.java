/*
 * Reads the refresh rate of an activity's default display and snaps it to one of the standard
 * rates: 60, 90, 120 or 144 Hz. getRefineRefreshRate(Activity) first calls
 * getRefreshRateWithApiCheck, which returns 0 below API 23 and otherwise reads the current
 * Display.Mode through getDefaultDisplay. The raw value is then compared with the standard rates
 * from highest to lowest. Anything outside every window, including the 0 used for failures,
 * becomes 60 Hz.
 */
package com.tencent.submarine.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.tencent.submarine.basic.log.QQLiveLog;

public class DisplayUtils {

    private final static String TAG = "DisplayUtils";

    // 60Hz 刷新率
    public static float REFRESH_RATE_60HZ = 60.0f;
    // 90Hz 刷新率
    public static float REFRESH_RATE_90HZ = 90.0f;
    // 120Hz 刷新率
    public static float REFRESH_RATE_120HZ = 120.0f;
    // 144Hz 刷新率
    public static float REFRESH_RATE_144HZ = 144.0f;
    // 刷新率误差范围：获取到的刷新率在标准值的该范围内时，均认为是标准刷新率。
    public static final float REFRESH_RATE_THRESHOLD = 5.0f;

    /**
     * 获取activity对应的默认Display，activity为空或正在结束时返回null
     */
    public static Display getDefaultDisplay(Activity activity) {
        // A finishing activity is treated exactly like a null one, so callers must handle a null
        // Display in both cases, as getRefreshRate does.
        if (activity == null || activity.isFinishing()) {
            QQLiveLog.e(TAG, "getDefaultDisplay activity err");
            return null;
        }

        WindowManager windowManager = activity.getWindowManager();
        if (windowManager == null) {
            QQLiveLog.e(TAG, "windowManager null");
            return null;
        }

        return windowManager.getDefaultDisplay();
    }

    /**
     * 返回对齐到标准值的刷新率
     */
    public static float getRefineRefreshRate(Activity activity) {
        // Any failure upstream yields 0, which the private overload maps to 60 Hz, so this method
        // never returns 0.
        float refreshRate = getRefreshRateWithApiCheck(activity);
        return getRefineRefreshRate(refreshRate);
    }

    /**
     * Display.getMode() exists only from API 23, so this method is reached only through
     * getRefreshRateWithApiCheck.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static float getRefreshRate(Activity activity) {
        Display display = getDefaultDisplay(activity);
        if (display == null) {
            QQLiveLog.e(TAG, "getRefreshRate null");
            return 0.0f;
        }

        // A null mode falls through to 0, the same value used for a missing display.
        if (display.getMode() != null) {
            return display.getMode().getRefreshRate();
        }

        // 获取失败返回0
        return 0.0f;
    }

    public static float getRefreshRateWithApiCheck(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getRefreshRate(activity);
        }
        return 0.0f;
    }

    /**
     * Each window is strict, below 5 Hz. For 118.0, |118-144| = 26 misses and |118-120| = 2 hits,
     * so 120 is returned. For 125.0, |125-120| = 5 is not below 5, and it also misses 90 and 60,
     * so it falls to the 60 Hz default.
     */
    private static float getRefineRefreshRate(float refreshRate) {
        // 按照5Hz的误差范围对齐到标准刷新率
        if (Math.abs(refreshRate - REFRESH_RATE_144HZ) < REFRESH_RATE_THRESHOLD) {
            return REFRESH_RATE_144HZ;
        } else if (Math.abs(refreshRate - REFRESH_RATE_120HZ) < REFRESH_RATE_THRESHOLD) {
            return REFRESH_RATE_120HZ;
        } else if (Math.abs(refreshRate - REFRESH_RATE_90HZ) < REFRESH_RATE_THRESHOLD) {
            return REFRESH_RATE_90HZ;
        } else if (Math.abs(refreshRate - REFRESH_RATE_60HZ) < REFRESH_RATE_THRESHOLD) {
            return REFRESH_RATE_60HZ;
        }

        // 默认刷新率
        return REFRESH_RATE_60HZ;
    }

}
