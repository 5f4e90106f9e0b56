package com.tencent.qqlive.qadcommon.encryption;

import android.text.TextUtils;

import com.tencent.qqlive.qadcore.data.storage.QAdRequestExtraInfo;
import com.tencent.qqlive.qadcore.data.storage.QAdVideoPlatformStorage;
import com.tencent.qqlive.qadcore.data.storage.SavedAdVideoPlatformInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The encrypted user data ("data") that ad requests and reports carry: the device and user map of
 * AdCoreSystemUtil with the request id, encrypted by AdCoreUtils.getEncryptData.
 */
public class QADAdxEncryDataUtils {

    private static final String KEY_REQUEST_ID = "requestid";

    public static String encryDataWithRequestId(String requestId) {
        return AdCoreUtils.getUserData(requestId);
    }

    /**
     * As encryDataWithRequestId, with the device fields taken from the saved platform info where it
     * holds them.
     */
    public static String encryDataWithRequestIdFromSp(String requestId, QAdRequestExtraInfo extraInfo) {
        HashMap<String, String> userMap = getUserMapFromSp(extraInfo);
        if (!TextUtils.isEmpty(requestId)) {
            userMap.put(KEY_REQUEST_ID, requestId);
        }
        return getEncryptData(userMap);
    }

    public static String getEncryptData(Map<String, String> userMap) {
        return AdCoreUtils.getEncryptData(userMap == null ? new HashMap<String, String>() : userMap);
    }

    public static HashMap<String, String> getUserMap() {
        return AdCoreSystemUtil.getUserMap();
    }

    /**
     * The user map whose device fields come from the platform info saved by QAdVideoPlatformStorage,
     * and whose network status comes from the request's extra info when it has one.
     */
    public static HashMap<String, String> getUserMapFromSp(QAdRequestExtraInfo extraInfo) {
        HashMap<String, String> userMap = getUserMap();
        SavedAdVideoPlatformInfo savedInfo = QAdVideoPlatformStorage.getInstance().getSavedAdVideoPlatformInfo();
        if (savedInfo != null) {
            putIfNotEmpty(userMap, "openudid", savedInfo.getOpenUdid());
            putIfNotEmpty(userMap, "macaddress", savedInfo.getMacAddress());
            putIfNotEmpty(userMap, "routerMacAddress", savedInfo.getRouterMacAddress());
            putIfNotEmpty(userMap, "hwmodel", savedInfo.getHwModel());
            putIfNotEmpty(userMap, "hwmachine", savedInfo.getHwMachine());
            putIfNotEmpty(userMap, "osversion", savedInfo.getOsVersion());
            putIfNotEmpty(userMap, "appname", savedInfo.getAppName());
            putIfNotEmpty(userMap, "brands", savedInfo.getBrands());
            putIfNotEmpty(userMap, "resolution", savedInfo.getResolution());
            putIfNotEmpty(userMap, "screenSize", savedInfo.getScreenSize());
            putIfNotEmpty(userMap, "androidid", savedInfo.getAndroidId());
            putIfNotEmpty(userMap, "pf", savedInfo.getPf());
        }
        if (extraInfo != null) {
            putIfNotEmpty(userMap, "netstatus", extraInfo.getNetworkStatus());
        }
        return userMap;
    }

    private static void putIfNotEmpty(Map<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
