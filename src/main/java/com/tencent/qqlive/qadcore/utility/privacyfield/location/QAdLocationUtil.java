/*
 * Answers a page's geolocation request at once through the callback, without prompting. The answer
 * is derived from the host config in QAdPrivacyFieldConfigHelper.
 */
package com.tencent.qqlive.qadcore.utility.privacyfield.location;

import android.content.Context;

import com.tencent.qqlive.qadcore.utility.privacyfield.QAdPrivacyFieldConfigHelper;

/**
 * 页面请求地理位置时的授权判断：用户已同意隐私协议且应用有定位权限时允许，否则拒绝；都不记住选择。
 */
public class QAdLocationUtil {

    public interface IPermissionCallback {
        void invoke(String origin, boolean allow, boolean retain);
    }

    public static void checkAndRequestLocationPermission(String origin, IPermissionCallback callback) {
        // With no callback, nothing is checked and no answer is given.
        if (callback == null) {
            return;
        }
        callback.invoke(origin, hasLocationPermission(), false);
    }

    private static boolean hasLocationPermission() {
        if (!QAdPrivacyFieldConfigHelper.getConfig().isUserAgreedPrivateProtocol()) {
            return false;
        }
        Context context = QAdPrivacyFieldConfigHelper.getConfig().getAppContext();
        if (context == null) {
            return false;
        }
        // Either the fine or the coarse location permission is enough. With the default config
        // this line is not reached, because consent is false there.
        return QAdPrivacyFieldConfigHelper.getConfig().checkHasPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                || QAdPrivacyFieldConfigHelper.getConfig().checkHasPermission(context, "android.permission.ACCESS_COARSE_LOCATION");
    }
}
