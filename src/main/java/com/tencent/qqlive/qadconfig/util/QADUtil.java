/*
 * Static helpers for the ad modules. Many forward to AdUtil under the names their callers use, and
 * some read AdUtil's static fields CONTEXT, sWidth and sHeight. The others parse strings with a
 * fallback default, find the activity behind a context or view, and build landing page report
 * params. They also move Parcelables to bytes and back and read the screen, the status bar and the
 * splash banner white list.
 */
package com.tencent.qqlive.qadconfig.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.facebook.common.util.UriUtil;
import com.google.gson.Gson;
import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadcore.data.AdReportData;
import com.tencent.qqlive.qadcore.view.AdCorePage;
import com.tencent.qqlive.qadreport.core.dispatch.ReportResultListener;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.Closeable;
import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers of the ad modules, under the names their callers use; the shared work stands in
 * AdUtil and AdCoreUtils.
 */
public class QADUtil extends AdUtil {

    private static final String TAG = "QADUtil";
    private static final long VIBRATE_DURATION_MS = 200;
    /**
     * Ratio of long side to short side at or above which isAllScreenDevice answers true.
     */
    private static final float ALL_SCREEN_RATIO = 1.97f;

    public static void safeRemoveChildView(View view) {
        removeFromParent(view);
    }

    public static Activity getActivityThoughContext(Context context) {
        // Walks the chain of wrapped base contexts until an Activity turns up; an application
        // context, or any context that is not a ContextWrapper, ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity getActivity(Context context, View view) {
        Activity activity = getActivityThoughContext(context);
        // The view's context is tried only when the given context has no activity behind it, for
        // example when it is an application context.
        if (activity == null && view != null) {
            activity = getActivityThoughContext(view.getContext());
        }
        return activity;
    }

    public static int parseInt(String value, int defaultValue) {
        return parseIntOrDefault(value, defaultValue);
    }

