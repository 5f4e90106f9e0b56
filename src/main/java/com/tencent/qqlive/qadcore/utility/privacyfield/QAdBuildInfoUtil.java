/*
 * Caches device build fields and the host app's package details in volatile statics, where "" or 0
 * means "not loaded yet". Each build getter uses double-checked locking on its own lock object, so
 * an empty Build value is never cached and the next call reads Build again. The package getters
 * share initPkgInfo, which under one common lock fills name, label, version name, version code and
 * first-install time in that order. It reads them from the app context held by
 * QAdPrivacyFieldConfigHelper. Every getter has a WithPrivateProtocol twin that hands the plain
 * getter and a fallback value to PrivateProtocolValueUtil.
 */
package com.tencent.qqlive.qadcore.utility.privacyfield;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdBuildInfoUtil {
    private static final String TAG = "QAdBuildInfoUtil";
    /**
     * One lock per build field lets different fields load at the same time, while LOCK_COMMON
     * guards the shared package lookup.
     */
    private static final Object LOCK_MANUFACTURER = new Object();
    private static final Object LOCK_BRAND = new Object();
    private static final Object LOCK_OS_VERSION = new Object();
    private static final Object LOCK_SYS_VERSION = new Object();
    private static final Object LOCK_DEVICE = new Object();
    private static final Object LOCK_COMMON = new Object();

    /**
     * Empty string and 0 are the "not loaded" markers the getters test. volatile makes a value
     * written inside a lock visible to the unlocked fast-path check.
     */
    private static volatile String manufacturer = "";           // 制造厂商
    private static volatile String brand = "";                  // 品牌
    private static volatile String osVersion = "";              // 操作系统版本号，如10对应androidQ
    private static volatile String sysVersion = "";             // 系统版本
    private static volatile String device = "";                 // 手机型号

    private static volatile String pkgName = "";                // 应用包名
    private static volatile String appNameLabel = "";           // 应用名
    private static volatile String appVersionName = "";         // 应用版本名
    private static volatile int appVersionCode = 0;             // 应用版本号
    private static volatile long appFirstInstallTime = 0;       // 首次安装时间


    // -------------------------仅从系统直接获取信息类值----------------------------------
    /**
     * @return 制造厂商
     */
    @NonNull
    public static String getManufacturer() {
        // This is the lock-free fast path. The second check inside the lock stops two threads that
        // both saw an empty value from both loading it.
        if (!TextUtils.isEmpty(manufacturer)) {
            return manufacturer;
        }

        synchronized (LOCK_MANUFACTURER) {
            if (!TextUtils.isEmpty(manufacturer)) {
                return manufacturer;
            }

            String manufacturerTemp = Build.MANUFACTURER;
            // If Build.MANUFACTURER is empty the field stays "", so the method returns "" and
            // tries again on later calls.
            if (!TextUtils.isEmpty(manufacturerTemp)) {
                manufacturer = manufacturerTemp;
            }
        }

        return manufacturer;
    }

    @NonNull
    public static String getManufacturerWithPrivateProtocol(){
        // Passes the plain getter and a fallback of "" to PrivateProtocolValueUtil and returns its
        // result as is. The other WithPrivateProtocol methods follow the same pattern with their
        // own fallback.
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(
                QAdBuildInfoUtil::getManufacturer, "");
    }

    /**
     * @return 品牌
     */
    @NonNull
    public static String getBrand() {
        if (!TextUtils.isEmpty(brand)) {
            return brand;
        }

        synchronized (LOCK_BRAND) {
            if (!TextUtils.isEmpty(brand)) {
                return brand;
            }

            String brandTemp = Build.BRAND;
            if (!TextUtils.isEmpty(brandTemp)) {
                brand = brandTemp;
            }
        }

        return brand;
    }

    @NonNull
    public static String getBrandWithPrivateProtocol() {
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(
                QAdBuildInfoUtil::getBrand, "");
    }

    /**
     * @return 操作系统版本
     */
    @NonNull
    public static String getOsVersion() {
        if (!TextUtils.isEmpty(osVersion)) {
            return osVersion;
        }

        synchronized (LOCK_OS_VERSION) {
            if (!TextUtils.isEmpty(osVersion)) {
                return osVersion;
            }

            String osVersionTemp = Build.VERSION.RELEASE;
            if (!TextUtils.isEmpty(osVersionTemp)) {
                osVersion = osVersionTemp;
            }
        }

        return osVersion;
    }

    @NonNull
    public static String getOsVersionWithPrivateProtocol() {
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(
                QAdBuildInfoUtil::getOsVersion, "");
    }

    /**
     * @return 系统版本
     */
    @NonNull
    public static String getSysVersion() {
        if (!TextUtils.isEmpty(sysVersion)) {
            return sysVersion;
        }

        synchronized (LOCK_SYS_VERSION) {
            if (!TextUtils.isEmpty(sysVersion)) {
                return sysVersion;
            }

            // SDK_INT is stored as text, so 30 becomes "30", and the value is never empty once
            // read.
            String sysVersionTemp = String.valueOf(Build.VERSION.SDK_INT);
            if (!TextUtils.isEmpty(sysVersionTemp)) {
                sysVersion = sysVersionTemp;
            }
        }

        return sysVersion;
    }

    @NonNull
    public static String getSysVersionWithPrivateProtocol() {
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(
                QAdBuildInfoUtil::getSysVersion, "");
    }

    /**
     * @return 手机型号
     */
    @NonNull
    public static String getDevice() {
        if (!TextUtils.isEmpty(device)) {
            return device;
        }

        synchronized (LOCK_DEVICE) {
            if (!TextUtils.isEmpty(device)) {
                return device;
            }

            String deviceTemp = Build.DEVICE;
            if (!TextUtils.isEmpty(deviceTemp)) {
                device = deviceTemp;
            }
        }

        return device;
    }
    @NonNull
    public static String getDeviceWithPrivateProtocol() {
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(
                QAdBuildInfoUtil::getDevice, "");
    }

    // -------------------------从Context包含格式转化的信息类值----------------------------------
    /**
     * @return 当前应用包名
     */
    @NonNull
    public static String getPkgName() {
        if (!TextUtils.isEmpty(pkgName)) {
            return pkgName;
        }

        // initPkgInfo has no cached check of its own and reruns the whole lookup, so every call
        // made while pkgName is empty queries the package manager again.
        initPkgInfo();

        if (TextUtils.isEmpty(pkgName)) {
            return "";
        }
        return pkgName;
    }

    @NonNull
    public static String getPkgNameWithPrivateProtocol() {
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(
                QAdBuildInfoUtil::getPkgName, "");
    }

    /**
     * @return 当前应用名称
     */
    @NonNull
    public static String getAppNameLabel() {
        if (!TextUtils.isEmpty(appNameLabel)) {
            return appNameLabel;
        }

        initPkgInfo();

        if (TextUtils.isEmpty(appNameLabel)) {
            // When the label could not be loaded, a fixed built-in name is returned instead of "".
            return "示例应用";
        }
        return appNameLabel;
    }

    @NonNull
    public static String getAppNameLabelWithPrivateProtocol() {
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(
                QAdBuildInfoUtil::getAppNameLabel, "");
    }


    /**
     * @return 当前应用版本名
     */
    @NonNull
    public static String getAppVersionName() {
        if (!TextUtils.isEmpty(appVersionName)) {
            return appVersionName;
        }

        initPkgInfo();

        if (TextUtils.isEmpty(appVersionName)) {
            return "";
        }
        return appVersionName;
    }

    @NonNull
    public static String getAppVersionNameWithPrivateProtocol() {
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(
                QAdBuildInfoUtil::getAppVersionName, "");
    }

    /**
     * @return 当前应用版本号
     */
    public static int getAppVersionCode() {
        // 0 doubles as "not loaded", so if the lookup fails the method returns 0 and repeats the
        // lookup on the next call.
        if (appVersionCode != 0) {
            return appVersionCode;
        }

        initPkgInfo();


        return appVersionCode;
    }
    public static int getAppVersionCodeWithPrivateProtocol(){
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(
                QAdBuildInfoUtil::getAppVersionCode, 0);
    }

    /**
     * @return 应用首次安装时间
     */
    public static long getAppFirstInstallTime() {
        // When the config asks for a simple report and the time is not loaded yet, 0 is returned
        // without touching the package manager.
        if (appFirstInstallTime != 0
                || QAdPrivacyFieldConfigHelper.getConfig().isSimpleReport()) {
            return appFirstInstallTime;
        }

        initPkgInfo();
        return appFirstInstallTime;
    }

    public static long getAppFirstInstallTimeWithPrivateProtocol() {
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(
                QAdBuildInfoUtil::getAppFirstInstallTime, 0L);
    }


    private static void initPkgInfo() {
        // LOCK_COMMON serializes lookups from all package getters, since one call writes all five
        // fields.
        synchronized (LOCK_COMMON) {
            initPkgInfoInner();
        }

    }

    private static void initPkgInfoInner() {
        try {
            Context context = QAdPrivacyFieldConfigHelper.getConfig().getAppContext();
            // Without an app context the lookup ends and every package field keeps its current
            // value.
            if (context == null) {
                return;
            }
            PackageManager packageManager = context.getPackageManager();

            // 获取当前应用包名
            String pkgNameTemp = context.getPackageName();
            if (TextUtils.isEmpty(pkgNameTemp)) {
                return;
            }
            // Fields are written in order and each empty result returns early. An empty label
            // therefore leaves version name, code and install time unset even though the package
            // name was stored.
            pkgName = pkgNameTemp;


            // 获取当前应用名称
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkgName, 0);
            String appLabel = packageManager.getApplicationLabel(applicationInfo).toString();
            if (TextUtils.isEmpty(appLabel)) {
                return;
            }
            appNameLabel = appLabel;


            // 获取当前应用版本名、版本号和首次安装时间
            PackageInfo packageInfo =
                    InstalledAppListMonitor.getPackageInfo(packageManager, pkgName, 0);
            // Package info comes through InstalledAppListMonitor.getPackageInfo with flags 0.
            // Version code and first-install time are stored only when versionName is non-empty.
            String appVersionNameTemp = packageInfo.versionName;
            if (TextUtils.isEmpty(appVersionNameTemp)) {
                return;
            }
            appVersionName = packageInfo.versionName;
            appVersionCode = packageInfo.versionCode;
            appFirstInstallTime = packageInfo.firstInstallTime;
        } catch (Throwable throwable) {
            // Any Throwable, including PackageManager.NameNotFoundException, is logged and leaves
            // the fields already stored in place.
            QAdLog.e(TAG, throwable, "initPkgInfo");
        }
    }

}
