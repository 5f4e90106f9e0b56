/*
 * Request parameters come either from live device queries or from the SavedAdVideoPlatformInfo
 * snapshot, and string fields pass through nonNull so that absent values go out as empty strings.
 * Host values such as sdtfrom, platform, the free-flow map and the VR params come from the service
 * handler in QADUtilsConfig. A missing handler yields empty strings, null or an empty map rather
 * than an error. The timestamp is always taken at call time, even for cached records.
 */
package com.tencent.qqlive.qadcore.utility;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdExtraSystemInfo;
import com.tencent.qqlive.ona.protocol.jce.AdFreeFlowItem;
import com.tencent.qqlive.ona.protocol.jce.AdPlatformInfo;
import com.tencent.qqlive.ona.protocol.jce.AdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVideoPlatformInfo;
import com.tencent.qqlive.protocol.pb.AdFreeFlowType;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.adinfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.data.storage.QAdRequestExtraInfo;
import com.tencent.qqlive.qadcore.data.storage.QAdVideoPlatformStorage;
import com.tencent.qqlive.qadcore.data.storage.SavedAdVideoPlatformInfo;
import com.tencent.qqlive.qadcore.network.QADCoreCookie;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.service.IQAdVRServiceHandler;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdBuildInfoUtil;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdPrivacyFieldConfigHelper;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdScreenInfoUtil;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdUserAgentInfoUtil;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.resource.video.QAdVidHelper;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * JCE 广告请求的公共参数：设备/平台信息（AdRequestInfo）、运营信息（AdVideoPlatformInfo）、广告 cookie、
 * 免流信息与 VR 公参。带 FromSP 的方法使用本地缓存的设备信息（QAdVideoPlatformStorage），没有缓存时现取。
 */
public class AdRequestParamUtils {
    private static final String TAG = "AdRequestParamUtils";
    /**
     * Fallback domain for the preroll cookie lookup when QAdServerInfoConfig has no preroll domain
     * configured.
     */
    private static final String MEDIA_AD_DOMAIN_DEFAULT = "https://lives.ad-service.example";

    // ----------------------------- AdRequestInfo -----------------------------

    public static AdRequestInfo getAdRequestInfo() {
        // Every field is queried fresh on each call, including the free-flow item, which is null
        // on Wi-Fi.
        AdRequestInfo requestInfo = new AdRequestInfo();
        requestInfo.platformInfo = buildAdPlatformInfo();
        requestInfo.freeFlowItem = createAdFreeFlowItem();
        requestInfo.timestamps = System.currentTimeMillis();
        requestInfo.wxVersionCode = ProductFlavorHandler.getWXSupportAPIVersion();
        requestInfo.wechatVersionInfo = ProductFlavorHandler.createWechatVersionInfo();
        return requestInfo;
    }

    public static AdRequestInfo genAdRequestInfo() {
        return getAdRequestInfo();
    }

    /**
     * Cached device fields fill the platform info, but the app channel is read live and
     * mobileNetworkCode is not set here, so it keeps the AdPlatformInfo default.
     */
    public static AdRequestInfo getAdRequestInfoFromSP() {
        SavedAdVideoPlatformInfo saved = QAdVideoPlatformStorage.getInstance().getSavedAdVideoPlatformInfo();
        if (saved == null) {
            return getAdRequestInfo();
        }
        AdRequestInfo requestInfo = new AdRequestInfo();
        AdPlatformInfo platformInfo = new AdPlatformInfo();
        platformInfo.hwmodel = nonNull(saved.getHwModel());
        platformInfo.hwmachine = nonNull(saved.getHwMachine());
        platformInfo.androidid = nonNull(saved.getAndroidId());
        platformInfo.openudid = nonNull(saved.getOpenUdid());
        platformInfo.uuid = nonNull(saved.getUuid());
        platformInfo.bssid = nonNull(saved.getBssid());
        platformInfo.brands = nonNull(saved.getBrands());
        platformInfo.os_version = nonNull(saved.getOsVersion());
        platformInfo.screenSize = nonNull(saved.getScreenSize());
        platformInfo.macaddress = nonNull(saved.getMacAddress());
        platformInfo.routerMacAddress = nonNull(saved.getRouterMacAddress());
        platformInfo.userAgent = nonNull(saved.getUserAgent());
        platformInfo.app_channel = nonNull(QAdAppConfigManager.getInstance().getAppChannel());
        requestInfo.platformInfo = platformInfo;
        // The free-flow item comes from the snapshot rather than from createAdFreeFlowItem, so the
        // current Wi-Fi state is not rechecked.
        requestInfo.freeFlowItem = saved.getFreeFlowItem();
        requestInfo.timestamps = System.currentTimeMillis();
        requestInfo.wxVersionCode = saved.getWxVersionCode();
        requestInfo.wechatVersionInfo = saved.getWechatVersionInfo();
        return requestInfo;
    }