    public static float parseFloat(String value, float defaultValue) {
        // Empty text and unparsable text such as "1,5" both give the default.
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value);
        } catch (Throwable throwable) {
            return defaultValue;
        }
    }

    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" and a set of colour names; anything
        // else, such as "#FFF", throws and gives the default.
        try {
            return Color.parseColor(color);
        } catch (Throwable throwable) {
            return defaultColor;
        }
    }

    public static boolean isFileExist(String path) {
        return fileExists(path);
    }

    public static String getFileNameNoSuffix(File file) {
        return getFileBaseName(file);
    }

    public static String toMd5(File file) {
        return getFileMd5(file);
    }

    public static boolean isSame(String s1, String s2) {
        return isEqual(s1, s2);
    }

    public static boolean isSameIgnoreCase(String s1, String s2) {
        return isEqualIgnoreCase(s1, s2);
    }

    public static boolean isHttp(String url) {
        return isHttpUrl(url);
    }

    public static String getSafeString(String value) {
        return nullToEmpty(value);
    }

    public static SharedPreferences getSharedPreferences(String name) {
        return getSharedPrefs(name);
    }

    public static void showDialog(Dialog dialog) {
        showDialogSafely(dialog);
    }

    public static void dismissDialog(Dialog dialog) {
        dismissDialogSafely(dialog);
    }

    public static void disConnectQuietly(HttpURLConnection connection) {
        disconnectQuietly(connection);
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static long getTodayTimestamp() {
        return getTodayStartMillis();
    }

    public static HashMap<String, String> getCoreReportParams(AdCorePage adCorePage, String key, String value) {
        return buildReportParams(adCorePage, key, value);
    }

    /**
     * The landing page report's oid, soid, adReportKey and adReportParams (those that are set), with
     * key=value put last; empty without report data.
     */
    public static HashMap<String, String> getCoreReportParams(AdReportData adReportData, String key, String value) {
        // A new map on every call, empty when there is no report data, so the caller may add to
        // it.
        HashMap<String, String> params = new HashMap<>();
        if (adReportData != null) {
            putIfNotEmpty(params, "oid", adReportData.getOid());
            putIfNotEmpty(params, "soid", adReportData.getSoid());
            putIfNotEmpty(params, "adReportKey", adReportData.getAdReportKey());
            putIfNotEmpty(params, "adReportParams", adReportData.getAdReportParams());
            // The caller's key goes in last, so it replaces any of the four fields with the same
            // key, and it is put even when value is null.
            params.put(key, value);
        }
        return params;
    }

    private static void putIfNotEmpty(HashMap<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    /**
     * POSTs the JSON body to the url and hands the result code (0 on success) and the response to the
     * listener before returning. The request carries the JSON headers of AdUtil.sendPost.
     */
    public static void sendPostRequest(String url, String body, Map<String, String> headers,
            ReportResultListener listener) {
        sendPost(url, body, listener);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json) || clazz == null) {
            return null;
        }
        try {
            // Malformed JSON or a type mismatch is logged at debug level and gives null, the same
            // result as empty input.
            return new Gson().fromJson(json, clazz);
        } catch (Throwable throwable) {
            QAdLog.debug(TAG, "fromJson, error=" + throwable.getMessage());
            return null;
        }
    }

    public static <T> ArrayList<T> toArrayList(List<T> list) {
        // Always a new list, empty for null, so changes to it do not touch the caller's list.
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    public static byte[] marshall(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            // Flag 0 writes the object as a plain value; the finally recycles the parcel even when
            // writing throws, after marshall has copied the bytes out.
            parcelable.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    /**
     * The returned parcel is positioned at its start; the caller reads and recycles it.
     */
    public static Parcel unmarshall(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // The read position is reset to the start so that the caller reads the bytes from the
        // first field.
        parcel.setDataPosition(0);
        return parcel;
    }

    /**
     * Runs the runnable; true when it ran without throwing.
     */
    public static boolean runByCatch(String tag, Runnable runnable) {
        // A null runnable counts as not run and is not logged.
        if (runnable == null) {
            return false;
        }
        try {
            runnable.run();
            return true;
        } catch (Throwable throwable) {
            // The failure is logged under the caller's tag, not under this class's.
            QAdLog.e(tag, throwable);
            return false;
        }
    }

    public static String getClassName(Object object) {
        return object == null ? "null" : object.getClass().getSimpleName();
    }

    public static boolean isBoolean(Class<?> clazz) {
        // Matches both the boxed and the primitive class, such as the type of a reflected field
        // declared as boolean or Boolean.
        return clazz == Boolean.class || clazz == boolean.class;
    }

    public static boolean isInteger(Class<?> clazz) {
        return clazz == Integer.class || clazz == int.class;
    }

    public static boolean isLong(Class<?> clazz) {
        return clazz == Long.class || clazz == long.class;
    }

    public static boolean isFloat(Class<?> clazz) {
        return clazz == Float.class || clazz == float.class;
    }

    public static boolean isInPIP(Activity activity) {
        // isInPictureInPictureMode exists from Android N, so older versions answer false without
        // calling it.
        return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && activity.isInPictureInPictureMode();
    }

    public static void vibrate(Context context) {
        if (context == null) {
            return;
        }
        try {
            // A missing service gives no vibration, and a throw, such as a SecurityException
            // without the vibrate permission, is only logged.
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_DURATION_MS);
            }
        } catch (Throwable throwable) {
            QAdLog.e(TAG, throwable);
        }
    }

    public static int getStatusBarHeight() {
        // Uses the app's resources when AdUtil's CONTEXT is set, else the system resources, which
        // also define the framework's status_bar_height dimension.
        Resources resources = CONTEXT != null ? CONTEXT.getResources() : Resources.getSystem();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name is not found, and the height is then 0.
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }

    /**
     * A screen whose long side is at least ALL_SCREEN_RATIO times its short side.
     */
    public static boolean isAllScreenDevice() {
        // AdUtil's cached screen size is used when both sides are positive; otherwise the system
        // display metrics are read instead.
        int width = sWidth;
        int height = sHeight;
        if (width <= 0 || height <= 0) {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        int shortSide = Math.min(width, height);
        // The shortSide check avoids dividing by zero when no size is known. For example,
        // 1080x2340 gives about 2.17, which is true, and 1080x1920 gives about 1.78, which is
        // false.
        return shortSide > 0 && (float) Math.max(width, height) / shortSide >= ALL_SCREEN_RATIO;
    }

    /**
     * Whether this device ("model,sdk" as in QAdSplashConfig.sTabSplashBannerWhiteList) is on the
     * splash banner white list.
     */
    public static boolean isSplashBannerWhiteList() {
        ArrayList<String> whiteList = QAdSplashConfig.sTabSplashBannerWhiteList.get();
        // An entry must match exactly: model "ABC-1" on API 29 is looked up as "ABC-1,29", and a
        // missing list gives false.
        return whiteList != null && whiteList.contains(Build.MODEL + "," + Build.VERSION.SDK_INT);
    }

    public static Uri getDrawableUri(int resId) {
        return UriUtil.getUriForResourceId(resId);
    }
}
