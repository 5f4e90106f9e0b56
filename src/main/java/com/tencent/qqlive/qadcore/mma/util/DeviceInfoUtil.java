/*
 * Reports whether the device has a connected network and whether that network is Wi-Fi, both via
 * the active NetworkInfo.
 */
package com.tencent.qqlive.qadcore.mma.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

/**
 * Network state of the device, read from the ConnectivityManager.
 */
public class DeviceInfoUtil {

    /**
     * Returns null for a null context, a missing ConnectivityManager or any exception, so callers
     * treat every failure as no network.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Reads the shared AdCoreUtils.CONTEXT rather than a passed context and needs a connected
     * Wi-Fi network; a connected mobile network gives false.
     */
    public static boolean isWifi() {
        NetworkInfo info = getActiveNetworkInfo(AdCoreUtils.CONTEXT);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
