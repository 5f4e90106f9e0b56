/*
 * Collects device, network, app and user identifiers for ad requests and caches most of them in
 * static fields, each filled on first use. Getters read the Android context held by AdCoreUtils
 * and system services, swallow any Throwable and fall back to an empty string or a fixed value, so
 * callers get a value without needing a try block. Some getters also persist a value through
 * AdCoreUtils preferences, so a later process can reuse it. getUserMap and getDeviceMap call the
 * getters in one pass to build the key-value maps sent with requests. The wifi name and router
 * address share one refresh routine, and the IP address has its own.
 */
package com.tencent.qqlive.qadcore.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadcommon.config.AdConfig;
import com.tencent.qqlive.qadcore.service.AdCoreStore;
import com.tencent.qqlive.qadcore.service.AppAdCoreConfig;
import com.tencent.qqlive.qadcore.utility.privacyfield.PrivateProtocolValueUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;

/**
 * 广告系统相关工具类
 */
public class AdCoreSystemUtil {
    public static String TAG = "AdCoreSystemUtil";

    /**
     * Formats the computed screen diagonal with exactly one decimal digit, for example 5.507
     * becomes "5.5".
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.0");
    private static  String sdkversion = AdCoreSetting.SDK_VERSION; // SDK版本号
    /**
     * Empty string here means an earlier lookup failed, and getMac then stops retrying.
     */
    private static String macAddress;
    private static String openUdid;
    private static String androidId = null;
    /**
     * Filled together with routerMacAddress by updateNetworkStatus; null means no refresh has
     * succeeded yet.
     */
    private static String wifiName;
    private static String routerMacAddress;
    private static String hwmodel; // 硬件型号
    private static  String hwmachine;// 硬件机器
    private static  String brand; // 硬件品牌
    private static String osversion; //<系统版本号><Android1.1>
    private static String simOperator;//手机卡运营商代码
    private static String imei;// imei
    private static String resolution;
    private static String screenSize;
    /**
     * Returned by getPf as the "pf" request value until setPf replaces it.
     */
    private static String platform = "aphone";
    private static String packageName;
    /**
     * Written only by updateNetworkIp; empty or null makes getIP run a new lookup.
     */
    private static String sCurrentIP;


    /**
     * 获取OpenUdid
     */
    public static String getOpenUdid() {
        try {
            // Looked up once; if the lookup throws, the field stays null and the next call tries
            // again.
            if (openUdid == null) {
                openUdid = OpenUDID.getOpenUDIDInContext();
            }
        } catch (Throwable e) {
        }
        return openUdid;
    }

    /**
     * 获取mac地址
     */
    public static String getMac() {
        // Runs the lookup unless the cached value passes hasMinLength12 or is exactly the empty
        // string left by an earlier failed attempt, so a failure is not retried in this process.
        if (!AdUtil.hasMinLength12(macAddress) && !"".equals(macAddress)) {
            macAddress = null;

            try {
                // A value saved by an earlier run is preferred over the wifi service, which keeps
                // the address stable across restarts.
                String address = AdCoreUtils.getPreference("macAddress", null);
                if (AdUtil.hasMinLength12(address)) {
                    macAddress = address;
                } else {
                    WifiManager wifimanager = (WifiManager) AdCoreUtils.CONTEXT.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = (wifimanager != null ? wifimanager.getConnectionInfo() : null);
                    address = (wifiInfo != null ? wifiInfo.getMacAddress() : null);
                    if (AdUtil.hasMinLength12(address)) {
                        // Upper-cased with a fixed locale before it is cached and saved, so the
                        // stored form does not depend on the device language.
                        macAddress = address.toUpperCase(Locale.US);
                        AdCoreUtils.putPreference("macAddress", macAddress);
                    }
                }
            } catch (Throwable e) {
            }

            // Turning null into the empty string marks the lookup as done and makes the check at
            // the top skip it on later calls.
            if (null == macAddress) {
                macAddress = "";
            }
        }

        return macAddress;
    }

