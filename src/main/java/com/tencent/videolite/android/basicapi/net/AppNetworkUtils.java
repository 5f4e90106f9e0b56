/*
 * Detects the device's current network, caches it as a NetworkState and classifies it into APN
 * values and numeric types. A first detection runs during class initialisation. refreshNetwork
 * re-detects, replaces the cached state and compares the old and new APN to fire connect,
 * disconnect or switch events through ApnDispatcher. Getters go through the synchronized
 * getNetworkState, which re-detects only while the APN is still UN_DETECT, and isNetworkAvailable
 * also re-detects while offline. Detection checks the active connection first, then Wi‑Fi, then
 * Ethernet, and finally the mobile type and carrier.
 */
package com.tencent.videolite.android.basicapi.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.qqlive.utils.APN;
import com.tencent.videolite.android.basicapi.BasicConfig;
import com.tencent.videolite.android.basicapi.log.Logger;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * 网络状态检测的工具类
 */
public class AppNetworkUtils {

    /**
     * Written by detectNetworkState as a side effect. It is declared before networkState, so this
     * initializer runs first and does not overwrite the result of the first detection.
     */
    private static boolean networkAvailable = true; // 是否有网络可用
    /**
     * Runs detection at class load, so BasicConfig must already hold a context when this class is
     * first used.
     */
    private static NetworkState networkState = detectNetworkState(BasicConfig.getContext());//检测网络状态
    private static boolean cellularFlag = false;

    /**
     * 检查是否有可用的网络
     */
    public static boolean isNetworkAvailable() {
        // While offline, each call re-detects, so a recovered connection is seen without waiting
        // for a broadcast; while online it returns the flag from the last detection.
        if (networkState.apn == APN.UN_DETECT || networkState.apn == APN.NO_NETWORK) {
            refreshNetwork();
        }
        return networkAvailable;
    }

    /**
     * 检查是否有可用的网络
     * 直接返回上次检测的结果，不做刷新
     */
    public static boolean isNetworkAvailableCached() {
        return networkAvailable;
    }

    /**
     * 当前网络是否使用代理
     */
    public static boolean isProxyEnabled() {
        return !TextUtils.isEmpty(Proxy.getDefaultHost());
    }

    /**
     * 当前网络类型
     *
     * 1: gprs网络
     * 2: 3g网络
     * 3: wifi
     * 4: 其他
     * 5: LTE
     */
    public static int getNetworkType() {
        // Checks run in this order and the first match wins. For example, APN.CTNET fails the
        // Wi‑Fi and LTE checks and matches is3gNetwork, giving 2, while ETHERNET or UNKNOWN match
        // nothing and give 4. Each check reads the APN again through getNetworkState.
        if (isWifi()) {
            return 3;
        } else if (isLteNetwork()) {
            return 5;
        } else if (is3gNetwork()) {
            return 2;
        } else if (isGprsNetwork()) {
            return 1;
        }
        return 4;
    }

    /* WIFI状态 */
    public static boolean isWifi() {
        APN apn = getApn();
        return apn == APN.WIFI;
    }

    /* GPRS的各种网络 */
    public static boolean isGprsNetwork() {
        APN apn = getApn();
        return apn == APN.CMNET || apn == APN.CMWAP || apn == APN.UNINET || apn == APN.UNIWAP;
    }

    /* 3G的各种网络 */
    public static boolean is3gNetwork() {
        APN apn = getApn();
        boolean iscdmawap = apn == APN.CTWAP;
        boolean iscdmanet = apn == APN.CTNET;
        boolean is3gwap = apn == APN.WAP3G;
        boolean is3gnet = apn == APN.NET3G;
        return iscdmawap || iscdmanet || is3gwap || is3gnet;
    }

    /**
     * LTE制式网络
     */
    public static boolean isLteNetwork() {
        boolean is4G = getApn() == APN.LTE;
        return is4G;
    }

    /**
     * 返回当前连接的网络信息
     */
    public static synchronized NetworkState getNetworkState() {
        // Synchronized with refreshNetwork, so readers never see the field while it is being
        // replaced; only the UN_DETECT state triggers a detection here.
        if (networkState.apn == APN.UN_DETECT) {
            refreshNetwork();
        }
        return networkState;
    }

    public static NetworkInfo getNetworkInfo() {
        return getNetworkState().networkInfo;
    }

    /**
     * 返回当前网络类型
     *
     * @return (APN.XXXX)
     */
    public static APN getApn() {
        return getNetworkState().apn;
    }


