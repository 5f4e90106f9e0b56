/*
 * Maps the device's current connection to a VBTransportNetworkState. getNetworkState first asks
 * the ConnectivityManager from VBTransportSignalStrengthAssistant for the active network. It
 * returns DISCONNECT when there is no active network or it is unavailable, and WIFI for a Wi-Fi
 * type; every other type goes on to getNetworkStateInner. That method reads the radio type from
 * the TelephonyManager and answers 5G for NR and 4G for LTE directly. For any other type it picks
 * a per-operator switch by matching the operator string against three fixed code lists, and it
 * returns UNKNOWN on failures and unmatched cases instead of throwing.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;

import java.util.Arrays;
import java.util.List;

class VBTransportNetwokTypeAssistant {

    private static final String LOG_TAG = "NXNetwork_Transport_TypeAssist";

    /**
     * Internal codes returned by getSimOperatorType and compared only inside getNetworkStateInner;
     * -1 covers an empty or null operator string and a code found in none of the lists.
     */
    private static final int OPERATOR_UNKNOWN = -1;
    private static final int OPERATOR_CHINA_MOBILE = 0;
    private static final int OPERATOR_CHINA_UNICOM = 1;
    private static final int OPERATOR_CHINA_TELECOM = 2;

    private static final String MCCMNC_CHINA_MOBILE_46000 = "46000";
    private static final String MCCMNC_CHINA_MOBILE_46002 = "46002";
    private static final String MCCMNC_CHINA_MOBILE_46004 = "46004";
    private static final String MCCMNC_CHINA_MOBILE_46007 = "46007";

    private static final String MCCMNC_CHINA_MOBILE_46008 = "46008";

    private static final String MCCMNC_CHINA_TIETONG_46020 = "46020";

    private static final String MCCMNC_CHINA_UNICOM_46001 = "46001";
    private static final String MCCMNC_CHINA_UNICOM_46006 = "46006";

    private static final String MCCMNC_CHINA_UNICOM_46009 = "46009";
    private static final String MCCMNC_CHINA_TELECOM_46003 = "46003";
    private static final String MCCMNC_CHINA_TELECOM_46005 = "46005";

    private static final String MCCMNC_CHINA_TELECOM_46011 = "46011";
    /**
     * Fixed lists matched with String.equals, so only an exact code counts; a code in no list, or
     * one with extra characters, falls through to OPERATOR_UNKNOWN. The three lists share no
     * entry.
     */
    private static final List<String> CHINAMOBILE_LIST = Arrays.asList(MCCMNC_CHINA_MOBILE_46000,
            MCCMNC_CHINA_MOBILE_46002, MCCMNC_CHINA_MOBILE_46004, MCCMNC_CHINA_MOBILE_46007,
            MCCMNC_CHINA_MOBILE_46008);
    private static final List<String> CHINAUNICOM_LIST = Arrays.asList(MCCMNC_CHINA_UNICOM_46001, MCCMNC_CHINA_UNICOM_46006, MCCMNC_CHINA_UNICOM_46009);
    private static final List<String> CHINATELECOM_LIST = Arrays.asList(MCCMNC_CHINA_TELECOM_46003,
            MCCMNC_CHINA_TELECOM_46005, MCCMNC_CHINA_TELECOM_46011);

    /**
     * Only reached for types other than NR and LTE, because getNetworkStateInner returns before
     * the operator lookup for those. GPRS and EDGE give 2G, the HSPA family and EHRPD give 3G, and
     * everything else, UMTS included, shares the default branch and gives UNKNOWN.
     */
    private static VBTransportNetworkState getChinaMobileNetworkType(int networkType) {
        switch (networkType) {//中国移动
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE: {
                VBTransportLog.i(LOG_TAG, "getNetworkType() : ChinaMobile 2G");
                return VBTransportNetworkState.NETWORK_STATE_2G;
            }
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP: {
                VBTransportLog.i(LOG_TAG, "getNetworkType() : ChinaMobile 3G");
                return VBTransportNetworkState.NETWORK_STATE_3G;
            }
            default:
            case TelephonyManager.NETWORK_TYPE_LTE: {
                VBTransportLog.i(LOG_TAG, "getNetworkType() : ChinaMobile UNKNOWN");
                return VBTransportNetworkState.NETWORK_STATE_UNKNOWN;
            }
        }
    }

    /**
     * Only the EVDO types count as 3G here. Every other type, including the HSPA family, gives
     * UNKNOWN.
     */
    private static VBTransportNetworkState getChinaTelecomNetworkType(int networkType) {
        switch (networkType) {//中国电信
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B: {
                VBTransportLog.i(LOG_TAG, "getNetworkType() : ChinaTelecom 3G");
                return VBTransportNetworkState.NETWORK_STATE_3G;
            }
            default:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSPA: {
                VBTransportLog.i(LOG_TAG, "getNetworkType() : ChinaTelecom UNKNOWN");
                return VBTransportNetworkState.NETWORK_STATE_UNKNOWN;
            }
        }
    }

    /**
     * Same as the mobile mapping except that UMTS also counts as 3G; e.g. HSPA gives 3G here but
     * UNKNOWN in getChinaTelecomNetworkType.
     */
    private static VBTransportNetworkState getChinaUnicomNetworkType(int networkType) {
        switch (networkType) {//中国联通
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE: {
                VBTransportLog.i(LOG_TAG, "getNetworkType() : ChinaUnicom 2G");
                return VBTransportNetworkState.NETWORK_STATE_2G;
            }
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA: {
                VBTransportLog.i(LOG_TAG, "getNetworkType() : ChinaUnicom 3G");
                return VBTransportNetworkState.NETWORK_STATE_3G;
            }
            default:
            case TelephonyManager.NETWORK_TYPE_LTE: {
                VBTransportLog.i(LOG_TAG, "getNetworkType() : ChinaUnicom UNKNOWN");
                return VBTransportNetworkState.NETWORK_STATE_UNKNOWN;
            }
        }

    }


    /**
     * Failures are told apart by kind: a missing manager, a null NetworkInfo or an unavailable
     * network gives DISCONNECT, while an exception thrown during the lookup gives UNKNOWN.
     */
    public static VBTransportNetworkState getNetworkState() {
        NetworkInfo activeNetworkInfo;
        try {
            ConnectivityManager connectivityManager = VBTransportSignalStrengthAssistant.getConnectivityManager();
            // A null manager is folded into a null NetworkInfo so that both take the DISCONNECT
            // branch below.
            activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            if (activeNetworkInfo == null) {
                VBTransportLog.e(LOG_TAG, "getNetworkType() error , getActiveNetworkInfo() is null");
                return VBTransportNetworkState.NETWORK_STATE_DISCONNECT;
            } else if (!activeNetworkInfo.isAvailable()) {
                VBTransportLog.e(LOG_TAG, "getNetworkType() error , getActiveNetworkInfo() is not available");
                return VBTransportNetworkState.NETWORK_STATE_DISCONNECT;
            }
        } catch (Exception e) {
            VBTransportLog.e(LOG_TAG, "getNetworkType() error , getActiveNetworkInfo() throw exception ", e);
            return VBTransportNetworkState.NETWORK_STATE_UNKNOWN;
        }

        // Only TYPE_WIFI is split off here; mobile or any other connection type continues to the
        // telephony lookup, which answers from the cellular radio type.
        if (NetworkMonitor.getType(activeNetworkInfo) == ConnectivityManager.TYPE_WIFI) {
            VBTransportLog.i(LOG_TAG, "getNetworkType() : WIFI");
            return VBTransportNetworkState.NETWORK_STATE_WIFI;
        }
        return getNetworkStateInner();
    }

    /**
     * Public, so it can be called without the connectivity checks in getNetworkState; it does not
     * look at the active network at all and answers from the telephony type alone.
     */
    public static VBTransportNetworkState getNetworkStateInner() {
        TelephonyManager telephonyManager = VBTransportSignalStrengthAssistant.getTelephonyManager();
        if (telephonyManager == null) {
            VBTransportLog.e(LOG_TAG, "getNetworkType() error , TelephonyManager is null");
            return VBTransportNetworkState.NETWORK_STATE_UNKNOWN;
        }
        int networkType;
        try {
            networkType = NetworkMonitor.getNetworkType(telephonyManager);
        } catch (Exception e) {
            VBTransportLog.e(LOG_TAG, "getNetworkType() : fail with exception", e);
            return VBTransportNetworkState.NETWORK_STATE_UNKNOWN;
        }

        // NR and LTE are decided before the operator lookup, so they map to 5G and 4G for every
        // operator, unknown ones included.
        if (networkType == TelephonyManager.NETWORK_TYPE_NR) {
            VBTransportLog.i(LOG_TAG, "getNetworkType() : 5G");
            return VBTransportNetworkState.NETWORK_STATE_5G;
        } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
            VBTransportLog.i(LOG_TAG, "getNetworkType() : 4G");
            return VBTransportNetworkState.NETWORK_STATE_4G;
        }


        // Example: an HSPA type with an operator string from CHINAUNICOM_LIST gives 3G. The same
        // type with a string from CHINATELECOM_LIST gives UNKNOWN. With an empty operator string
        // it gives UNKNOWN without reaching any switch.
        int operator = getSimOperatorType(telephonyManager);
        if (operator == OPERATOR_CHINA_MOBILE) {
            return getChinaMobileNetworkType(networkType);
        } else if (operator == OPERATOR_CHINA_UNICOM) {
            return getChinaUnicomNetworkType(networkType);
        } else if (operator == OPERATOR_CHINA_TELECOM) {
            return getChinaTelecomNetworkType(networkType);
        } else {
            VBTransportLog.i(LOG_TAG, "getNetworkType() : UNKNOWN");
            return VBTransportNetworkState.NETWORK_STATE_UNKNOWN;
        }
    }

    /**
     * The lists are checked in the order mobile, unicom, telecom; since no code appears in two
     * lists, the order does not change the result.
     */
    private static int getSimOperatorType(TelephonyManager telephonyManager) {
        final String simOperator = DeviceInfoMonitor.getNetworkOperator(telephonyManager);
        // TextUtils.isEmpty treats null and "" alike, so a null return also ends here before any
        // contains call.
        if (TextUtils.isEmpty(simOperator)) {
            VBTransportLog.i(LOG_TAG, "getSimOperatorType() : unknown");
            return OPERATOR_UNKNOWN;
        }
        if (CHINAMOBILE_LIST.contains(simOperator)) {
            VBTransportLog.i(LOG_TAG, "getSimOperatorType() : china mobile");
            return OPERATOR_CHINA_MOBILE;
        }
        if (CHINAUNICOM_LIST.contains(simOperator)) {
            VBTransportLog.i(LOG_TAG, "getSimOperatorType() : china unicom");
            return OPERATOR_CHINA_UNICOM;
        }
        if (CHINATELECOM_LIST.contains(simOperator)) {
            VBTransportLog.i(LOG_TAG, "getSimOperatorType() : china telcom");
            return OPERATOR_CHINA_TELECOM;
        }
        VBTransportLog.i(LOG_TAG, "getSimOperatorType() : unknown");
        return OPERATOR_UNKNOWN;
    }
}
