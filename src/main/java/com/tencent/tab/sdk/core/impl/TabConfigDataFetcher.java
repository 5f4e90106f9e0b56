/*
 * Builds the binary remote-config request, sends it as a POST through the injected network layer,
 * and decodes the raw byte response into config data, a data version and control info. fetch is
 * the entry point: it picks the URL from the configured environment, encodes the request from the
 * setting, the clamped version and the key list, and hands the request and the caller's listener
 * to the inherited byte-request sender. Each of the four response methods takes the raw response
 * object and decodes it again through TabConfigDataParser, so the same bytes are parsed once per
 * method called.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.config.TabEnvironment;
import com.tencent.tab.sdk.core.export.injector.network.TabNetworkMethod;
import com.tencent.tab.sdk.core.export.injector.network.listener.ITabNetworkBytesListener;
import com.tencent.tab.sdk.core.export.injector.network.request.TabNetworkBytesRequest;
import com.tencent.tab.sdk.pbdata.DeviceType;
import com.tencent.tab.sdk.pbdata.GetTabRemoteConfigRequest;
import com.tencent.tab.sdk.pbdata.GetTabRemoteConfigResponse;
import com.tencent.tab.sdk.pbdata.ServerResponseStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * TabConfigDataFetcher
 * 数据获取器实现
 * 1. 对外屏蔽拉取数据细节，实现上层真正解耦
 * 2. 内部实现，对于配置拉取来说，涉及到：拉取组装请求、发送请求、解析响应，等等
 * 3. 依赖的网络实现从外部注入
 */
