/*
 * Turns the network state kept by AppNetworkUtils into boolean checks and a label string. The
 * *WithPrivateProtocol variants pass the same methods through PrivateProtocolValueUtil with a
 * default value.
 */
package com.tencent.qqlive.qadcore.utility.privacyfield;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.AppNetworkUtils;

/**
 * 网络状态的新取法：读取基础库 AppNetworkUtils 维护的网络状态，而不是每次查询系统服务。
 * 网络类型标签与 QAdConnectInfoUtil 一致：wifi、2g、3g、4g、5g、wwan，无网络时为空串。
 */
public class QAdConnectUtil {

    public static boolean isWifi() {
        return AppNetworkUtils.isWifi();
    }

    public static boolean isWifiWithPrivateProtocol() {
        // Without consent this is false even when the device is on Wi-Fi.
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(QAdConnectUtil::isWifi, false);
    }

    public static boolean isNetworkAvailable() {
        return AppNetworkUtils.isNetworkActive();
    }

    public static boolean isMobileNet() {
        return AppNetworkUtils.isMobile();
    }

    public static String getMobileNetType() {
        // When there is no mobile link, the result is empty, so getNetStatus also gives the empty
        // label when neither Wi-Fi nor mobile is up.
        if (!AppNetworkUtils.isMobile()) {
            return "";
        }
        // Generations are tested from newest down and the first match wins. A mobile link that
        // matches none of them falls through to wwan.
        if (AppNetworkUtils.is5G()) {
            return "5g";
        }
        if (AppNetworkUtils.is4G()) {
            return "4g";
        }
        if (AppNetworkUtils.is3G()) {
            return "3g";
        }
        if (AppNetworkUtils.is2G()) {
            return "2g";
        }
        return "wwan";
    }

    @NonNull
    public static String getNetStatus() {
        // Wi-Fi is tested first, so a state that reports both Wi-Fi and mobile is labelled wifi.
        if (isWifi()) {
            return "wifi";
        }
        return getMobileNetType();
    }

    public static String getNetStatusWithPrivateProtocol() {
        // Without consent the result is the empty string, the same label that no network gives.
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(QAdConnectUtil::getNetStatus, "");
    }
}
