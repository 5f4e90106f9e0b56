/*
 * Builds a fixed, read-only map of app profile values, keyed by names such as app_version and
 * app_chid, once when the class is first initialized. The static block calls the private getters
 * and the app config manager in turn. Each getter turns a platform or config value into a string,
 * falling back to a constant default when the value is empty or the lookup throws. Because the map
 * is filled only at class initialization, later changes to the version, channel or device do not
 * show up in it.
 */
package com.tencent.qqlive.qadtab.manager;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdScreenInfoUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class QAdTabProfilesCommon {

    private static final String DEVICE_ABI_DEFAULT = "UnknownABI";
    private static final String DEVICE_ABI_EMPTY_DEFAULT = "EmptyABI";

    private static final String VERSION_NUMBER_DEFAULT = "0";
    private static final String VERSION_NUMBER_SEPARATOR = ".";
    private static final String VERSION_NUMBER_SPLIT_REGEX = "\\.";

    private static final String DEVICE_DPI_DEFAULT = "0";

    private static final String PROFILE_APP_VERSION = "app_version";
    private static final String PROFILE_APP_VERSION_SHORT = "app_version_short";
    private static final String PROFILE_APP_VERSION_BUILD = "app_version_build";
    private static final String PROFILE_APP_CHID = "app_chid";
    private static final String PROFILE_ANDROID_SDK_INT = "android_sdk_int";
    private static final String PROFILE_DEVICE_ABIS = "device_abis";
    private static final String PROFILE_DEVICE_MODEL = "device_model";
    private static final String PROFILE_DEVICE_MANUFACTURER = "device_manufacturer";
    private static final String PROFILE_DEVICE_BRAND = "device_brand";
    private static final String PROFILE_DEVICE_DPI = "device_dpi";
    private static final String PROFILE_QAD_SDK_VERSION = "qad_sdk_version"; // 广告SDK版本

    private static final String DEVICE_ABI_WRAP = "'";
    private static final String DEVICE_ABI_SEPARATOR = ",";
    private static final int APP_VERSION_SHORT_NUMBER_COUNT = 3;
    private static final String APP_VERSION_SHORT_DEFAULT = "0.0.0";

    /**
     * Read-only view over the profiles filled in the static block; any put or remove through it
     * throws UnsupportedOperationException.
     */
    public static final Map<String, String> PROFILES;

    static {
        // Values are computed in insertion order during class initialization, so a getter that
        // throws here would fail class loading; getAppVersionShort catches its own exceptions,
        // while the other calls here are not wrapped.
        HashMap<String, String> profiles = new HashMap<String, String>() {{
            put(PROFILE_APP_VERSION, getAppVersion());
            put(PROFILE_APP_VERSION_SHORT, getAppVersionShort());
            put(PROFILE_APP_VERSION_BUILD, getAppVersionBuild());
            put(PROFILE_APP_CHID, QAdAppConfigManager.getInstance().getChid());
            // The SDK version entry is a fixed literal, not read at runtime.
            put(PROFILE_QAD_SDK_VERSION, "220063");
        }};
        PROFILES = Collections.unmodifiableMap(profiles);
    }

    private static String getAppVersion() {
        return QADUtilsConfig.getVersionName();
    }

    private static String getAppVersionShort() {
        try {
            // Splitting on a literal dot drops trailing empty parts, so "8.5." gives [8, 5]; a
            // null version name throws here and ends in the catch below with "0.0.0".
            ArrayList<String> version = new ArrayList<>(Arrays.asList(getAppVersion().split(VERSION_NUMBER_SPLIT_REGEX)));
            // Pads to three parts: "8.5" becomes [8, 5, 0] and prints as "8.5.0", while longer
            // versions such as "8.5.1.2345" keep only the first three parts, giving "8.5.1".
            while (version.size() < APP_VERSION_SHORT_NUMBER_COUNT) {
                version.add(VERSION_NUMBER_DEFAULT);
            }
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < APP_VERSION_SHORT_NUMBER_COUNT; i++) {
                String number = version.get(i);
                // Empty middle parts come from doubled dots, so "8..1" yields "8.0.1", and an
                // empty version name splits to one empty part and yields "0.0.0".
                if (TextUtils.isEmpty(number)) {
                    number = VERSION_NUMBER_DEFAULT;
                }
                if (i > 0) {
                    result.append(VERSION_NUMBER_SEPARATOR);
                }
                result.append(number);
            }
            return result.toString();
        } catch (Exception e) {
            return APP_VERSION_SHORT_DEFAULT;
        }
    }

    private static String getAppVersionBuild() {
        return String.valueOf(QADUtilsConfig.getVersionCode());
    }

    private static String getAndroidSDKInt() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    private static String getDeviceABIs() {
        try {
            // Each ABI is quoted and comma-joined, so [arm64-v8a, armeabi-v7a] becomes
            // 'arm64-v8a','armeabi-v7a'; an empty array gives an empty string, and any exception
            // gives UnknownABI.
            ArrayList<String> abis = new ArrayList<>(Arrays.asList(Build.SUPPORTED_ABIS));
            int count = abis.size();
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < count; i++) {
                String abi = abis.get(i);
                if (TextUtils.isEmpty(abi)) {
                    abi = DEVICE_ABI_EMPTY_DEFAULT;
                }
                if (i > 0) {
                    result.append(DEVICE_ABI_SEPARATOR);
                }
                result.append(DEVICE_ABI_WRAP);
                result.append(abi);
                result.append(DEVICE_ABI_WRAP);
            }
            return result.toString();
        } catch (Exception e) {
            return DEVICE_ABI_DEFAULT;
        }
    }

    private static String getDeviceDpi() {
        float dpi = QAdScreenInfoUtil.getDpi();
        // Only a positive dpi is reported, as its float text such as "440.0", and zero or negative
        // values map to "0"; the getter is called a second time for the returned value.
        if (dpi > 0.0F) {
            return String.valueOf(QAdScreenInfoUtil.getDpi());
        }
        return DEVICE_DPI_DEFAULT;
    }
}