final class TabConfigDataFetcher
        extends TabDataFetcher<TabConfigComponentSetting, TabDependInjector, TabConfigComponentContext, TabConfigEventType, TabConfigEventManager, TabConfigDataType, String, TabConfigInfo, TabConfigControlInfo> {

    private static final String TAG = "TabConfigDataFetcher";

    /**
     * 测试环境拉取数据请求 URL
     */
    private static final String FETCH_URL_DEVELOP
            = "https://dev-config.example/tab/GetTabRemoteConfig";

    /**
     * 正式环境拉取数据请求 URL
     */
    private static final String FETCH_URL_RELEASE
            = "https://config.example/tab/GetTabRemoteConfig";

    /**
     * 请求参数 config keys 的默认值
     */
    private static final List<String> CONFIG_KEYS_EMPTY = new ArrayList<>();

    /**
     * Default values read once from the setting at construction; may be null, and are passed along
     * to TabConfigDataParser when the response map is built.
     */
    @Nullable
    private final Map<String, Object> mDefaultConfigValues;

    public TabConfigDataFetcher(@NonNull TabConfigComponentSetting setting,
                                @NonNull TabDependInjector dependInjector,
                                @NonNull TabConfigComponentContext componentContext) {
        super(setting, dependInjector, componentContext);
        mDefaultConfigValues = setting.getDefaultConfigValues();
    }

    /**
     * 组装 GetConfigRequest 请求协议，序列化为二进制数据
     *
     * @param configVersion 配置数据版本号
     * @param configKeys    配置 Key 列表
     * @return 经过序列化的请求协议数据
     */
    private byte[] createRequestParams(long configVersion, List<String> configKeys) {
        // Every call rebuilds the request from the current setting. The SDK version is a fixed
        // string, the version goes through generateRequestConfigVersion and the keys through
        // generateRequestConfigKeys. The encoded bytes become the POST body in fetch.
        GetTabRemoteConfigRequest tabRemoteConfigRequest
                = new GetTabRemoteConfigRequest.Builder()
                .platform(DeviceType.DEVICE_TYPE_ANDROID) // 平台
                .sdk_version("3.1.0.9") // SDK 版本号
                .language(TabUtils.getSystemLanguage()) // 用户语言类型
                .app_id(mSetting.getAppId()) // 应用 ID
                .app_key(mSetting.getAppKey()) // 应用 KEY
                .guid(mSetting.getGuid()) // 用户设备 ID
                .scene_ids(generateRequestSceneIds()) // 数据场景 ID 列表
                .profiles(generateRequestProfiles()) // 命中的终端模型 tag 信息
                .model_server_params(generateRequestModelParams()) // 命中的决策的模型信息及服务端下发的信息
                .extra_params(generateRequestExtraParams()) // 自定义参数
                .config_version(generateRequestConfigVersion(configVersion)) // Config 数据版本号
                .config_keys(generateRequestConfigKeys(configKeys)) // Config 请求数据 Keys
                .build();
        // 请求中含应用 KEY，日志只输出非敏感字段
        logI("createRequestParams appId=" + mSetting.getAppId() + ", configVersion=" + configVersion);
        return tabRemoteConfigRequest.encode();
    }

    /**
     * 配置拉取数据接口 - 请求协议 - 配置 Key 列表字段
     *
     * @param configKeys 配置 Key 列表
     * @return 配置 Key 列表
     */
    private List<String> generateRequestConfigKeys(List<String> configKeys) {
        // Both null and an empty list map to the one shared static CONFIG_KEYS_EMPTY instance, so
        // the builder never gets null. Any non-empty list is passed as is. For example, the
        // manager's network task passes null, and the request then carries an empty key list.
        return null == configKeys || configKeys.isEmpty() ? CONFIG_KEYS_EMPTY : configKeys;
    }

    /**
     * 配置拉取数据接口 - 请求协议 - 配置数据版本号字段
     *
     * @param configVersion 配置数据版本号
     * @return 配置数据版本号
     */
    private long generateRequestConfigVersion(long configVersion) {
        // 请求配置数据版本号限定为大于等于 0 的值
        return Math.max(configVersion, 0L);
    }

    /**
     * 获取请求 URL 地址，按环境选择，未设置环境时使用正式环境地址
     *
     * @return 请求 URL 地址
     */
    private String getRequestUrl() {
        // An unset environment, and every value other than DEVELOP, resolve to the release URL;
        // the chosen URL still passes through pointToServer in fetch.
        TabEnvironment env = mSetting.getEnvironment();
        if (null == env) {
            return FETCH_URL_RELEASE;
        }
        switch (env) {
            case DEVELOP:
                return FETCH_URL_DEVELOP;
            default:
                return FETCH_URL_RELEASE;
        }
    }

    /**
     * Success needs three things: the bytes decode to a response, its status is set, and that
     * status equals RES_STATUS_SUCCESS. A failed decode or a missing status both give false.
     */
    @Override
    public boolean isResponseSuccess(Object obj) {
        GetTabRemoteConfigResponse tabRemoteConfigResponse
                = TabConfigDataParser.convertBytesResponseToConfigResponse(obj);
        return null != tabRemoteConfigResponse
                && null != tabRemoteConfigResponse.status
                && tabRemoteConfigResponse.status == ServerResponseStatus.RES_STATUS_SUCCESS;
    }

    /**
     * Decodes the bytes afresh and builds the key-to-config map, passing in the defaults read at
     * construction.
     */
    @Override
    public ConcurrentHashMap<String, TabConfigInfo> parseResponseData(Object obj) {
        GetTabRemoteConfigResponse tabRemoteConfigResponse
                = TabConfigDataParser.convertBytesResponseToConfigResponse(obj);
        return TabConfigDataParser.convertConfigResponseToDataMap(tabRemoteConfigResponse, mDefaultConfigValues);
    }

    @Override
    public long parseResponseDataVersion(Object obj) {
        GetTabRemoteConfigResponse tabRemoteConfigResponse
                = TabConfigDataParser.convertBytesResponseToConfigResponse(obj);
        return TabConfigDataParser.convertConfigVersion(tabRemoteConfigResponse);
    }

    @Override
    public TabConfigControlInfo parseResponseControlInfo(Object obj) {
        GetTabRemoteConfigResponse tabRemoteConfigResponse
                = TabConfigDataParser.convertBytesResponseToConfigResponse(obj);
        return TabConfigDataParser.convertConfigResponseToControlInfo(tabRemoteConfigResponse);
    }

    @Override
    @NonNull
    public String getLogTag() {
        return TAG;
    }

    // fetch 【拉取配置数据】 接口 实现

    /**
     * 拉取 Config 新数据
     *
     * @param requestConfigDataVersion 请求配置数据版本号
     * @param configKeys               配置 Key
     */
    public void fetch(long requestConfigDataVersion,
                      List<String> configKeys,
                      final ITabNetworkBytesListener networkBytesListener) {
        // When the component is not in use, the method returns without sending anything and
        // without calling networkBytesListener, so a caller waiting on that listener gets no
        // callback.
        if (!isUsing()) {
            logI("fetch-----return by is not using");
            return;
        }
        // One timeout value from the setting is applied to connect, read and write alike.
        int timeoutMS = mSetting.getRequestTimeout();
        TabNetworkBytesRequest networkBytesRequest
                = new TabNetworkBytesRequest.Builder()
                .method(TabNetworkMethod.POST)
                .url(pointToServer(getRequestUrl()))
                .data(createRequestParams(requestConfigDataVersion, configKeys))
                .connTimeOut(timeoutMS)
                .readTimeOut(timeoutMS)
                .writeTimeOut(timeoutMS)
                .build();
        logI("fetch-----configVersion = " + requestConfigDataVersion);
        // The listener is handed unchanged to the inherited sender; this class adds no handling of
        // its own around the result.
        sendBytesRequestWithBytesResponse(networkBytesRequest, networkBytesListener);
    }
}
