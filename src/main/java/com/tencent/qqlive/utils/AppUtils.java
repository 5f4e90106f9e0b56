/*
 * Static helpers for an Android app: a per-class debounce for repeated calls, screen size and dp
 * conversion, device identifiers, network type codes, string index helpers, date and URL checks,
 * package version lookup and app launch, version name trimming, APK install, full-screen toggling,
 * clipboard and soft keyboard. Most lookups go through UtilsConfig's application context and catch
 * failures, returning "", -1, 0 or a default instead of throwing. The debounce keeps shared state
 * in a static map keyed by class. getMacAddress relies on getWlanInterfaceName, which caches a
 * reflected method in a static field.
 */
package com.tencent.qqlive.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.tencent.submarine.basic.basicapi.utils.FileUtil;
import com.tencent.videolite.android.helper.AopHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;

public class AppUtils {
    /**
     * Last accepted call time per class, in epoch milliseconds, read and written only through
     * isDuplicateCall; a class with no entry reads as 0.
     */
    private static HashMap<Class, Long> lastCallTimes = new HashMap<>();
    private static final StringBuilder formatBuilder = new StringBuilder();
    private static final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    /**
     * Only accepted calls store a new time, so duplicates do not extend the window. With calls
     * every 300 ms: t=0 is accepted and stored, t=300 has offset 300 and is a duplicate, t=600 has
     * offset 600 and is accepted again.
     */
    public static boolean isDuplicateCall(Class clazz) {
        long currentCallTime = System.currentTimeMillis();
        long lastCallTime = getLastCallTime(clazz);
        long offset = currentCallTime - lastCallTime;
        // The offset must be strictly positive. A call in the same millisecond (offset 0) or after
        // the clock moved backwards (negative offset) counts as new and overwrites the stored
        // time.
        if (0 < offset && offset < 500) {
            return true;
        }
        setLastCallTime(clazz, currentCallTime);
        return false;
    }

    private static long getLastCallTime(Class clazz) {
        Long value = lastCallTimes.get(clazz);
        return null == value ? 0 : value.longValue();
    }

    private static void setLastCallTime(Class clazz, long time) {
        lastCallTimes.put(clazz, time);
    }