    /**
     * 获取wifi名称
     */
    public static synchronized String getWifiName() {
        // Null means the shared refresh has not yet set a name, so this calls it; the empty
        // fallback below then stops repeated refreshes.
        if (wifiName == null) {
            updateNetworkStatus();
        }

        if (wifiName == null) {
            wifiName = "";
        }
        return wifiName;
    }

    /**
     * 更新wifi名称和路由器mac地址
     */
    public static synchronized void updateNetworkStatus() {
        Context context = AdCoreUtils.CONTEXT;
        if (context == null) {
            return;
        }

        try {

            WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifimanager != null) {
                WifiInfo wifiInfo = wifimanager.getConnectionInfo();
                if (wifiInfo != null) {
                    wifiName = wifiInfo.getSSID();
                    // The SSID can come wrapped in double quotes; for example "\"HomeNet\"" is cut
                    // to "HomeNet" by dropping the first and last characters.
                    if (wifiName.startsWith("\"") && wifiName.endsWith("\"")) {
                        wifiName = wifiName.substring(1, wifiName.length() - 1);
                    }
                    routerMacAddress = wifiInfo.getBSSID();
                    if (!TextUtils.isEmpty(routerMacAddress)) {
                        // Upper-cased only when non-empty; a null BSSID stays null and
                        // getRouterMacAddress later stores it as the empty string.
                        routerMacAddress = routerMacAddress.toUpperCase();
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 获取路由器mac地址
     */
    public static synchronized String getRouterMacAddress() {
        if (routerMacAddress == null) {
            updateNetworkStatus();
        }

        if (routerMacAddress == null) {
            routerMacAddress = "";
        }

        return routerMacAddress;
    }

    /**
     * 获取硬件型号
     */
    public static String getHwModel() {
        // Build.DEVICE is read once; if reading it throws, the empty string is cached and the
        // message is logged.
        if (hwmodel == null) {
            try {
                hwmodel = Build.DEVICE;
            } catch (Throwable e) {
                hwmodel = "";
                QAdLog.error(TAG, e.getMessage());
            }
        }
        return hwmodel;
    }

    /**
     * 获取机器型号
     */
    public static String getHwMachine() {
        if (hwmachine == null) {
            try {
                hwmachine = Build.MODEL;
            } catch (Throwable e) {
                hwmachine = "";
                QAdLog.error(TAG, e.getMessage());
            }
        }
        return hwmachine;
    }

    /**
     * 获取系统时间戳
     */
    public static String getSystemTimestamp() {
        // Whole seconds since the epoch, because integer division drops the milliseconds;
        // 1700000000123 ms gives "1700000000".
        return String.valueOf((System.currentTimeMillis() / 1000));
    }

    /**
     * 获取操作系统版本
     */
    public static String getOsVersion() {
        if (osversion == null) {
            // Prefixed with "Android " and the release string, so a release of "13" yields
            // "Android 13"; cached with no fallback.
            osversion = "Android " + Build.VERSION.RELEASE;
        }
        return osversion;
    }

    /**
     * 获取硬件品牌
     */
    public static String getBrand() {
        if (brand == null) {
            try {
                brand = Build.BRAND;
            } catch (Throwable e) {
                brand = "";
                QAdLog.error(TAG, e.getMessage());
            }
        }
        return brand;
    }

    /**
     * 获取网络状态
     */
    public static String getNetStatus(Context context) {
        // Wifi is checked before mobile, so a device with both connected reports "wifi". A null
        // context, missing service, no connected network or any exception all end in
        // "unavailable".
        if (context != null) {
            try {
                ConnectivityManager connectivitymanager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivitymanager != null) {
                    NetworkInfo networkInfo = connectivitymanager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return "wifi";
                    }

                    NetworkInfo networkInfo1 = connectivitymanager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    // A mobile network that is still connecting counts as usable here.
                    if (networkInfo1 != null && (networkInfo1.isConnected() || networkInfo1.isConnectedOrConnecting())) {
                        // The default branch is listed first but Java still matches the named
                        // cases first; any subtype not named below, such as UMTS or HSPA, reports
                        // "3g".
                        switch (networkInfo1.getSubtype()) {
                            default:
                                return "3g";

                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                return "2g";

                            case TelephonyManager.NETWORK_TYPE_LTE:
                                return "4g";

                            // An unknown subtype on a connected mobile network is reported as the
                            // generic "wwan" instead of a generation.
                            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                                return "wwan";
                        }
                    }
                }
            } catch (Throwable e) {
            }
        }
        return "unavailable";
    }

    /**
     * 返回一个安卓的app名 : label version
     */
    public static String getAppName() {
        // Joins the label and version name with one space, for example "Player 8.1.0"; either part
        // can be its fallback value.
        return getAppNameLabel() + " " + getAppVersionName();
    }

    /**
     * 返回该APP的Label名.
     */
    public static String getAppNameLabel() {
        try {
            Context context = AdCoreUtils.CONTEXT;
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            return packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Throwable e) {
        }
        // Fixed label returned when the context is missing or the package lookup fails.
        return "示例应用";
    }

    /**
     * 获取当前app的版本名称
     */
    public static String getAppVersionName() {
        try {
            Context context = AdCoreUtils.CONTEXT;
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // versionName comes from the manifest and may itself be null.
            return packageInfo.versionName;
        } catch (Throwable e) {

        }
        return "";
    }

    /**
     * 获取imei.
     */
    public static synchronized String getImei() {
        // Returns the cache only when it passes hasMinLength12Alt; otherwise it clears the field
        // and queries the telephony service again, so an earlier empty result is retried on each
        // call.
        if (AdUtil.hasMinLength12Alt(imei)) {
            return imei;
        } else {
            imei = null;
        }

        try {
            TelephonyManager telephonyManager = (TelephonyManager) AdCoreUtils.CONTEXT
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId can throw on devices without telephony permission; the catch below then
            // leaves the field null and it becomes empty.
            String temp = (telephonyManager != null ? telephonyManager.getDeviceId() : null);
            if (AdUtil.hasMinLength12Alt(temp)) {
                imei = temp;
            }
        } catch (Throwable e) {
        }

        if (imei == null) {
            imei = "";
        }

        return imei;
    }

    /**
     * 获取无线运营商ID
     */
    public static synchronized String getSimOperator() {
        // Runs only while the field is null; a failure caches the empty string, so the operator is
        // not read again in this process.
        if (null == simOperator) {
            try {
                Context context = AdCoreUtils.CONTEXT;
                int state = Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON,
                        0);
                // In airplane mode (setting value 1) the SIM is not queried and the result becomes
                // empty.
                if (state != 1) {
                    TelephonyManager telephonyManager = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);

                    // The operator code is read only when the SIM reports the ready state; any
                    // other state leaves the result empty.
                    if (telephonyManager != null && telephonyManager.getSimState() ==  TelephonyManager.SIM_STATE_READY) {
                        simOperator = telephonyManager.getSimOperator();
                    }
                }
            } catch (Throwable e) {

            }

            if (null == simOperator) {
                simOperator = "";
            }
        }
        return simOperator;
    }

