/*
 * Sorts the device's current connection into an APN value. detectNetworkState reads the active
 * network from ConnectivityManager. No network or an unavailable one gives NO_NETWORK; Wi-Fi also
 * records BSSID and SSID, and Ethernet is taken as it is. Any other type goes to fillNetworkState,
 * which combines the SIM operator code, the radio network type and whether a default proxy host is
 * set. Nothing is cached: getApn, hasNetwork and getNetworkTypeCode each run a full detection.
 */
package com.tencent.qqlive.module.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

class NetworkUtil {

    /**
     * Values are encoded by ordinal, so inserting or reordering constants changes the byte that
     * every stored or sent value maps to.
     */
    public enum APN {
        UN_DETECT,
        WIFI,
        CMWAP,
        CMNET,
        UNIWAP,
        UNINET,
        WAP3G,
        NET3G,
        CTWAP,
        CTNET,
        UNKNOWN,
        UNKNOW_WAP,
        NO_NETWORK,
        LTE,
        ETHERNET
        ;

        public byte getIntValue() {
            return (byte) this.ordinal();
        }

        /**
         * Overloads Enum.valueOf(String) to decode the byte from getIntValue. With 15 constants, 1
         * gives WIFI while 15 or -1 gives UNKNOWN.
         */
        public static APN valueOf(byte b) {
            if (b < 0 || b >= values().length)
                return UNKNOWN;
            return values()[b];
        }
    }

    /**
     * Defaults stay until a branch overwrites them; UN_DETECT remains only if no branch gets to
     * set apn.
     */
    private static class NetworkState {
        public APN apn = APN.UN_DETECT;
        public String networkOperator = "";
        public NetworkInfo networkInfo;
        public int radioNetworkType = -1;
        public boolean isProxy = false;
        public String bssid = "";
        public String ssid = "";
    }

    /**
     * Proxy use is judged only by a non-empty default proxy host.
     */
    private static boolean isProxyEnabled() {
        String proxyHost = Proxy.getDefaultHost();
        return !TextUtils.isEmpty(proxyHost);
    }