    /**
     * 获取屏幕的宽度（以像素为单位）
     *
     * @return 屏幕的宽
     */
    public static int getScreenWidth() {
        return AndroidUtils.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度（以像素为单位）
     *
     * @return 屏幕高
     */
    public static int getScreenHeight() {
        return AndroidUtils.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 依据屏幕的密度(即1英寸上面的像素点数)，将dip单位转化成像素单位(px)来使用
     *
     * @param dp
     * @return 像素单位(px)，是一个整数
     */
    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28.
        final float scale = AndroidUtils.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Any exception from the settings lookup is printed and "" is returned.
     */
    public static String getAndroidId() {
        try {
            return Settings.System.getString(UtilsConfig.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Pre-Marshmallow path of getMacAddress; returns "" when there is no connection info or when
     * the lookup throws, which is logged.
     */
    public static String getWifiMacAddress() {
        try {
            WifiInfo info = ((WifiManager) UtilsConfig.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            if (info != null) {
                return info.getMacAddress();
            }
        } catch (Throwable t) {
            Log.e("AppUtils", t.getMessage());
        }

        return "";
    }

    /**
     * Reflected handle to the platform SystemProperties.get(String, String). getWlanInterfaceName
     * fills it lazily under the class lock.
     */
    private static Method sysPropGetter;
    /**
     * 返回MAC地址
     */
    public static String getMacAddress() {
        // Returns "" when the user has not agreed to the privacy protocol, when the interface is not found, or
        // on any failure. Otherwise it returns colon-separated uppercase hex pairs, so bytes
        // {0x0a, 0xff} give "0A:FF".
        String macSerial = "";
        if (!UtilsConfig.isUserAgreePrivateProtocol()) {
            return macSerial;
        }
        // From Marshmallow on, the address is read from the named network interface via AopHelper.
        // Earlier versions ask WifiManager instead.
        if (ContextUtils.isMarshmallowOrLater()) {
            String wlan = getWlanInterfaceName();
            try {
                NetworkInterface networkInterface = NetworkInterface.getByName(wlan);
                if (networkInterface == null) return "";
                byte[] addr = AopHelper.getMacAddress(networkInterface);
                StringBuffer buf = new StringBuffer();
                int len = addr.length;
                String hex = "";
                for (int i = 0; i < len; i++) {
                    // Masking with 0xFF maps the signed byte into 0..255, so a negative byte gives
                    // two hex digits rather than a sign-extended "ffff..." string. Single digits
                    // are then zero-padded.
                    hex = Integer.toHexString(addr[i] & 0xFF);
                    if (hex.length() == 1) hex = '0' + hex;
                    buf.append(hex);
                    if (i != len - 1) {
                        buf.append(":");
                    }
                }
                macSerial = buf.toString().toUpperCase();
            } catch (Throwable e) {
                Log.e("AppUtils", "Marshmallow Wlan error: " + e.toString());
            }
        } else {
            macSerial = getWifiMacAddress();
        }

        return macSerial;
    }


    /**
     * Reads the "wifi.interface" system property reflectively, with "wlan0" as the default when
     * the property is unset or reflection fails. It is synchronized so that only one thread fills
     * the cached method.
     */
    private synchronized static String getWlanInterfaceName() {
        String wlan = "wlan0";
        try {
            if (sysPropGetter == null) {
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                sysPropGetter = systemProperties.getMethod("get", String.class, String.class);
            }
            wlan = (String) sysPropGetter.invoke(null, "wifi.interface", "wlan0");
        } catch (Throwable e) {
            Log.e("AppUtils", "Platform error: " + e.toString());
        }
        return wlan;
    }

    /**
     * Result codes: 0 when there is no network info, 1 for Wi-Fi, 2 or 3 for mobile depending on
     * the extra info, and 4 for any other connection type.
     */
    public static int getNetworkType() {
        int network = 0;
        NetworkInfo networkInfo = AppNetworkUtils.getNetWorkInfo();
        if (networkInfo != null) {
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    network = 1;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    // Mobile with null extra info, or extra info equal to this literal ignoring
                    // case, gives 2. Any other non-null extra info gives 3.
                    if (networkInfo.getExtraInfo() != null &&
                            !"cmnet".equals(networkInfo.getExtraInfo().toLowerCase())) {
                        network = 3;
                    } else {
                        network = 2;
                    }
                    break;
                default:
                    network = 4;
                    break;
            }
        }
        return network;
    }

    /**
     * Same result as indexOf, returning -1 when absent. A null source or substring throws
     * NullPointerException.
     */
    public static int indexOfSubstring(String source, String substring) {
        return source.contains(substring) ? source.indexOf(substring) : -1;
    }

    /**
     * Gives the index just past a match and chains with indexOfSubstring: index 3 with "abc" gives
     * 6. A negative index or an empty substring gives -1.
     */
    public static int endIndexOf(int indexOfSubstring, String subString) {
        return (indexOfSubstring >= 0 && !TextUtils.isEmpty(subString)) ? (indexOfSubstring + subString.length()) : -1;
    }

    public static String formatDate(Date date, String pattern) {
        // A new SimpleDateFormat with the default locale is built on each call. A null date gives
        // "", and an invalid pattern throws IllegalArgumentException.
        return null != date ? new SimpleDateFormat(pattern).format(date) : "";
    }

    public static String formatDate(Date date) {
        return formatDate(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static boolean isValidUrl(String s) {
        boolean result = false;
        try {
            if (isHttpUrl(s)) {
                URI.create(s);
                result = true;
            }
        } catch (Exception ignore) {
        }
        return result;
    }

    public static boolean isHttpUrl(String s) {
        return null != s && (s.startsWith("http://") || s.startsWith("https://"));
    }

    /**
     * 获取某一应用的版本号
     *
     * @param packageName
     * @return
     */
    public static int getPackageVersionCode(String packageName) {
        // -1 for an empty name or an unexpected failure, 0 when the package is not installed,
        // otherwise the installed versionCode.
        int versionCode = -1;

        //be careful not to handle a null object
        if (TextUtils.isEmpty(packageName)) {
            return versionCode;
        }

        try {
            PackageInfo info = UtilsConfig.getAppContext().getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_META_DATA);
            versionCode = (info == null ? versionCode : info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        } catch (Exception e) {
        }

        return versionCode;
    }

    /**
     * Returns 0 once a launch intent exists and starting it did not throw, otherwise -1. NEW_TASK
     * is added because the context need not be an Activity.
     */
    public static int launchApp(Context context, String packageName) {
        int res = -1;
        try {
            Intent i = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (i != null) {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AopHelper.startActivityTracked(context, i);
                res = 0;
            }
        } catch (Exception e) {
        }

        return res;
    }

    public static String getVersionName() {
        String versionName = getRawVersionName();

        if (!TextUtils.isEmpty(versionName)) {
            String[] nameParts = versionName.split("\\.");

            //如果是四位的(4.6.0.花瓣)，去掉“.花瓣”；如果不是四位的，即mob直接显示，如4.6.0
            if (4 == nameParts.length) {
                // 去掉“.阿拉法”或类似字样
                versionName = versionName.substring(0, versionName.lastIndexOf('.'));
            }
        } else {
            versionName = "4.0.0";
        }

        return versionName;
    }

    public static int getAppVersionCode() {
        return UtilsConfig.getVersionCode();
    }

    public static synchronized String getRawVersionName() {
        return UtilsConfig.getVersionName();
    }

    /**
     * Grants read and execute to all users on the file and on every ancestor up to the root, so
     * another process can traverse the directories to reach it. The boolean results of the setters
     * are ignored.
     */
    public static void makeFileAccessible(File file) {
        if (file != null) {
            file.setReadable(true, false);
            file.setExecutable(true, false);
            while (file.getParentFile() != null) {
                file = file.getParentFile();
                file.setReadable(true, false);
                file.setExecutable(true, false);
            }
        }
    }

    /**
     * 安装Apk对外接口统一使用此方法
     *
     * @param apkPath Apk文件绝对路径
     */
    public static void installApk(String apkPath) {
        // Returns silently on an empty path, a missing file, a null context or any exception while
        // starting the installer.
        if (TextUtils.isEmpty(apkPath)) {
            return;
        }

        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            return;
        }

        if (UtilsConfig.getAppContext() != null) {
            try {
                // Permissions are widened before the file is handed to another app.
                makeFileAccessible(apkFile);

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From Android 7 on the APK goes out as a content URI that the installer may read.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // FileUtil.file2Uri supplies the data URI. The package-archive MIME type routes
                // the intent to an installer.
                intent.setDataAndType(FileUtil.file2Uri(UtilsConfig.getAppContext(), apkFile), "application/vnd.android.package-archive");

                UtilsConfig.getAppContext().startActivity(intent);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * 设置活动的全屏显示，显示了就全屏没显示就设回普通窗口
     *
     * @param acj      活动界面
     * @param bfullScr 是否全屏
     */
    public static void setFullScreen(Activity acj, boolean bfullScr) {
        setFullScreen(acj, bfullScr, false);
    }

    /**
     * 设置活动的全屏显示，显示了就全屏没显示就设回普通窗口
     *
     * @param acj      活动界面
     * @param bfullScr 是否全屏
     */
    public static void setFullScreen(Activity acj, boolean bfullScr, boolean isPayEnable) {
        // Full screen is applied only when it is requested and the activity is not in float mode.
        // Otherwise the normal-window branch runs, even when bfullScr is true.
        if (null == acj) {
            return;
        }

        //处于浮窗模式时不进入全屏
        if ((!WindowModeUtils.isInFloatMode(acj)) && bfullScr) {
            acj.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                DensityUtils.setImmersive(acj);
            }
        } else {
            WindowManager.LayoutParams attr = acj.getWindow().getAttributes();
            // FULLSCREEN is cleared by editing the layout params directly, and LAYOUT_NO_LIMITS is
            // cleared separately on the next line.
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            acj.getWindow().setAttributes(attr);
            acj.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            //OPPO 机型处于多窗模式时，直接指定导航栏颜色
            if (Build.MODEL.toUpperCase().contains("OPPO")) {
                if (ContextUtils.isMultiWindowSupported()) {
                    if (acj.isInMultiWindowMode()) {
                        if (ContextUtils.isNavBarHidden()) {
                            acj.getWindow().setNavigationBarColor(ColorUtils.parseColor("#fafafa"));
                        }
                    }
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                DensityUtils.clearImmersive(acj);
            }

            // isPayEnable only affects the exit path, where it makes the status bar transparent
            // after immersive mode is cleared.
            if (isPayEnable) {
                StatusBarUtil.transparentStatusBar(acj);
            }
        }
    }


    /**
     * 复制文本到剪切板
     *
     * @param content 要复制的文本内容
     */
    public static void copyToClipboard(CharSequence content) {
        copyToClipboard(null, content);
    }

    /**
     * 复制文本到剪切板
     *
     * @param label   剪切板标识
     * @param content 要复制的文本内容
     */
    @SuppressWarnings("deprecation")
    public static void copyToClipboard(String label, CharSequence content) {
        // Before Honeycomb the text-only ClipboardManager is used. Later versions build ClipData
        // with a text/plain MIME type and the label, which is null from the one-argument overload.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) UtilsConfig.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(content);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) UtilsConfig.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = new ClipData(label,
                    new String[]{"text/plain"},
                    new ClipData.Item(content));
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * 显示或隐藏输入法
     *
     * @param activity
     * @param hide 是否隐藏
     */
    public static void toggleSoftInput(Activity activity, boolean hide) {
        // 获取InputMethodManager
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The focused view supplies the window token for hiding and is the target for showing;
        // with no focused view nothing happens.
        View focusView = activity.getCurrentFocus();
        if (focusView != null && imm != null) {
            if (hide) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                imm.showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