    /**
     * 获取屏幕分辨率
     */
    public static String getResolution() {
        if (resolution == null) {
            // Built from the screen size in AdCoreUtils and cached on first call, for example 1080
            // and 1920 give "1080x1920".
            resolution = AdCoreUtils.sWidth + "x" + AdCoreUtils.sHeight;
        }

        return resolution;
    }

    /**
     * 获取屏幕尺寸
     */
    public static String getScreenSize() {
        if (screenSize == null) {
            // When sDpi is zero the field stays null and null is returned, so a later call
            // recomputes once the metrics are set.
            if (AdCoreUtils.sDpi != 0.0F) {
                // Diagonal in inches from the width and height divided by their dpi; for example
                // 1080 px at 400 dpi is 2.7 and 1920 px at 400 dpi is 4.8, and sqrt(7.29 + 23.04)
                // is about 5.507.
                double inch = Math.sqrt((AdCoreUtils.sWidth / AdCoreUtils.sxDpi) * (AdCoreUtils.sWidth / AdCoreUtils.sxDpi) + (AdCoreUtils.sHeight / AdCoreUtils.syDpi)
                        * (AdCoreUtils.sHeight / AdCoreUtils.syDpi));
                screenSize = DECIMAL_FORMAT.format(inch);
            }
        }

        return screenSize;
    }


