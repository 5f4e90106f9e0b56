package com.tencent.odk.player.client.repository;

import android.content.Context;
import android.os.Build;

import com.tencent.odk.StatConfig;
import com.tencent.odk.client.repository.AppInfo;

/**
 * System values of the player edition's statistics.
 */
public class SystemInfo {

    /**
     * Names the counter files per app key, so two engines in one app keep apart files; "default"
     * while no app key is set.
     */
    public static String getStorageTag(Context context) {
        String appKey = StatConfig.getAppKey(context);
        return appKey == null || appKey.length() == 0 ? "default" : appKey;
    }

    public static String getModel(Context context) {
        return AppInfo.getDeviceModel(context);
    }

    public static String getManufacturer(Context context) {
        return Build.MANUFACTURER;
    }
}
