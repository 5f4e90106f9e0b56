/*
 * Reports whether the running device is one of a few listed models on API 21 or 22, and only when
 * the AppConfig debug flag for GL native crashes is on; with the flag off it always returns false.
 */
package com.tencent.videolite.android.business.framework.utils;

import android.os.Build;

import com.tencent.videolite.android.datamodel.strategy.AppConfig;

public class DeviceModelUtils {


    public static boolean isProblemDevice() {
        if (!AppConfig.isDebugGlNativeCrash()) {
            return false;
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Model names compare case-insensitively, so "M2 NOTE" also matches; any other model
            // on these API levels falls through to false.
            if ("m2 note".equalsIgnoreCase(android.os.Build.MODEL)) {
                return true;
            }
            if ("m2".equalsIgnoreCase(android.os.Build.MODEL)) {
                return true;
            }
            if ("M571C".equalsIgnoreCase(android.os.Build.MODEL)) {
                return true;
            }
            if ("M578C".equalsIgnoreCase(android.os.Build.MODEL)) {
                return true;
            }
            if ("M57AC".equalsIgnoreCase(android.os.Build.MODEL)) {
                return true;
            }
        }
        return false;
    }
}
