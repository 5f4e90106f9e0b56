/*
 * Requests toggle data from the server and reads the reply. fetch first checks isUsing, then
 * builds a POST whose body is an encoded GetTabToggleRequest filled from the setting and the
 * caller's version and keys, picks the address by environment, and applies the one request timeout
 * to connect, read and write before handing the request to the base class's byte-request sender.
 * The overrides at the end turn a raw byte response into a success flag, a key-to-TabToggleInfo
 * map, a data version and control info, each by decoding the bytes again through
 * TabToggleDataParser.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;

import com.tencent.tab.sdk.core.export.config.TabEnvironment;
import com.tencent.tab.sdk.core.export.injector.network.TabNetworkMethod;
import com.tencent.tab.sdk.core.export.injector.network.listener.ITabNetworkBytesListener;
import com.tencent.tab.sdk.core.export.injector.network.request.TabNetworkBytesRequest;
import com.tencent.tab.sdk.pbdata.DeviceType;
import com.tencent.tab.sdk.pbdata.GetTabToggleRequest;
import com.tencent.tab.sdk.pbdata.GetTabToggleResponse;
import com.tencent.tab.sdk.pbdata.ServerResponseStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

final class TabToggleDataFetcher extends TabDataFetcher<
        TabToggleComponentSetting,
        TabDependInjector,
        TabToggleComponentContext,
        TabToggleEventType,
        TabToggleEventManager,
        TabToggleDataType,
        String,
        TabToggleInfo,
        TabToggleControlInfo> {

    // region 类常量

    private static final String TAG = "TabToggleDataFetcher";

    /**
     * getRequestUrl chooses between this address and the develop one.
     */
    private static final String FETCH_URL_RELEASE = "https://config.toggle-service.example/tab/GetTabToggle";
    private static final String FETCH_URL_DEVELOP = "https://dev-config.toggle-service.example/tab/GetTabToggle";
    /**
     * A single shared list instance sent whenever the caller supplies no keys, so it must stay
     * empty.
     */
    private static final List<String> TOGGLE_KEYS_EMPTY = new ArrayList<>();

    @NonNull
    @Override
    public String getLogTag() {
        return TAG;
    }

    // endregion

    // region 初始化方法

    public TabToggleDataFetcher(@NonNull TabToggleComponentSetting setting,
                                @NonNull TabDependInjector dependInjector,
                                @NonNull TabToggleComponentContext componentContext) {
        super(setting, dependInjector, componentContext);
    }

    // endregion

    // region 子类自有方法

    /**
     * 请求获取开关
     *
     * @param currentToggleVersion 当前的开关版本号
     * @param toggleKeys           指定需要获取的开关key的列表
     * @param listener             GetTabToggle接口请求完成后的回调
     */
    public void fetch(final long currentToggleVersion, final List<String> toggleKeys, final ITabNetworkBytesListener listener) {

        // In this case the method returns before any request is built, and the listener is never
        // called.
        if (!isUsing()) {
            logI("fetch-----return by is not using");
            return;
        }
        // The same timeout value is used for connect, read and write.
        int requestTimeout = mSetting.getRequestTimeout();
        TabNetworkBytesRequest request = new TabNetworkBytesRequest.Builder()
                .method(TabNetworkMethod.POST)
                .url(pointToServer(getRequestUrl()))
                .data(createRequestParams(currentToggleVersion, toggleKeys))
                .connTimeOut(requestTimeout)
                .readTimeOut(requestTimeout)
                .writeTimeOut(requestTimeout)
                .build();

        logI("fetch-----toggleVersion = " + currentToggleVersion);
        // The listener gets the outcome of the request through the base class's sender.
        sendBytesRequestWithBytesResponse(request, listener);
    }

    /**
     * 创建 GetTabToggle 请求所需的请求参数
     *
     * @param currentToggleVersion 当前的开关版本号
     * @param toggleKeys           指定需要获取的开关key的列表，为null或空时发送空列表
     * @return GetTabToggle 接口请求参数
     */
    private byte[] createRequestParams(final long currentToggleVersion, final List<String> toggleKeys) {
        // 创建 GetTabToggle 接口的请求参数
        GetTabToggleRequest tabToggleRequest = new GetTabToggleRequest.Builder()
                // 设置请求的平台Id
                .platform(DeviceType.DEVICE_TYPE_ANDROID)
                // 设置请求的SDK版本号
                .sdk_version("3.1.0.9")
                // 设置请求的设备语言
                .language(TabUtils.getSystemLanguage())
                // 设置请求的App Id
                .app_id(mSetting.getAppId())
                // 设置请求的App Key
                .app_key(mSetting.getAppKey())
                // 设置请求的Guid
                .guid(mSetting.getGuid())
                // 设置请求的场景Id集合
                .scene_ids(generateRequestSceneIds())
                // 设置请求的Profile集合
                .profiles(generateRequestProfiles())
                // 设置请求的模型服务参数
                .model_server_params(generateRequestModelParams())
                // 设置请求的透传参数
                .extra_params(generateRequestExtraParams())
                // 设置请求的开关版本号
                .toggle_version(generateRequestToggleVersion(currentToggleVersion))
                // 设置指定需要获取的开关key的列表
                .toggle_keys(generateRequestToggleKeys(toggleKeys))
                // 返回创建的请求参数
                .build();

        // The whole request, including app id, app key and guid, is written to the log.
        logI("createRequestParams tabToggleRequest=" + tabToggleRequest);
        // The encoded bytes become the raw POST body.
        return tabToggleRequest.encode();
    }

    @NonNull
    private List<String> generateRequestToggleKeys(List<String> toggleKeys) {
        // A non-empty list is passed by reference, not copied; null and empty both become the
        // shared empty list.
        return toggleKeys == null || toggleKeys.isEmpty() ? TOGGLE_KEYS_EMPTY : toggleKeys;
    }

    /**
     * 生成GetTabToggle请求的当前的开关版本号
     *
     * @param currentToggleVersion 当前的开关版本号
     * @return 生成GetTabToggle请求的当前的开关版本号
     */
    private long generateRequestToggleVersion(final long currentToggleVersion) {
        // Clamps negative versions to zero, so -1 becomes 0 while 5 stays 5.
        return Math.max(currentToggleVersion, 0);
    }

    /**
     * 获取请求的 Url
     *
     * @return 请求的url
     */
    private String getRequestUrl() {
        TabEnvironment environment = mSetting.getEnvironment();
        // A missing environment falls back to release rather than failing.
        if (environment == null) {
            return FETCH_URL_RELEASE;
        }
        // Only DEVELOP selects the develop address; every other environment value goes to the
        // release address.
        switch (environment) {
            case DEVELOP:
                return FETCH_URL_DEVELOP;
            default:
                return FETCH_URL_RELEASE;
        }
    }

    @Override
    public boolean isResponseSuccess(final Object bytesResponse) {
        // True only if the bytes decode to a response whose status is set and equals
        // RES_STATUS_SUCCESS; a decode that yields null gives false.
        GetTabToggleResponse tabToggleResponse = TabToggleDataParser.convertBytesResponseToToggleResponse(bytesResponse);
        return tabToggleResponse != null && tabToggleResponse.status != null && tabToggleResponse.status == ServerResponseStatus.RES_STATUS_SUCCESS;
    }

    @Override
    public ConcurrentHashMap<String, TabToggleInfo> parseResponseData(final Object bytesResponse) {
        // Each parse override decodes the bytes on its own, so nothing decoded is shared between
        // these calls and each must cope with bytes that fail to decode.
        GetTabToggleResponse tabToggleResponse = TabToggleDataParser.convertBytesResponseToToggleResponse(bytesResponse);
        return TabToggleDataParser.convertToggleResponseToDataMap(tabToggleResponse);
    }

    @Override
    public long parseResponseDataVersion(final Object bytesResponse) {
        GetTabToggleResponse tabToggleResponse = TabToggleDataParser.convertBytesResponseToToggleResponse(bytesResponse);
        // How the version is read, including when the response is null, is left to
        // TabToggleDataParser.convertToggleVersion.
        return TabToggleDataParser.convertToggleVersion(tabToggleResponse);
    }

    @Override
    public TabToggleControlInfo parseResponseControlInfo(final Object bytesResponse) {
        GetTabToggleResponse tabToggleResponse = TabToggleDataParser.convertBytesResponseToToggleResponse(bytesResponse);
        // Control info is drawn from the same decoded response type as the data map and version.
        return TabToggleDataParser.convertToggleResponseToControlInfo(tabToggleResponse);
    }

    // endregion
}
