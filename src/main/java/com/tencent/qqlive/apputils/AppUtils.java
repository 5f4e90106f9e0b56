/*
 * Static helpers for reading and writing app settings, switching an activity between full-screen
 * landscape and windowed portrait, and detecting first launch or upgrade. setContext must run
 * first: most preference helpers build store names from the saved application context. Typed
 * get/set wrappers go through getAppSharedPreferences, log any exception and fall back to the
 * caller's default. The first-run, cover-install and update checks each cache their answer in a
 * static field. They also clear their stored marker, so only the first call in the first process
 * after the event sees true.
 */
package com.tencent.qqlive.apputils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qqlive.apputils.migrate.IQQLiveSharedPreferences;
import com.tencent.qqlive.apputils.migrate.QQLiveSharedPreference;
import com.tencent.qqlive.qqlivelog.QQLiveLog;
import com.tencent.qqlive.toast.ToastUtil;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.ExceptionHelper;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.MultiWindowObserver;
import com.tencent.qqlive.utils.StatusBarUtil;
import com.tencent.qqlive.utils.Utils;
import com.tencent.qqlive.utils.UtilsConfig;

import java.lang.reflect.Field;

/**
 * 和app相关的工具函数
 */
public class AppUtils {
    public static final String TAG = "AppUtils";
    /**
     * Stored in the separate "<package>_DownCfg" store, not the main app store, as is
     * DOWBLOAD_CONFIG.
     */
    public static final String P2POFFLINE_VERSION = "P2POFFLINE_VERSION";
    private static final String DOWNLOAD_PUSH_OPEN = "download_push_open";
    public  static final String PREF_DOWNPROXY_CONFIG = "DOWNPROXY_CONFIG";
    /**
     * The key text is what is persisted, so changing it would stop existing saved values from
     * being found.
     */
    public  static final String DOWBLOAD_CONFIG = "DOWBLOAD_CONFIG";
    public static final String APP_VERSION_KEY = "app_version_key";
    public static final String APP_FROM_VERSION_KEY = "app_from_version_key";

    /**
     * These four keys live in the main app store returned by getAppSharedPreferences.
     */
    private static final String FULL_SCREEN_LOCK_ORIENTATION = "full_screen_lock_orientation";
    private static final String IS_LAUNCH_AUTO_ROATE_SCREEN = "is_launch_auto_roate_screen";
    private static final String IS_FIRST_RUN_AFTER_INSTALL = "is_first_run_after_install";
    private static final String IS_FIRST_RUN_AFTER_INSTALL_CONTAINS_COVER = "is_first_run_after_install_contains_cover";

    public static final String DIVICE_NAME_XIAOMI = "Xiaomi";

    /**
     * Set once by setContext and never replaced. getScreenOrientation is the only method here that
     * checks it for null; the others dereference it directly.
     */
    private static Context sApplicationContext; // 应用的Application
    /**
     * Lazily built "<package>_preferences" name, cached after the first call to
     * getAppSharedPrefName.
     */
    private static String sharedPreferencesName;

    /**
     * Returns null when nothing has been stored under the key.
     */
    public static String getP2POfflineVersion(){
        return getSharedPreferences(sApplicationContext.getPackageName() + "_DownCfg").getString(P2POFFLINE_VERSION, null);
    }

    public static void setP2POfflineVersion(String version){
        getSharedPreferences(sApplicationContext.getPackageName() + "_DownCfg").edit().putString(P2POFFLINE_VERSION,version).apply();
    }

    public static void setDownloadPushOpen(boolean downloadPushOpen) {
        getAppSharedPreferences().edit().putBoolean(DOWNLOAD_PUSH_OPEN, downloadPushOpen).apply();
    }

    public static boolean isDownloadPushOpen() {
        // Defaults to true, so a missing key and a read failure both count as enabled.
        boolean isDownloadPushOpen = true;
        try {
            isDownloadPushOpen = getAppSharedPreferences().getBoolean(DOWNLOAD_PUSH_OPEN, true);
        } catch (Exception e) {
            QQLiveLog.i("isDownloadPushOpen", e.toString() );
        }
        return isDownloadPushOpen;
    }

    public static void setDownProxyConfig(String downProxyConfig) {
        getAppSharedPreferences().edit().putString(PREF_DOWNPROXY_CONFIG, downProxyConfig).apply();
    }

