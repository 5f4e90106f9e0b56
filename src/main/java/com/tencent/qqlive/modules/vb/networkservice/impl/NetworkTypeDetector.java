/*
 * Classifies the current connection as disconnected, WIFI, 2G, 3G, 4G, 5G or unknown.
 * getNetworkState first asks ConnectivityManager for the active network and returns DISCONNECT
 * when there is none or it is unavailable, or WIFI by its type. Other connections go to
 * TelephonyManager. There, NR and LTE map directly, and any other radio type is looked up in one
 * of three tables chosen by the operator group from getSimOperatorType. A null context, a missing
 * service or a thrown exception gives UNKNOWN.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState;

class NetworkTypeDetector {

    VBNetworkState getNetworkState(Context context) {
        // A null context cannot reach either system service, so the answer is UNKNOWN rather than
        // DISCONNECT.
        if (context == null) {
            LoggerHolder.logWarning("NXNetwork_Network_TypeAssistant", "getNetworkType() error ,context is null");
            return VBNetworkState.NETWORK_STATE_UNKNOWN;
        }
        // Declared outside the try so the type check after it can read the network obtained
        // inside.
        NetworkInfo activityNetwork = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            // If the connectivity service is missing, activityNetwork stays null and the result is
            // DISCONNECT, not UNKNOWN.
            if (connectivityManager != null) {
                activityNetwork = connectivityManager.getActiveNetworkInfo();
            }

            if (activityNetwork == null) {
                LoggerHolder.logWarning("NXNetwork_Network_TypeAssistant",
                        "getNetworkType() error , getActiveNetworkInfo() is null");
                return VBNetworkState.NETWORK_STATE_DISCONNECT;
            }

            if (!activityNetwork.isAvailable()) {
                LoggerHolder.logWarning("NXNetwork_Network_TypeAssistant",
                        "getNetworkType() error , getActiveNetworkInfo() is not available");
                return VBNetworkState.NETWORK_STATE_DISCONNECT;
            }
        } catch (Exception ex) {
            // Any exception from the connectivity lookup gives UNKNOWN, since the real state could
            // not be read.
            LoggerHolder.logError("NXNetwork_Network_TypeAssistant",
                    "getNetworkType() error , getActiveNetworkInfo() throw exception ", ex);
            return VBNetworkState.NETWORK_STATE_UNKNOWN;
        }

        if (activityNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            LoggerHolder.logInfo("NXNetwork_Network_TypeAssistant", "getNetworkType() : WIFI");
            return VBNetworkState.NETWORK_STATE_WIFI;
        }

        // Every non-WIFI type goes to telephony.
        TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service gives UNKNOWN even though an active connection was found.
        if (mgr == null) {
            LoggerHolder.logWarning("NXNetwork_Network_TypeAssistant",
                    "getNetworkType() error , TelephonyManager is null");
            return VBNetworkState.NETWORK_STATE_UNKNOWN;
        }

        int type;
        try {
            // Android can throw SecurityException here when the app lacks the phone-state
            // permission, and that case gives UNKNOWN.
            type = mgr.getNetworkType();
        } catch (SecurityException ex) {
            LoggerHolder.logError("NXNetwork_Network_TypeAssistant",
                    "getNetworkType() error , getNetworkType() throw exception ", ex);
            return VBNetworkState.NETWORK_STATE_UNKNOWN;
        }
        // NR and LTE are tested before the operator lookup, so they give 5G or 4G for any
        // operator, including an unlisted one.
        if (type == TelephonyManager.NETWORK_TYPE_NR) {
            LoggerHolder.logInfo("NXNetwork_Network_TypeAssistant", "getNetworkType() : 5G");
            return VBNetworkState.NETWORK_STATE_5G;
        } else if (type == TelephonyManager.NETWORK_TYPE_LTE) {
            LoggerHolder.logInfo("NXNetwork_Network_TypeAssistant", "getNetworkType() : 4G");
            return VBNetworkState.NETWORK_STATE_4G;
        }

        // The operator group picks the table. UMTS with operator "46001" is group 1 and gives 3G,
        // but UMTS with "46000" is group 0, whose table lacks UMTS, so it gives UNKNOWN.
        int simOperatorType = getSimOperatorType(mgr);
        if (simOperatorType == 0) {
            return resolveChinaMobile(type);
        } else if (simOperatorType == 1) {
            return resolveChinaUnicom(type);
        } else if (simOperatorType == 2) {
            return resolveChinaTelecom(type);
        }

        // Reached only for group -1, which covers an empty or unlisted operator string.
        LoggerHolder.logInfo("NXNetwork_Network_TypeAssistant", "getNetworkType() : UNKNOWN");
        return VBNetworkState.NETWORK_STATE_UNKNOWN;
    }

    /**
     * Table for group 0: EDGE and GPRS give 2G; HSPA, HSPAP, HSUPA, EHRPD and HSDPA give 3G; every
     * other type, UMTS included, gives UNKNOWN.
     */
    private VBNetworkState resolveChinaMobile(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                LoggerHolder.logInfo("NXNetwork_Network_TypeAssistant", "getNetworkType() : China" + "Mobile" + " 2G");
                return VBNetworkState.NETWORK_STATE_2G;
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                LoggerHolder.logInfo("NXNetwork_Network_TypeAssistant", "getNetworkType() : China" + "Mobile" + " 3G");
                return VBNetworkState.NETWORK_STATE_3G;
            default:
                LoggerHolder.logInfo("NXNetwork_Network_TypeAssistant", "getNetworkType() : China" + "Mobile" + " UNKNOWN");
                return VBNetworkState.NETWORK_STATE_UNKNOWN;
        }
    }

    /**
     * Table for group 1: the same as the group 0 table, plus UMTS as 3G.
     */
    private VBNetworkState resolveChinaUnicom(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                LoggerHolder.logInfo("NXNetwork_Network_TypeAssistant", "getNetworkType() : China" + "Unicom" + " 2G");
                return VBNetworkState.NETWORK_STATE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                LoggerHolder.logInfo("NXNetwork_Network_TypeAssistant", "getNetworkType() : China" + "Unicom" + " 3G");
                return VBNetworkState.NETWORK_STATE_3G;
            default:
                LoggerHolder.logInfo("NXNetwork_Network_TypeAssistant", "getNetworkType() : China" + "Unicom" + " UNKNOWN");
                return VBNetworkState.NETWORK_STATE_UNKNOWN;
        }
    }

    /**
     * Only EVDO types are classified here, as 3G. Everything else, including the 3G types of the
     * other tables, is UNKNOWN.
     */
    private VBNetworkState resolveChinaTelecom(int networkType) {
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                LoggerHolder.logInfo("NXNetwork_Network_TypeAssistant", "getNetworkType() : China" + "Telecom" + " 3G");
                return VBNetworkState.NETWORK_STATE_3G;
            default:
                LoggerHolder.logInfo("NXNetwork_Network_TypeAssistant", "getNetworkType() : China" + "Telecom" + " UNKNOWN");
                return VBNetworkState.NETWORK_STATE_UNKNOWN;
        }
    }

    /**
     * Maps getNetworkOperator() to group 0, 1 or 2 by exact match against three fixed lists; any
     * other string gives -1.
     */
    private int getSimOperatorType(TelephonyManager mgr) {

        String operator = mgr.getNetworkOperator();
        // TextUtils.isEmpty treats null as empty, so a null operator returns -1 before the switch,
        // which would throw on null.
        if (TextUtils.isEmpty(operator)) {
            LoggerHolder.logInfo("NXNetwork_Network_TypeAssistant", "getSimOperatorType() : unknown");
            return -1;
        }

        //运营商判断
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                //中国移动
                LoggerHolder.logInfo("NXNetwork_Network_TypeAssistant", "getSimOperatorType() : china mobile");
                return 0;
            case "46001":
            case "46006":
            case "46009":
                //中国联通
                LoggerHolder.logInfo("NXNetwork_Network_TypeAssistant", "getSimOperatorType() : china unicom");
                return 1;
            case "46003":
            case "46005":
            case "46011":
                //中国电信
                LoggerHolder.logInfo("NXNetwork_Network_TypeAssistant", "getSimOperatorType() : china telcom");
                return 2;
            default:
                LoggerHolder.logInfo("NXNetwork_Network_TypeAssistant", "getSimOperatorType() : unknown");
                return -1;
        }
    }
}
