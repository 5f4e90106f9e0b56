/*
 * Collects device, app and network facts and caches most of them in static fields, so later calls
 * skip the system lookup. System-service lookups get their Context from AdSettings.getContext()
 * and swallow failures, usually falling back to an empty string or a fixed default.
 * initDisplayMetrics runs once and fills the public size and density fields that getScreenSize and
 * getScreenInches read, so getScreenInches yields null until it has run. The MAC address and
 * Android ID are also persisted through AdStorage, and a stored value is preferred over a fresh
 * query. Only the Wi-Fi, device id and SIM getters are synchronized.
 */
package com.tencent.videolite.android.ad.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.tencent.videolite.android.ad.AdSettings;
import com.tencent.videolite.android.ad.report.storage.AdStorage;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.Locale;

public class DeviceInfo2 {
    /**
     * Set once the display has been read, or when no Display is returned, so initDisplayMetrics
     * does its work once. It stays false when the context or WindowManager is missing, which
     * allows a retry.
     */
    private static boolean displayInitialized = false;
    /**
     * Shorter and longer screen side in pixels. initDisplayMetrics only raises these values, and
     * they are 0 before it runs.
     */
    public static int screenMinSide;
    public static int screenMaxSide;
    public static float density = 0.0F;
    public static float xdpi = 0.0F;
    public static float ydpi = 0.0F;
    /**
     * Stays zero until initDisplayMetrics runs; getScreenInches uses a non-zero value as the sign
     * that xdpi and ydpi are filled.
     */
    public static float densityDpi = 0;
    private static String appInfo;
    private static String macAddress;
    private static String ssid;
    private static String bssid;
    private static String deviceName;
    private static String modelName;
    private static String osVersion;
    private static String brandName;
    private static String deviceId;
    private static String simOperator;
    private static String screenSize;
    private static String screenInches;
    private static String androidId;
    private static String versionDigits;
    /**
     * Formats screen diagonals to one decimal place, so 6.443 becomes 6.4.
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("0.0");
    private static String cachedTag = null;
    /**
     * Model, SDK string and release joined by commas, set by initDisplayMetrics; empty until then.
     */
    public static String deviceInfo = "";

    /**
     * A failed lookup leaves the cache null, so the next call tries again and this getter can
     * return null.
     */
    public static String getAppInfo() {
        if (appInfo == null) {
            try {
                appInfo = OpenUdidUtil.getOpenUdid();
            } catch (Throwable t6) {
            }
        }
        return appInfo;
    }

    /**
     * refreshWifiInfo fills ssid and bssid together. If it finds nothing, the empty string is
     * cached, and later calls return it without asking the WifiManager again unless
     * refreshWifiInfo is called directly.
     */
    public static synchronized String getSsid() {
        if (ssid == null) {
            refreshWifiInfo();
        }
        if (ssid == null) {
            ssid = "";
        }
        return ssid;
    }

    public static synchronized String getBssid() {
        if (bssid == null) {
            refreshWifiInfo();
        }
        if (bssid == null) {
            bssid = "";
        }
        return bssid;
    }

    public static String getDeviceName() {
        if (deviceName == null) {
            try {
                deviceName = Build.DEVICE;
            } catch (Throwable t1) {
                deviceName = "";
            }
        }
        return deviceName;
    }

    public static String getModelName() {
        if (modelName == null) {
            try {
                modelName = Build.MODEL;
            } catch (Throwable t0) {
                modelName = "";
            }
        }
        return modelName;
    }

    public static String getTimestamp() {
        // Whole seconds since the epoch as text; 12345678 ms gives 12345.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getOsVersion() {
        if (osVersion == null) {
            // Release 10 gives Android 10; the result is cached after the first call.
            osVersion = "Android " + Build.VERSION.RELEASE;
        }
        return osVersion;
    }

    public static String getBrandName() {
        if (brandName == null) {
            try {
                brandName = Build.BRAND;
            } catch (Throwable t3) {
                brandName = "";
            }
        }
        return brandName;
    }

