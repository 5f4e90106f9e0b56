/*
 * Caches a snapshot of device, app and network attributes used in ad requests, stored as encoded
 * JSON under one key in QAdRequestInfoStorage. The singleton loads and decodes the snapshot once
 * at construction. saveVideoPlatformInfo gathers fresh values from utility classes, serializes
 * them with Gson and encodes them back. Both paths do nothing when the privacy-field cache switch
 * is off, in which case getSavedAdVideoPlatformInfo returns null. A save does not update the
 * snapshot held in memory; stored data is read back only by init, which runs once when the
 * singleton is created.
 */
package com.tencent.qqlive.qadcore.data.storage;

import android.os.SystemClock;

import com.google.gson.Gson;
import com.tencent.qqlive.ona.protocol.jce.AdExtraSystemInfo;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadconfig.util.QADVcSystemInfo;
import com.tencent.qqlive.qadcore.common.utils.QAdHapAppUtils;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.utility.AdAMSIdUtils;
import com.tencent.qqlive.qadcore.utility.AdRequestParamUtils;
import com.tencent.qqlive.qadcore.utility.EncryptUtil;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdBuildInfoUtil;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdPrivacySwitchUtil;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdScreenInfoUtil;
import com.tencent.qqlive.qadstorage.QAdRequestInfoStorage;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdVideoPlatformStorage {

    public static final String TAG = "[QAdTask]QAdVideoPlatformStorage";

    /**
     * Null unless init completed; it stays null when the switch is off or when reading, decoding
     * or parsing throws.
     */
    private SavedAdVideoPlatformInfo mSavedAdVideoPlatformInfo;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile QAdVideoPlatformStorage sInstance;

    private QAdVideoPlatformStorage() {
        init();
    }

    /**
     * The first check skips locking once the instance exists; the second check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static QAdVideoPlatformStorage getInstance() {
        if (sInstance == null) {
            synchronized (QAdVideoPlatformStorage.class) {
                if (sInstance == null) {
                    sInstance = new QAdVideoPlatformStorage();
                }
            }
        }
        return sInstance;
    }

    /**
     * Reads the stored string (empty by default when missing), decodes it, then parses it. Any
     * exception is logged and leaves the field null, so a missing or corrupt entry never fails
     * construction.
     */
    private void init() {
        if (!QAdPrivacySwitchUtil.isEnablePrivacyFieldCache()) {
            return;
        }
        try {
            // elapsedRealtime is monotonic, so the measured cost is unaffected by wall-clock
            // changes.
            long startTime = SystemClock.elapsedRealtime();
            // This key must match the one saveVideoPlatformInfo writes, or saved data is never
            // found.
            String encodedData = QAdRequestInfoStorage.getString("SavedAdVideoPlatformInfo", "");
            String decodeData = EncryptUtil.decode(encodedData);
            mSavedAdVideoPlatformInfo = SavedAdVideoPlatformInfo.fromJson(decodeData);
            long costTime = SystemClock.elapsedRealtime() - startTime;
            QAdLog.i(TAG, "info init finish, costTime:" + costTime);
            QAdLog.d(TAG, "getVideoPlatformInfo, decodeData = " + encodedData + ", info = " + mSavedAdVideoPlatformInfo);
        } catch (Exception e) {
            QAdLog.e(TAG, e.toString());
        }
    }

    public SavedAdVideoPlatformInfo getSavedAdVideoPlatformInfo() {
        return mSavedAdVideoPlatformInfo;
    }

    /**
     * Checks the same switch as init, so nothing is collected or written while caching is
     * disabled.
     */
    public void saveVideoPlatformInfo() {
        if (!QAdPrivacySwitchUtil.isEnablePrivacyFieldCache()) {
            return;
        }
        SavedAdVideoPlatformInfo.Builder infoBuilder = new SavedAdVideoPlatformInfo.Builder();
        infoBuilder.sdtfrom(AdRequestParamUtils.getStdFrom())
                .platform(AdRequestParamUtils.getPlatform())
                .pf(QAdDeviceUtils.getPf())
                .uuid(AdAMSIdUtils.getUuid())
                .bssid(AdAMSIdUtils.getBssid())
                .osType(QAdDeviceUtils.getOSType())
                .osVersion(QAdDeviceUtils.getOsVersionWithPrivateProtocol())
                .hwModel(QAdDeviceUtils.getHwModelWithPrivateProtocol())
                .hwMachine(QAdDeviceUtils.getHwMachine())
                .brands(QAdBuildInfoUtil.getBrandWithPrivateProtocol())
                .resolution(QAdScreenInfoUtil.getResolutionWithPrivateProtocol())
                .screenSize(QAdScreenInfoUtil.getScreenSizeWithPrivateProtocol())
                .appName(QAdDeviceUtils.getAppNameWithPrivateProtocol())
                .openUdid(QAdDeviceUtils.getOpenUdid())
                .androidId(QAdDeviceUtils.getAndroidId())
                .userAgent(AdAMSIdUtils.getUserAgent())
                .chid(QAdAppConfigManager.getInstance().getChid())
                .harmonyOsVersion(QAdDeviceUtils.getHarmonyVersion())
                .harmonyPureMode(QAdDeviceUtils.getHarmonyPureStatus())
                .wxVersionCode(ProductFlavorHandler.getWXSupportAPIVersion())
                .playerLevel(Integer.toString(QADVcSystemInfo.getPlayerLevel()))
                .wechatVersionInfo(ProductFlavorHandler.createWechatVersionInfo())
                .supportHapApp(QAdHapAppUtils.isHapSupported(QADUtilsConfig.getAppContext()))
                .macAddress(QAdDeviceUtils.getDeviceMacAddress())
                .routerMacAddress(QAdDeviceUtils.getRouterMacAddress())
                .freeFlowItem(AdRequestParamUtils.createAdFreeFlowItem());

        // The extended system fields are optional: when buildAdExtraSystemInfo returns null they
        // are left unset on the builder, and only the base fields are saved.
        AdExtraSystemInfo adExtraSystemInfo = AdRequestParamUtils.buildAdExtraSystemInfo();
        if (adExtraSystemInfo != null) {
            infoBuilder.systemBuildVersionCodeName(adExtraSystemInfo.systemBuildVersionCodeName)
                    .systemBuildId(adExtraSystemInfo.systemBuildId)
                    .manufacturer(adExtraSystemInfo.manufacturer)
                    .chromeVersion(adExtraSystemInfo.chromeVersion)
                    .swSize(adExtraSystemInfo.swSize)
                    .javaVmVersion(adExtraSystemInfo.javaVmVersion)
                    .systemIncremental(adExtraSystemInfo.systemIncremental)
                    .systemReleaseOrCodename(adExtraSystemInfo.systemReleaseOrCodename)
                    .webviewUserAgent(adExtraSystemInfo.webviewUserAgent)
                    .systemBuildVersionRelease(adExtraSystemInfo.systemBuildVersionRelease);
        }

        SavedAdVideoPlatformInfo saveInfo = infoBuilder.build();
        QAdLog.d(TAG, "saveVideoPlatformInfo, info = " + saveInfo);
        // The JSON shape must stay parseable by SavedAdVideoPlatformInfo.fromJson, and
        // EncryptUtil.encode must stay paired with the decode call in init, or the next load
        // throws and leaves the cache empty.
        String adVideoPlatformInfo = new Gson().toJson(saveInfo);
        QAdRequestInfoStorage.putString("SavedAdVideoPlatformInfo", EncryptUtil.encode(adVideoPlatformInfo));
    }
}
