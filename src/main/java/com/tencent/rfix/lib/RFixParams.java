/*
 * Holds the SDK's runtime settings and persists them in the private SharedPreferences file named
 * by RFIX_PARAMS, one key per field. loadRFixParams and saveRFixParams are mirror images over the
 * same key set, copy gives an independent instance, and getAppVersion prefers a configured version
 * over the installed package's one. toString is used by the load log line.
 */
package com.tencent.rfix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.rfix.loader.log.RFixLog;

public class RFixParams {

    private static final String TAG = "RFix.RFixParams";

    private static final String RFIX_PARAMS = "rfix_params";

    private static final String KEY_ENABLE = "key_enable";
    private static final String KEY_APP_ID = "key_app_id";
    private static final String KEY_APP_KEY = "key_app_key";
    private static final String KEY_APP_VERSION = "key_app_version";
    private static final String KEY_DEVICE_ID = "key_device_id";
    private static final String KEY_DEVICE_MANUFACTURER = "key_device_manufacturer";
    private static final String KEY_DEVICE_MODEL = "key_device_model";
    private static final String KEY_USER_ID = "key_user_id";
    private static final String KEY_LOG_DIR = "key_log_dir";

    /**
     * 开关
     */
    public boolean enable;

    /**
     * 应用AppId
     */
    public String appId;
    /**
     * 应用AppKey
     */
    public String appKey;
    /**
     * 应用版本
     */
    public String appVersion;
    /**
     * 设备唯一标识
     */
    public String deviceId;
    /**
     * 设备生产厂商
     */
    public String deviceManufacturer;
    /**
     * 设备型号
     */
    public String deviceModel;
    /**
     * 当前用户标识
     */
    public String userId;
    /**
     * 日志Log目录
     */
    public String logDir;

    /**
     * Field-by-field copy; since the fields are a boolean and Strings, later changes to either
     * instance don't affect the other. Null input gives null.
     */
    public static RFixParams copy(RFixParams srcParams) {
        if (srcParams == null) {
            return null;
        }
        RFixParams ret = new RFixParams();

        ret.enable = srcParams.enable;
        ret.appId = srcParams.appId;
        ret.appKey = srcParams.appKey;
        ret.appVersion = srcParams.appVersion;
        ret.deviceId = srcParams.deviceId;
        ret.deviceManufacturer = srcParams.deviceManufacturer;
        ret.deviceModel = srcParams.deviceModel;
        ret.userId = srcParams.userId;
        ret.logDir = srcParams.logDir;
        return ret;
    }


    /**
     * Falls back to the package manager only when the params are null or appVersion is null or
     * empty; e.g. appVersion "" triggers the lookup, while a non-empty value is returned as is.
     */
    public static String getAppVersion(Context context, RFixParams rFixParams) {
        String versionName = null;
        if (rFixParams != null && !TextUtils.isEmpty(rFixParams.appVersion)) {
            versionName = rFixParams.appVersion;
        } else {
            // Any exception in the lookup, including a null PackageInfo dereference, is swallowed
            // and leaves the result null.
            try {
                String packageName = context.getPackageName();
                PackageInfo packageInfo = InstalledAppListMonitor.getPackageInfo(context.getPackageManager(), packageName, 0);
                versionName = packageInfo.versionName;
            } catch (Exception ignore) {
            }
        }
        return versionName;
    }

    /**
     * On a fresh install with nothing saved, the result has enable true and every String field
     * null; each field is read independently, so a partially saved file mixes stored values with
     * these defaults.
     */
    public static RFixParams loadRFixParams(Context context) {
        RFixParams rFixParams = new RFixParams();
        SharedPreferences sharedPreferences = context.getSharedPreferences(RFIX_PARAMS, Context.MODE_PRIVATE);
        rFixParams.enable = sharedPreferences.getBoolean(KEY_ENABLE, true);
        rFixParams.appId = sharedPreferences.getString(KEY_APP_ID, null);
        rFixParams.appKey = sharedPreferences.getString(KEY_APP_KEY, null);
        rFixParams.appVersion = sharedPreferences.getString(KEY_APP_VERSION, null);
        rFixParams.deviceId = sharedPreferences.getString(KEY_DEVICE_ID, null);
        rFixParams.deviceManufacturer = sharedPreferences.getString(KEY_DEVICE_MANUFACTURER, null);
        rFixParams.deviceModel = sharedPreferences.getString(KEY_DEVICE_MODEL, null);
        rFixParams.userId = sharedPreferences.getString(KEY_USER_ID, null);
        rFixParams.logDir = sharedPreferences.getString(KEY_LOG_DIR, null);
        RFixLog.d(TAG, "loadRFixParams params=" + rFixParams);
        return rFixParams;
    }

    /**
     * rFixParams must be non-null. A null String field removes its key, so a later load reads it
     * back as null, matching the save.
     */
    public static void saveRFixParams(Context context, RFixParams rFixParams) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(RFIX_PARAMS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_ENABLE, rFixParams.enable);
        editor.putString(KEY_APP_ID, rFixParams.appId);
        editor.putString(KEY_APP_KEY, rFixParams.appKey);
        editor.putString(KEY_APP_VERSION, rFixParams.appVersion);
        editor.putString(KEY_DEVICE_ID, rFixParams.deviceId);
        editor.putString(KEY_DEVICE_MANUFACTURER, rFixParams.deviceManufacturer);
        editor.putString(KEY_DEVICE_MODEL, rFixParams.deviceModel);
        editor.putString(KEY_USER_ID, rFixParams.userId);
        editor.putString(KEY_LOG_DIR, rFixParams.logDir);
        // apply commits to memory at once and writes to disk in the background, so a
        // loadRFixParams right after sees the new values but nothing here reports a disk write
        // failure.
        editor.apply();
    }

    /**
     * Every other field is printed verbatim, and a null appKey prints as null rather than as the
     * mask.
     */
    @Override
    public String toString() {
        // The app key is masked so it never ends up in logs
        return "RFixParams{" +
                "enable='" + enable + '\'' +
                ", appId='" + appId + '\'' +
                ", appKey='" + (appKey == null ? null : "***") + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceManufacturer='" + deviceManufacturer + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", userId='" + userId + '\'' +
                ", logDir='" + logDir + '\'' +
                '}';
    }
}