    /**
     * Reads the AdStorage copy first on every call. Only when none is stored does it ask the
     * WifiManager, upper-case the address with Locale.US and store it. If both fail, the field
     * becomes the empty string, but nothing is stored, so the next call queries again.
     */
    public static String getMacAddress() {
        try {
            String macAddr = null;
            macAddr = AdStorage.getString("macAddress", (String) null);
            if (macAddr != null) {
                macAddress = macAddr;
                return macAddress;
            }
            Context context = AdSettings.getContext();
            WifiManager wifiManager2 = (WifiManager) context.getApplicationContext().getSystemService("wifi");
            if (wifiManager2 != null) {
                WifiInfo wifiInfo2 = wifiManager2.getConnectionInfo();
                if (wifiInfo2 != null) {
                    macAddr = wifiInfo2.getMacAddress();
                }
            }
            if (macAddr != null) {
                macAddress = macAddr.toUpperCase(Locale.US);
                AdStorage.putString("macAddress", macAddress);
            }
        } catch (Throwable t1) {
        }
        if (macAddress == null) {
            macAddress = "";
        }
        return macAddress;
    }

    /**
     * Overwrites ssid and bssid from the current connection. An SSID wrapped in double quotes has
     * the quotes stripped, and a present BSSID is upper-cased with the default locale. An
     * exception keeps whatever was set before it.
     */
    synchronized static public void refreshWifiInfo() {
        Context context = AdSettings.getContext();
        if (context != null) {
            try {
                WifiManager wifiManager2 = (WifiManager) context.getApplicationContext().getSystemService("wifi");
                if (wifiManager2 != null) {
                    WifiInfo wm2 = wifiManager2.getConnectionInfo();
                    if (wm2 != null) {
                        ssid = wm2.getSSID();
                        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                            ssid = ssid.substring(1, ssid.length() -1);
                        }
                        bssid = wm2.getBSSID();
                        if (!TextUtils.isEmpty(bssid)) {
                            bssid = bssid.toUpperCase();
                        }
                    }
                }
            } catch (Throwable t2) {
            }
        }
    }

    public static String getAppLabelAndVersion() {
        return getAppLabel() + " " + getAppVersionName();
    }

    public static String getAppLabel() {
        try {
            Context context = AdSettings.getContext();
            String packname = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packname, 0);

            return pm.getApplicationLabel(applicationInfo).toString();
        } catch (Throwable t) {
        }
        // Fixed fallback label used when the package lookup throws.
        return "示例视频";
    }

    public static String getLiteName() {
        // Version name 1.2.0 gives Lite1.2.0; an unreadable version gives just Lite.
        return "Lite" + getAppVersionName();
    }

    public static String getAppVersionName() {
        try {
            Context context = AdSettings.getContext();
            String packname = context.getPackageName();
            PackageManager manager = context.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(packname, 0);

            return packageInfo.versionName;
        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * Joins the dot-separated parts of the version name, so 1.2.30 gives 1230. Only a non-empty
     * result is cached; an empty or missing version returns the empty string and is tried again
     * next time. The version name is still read on every call.
     */
    public static String getVersionDigits() {
        String verStr = getAppVersionName();
        if (versionDigits == null) {
            if (TextUtils.isEmpty(verStr)) {
                return "";
            } else {
                String[] vers = verStr.split("\\.");
                StringBuilder digits = new StringBuilder();
                for (String dig : vers) {
                    digits.append(dig);
                }
                if (digits.length() == 0) {
                    return "";
                }
                versionDigits = digits.toString();
            }
        }
        return versionDigits;
    }

    /**
     * Only a non-empty id is cached; an empty result is returned but queried again on the next
     * call. If the TelephonyManager is missing, the field is left as it was, so the first call can
     * return null.
     */
    public static synchronized String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        try {
            TelephonyManager tm1 = (TelephonyManager) AdSettings.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm1 != null) {
                deviceId = tm1.getDeviceId();
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = "";
                }
            }
        } catch (Throwable t2) {
            deviceId = "";
        }
        return deviceId;
    }

    /**
     * Computed once and cached, including the empty string, so a SIM that becomes ready later is
     * not seen. Airplane mode (setting 1) or a SIM not in the ready state skips the query and
     * yields the empty string.
     */
    synchronized static public String getSimOperator() {
        if (simOperator == null) {
            try {
                Context context = AdSettings.getContext();
                int mode = 0;
                mode = Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
                if (mode != 1) {
                    TelephonyManager tm2 = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm2 != null && tm2.getSimState() == TelephonyManager.SIM_STATE_READY) {
                        simOperator = tm2.getSimOperator();
                    }
                }
            } catch (Throwable t3) {
            }
            if (simOperator == null) {
                simOperator = "";
            }
        }
        return simOperator;
    }

    /**
     * Gives min x max whatever the orientation, for example 1080x2340. The value is cached even
     * when the display could not be read, in which case it is 0x0.
     */
    public static String getScreenSize() {
        if (screenSize != null) {
            return screenSize;
        }
        initDisplayMetrics();
        if (screenSize == null) {
            screenSize = screenMinSide + "x" + screenMaxSide;
        }
        return screenSize;
    }

    /**
     * Converts each side to inches with xdpi and ydpi, then takes the diagonal. For example,
     * 1080/400 = 2.7 and 2340/400 = 5.85 give sqrt(7.29 + 34.2225) ≈ 6.44, formatted as 6.4.
     * Returns null until densityDpi has been set.
     */
    public static String getScreenInches() {
        if (screenInches == null) {
            if (densityDpi != 0) {
                float minSide = screenMinSide / xdpi;
                float maxSide = screenMaxSide / ydpi;
                double inches = Math.sqrt((double) (minSide * minSide + maxSide * maxSide));
                screenInches = decimalFormat.format(inches);
            }
        }
        return screenInches;
    }

    /**
     * Checks the in-memory value, then AdStorage, then Settings.Secure. A fresh id is lower-cased
     * with Locale.US and stored. An empty value is not treated as cached, so later calls look
     * again.
     */
    public static String getAndroidId() {
        if (androidId != null && androidId.length() > 0) {
            return androidId;
        }
        try {
            androidId = AdStorage.getString("androidId", null);
            if (androidId != null) {
                return androidId;
            }
            Context context = AdSettings.getContext();
            String android_id = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (android_id != null) {
                android_id = android_id.toLowerCase(Locale.US);
            }
            if (android_id != null) {
                androidId = android_id;
                AdStorage.putString("androidId", android_id);
            }
        } catch (Throwable t) {
        }
        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }

    public static String getPlatform() {
        return "aphone";
    }

    /**
     * A connected Wi-Fi network wins. Otherwise the mobile subtype decides: LTE gives 4g, EDGE,
     * CDMA, GPRS, iDEN and 1xRTT give 2g, UNKNOWN gives wwan, and every other subtype gives 3g. No
     * context, no connection or any exception gives unavailable.
     */
    public static String getNetworkType() {
        Context context = AdSettings.getContext();
        if (context == null) {
            return "unavailable";
        }
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return "wifi";
                } else {
                    networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (networkInfo != null && (networkInfo.isConnected() || networkInfo.isConnectedOrConnecting())) {
                        switch (networkInfo.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                return "4g";
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                return "2g";
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                                return "2g";
                            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                                return "wwan";
                            default:
                                return "3g";
                        }
                    } else {
                        return "unavailable";
                    }
                }
            } else {
                return "unavailable";
            }
        } catch (Throwable t6) {
            return "unavailable";
        }
    }

    public static void initDisplayMetrics() {
        if (displayInitialized) {
            return;
        }
        Context context = AdSettings.getContext();
        if (context == null) {
            return;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return;
        }
        Display display = wm.getDefaultDisplay();
        if (display == null) {
            displayInitialized = true;
            return;
        }

        Point point = new Point();
        // API 17 and later use getRealSize for the full physical size, and API 14 to 16 read the
        // raw size by reflection. On older versions, or when reflection fails, the point stays
        // 0x0.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealSize(point);
        } else if (Build.VERSION.SDK_INT >= 14) {
            try {
                Method getRawHeight = Display.class.getMethod("getRawHeight");
                Method getRawWidth = Display.class.getMethod("getRawWidth");
                point.x = (Integer) getRawWidth.invoke(display);
                point.y = (Integer) getRawHeight.invoke(display);
            } catch (Exception e) {
            }
        }

        int minSide = Math.min(point.x, point.y);
        int maxSide = Math.max(point.x, point.y);
        // A side is replaced only by a value at least as large, so a 0x0 read does not wipe
        // earlier sizes.
        if (minSide >= screenMinSide) {
            screenMinSide = minSide;
        }
        if (maxSide >= screenMaxSide) {
            screenMaxSide = maxSide;
        }

        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Rounds density to two decimals, so 2.625 becomes 263 / 100 = 2.63.
        density = Math.round(dm.density * 100) / 100.0f;
        densityDpi = dm.densityDpi;
        xdpi = dm.xdpi;
        ydpi = dm.ydpi;

        deviceInfo = Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE;

        // Marked done only after all fields are set.
        displayInitialized = true;
    }

}
