/*
 * Static helpers used across the app: null-tolerant empty and size checks, bounds-checked element
 * access, default substitution, tolerance-based number comparison and lenient int parsing. They
 * also look up resources, package info, orientation and audio volumes through the application
 * context held by UtilsConfig. Most context-based methods fall back to a default result when
 * UtilsConfig has no context yet: the configured version name, false, 0 or ORIENTATION_UNDEFINED.
 */
package com.tencent.qqlive.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Looper;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * General helpers: empty checks, safe list access, resources of the application context.
 */
public class Utils {
    /**
     * These are absolute tolerances, not relative ones, so 1e-7f and 5e-7f compare equal even
     * though one is five times the other.
     */
    private static final float FLOAT_EPSILON = 1e-6f;
    private static final double DOUBLE_EPSILON = 1e-9;

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(byte[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(long[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(android.util.SparseArray<?> array) {
        return array == null || array.size() == 0;
    }

    /**
     * size does not prune cleared weak references, so this can report non-empty while no
     * registered listener is still alive.
     */
    public static boolean isEmpty(ListenerMgr<?> listenerMgr) {
        return listenerMgr == null || listenerMgr.size() == 0;
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static int size(Map<?, ?> map) {
        return map == null ? 0 : map.size();
    }

    public static <T> int size(T[] array) {
        return array == null ? 0 : array.length;
    }

    /** The element at index, or null when the list is null or the index is out of range. */
    public static <T> T get(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        // A null element stored in the list also yields null, so the caller cannot tell it apart
        // from an out-of-range index.
        return list.get(index);
    }

    public static <T> T get(T[] array, int index) {
        // This uses the same bounds rule as the List overload: get(arr, arr.length) answers null
        // instead of throwing.
        if (array == null || index < 0 || index >= array.length) {
            return null;
        }
        return array[index];
    }

    public static String emptyAs(String str, String defaultValue) {
        // An empty string counts the same as null, so emptyAs("", "x") gives "x".
        return isEmpty(str) ? defaultValue : str;
    }

    public static <T> T nullAs(T value, T defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static boolean equals(float a, float b) {
        return Math.abs(a - b) < FLOAT_EPSILON;
    }

    public static boolean equals(double a, double b) {
        return Math.abs(a - b) < DOUBLE_EPSILON;
    }

    public static boolean equals(Object a, Object b) {
        // Two nulls are equal; otherwise a's own equals method decides.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEqual(Object a, Object b) {
        return equals(a, b);
    }

    public static boolean isTrue(int value) {
        return value != 0;
    }

    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }

    public static boolean isFalse(int value) {
        return value == 0;
    }

    /**
     * Because isFalse treats null as false, exactly one of isTrue(v) and isFalse(v) is true for
     * every input, null included.
     */
    public static boolean isFalse(Boolean value) {
        return value == null || !value;
    }

    public static int optInt(String str, int defaultValue) {
        if (isEmpty(str)) {
            return defaultValue;
        }
        try {
            // Surrounding spaces are trimmed first, so " 42 " parses to 42. "4.2", "0x10" and
            // values beyond the int range fall back to defaultValue.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static String formatDate(String pattern, long timeMillis) {
        // Making a new SimpleDateFormat on each call means threads never share one, which that
        // class does not support. The default locale and time zone apply.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    public static boolean isInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isValidBitmap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    public static Context getContext() {
        return UtilsConfig.getAppContext();
    }

    public static Resources getResources() {
        Context context = UtilsConfig.getAppContext();
        // Without an app context only the framework's system resources are available, so getString
        // and getColor with an app resource id throw Resources.NotFoundException in that case.
        return context == null ? Resources.getSystem() : context.getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    @SuppressWarnings("deprecation")
    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    /** The version name of this app's package, or "" when it cannot be read. */
    public static String getVersion() {
        Context context = UtilsConfig.getAppContext();
        // Before setData runs, and whenever the package lookup throws, the version name handed to
        // UtilsConfig is used instead; emptyAs turns a null name into "".
        if (context == null) {
            return emptyAs(UtilsConfig.getVersionName(), "");
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return emptyAs(info.versionName, "");
        } catch (Throwable e) {
            return emptyAs(UtilsConfig.getVersionName(), "");
        }
    }

    public static boolean isInstalled(String packageName) {
        Context context = UtilsConfig.getAppContext();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // A missing package shows up as NameNotFoundException rather than a null result; that
            // and any other failure answer false.
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    public static int getScreenOrientation(Context context) {
        // A null context falls back to the app context. With neither, ORIENTATION_UNDEFINED is
        // returned, which makes isLandscape false.
        Context ctx = context != null ? context : UtilsConfig.getAppContext();
        if (ctx == null) {
            return Configuration.ORIENTATION_UNDEFINED;
        }
        return ctx.getResources().getConfiguration().orientation;
    }

    public static boolean isLandscape(Context context) {
        return getScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getStreamVolume(int streamType) {
        AudioManager audioManager = getAudioManager();
        // Both volume getters answer 0 when there is no app context, which is the same value a
        // muted stream gives.
        return audioManager == null ? 0 : audioManager.getStreamVolume(streamType);
    }

    public static int getMaxStreamVolume(int streamType) {
        AudioManager audioManager = getAudioManager();
        return audioManager == null ? 0 : audioManager.getStreamMaxVolume(streamType);
    }

    private static AudioManager getAudioManager() {
        Context context = UtilsConfig.getAppContext();
        if (context == null) {
            return null;
        }
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public interface Visitor<T> {
        void visit(T t);
    }
}