    public static String getDownProxyConfig() {
        return getAppSharedPreferences().getString(PREF_DOWNPROXY_CONFIG, null);
    }

    public static void setDownloadConfig(String downloadConfig) {
        getSharedPreferences(sApplicationContext.getPackageName() + "_DownCfg").edit().putString(DOWBLOAD_CONFIG, downloadConfig).apply();
    }

    public static String getDownloadConfig() {
        return getSharedPreferences(sApplicationContext.getPackageName() + "_DownCfg").getString(DOWBLOAD_CONFIG, null);
    }

    /**
     * 去除空白字符和html标签，提取文本
     * 
     * @param html
     * @return
     */
    public static String extractTextFromHtml(String html) {
        // Input that Utils.isEmpty treats as empty is returned unchanged. Otherwise every
        // whitespace character is removed first, including spaces between words, and then anything
        // from '<' to the next '>' is removed. For example, "<p>hello world</p>" becomes
        // "<p>helloworld</p>" and then "helloworld".
        if (Utils.isEmpty(html)) {
            return html;
        }
        // 去除空白字符
        html = html.replaceAll("\\s*|\t|\r|\n", "");
        
        // 去除html标签
        return html.replaceAll("<[^>]*>", ""); 
    }
    
    /**
     * Byte arrays are only read when the store implements IQQLiveSharedPreferences; any other
     * store, or an exception, yields defaultValue.
     */
    public static byte[] getByteValueFromPreferences(String key, byte[] defaultValue) {
        try {
            SharedPreferences sharedPreferences = getAppSharedPreferences();
            if (sharedPreferences instanceof IQQLiveSharedPreferences) {
                return ((IQQLiveSharedPreferences) sharedPreferences).getByteArray(key, defaultValue);
            }
        } catch (Exception e) {
            QQLiveLog.e(TAG, e, e.getLocalizedMessage());
        }

        return defaultValue;
    }

