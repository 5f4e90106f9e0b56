package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.injector.log.ITabLog;
import com.tencent.tab.sdk.core.export.injector.network.ITabNetwork;
import com.tencent.tab.sdk.core.export.injector.network.listener.ITabNetworkBytesListener;
import com.tencent.tab.sdk.core.export.injector.network.request.TabNetworkBytesRequest;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SDK 数据读取器
 */
abstract class TabDataFetcher<Setting extends TabComponentSetting,
        DependInjector extends TabDependInjector,
        ComponentContext extends TabComponentContext<Setting, DependInjector, EventType, EventManager, DataType, DataKey, Data>,
        EventType extends Enum<EventType>,
        EventManager extends TabEventManager<Setting, DependInjector, EventType>,
        DataType extends Enum<DataType>,
        DataKey,
        Data,
        ControlInfo> {

    /**
     * Setting (system property) that points the fetchers at another server: its "ip:port", such as
     * "127.0.0.1:8080" (the transport sends such an address over plain http). Unset, each fetcher
     * asks its given address.
     */
    private static final String SERVER_PROPERTY = "tab.server";

    /**
     * 用于缺省场景ids
     */
    private static final List<String> SCENE_IDS_EMPTY = new ArrayList<>();

    /**
     * 用于缺省profiles
     */
    private static final Map<String, String> PROFILES_EMPTY = new HashMap<>();

    /**
     * 用于缺省modelParams
     */
    private static final Map<String, String> MODEL_PARAMS_EMPTY = new HashMap<>();

    /**
     * 用于缺省extraParams
     */
    private static final Map<String, String> EXTRA_PARAMS_EMPTY = new HashMap<>();

    /**
     * SDK setting
     */
    @NonNull
    public final Setting mSetting;

    /**
     * 依赖注入
     */
    @NonNull
    private final DependInjector mDependInjector;

    /**
     * 日志输出实现
     */
    @Nullable
    private final ITabLog mLogImpl;

    /**
     * 网络请求实现
     */
    @Nullable
    private final ITabNetwork mNetworkImpl;

    /**
     * 事件管理器
     */
    @NonNull
    private final EventManager mEventManager;

    /**
     * 使用状态
     */
    @NonNull
    private final TabUseState mUseState;

    /**
     * 构造方法
     *
     * @param setting          SDK setting
     * @param dependInjector   依赖注入
     * @param componentContext 组件上下文
     */
    public TabDataFetcher(@NonNull Setting setting, @NonNull DependInjector dependInjector, @NonNull ComponentContext componentContext) {
        // The log and network implementations are read from the injector once, here; every later
        // call uses these captured references, and either may be null.
        mSetting = setting;
        mDependInjector = dependInjector;
        mLogImpl = dependInjector.getLogImpl();
        mNetworkImpl = dependInjector.getNetworkImpl();
        mEventManager = componentContext.getEventManager();
        // This fetcher keeps its own TabUseState, separate from the one in TabDataManager, so its
        // init, start and stop flags change only through its own initUse, startUse and stopUse.
        mUseState = new TabUseState();
    }

    /**
     * 生成发送请求时使用的 extraParams
     *
     * @return extraParams
     */
    public Map<String, String> generateRequestExtraParams() {
        Map<String, String> extraParams = mSetting.getExtraParams();
        if (extraParams == null || extraParams.isEmpty()) {
            // A null or empty map from the setting becomes this static instance, which every
            // fetcher shares, so callers must not add entries to it. A non-empty map is returned
            // exactly as getExtraParams gave it.
            extraParams = EXTRA_PARAMS_EMPTY;
        }

        return extraParams;
    }

    /**
     * 生成发送请求时使用的 modelParams
     *
     * @return modelParams
     */
    public Map<String, String> generateRequestModelParams() {
        Map<String, String> modelParams = mSetting.getModelParams();
        if (modelParams == null || modelParams.isEmpty()) {
            modelParams = MODEL_PARAMS_EMPTY;
        }

        return modelParams;
    }

    /**
     * 生成发送请求使用的 profiles
     *
     * @return profiles
     */
    public Map<String, String> generateRequestProfiles() {
        Map<String, String> profiles = mSetting.getProfiles();
        if (profiles == null || profiles.isEmpty()) {
            profiles = PROFILES_EMPTY;
        }

        return profiles;
    }

    /**
     * 生成发送请求时使用的 sceneIds
     *
     * @return sceneIds
     */
    public List<String> generateRequestSceneIds() {
        String sceneId = mSetting.getSceneId();
        if (TextUtils.isEmpty(sceneId)) {
            // A null or empty scene id gives the shared empty list. Otherwise a new one-element
            // list is built on each call, so "s1" gives ["s1"].
            return SCENE_IDS_EMPTY;
        } else {
            List<String> sceneIds = new ArrayList<>();
            sceneIds.add(sceneId);

            return sceneIds;
        }
    }

    /**
     * The request URL: the given one, or its path on the server that the setting names.
     */
    public String pointToServer(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        return TextUtils.isEmpty(server) ? url : server + URI.create(url).getPath();
    }

    /**
     * 获取 TAB SDK 数据更新请求事件管理器
     *
     * @return TAB SDK 数据更新请求事件管理器
     */
    @Nullable
    public EventManager getEventManager() {
        // This returns null unless the use state reports in use, so callers must check for null
        // before posting events.
        return isUsing() ? mEventManager : null;
    }

    /**
     * 日志 tag
     *
     * @return 日志 tag
     */
    @NonNull
    public abstract String getLogTag();

    /**
     * 判断 response 是否表示 success
     *
     * @param response 接口响应
     * @return true 表示 response 表示 success
     * false 其他不是 success 的场景
     */
    @SuppressWarnings("all")
    public abstract boolean isResponseSuccess(Object response);

    /**
     * 从 response 中解析数据版本号
     *
     * @param response 接口响应
     * @return response 中的数据版本号
     */
    @SuppressWarnings("all")
    public abstract long parseResponseDataVersion(Object response);

    /**
     * 从 response 中解析 data
     *
     * @param response 接口响应
     * @return response 中解析的 data
     */
    @SuppressWarnings("all")
    public abstract ConcurrentHashMap<DataKey, Data> parseResponseData(Object response);

    /**
     * 从 response 中解析 controlInfo
     *
     * @param response 接口响应
     * @return response 中解析的 controlInfo
     */
    @SuppressWarnings("all")
    public abstract ControlInfo parseResponseControlInfo(Object response);

    /**
     * 初始化使用
     */
    public void initUse() {
        // The check and the set run under the same lock, so concurrent callers pass this block
        // once. Any later call only logs and returns.
        synchronized (mUseState) {
            if (mUseState.isCalledInitUse()) {
                logI("initUse-----return by isCalledInitUse");
                return;
            }

            mUseState.setCalledInitUse();

            logI("initUse-----finish");
        }
    }

    /**
     * 判断是否已初始化
     *
     * @return true 表示已初始化 false 表示未初始化
     */
    public boolean isInit() {
        return mUseState.isInit();
    }

    /**
     * 判断是否正在使用
     *
     * @return true 正在使用中 false 未使用
     */
    public boolean isUsing() {
        return mUseState.isUsing();
    }

    /**
     * 输出 info 日志，未注入日志实现时不输出
     *
     * @param msg 日志内容
     */
    public void logI(String msg) {
        if (mLogImpl == null) {
            return;
        }

        mLogImpl.i(getLogTag(), TabUtils.buildLogContent(mSetting.getEnvironment(), mSetting.getAppId(), mSetting.getSceneId(), mSetting.getGuid(), msg));
    }

    public long sendBytesRequestWithBytesResponse(TabNetworkBytesRequest bytesRequest, ITabNetworkBytesListener requestListener) {
        // -1 means nothing was sent, either because no network implementation was injected or
        // because the request is null. Otherwise the network implementation's own return value is
        // passed through.
        if (mNetworkImpl == null || bytesRequest == null) {
            logI("sendBytesRequestWithBytesResponse-----return by bytesRequest null");
            return -1;
        }

        return mNetworkImpl.sendBytesRequestWithBytesResponse(bytesRequest, requestListener);
    }

    /**
     * 开始使用
     */
    public void startUse() {
        synchronized (mUseState) {
            if (mUseState.isCalledStartUse()) {
                logI("startUse-----return by isCalledStartUse");
                return;
            }

            mUseState.setCalledStartUse();

            logI("startUse-----finish");
        }
    }

    /**
     * 结束使用
     */
    public void stopUse() {
        synchronized (mUseState) {
            // stopUse does not check whether startUse ran, and once stopped it cannot be stopped
            // again.
            if (mUseState.isCalledStopUse()) {
                logI("stopUse-----return by isCalledStopUse");
                return;
            }

            mUseState.setCalledStopUse();

            logI("stopUse-----finish");
        }
    }
}
