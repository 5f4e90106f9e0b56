/*
 * Static helpers for the engine: null-safe emptiness checks, lenient number parsing, deep JSON
 * copies, string and HTML tests, screen density values, default shared-preference access, and app
 * install and process state. The density, rpx density, debug flag, install time and update flag
 * are each worked out on first use from the application context and kept in static fields for the
 * rest of the process. isUpdateInstalled builds on getAppInstallTime and the preference helpers,
 * and it stores the newest install time, so a later process sees no update until the next install.
 */
package com.tencent.vectorlayout.vnutil.tool;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.vectorlayout.vnutil.VLEnvironment;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"rawtypes", "UnusedDeclaration"})
public class Utils {

    // Null until isDebug first runs, then holds its cached answer.
    private static Boolean isDebug;
    // A screen's shorter side maps to this many rpx units; getRPXDensity divides by it.
    public static final float VN_SCREEN_PIXELS_BENCHMARK = 375.0f; // 布局的基准宽度，用rpx表示
    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();
    private static final float EPSILON = 1e-05f;
    // -1 means not read yet; getDensity fills it on first call.
    private static volatile float sDensity = -1f;
    // -1 means not computed yet; getRPXDensity fills it on first call.
    private static volatile float sRPXDensity = -1f;
    private static SharedPreferences sSharedPreferences;
    private static final String LAST_INSTALL_TIME = "last_install_time";
    // Null until isUpdateInstalled decides, then fixed for the process.
    private static volatile Boolean sIsUpdateInstalled;
    private static Long sAppCurrentInstallTime;