    /**
     * 重新检测网络，如果网络发生变化，则触发接口回调。
     */
    public static synchronized void refreshNetwork() {

        // The previous APN and SSID are kept before the field is replaced, so the new detection
        // can be compared with them.
        APN lastApn = networkState.apn;
        String lastSsid = networkState.ssid;
        networkState = detectNetworkState(BasicConfig.getContext());
        Logger.info("AppNetworkUtils", "refreshNetwork 1, netInfo.apn = " + networkState.apn + ", lastApn = " + lastApn);
        // Only a changed APN reaches this branch. Example: NO_NETWORK to WIFI fires
        // onApnConnected(WIFI), WIFI to NO_NETWORK fires onApnDisconnected(WIFI), and WIFI to LTE
        // fires onApnSwitched(WIFI, LTE).
        if (lastApn != networkState.apn) {
            Logger.info("AppNetworkUtils", "refreshNetwork 2, netInfo.apn = " + networkState.apn + ", lastApn = " + lastApn);
            if (lastApn == APN.NO_NETWORK) {
                ApnDispatcher.getInstance().onApnConnected(networkState.apn);
            } else if (networkState.apn == APN.NO_NETWORK) {
                ApnDispatcher.getInstance().onApnDisconnected(lastApn);
            } else {
                ApnDispatcher.getInstance().onApnSwitched(lastApn, networkState.apn);
            }
        } else if (lastApn == APN.WIFI && networkState.apn == APN.WIFI) { // 防止WIFI直接切换WIFI
            // A switch fires only when the old SSID was non-empty and differs from the new one.
            // For example, "a" to "b" fires onApnSwitched(WIFI, WIFI), while an empty old SSID
            // fires nothing.
            if (!TextUtils.isEmpty(lastSsid) && !lastSsid.equals(networkState.ssid)) {
                Logger.info("AppNetworkUtils", "refreshNetwork 3, netInfo.apn = " + networkState.apn + ", lastApn = " + lastApn);
                ApnDispatcher.getInstance().onApnSwitched(lastApn, networkState.apn);
            }
        }
    }

    /**
     * 获取当前网络类型
     */
    private static NetworkState detectNetworkState(Context context) {
        // Starts with apn UN_DETECT and empty strings; each path below that returns sets apn.
        NetworkState netInfo = new NetworkState();

        // 检测当前网络是否可用
        try {
            ConnectivityManager connManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = null;
            if (connManager != null) {
                info = connManager.getActiveNetworkInfo();
            }
            netInfo.networkInfo = info;
            // A missing or unavailable active network ends detection here with NO_NETWORK and
            // marks the network unavailable.
            if (info == null || !info.isAvailable()) {
                networkAvailable = false;
                netInfo.apn = APN.NO_NETWORK;
                return netInfo;
            }
        } catch (Exception e) {
        }

        // If the lookup threw, control reaches here with networkInfo possibly null. The network is
        // then marked available and classification falls through to the mobile checks.
        networkAvailable = true;

        NetworkInfo info = netInfo.networkInfo;
        // 首先检测是否是WiFi
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            netInfo.apn = APN.WIFI;
            // Wi‑Fi details come from the application context's WifiManager, not from the passed
            // context.
            WifiManager wm = (WifiManager) BasicConfig.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            netInfo = detectWifiState(wm, netInfo);
            return netInfo;
        }

        // 检测是否Others，比如有些机器会是ethernet连接
        if (info != null && info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            netInfo.apn = APN.ETHERNET;
            return netInfo;
        }

