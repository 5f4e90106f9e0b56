/*
 * Assembles the request-context messages attached to ad requests from device, network, account,
 * refresh and config sources. The three createAdRequestContextInfo overloads each combine a
 * free-flow item, fresh info, request info, platform info and extra info, and one also adds a
 * request strategy. Request info and platform info come from two static builders that are created
 * lazily on first use and then reused and patched on every call, so any field set on them persists
 * until it is overwritten. Device fields guarded by privacy agreement, and the AMS trace fields,
 * are rewritten only when their global switch flips, tracked by two static booleans. A cookie
 * listener, registered once when the request builder is created, keeps that builder's cookie
 * current.
 */
package com.tencent.qqlive.qadutils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.qqlive.bridge.adapter.QADConfigServiceAdapter;
import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.playerinterface.QAdCommonInfo;
import com.tencent.qqlive.protocol.pb.ADBaseExtraInfo;
import com.tencent.qqlive.protocol.pb.AdBusinessInfo;
import com.tencent.qqlive.protocol.pb.AdExtraInfo;
import com.tencent.qqlive.protocol.pb.AdExtraSystemInfo;
import com.tencent.qqlive.protocol.pb.AdFreeFlowItem;
import com.tencent.qqlive.protocol.pb.AdFreeFlowType;
import com.tencent.qqlive.protocol.pb.AdFreshInfo;
import com.tencent.qqlive.protocol.pb.AdPlatformInfo;
import com.tencent.qqlive.protocol.pb.AdRequestContextInfo;
import com.tencent.qqlive.protocol.pb.AdRequestInfo;
import com.tencent.qqlive.protocol.pb.AdRequestStrategyInfo;
import com.tencent.qqlive.protocol.pb.AdSceneDesc;
import com.tencent.qqlive.protocol.pb.PendantAdRequestContextInfo;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadcommon.manager.QAdDeviceInfoManager;
import com.tencent.qqlive.qadcommon.manager.QAdUserInfoManager;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.adfresh.QAdRefreshUtils;
import com.tencent.qqlive.qadcore.common.utils.QAdHapAppUtils;
import com.tencent.qqlive.qadcore.network.OnAdCookieListener;
import com.tencent.qqlive.qadcore.network.QADCoreCookie;
import com.tencent.qqlive.qadcore.utility.AdAMSIdUtils;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.AdRequestParamUtils;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdBuildInfoUtil;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdPrivacySwitchUtil;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdScreenInfoUtil;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdUserAgentInfoUtil;
import com.tencent.qqlive.qadreport.dataportrait.QAdDataPortraitManager;
import com.tencent.qqlive.qadstorage.QAdExpiredStorage;
import com.tencent.qqlive.qadutils.request.RequestContextLoadInfo;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QAdRequestInfoHelper {
    private static final String TAG = "QAdRequestInfoHelper";
    /**
     * 创建请求公共信息时，添加cookie到请求中
     */
    private volatile static AdRequestInfo.Builder sRequestInfoBuilder;

    /**
     * Cached platform builder, created by createADPlatformInfo. hw_model, android_id, app_channel
     * and open_udid are set only at creation and never refreshed, while the network, location and
     * extra-info fields are overwritten on every call.
     */
    private volatile static AdPlatformInfo.Builder sPlatformInfoBuilder;
    /**
     * Last observed privacy-agreement state. It is compared against the live value so that
     * setWithPrivateProtocol reruns only when the state changes.
     */
    private static boolean sIsEnablePrivateProtocol;
    /**
     * Last observed AMS switch state. It starts false, so if the switch is off on the first call,
     * setAmsTraceIds changes nothing and the four AMS fields stay unset.
     */
    private static boolean sIsEnableSetAmsTraceIds;

    /**
     * Built anew on every platform-info call, so login, HAP support, system info, interest tags
     * and experiment ids reflect current state. should_skip_custom_ad_without_login is the
     * negation of the enable flag.
     */
    private static ADBaseExtraInfo buildADBaseExtraInfo() {
        return new ADBaseExtraInfo.Builder()
                .should_skip_custom_ad_without_login(!QAdUserDataEncryptUtil.isEnableCustomAdWithoutLogin())
                .support_hap_app(QAdHapAppUtils.isHapSupported(QADUtilsConfig.getAppContext()))
                .ad_extra_system_info(createAdExtraSystemInfo())
                .interest_ad_tags(QAdUserDataEncryptUtil.getInterestAdTags())
                .exp_id_list(QADConfigServiceAdapter.getExpIdsWithToggleKey())
                .build();
    }

    /**
     * Maps business types 1, 2 and 3 to counters read from QAdExpiredStorage under the keys from
     * getShakeImmersiveKey(n), with 0 used when a counter is absent. A new map and message are
     * created per request.
     */
    private static AdBusinessInfo buildAdBusinessInfo() {
        Map<Integer, Integer> ad_biz_type_to_num_map = new HashMap<>();
        int frontClicks = QAdExpiredStorage.getInt(QAdFrequencyUtil.getShakeImmersiveKey(1), 0, 1);
        ad_biz_type_to_num_map.put(1, frontClicks);
        int videoFinish = QAdExpiredStorage.getInt(QAdFrequencyUtil.getShakeImmersiveKey(2), 0, 1);
        ad_biz_type_to_num_map.put(2, videoFinish);
        int videoAdFirstFrame = QAdExpiredStorage.getInt(QAdFrequencyUtil.getShakeImmersiveKey(3), 0, 1);
        ad_biz_type_to_num_map.put(3, videoAdFirstFrame);
        return new AdBusinessInfo(ad_biz_type_to_num_map);
    }

    /**
     * Covers the case where the agreement flips after the builder was first created, for example
     * false to true, which rewrites every privacy-guarded field. When nothing has changed, the
     * builder is left as it is.
     */
    private static void checkSetPrivateProtocol() {
        // 全局策略无变化，则不更新
        if (QADExtraServiceAdapter.isUserAgreedPrivateProtocol() == sIsEnablePrivateProtocol) {
            return;
        }
        sIsEnablePrivateProtocol = QADExtraServiceAdapter.isUserAgreedPrivateProtocol();
        setWithPrivateProtocol();

    }

    /**
     * Copies only the two list fields from the caller's fresh info into a new message, and leaves
     * null lists unset. A null input returns null, so the caller's ad_fresh_info stays empty.
     */
    private static AdFreshInfo createADFreshInfo(AdFreshInfo oldFreshInfo) {
        if (oldFreshInfo == null) {
            QAdLog.d(TAG, "createADFreshInfo, param is null");
            return null;
        }
        AdFreshInfo.Builder adFreshInfoBuilder = new AdFreshInfo.Builder();
        List<String> adFreshInsideList = oldFreshInfo.ad_fresh_inside_list;
        if (adFreshInsideList != null) {
            adFreshInfoBuilder.ad_fresh_inside_list(adFreshInsideList);
        }
        List<String> adFreshList = oldFreshInfo.ad_fresh_list;
        if (adFreshList != null) {
            adFreshInfoBuilder.ad_fresh_list(adFreshList);
        }
        return adFreshInfoBuilder.build();
    }

    /**
     * build 请求中的公共参数信息
     */
    public static AdPlatformInfo createADPlatformInfo() {
        // First call only: sets the fields that never change afterwards and primes the privacy
        // state. Because sIsEnablePrivateProtocol is synced here, the checkSetPrivateProtocol call
        // later in this same call returns immediately.
        if (sPlatformInfoBuilder == null) {
            sPlatformInfoBuilder = new AdPlatformInfo.Builder();
            sPlatformInfoBuilder
                    .hw_model(QAdDeviceUtils.getHwModelWithPrivateProtocol())
                    .android_id(QAdDeviceUtils.getAndroidId())
                    .app_channel(QAdAppConfigManager.getInstance().getAppChannel())
                    .open_udid(QAdDeviceUtils.getOpenUdid());
            // 首次初始化时设置下隐私策略
            sIsEnablePrivateProtocol = QADExtraServiceAdapter.isUserAgreedPrivateProtocol();
            setWithPrivateProtocol();
        }

        // The router BSSID is sent only when privacy-field upload is enabled, and it is
        // upper-cased. For example, ab:cd:ef:01:23:45 becomes AB:CD:EF:01:23:45, and an empty
        // BSSID is sent as an empty string.
        String bssid = QAdPrivacySwitchUtil.isEnablePrivacyFieldUpload() ? AppNetworkUtils.getNetInfo().bssid : "";
        String formatMacAddress = "";
        if (!TextUtils.isEmpty(bssid)) {
            formatMacAddress = bssid.toUpperCase();
        }

        sPlatformInfoBuilder.router_mac_address(formatMacAddress)
                .app_id(QAdUserInfoManager.getInstance().getAppId());

        // city and street default to empty strings when no LBS data is available.
        String city = "";
        String street = "";
        QAdAppConfigManager.QAdLbsThing lbsThing = QAdAppConfigManager.getInstance().getQAdLbsThing();
        if (lbsThing != null) {
            city = lbsThing.city;
            street = lbsThing.street;
        }
        city = AdCoreUtils.nonNullString(city);
        street = AdCoreUtils.nonNullString(street);

        sPlatformInfoBuilder.city(city).street(street)
                .wifi_name(AppNetworkUtils.getNetInfo().ssid)
                .mobile_network_code(QAdDeviceUtils.getSimOperatorWithPrivateProtocol())
                .net_type(QAdDeviceUtils.getPBNetType())
                .chid(QAdAppConfigManager.getInstance().getChid())
                .ad_base_extra_info(buildADBaseExtraInfo());
                // 自动切换开关时，隐私策略和ams参数也要跟着开关变化
        checkSetPrivateProtocol();
        // Runs after the per-call fields so that a flip in the privacy or AMS switch is applied to
        // the same snapshot. This also requires sPlatformInfoBuilder to exist, which the null
        // check above guarantees.
        setAmsTraceIds();

        // build() returns a snapshot; the builder stays cached and is mutated again on the next
        // call.
        return sPlatformInfoBuilder.build();

    }

    /**
     * Reuses one cached request builder and writes the request id onto it. A scene descriptor with
     * qadType -1 fills ad_scene_desc when none is set. Business info is added on a fresh copy, so
     * it is never stored in the cached builder.
     */
    private static AdRequestInfo createADRequestInfo(String requestId) {
        if (sRequestInfoBuilder == null) {
            // Registration happens only once, when the builder is first created; afterwards the
            // listener refreshes the cookie on the cached builder whenever a cookie save finishes.
            QADCoreCookie.getInstance().registerOnAdCookieListener(sListener);
            sRequestInfoBuilder = QAdAdvanceRequestInfoHelper.getNewRequestInfoBuilder()
                    .request_cookie(AdRequestParamUtils.getMediaAdCookie());

        }
        // request_id stays on the shared builder until the next call overwrites it.
        AdRequestInfo adRequestInfo = sRequestInfoBuilder.request_id(requestId).build();
        // ad_scene_desc is never set on the cached builder in this method, so the default
        // descriptor is looked up on each call unless other code has set one on the builder.
        if (adRequestInfo.ad_scene_desc == null) {
            AdSceneDesc adSceneDesc = QAdDataPortraitManager.getInstance().getRequestAdSceneDesc(
                    new RequestContextLoadInfo.Builder().qadType(-1).build()
            );
            AdRequestInfo.Builder builder = adRequestInfo.newBuilder();
            adRequestInfo = builder.ad_scene_desc(adSceneDesc).build();
        }
        // Business counters are attached to a new builder derived from the built message, so every
        // request reads fresh counts.
        return adRequestInfo.newBuilder().ad_bussiness_info(buildAdBusinessInfo())
                .build();
    }

    /**
     * 扩展信息
     */
    private static AdExtraInfo createAdExtraInfo(Map<String, String> adExtraMap) {
        // Returns null when Utils.isEmpty reports the map empty, which leaves ad_extra_info unset
        // in the context.
        if (Utils.isEmpty(adExtraMap)) {
            return null;
        }
        AdExtraInfo.Builder adExtraInfoBuilder = new AdExtraInfo.Builder();
        adExtraInfoBuilder.ad_extra_dict(adExtraMap);
        return adExtraInfoBuilder.build();
    }

    /**
     * 创建广告系统信息字段
     */
    private static AdExtraSystemInfo createAdExtraSystemInfo() {
        // System fields are collected only when UA-field collection and privacy agreement are both
        // on. Otherwise the result is null and the empty-value flag stays 0, and reportEmptyValue
        // is still called with both switch states.
        boolean isEnableCollect = QAdUserAgentInfoUtil.enableGetUAFields();
        boolean isEnablePrivateProtocol = QADExtraServiceAdapter.isUserAgreedPrivateProtocol();
        AdExtraSystemInfo adExtraSystemInfo = null;
        int emptyValueFlag = 0;
        if (isEnableCollect && isEnablePrivateProtocol) {
            final String verRelease = QAdUserAgentInfoUtil.getBuildVersionRelease();
            final String verCodeName = QAdUserAgentInfoUtil.getBuildVersionCodeName();
            final String currentSystemBuildId = QAdUserAgentInfoUtil.getBuildID();
            final String chromeVersion = QAdUserAgentInfoUtil.getChromeVersion();
            final String currentJavaVmVersion = QAdUserAgentInfoUtil.getJavaVmVersion();
            final String currentSystemIncremental = QAdUserAgentInfoUtil.getBuildVersionIncremental();
            final String currentSystemReleaseOrCodeName = QAdUserAgentInfoUtil.getBuildVersionReleaseOrCodeName();
            final String webviewUserAgent = QAdUserAgentInfoUtil.getWebviewUserAgent();
            adExtraSystemInfo = new AdExtraSystemInfo.Builder()
                    .system_build_version_release(verRelease)
                    .system_build_version_code_name(verCodeName)
                    .system_build_id(currentSystemBuildId)
                    .chrome_version(chromeVersion)
                    .sw_size(QAdUserAgentInfoUtil.getSwSize())
                    .java_vm_version(currentJavaVmVersion)
                    .system_incremental(currentSystemIncremental)
                    .system_release_or_codename(currentSystemReleaseOrCodeName)
                    .webview_user_agent(webviewUserAgent)
                    .build();
            // The flag is computed from the eight collected strings plus the manufacturer, which
            // is checked here but not placed in the message. The computation starts from 0.
            emptyValueFlag = QAdUserAgentInfoUtil.getFieldsEmptyValue(0,
                    verRelease,
                    verCodeName,
                    currentSystemBuildId,
                    QAdBuildInfoUtil.getManufacturerWithPrivateProtocol(),
                    chromeVersion,
                    currentJavaVmVersion,
                    currentSystemIncremental,
                    currentSystemReleaseOrCodeName,
                    webviewUserAgent);
        }
        QAdUserAgentInfoUtil.reportEmptyValue(emptyValueFlag, isEnableCollect, isEnablePrivateProtocol);
        return adExtraSystemInfo;
    }

    /**
     * Returns null on Wi-Fi or when there is no free-flow map. Otherwise cmcc takes precedence
     * over telcom, which takes precedence over unicom. For example, {unicom: x, unicomtype: 2}
     * gives UNICOM, sub type 2 and user_mob x. A map with none of these keys gives UNKNOWN, -1 and
     * an empty string.
     */
    private static AdFreeFlowItem createAdFreeFlowItem() {
        Map<String, String> freeNetFlowRequestMap = QAdCommonInfo.getFreeNetFlowRequestMap();
        if (Utils.isEmpty(freeNetFlowRequestMap) || AppNetworkUtils.isWifi()) {
            return null;
        }

        AdFreeFlowItem.Builder adFreeFlowItemBuilder = new AdFreeFlowItem.Builder();
        AdFreeFlowType adFreeFlowType = AdFreeFlowType.AD_FREE_FLOW_TYPE_UNKNOWN;
        int adFreeFlowSubType = -1;
        String userMob = "";
        if (freeNetFlowRequestMap.containsKey("cmcc")) {
            adFreeFlowType = AdFreeFlowType.AD_FREE_FLOW_TYPE_MOBILE;
            userMob = freeNetFlowRequestMap.get("cmcc");
        } else if (freeNetFlowRequestMap.containsKey("telcom")) {
            adFreeFlowType = AdFreeFlowType.AD_FREE_FLOW_TYPE_MOBILE_TELE;
            userMob = freeNetFlowRequestMap.get("telcom");
        } else if (freeNetFlowRequestMap.containsKey("unicom")) {
            adFreeFlowType = AdFreeFlowType.AD_FREE_FLOW_TYPE_UNICOM;
            userMob = freeNetFlowRequestMap.get("unicom");
            String unicomType = freeNetFlowRequestMap.get("unicomtype");
            if (!TextUtils.isEmpty(unicomType) && AdCoreUtils.isNumeric(unicomType)) {
                adFreeFlowSubType = Integer.parseInt(unicomType);
            }
        }
        adFreeFlowItemBuilder.flow_type(adFreeFlowType)
                .flow_sub_type(adFreeFlowSubType)
                .user_mob(userMob);
        return adFreeFlowItemBuilder.build();
    }

    /**
     * Builds a context keyed by channel: fresh info comes from QAdRefreshUtils for channelId, and
     * no strategy info is added. Request info is created before platform info, so the cookie
     * listener is registered before the first platform snapshot.
     */
    public static AdRequestContextInfo createAdRequestContextInfo(String requestId, String channelId, Map<String, String> requestContextExtraInfoMap) {
        QAdLog.d(TAG, "createAdRequestContextInfo, channelid:" + channelId);
        AdRequestContextInfo.Builder requestContextInfoBuilder = new AdRequestContextInfo.Builder();

        AdFreeFlowItem adFreeFlowItem = createAdFreeFlowItem();

        AdFreshInfo adFreshInfo = createADFreshInfo(channelId);
        AdRequestInfo adRequestInfo = createADRequestInfo(requestId);
        AdPlatformInfo adPlatformInfo = createADPlatformInfo();
        AdExtraInfo adExtraInfo = createAdExtraInfo(requestContextExtraInfoMap);

        requestContextInfoBuilder.ad_free_flow_item(adFreeFlowItem)
                .ad_fresh_info(adFreshInfo)
                .ad_request_info(adRequestInfo)
                .platform_info(adPlatformInfo)
                .ad_extra_info(adExtraInfo);
        return requestContextInfoBuilder.build();
    }

    /**
     * Serializes the whole map to JSON with a new Gson and stores it under cur_pg. An empty input
     * map yields an empty map, not null.
     */
    public static Map<String, String> getAdRequestContextExtraMap(Map<String, Object> extrainfoMap) {
        Map<String, String> adExtraMap = new HashMap<>();
        if (!Utils.isEmpty(extrainfoMap)) {
            final String curePage = new Gson().toJson(extrainfoMap);
            if (!TextUtils.isEmpty(curePage)) {
                adExtraMap.put("cur_pg", curePage);
            }
        }
        return adExtraMap;
    }

    /**
     * A pendant context carries only extra info, which is null when the input produces no cur_pg
     * entry.
     */
    public static PendantAdRequestContextInfo createPendantAdRequestContextInfo(Map<String, Object> extrainfoMap) {
        Map<String, String> adExtraMap = getAdRequestContextExtraMap(extrainfoMap);
        AdExtraInfo adExtraInfo = createAdExtraInfo(adExtraMap);
        return new PendantAdRequestContextInfo.Builder().ad_extra_info(adExtraInfo).build();
    }

    /**
     * Strategy info carries the encode protocol type that QAdHEVCUtils returns for sd.
     */
    private static AdRequestStrategyInfo createRequestStrategyInfo() {
        AdRequestStrategyInfo.Builder requestStrategyInfoBuilder = new AdRequestStrategyInfo.Builder();
        requestStrategyInfoBuilder.encode_protocol_type(QAdHEVCUtils.getEncodeProtocolTypeEnum("sd"));
        return requestStrategyInfoBuilder.build();
    }

    /**
     * Has an effect only once the request builder exists; earlier calls are ignored. The saved
     * contexts then persist on the cached builder for all later requests.
     */
    public static void onAdContextSave() {
        if (sRequestInfoBuilder != null) {
            sRequestInfoBuilder.ad_redirect_contexts(QAdRemarktingUtils.getAdContext());
        }
    }

    /**
     * Updates the four AMS fields only when the switch flips. Turning it on fills them, and
     * turning it off clears them to null. It must run after sPlatformInfoBuilder is created, which
     * its only caller ensures.
     */
    private static void setAmsTraceIds() {
        // 全局策略无变化，则不更新
        if (AdAMSIdUtils.isEnableSetAmsTraceIds() == sIsEnableSetAmsTraceIds) {
            return;
        }
        sIsEnableSetAmsTraceIds = AdAMSIdUtils.isEnableSetAmsTraceIds();

        if (sIsEnableSetAmsTraceIds) {
            sPlatformInfoBuilder.uuid(AdAMSIdUtils.getUuid())
                    .bssid(AdAMSIdUtils.getBssid())
                    .os_version(QAdDeviceUtils.getOsVersionWithPrivateProtocol())
                    .user_agent(AdAMSIdUtils.getUserAgent());
        } else {
            sPlatformInfoBuilder.uuid(null)
                    .bssid(null)
                    .os_version(null)
                    .user_agent(null);
        }
    }

    /**
     * Called when the platform builder is first created and on each privacy-agreement flip. It
     * rewrites every privacy-guarded device field, and getHwMachine feeds both hw_machine and
     * device_brand_and_model.
     */
    private static void setWithPrivateProtocol() {
        sPlatformInfoBuilder
                // 系统类型
                .os_type(QAdDeviceUtils.getOSType())
                // mac地址
                .mac_address(QAdDeviceUtils.getDeviceMacAddress())
                // 鸿蒙版本
                .harmony_os_version(QAdDeviceUtils.getHarmonyVersion())
                // 鸿蒙纯净模式
                .harmony_pure_mode(QAdDeviceUtils.getHarmonyPureStatus())
                // 设备唯一id
                .mid(QAdDeviceInfoManager.getInstance().getMid())
                // 设备型号及品牌
                .hw_machine(QAdDeviceUtils.getHwMachine())
                .device_brand_and_model(QAdDeviceUtils.getHwMachine())
                .taid_ticket(QADConfigServiceAdapter.getTaidTicket())
                .encrypted_oaid(QADConfigServiceAdapter.getEncryptedOaid())
                .screen_size(QAdScreenInfoUtil.getScreenSizeWithPrivateProtocol())//设备屏幕大小
                .manufacturer(QAdBuildInfoUtil.getManufacturerWithPrivateProtocol())
                .brands(QAdBuildInfoUtil.getBrandWithPrivateProtocol())
                .system_version(QAdBuildInfoUtil.getSysVersionWithPrivateProtocol())
                .screen_width(String.valueOf(QAdScreenInfoUtil.getWidthWithPrivateProtocol())) //设备屏幕宽度
                .screen_height(String.valueOf(QAdScreenInfoUtil.getHeightWithPrivateProtocol())) //设备屏幕高度
                .qadid(QADConfigServiceAdapter.getQADId()); //本地qadId缓存
    }

    /**
     * This overload reuses the caller's fresh info and adds strategy info. Extra entries are the
     * cur_pg JSON plus extraMap.
     */
    public static AdRequestContextInfo createAdRequestContextInfo(
            String requestId, AdFreshInfo oldFreshInfo, Map<String, Object> extrainfoMap, @Nullable Map<String, String> extraMap) {
        QAdLog.d(TAG, "createAdRequestContextInfo, freshInfo:" + oldFreshInfo);

        Map<String, String> adExtraMap = getAdRequestContextExtraMap(extrainfoMap);
        // extraMap is applied after cur_pg, so if it contains a cur_pg key, that entry replaces
        // the serialized JSON.
        if (extraMap != null) {
            adExtraMap.putAll(extraMap);
        }

        AdRequestContextInfo.Builder requestContextInfoBuilder = new AdRequestContextInfo.Builder();

        AdFreeFlowItem adFreeFlowItem = createAdFreeFlowItem();

        AdFreshInfo adFreshInfo = createADFreshInfo(oldFreshInfo);


        AdRequestInfo adRequestInfo = createADRequestInfo(requestId);
        AdPlatformInfo adPlatformInfo = createADPlatformInfo();
        AdExtraInfo adExtraInfo = createAdExtraInfo(adExtraMap);
        AdRequestStrategyInfo adRequestStrategyInfo = createRequestStrategyInfo();
        requestContextInfoBuilder.ad_free_flow_item(adFreeFlowItem)
                .ad_fresh_info(adFreshInfo)
                .ad_request_info(adRequestInfo)
                .platform_info(adPlatformInfo)
                .ad_extra_info(adExtraInfo)
                .ad_request_strategy_info(adRequestStrategyInfo);
        return requestContextInfoBuilder.build();
    }

    /**
     * Builds a context from a load descriptor. The scene descriptor computed for contextLoadInfo
     * replaces any default that createADRequestInfo filled in. Strategy info is not added.
     */
    public static AdRequestContextInfo createAdRequestContextInfo(@NonNull RequestContextLoadInfo contextLoadInfo) {
        AdRequestContextInfo.Builder requestContextInfoBuilder = new AdRequestContextInfo.Builder();

        //scene
        AdSceneDesc adSceneDesc = QAdDataPortraitManager.getInstance().getRequestAdSceneDesc(contextLoadInfo);

        QAdLog.d(TAG, "createAdRequestContextInfo, channelId = "
                + contextLoadInfo.channelId
                + ", pageRefreshType = " +
                contextLoadInfo.pageRefreshType
                + ", qadType = " +
                contextLoadInfo.qadType);

        AdRequestInfo.Builder basicInfoBuilder =
                createADRequestInfo(contextLoadInfo.requestId).newBuilder();
        basicInfoBuilder.ad_scene_desc(adSceneDesc);
        AdRequestInfo adRequestInfo = basicInfoBuilder.build();
        AdFreeFlowItem adFreeFlowItem = createAdFreeFlowItem();
        // Ignoring fresh info does not drop it: the String overload still builds a message, doing
        // the channel lookup with a null channel id and including the global ad id list.
        AdFreshInfo adFreshInfo = createADFreshInfo(contextLoadInfo.shouldIgnoreFreshInfo ? null : contextLoadInfo.channelId);
        AdPlatformInfo adPlatformInfo = createADPlatformInfo();
        AdExtraInfo adExtraInfo = createAdExtraInfo(contextLoadInfo.requestContextExtraMap);
        requestContextInfoBuilder.ad_free_flow_item(adFreeFlowItem)
                .ad_fresh_info(adFreshInfo)
                .ad_request_info(adRequestInfo)
                .platform_info(adPlatformInfo)
                .ad_extra_info(adExtraInfo)
        ;
        return requestContextInfoBuilder.build();
    }

    /**
     * The inside list depends on the channel id, while ad_fresh_list is the same global id list
     * whatever the channel.
     */
    private static AdFreshInfo createADFreshInfo(String channelId) {
        AdFreshInfo.Builder adFreshInfoBuilder = new AdFreshInfo.Builder();
        adFreshInfoBuilder.ad_fresh_inside_list(QAdRefreshUtils.getAdFreshContextByChannelId(channelId));
        adFreshInfoBuilder.ad_fresh_list(QAdRefreshUtils.getAdIdList());
        return adFreshInfoBuilder.build();
    }

    /**
     * The null guard covers a save that finishes between registration and the assignment of
     * sRequestInfoBuilder, since registration happens first.
     */
    private static OnAdCookieListener sListener = new OnAdCookieListener() {

        @Override
        public void onAdCookieSaveFinish() {
            if (sRequestInfoBuilder != null) {
                sRequestInfoBuilder.request_cookie(AdRequestParamUtils.getMediaAdCookie());
            }
        }
    };
}
