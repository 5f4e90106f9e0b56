/*
 * Collects device, app, network and screen facts as strings for ad requests, and caches most of
 * them in static fields after the first read. The values come from Build, from system services
 * reached through the AdEnvironment application, and from SpStorage, which keeps the MAC address
 * and Android ID across launches. Failures are swallowed and usually turn into "" or a fixed
 * fallback. Screen fields are filled by initScreenInfo, which getResolution calls and
 * getScreenSize relies on. getNetworkTypeName classifies the connection, and getNetworkTypeId and
 * NetworkType.getNetworkCode map that name to numbers.
 */
package com.tencent.qqlive.qadcommon.device;

import android.content.Context;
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

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.qadcore.productflavors.SdkDependency;
import com.tencent.qqlive.qadcore.utility.OpenUDID;
import com.tencent.qqlive.qadcommon.config.AdConfig;
import com.tencent.qqlive.storage.SpStorage;

import java.text.DecimalFormat;
import java.util.Locale;

public class DeviceInfo {
    private static String androidId = null;
    /**
     * Set by initScreenInfo to "model,sdk,release" from Build; it stays "" until the screen info
     * is read from a display.
     */
    public static String deviceSignature = "";
    /**
     * Set by initScreenInfo once a WindowManager is obtained, so later calls return at once.
     */
    private static boolean screenInitialized = false;
    private static String sdkFlavor = null;
    /**
     * One digit after the decimal point, used for the screen diagonal in inches.
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("0.0");
    private static String openUdid = null;
    private static String simOperator = null;
    private static String imei = null;
    private static String macAddress = null;
    private static String bssid = null;
    private static String ssid = null;
    private static String resolution = null;
    private static String model = null;
    private static String brand = null;
    private static String deviceName = null;
    private static String screenSize = null;
    private static String osVersion = null;
    private static String pendingValue = null;
    /**
     * These screen metrics stay 0 until initScreenInfo reads a display.
     */
    public static int screenMinPx;
    public static int screenMaxPx;
    public static float density;
    public static float xdpi;
    public static float ydpi;
    public static float densityDpi;

    /**
     * A null result or an exception leaves openUdid null, so the next call tries again.
     */
    public static String getOpenUdid() {
        try {
            if (openUdid == null) {
                openUdid = OpenUDID.getOpenUDIDInContext();
            }
        } catch (Throwable unused) {
        }
        return openUdid;
    }

    /**
     * If refreshWifiInfo finds nothing, the "" is cached, so later calls skip the refresh; only an
     * explicit refreshWifiInfo updates the value after that.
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

    public static String getDevice() {
        if (deviceName == null) {
            try {
                deviceName = Build.DEVICE;
            } catch (Throwable unused) {
                deviceName = "";
            }
        }
        return deviceName;
    }

    public static String getModel() {
        if (model == null) {
            try {
                model = Build.MODEL;
            } catch (Throwable unused) {
                model = "";
            }
        }
        return model;
    }

    /**
     * Whole seconds since the epoch, truncated: 123456789 ms gives "123456".
     */
    public static String getTimeSeconds() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getOsVersion() {
        if (osVersion == null) {
            osVersion = "Android " + Build.VERSION.RELEASE;
        }
        return osVersion;
    }

    public static String getBrand() {
        if (brand == null) {
            try {
                brand = Build.BRAND;
            } catch (Throwable unused) {
                brand = "";
            }
        }
        return brand;
    }

