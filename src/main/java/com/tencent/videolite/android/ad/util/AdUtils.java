/*
 * Utilities for ad handling: deciding whether the device can open an ad target, looking up device
 * information, turning null into an empty string and building URL-encoded click parameters.
 * canHandleAd prefers an installed-package check and falls back to resolving a VIEW intent.
 * SystemInfoUtil keeps its results in static fields and reads system services through
 * AdCoreUtils2.appContext.
 */
package com.tencent.videolite.android.ad.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.ad.AdSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUtils {
    public static boolean canHandleAd(Context context, String packageName, String url) {
        // When a package name is given, only its installed version code decides the result and the
        // url is ignored.
        if (!TextUtils.isEmpty(packageName)) {
            return AppUtils.getPackageVersionCode(packageName) > 0;
        }
        return canResolveIntent(context, url);
    }

    private static boolean canResolveIntent(Context context, String url) {
        if (context == null || url == null) {
            return false;
        }

        PackageManager pm = context.getPackageManager();
        // resolveActivity returns null when no installed activity can handle the URI.
        ComponentName componentName = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).resolveActivity(pm);
        return componentName != null && (!TextUtils.isEmpty(componentName.getPackageName()));
    }

    public static class SystemInfoUtil {
        public static String TAG = "AdCoreSystemUtil";
        private static String cachedBrand, cachedModel, cachedOsVersion, cachedIpAddress, cachedMacAddress,

                cachedScreenSize, cachedNetworkType, cachedCarrier, imei, cachedSsid, cachedLanguage, cachedCountry;
        private static final DecimalFormat decimalFormat = new DecimalFormat("0.0");
        private static String appName = AdSettings.sdkVersion;
        private static String cachedUserAgent = null;
        private static String platform = "aphone";

        public static synchronized String getImei() {
            // A non-empty cached IMEI is returned straight away and skips the system lookup.
            if (AdDebugHelper.isNotEmpty(imei)) {
                return imei;
            }
            imei = null;
            // getDeviceId can throw, for example a SecurityException without phone-state
            // permission. Any Throwable is swallowed here, leaving imei null so that it becomes
            // "".
            try {
                TelephonyManager telephonyManager = (TelephonyManager) AdCoreUtils2.appContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    String mImei = telephonyManager.getDeviceId();
                    if (AdDebugHelper.isNotEmpty(mImei)) imei = mImei;
                }
            } catch (Throwable e) {
            }
            if (imei == null) {
                imei = "";
            }
            return imei;
        }

        public static boolean isNetworkConnected() {
            Context ctx = AdCoreUtils2.appContext;
            if (ctx == null) {
                return false;
            }
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager == null) {
                    return false;
                }
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // Only the CONNECTED state counts, so a network that is still connecting reports
                // false.
                return (networkInfo != null) && (networkInfo.getState() == NetworkInfo.State.CONNECTED);
            } catch (Throwable e) {
            }
            // Reached only when the try block threw; every failure is treated as not connected.
            return false;
        }
    }

    public static String nullToEmpty(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }

    /**
     * 组装点击params
     */
    public static String buildClickParams() {
        // This placeholder is returned unchanged if building or encoding the JSON fails.
        String clickParams = "__CLICK_LPP__";
        try {
            JSONObject clickJson = new JSONObject();
            clickJson.put("click_time", System.currentTimeMillis());
            // For click_time 123 the JSON {"click_time":123} encodes to
            // %7B%22click_time%22%3A123%7D.
            clickParams = URLEncoder.encode(clickJson.toString(), "UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return clickParams;
    }
}
