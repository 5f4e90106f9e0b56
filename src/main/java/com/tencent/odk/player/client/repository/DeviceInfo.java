package com.tencent.odk.player.client.repository;

import android.content.Context;
import android.provider.Settings;

import com.tencent.odk.StatConfig;
import com.tencent.odk.client.repository.AppInfo;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;

/**
 * App and device values of the player edition's statistics report, read from the engine's own
 * configuration (StatConfig, AppInfo).
 */
public class DeviceInfo {

    public static String getAppKey(Context context) {
        return StatConfig.getAppKey(context);
    }

    /**
     * The engine holds no OMG id, so the field goes out empty, as in the engine's own boss reports.
     */
    public static String getOmgId(Context context) {
        return "";
    }

    public static String getAndroidId(Context context) {
        try {
            String id = DeviceInfoMonitor.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        return AppInfo.getAppVersion(context);
    }
}