    /**
     * A value saved in SpStorage always wins and is read on every call. Otherwise the address
     * comes from WifiManager, is upper-cased with Locale.US and saved. If both fail, the last
     * static value or "" is returned.
     */
    public static String getMacAddress() {
        try {
            String mac = SpStorage.getString("macAddress", (String) null);
            if (mac != null) {
                macAddress = mac;
                return macAddress;
            }
            WifiManager wifiManager = (WifiManager) AdEnvironment.getApplication().getApplicationContext().getSystemService("wifi");
            if (wifiManager != null) {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    mac = connectionInfo.getMacAddress();
                }
            }
            if (mac != null) {
                macAddress = mac.toUpperCase(Locale.US);
                SpStorage.putString("macAddress", macAddress);
            }
        } catch (Throwable unused) {
        }
        if (macAddress == null) {
            macAddress = "";
        }
        return macAddress;
    }

    /**
     * Shares the class lock with getSsid and getBssid, so a refresh never interleaves with their
     * null checks.
     */
    public static synchronized void refreshWifiInfo() {
        Context context = AdEnvironment.getApplication();
        if (context != null) {
            try {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
                if (wifiManager != null) {
                    WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                    if (connectionInfo != null) {
                        ssid = connectionInfo.getSSID();
                        // Android reports a named SSID inside double quotes; a value of "\"Home\""
                        // becomes Home.
                        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                            ssid = ssid.substring(1, ssid.length() - 1);
                        }
                        bssid = connectionInfo.getBSSID();
                        if (!TextUtils.isEmpty(bssid)) {
                            bssid = bssid.toUpperCase();
                        }
                    }
                }
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Joins the label and versionName with one space, for example "Name 1.2.3".
     */
    public static String getAppNameAndVersion() {
        return getAppName() + " " + getAppVersion();
    }

    public static String getAppName() {
        try {
            Context context = AdEnvironment.getApplication();
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (Throwable unused) {
            // Fixed label used when there is no application or the label lookup throws.
            return "示例播放器";
        }
    }

    public static String getProductName() {
        String productName;
        String appType = AdConfig.getInstance().getAppType();
        String appVersion = getAppVersion();
        int typeIndex = -1;
        // This is a string switch done by hash: "0" hashes to 48 and "173" to 48845. The equals
        // calls guard against other strings that share those hashes.
        int hashCode = appType.hashCode();
        if (hashCode != 48) {
            if (hashCode == 48845 && appType.equals("173")) {
                typeIndex = 1;
            }
        } else if (appType.equals("0")) {
            typeIndex = 0;
        }
        // "0" gives the first prefix plus the version. "173" gives "Lite" plus the version, so
        // version "8.1" yields "Lite8.1". Any other app type gives "".
        if (typeIndex == 0) {
            productName = "QQLive" + appVersion;
        } else if (typeIndex != 1) {
            productName = "";
        } else {
            productName = "Lite" + appVersion;
        }
        return productName;
    }

    /**
     * Returns "" when the application or the package lookup fails.
     */
    public static String getAppVersion() {
        try {
            Context context = AdEnvironment.getApplication();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable unused) {
            return "";
        }
    }

    public static String getSdkVersion() {
        return SdkDependency.getSdkVersion(sdkFlavor, getAppVersion());
    }

    /**
     * Only a non-empty IMEI counts as cached, so an empty result makes every call query
     * TelephonyManager again. When the service is missing, the current field is returned, and it
     * may still be null.
     */
    public static synchronized String getImei() {
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) AdEnvironment.getApplication().getSystemService("phone");
            if (telephonyManager != null) {
                imei = telephonyManager.getDeviceId();
                if (TextUtils.isEmpty(imei)) {
                    imei = "";
                }
                return imei;
            }
        } catch (Throwable unused) {
            imei = "";
        }
        return imei;
    }

    public static synchronized String getSimOperator() {
        if (simOperator == null) {
            try {
                Context context = AdEnvironment.getApplication();
                // Skips the lookup in airplane mode, and reads the operator only when getSimState
                // is 5, SIM_STATE_READY.
                if (Settings.System.getInt(context.getContentResolver(), "airplane_mode_on", 0) != 1) {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    if (telephonyManager != null && telephonyManager.getSimState() == 5) {
                        simOperator = telephonyManager.getSimOperator();
                    }
                }
            } catch (Throwable unused) {
            }
            // Even an empty result is cached, so the operator is never read again in this process.
            if (simOperator == null) {
                simOperator = "";
            }
        }
        return simOperator;
    }

    /**
     * Shorter side first, for example "1080x2340". The string is cached on first use, so if
     * initScreenInfo could not read a display, "0x0" sticks.
     */
    public static String getResolution() {
        if (resolution != null) {
            return resolution;
        }
        initScreenInfo();
        if (resolution == null) {
            resolution = screenMinPx + "x" + screenMaxPx;
        }
        return resolution;
    }

    /**
     * Diagonal in inches from pixels over dpi per axis. At 400 dpi, 1080x2340 gives sqrt(2.7² +
     * 5.85²) ≈ 6.44, which prints as "6.4". Until initScreenInfo sets densityDpi, it returns null.
     */
    public static String getScreenSize() {
        if (screenSize == null && densityDpi != 0.0f) {
            float widthInches = screenMinPx / xdpi;
            float heightInches = screenMaxPx / ydpi;
            screenSize = decimalFormat.format(Math.sqrt(widthInches * widthInches + heightInches * heightInches));
        }
        return screenSize;
    }

    /**
     * Lookup order: a non-empty static value, then the value saved in SpStorage, then
     * Settings.Secure ANDROID_ID lower-cased with Locale.US and saved. Failures end as "".
     */
    public static String getAndroidId() {
        String current = androidId;
        if (current != null && current.length() > 0) {
            return androidId;
        }
        try {
            String stored = SpStorage.getString("androidId", null);
            if (stored != null) {
                androidId = stored;
                return androidId;
            }
            String secureId = Settings.Secure.getString(AdEnvironment.getApplication().getContentResolver(), "android_id");
            if (secureId != null) {
                secureId = secureId.toLowerCase(Locale.US);
            }
            if (secureId != null) {
                androidId = secureId;
                SpStorage.putString("androidId", androidId);
            }
        } catch (Throwable unused) {
        }
        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }

    public static String getClientType() {
        return "aphone";
    }

    /**
     * A connected Wi-Fi network (type 1, TYPE_WIFI) wins over mobile (type 0, TYPE_MOBILE). No
     * context, no connection or any exception gives "unavailable".
     */
    public static String getNetworkTypeName() {
        Context context = AdEnvironment.getApplication();
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(1);
                    if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return "wifi";
                    }
                    NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
                    if (mobileInfo != null && (mobileInfo.isConnected() || mobileInfo.isConnectedOrConnecting())) {
                        int subtype = mobileInfo.getSubtype();
                        // Subtypes 4, 7 and 11, plus 1 and 2 through the switch below, give "2g".
                        // Subtype 13 (LTE) gives "4g", 0 gives "wwan", and every other subtype
                        // gives "3g".
                        if (subtype != 4 && subtype != 7 && subtype != 11) {
                            if (subtype == 13) {
                                return "4g";
                            }
                            switch (subtype) {
                                case 0:
                                    return "wwan";
                                case 1:
                                // The break leaves the switch and reaches the "2g" return below.
                                case 2:
                                    break;
                                default:
                                    return "3g";
                            }
                        }
                        return "2g";
                    }
                }
            } catch (Throwable unused) {
            }
        }
        return "unavailable";
    }

    /**
     * Maps wifi→1, 2g→2, 3g→3 and 4g→4. "unavailable" and "wwan" both end as 0: "unavailable" gets
     * index 4, and "wwan" matches no case and keeps -1.
     */
    public static int getNetworkTypeId() {
        int typeIndex;
        String networkTypeName = getNetworkTypeName();
        switch (networkTypeName.hashCode()) {
            case -665462704:
                if (networkTypeName.equals("unavailable")) {
                    typeIndex = 4;
                    break;
                }
                typeIndex = -1;
                break;
            case 1653:
                if (networkTypeName.equals("2g")) {
                    typeIndex = 1;
                    break;
                }
                typeIndex = -1;
                break;
            case 1684:
                if (networkTypeName.equals("3g")) {
                    typeIndex = 2;
                    break;
                }
                typeIndex = -1;
                break;
            case 1715:
                if (networkTypeName.equals("4g")) {
                    typeIndex = 3;
                    break;
                }
                typeIndex = -1;
                break;
            case 3649301:
                if (networkTypeName.equals("wifi")) {
                    typeIndex = 0;
                    break;
                }
                typeIndex = -1;
                break;
            default:
                typeIndex = -1;
                break;
        }
        if (typeIndex == 0) {
            return 1;
        } else if (typeIndex == 1) {
            return 2;
        } else if (typeIndex == 2) {
            return 3;
        } else if (typeIndex != 3) {
            return 0;
        } else {
            return 4;
        }
    }

    /**
     * Does nothing without an application context or a WindowManager, so a later call can try
     * again. Once a WindowManager is found, the flag is set even if the display was null.
     */
    public static void initScreenInfo() {
        if (screenInitialized) {
            return;
        }
        Context context = AdEnvironment.getApplication();
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            if (windowManager != null) {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                if (defaultDisplay != null) {
                    Point point = new Point();
                    // getRealSize exists from API 17. API 14–16 uses the raw-size methods through
                    // reflection, and older versions leave the point at 0x0.
                    if (Build.VERSION.SDK_INT >= 17) {
                        defaultDisplay.getRealSize(point);
                    } else if (Build.VERSION.SDK_INT >= 14) {
                        try {
                            point.x = (Integer) Display.class.getMethod("getRawWidth").invoke(defaultDisplay);
                            point.y = (Integer) Display.class.getMethod("getRawHeight").invoke(defaultDisplay);
                        } catch (Exception unused) {
                        }
                    }
                    // Orientation does not matter, because the smaller and larger sides are kept
                    // rather than x and y.
                    int min = Math.min(point.x, point.y);
                    int max = Math.max(point.x, point.y);
                    // The stored sides only grow; a smaller reading never replaces a larger one.
                    if (min >= screenMinPx) {
                        screenMinPx = min;
                    }
                    if (max >= screenMaxPx) {
                        screenMaxPx = max;
                    }
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    defaultDisplay.getMetrics(displayMetrics);
                    // Rounded to two decimals: 2.625 becomes Math.round(262.5f) = 263, then 2.63.
                    density = Math.round(displayMetrics.density * 100.0f) / 100.0f;
                    densityDpi = displayMetrics.densityDpi;
                    xdpi = displayMetrics.xdpi;
                    ydpi = displayMetrics.ydpi;
                    deviceSignature = Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE;
                }
                screenInitialized = true;
            }
        }
    }
}