    /**
     * Live counterpart of the cached fields above; it also fills mobileNetworkCode from
     * QAdDeviceUtils.getSimOperatorWithPrivateProtocol.
     */
    private static AdPlatformInfo buildAdPlatformInfo() {
        AdPlatformInfo platformInfo = new AdPlatformInfo();
        platformInfo.hwmodel = nonNull(QAdDeviceUtils.getHwModelWithPrivateProtocol());
        platformInfo.hwmachine = nonNull(QAdDeviceUtils.getHwMachine());
        platformInfo.androidid = nonNull(QAdDeviceUtils.getAndroidId());
        platformInfo.openudid = nonNull(QAdDeviceUtils.getOpenUdid());
        platformInfo.macaddress = nonNull(QAdDeviceUtils.getDeviceMacAddress());
        platformInfo.routerMacAddress = nonNull(QAdDeviceUtils.getRouterMacAddress());
        platformInfo.mobileNetworkCode = nonNull(QAdDeviceUtils.getSimOperatorWithPrivateProtocol());
        platformInfo.os_version = nonNull(QAdDeviceUtils.getOsVersionWithPrivateProtocol());
        platformInfo.brands = nonNull(QAdBuildInfoUtil.getBrandWithPrivateProtocol());
        platformInfo.screenSize = nonNull(QAdScreenInfoUtil.getScreenSizeWithPrivateProtocol());
        platformInfo.uuid = nonNull(AdAMSIdUtils.getUuid());
        platformInfo.bssid = nonNull(AdAMSIdUtils.getBssid());
        platformInfo.userAgent = nonNull(AdAMSIdUtils.getUserAgent());
        platformInfo.app_channel = nonNull(QAdAppConfigManager.getInstance().getAppChannel());
        return platformInfo;
    }

    // -------------------------- AdVideoPlatformInfo --------------------------

    public static AdVideoPlatformInfo getAdVideoPlatformInfo() {
        // Without a request id, adxEncryData is sent as an empty string.
        return buildAdVideoPlatformInfo("");
    }

    public static AdVideoPlatformInfo getAdVideoPlatformInfo(String requestId) {
        // The request id is turned into adxEncryData by QADAdxEncryDataUtils; a null result
        // becomes an empty string in buildAdVideoPlatformInfo.
        return buildAdVideoPlatformInfo(QADAdxEncryDataUtils.encryDataWithRequestId(requestId));
    }

    public static AdVideoPlatformInfo getAdVideoPlatformInfo(String requestId, QAdVidHelper.QAdType qAdType) {
        // qAdType is only logged; the result is the same as getAdVideoPlatformInfo(requestId).
        QAdLog.d(TAG, "getAdVideoPlatformInfo, requestId=" + requestId + ", type=" + qAdType);
        return getAdVideoPlatformInfo(requestId);
    }

    public static AdVideoPlatformInfo genAdVideoPlatformInfo(String requestId) {
        return getAdVideoPlatformInfo(requestId);
    }

