/*
 * Classifies the current connection into keys for the quick-play cache. getNetCacheKey asks
 * ConnectivityManager for mobile, wifi and active network info and maps them to a type with
 * getTypeByNetInfo. It then builds a wifi or mobile key, carrying the SSID or network operator
 * when the needed permission is granted and an empty string otherwise. isNetAvailable treats only
 * types 2 and 3 as usable, and getVideoCacheKey keys by the configured definition.
 */
package com.tencent.qqlive.modules.vb.quickplay.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.LocationMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;
import com.tencent.qqlive.modules.vb.quickplay.cache.QuickPlayNetCacheKey;
import com.tencent.qqlive.modules.vb.quickplay.cache.QuickPlayVideoCacheKey;

// Net types: 1 = no network / unknown, 2 = wifi, 3 = mobile
public class QuickPlayUtils {

    /**
     * The operator is read only when READ_PHONE_STATE is granted.
     */
    public static QuickPlayNetCacheKey getMobileNetCacheKey(final Context context) {
        return QuickPlayNetCacheKey.of(3,
                isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)
                        ? getNetworkOperatorName(context)
                        : "");
    }

    public static QuickPlayNetCacheKey getNetCacheKey() {
        Application application = QuickPlayConfigHelper.getApplication();
        // With no application set, the result falls back to type 1 with an empty name.
        if (application == null) {
            return QuickPlayNetCacheKey.of(1, "");
        }
        int result = 1;
        try {
            final ConnectivityManager manager = (ConnectivityManager) application
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                // A missing ConnectivityManager returns null instead of a type-1 key;
                // isNetAvailable treats that null as unavailable.
                return null;
            }
            result = getTypeByNetInfo(manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE),
                    manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI), manager.getActiveNetworkInfo());
        } catch (Exception e) {
            QuickPlayLogHelper.log(e.toString());
        }
        switch (result) {
            case 2:
                return getWifiNetCacheKey(application);
            case 3:
                return getMobileNetCacheKey(application);
        }
        return QuickPlayNetCacheKey.of(1, "");
    }

    @SuppressLint("MissingPermission")
    private static String getNetworkOperatorName(Context context) {
        String operatorName = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception is printed and the empty string is kept.
            operatorName = DeviceInfoMonitor.getNetworkOperator(telephonyManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return operatorName;
    }

    /**
     * Without active network info, mobile is checked before wifi, and if neither is up the result
     * is 1. With active info that is down, the result is 1; otherwise it is 3 when mobile is up
     * and 2 when it is not. Example: active up, mobile down and wifi up returns 2.
     */
    public static int getTypeByNetInfo(NetworkInfo mobInfo, NetworkInfo wifiInfo, NetworkInfo netInfo) {
        if (netInfo == null) {
            if (isNetworkActive(mobInfo)) {
                return 3;
            }
            if (isNetworkActive(wifiInfo)) {
                return 2;
            }

        } else if (!isNetworkActive(netInfo)) {
            // 网络不通(没网)
            return 1;
        } else if (!isNetworkActive(mobInfo)) {
            // 如果移动网络是false则一定为wifi
            return 2;
        } else { // 移动网络true，返回移动网络
            return 3;
        }
        return 1;
    }

    public static QuickPlayVideoCacheKey getVideoCacheKey() {
        return new QuickPlayVideoCacheKey(QuickPlayConfigHelper.getDefinition());
    }

    public static QuickPlayNetCacheKey getWifiNetCacheKey(final Context context) {
        // Below Android 9 (API 28) the SSID is read without a permission check. From Android 9 on
        // it needs ACCESS_FINE_LOCATION, and without that permission the name is empty.
        return QuickPlayNetCacheKey.of(2,
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                        || isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION))
                        ? getWifiSSID(context)
                        : "");
    }

    @SuppressLint("MissingPermission")
    private static String getWifiSSID(Context context) {
        String ssid = "";
        try {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = LocationMonitor.getConnectionInfo(wifiManager);
            if (wifiInfo != null) {
                ssid = NetworkMonitor.getSSID(wifiInfo);
                // Android reports SSIDs wrapped in double quotes, so the quotes are stripped.
                ssid = ssid.replace("\"", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The placeholder "<unknown ssid>" becomes an empty string, matching the no-permission
        // case.
        if ("<unknown ssid>".equals(ssid)) {
            return "";
        }
        return ssid;
    }

    public static boolean isNetAvailable(QuickPlayNetCacheKey cacheKey) {
        if (cacheKey == null) {
            return false;
        }
        return cacheKey.getNetType() == 3 || cacheKey.getNetType() == 2;
    }

    private static boolean isNetworkActive(NetworkInfo networkInfo) {
        // A network that is still connecting also counts as active.
        return networkInfo != null && (networkInfo.isConnected() || networkInfo.isConnectedOrConnecting());
    }

    /**
     * ContextCompat performs the permission check in the same way on every API level.
     */
    private static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

}
