package com.tencent.qqlive.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import java.util.UUID;

/**
 * App and device values for the download proxy: the app's version name and a guid kept in the
 * app's preferences.
 */
public class TVKVcSystemInfo {
    private static final String PREFS_NAME = "tvk_vc_system_info";
    private static final String KEY_GUID = "guid";

    public static String getAppVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The guid stored for this app, made and stored on first call; "" without a context.
     */
    public static synchronized String getGuidFromStorage(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String guid = prefs.getString(KEY_GUID, "");
        if (guid.isEmpty()) {
            guid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_GUID, guid).apply();
        }
        return guid;
    }
}
