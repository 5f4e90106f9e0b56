/*
 * Static Wi-Fi helpers for the DLNA module: a check for an active Wi-Fi connection, a process-wide
 * high-performance Wi-Fi lock, and the current SSID. The lock is created on first use under the
 * class lock and kept in a static field, so each acquire reuses the same lock.
 */
package com.tencent.qqlive.module.dlna;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

class WifiUtil {
    private static WifiManager.WifiLock wifiLock;

    static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // True only when the active network is connected and is of type Wi-Fi; a missing
        // ConnectivityManager or no active network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Keeps Wi-Fi awake while devices are searched and driven; taken once and held.
     */
    static synchronized void acquireWifiLock(Context context) {
        if (wifiLock == null) {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wm == null) {
                return;
            }
            wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "dlna");
            // Without reference counting, repeated acquire calls don't stack up; the lock is
            // simply held.
            wifiLock.setReferenceCounted(false);
        }
        try {
            wifiLock.acquire();
        } catch (SecurityException e) {
            Logger.logException("WifiUtil", e);
        }
    }

    /**
     * The SSID without its quotes, or null when it is not known.
     */
    static String getWifiSsid(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // The platform may return the SSID wrapped in quotes; for example "\"home\"" becomes
        // "home". The length check keeps a lone quote character from reaching substring(1, 0),
        // which would throw.
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
