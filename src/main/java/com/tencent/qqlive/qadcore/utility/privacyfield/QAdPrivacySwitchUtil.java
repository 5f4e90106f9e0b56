package com.tencent.qqlive.qadcore.utility.privacyfield;

import com.tencent.qqlive.qadconfig.adinfo.QAdAppConfig;



/**
 * 关于广告获取IMEI之类隐私字段开关的工具类。
 */

public class QAdPrivacySwitchUtil {
    public static boolean isEnableIMEICache() {
        return QAdAppConfig.sEnableIMEICache.get();
    }

    /**
     * Upload needs the app config switch on and the user's privacy agreement. The agreement is
     * consulted only when the config switch is on.
     */
    public static boolean isEnableIMEIUpload() {
        if (!QAdAppConfig.sEnableIMEIUpload.get()) {
            return false;
        }
        return QAdPrivacyFieldConfigHelper.getConfig().isUserAgreedPrivateProtocol();
    }

    public static boolean isEnablePrivacyFieldCache() {
        return QAdAppConfig.sEnablePrivacyFieldCache.get();
    }

    public static boolean isEnablePrivacyFieldUpload() {
        if (!QAdAppConfig.sEnablePrivacyFieldUpload.get()) {
            return false;
        }
        return QAdPrivacyFieldConfigHelper.getConfig().isUserAgreedPrivateProtocol();
    }
}
