/*
 * Classifies the active network as a NetType through ConnectivityManager, using the context stored
 * by NetProberApi.initSdk. getNetType never throws. A missing context gives UNKNOWN, and having no
 * connected network gives NONE. Any error is logged and gives UNKNOWN.
 */
package com.tencent.netprobersdk.apmonitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.netprobersdk.NetProberApi;
import com.tencent.netprobersdk.NetProberLogger;

/**
 * Reads the kind of the active network from the system.
 */
public class ApMonitor {
    private static final String TAG = "NetProbe/ApMonitor";

    public static NetType getNetType() {
        try {
            Context context = NetProberApi.getAppContext();
            // Before initSdk, or after initSdk with a null context, there is no context to ask.
            if (context == null) {
                return NetType.UNKNOWN;
            }
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A network that exists but is still connecting counts as NONE.
            if (info == null || !info.isConnected()) {
                return NetType.NONE;
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return NetType.WIFI;
                case ConnectivityManager.TYPE_ETHERNET:
                    return NetType.ETHERNET;
                case ConnectivityManager.TYPE_MOBILE:
                    return mobileType(info.getSubtype());
                default:
                    return NetType.UNKNOWN;
            }
        } catch (Throwable e) {
            // Catches any Throwable, such as the SecurityException that getActiveNetworkInfo
            // throws when the network-state permission is missing.
            NetProberLogger.w(TAG, "getNetType err", e);
            return NetType.UNKNOWN;
        }
    }

    /**
     * The five listed subtypes map to 2G, LTE to 4G and NR to 5G, and an unknown subtype stays
     * UNKNOWN. Every other subtype falls through to 3G, so NETWORK_TYPE_UMTS gives MOBILE_3G.
     */
    private static NetType mobileType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetType.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetType.MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetType.MOBILE_5G;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return NetType.UNKNOWN;
            default:
                return NetType.MOBILE_3G;
        }
    }
}