    public static void setValueToPreferences(String key, byte[] value) {
        // The cast throws ClassCastException if the editor is not the byte-array capable type; it
        // is logged and nothing is written.
        try {
            ((IQQLiveSharedPreferences.Editor)getAppSharedPreferences().edit()).putByteArray(key, value).apply();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e, e.getLocalizedMessage());
        }
    }

    /**
     * 获取当前屏幕方向，不需要传递context。
     * @return
     */
    public static int getScreenOrientation(){
        // Without a context this reports UNDEFINED instead of throwing, so isLandscape and
        // isPortrait both return false before setContext.
        if (sApplicationContext == null) {
            return Configuration.ORIENTATION_UNDEFINED;
        }
        int orientation = Configuration.ORIENTATION_UNDEFINED;
        try {
            orientation = sApplicationContext.getResources().getConfiguration().orientation;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return orientation;
    }

    /**
     * @param v：要设置的View
     * @param isvi：true=VISIBLE,false=GONE
     */
    public static void setViewVisible(boolean isvi, View v) {
        if (v != null) {
            // Returns without touching the view when the view's context reports a main looper
            // different from the process main looper.
            if (v.getContext().getMainLooper() != Looper.getMainLooper()) {
                QQLiveLog.d(TAG, "setViewVisible not in main thread");
                return;
            }


            int operation = isvi ? View.VISIBLE : View.GONE;
            int status = v.getVisibility();

            // == binds tighter than ^, so this is (currently VISIBLE) XOR (want visible), which is
            // true only when they differ. For example, a VISIBLE view with isvi=false gives
            // true^false, so it becomes GONE. An INVISIBLE view with isvi=false gives false^false,
            // so it stays INVISIBLE rather than becoming GONE.
            if (status == View.VISIBLE ^ isvi) {
                v.setVisibility(operation);
            }
        }
    }

    public static void switchScreenStyle(Activity mActivity, boolean isFullScreen) {
        // Delegates with isStatusBarTransparent=false.
        switchScreenStyle(mActivity, isFullScreen, false);
    }

    public static void switchScreenStyle(Activity mActivity, boolean isFullScreen, boolean isStatusBarTransparent) {
        if(mActivity==null){
            return;
        }
        final Window window;
        // In multi-window mode a full-screen request falls through to the else branch, so the
        // full-screen flag is cleared even though isFullScreen is true.
        if (!MultiWindowObserver.isInMultiWindowMode(mActivity) && isFullScreen) {
            window = mActivity.getWindow();//设置全屏的相关属性，获取窗口句柄

            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置当前窗体为全屏显示
            // Below API 19 only FLAG_FULLSCREEN is set; the system bars are not hidden.
            if (Build.VERSION.SDK_INT >= 19) {
                AppUIUtils.hideSystemBars(mActivity);
            }

        } else {
            // 清除全屏标志
            WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();
            // The bit is cleared on the attributes copy, and setAttributes is required for the
            // window to apply it. FLAG_LAYOUT_NO_LIMITS is then cleared separately.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mActivity.getWindow().setAttributes(attrs);
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // OPPO多窗口模式下设置底部导航栏颜色
            if(DeviceInfoMonitor.getModel().toUpperCase().contains("OPPO") && AndroidUtils.hasNougat() &&
                    mActivity.isInMultiWindowMode() && AndroidUtils.hasLollipop()) {
                // Reached only when the device model string matches and the window is in
                // multi-window mode. hasNougat is checked before isInMultiWindowMode, so that
                // API-24 method is not called on older platforms.
                mActivity.getWindow().setNavigationBarColor(ColorUtils.parseColor("#fafafa"));
            }

            if (Build.VERSION.SDK_INT >= 19) {
                AppUIUtils.showSystemBars(mActivity);
            }
            // The transparent status bar is applied only on the non-full-screen path.
            if (isStatusBarTransparent) {
                StatusBarUtil.transparentStatusBar(mActivity);
            }
        }
    }

    /** 方向属性 */
    public static int isFullScreenOrientation() {
        // Defaults to 0. switchScreenMode treats the value 1 as a request for reverse landscape.
        return getValueFromPreferences(FULL_SCREEN_LOCK_ORIENTATION, 0);
    }

    public static void setFullScreenOrientation(int value) {
        setValueToPreferences(FULL_SCREEN_LOCK_ORIENTATION, value);
    }

    /** 全屏自动转屏标志位 */
    public static boolean isAutoRoateScreen() {
        // Defaults to true when the key has never been set.
        boolean isauto = getValueFromPreferences(IS_LAUNCH_AUTO_ROATE_SCREEN, true);
        return isauto;
    }

    public static void setAutoRoateScreen(boolean isAutoRotate) {
        setValueToPreferences(IS_LAUNCH_AUTO_ROATE_SCREEN, isAutoRotate);
    }

    /** 切换全屏/非全屏模式 */
    public static void switchScreenMode(Activity mActivity, boolean isFullScreen) {
        if (mActivity == null) {
            return;
        }
        try {
            if (isFullScreen) {
                // The window style changes before the orientation request, so if
                // setRequestedOrientation throws, the style change has already happened.
                switchScreenStyle(mActivity, true);
                // Reverse landscape is used only when auto-rotate is off and the stored value is
                // 1. For example, auto=false with value 1 gives REVERSE_LANDSCAPE, while auto=true
                // gives LANDSCAPE whatever the value.
                if (!isAutoRoateScreen() && isFullScreenOrientation() == 1) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else {
                switchScreenStyle(mActivity, false);
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (IllegalStateException e) {

        }
    }

    public static boolean isLandscape() {
        return getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE;
    }
    public static boolean isPortrait() {
        return getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 设置处理全局Context
     */
    public static void setContext(Context context) {
        // Only the first call with a context whose application context is non-null takes effect.
        // The context argument itself must not be null.
        if (sApplicationContext == null && context.getApplicationContext() != null) {
            sApplicationContext = context.getApplicationContext();
        }
    }

    public static String getAppSharedPrefName() {
        if (sharedPreferencesName == null) {
            sharedPreferencesName = sApplicationContext.getPackageName() + "_preferences";
        }
        return sharedPreferencesName;
    }

    public static SharedPreferences getAppSharedPreferences() {

        return getSharedPreferences(getAppSharedPrefName());
    }

    public static SharedPreferences getSharedPreferences(String name) {
        // Every store used here, including the "_DownCfg" one, is obtained through
        // QQLiveSharedPreference.obtain.
        return QQLiveSharedPreference.obtain(name);
    }

    /**
     * @return 获得文件中指定的Key的值，Boolean类型
     */
    public static boolean getValueFromPreferences(String key, boolean defaultValue) {
        // Any exception, such as ClassCastException when the key holds another type, is logged and
        // defaultValue is returned. The other typed getters below follow the same pattern.
        try {
            return getAppSharedPreferences().getBoolean(key, defaultValue);
        } catch (Exception e) {
            QQLiveLog.e(TAG, e, e.getLocalizedMessage());
        }
        return defaultValue;
    }

    /**
     * 往SharedPreferences中插值
     *
     * @param key   指定key
     * @param value 指定value
     */
    public static void setValueToPreferences(String key, boolean value) {
        try {
            // apply writes asynchronously; a failure is logged and not rethrown. The other typed
            // setters below follow the same pattern.
            getAppSharedPreferences().edit().putBoolean(key, value).apply();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e, e.getLocalizedMessage());
        }
    }

    /**
     * 往SharedPreferences中插值
     *
     * @param key   指定key
     * @param value 指定value
     */
    public static void setValueToPreferencesCommit(String key, boolean value) {
        try {
            getAppSharedPreferences().edit().putBoolean(key, value).apply();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e, e.getLocalizedMessage());
        }
    }

    /**
     * @return 获得文件中指定的Key的值，int类型
     */
    public static int getValueFromPreferences(String key, int defaultValue) {
        try {
            return getAppSharedPreferences().getInt(key, defaultValue);
        } catch (Exception e) {
            QQLiveLog.e(TAG, e, e.getLocalizedMessage());
        }
        return defaultValue;
    }

    /**
     * 往SharedPreferences中插值
     *
     * @param key   指定key
     * @param value 指定value
     */
    public static void setValueToPreferences(String key, int value) {
        try {
            getAppSharedPreferences().edit().putInt(key, value).apply();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e, e.getLocalizedMessage());
        }
    }

    /**
     * @return 获得文件中指定的Key的值，long类型
     */
    public static long getValueFromPreferences(String key, long defaultValue) {
        try {
            return getAppSharedPreferences().getLong(key, defaultValue);
        } catch (Exception e) {
            QQLiveLog.e(TAG, e, e.getLocalizedMessage());
        }
        return defaultValue;
    }

    /**
     * 往SharedPreferences中插值
     *
     * @param key   指定key
     * @param value 指定value
     */
    public static void setValueToPreferences(String key, long value) {
        try {
            getAppSharedPreferences().edit().putLong(key, value).apply();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e, e.getLocalizedMessage());
        }
    }


    /**
     * @return 获得文件中指定的Key的值，float类型
     */
    public static float getValueFromPreferences(String key, float defaultValue) {
        try {
            return getAppSharedPreferences().getFloat(key, defaultValue);
        } catch (Exception e) {
            QQLiveLog.e(TAG, e, e.getLocalizedMessage());
        }
        return defaultValue;
    }

    /**
     * 往SharedPreferences中插值
     *
     * @param key   指定key
     * @param value 指定value
     */
    public static void setValueToPreferences(String key, float value) {
        try {
            getAppSharedPreferences().edit().putFloat(key, value).apply();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e, e.getLocalizedMessage());
        }
    }

    /**
     * @return 获得文件中指定的Key的值，String类型
     */
    public static String getValueFromPreferences(String key, String defaultValue) {
        try {
            return getAppSharedPreferences().getString(key, defaultValue);
        } catch (Exception e) {
            QQLiveLog.e(TAG, e, e.getLocalizedMessage());
        }
        return defaultValue;
    }

    /**
     * 往SharedPreferences中插值
     *
     * @param key   指定key
     * @param value 指定value
     */
    public static void setValueToPreferences(String key, String value) {
        try {
            getAppSharedPreferences().edit().putString(key, value).apply();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e, e.getLocalizedMessage());
        }
    }


    /**
     * 从SharedPreferences中删除key
     *
     * @param key 指定key
     */
    public static void removeValueFromPreferences(String key) {
        // Null or empty keys are ignored.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        try {
            getAppSharedPreferences().edit().remove(key).apply();
        } catch (Exception e) {
            QQLiveLog.e(TAG, e, e.getLocalizedMessage());
        }
    }

    public static boolean isValidFloat(float height) {
        // The range is -Float.MAX_VALUE to Float.MAX_VALUE inclusive, so both infinities fail. NaN
        // also fails, because every comparison with NaN is false.
        return isValidFloat(height, -Float.MAX_VALUE, Float.MAX_VALUE);
    }

    public static boolean isValidFloat(float height, float start, float end) {
        return height >= start && height <= end;
    }

    /**
     * Per-process caches for the version and first-run checks below.
     */
    private static String sCurAppVersion;
    /**
     * Bit flags: 0x1 means already computed, and 0x2 means the result is true.
     */
    private static int isFirstRunAfterInstall;
    private static Boolean isFirstRunAfterCoverInstall;

    /**
     * 安装后第一次运行
     */
    public static boolean isFirstRunAfterInstall() {
        // The first call in a process reads the stored marker, defaulting to true, clears it if
        // set, and caches the result. On a fresh install the marker is absent, so the state
        // becomes 0x2|0x1=0x3 and true is returned. On the next launch the marker is false, so the
        // state becomes 0x1 and false is returned.
        if ((isFirstRunAfterInstall & 0x1) == 0) {
            boolean isFirstLaunch = AppUtils.getAppSharedPreferences().getBoolean(IS_FIRST_RUN_AFTER_INSTALL, true);
            if (isFirstLaunch) {
                AppUtils.getAppSharedPreferences().edit().putBoolean(IS_FIRST_RUN_AFTER_INSTALL, false).apply();
            }

            isFirstRunAfterInstall = (isFirstLaunch ? 0x2 : 0x0) | 0x1;
        }

        return (isFirstRunAfterInstall & 0x2) == 0x2;
    }


    public static boolean isFirstRunAfterInstall(boolean hasCoverInstall) {
        if(hasCoverInstall) {
            // Short-circuit: when the fresh-install check is true, the cover-install check is not
            // evaluated, so its stored marker is not consumed.
            return isFirstRunAfterInstall() || isFirstRunAfterCoverInstall();
        } else {
            return isFirstRunAfterInstall();
        }
    }

    /**
     * 包覆盖安装后第一次运行
     *
     * @return true if is the first run after cover install
     */
    public static boolean isFirstRunAfterCoverInstall() {
        // Computed at most once per process. If the package lookup throws NameNotFoundException,
        // the field stays null and the lookup runs again on the next call.
        if (isFirstRunAfterCoverInstall == null) {
            try {
                PackageInfo packageInfo = InstalledAppListMonitor.getPackageInfo(UtilsConfig.getAppContext().getPackageManager(), UtilsConfig.getAppContext().getPackageName(), 0);
                boolean isFirstLaunch = AppUtils.getAppSharedPreferences().getBoolean(IS_FIRST_RUN_AFTER_INSTALL_CONTAINS_COVER, true);
                QQLiveLog.d(TAG, "isFirstRunAfterInstall firstInstallTime:" + packageInfo.firstInstallTime + ", lastUpdateTime: " + packageInfo.lastUpdateTime
                        + ", localValue: " + isFirstLaunch);

                // On a fresh install firstInstallTime equals lastUpdateTime, so only a later
                // update with the marker still unset counts as a cover install.
                isFirstRunAfterCoverInstall = packageInfo.firstInstallTime != packageInfo.lastUpdateTime && isFirstLaunch;
                if (isFirstRunAfterCoverInstall) {
                    AppUtils.getAppSharedPreferences().edit().putBoolean(IS_FIRST_RUN_AFTER_INSTALL_CONTAINS_COVER, false).apply();
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        QQLiveLog.d(TAG, "isFirstRunAfterCoverInstall: " + isFirstRunAfterCoverInstall);
        return isFirstRunAfterCoverInstall;
    }

    /**
     * 获取app 版本号key
     */
    public static String getAppFromVersion() {
        // Reads the platform default preferences directly rather than going through
        // getAppSharedPreferences.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(sApplicationContext);
        String appVersion = sp.getString(APP_VERSION_KEY, "");

        if (TextUtils.isEmpty(sCurAppVersion)) {
            sCurAppVersion = Utils.getVersion();
        }

        String appFromVersion = sp.getString(APP_FROM_VERSION_KEY, "");
        // On a version change, the current version is stored and the previous one is saved and
        // returned as the from-version. For example, stored "1.0" with current "1.1" writes "1.1"
        // and from "1.0" and returns "1.0". Later calls find them equal and return the saved
        // "1.0". On a first install the stored value is "", so "" is returned.
        if (!appVersion.equals(sCurAppVersion)) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(APP_VERSION_KEY, sCurAppVersion);
            editor.putString(APP_FROM_VERSION_KEY, appVersion);
            editor.apply();
            appFromVersion = appVersion;
            // Resets the hot-fix int flag in the main app store to 0; any failure is ignored.
            try {
                // 如果用户升级了，就标记未完成的patch为无效安装。
                getAppSharedPreferences().edit().putInt("enable_tinker_hot_fix", 0).apply();
            } catch (Throwable e) {

            }
        }
        return appFromVersion;
    }

    /**
     * Cached per process; volatile together with the synchronized method means it is computed once
     * and then read without recomputing.
     */
    public static volatile Boolean sIsAppUpdate = null;
    public static synchronized boolean isAppUpdated() {
        if (sIsAppUpdate != null) {
            return sIsAppUpdate;
        }
        // 按进程区分版本记录
        final String process = ApplicationProcessUtils.getInstance().getProcessName();
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(sApplicationContext);
        // The key and value both carry the process name, so each process detects the upgrade on
        // its own. For example, process "app:services" at version "1.1" stores "1.1app:services"
        // under "app_version_key" followed by "app:services". This relies on
        // ApplicationProcessUtils.initProcessInfo having run; otherwise the name appends as
        // "null".
        final String VERSION_KEY = APP_VERSION_KEY + process;
        String appVersion = sp.getString(VERSION_KEY, "");

        String curVersion = Utils.getVersion() + process;
        // True only on the first check in each process after the version string changes; the new
        // value is written at once, so the next process launch sees false.
        if (!appVersion.equals(curVersion)) {
            sIsAppUpdate = true;
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(VERSION_KEY, curVersion);
            editor.apply();

            try {
                // 如果用户升级了，就标记未完成的patch为无效安装。
                getAppSharedPreferences().edit().putInt("enable_tinker_hot_fix", 0).apply();
            } catch (Throwable e) {

            }
        } else {
            sIsAppUpdate = false;
        }
        return sIsAppUpdate;
    }

    public static void fillAccessibilityManagerLeakCanary(Context applicationContext) {
        // Reads the static sInstance field and replaces that instance's mContext with the
        // application context. Any failure, including a missing field or a null instance, is
        // printed and ignored.
        try {
            // 将AccessibilityManager持有的Context替换为ApplicationContext
            Class c = AccessibilityManager.class;
             Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            AccessibilityManager instance = (AccessibilityManager) f.get(null);
            Field service = c.getDeclaredField("mContext");
            service.setAccessible(true);
            service.set(instance, applicationContext.getApplicationContext());

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public static void postMain(@NonNull Handler handler, @NonNull Runnable r) {
        // Runs synchronously when already on the main thread; otherwise the runnable goes to the
        // given handler, whose looper is not checked.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    /**
     * Delay in milliseconds between showing the toast and rethrowing.
     */
    private static final int EXIT_DELAY_MILLIS = 1000;
    /**
     * 显示异常的toast，随后抛出异常
     */
    public static void remindException(final Throwable e) {
        QQLiveLog.e(TAG, e);
        // Outside debug builds, or with a null throwable, the exception is only logged.
        if (UtilsConfig.isDebug() && e != null) {
            ToastUtil.showToastLong(e.getLocalizedMessage());
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Wrapping keeps the original throwable as the cause of the crash.
                    throw new RuntimeException(e);
                }
            }, EXIT_DELAY_MILLIS);
        }
    }

    @SuppressLint("NewApi")
    public static void removeJavascriptInterface(WebView webView) {
        // Does nothing when webView is null or when AndroidUtils.hasHoneycomb is false; a failure
        // is logged with its stack.
        if(AndroidUtils.hasHoneycomb()) {
            if (webView != null) {
                try {
                    webView.removeJavascriptInterface("searchBoxJavaBridge_");
                } catch (Exception e) {
                    QQLiveLog.e("AndroidUtils", ExceptionHelper.PrintStack(e));
                }
            }
        }
    }

    @SuppressLint("NewApi")
    public static void removeJavascriptInterface(com.tencent.smtt.sdk.WebView webView) {
        // Same steps as the overload above, for the other WebView type.
        if(AndroidUtils.hasHoneycomb()) {
            if (webView != null) {
                try {
                    webView.removeJavascriptInterface("searchBoxJavaBridge_");
                } catch (Exception e) {
                    QQLiveLog.e("AndroidUtils", ExceptionHelper.PrintStack(e));
                }
            }
        }
    }
}
