/*
 * Keeps one process-wide map of device and app params reused by every report. Brand, OS version,
 * platform, app version, model and total memory are filled once, on first use. QIMEI and available
 * memory are refreshed on each call. Callers get the live shared map, not a copy, so anything they
 * put into it persists for later callers.
 */
package com.tencent.submarine.business.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.basicapi.helper.StringHelper;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.injector.Config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommonParamsReport {

    /**
     * Not volatile, so two threads may both run init; each run only rewrites the same keys.
     */
    private static boolean isInitialized;
    /**
     * ConcurrentHashMap rejects null values, hence the "" substitutions before each put.
     */
    private static final Map<String, String> publicParams = new ConcurrentHashMap<>();

    @NonNull
    public static Map<String, String> generatePublicParams() {
        if (!isInitialized) {
            init();
        }

        String qimei = DeviceUtil.getDeviceQIMEI36();
        // Null or empty QIMEI is stored as "".
        publicParams.put(CommonConstants.COMMON_PARAMS_QIMEI, TextUtils.isEmpty(qimei) ? "" : qimei);
        String availMem = StringHelper.bytesToHuman(DeviceUtil.getCurrentAvailMem(Config.getContext()));
        publicParams.put(CommonConstants.COMMON_PARAMS_AVAIL_MEM, availMem);

        return publicParams;
    }

    private static void init() {
        String brand = DeviceUtil.getManufacturer();
        String osVersion = DeviceUtil.getOSVersion();
        String platform = String.valueOf(DeviceUtil.getPlatform());
        String appVersion = DeviceUtil.getVersionName();
        String deviceModel = DeviceUtil.getDeviceModel();

        publicParams.put(CommonConstants.COMMON_PARAMS_BRAND, TextUtils.isEmpty(brand) ? "" : brand);
        publicParams.put(CommonConstants.COMMON_PARAMS_OS_VERSION, TextUtils.isEmpty(osVersion) ? "" : osVersion);
        publicParams.put(CommonConstants.COMMON_PARAMS_PLATFORM, platform);
        publicParams.put(CommonConstants.COMMON_PARAMS_APP_VERSION, TextUtils.isEmpty(appVersion) ? "" : appVersion);
        publicParams.put(CommonConstants.COMMON_PARAMS_DEVICE_MODEL, TextUtils.isEmpty(deviceModel) ? "" : deviceModel);

        String totalMem = StringHelper.bytesToHuman(DeviceUtil.getTotalMem(Config.getContext()));
        publicParams.put(CommonConstants.COMMON_PARAMS_TOTAL_MEM, totalMem);

        // Set only after every static key has been put.
        isInitialized = true;
    }
}
