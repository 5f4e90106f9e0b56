/*
 * Reads the device's current network from the connectivity service and sorts it into an APN value,
 * a mobile generation class and Wi-Fi details, then stores them all in static fields. Each getter
 * first calls ensureDetected, which runs one refresh only if none has run yet. After that the
 * values stay as they were until refreshNetwork is called again, so callers must refresh on a
 * network change. The is2G to is5G checks combine the stored NetworkInfo's type with the stored
 * generation class.
 */
package com.tencent.qqlive.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Current network of the device, read from the connectivity service and cached until
 * {@link #refreshNetwork()}.
 */
public class AppNetworkUtils {

    /** Wi-Fi details of the current network. */
    public static class NetInfo {
        /**
         * Stay empty strings, not null, when the network is not Wi-Fi or its details cannot be
         * read.
         */
        public String bssid = "";
        public String ssid = "";
    }

    /**
     * Values for sNetworkClass; only the mobile branch of refreshNetwork sets anything other than
     * CLASS_UNKNOWN.
     */
    private static final int CLASS_UNKNOWN = 0;
    private static final int CLASS_2G = 2;
    private static final int CLASS_3G = 3;
    private static final int CLASS_4G = 4;
    private static final int CLASS_5G = 5;

    /**
     * All five are written together at the end of refreshNetwork, and sDetected is written after
     * the other four.
     */
    private static volatile NetworkInfo sNetworkInfo;
    private static volatile APN sApn = APN.UN_DETECT;
    private static volatile int sNetworkClass = CLASS_UNKNOWN;
    private static volatile NetInfo sNetInfo = new NetInfo();
    private static volatile boolean sDetected;

    /**
     * Builds every result in locals and a new NetInfo, then stores them, so the NetInfo object
     * handed out earlier is never changed.
     */
    public static synchronized void refreshNetwork() {
        Context context = UtilsConfig.getAppContext();
        NetworkInfo info = null;
        NetInfo netInfo = new NetInfo();
        APN apn;
        int networkClass = CLASS_UNKNOWN;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    info = cm.getActiveNetworkInfo();
                }
            } catch (Throwable e) {
                // A failing connectivity service leaves info null, which the next step classes as
                // NO_NETWORK.
                info = null;
            }
        }
        // A network that exists but is not connected also counts as no network.
        if (info == null || !info.isConnected()) {
            apn = APN.NO_NETWORK;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            apn = APN.WIFI;
            try {
                // context cannot be null here, because info is non-null only when context was.
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifi == null ? null : wifi.getConnectionInfo();
                if (wifiInfo != null) {
                    netInfo.bssid = Utils.emptyAs(wifiInfo.getBSSID(), "");
                    netInfo.ssid = Utils.emptyAs(wifiInfo.getSSID(), "");
                }
            } catch (Throwable ignored) {
                // no Wi-Fi details without the permission
            }
        } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            apn = APN.ETHERNET;
        } else {
            // Any other connected type is classed by its telephony subtype.
            networkClass = getNetworkClass(info.getSubtype());
            // A default proxy host separates the WAP from the NET classes for 3G and unknown
            // generations, for example 3G with a proxy gives WAP3G; 4G and 5G ignore it.
            boolean proxy = !TextUtils.isEmpty(Proxy.getDefaultHost());
            switch (networkClass) {
                case CLASS_5G:
                    apn = APN.NR;
                    break;
                case CLASS_4G:
                    apn = APN.LTE;
                    break;
                case CLASS_3G:
                    apn = proxy ? APN.WAP3G : APN.NET3G;
                    break;
                default:
                    apn = proxy ? APN.UNKNOW_WAP : APN.UNKNOWN;
                    break;
            }
        }
        sNetworkInfo = info;
        sApn = apn;
        sNetworkClass = networkClass;
        sNetInfo = netInfo;
        sDetected = true;
    }

    /**
     * Example: NETWORK_TYPE_HSPAP gives CLASS_3G, which becomes NET3G without a proxy. IWLAN is
     * counted as 4G, and any unlisted subtype gives CLASS_UNKNOWN.
     */
    private static int getNetworkClass(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return CLASS_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return CLASS_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return CLASS_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return CLASS_5G;
            default:
                return CLASS_UNKNOWN;
        }
    }

    /**
     * Not locked itself, so two first callers may both refresh; refreshNetwork's lock makes them
     * run one after the other.
     */
    private static void ensureDetected() {
        if (!sDetected) {
            refreshNetwork();
        }
    }

    public static APN getApn() {
        ensureDetected();
        return sApn;
    }

    public static NetworkInfo getNetWorkInfo() {
        ensureDetected();
        return sNetworkInfo;
    }

    public static NetInfo getNetInfo() {
        ensureDetected();
        return sNetInfo;
    }

    public static boolean isNetworkActive() {
        ensureDetected();
        // UNKNOWN and UNKNOW_WAP still count as active.
        return sApn != APN.NO_NETWORK && sApn != APN.UN_DETECT;
    }

    public static boolean isWifi() {
        return getApn() == APN.WIFI;
    }

    public static boolean isMobile() {
        NetworkInfo info = getNetWorkInfo();
        // Uses the stored NetworkInfo, so it reflects the last refresh, not the live state.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean is2G() {
        // sNetworkClass is read directly and relies on isMobile having already run ensureDetected.
        return isMobile() && sNetworkClass == CLASS_2G;
    }

    public static boolean is3G() {
        return isMobile() && sNetworkClass == CLASS_3G;
    }

    public static boolean is4G() {
        return isMobile() && sNetworkClass == CLASS_4G;
    }

    public static boolean is5G() {
        return isMobile() && sNetworkClass == CLASS_5G;
    }
}
