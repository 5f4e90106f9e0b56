/*
 * Classifies the device's active network as disconnected, Wi-Fi, 5G, 4G, 3G, 2G or unknown.
 * getNetworkState first checks the active NetworkInfo through ConnectivityManager, then reads the
 * telephony radio type; NR and LTE answer directly, and any other type is resolved by finding the
 * SIM operator from its MCC-MNC string and passing the type to that operator's table. A null
 * context, a null TelephonyManager or a caught exception gives NETWORK_STATE_UNKNOWN, while
 * missing or unavailable active network info gives NETWORK_STATE_DISCONNECT. The class holds no
 * fields, so calls are independent.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState;

/**
 * 获取当前移动网络类型的'4G/5G/3G/2G'，利用系统API，获取时费时。
 */
class VBNetwokTypeAssistant {
    /**
     * The codes listed in the switch of getSimOperatorType each select one OPERATOR_ value per
     * group; matching is exact string equality, so any other string counts as unknown.
     */
    private static final String MCCMNC_CHINA_MOBILE_46000 = "46000";//中国移动
    private static final String MCCMNC_CHINA_MOBILE_46002 = "46002";//中国移动
    private static final String MCCMNC_CHINA_MOBILE_46004 = "46004";//中国移动
    private static final String MCCMNC_CHINA_MOBILE_46007 = "46007";//中国移动
    private static final String MCCMNC_CHINA_MOBILE_46008 = "46008";//中国移动

    private static final String MCCMNC_CHINA_UNICOM_46001 = "46001";//中国联通
    private static final String MCCMNC_CHINA_UNICOM_46006 = "46006";//中国联通
    private static final String MCCMNC_CHINA_UNICOM_46009 = "46009";//中国联通

    private static final String MCCMNC_CHINA_TELECOM_46003 = "46003";//中国电信
    private static final String MCCMNC_CHINA_TELECOM_46005 = "46005";//中国电信
    private static final String MCCMNC_CHINA_TELECOM_46011 = "46011";//中国电信

    private static final String MCCMNC_CHINA_TIETONG_46020 = "46020";//中国铁通

    /**
     * Operator ids returned by getSimOperatorType; getNetworkState sends 0, 1 and 2 to the mobile,
     * unicom and telecom tables, and any other id to UNKNOWN.
     */
    private static final int OPERATOR_CHINA_MOBILE = 0;
    private static final int OPERATOR_CHINA_UNICOM = 1;
    private static final int OPERATOR_CHINA_TELECOM = 2;
    private static final int OPERATOR_UNKNOWN = -1;

    /********************* constructor *****************************************/

    public VBNetwokTypeAssistant() {
    }

    /********************* external api *****************************************/

    public VBNetworkState getNetworkState(Context context) {
        // Assigned inside the try but read after it, because the Wi-Fi test needs it once the
        // connectivity checks pass.
        NetworkInfo netInfo;

        // A null context gives UNKNOWN before any system service is asked.
        if (context == null) {
            VBNetworkLog.e("NXNetwork_Network_TypeAssistant", "getNetworkType() error ,context is null");
            return VBNetworkState.NETWORK_STATE_UNKNOWN;
        }

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null ConnectivityManager also leaves netInfo null, so that case is reported as
            // DISCONNECT rather than UNKNOWN.
            netInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
            if (netInfo == null) {
                VBNetworkLog.e("NXNetwork_Network_TypeAssistant", "getNetworkType() error , getActiveNetworkInfo() is null");
                return VBNetworkState.NETWORK_STATE_DISCONNECT;
            }  else if (!netInfo.isAvailable()) {
                // An active network that exists but reports isAvailable() as false is also treated
                // as disconnected.
                VBNetworkLog.e("NXNetwork_Network_TypeAssistant", "getNetworkType() error , getActiveNetworkInfo() is not available");
                return VBNetworkState.NETWORK_STATE_DISCONNECT;
            }

        } catch (Exception e) {
            // Any exception from the connectivity lookup is logged and turned into UNKNOWN.
            VBNetworkLog.e("NXNetwork_Network_TypeAssistant", "getNetworkType() error , getActiveNetworkInfo() throw exception ", e);
            return VBNetworkState.NETWORK_STATE_UNKNOWN;
        }

