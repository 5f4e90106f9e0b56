/*
 * Static helpers for ad code. One checks whether a package is installed at or above a minimum
 * version code. The other maps a numeric channel type to that channel's short code string. Neither
 * keeps state, so they can be called in any order.
 */
package com.tencent.videolite.android.ad.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.tencent.videolite.android.component.log.LogUtil;

public class AdAppUtils {
    /**
     * Returns true only when the package manager finds the package and its versionCode is at least
     * the required one. For example, installed 120 with required 100 gives true, and required 0
     * accepts any installed version. A missing package makes getPackageInfo throw, and any
     * exception is logged and reported as false.
     */
    public static boolean isAppInstalled(final Context context, String packageName, int versionCode) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo.versionCode >= versionCode;
        } catch (Exception e) {
            LogUtil.debug("Utils.isAppInstalled", e);
            return false;
        }
    }

    private static final int CHANNEL_ID_QQLIVE = 1;
    private static final int CHANNEL_ID_WZRY = 2;
    private static final int CHANNEL_ID_MICRO = 3;
    private static final int CHANNEL_ID_TVK = 4;
    private static final int CHANNEL_ID_JX = 5;
    private static final int CHANNEL_ID_DJ = 6;
    private static final int CHANNEL_ID_HX = 7;
    private static final int CHANNEL_ID_YINGBASHANG = 8;
    private static final int CHANNEL_ID_HYAUDIO = 9;
    private static final int CHANNEL_ID_QQLIVEMV = 10;
    private static final int CHANNEL_ID_HELPER = 11;
    private static final int CHANNEL_ID_360LIVE = 12;
    private static final int CHANNEL_ID_QQLIVE_PRO = 15;
    private static final int CHANNEL_ID_QQLIVE_PCDN = 17;
    private static final int CHANNEL_ID_FLOATING_ICON = 101;

    /**
     * Pure lookup from channel id to code. Ids without a case, such as 13, 14 or 16, fall through
     * to the empty string. Channel 15 returns the codes of channels 4, 6, 5, 8, 9 and 17 joined
     * with underscores.
     */
    public static String getChannelCode(int channelType) {
        switch (channelType) {
            case CHANNEL_ID_QQLIVE:
                return "WL";
            case CHANNEL_ID_WZRY:
                return "WZ";
            case CHANNEL_ID_MICRO:
                return "WH";
            case CHANNEL_ID_TVK:
                return "WC";
            case CHANNEL_ID_JX:
                return "WI";
            case CHANNEL_ID_DJ:
                return "WJ";
            case CHANNEL_ID_HX:
                return "WD";
            case CHANNEL_ID_YINGBASHANG:
                return "WBS";
            case CHANNEL_ID_HYAUDIO:
                return "WSJ";
            case CHANNEL_ID_QQLIVEMV:
                return "WVL";
            case CHANNEL_ID_HELPER:
                return "WPB";
            case CHANNEL_ID_360LIVE:
                return "WDF";
            case CHANNEL_ID_QQLIVE_PCDN:
                return "CZC";
            case CHANNEL_ID_FLOATING_ICON:
                return "splash";
            case CHANNEL_ID_QQLIVE_PRO:
                return "WC_WJ_WI_WBS_WSJ_CZC";
        }
        return "";
    }
}