    private static NetworkState detectNetworkState(Context context) {
        NetworkState networkState = new NetworkState();
        NetworkInfo networkInfo = null;
        // An exception is swallowed and leaves networkInfo possibly null; then neither the Wi-Fi
        // nor the Ethernet branch matches and the operator-based path runs.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                networkInfo = cm.getActiveNetworkInfo();
            }
            networkState.networkInfo = networkInfo;
            // A network that is present but not available counts the same as none.
            if (networkInfo == null || !networkInfo.isAvailable()) {
                networkState.apn = APN.NO_NETWORK;
                return networkState;
            }
        } catch (Exception ignore) {

        }
        // 下面的算法保证一定会返回一个APN值
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            networkState.apn = APN.WIFI;
            // 获取当前wifi信息
            WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiMgr != null)
                try {
                    WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                    if (wifiInfo != null) {
                        // These may come back null when the system doesn't report them, replacing
                        // the empty-string defaults.
                        networkState.bssid = wifiInfo.getBSSID();
                        networkState.ssid = wifiInfo.getSSID();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
        } else if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
            networkState.apn = APN.ETHERNET;
        } else {
            networkState = fillNetworkState(context, networkState);
        }
        return networkState;
    }

    private static NetworkState fillNetworkState(Context context, NetworkState networkState) {
        boolean isProxy = isProxyEnabled();
        networkState.isProxy = isProxy;
        // Reached for mobile and any other type that is neither Wi-Fi nor Ethernet; it uses the
        // caller's context rather than the application context.
        TelephonyManager info = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        networkState.networkOperator = info.getNetworkOperator();

        // lte 网络优先判断
        int radioNetworkType = info.getNetworkType();
        networkState.radioNetworkType = radioNetworkType;
        if (radioNetworkType == TelephonyManager.NETWORK_TYPE_LTE) {
            networkState.apn = APN.LTE;
            return networkState;
        }

        // Each operator group picks a WAP variant when a proxy host is set and a NET variant
        // otherwise; radio types a group does not list fall to UNKNOW_WAP or UNKNOWN.
        switch (parseOperatorCode(networkState.networkOperator)) {
            case 0:
                // 中国移动
                switch (radioNetworkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        if (isProxy)
                            networkState.apn = APN.CMWAP;
                        else
                            networkState.apn = APN.CMNET;
                        return networkState;
                    // Group 0 does not list UMTS, so UMTS here ends at UNKNOWN or UNKNOW_WAP,
                    // unlike group 1.
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        if (isProxy)
                            networkState.apn = APN.WAP3G;
                        else
                            networkState.apn = APN.NET3G;
                        return networkState;
                    default:
                        break;
                }
                if (isProxy)
                    networkState.apn = APN.UNKNOW_WAP;
                else
                    networkState.apn = APN.UNKNOWN;
                return networkState;
            case 1:
                // 中国联通
                switch (radioNetworkType) {
                    // Example: operator 46001 on EDGE without a proxy gives UNINET; on UMTS with a
                    // proxy it gives WAP3G.
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        if (isProxy)
                            networkState.apn = APN.UNIWAP;
                        else
                            networkState.apn = APN.UNINET;
                        return networkState;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        if (isProxy)
                            networkState.apn = APN.WAP3G;
                        else
                            networkState.apn = APN.NET3G;
                        return networkState;
                    default:
                        break;
                }
                if (isProxy)
                    networkState.apn = APN.UNKNOW_WAP;
                else
                    networkState.apn = APN.UNKNOWN;
                return networkState;
            case 2:
                // 中国电信：EVDO 网络归为电信，其余按联通处理
                switch (radioNetworkType) {
                    // Only the three EVDO types reach the CTWAP/CTNET assignment below; every
                    // other type, GPRS for example, returns UNIWAP or UNINET.
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        break;
                    default:
                        if (isProxy)
                            networkState.apn = APN.UNIWAP;
                        else
                            networkState.apn = APN.UNINET;
                        return networkState;
                }
                if (isProxy)
                    networkState.apn = APN.CTWAP;
                else
                    networkState.apn = APN.CTNET;
                return networkState;
            default:
                // 其它运营商不检测GPRS网络
                if (isProxy)
                    networkState.apn = APN.UNKNOW_WAP;
                else
                    networkState.apn = APN.UNKNOWN;
                return networkState;
        }
    }

    /**
     * 判断是否为中国三大运营商国内SIM卡（86）
     * 中国移动:	46000,46002,46007
     * 中国联通:	46001
     * 中国电信:	46003
     *
     * @return 移动为0，联通为1，电信为2，其它为-1
     */
    private static int parseOperatorCode(String simOperator) {
        // Each else binds to the inner if, so a non-empty unmatched code and an empty or null one
        // both end at -1.
        if (!TextUtils.isEmpty(simOperator))
            if (simOperator.equals("46000") || simOperator.equals("46002") || simOperator.equals("46007"))
                return 0;
            else if (simOperator.equals("46001"))
                return 1;
            else if (simOperator.equals("46003"))
                return 2;
        return -1;
    }

    /**
     * Runs a fresh detection on every call.
     */
    static APN getApn(Context context) {
        NetworkState state = detectNetworkState(context);
        return state.apn;
    }

    static boolean hasNetwork(Context context) {
        return getApn(context) != APN.NO_NETWORK;
    }

    /**
     * 通用网络类型代码
     *
     * @return networkType
     */
    static int getNetworkTypeCode(Context context) {
        // Returns 4 for Wi-Fi, 2 for the CM and UNI APNs, 3 for CT, 3G and LTE, and 1 for any of
        // those when a proxy host is set. It returns 0 with no network and -1 otherwise, including
        // ETHERNET and UNKNOWN.
        APN apn = getApn(context);
        if (apn == APN.WIFI)
            return 4;
        if (apn == APN.CMNET || apn == APN.CMWAP
                || apn == APN.UNINET || apn == APN.UNIWAP) {
            // Proxy state is read again here instead of being taken from the detection result.
            if (isProxyEnabled())
                return 1;
            return 2;
        }
        if (apn == APN.CTWAP || apn == APN.CTNET
                || apn == APN.WAP3G || apn == APN.NET3G
                || apn == APN.LTE) {
            if (isProxyEnabled())
                return 1;
            return 3;
        }
        if (apn == APN.NO_NETWORK)
            return 0;
        return -1;
    }
}