    /**
     * Combines host values from the service handler with device queries; newNetType and
     * wxVersionCode are copied as returned, without nonNull.
     */
    private static AdVideoPlatformInfo buildAdVideoPlatformInfo(String adxEncryData) {
        AdVideoPlatformInfo info = new AdVideoPlatformInfo();
        info.adxEncryData = nonNull(adxEncryData);
        info.sdtfrom = nonNull(getStdFrom());
        info.platform = nonNull(getPlatform());
        info.pf = nonNull(QAdDeviceUtils.getPf());
        info.chid = nonNull(QAdAppConfigManager.getInstance().getChid());
        info.device = nonNull(QAdDeviceUtils.getNetStatusWithPrivateProtocol());
        info.newNetType = QAdDeviceUtils.getNetworkCellTypeWithPrivateProtocol();
        info.openudid = nonNull(QAdDeviceUtils.getOpenUdid());
        info.userAgent = nonNull(AdAMSIdUtils.getUserAgent());
        info.wxVersionCode = ProductFlavorHandler.getWXSupportAPIVersion();
        return info;
    }

    /**
     * adxEncryData and newNetType are not set on the cached path, and device comes from
     * extraInfo's network status instead of a live query; a null extraInfo leaves it empty. With
     * no snapshot, the live fallback has no request id, so adxEncryData is empty there too.
     */
    public static AdVideoPlatformInfo getAdVideoPlatformInfoFromSP(QAdRequestExtraInfo extraInfo) {
        SavedAdVideoPlatformInfo saved = QAdVideoPlatformStorage.getInstance().getSavedAdVideoPlatformInfo();
        if (saved == null) {
            return getAdVideoPlatformInfo();
        }
        AdVideoPlatformInfo info = new AdVideoPlatformInfo();
        info.sdtfrom = nonNull(saved.getSdtfrom());
        info.platform = nonNull(saved.getPlatform());
        info.pf = nonNull(saved.getPf());
        info.chid = nonNull(saved.getChid());
        info.openudid = nonNull(saved.getOpenUdid());
        info.userAgent = nonNull(saved.getUserAgent());
        info.wxVersionCode = saved.getWxVersionCode();
        info.device = extraInfo != null ? nonNull(extraInfo.getNetworkStatus()) : "";
        return info;
    }

    public static String getStdFrom() {
        QADServiceHandler handler = QADUtilsConfig.getServiceHandler();
        // Empty when no service handler is registered; a null from the handler itself is passed
        // on, and the callers in this class wrap it with nonNull.
        return handler != null ? handler.getSdtfrom() : "";
    }

    public static String getPlatform() {
        QADServiceHandler handler = QADUtilsConfig.getServiceHandler();
        return handler != null ? handler.getPlatform() : "";
    }

    // ------------------------------- cookies -------------------------------

    /**
     * 贴片广告域名下的 cookie；取不到时为空串。
     */
    public static String getMediaAdCookie() {
        String cookie = "";
        try {
            String domain = QAdServerInfoConfig.sPrerollAdDomain.get();
            if (TextUtils.isEmpty(domain)) {
                domain = MEDIA_AD_DOMAIN_DEFAULT;
            }
            // A malformed domain makes the URI constructor throw, which is caught and logged and
            // leaves the cookie empty; a null from getCookie is returned as is.
            cookie = QADCoreCookie.getInstance().getCookie(new URI(domain));
        } catch (Throwable t) {
            QAdLog.e(TAG, "getMediaAdCookie error: " + t.getMessage());
        }
        return cookie;
    }

    public static String getSplashAdCookie() {
        return SplashUtils.getSplashAdCookie();
    }

    // ------------------------------- others -------------------------------

