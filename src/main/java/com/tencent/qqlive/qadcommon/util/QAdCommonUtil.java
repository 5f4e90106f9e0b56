package com.tencent.qqlive.qadcommon.util;

import com.tencent.qqlive.qadcore.utility.privacyfield.QAdConnectInfoUtil;

public class QAdCommonUtil {

    /** Not an offline (cached) play. */
    public static final int OFFLINE_TYPE_NONE = 0;
    /** Offline play on wifi. */
    public static final int OFFLINE_TYPE_WIFI = 1;
    /** Offline play on a mobile network. */
    public static final int OFFLINE_TYPE_MOBILE = 2;
    /** Offline play without a network. */
    public static final int OFFLINE_TYPE_NO_NETWORK = 3;

    /**
     * The network case of an offline (cached) play, as the ad load checkers tell them apart.
     */
    public static int changOfflineType(boolean isOffline) {
        if (!isOffline) {
            return OFFLINE_TYPE_NONE;
        }
        if (!QAdConnectInfoUtil.isNetworkAvailable()) {
            return OFFLINE_TYPE_NO_NETWORK;
        }
        return QAdConnectInfoUtil.isWifi() ? OFFLINE_TYPE_WIFI : OFFLINE_TYPE_MOBILE;
    }
}
