/*
 * Collects static device getters for ad requests and reports; most of them pass a call straight to
 * one of the core utilities. Network status strings become the int network types through
 * toNetType, using either the plain or the privacy-protocol status. HarmonyOS facts come from a
 * system property read by reflection, and the pure-mode setting is read only when that property is
 * not empty. Sensor support is checked through SensorManager.
 */
package com.tencent.qqlive.qadcommon.util;

import android.content.Context;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdBuildInfoUtil;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdConnectInfoUtil;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdPrivacyFieldUtil;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdTelephoneInfoUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.reflect.Method;

/**
 * Device facts for ad requests and reports, taken from the privacy-field utilities (which respect the
 * user's consent) and AdCoreSystemUtil.
 */
public class QAdDeviceUtils {

    private static final String TAG = "QAdDeviceUtils";

    /** Operating system of the request's platform info. */
    private static final int OS_TYPE_ANDROID = 1;

    /** Network types: none, wifi, then the mobile generations. */
    public static final int NET_TYPE_UNKNOWN = 0;
    public static final int NET_TYPE_WIFI = 1;
    public static final int NET_TYPE_2G = 2;
    public static final int NET_TYPE_3G = 3;
    public static final int NET_TYPE_4G = 4;
    public static final int NET_TYPE_5G = 5;

    /**
     * The system property whose value is read as the HarmonyOS version.
     */
    private static final String HARMONY_VERSION_PROPERTY = "hw_sc.build.platform.version";
    /**
     * The Settings.Secure key that is read as the HarmonyOS pure-mode status.
     */
    private static final String HARMONY_PURE_MODE_SETTING = "pure_mode_state";

    /** Screen width in pixels. */
    public static int sWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static String getSdkVersion() {
        return AdCoreSystemUtil.getSdkVersion();
    }

    public static String getHwMachine() {
        return AdCoreSystemUtil.getHwMachine();
    }

    public static String getHwModelWithPrivateProtocol() {
        return QAdBuildInfoUtil.getDeviceWithPrivateProtocol();
    }

    public static String getAndroidId() {
        return QAdPrivacyFieldUtil.getAndroidId();
    }

    public static String getOpenUdid() {
        return AdCoreSystemUtil.getOpenUdid();
    }

    public static String getDeviceMacAddress() {
        return QAdPrivacyFieldUtil.getMacAddress();
    }

    public static String getRouterMacAddress() {
        return AdCoreSystemUtil.getRouterMacAddress();
    }

    public static String getPf() {
        return AdCoreSystemUtil.getPf();
    }

    public static int getOSType() {
        return OS_TYPE_ANDROID;
    }

    public static String getPlatformVersion() {
        return QAdBuildInfoUtil.getOsVersion();
    }

    public static String getOsVersionWithPrivateProtocol() {
        return QAdBuildInfoUtil.getOsVersionWithPrivateProtocol();
    }

    public static String getAppVersionName() {
        return QAdBuildInfoUtil.getAppVersionName();
    }

    /**
     * Returns exactly the same value as getAppVersionName.
     */
    public static String getGPAppVersionName() {
        return QAdBuildInfoUtil.getAppVersionName();
    }

    public static String getAppNameWithPrivateProtocol() {
        return QAdBuildInfoUtil.getAppNameLabelWithPrivateProtocol();
    }

    public static String getSimOperatorWithPrivateProtocol() {
        return QAdTelephoneInfoUtil.getSimOperatorWithPrivateProtocol();
    }

    public static String getNetStatusWithPrivateProtocol() {
        return QAdConnectInfoUtil.getNetStatusWithPrivateProtocol();
    }

    /**
     * Built from the plain network status, while the variant below uses the privacy-protocol
     * status; the two can differ.
     */
    public static int getNetworkCellType() {
        return toNetType(QAdConnectInfoUtil.getNetStatus());
    }

    public static int getNetworkCellTypeWithPrivateProtocol() {
        return toNetType(QAdConnectInfoUtil.getNetStatusWithPrivateProtocol());
    }

    /**
     * Protobuf requests use the privacy-protocol network type.
     */
    public static int getPBNetType() {
        return getNetworkCellTypeWithPrivateProtocol();
    }

    /**
     * SPA reports use the plain network type.
     */
    public static int getNetTypeForSPAReport() {
        return getNetworkCellType();
    }

    /**
     * The version of HarmonyOS, or "" on other systems.
     */
    public static String getHarmonyVersion() {
        try {
            // android.os.SystemProperties is not public API, so it is reached by reflection. get
            // is static, which is why it is invoked with a null receiver. Any failure on the way
            // is logged, and the method returns "".
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            Object version = get.invoke(null, HARMONY_VERSION_PROPERTY);
            return version == null ? "" : version.toString();
        } catch (Throwable throwable) {
            QAdLog.e(TAG, throwable, "getHarmonyVersion");
            return "";
        }
    }

    /**
     * The HarmonyOS pure-mode setting, or -1 where the system has none.
     */
    public static int getHarmonyPureStatus() {
        Context context = QADUtilsConfig.getAppContext();
        // A missing app context or an empty HarmonyOS version both give -1 without the setting
        // being read.
        if (context == null || TextUtils.isEmpty(getHarmonyVersion())) {
            return -1;
        }
        try {
            // The default of -1 is returned when the setting does not exist.
            return Settings.Secure.getInt(context.getContentResolver(), HARMONY_PURE_MODE_SETTING, -1);
        } catch (Throwable throwable) {
            QAdLog.e(TAG, throwable, "getHarmonyPureStatus");
            return -1;
        }
    }

    public static boolean isSupportGyros(Context context) {
        return hasSensor(context, Sensor.TYPE_GYROSCOPE);
    }

    public static boolean isSupportAccelerometer(Context context) {
        return hasSensor(context, Sensor.TYPE_ACCELEROMETER);
    }

    /**
     * The rotation vector sensor is used for the orientation check.
     */
    public static boolean isSupportOrientation(Context context) {
        return hasSensor(context, Sensor.TYPE_ROTATION_VECTOR);
    }

    /**
     * Returns false for a null context or a missing SensorManager; otherwise it returns true only
     * when a default sensor of the given type exists.
     */
    private static boolean hasSensor(Context context, int sensorType) {
        if (context == null) {
            return false;
        }
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager != null && sensorManager.getDefaultSensor(sensorType) != null;
    }

    /**
     * "wifi", "2g" … "5g" as returned by QAdConnectInfoUtil; any other mobile network counts as 4G.
     */
    private static int toNetType(String netStatus) {
        if (TextUtils.isEmpty(netStatus)) {
            return NET_TYPE_UNKNOWN;
        }
        // The match is case sensitive, so "WIFI" or "4g" both fall to the default and give
        // NET_TYPE_4G; "4g" has no case of its own.
        switch (netStatus) {
            case "wifi":
                return NET_TYPE_WIFI;
            case "2g":
                return NET_TYPE_2G;
            case "3g":
                return NET_TYPE_3G;
            case "5g":
                return NET_TYPE_5G;
            default:
                return NET_TYPE_4G;
        }
    }
}
