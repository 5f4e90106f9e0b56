/*
 * Builds a fixed map of app and device attributes once, when the class is first initialized, so
 * later changes to any source are not picked up. The map holds version strings, build code,
 * package name, lowercased model and manufacturer, and SDK level. Channel, ABI and device-grade
 * entries come from optional proxies in ProxyContainer. When a proxy is absent, its keys are left
 * out of the map entirely rather than stored with null values.
 */
package com.tencent.submarine.business.tab.profiles;

import android.os.Build;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.IBusinessData;
import com.tencent.submarine.business.proxy.ProxyContainer;

import java.util.HashMap;
import java.util.Map;

public final class TabProfile {
    private static final String PROFILE_APP_VERSION = "app_version";
    private static final String PROFILE_APP_CHANNEL = "app_channel";
    private static final String PROFILE_APP_PACKAGE_NAME = "app_package_name";
    private static final String PROFILE_TERMINAL_MODEL = "terminal_model";
    private static final String PROFILE_TERMINAL_MANUFACTURER = "terminal_manufacturer";
    private static final String PROFILE_ANDROID_SDK_INT = "android_sdk_int";
    private static final String PROFILE_DEVICE_ABIS = "device_abis";
    private static final String PROFILE_DEVICE_GRADE = "device_grade";
    private static final String PROFILE_APP_VERSION_FULL = "applicationFullVersion";
    private static final String PROFILE_APP_VERSION_SHORT = "applicationVersion";
    private static final String PROFILE_APP_BUILD_VERSION = "applicationBuildVersion";

    /**
     * An anonymous HashMap subclass fills itself in an instance initializer, so every value is
     * computed during static initialization of TabProfile; the map stays publicly mutable
     * afterwards.
     */
    public static final Map<String, String> PROFILES = new HashMap<String, String>() {
        {
            // The same raw version name is stored under two keys, "app_version" and
            // "applicationFullVersion", so readers of either key see an identical value.
            put(PROFILE_APP_VERSION, AppUtils.getRawVersionName());
            put(PROFILE_APP_VERSION_FULL, AppUtils.getRawVersionName());
            put(PROFILE_APP_VERSION_SHORT, AppUtils.getVersionName());
            // The integer version code is stored as its decimal string, e.g. 1234 becomes "1234".
            put(PROFILE_APP_BUILD_VERSION, String.valueOf(AppUtils.getAppVersionCode()));

            // Looked up once and reused below for both the channel and the ABI entries; if null,
            // neither key is put.
            IBusinessConfig config = ProxyContainer.get(IBusinessConfig.class);
            if (config != null) {
                put(PROFILE_APP_CHANNEL, String.valueOf(config.getMarketChannelId()));
            }
            put(PROFILE_APP_PACKAGE_NAME, Config.getContext().getPackageName());

            String model = DeviceInfoMonitor.getModel();
            // Lowercased only when StringUtils does not report it empty; otherwise the raw value
            // is stored as returned.
            if (!StringUtils.isEmptyStr(model)) {
                model = model.toLowerCase();
            }
            put(PROFILE_TERMINAL_MODEL, model);

            String manufacturer = Build.MANUFACTURER;
            if (!StringUtils.isEmptyStr(manufacturer)) {
                manufacturer = manufacturer.toLowerCase();
            }
            put(PROFILE_TERMINAL_MANUFACTURER, manufacturer);
            IBusinessData data = ProxyContainer.get(IBusinessData.class);
            if (data != null) {
                // The device rank is computed with the application context from Config and stored
                // only when an IBusinessData proxy is registered.
                put(PROFILE_DEVICE_GRADE, data.getDeviceRank(Config.getContext()));
            }
            // Stored as a decimal string, e.g. API level 30 becomes "30".
            put(PROFILE_ANDROID_SDK_INT, String.valueOf(Build.VERSION.SDK_INT));
            if (config != null) {
                put(PROFILE_DEVICE_ABIS, config.getDeviceABIs());
            }
        }
    };
}
