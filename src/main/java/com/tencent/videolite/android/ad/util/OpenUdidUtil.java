/*
 * Provides a device identifier that is created once and then cached in a static field. The value
 * is read from shared preferences; if it is missing, an MD5 digest is derived first from the
 * Android ID, then from the IMEI, then from a random UUID, and the result is written back. The
 * generate methods return nothing and set the static field as a side effect, which
 * loadOrCreateOpenUdid then stores.
 */
package com.tencent.videolite.android.ad.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;


public class OpenUdidUtil {
    /**
     * Null means not loaded yet; after a load failure it holds "", which stops later calls from
     * retrying.
     */
    private static String openUdid;

    private static void loadOrCreateOpenUdid() {
        Context context = AdCoreUtils2.appContext;
        // With no app context the field stays null, so the next getOpenUdid call tries again.
        if (context == null) {
            return;
        }

        try {
            // If that package is absent the exception is swallowed and the app's own context is
            // used for the preferences.
            context = context.createPackageContext("net.openudid.android", Context.CONTEXT_IGNORE_SECURITY);
        } catch (Throwable e) {
        }
        SharedPreferences preferences = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
        String openUdid = preferences.getString("openudid", null);
        if (openUdid == null) {
            // This sets OpenUdidUtil.openUdid, which the next lines persist.
            generateFromAndroidId(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("openudid", OpenUdidUtil.openUdid);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                // apply writes asynchronously on API 9 and above; commit writes synchronously on
                // older systems.
                editor.apply();
            } else {
                editor.commit();
            }
        } else {
            OpenUdidUtil.openUdid = openUdid;
        }
    }

    public static String getOpenUdid() {
        if (openUdid == null) {
            try {
                loadOrCreateOpenUdid();
            } catch (Throwable t) {
                openUdid = "";
            }
        }
        return openUdid;
    }

    private static void generateFromAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (AdDebugHelper.isValidAndroidId(androidId)) {
            openUdid = AdCoreUtils2.md5("ANDROID:" + androidId);
        } else {
            // The field is reset so the null check after generateFromImei detects whether an IMEI
            // was accepted.
            openUdid = null;
            generateFromImei(context);
            if (openUdid == null) {
                openUdid = AdCoreUtils2.md5(AdCoreUtils2.randomUuid());
            }
        }
    }

    private static void generateFromImei(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                String imei = telephonyManager.getDeviceId();
                // IMEIs starting with "000" are rejected. A value shorter than three characters
                // makes substring throw, which is caught and leaves the field null.
                if (AdDebugHelper.isNotEmpty(imei) && !imei.substring(0, 3).equals("000")) {
                    openUdid = AdCoreUtils2.md5("IMEI:" + imei);
                    return;
                }
            }
        } catch (Throwable e) {
        }
    }
}