    /**
     * 获取SDK版本号
     */
    public static String getSdkVersion() {
        return sdkversion;
    }


    /**
     * 获取AndroidId
     */
    public static String getAndroidId() {
        // Unlike getImei, an empty cached value is returned as is, so after one failed lookup the
        // ID is not queried again in this process.
        if (AdUtil.hasValidLength14(androidId) || "".equals(androidId)) {
            return androidId;
        } else {
            androidId = null;
        }

        try {
            String androidIdPersistence = AdCoreUtils.getPreference("androidId", null);
            // A value persisted by an earlier run wins over the system setting, which keeps the ID
            // the same across restarts.
            if (AdUtil.hasValidLength14(androidIdPersistence)) {
                androidId = androidIdPersistence;
            } else {
                String androidIdApi = Settings.Secure.getString(AdCoreUtils.CONTEXT.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                if (null != androidIdApi) {
                    // Lower-cased with a fixed locale before the length check and before saving,
                    // so the stored and returned forms agree.
                    androidIdApi = androidIdApi.toLowerCase(Locale.US);
                }
                if (AdUtil.hasValidLength14(androidIdApi)) {
                    androidId = androidIdApi;
                    AdCoreUtils.putPreference("androidId", androidId);
                }
            }
        } catch (Throwable e) {
        }

        if (androidId == null) {
            androidId = "";
        }

        return androidId;
    }

    /**
     * 获取流量分桶ID
     */
    public static String getBucketId() {
        String bucketId = "";
        try {
            // Any exception from the service handler, including one that is not set up, ends in
            // the empty string.
            String serviceBucketId = AdEnvironment.getServiceHandler().getBucketId();
            if (null != serviceBucketId) {
                bucketId = String.valueOf(serviceBucketId);
            }
        } catch (Throwable e) {
        }
        return bucketId;
    }

    /**
     * 获取pf
     */
    public static String getPf() {
        return platform;
    }

    /**
     * 设置pf
     */
    public static void setPf(String pf) {
        platform = pf;
    }

    /**
     * 返回key-value的hashmap对象
     */
    public static HashMap<String, String> getUserMap() {
        // Each getter also fills its static cache, so the first call to this method does most of
        // the lookups for the process.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("openudid", getOpenUdid());
        map.put("macaddress", getMac());
        map.put("wifiName", getWifiName());
        map.put("routerMacAddress", getRouterMacAddress());
        map.put("hwmodel", getHwModel());
        map.put("hwmachine", getHwMachine());
        map.put("timestamp", getSystemTimestamp());
        map.put("osversion", getOsVersion());
        map.put("netstatus", getNetStatus(AdCoreUtils.CONTEXT));

        map.put("appname", getAppName());
        map.put("imei", getImei());
        map.put("mobileNetworkCode", getSimOperator());

        map.put("brands", getBrand());
        map.put("resolution", getResolution());
        map.put("screenSize", getScreenSize());
        map.put("sdkversion", getSdkVersion());

        map.put("androidid", getAndroidId());
        map.put("mid", AdCoreStore.getInstance().getMid());
        map.put("omgid", AdCoreStore.getInstance().getOmgid());
        map.put("omgbizid", AdCoreStore.getInstance().getOmgBizId());
        map.put("bucketId", getBucketId());

        // The account keys from here on are added only when their value is non-empty, so they are
        // absent rather than empty in the map.
        if (!TextUtils.isEmpty(AdCoreStore.getInstance().getUin())) {
            map.put("qq", AdCoreStore.getInstance().getUin());
        }
        if (!TextUtils.isEmpty(AdCoreStore.getInstance().getQqOpenid())) {
            map.put("qqopenid", AdCoreStore.getInstance().getQqOpenid());
        }
        // "openid" takes the open ID when present and otherwise the wx uin; only one of them is
        // sent.
        if (!TextUtils.isEmpty(AdCoreStore.getInstance().getOpenId())) {
            map.put("openid", AdCoreStore.getInstance().getOpenId());
        } else if (!TextUtils.isEmpty(AdCoreStore.getInstance().getWxUin())) {
            map.put("openid", AdCoreStore.getInstance().getWxUin());
        }
        if (!TextUtils.isEmpty(AdCoreStore.getInstance().getQqAppid())) {
            map.put("qqappid", AdCoreStore.getInstance().getQqAppid());
        }
        if (!TextUtils.isEmpty(AdCoreStore.getInstance().getConsumerId())) {
            map.put("oauth_consumer_key", AdCoreStore.getInstance().getConsumerId());
        }
        if (!TextUtils.isEmpty(AdCoreStore.getInstance().getAppId())) {
            map.put("appid", AdCoreStore.getInstance().getAppId());
        }
        if (!TextUtils.isEmpty(AppAdCoreConfig.getInstance().getAppChannel())) {
            map.put("app_channel", AppAdCoreConfig.getInstance().getAppChannel());
        }
        map.put("chid", String.valueOf(AdConfig.getInstance().getAppType()));

        // The app version sent here is the fixed value from getAppVersionCode, not the manifest
        // version name.
        map.put("appversion", getAppVersionCode());

        map.put("pf", getPf());
        map.put("guid", AdCoreStore.getInstance().getGuid());

        // LBS信息
        AppAdCoreConfig.LbsThing lbsThing = AppAdCoreConfig.getInstance().getLbsThing();
        // Numeric location fields go through String.valueOf, so they are never null; the string
        // fields use nonNullString in case they are missing.
        if (lbsThing != null) {
            map.put("latitude", AdCoreUtils.nonNullString(String.valueOf(lbsThing.latitude)));
            map.put("longitude", AdCoreUtils.nonNullString(String.valueOf(lbsThing.longitude)));
            map.put("accuracy", AdCoreUtils.nonNullString(String.valueOf(lbsThing.accuracy)));
            map.put("city", AdCoreUtils.nonNullString(lbsThing.city));
            map.put("street", AdCoreUtils.nonNullString(lbsThing.street));
            map.put("cityId", AdCoreUtils.nonNullString(lbsThing.cityId));
            map.put("addressCode", AdCoreUtils.nonNullString(lbsThing.adCode));
            map.put("provinceId", AdCoreUtils.nonNullString(lbsThing.provinceId));
            map.put("lbs_time", AdCoreUtils.nonNullString(String.valueOf(lbsThing.lbsTime)));
        }
        return map;
    }

    /**
     * 判断wifi是否连接.
     */
    public static boolean isWifiConnected() {
        // Checks only the wifi network type and ignores mobile data, returning false when there is
        // no context, no service or any exception.
        Context context = AdCoreUtils.CONTEXT;
        if (context == null) {
            return false;
        }

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo != null) {
                    return (networkInfo.getState() == NetworkInfo.State.CONNECTED);
                }
            }
        } catch (Throwable e) {
        }

        return false;
    }

    /**
     * @return Whether the active network is a mobile network.
     */
    public static boolean is3G() {
        Context context = AdCoreUtils.CONTEXT;
        if (context == null) {
            return false;
        }

        final ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {

            try {
                final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    // True for any mobile generation, not just 3G, as long as the active network
                    // is of mobile type.
                    return (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
                }

            } catch (Throwable e) {
            }
        }

        return false;
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable() {
        Context context = AdCoreUtils.CONTEXT;
        if (context == null) {
            return false;
        }

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // Only the active network is checked, and it must be fully connected; a network
                // that is still connecting gives false.
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        } catch (Throwable e) {
        }

        return false;
    }

    /**
     * 获取mraid使用的网络状态，无网络时为offline
     */
    public static String getMraidNetworkStatus(Context context) {
        String status = getNetStatus(context);
        // Mraid expects "offline" where getNetStatus says "unavailable"; the other values pass
        // through unchanged.
        if (status.equals("unavailable")) {
            status = "offline";
        }
        return status;
    }

    /**
     * 返回本地IP地址
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> netInterfaceEnum = NetworkInterface.getNetworkInterfaces();
            // Returns the first address of the first interface that has any address, which can be
            // a loopback or IPv6 address; null when none is found or the lookup throws.
            while (null != netInterfaceEnum && netInterfaceEnum.hasMoreElements()) {
                NetworkInterface netInterface = netInterfaceEnum.nextElement();
                Enumeration<InetAddress> ipEnum = netInterface.getInetAddresses();
                if (ipEnum.hasMoreElements()) {
                    return ipEnum.nextElement().getHostAddress();
                }
            }
        } catch (Throwable e) {
            QAdLog.error("WifiPreference IpAddress", e.toString());
        }
        return null;
    }

    /**
     * 获取用户设备信息
     */
    public static HashMap<String, String> getDeviceMap() {
        // A smaller map holding only the three hardware identifiers, using the same cached getters
        // as getUserMap.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("imei", getImei());
        map.put("macaddress", getMac());
        map.put("androidid", getAndroidId());
        return map;
    }


    public static String getApkName() {
        // Package name and version name joined by "_", for example "com.example.app_8.1.0"; either
        // part can be empty.
        String name = getPackageName() + "_" + getAppVersionName();
        return name;
    }

    public static String getApkNameWithPrivateProtocol() {
        // Hands getApkName as a method reference to PrivateProtocolValueUtil along with the empty
        // string, which decides what value is returned.
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(AdCoreSystemUtil::getApkName, "");
    }

    public static String getPackageName() {
        // Cached once found; a missing context or a failure caches the empty string, and the name
        // is not looked up again.
        if (packageName == null) {
            try {
                Context context = AdCoreUtils.CONTEXT;
                if (context != null) {
                    packageName = context.getPackageName();
                }
            } catch (Throwable e) {

            }
        }
        if (packageName == null) {
            packageName = "";
        }

        return packageName;
    }

    public static String getAppVersionCode() {
        return "180828";
    }

    /**
     * 获取当前IP地址
     */
    public static String getIP(Context context) {
        // Empty or null triggers a fresh lookup; a lookup that finds nothing leaves it empty, so
        // the next call looks again.
        if (TextUtils.isEmpty(sCurrentIP)) {
            updateNetworkIp(context);
        }
        return  sCurrentIP;
    }

    /**
     * 尝试获取设备的IP地址，优先使用wifi的地址，否则取第一个非回环地址
     */
    public static void updateNetworkIp(Context context) {
        try {
            WifiManager wifimanager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifimanager == null) {
                return;
            }
            // The do-while(false) runs once and lets break skip to the interface scan below when
            // wifi is enabled but no connection info is available.
            do {
                if (wifimanager.isWifiEnabled() && wifimanager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                    WifiInfo wifiinfo = wifimanager.getConnectionInfo();
                    if (wifiinfo == null) {
                        break;
                    }
                    int ip = wifiinfo.getIpAddress();
                    // A zero address means wifi has no IP yet; the method then stores the empty
                    // string and returns without trying the interface scan.
                    if (ip == 0) {
                        sCurrentIP = "";
                    } else {
                        sCurrentIP = (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "."
                                + ((ip >> 24) & 0xff);
                    }
                    return;
                }
            } while (false);
        } catch (Throwable e) {
            QAdLog.error(TAG, e);
        }

        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            if (en == null) {
                return;
            }

            // Fallback when wifi is off or gave no info: the first non-loopback address of any
            // interface, which may be IPv6.
            while (en.hasMoreElements()) {
                Enumeration<InetAddress> enumipaddr = en.nextElement().getInetAddresses();
                while (enumipaddr.hasMoreElements()) {
                    InetAddress inetaddress = enumipaddr.nextElement();
                    if (!inetaddress.isLoopbackAddress()) {
                        sCurrentIP = inetaddress.getHostAddress();
                        return;
                    }
                }
            }
        } catch (Throwable e) {
            QAdLog.error(TAG, e);
        }

        // Reached when no interface has a non-loopback address, so getIP sees an empty value and
        // tries again on its next call.
        sCurrentIP = "";
    }

    /**
     * 为落地页窗口打开硬件加速。
     */
    public static void openHardwareAccelerated(android.app.Activity activity) {
        // Does nothing for a null activity or window; otherwise it sets the hardware acceleration
        // flag in both the value and the mask, so only that flag changes.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        activity.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
}