        // 是否wifi网络
        if (NetworkMonitor.getType(netInfo) == ConnectivityManager.TYPE_WIFI) {
            // Wi-Fi is decided before any telephony call, so the operator and radio type are never
            // read on Wi-Fi.
            VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : WIFI");
            return VBNetworkState.NETWORK_STATE_WIFI;
        }

        // Reached only for an active, available, non-Wi-Fi network; without a TelephonyManager the
        // mobile generation cannot be told, so the result is UNKNOWN.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            VBNetworkLog.e("NXNetwork_Network_TypeAssistant", "getNetworkType() error , TelephonyManager is null");
            return VBNetworkState.NETWORK_STATE_UNKNOWN;
        }

        int netType;
        try {
            // The radio type read here is the subtype handed to the per-operator tables below; an
            // exception while reading it yields UNKNOWN.
            netType = NetworkMonitor.getNetworkType(telephonyManager);
        } catch (Exception e) {
            VBNetworkLog.e("NXNetwork_Network_TypeAssistant", "getNetworkType() : fail with exception", e);
            return VBNetworkState.NETWORK_STATE_UNKNOWN;
        }

        // 是否4G/5G网络
        if (netType == TelephonyManager.NETWORK_TYPE_NR) {
            // NR and LTE are checked before the operator lookup, so they map to 5G and 4G for any
            // SIM, including one whose code matches no operator.
            VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : 5G");
            return VBNetworkState.NETWORK_STATE_5G;
        }

        if (netType == TelephonyManager.NETWORK_TYPE_LTE) {
            VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : 4G");
            return VBNetworkState.NETWORK_STATE_4G;
        }

        // 获取运营商
        int operatorType = getSimOperatorType(telephonyManager);


        // For example, an operator string of "46001" gives OPERATOR_CHINA_UNICOM, and a UMTS radio
        // type then resolves to NETWORK_STATE_3G in getChinaUnicomNetworkType.
        if (operatorType == OPERATOR_CHINA_MOBILE) { //中国移动
            return getChinaMobileNetworkType(netType);

        } else if (operatorType == OPERATOR_CHINA_UNICOM) { //中国联通

            return getChinaUnicomNetworkType(netType);

        } else if (operatorType == OPERATOR_CHINA_TELECOM) { //中国电信

            return getChinaTelecomNetworkType(netType);
        }

        // Reached when the operator id is -1, from an empty or unmatched operator string.
        VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : UNKNOWN");
        return VBNetworkState.NETWORK_STATE_UNKNOWN;
    }

    /********************* inner api *****************************************/


    /**
     * 获取当前的sim卡的运营商类型
     */
    private int getSimOperatorType(TelephonyManager tm) {
        // Starts at -1 and is returned unchanged when the operator string is empty or matches none
        // of the cases.
        int simType = -1;
        String simOperator = DeviceInfoMonitor.getNetworkOperator(tm);

        // TextUtils.isEmpty also catches null, which keeps a null string out of the switch, where
        // switching on null throws NullPointerException.
        if (TextUtils.isEmpty(simOperator)) {
            VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getSimOperatorType() : unknown");
            return simType;
        }

        switch (simOperator) {
            case MCCMNC_CHINA_MOBILE_46000: // 中国移动
            case MCCMNC_CHINA_MOBILE_46002:
            case MCCMNC_CHINA_MOBILE_46004:
            case MCCMNC_CHINA_MOBILE_46007:
            case MCCMNC_CHINA_MOBILE_46008:
                simType = OPERATOR_CHINA_MOBILE;
                VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getSimOperatorType() : china mobile");
                break;

            case MCCMNC_CHINA_UNICOM_46001: //中国联通
            case MCCMNC_CHINA_UNICOM_46006:
            case MCCMNC_CHINA_UNICOM_46009:
                simType = OPERATOR_CHINA_UNICOM;
                VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getSimOperatorType() : china unicom");
                break;

            case MCCMNC_CHINA_TELECOM_46003: //中国电信
            case MCCMNC_CHINA_TELECOM_46005:
            case MCCMNC_CHINA_TELECOM_46011:
                simType = OPERATOR_CHINA_TELECOM;
                VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getSimOperatorType() : china telcom");
                break;
            default:
                VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getSimOperatorType() : unknown");
                break;
        }

        return simType;
    }


    /**
     * 获取中国移动sim卡的网络类型
     */
    private VBNetworkState getChinaMobileNetworkType(int subtype) {
        // The default of UNKNOWN covers every radio type not listed. GPRS and EDGE give 2G, and
        // the HSPA family and EHRPD give 3G; UMTS is not listed here, so a UMTS network on a China
        // Mobile SIM returns UNKNOWN, unlike the unicom table.
        VBNetworkState type = VBNetworkState.NETWORK_STATE_UNKNOWN;
        if ((subtype == TelephonyManager.NETWORK_TYPE_GPRS)
                || (subtype == TelephonyManager.NETWORK_TYPE_EDGE)) {
            VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : ChinaMobile 2G");
            type = VBNetworkState.NETWORK_STATE_2G;

        } else if (
                (subtype == TelephonyManager.NETWORK_TYPE_HSDPA)
                        || (subtype == TelephonyManager.NETWORK_TYPE_HSUPA)
                        || (subtype == TelephonyManager.NETWORK_TYPE_HSPA)
                        || (subtype == TelephonyManager.NETWORK_TYPE_EHRPD)
                        || (subtype == TelephonyManager.NETWORK_TYPE_HSPAP)) {
            VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : ChinaMobile 3G");
            type = VBNetworkState.NETWORK_STATE_3G;

        } else {
            VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : ChinaMobile UNKNOWN");
        }

        return type;
    }

    /**
     * 获取中国联通sim卡的网络类型
     */
    private VBNetworkState getChinaUnicomNetworkType(int subtype) {
        // Uses the same 2G pair as the China Mobile table; the 3G list adds UMTS to the HSPA
        // family and EHRPD.
        VBNetworkState type = VBNetworkState.NETWORK_STATE_UNKNOWN;
        if (
                (subtype == TelephonyManager.NETWORK_TYPE_GPRS)
                        || (subtype == TelephonyManager.NETWORK_TYPE_EDGE)) {
            VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : ChinaUnicom 2G");
            type = VBNetworkState.NETWORK_STATE_2G;

        } else if (
                (subtype == TelephonyManager.NETWORK_TYPE_UMTS)
                        || (subtype == TelephonyManager.NETWORK_TYPE_HSDPA)
                        || (subtype == TelephonyManager.NETWORK_TYPE_HSUPA)
                        || (subtype == TelephonyManager.NETWORK_TYPE_HSPA)
                        || (subtype == TelephonyManager.NETWORK_TYPE_EHRPD)
                        || (subtype == TelephonyManager.NETWORK_TYPE_HSPAP)) {
            VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : ChinaUnicom 3G");
            type = VBNetworkState.NETWORK_STATE_3G;

        } else {
            VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : ChinaUnicom UNKNOWN");
        }
        return type;
    }

    /**
     * 获取中国电信sim卡的网络类型
     */
    private VBNetworkState getChinaTelecomNetworkType(int subtype) {
        // Only the EVDO 0, A and B types are matched, and they are reported as NETWORK_STATE_3G.
        // Every other type stays UNKNOWN.
        VBNetworkState type = VBNetworkState.NETWORK_STATE_UNKNOWN;

        if (
                (subtype == TelephonyManager.NETWORK_TYPE_EVDO_0)
                        || (subtype == TelephonyManager.NETWORK_TYPE_EVDO_A)
                        || (subtype == TelephonyManager.NETWORK_TYPE_EVDO_B)) {
            VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : ChinaTelecom 3G");
            type = VBNetworkState.NETWORK_STATE_3G;

        } else {
            VBNetworkLog.i("NXNetwork_Network_TypeAssistant", "getNetworkType() : ChinaTelecom UNKNOWN");
        }

        return type;
    }
}
