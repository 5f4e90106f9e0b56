/*
 * Classifies the device's current connection as a VBTransportNetworkState. Wi-Fi is detected from
 * the active NetworkInfo, and every other connection is graded by TelephonyManager's radio type.
 * NR and LTE map straight to 5G and 4G. Any other radio type goes through one of three
 * per-operator mappers, chosen by getSimOperatorType from the network operator code. A missing
 * context, missing or unavailable network info, or a failing service call resolves to UNKNOWN or
 * DISCONNECT, and each outcome is logged through LogBridge, so a logger must already be installed
 * there.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

class NetworkTypeResolver {
    /**
     * A null context gives UNKNOWN rather than DISCONNECT, because connectivity cannot be queried
     * at all.
     */
    VBTransportNetworkState getNetworkType(Context context) {
        if (context == null) {
            LogBridge.logError("NXNetwork_Transport_TypeAssist", "getNetworkType() error ,context is null");
            return VBTransportNetworkState.NETWORK_STATE_UNKNOWN;
        }

        // Declared outside the try so the checks below can use it; the try either returns or
        // leaves a non-null, available value here.
        NetworkInfo activeNetworkInfo;
        try {
            ConnectivityManager connectivity =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // A missing ConnectivityManager is treated like having no active network, which gives
            // DISCONNECT.
            activeNetworkInfo = connectivity != null? connectivity.getActiveNetworkInfo() : null;
            if (activeNetworkInfo == null) {
                LogBridge.logError("NXNetwork_Transport_TypeAssist", "getNetworkType() error , getActiveNetworkInfo() is null");
                return VBTransportNetworkState.NETWORK_STATE_DISCONNECT;
            } else if (!activeNetworkInfo.isAvailable()) {
                LogBridge.logError("NXNetwork_Transport_TypeAssist", "getNetworkType() error , getActiveNetworkInfo() is not available");
                return VBTransportNetworkState.NETWORK_STATE_DISCONNECT;
            }
        } catch (Exception e) {
            // Any exception while querying connectivity, for example a SecurityException when
            // ACCESS_NETWORK_STATE is not granted, yields UNKNOWN rather than DISCONNECT.
            LogBridge.logException("NXNetwork_Transport_TypeAssist", "getNetworkType() error , getActiveNetworkInfo() throw exception ", e);
            return VBTransportNetworkState.NETWORK_STATE_UNKNOWN;
        }

        // Only TYPE_WIFI is special-cased; every other connection type, ethernet included, is
        // graded through TelephonyManager below.
        if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            LogBridge.logInfo("NXNetwork_Transport_TypeAssist", "getNetworkType() : WIFI");
            return VBTransportNetworkState.NETWORK_STATE_WIFI;
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                LogBridge.logError("NXNetwork_Transport_TypeAssist", "getNetworkType() error , TelephonyManager is null");
                return VBTransportNetworkState.NETWORK_STATE_UNKNOWN;
            }

            int networkType;
            try {
                // getNetworkType may throw SecurityException when the required phone permission is
                // missing, and that case is reported as UNKNOWN.
                networkType = tm.getNetworkType();
            } catch (SecurityException e) {
                LogBridge.logException("NXNetwork_Transport_TypeAssist", "getNetworkType() error , tm.getNetworkType() throw exception ", e);
                return VBTransportNetworkState.NETWORK_STATE_UNKNOWN;
            }
            // NR and LTE are checked before the operator lookup, so 5G and 4G are reported for any
            // operator code, unrecognised ones included.
            if (networkType == TelephonyManager.NETWORK_TYPE_NR) {
                LogBridge.logInfo("NXNetwork_Transport_TypeAssist", "getNetworkType() : 5G");
                return VBTransportNetworkState.NETWORK_STATE_5G;
            }
            if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                LogBridge.logInfo("NXNetwork_Transport_TypeAssist", "getNetworkType() : 4G");
                return VBTransportNetworkState.NETWORK_STATE_4G;
            }

            //判断是移动，联通，电信
            int simOperatorType = getSimOperatorType(tm);
            // Codes 0, 1 and 2 come from getSimOperatorType; -1 falls through to the UNKNOWN log
            // below.
            if (simOperatorType == 0) {
                return getChinaMobileType(networkType);
            } else if (simOperatorType == 1) {
                return getChinaUnicomType(networkType);
            } else if (simOperatorType == 2) {
                return getChinaTelecomType(networkType);
            }

            LogBridge.logInfo("NXNetwork_Transport_TypeAssist", "getNetworkType() : UNKNOWN");

        }

        // Reached only from the non-Wi-Fi branch when the operator code was not recognised,
        // because every other path returns earlier.
        return VBTransportNetworkState.NETWORK_STATE_UNKNOWN;
    }

    /**
     * Only the three EVDO revisions count as 3G for this operator group; every other radio type,
     * including EDGE and GPRS, gives UNKNOWN.
     */
    private VBTransportNetworkState getChinaTelecomType(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:

                LogBridge.logInfo("NXNetwork_Transport_TypeAssist", "getNetworkType() : ChinaTelecom 3G");
                return VBTransportNetworkState.NETWORK_STATE_3G;
            default:
                LogBridge.logInfo("NXNetwork_Transport_TypeAssist", "getNetworkType() : ChinaTelecom UNKNOWN");
                return VBTransportNetworkState.NETWORK_STATE_UNKNOWN;
        }
    }

    /**
     * Six radio types map to 3G and EDGE or GPRS map to 2G; anything else, such as EVDO, gives
     * UNKNOWN.
     */
    private VBTransportNetworkState getChinaUnicomType(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:

                LogBridge.logInfo("NXNetwork_Transport_TypeAssist", "getNetworkType() : ChinaUnicom 3G");
                return VBTransportNetworkState.NETWORK_STATE_3G;
            case TelephonyManager.NETWORK_TYPE_EDGE://2G
            case TelephonyManager.NETWORK_TYPE_GPRS://2G
                LogBridge.logInfo("NXNetwork_Transport_TypeAssist", "getNetworkType() : ChinaUnicom 2G");
                return VBTransportNetworkState.NETWORK_STATE_2G;
            default:
                LogBridge.logInfo("NXNetwork_Transport_TypeAssist", "getNetworkType() : ChinaUnicom UNKNOWN");
                return VBTransportNetworkState.NETWORK_STATE_UNKNOWN;
        }
    }

    /**
     * Same shape as getChinaUnicomType but without UMTS, so a UMTS connection whose operator code
     * maps to 0 returns UNKNOWN.
     */
    private VBTransportNetworkState getChinaMobileType(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                //* 注：第二代移动通信技术，即2.5G，准确的说是GPRS技术
                LogBridge.logInfo("NXNetwork_Transport_TypeAssist", "getNetworkType() : ChinaMobile 2G");
                return VBTransportNetworkState.NETWORK_STATE_2G;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                LogBridge.logInfo("NXNetwork_Transport_TypeAssist", "getNetworkType() : ChinaMobile 3G");
                return VBTransportNetworkState.NETWORK_STATE_3G;
            default:
                LogBridge.logInfo("NXNetwork_Transport_TypeAssist", "getNetworkType() : ChinaMobile UNKNOWN");
                return VBTransportNetworkState.NETWORK_STATE_UNKNOWN;
        }
    }

    /**
     * Maps the network operator code, an MCC+MNC string, to group 0, 1 or 2 by exact string match.
     * An empty, null or unlisted code gives -1.
     */
    private int getSimOperatorType(TelephonyManager tm) {
        //"46000"	中国移动
        //46007	    中国移动
        //46002	    中国移动
        //46004	    中国移动
        //46008	    中国移动
        final String localIMSI;
        // This is the operator of the currently registered network, which can differ from the
        // SIM's own operator while roaming.
        localIMSI = tm.getNetworkOperator();
        if (TextUtils.isEmpty(localIMSI)) {
            LogBridge.logInfo("NXNetwork_Transport_TypeAssist", "getSimOperatorType() : unknown");
            return -1;
        }
        switch (localIMSI) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                LogBridge.logInfo("NXNetwork_Transport_TypeAssist", "getSimOperatorType() : china mobile");
                return 0;
            //"46001"	中国联通
            //46006	    中国联通
            //46009	    中国联通
            case "46001":
            case "46006":
            case "46009":
                LogBridge.logInfo("NXNetwork_Transport_TypeAssist", "getSimOperatorType() : china unicom");
                return 1;
            //"46003"	中国电信
            //46005	    中国电信
            //46011	    中国电信
            case "46003":
            case "46005":
            case "46011":
                LogBridge.logInfo("NXNetwork_Transport_TypeAssist", "getSimOperatorType() : china telcom");
                return 2;
            default:
                LogBridge.logInfo("NXNetwork_Transport_TypeAssist", "getSimOperatorType() : unknown");
                return -1;
        }
    }


}
