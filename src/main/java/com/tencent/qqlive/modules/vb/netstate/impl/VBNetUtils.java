/*
 * Holds lazily created, process-wide references to the connectivity, telephony and Wi‑Fi system
 * services, and wraps two since-boot clocks. Each getter fetches its service on the first call
 * that passes a non-null context, then returns the cached instance and ignores later contexts.
 * Until that first call, a null context yields null. The getters are unsynchronized, so concurrent
 * first calls may each fetch the service, and the last write wins.
 */
package com.tencent.qqlive.modules.vb.netstate.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

class VBNetUtils {

    private static ConnectivityManager sConnectivityManager;
    private static TelephonyManager sTelephonyManager;
    private static WifiManager sWifiManager;

    public VBNetUtils() {
    }

    public static ConnectivityManager getConnectivityManager(Context context) {
        if (sConnectivityManager == null && context != null) {
            sConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return sConnectivityManager;
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        if (sTelephonyManager == null && context != null) {
            sTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        return sTelephonyManager;
    }

    /**
     * 获取机器上电后的时间
     *
     * @return long
     */
    public static long getTimeStamp() {
        // Counts since boot, including deep sleep, and is unaffected by wall-clock changes, so
        // differences between readings measure real elapsed time.
        return SystemClock.elapsedRealtime();
    }

    /**
     * 获取机器上电后的时间(nanoSecond）
     *
     * @return long
     */
    public static long getTimeStampNanos() {
        return SystemClock.elapsedRealtimeNanos();
    }

    public static WifiManager getWifiManager(Context context) {
        if (sWifiManager == null && context != null) {
            sWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        }
        return sWifiManager;
    }
}
