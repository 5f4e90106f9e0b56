package com.tencent.qqlive.ovbsplash.util;

import android.os.Build;

import java.util.Locale;

/**
 * Tells the phone maker from Build.MANUFACTURER (and Build.BRAND for sub-brands such as Honor or
 * Redmi), for the maker-specific notch probes.
 */
public class MobileUtil {

    public static boolean isHuaWeiDevice() {
        return isMaker("huawei") || isBrand("honor");
    }

    public static boolean isXiaomiDevice() {
        return isMaker("xiaomi") || isBrand("redmi");
    }

    public static boolean isOPPO() {
        return isMaker("oppo");
    }

    public static boolean isVivo() {
        return isMaker("vivo");
    }

    private static boolean isMaker(String maker) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains(maker);
    }

    private static boolean isBrand(String brand) {
        return Build.BRAND != null && Build.BRAND.toLowerCase(Locale.ROOT).contains(brand);
    }
}
