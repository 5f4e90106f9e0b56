/*
 * Decides whether an Activity is in a floating or multi-window mode. Where ContextUtils reports
 * multi-window support, the Activity's own multi-window flag is used. Otherwise the system setting
 * "floatmode" is read and compared with FLOATING_MODE. A null Activity gives false.
 */
package com.tencent.qqlive.utils;

import android.app.Activity;
import android.provider.Settings;

/**
 *  窗口模式工具类
 */
public class WindowModeUtils {
    private static WeakListenerList<Object> listeners = new WeakListenerList<>();

    /**
     * 判断处于否处于浮窗模式
     *
     * @param activity
     * @return
     */
    public static boolean isInFloatMode(Activity activity) {
        boolean result = false;

        if (null != activity) {
            if (ContextUtils.isMultiWindowSupported()) {
                result = activity.isInMultiWindowMode();
            } else {
                int floatmode = 0;
                try {
                    // A missing setting reads as 0, and a read error is printed and leaves 0, so
                    // both cases count as not floating.
                    floatmode = Settings.System.getInt(UtilsConfig.getAppContext().getContentResolver(), "floatmode", 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only a setting value equal to FLOATING_MODE counts as floating; any other value
                // gives false.
                result = (FLOATING_MODE == floatmode);
            }
        }

        return result;
    }

    private static final int FLOATING_MODE = 2;
}