        // 对于mobile网络
        return detectMobileState(context, netInfo);
    }

    // 获取连接的WiFi情况
    private static NetworkState detectWifiState(WifiManager wm, NetworkState netinfo) {
        // Any failure while reading connection info is printed, and the state is returned with
        // whatever bssid and ssid were already set, which are empty by default.
        try {
            if (wm != null) {
                final WifiInfo wifiinfo = wm.getConnectionInfo();
                if (wifiinfo != null) {
                    netinfo.bssid = wifiinfo.getBSSID();
                    netinfo.ssid = wifiinfo.getSSID();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return netinfo;
    }

    /**
     * 对于mobile网络，特殊检测
     */
    private static NetworkState detectMobileState(Context context, NetworkState netinfo) {
        // Proxy state selects the WAP variant of each APN below; it is true when a default proxy
        // host is set.
        netinfo.proxyEnabled = isProxyEnabled();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        netinfo.operator = tm.getNetworkOperator();
        netinfo.networkType = tm.getNetworkType();

        // 特殊处理LTE网络
        if (netinfo.networkType == TelephonyManager.NETWORK_TYPE_LTE) {
            netinfo.apn = APN.LTE;
            return netinfo;
        }
        // 只处理这三种卡的情况
        switch (getOperatorType(netinfo.operator)) {
            // 中国移动
            case 0:
                switch (netinfo.networkType) {
                    // 2G网络处理
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        if (netinfo.proxyEnabled) {
                            netinfo.apn = APN.CMWAP;
                        } else {
                            netinfo.apn = APN.CMNET;
                        }
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        if (netinfo.proxyEnabled) {
                            netinfo.apn = APN.WAP3G;
                        } else {
                            netinfo.apn = APN.NET3G;
                        }
                        break;

                    default:
                        if (netinfo.proxyEnabled) {
                            netinfo.apn = APN.UNKNOW_WAP;
                        } else {
                            netinfo.apn = APN.UNKNOWN;
                        }
                        break;
                }
                break;
            // 中国联通
            case 1:
                switch (netinfo.networkType) {
                    // 2G网络
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        if (netinfo.proxyEnabled) {
                            netinfo.apn = APN.UNIWAP;
                        } else {
                            netinfo.apn = APN.UNINET;
                        }
                        break;
                    // 3G网络
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        if (netinfo.proxyEnabled) {
                            netinfo.apn = APN.WAP3G;
                        } else {
                            netinfo.apn = APN.NET3G;
                        }
                        break;

                    default:
                        if (netinfo.proxyEnabled) {
                            netinfo.apn = APN.UNKNOW_WAP;
                        } else {
                            netinfo.apn = APN.UNKNOWN;
                        }
                        break;
                }
                break;
            // 中国电信
            case 2:
                // For carrier type 2, only the three EVDO types map to CTNET or CTWAP; every other
                // type takes the UNINET or UNIWAP values.
                switch (netinfo.networkType) {
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        if (netinfo.proxyEnabled) {
                            netinfo.apn = APN.CTWAP;
                        } else {
                            netinfo.apn = APN.CTNET;
                        }
                        break;

                    default:
                        if (netinfo.proxyEnabled) {
                            netinfo.apn = APN.UNIWAP;
                        } else {
                            netinfo.apn = APN.UNINET;
                        }
                        break;
                }
                break;
            default:
                if (netinfo.proxyEnabled) {
                    netinfo.apn = APN.UNKNOW_WAP;
                } else {
                    netinfo.apn = APN.UNKNOWN;
                }
                break;
        }
        return netinfo;
    }

    /**
     * 根据运营商代码返回运营商类型：0 中国移动，1 中国联通，2 中国电信，-1 其他
     */
    public static int getOperatorType(String operater) {
        // Matching is by prefix, so a longer code such as "460091" still maps by its first five
        // characters, giving 1 here. Null or empty input returns -1 without matching.
        int operatorType = -1;
        TraceLog.trace("AppNetworkUtils", "getSimOperator", "operater = " + operater);
        if (!TextUtils.isEmpty(operater)) {
            if (operater.startsWith("46000") || operater.startsWith("46002")
                    || operater.startsWith("46007")
                    || operater.startsWith("46008")) {
                operatorType = 0;

            } else if (operater.startsWith("46001") || operater.startsWith("46009")
                    || operater.startsWith("46006")) {
                operatorType = 1;
            } else if (operater.startsWith("46003") || operater.startsWith("46005")
                    || operater.startsWith("46011")) {
                operatorType = 2;
            }
        }
        return operatorType;
    }

    /**
     * mobile网络是否已建立连接
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkUsable(Context context) {
        NetworkInfo networkInfo = AppNetworkUtils.getNetworkInfo();
        // Returns true only for a connected network of one of the mobile connectivity types, so
        // Wi‑Fi or Ethernet give false. The NetworkInfo comes from the cached state, not from a
        // new query.
        if (networkInfo != null && networkInfo.isConnected()) {
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                    return true;
            }
        }
        return false;
    }

    /**
     * 网络是否已建立连接
     */
    public static boolean isNetworkConnected(Context context) {
        // Uses the cached NetworkInfo, so the answer reflects the state as of the last detection.
        NetworkInfo networkInfo = AppNetworkUtils.getNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }
}