    /**
     * VR 上报公参（值转成字符串）；没有 VR 服务时为空表。
     */
    public static Map<String, String> getVrPublicParams() {
        // A missing service handler, a missing VR handler or a null params map all give an empty
        // map rather than null.
        Map<String, String> result = new HashMap<>();
        QADServiceHandler handler = QADUtilsConfig.getServiceHandler();
        IQAdVRServiceHandler vrHandler = handler != null ? handler.getVRServiceHandler() : null;
        Map<String, Object> params = vrHandler != null ? vrHandler.vrGetPublicParams() : null;
        if (params != null) {
            // Entries with a null key or value are skipped, and values are stringified with
            // String.valueOf, so Integer 3 becomes "3". The result is a new map on each call.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    result.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return result;
    }

    /**
     * 非 Wi-Fi 且宿主给出免流信息时生成免流项：按 cmcc、telcom、unicom 的顺序取号码，unicom 另取数字子类型。
     */
    public static AdFreeFlowItem createAdFreeFlowItem() {
        QADServiceHandler handler = QADUtilsConfig.getServiceHandler();
        Map<String, String> freeNetMap = handler != null ? handler.getFreeNetMap() : null;
        // Returns no item at all (null, not an empty item) on Wi-Fi, without a handler, or with an
        // empty map.
        if (freeNetMap == null || freeNetMap.isEmpty() || com.tencent.qqlive.utils.AppNetworkUtils.isWifi()) {
            return null;
        }
        AdFreeFlowItem item = new AdFreeFlowItem();
        item.flowType = AdFreeFlowType.AD_FREE_FLOW_TYPE_UNKNOWN.getValue();
        item.flowSubType = -1;
        item.userMob = "";
        // Keys are checked in a fixed priority, so a map holding both cmcc and unicom yields a
        // mobile item with the cmcc number. A map with none of the three keys yields an item of
        // unknown type with subtype -1 and an empty userMob.
        if (freeNetMap.containsKey("cmcc")) {
            item.flowType = AdFreeFlowType.AD_FREE_FLOW_TYPE_MOBILE.getValue();
            item.userMob = nonNull(freeNetMap.get("cmcc"));
        } else if (freeNetMap.containsKey("telcom")) {
            item.flowType = AdFreeFlowType.AD_FREE_FLOW_TYPE_MOBILE_TELE.getValue();
            item.userMob = nonNull(freeNetMap.get("telcom"));
        } else if (freeNetMap.containsKey("unicom")) {
            item.flowType = AdFreeFlowType.AD_FREE_FLOW_TYPE_UNICOM.getValue();
            item.userMob = nonNull(freeNetMap.get("unicom"));
            String unicomType = freeNetMap.get("unicomtype");
            // Only a unicomtype made entirely of digits is parsed: "2" gives flowSubType 2, while
            // "2a" or an empty value keeps -1.
            if (!TextUtils.isEmpty(unicomType) && TextUtils.isDigitsOnly(unicomType)) {
                item.flowSubType = Integer.parseInt(unicomType);
            }
        }
        return item;
    }

    /**
     * UA 字段开关打开且用户已同意隐私协议时，收集系统信息；否则为 null。
     */
    public static AdExtraSystemInfo buildAdExtraSystemInfo() {
        // Both gates are checked before any system value is read, so nothing is collected when
        // either is off.
        if (!QAdUserAgentInfoUtil.enableGetUAFields()
                || !QAdPrivacyFieldConfigHelper.getConfig().isUserAgreedPrivateProtocol()) {
            return null;
        }
        AdExtraSystemInfo info = new AdExtraSystemInfo();
        info.systemBuildVersionRelease = nonNull(QAdUserAgentInfoUtil.getBuildVersionRelease());
        info.systemBuildVersionCodeName = nonNull(QAdUserAgentInfoUtil.getBuildVersionCodeName());
        info.systemBuildId = nonNull(QAdUserAgentInfoUtil.getBuildID());
        info.manufacturer = nonNull(QAdBuildInfoUtil.getManufacturerWithPrivateProtocol());
        info.swSize = QAdUserAgentInfoUtil.getSwSize();
        info.systemIncremental = nonNull(QAdUserAgentInfoUtil.getBuildVersionIncremental());
        info.systemReleaseOrCodename = nonNull(QAdUserAgentInfoUtil.getBuildVersionReleaseOrCodeName());
        info.webviewUserAgent = nonNull(QAdUserAgentInfoUtil.getWebviewUserAgent());
        return info;
    }

    /**
     * Maps null to the empty string for the string fields built here.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
