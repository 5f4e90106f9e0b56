/*
 * Answers whether the device is on Wi-Fi, connected at all, or on mobile data, and names the
 * mobile generation. A flag read once at class load from QAdAppConfig.sUseNewConnectionInfoUtil
 * sends every public method to its QAdConnectUtil counterpart. Otherwise each method uses
 * ConnectivityManager from the app context held by QADUtilsConfig, returning false or "" on any
 * exception. getNetStatus combines isWifi and getMobileNetType, and transformSubType turns a
 * telephony subtype into a label.
 */
package com.tencent.qqlive.qadcore.utility.privacyfield;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;
import com.tencent.qqlive.qadconfig.adinfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdConnectInfoUtil {
    private static final String TAG = "QAdConnectInfoUtil";

    /**
     * The flag is read once when the class initializes and is static final, so a later config
     * change is not picked up by this class.
     */
    private static final boolean sUseNewConnectUtil = QAdAppConfig.sUseNewConnectionInfoUtil.get();

    public static boolean isWifi() {
        if (sUseNewConnectUtil) {
            return QAdConnectUtil.isWifi();
        }

        try {
            ConnectivityManager connectMgr =
                (ConnectivityManager) QADUtilsConfig.getAppContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectMgr == null) {
                return false;
            }
            NetworkInfo info = connectMgr.getActiveNetworkInfo();
            // The type is read through NetworkMonitor.getType rather than by calling
            // NetworkInfo.getType directly.
            return info != null && NetworkMonitor.getType(info)
                == ConnectivityManager.TYPE_WIFI;
        } catch (Exception e) {
            QAdLog.e(TAG, e, "isWifi");
            return false;
        }
    }

    public static boolean isWifiWithPrivateProtocol() {
        if (sUseNewConnectUtil) {
            return QAdConnectUtil.isWifiWithPrivateProtocol();
        }

        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(
                QAdConnectInfoUtil::isWifi, false);
    }

    /**
     * 网络已连接
     */
    public static boolean isNetworkAvailable() {
        if (sUseNewConnectUtil) {
            return QAdConnectUtil.isNetworkAvailable();
        }

        try {
            ConnectivityManager connectMgr =
                (ConnectivityManager) QADUtilsConfig.getAppContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectMgr == null) {
                return false;
            }
            NetworkInfo info = connectMgr.getActiveNetworkInfo();
            // Only State.CONNECTED counts, so a network that is still connecting gives false here.
            return info != null && info.getState() == NetworkInfo.State.CONNECTED;
        } catch (Exception e) {
            QAdLog.e(TAG, e, "isNetworkAvailable");
            return false;
        }
    }

    public static boolean isMobileNet() {
        if (sUseNewConnectUtil) {
            return QAdConnectUtil.isMobileNet();
        }

        // A non-empty mobile type means true, so a mobile network that is connected or still
        // connecting gives true.
        return !TextUtils.isEmpty(getMobileNetType());
    }

    public static String getMobileNetType() {
        if (sUseNewConnectUtil) {
            return QAdConnectUtil.getMobileNetType();
        }

        String mobileNetType = "";
        try {
            ConnectivityManager connectMgr =
                (ConnectivityManager) QADUtilsConfig.getAppContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectMgr == null) {
                return mobileNetType;
            }
            // Queries the mobile network directly rather than the active one, so this can report a
            // mobile type even while Wi-Fi is active.
            NetworkInfo info = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // isConnectedOrConnecting already covers isConnected, so a network that is still
            // connecting also yields a type.
            if (info != null && (info.isConnected() || info.isConnectedOrConnecting())) {
                mobileNetType = transformSubType(NetworkMonitor.getSubtype(info));
            }
        } catch (Exception e) {
            QAdLog.e(TAG, e, "getMobileNetType");
        }
        return mobileNetType;
    }

    @NonNull
    public static String getNetStatus() {
        if (sUseNewConnectUtil) {
            return QAdConnectUtil.getNetStatus();
        }

        // Wi-Fi wins over mobile, and with neither the empty mobile type is returned.
        if (isWifi()) {
            return "wifi";
        }

        return getMobileNetType();
    }


    public static String getNetStatusWithPrivateProtocol() {
        if (sUseNewConnectUtil) {
            return QAdConnectUtil.getNetStatusWithPrivateProtocol();
        }

        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(
                QAdConnectInfoUtil::getNetStatus, "");
    }


    private static String transformSubType(int network_type) {
        // Subtypes such as UMTS or HSPA just break and keep this "3g" start value. For example,
        // LTE gives "4g", NR gives "5g" and GPRS gives "2g".
        String subType = "3g";
        switch (network_type) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                subType = "2g";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE://4g
                subType = "4g";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                break;
            case TelephonyManager.NETWORK_TYPE_NR:
                subType = "5g";
                break;
            default:
                subType = "3g";
                break;
            // Case order does not affect matching, so NETWORK_TYPE_UNKNOWN still gives "wwan" even
            // though it follows default.
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                subType = "wwan";
                break;
        }
        return subType;
    }
}
