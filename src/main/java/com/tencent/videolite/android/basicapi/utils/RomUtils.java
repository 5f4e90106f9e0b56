package com.tencent.videolite.android.basicapi.utils;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.videolite.android.push.api.util.PushOEMUtils;

/**
 * Which vendor ROM the device runs, for the vendor-specific badge, notification, permission and
 * push paths (the brand checks are the push module's).
 */
public class RomUtils {

    public static boolean isHuawei() {
        return PushOEMUtils.isHuawei();
    }

    public static boolean isXiaomi() {
        return PushOEMUtils.isXiaomi();
    }

    public static boolean isOppo() {
        return PushOEMUtils.isOppo();
    }

    public static boolean isVivo() {
        return PushOEMUtils.isVivo();
    }

    public static boolean isMeizu() {
        return (Build.MODEL != null && Build.MODEL.toUpperCase().contains("MEIZU"))
                || "MEIZU".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** MIUI runs on Xiaomi devices. */
    public static boolean isMiui() {
        return isXiaomi();
    }

    /** The launchers that take the badge count as the "CHANGE_APPLICATION_NOTIFICATION_NUM" broadcast (vivo). */
    public static boolean isBroadcastBadgeRom() {
        return isVivo();
    }

    /** The launchers that take the badge count through the "com.android.badge" provider (OPPO). */
    public static boolean isContentBadgeRom() {
        return isOppo();
    }

    /** The ROMs whose settings hold the access-lock (auto-start) screen. */
    public static boolean isAccessLock() {
        String manufacturer = Build.MANUFACTURER;
        return !TextUtils.isEmpty(manufacturer)
                && (manufacturer.equalsIgnoreCase("Letv") || manufacturer.equalsIgnoreCase("LeMobile"));
    }

    /** Flyme draws only RemoteViews notifications the way the app lays them out. */
    public static boolean useRemoteViewsNotification() {
        return isMeizu();
    }

    /** The ROMs that show the platform's compat notification styles below Oreo. */
    public static boolean useCompatNotification() {
        return isXiaomi() || isHuawei();
    }
}