    // Two uppercase hex digits per byte, high nibble first: {0x0F, (byte) 0xA0} gives "0FA0".
    public static String bytesToHex(byte[] data) {
        char[] hexChars = new char[data.length * 2];
        for (int j = 0; j < data.length; j++) {
            // Masking stops sign extension, so the byte -96 becomes 160 and indexes 'A' and '0'
            // rather than a negative slot.
            int v = data[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static String checkEmptyStringWithDefaultValue(String value, String defaultValue) {
        return value == null || "".equals(value) ? defaultValue : value;
    }

    @SuppressWarnings("unchecked")
    public static void clearMap(Map<String, ?> map, String prefixedKey) {
        if (isEmpty(map)) {
            return;
        }
        // Locks the map itself, so other code that locks the same map cannot change it during the
        // scan; removal goes through the iterator to avoid a ConcurrentModificationException.
        synchronized (map) {
            Iterator<String> itr = map.keySet().iterator();
            String key;
            while (itr.hasNext()) {
                key = itr.next();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                if (key.startsWith(prefixedKey)) {
                    itr.remove();
                }
            }
        }
    }

    // Deep copy: nested objects and arrays are copied recursively, while strings, numbers,
    // booleans and other leaf values are shared with the source.
    public static JSONArray cloneJSONArray(JSONArray array) {
        if (array == null) {
            return null;
        }
        JSONArray newArray = new JSONArray();
        int len = array.length();
        for (int i = 0; i < len; i++) {
            Object value = array.opt(i);
            if (value instanceof JSONObject) {
                value = cloneJSONObject((JSONObject) value);
            } else if (value instanceof JSONArray) {
                value = cloneJSONArray((JSONArray) value);
            }
            try {
                newArray.put(i, value);
            } catch (JSONException e) {
                // JSONException 仅对于非有限数字能抛出
            }
        }
        return newArray;
    }

    // Same recursion as cloneJSONArray, one key at a time; a value whose put fails is left out of
    // the copy.
    public static JSONObject cloneJSONObject(JSONObject source) {
        if (source == null) {
            return null;
        }
        JSONObject newObject = new JSONObject();
        Iterator<String> itr = source.keys();
        while (itr.hasNext()) {
            String key = itr.next();
            Object value = source.opt(key);
            if (value instanceof JSONObject) {
                value = cloneJSONObject((JSONObject) value);
            } else if (value instanceof JSONArray) {
                value = cloneJSONArray((JSONArray) value);
            }
            try {
                newObject.put(key, value);
            } catch (JSONException e) {
                // no-op
            }
        }

        return newObject;
    }

    public static String emptyAs(String value, String valueAlias) {
        return isEmpty(value) ? valueAlias : value;
    }

    public static boolean endsWithIgnoreCases(String value, String suffix) {
        // The match starts suffix.length() characters from the end; a longer suffix gives a
        // negative offset, which regionMatches answers with false.
        return value.regionMatches(true, value.length() - suffix.length(), suffix, 0, suffix.length());
    }

    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Clears the view references held by InputMethodManager so the activity is not leaked.
     */
    public static void fixInputMethodManagerLeak(Activity context) {
        if (context == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        String[] leakViews = {"mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"};
        Field f;
        Object obj_get;
        for (int i = 0; i < 4; i++) {
            String leakView = leakViews[i];
            try {
                f = inputMethodManager.getClass().getDeclaredField(leakView);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                // mCurRootView is checked first: if it holds a View that is not this activity's
                // decor view, or the window is gone, the loop stops and all four fields stay as
                // they are, since they point at another window.
                if (i == 0) { // 只有第一种情况要进特殊处理
                    obj_get = f.get(inputMethodManager);
                    if (obj_get != null && obj_get instanceof View) {
                        View obj_view_get = (View) obj_get;
                        Window window = context.getWindow();
                        if (window == null || obj_view_get != window.getDecorView()) {
                            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_I) {
                                VLLogger.i("Utils", "fixInputMethodManagerLeak break, context is not suitable");
                            }
                            break;
                        }
                    }
                }
                f.set(inputMethodManager, null);
            } catch (Throwable ignore) {
            }
        }
    }


    // NaN equals only NaN; otherwise an absolute gap under 1e-5 counts as equal, so 0.100001f
    // equals 0.1f but 0.1002f does not.
    public static boolean floatsEqual(float f1, float f2) {
        if (Float.isNaN(f1) || Float.isNaN(f2)) {
            return Float.isNaN(f1) && Float.isNaN(f2);
        }
        return Math.abs(f2 - f1) < EPSILON;
    }

    public static <T> boolean isEmpty(T[] arr) {
        return arr == null || arr.length == 0;
    }

    public static <T> boolean isNotEmpty(T[] arr) {
        return !isEmpty(arr);
    }

    public static boolean isEmptyString(String text) {
        return text == null || text.isEmpty();
    }

    // Digits with at most one dot, no sign or exponent: "12", "12.5" and "12." pass, while ".5",
    // "1.2.3" and "-1" fail.
    public static boolean isFloatValue(String value) {
        if (isEmpty(value)) {
            return false;
        }
        int dotIndex = -1;
        int len = value.length();
        char c;
        for (int i = 0; i < len; i++) {
            c = value.charAt(i);
            if (!Character.isDigit(c)) {
                if (c == '.' && dotIndex == -1) {
                    dotIndex = i;
                } else {
                    return false;
                }
            }
        }

        // dotIndex > 0 rejects a leading dot.
        return dotIndex == -1 || (dotIndex > 0 && dotIndex <= len - 1);
    }

    // Scans each '<'...'>' pair from left to right and takes the word after '<' as the tag name,
    // stopping at the first space; a trailing '/' is dropped first.
    public static boolean isHtml(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        int start = 0;
        boolean isHTML = false;
        while (start < value.length()) {
            int tagBegin = value.indexOf('<', start);
            if (tagBegin < 0) {
                break;
            }

            int tagEnd = value.indexOf('>', tagBegin + 1);
            if (tagEnd < 0) {
                break;
            }

            // An empty pair "<>" and a bare "</>" yield no tag and the scan moves past them.
            if (tagEnd > tagBegin + 1) {
                String tag = null;
                if (value.charAt(tagEnd - 1) == '/') {
                    if (tagEnd - 1 > tagBegin + 1) {
                        tag = value.substring(tagBegin + 1, tagEnd - 1);
                    }
                } else {
                    tag = value.substring(tagBegin + 1, tagEnd);
                }
                if (tag != null) {
                    tag = tag.trim();
                    int spaceIndex = tag.indexOf(' ');
                    if (spaceIndex > 0) {
                        tag = tag.substring(0, spaceIndex);
                    }

                    // isValidHtmlTagForTextView accepts every tag, so "<b>x</b>" and even "< >"
                    // make this true, while "a < b" with no '>' gives false.
                    if (isValidHtmlTagForTextView(tag)) {
                        isHTML = true;
                        break;
                    }
                }
            }
            start = tagEnd + 1;
        }
        return isHTML;
    }

    private static boolean isValidHtmlTagForTextView(String tag) {
        return true;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(Collection list) {
        return !isEmpty(list);
    }

    public static boolean isEmpty(Collection list) {
        return list == null || list.size() == 0;
    }

    public static boolean isNotEmpty(Map map) {
        return !isEmpty(map);
    }

    public static boolean isEmpty(Map map) {
        return map == null || map.size() == 0;
    }

    public static boolean isEmpty(JSONArray array) {
        return array == null || array.length() == 0;
    }

    // True only for a non-empty run of digits with no sign or dot, so "-1" and "1.0" are false;
    // Character.isDigit also accepts digits from other scripts.
    public static boolean isNumber(String str) {
        if (isEmpty(str)) {
            return false;
        }
        int len = str.length();
        for (int i = 0; i < len; i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static long optLong(String value) {
        return optLong(value, 0);
    }

    // Returns defaultValue for null, empty or unparsable text, such as "12.5" or a value beyond
    // the long range.
    public static long optLong(String value, long defaultValue) {
        try {
            if (isNotEmpty(value)) {
                return Long.parseLong(value);
            }
        } catch (NumberFormatException e) {
        }
        return defaultValue;
    }

    public static int optInt(String value) {
        return optInt(value, 0);
    }

    // As optLong, so "3.5" or "99999999999" gives defaultValue.
    public static int optInt(String value, int defaultValue) {
        try {
            if (isNotEmpty(value)) {
                return Integer.parseInt(value);
            }
        } catch (NumberFormatException e) {
        }
        return defaultValue;
    }

    // A number gives its int value, anything else is parsed from its text; null, empty and
    // non-numeric input give 0.
    public static int optInt(Object value) {
        if (value instanceof Number) {
            // intValue truncates, so 3.9 gives 3, while the string "3.9" goes to the text path and
            // gives 0.
            return ((Number) value).intValue();
        }
        return value == null ? 0 : optInt(value.toString(), 0);
    }

    // A number gives its float value, anything else is parsed from its text; null, empty and
    // non-numeric input give 0.
    public static float optFloat(Object value) {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        try {
            if (value != null && isNotEmpty(value.toString())) {
                return Float.parseFloat(value.toString());
            }
        } catch (NumberFormatException e) {
        }
        return 0;
    }

    // Runs only at debug log level or below, yet logs each frame at error level; the first frames
    // printed are getStackTrace and printStack themselves.
    public static void printStack(String tag) {
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_D) {
            final StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
            for (final StackTraceElement stackElement : stackElements) {
                VLLogger.e(tag, stackElement.toString());
            }
        }
    }

    public static <T> T notNullWithDefaultValue(T value, T defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static <T> T nullAs(T value, T valueAlias) {
        return value == null ? valueAlias : value;
    }

    public static int toInteger(float num) {
        // Adds 0.5 and truncates: 2.5f gives 3 and 2.4f gives 2.
        return (int) (num + 0.5f);  // 四舍五入
    }

    public static boolean startsWithIgnoreCases(String value, String prefix) {
        // A prefix longer than value gives false rather than an exception.
        return value.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    public static Context getApplication() {
        return VLEnvironment.getApplicationContext();
    }

    public static Resources getResources() {
        return getApplication().getResources();
    }

    public static float getDensity() {
        if (sDensity < 0) {
            sDensity = getApplication().getResources().getDisplayMetrics().density;
        }
        return sDensity;
    }

    // Pixels per rpx from the shorter screen side, so portrait or landscape gives the same value:
    // a 1080 x 2340 screen gives 1080 / 375 = 2.88.
    public static float getRPXDensity() {
        if (sRPXDensity < 0) {
            DisplayMetrics metrics = getApplication().getResources().getDisplayMetrics();
            sRPXDensity = Math.min(metrics.widthPixels, metrics.heightPixels) / VN_SCREEN_PIXELS_BENCHMARK;
        }
        return sRPXDensity;
    }

    // Created lazily from the application context and reused by every get and put helper below.
    public static SharedPreferences getSharedPreferences() {
        if (sSharedPreferences == null) {
            sSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
        }
        return sSharedPreferences;
    }

    private static SharedPreferences.Editor getEdit() {
        return getSharedPreferences().edit();
    }

    public static boolean getBoolean(String key) {
        return getSharedPreferences().getBoolean(key, false);
    }

    public static long getLong(String key) {
        return getSharedPreferences().getLong(key, 0);
    }

    public static String getString(String key) {
        return getSharedPreferences().getString(key, "");
    }

    // apply updates the in-memory values at once and writes to disk in the background, so a get
    // right after sees the new value.
    public static void putBoolean(String key, boolean value) {
        getEdit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        getEdit().putString(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getEdit().putLong(key, value).apply();
    }

    // 获取当前程序安装（更新）时间
    public static long getAppInstallTime() {
        if (sAppCurrentInstallTime == null) {
            long packageCurTime = 0;
            String packageName = getApplication().getPackageName();
            try {
                PackageInfo info = InstalledAppListMonitor.getPackageInfo(
                        getApplication().getPackageManager(),
                        packageName,
                        0);
                packageCurTime = info.lastUpdateTime;
            } catch (Exception e) {
                e.printStackTrace();
            }
            sAppCurrentInstallTime = packageCurTime;
        }
        return sAppCurrentInstallTime;
    }

    //根据当前的安装时间和之前的安装时间来判断，是否是有升级包安装
    public static boolean isUpdateInstalled() {
        if (sIsUpdateInstalled == null) {
            // Double-checked under the class lock so the compare and store run once per process
            // and every caller gets the same answer.
            synchronized (Utils.class) {
                if (sIsUpdateInstalled == null) {
                    long lastInstallTime = Utils.getLong(LAST_INSTALL_TIME);
                    long currentInstallTime = getAppInstallTime();
                    sIsUpdateInstalled = lastInstallTime < currentInstallTime;
                    if (sIsUpdateInstalled) {
                        Utils.putLong(LAST_INSTALL_TIME, currentInstallTime);
                    }
                }
            }
        }
        return sIsUpdateInstalled;
    }

    // A missing application context caches false, so later calls stay false even once the context
    // exists.
    public static boolean isDebug() {
        if (isDebug == null) {
            Context application = getApplication();
            if (application == null) {
                isDebug = false;
            } else {
                ApplicationInfo applicationInfo = application.getApplicationInfo();
                isDebug = applicationInfo != null &&
                        (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
        }
        return isDebug;
    }

    // 获取对象的类名与identityHashCode，一些对象虽然没有重写toString导致无法得知hashCode，但是还可以通过本接口得到
    public static String getObjectIdentity(Object obj) {
        if (obj == null) {
            return null;
        }

        // Class simple name plus identity hash in decimal, which holds even when the class
        // overrides hashCode or toString.
        return "" + obj.getClass().getSimpleName() + "@" + System.identityHashCode(obj);
    }

    // True when the process whose name equals the package name has foreground or visible
    // importance; other processes of the app, whose names differ, are not matched.
    public static boolean isApplicationForeground() {
        ActivityManager activityManager = (ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    // The first matching process decides the result.
                    if (appProcess.processName.equals(getApplication().getPackageName())) {
                        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            }
        }
        return false;
    }
}
