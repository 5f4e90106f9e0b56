/*
 * Serves typed config values by key, falling back to the setting's default values when no config
 * entry exists, and schedules exposure reporting and refresh work on top of the inherited storage,
 * fetcher and roller. Each typed getter goes through getConfigInfoByKey: while the component is in
 * use, that method notifies the event manager and may report exposure; before that, it only
 * records found entries for handleThingsWhitchInvokedBeforeStart to replay. Refresh either fetches
 * over the network or reloads storage, as the setting chooses. Both paths run as work tasks that
 * finally tell the listener and the event manager the outcome.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.api.ITabConfigData;
import com.tencent.tab.sdk.core.export.api.ITabConfigRefresh;
import com.tencent.tab.sdk.core.export.api.ITabConfigReport;
import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;
import com.tencent.tab.sdk.core.export.injector.network.listener.ITabNetworkBytesListener;
import com.tencent.tab.sdk.core.export.injector.network.response.TabNetworkBytesResponse;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * TabConfigDataManager
 * 数据管理器实现
 * 1. 实现 ITabConfigData、ITabConfigReport、ITabConfigRefresh
 * 2. 以及生命周期接口，作为配置的管理器，提供了一系列对外接口
 * 3. 实现接口，为普通开发者提供了配置相关的查询、上报、刷新数据的能力
 * 4. 将数据拉取、解析（映射成数据实体）、中转（缓存管理）、上报、滚动等任务进行调度的封装
 */
final class TabConfigDataManager
        extends TabDataManager<TabConfigComponentSetting, TabDependInjector, TabConfigComponentContext, TabConfigEventType, TabConfigEventManager, TabConfigDataType, String, TabConfigInfo, TabConfigControlInfo, TabConfigDataStorage, TabConfigDataFetcher, TabConfigDataRoller>
        implements ITabConfigData,
        ITabConfigReport,
        ITabConfigRefresh {

    private static final String TAG = "TabConfigDataManager";

    /**
     * 构造一个仅仅保存某组 config key 下是否有调用过 getConfig 的集合
     * 特性介绍：
     * 1. key 为 Config 数据
     * 2. value 为是否调用过 getConfig 方法
     */
    private final ConcurrentHashMap<TabConfigInfo, Boolean> mCollectGetConfigInfo = new ConcurrentHashMap<>();

    /**
     * 默认配置
     */
    @Nullable
    private final Map<String, Object> mDefaultConfigValues;

    /**
     * The default map is read once here and shared by all the getDefault*ByKey helpers; it may be
     * null.
     */
    public TabConfigDataManager(@NonNull TabConfigComponentSetting setting,
                                @NonNull TabDependInjector dependInjector,
                                @NonNull TabConfigComponentContext componentContext) {
        super(setting, dependInjector, componentContext);
        mDefaultConfigValues = setting.getDefaultConfigValues();
    }

    /**
     * 获取默认数据
     * @param key key
     * @return 默认配置数据
     */
    private boolean getDefaultBoolByKey(@NonNull String key) {
        if (null == mDefaultConfigValues) {
            return false;
        }
        Object defaultValue = mDefaultConfigValues.get(key);
        if (!(defaultValue instanceof Boolean)) {
            return false;
        }
        return (boolean) defaultValue;
    }

    /**
     * 获取默认数据
     * @param key key
     * @return 默认配置数据
     */
    @Nullable
    private byte[] getDefaultBytesByKey(@NonNull String key) {
        // Falls back to ITabConfigData.DEFAULT_VALUE_BYTES rather than returning nothing when
        // there is no map or the stored default is not a byte array.
        if (null == mDefaultConfigValues) {
            return ITabConfigData.DEFAULT_VALUE_BYTES;
        }
        Object defaultValue = mDefaultConfigValues.get(key);
        if (!(defaultValue instanceof byte[])) {
            return ITabConfigData.DEFAULT_VALUE_BYTES;
        }
        return (byte[]) defaultValue;
    }

    /**
     * 获取默认数据
     * @param key key
     * @return 默认配置数据
     */
    private double getDefaultDoubleByKey(@NonNull String key) {
        if (null == mDefaultConfigValues) {
            return 0.0;
        }
        Object defaultValue = mDefaultConfigValues.get(key);
        // Matching is by exact boxed type: a Float default such as 1.5F, stored for a key read
        // through getDoubleByKey, fails this check and yields 0.0.
        if (!(defaultValue instanceof Double)) {
            return 0.0;
        }
        return (double) defaultValue;
    }

    /**
     * 获取默认数据
     * @param key key
     * @return 默认配置数据
     */
    private float getDefaultFloatByKey(@NonNull String key) {
        if (null == mDefaultConfigValues) {
            return 0.0F;
        }
        Object defaultValue = mDefaultConfigValues.get(key);
        if (!(defaultValue instanceof Float)) {
            return 0.0F;
        }
        return (float) defaultValue;
    }

    /**
     * 获取默认数据
     * @param key key
     * @return 默认配置数据
     */
    private int getDefaultIntByKey(@NonNull String key) {
        if (null == mDefaultConfigValues) {
            return 0;
        }
        Object defaultValue = mDefaultConfigValues.get(key);
        // Exact boxed type again: a default stored as Long 5L, for a key read through getIntByKey,
        // fails the Integer check and gives 0, not 5.
        if (!(defaultValue instanceof Integer)) {
            return 0;
        }
        return (int) defaultValue;
    }

    /**
     * 获取默认数据
     * @param key key
     * @return 默认配置数据
     */
    @Nullable
    private JSONArray getDefaultJSONArrayByKey(@NonNull String key) {
        if (null == mDefaultConfigValues) {
            return ITabConfigData.DEFAULT_VALUE_JSON_ARRAY;
        }
        Object defaultValue = mDefaultConfigValues.get(key);
        if (!(defaultValue instanceof JSONArray)) {
            return ITabConfigData.DEFAULT_VALUE_JSON_ARRAY;
        }
        return (JSONArray) defaultValue;
    }

    /**
     * 获取默认数据
     * @param key key
     * @return 默认配置数据
     */
    @Nullable
    private JSONObject getDefaultJSONObjectByKey(@NonNull String key) {
        if (null == mDefaultConfigValues) {
            return ITabConfigData.DEFAULT_VALUE_JSON_OBJECT;
        }
        Object defaultValue = mDefaultConfigValues.get(key);
        if (!(defaultValue instanceof JSONObject)) {
            return ITabConfigData.DEFAULT_VALUE_JSON_OBJECT;
        }
        return (JSONObject) defaultValue;
    }

    /**
     * 获取默认数据
     * @param key key
     * @return 默认配置数据
     */
    private long getDefaultLongByKey(@NonNull String key) {
        if (null == mDefaultConfigValues) {
            return 0L;
        }
        Object defaultValue = mDefaultConfigValues.get(key);
        if (!(defaultValue instanceof Long)) {
            // A default of Integer 5 read through getLongByKey fails the Long check and gives 0L;
            // numbers are never widened here.
            return 0L;
        }
        return (long) defaultValue;
    }

    /**
     * 获取默认数据
     * @param key key
     * @return 默认配置数据
     */
    @Nullable
    private String getDefaultStringByKey(@NonNull String key) {
        if (null == mDefaultConfigValues) {
            return ITabConfigData.DEFAULT_VALUE_STRING;
        }
        Object defaultValue = mDefaultConfigValues.get(key);
        if (!(defaultValue instanceof String)) {
            return ITabConfigData.DEFAULT_VALUE_STRING;
        }
        return (String) defaultValue;
    }

    /**
     * 设置是否调用过 getConfig 方法的通知接口
     *
     * @param key          配置 Key
     * @param configInfo   配置 Data 数据对象
     * @param isGetInvoked 当前配置 Key 数据是否被调用过
     */
    private void onGetConfigInfoInvoked(String key, TabConfigInfo configInfo, boolean isGetInvoked) {
        // An empty key or a missing event manager drops the notice silently.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        TabConfigEventManager configEventManager = getEventManager();
        if (null == configEventManager) {
            return;
        }
        // The notice goes out when the entry is null, when it was read with isGetInvoked false, or
        // when the entry itself reports that the callback is still needed. For example, a non-null
        // entry read with isGetInvoked true, whose isNeedToCallBackGetInvoked returns false,
        // produces no notice. In the read case, the entry is marked as called back before the
        // notice is sent.
        if (null == configInfo
                || !isGetInvoked
                || configInfo.isNeedToCallBackGetInvoked()) {
            // 被调用过时，标记该配置已回调过
            if (null != configInfo && isGetInvoked) {
                configInfo.setHadCallBackGetInvoked(true);
            }
            configEventManager.notifyOnGetConfigInfoInvoked(key, configInfo, isGetInvoked);
        }
    }

    /**
     * 由 SDK 侧完成曝光上报
     *
     * @param isGetInvoked 当前配置数据是否被命中（主动调用 getConfig 方法）
     * @param configInfo   配置 Data 数据对象
     * @return true 为有进行上报操作; false 为没有进行上报操作
     */
    private boolean reportExposeFromSDK(boolean isGetInvoked, TabConfigInfo configInfo) {
        // Only reads made with reporting on count. configInfo may be null here, because
        // getConfigInfoByKey passes on whatever getData returned; it is handed to the reporter
        // together with the current in-use state and the clamped report interval.
        if (!isGetInvoked
                || !isEnableReport()) {
            // 如果 当前 Key 数据没有被命中、当前 SDK 不支持上报动作 (注意和隐私相关)
            return false;
        }
        return TabConfigDataReporter.reportExposeFromSDK(mReportImpl, mThreadImpl, mSetting, configInfo, isUsing(), getReportInterval());
    }

    /**
     * 由外部用户完成曝光上报
     *
     * @param configInfo 配置 Data 数据对象
     * @return true 为有进行上报操作; false 为没有进行上报操作
     */
    private boolean reportExposeFromUser(TabConfigInfo configInfo) {
        // Unlike the SDK path there is no read check: an exposure requested by the user is
        // reported whenever reporting is enabled.
        if (!isEnableReport()) {
            // 如果 当前 SDK 不支持上报动作 (注意和隐私相关)
            return false;
        }
        return TabConfigDataReporter.reportExposeFromUser(mReportImpl, mThreadImpl, mSetting, configInfo, isUsing(), getReportInterval());
    }

    // ITabConfigData 【配置数据】 接口 实现

    @Override
    public boolean getBoolByKey(@NonNull String key) {
        // Each typed getter goes through the single-argument getConfigInfoByKey, so reading a
        // value can also notify listeners and report exposure, depending on isAutoReport. Defaults
        // are used only when no entry exists; otherwise the entry's own value is returned.
        TabConfigInfo configInfo = getConfigInfoByKey(key);
        if (null == configInfo) {
            return getDefaultBoolByKey(key);
        }
        return configInfo.getBooleanValue();
    }

    @Override
    public @Nullable byte[] getBytesByKey(@NonNull String key) {
        TabConfigInfo configInfo = getConfigInfoByKey(key);
        if (null == configInfo) {
            return getDefaultBytesByKey(key);
        }
        return configInfo.getBytesValue();
    }

    @Override
    @Nullable
    public TabConfigInfo getConfigInfoByKey(@NonNull String key) {
        // Uses the setting's auto-report flag as the isGetInvoked value. With auto-report off,
        // reads are notified as not invoked and are never reported by the SDK.
        return getConfigInfoByKey(key, mSetting.isAutoReport());
    }

    @Override
    public double getDoubleByKey(@NonNull String key) {
        TabConfigInfo configInfo = getConfigInfoByKey(key);
        if (null == configInfo) {
            return getDefaultDoubleByKey(key);
        }
        return configInfo.getDoubleValue();
    }

    @Override
    public float getFloatByKey(@NonNull String key) {
        TabConfigInfo configInfo = getConfigInfoByKey(key);
        if (null == configInfo) {
            return getDefaultFloatByKey(key);
        }
        return configInfo.getFloatValue();
    }

    @Override
    public int getIntByKey(@NonNull String key) {
        TabConfigInfo configInfo = getConfigInfoByKey(key);
        if (null == configInfo) {
            return getDefaultIntByKey(key);
        }
        return configInfo.getIntValue();
    }

    @Override
    @Nullable
    public JSONArray getJSONArrayByKey(@NonNull String key) {
        TabConfigInfo configInfo = getConfigInfoByKey(key);
        if (null == configInfo) {
            return getDefaultJSONArrayByKey(key);
        }
        return configInfo.getJSONArrayValue();
    }

    @Override
    @Nullable
    public JSONObject getJSONObjectByKey(@NonNull String key) {
        TabConfigInfo configInfo = getConfigInfoByKey(key);
        if (null == configInfo) {
            return getDefaultJSONObjectByKey(key);
        }
        return configInfo.getJSONObjectValue();
    }

    @Override
    public long getLongByKey(@NonNull String key) {
        TabConfigInfo configInfo = getConfigInfoByKey(key);
        if (null == configInfo) {
            return getDefaultLongByKey(key);
        }
        return configInfo.getLongValue();
    }

    @Override
    public int getReportInterval() {
        // Negative intervals from storage are clamped to 0; for example -5 gives 0, and 30 stays
        // 30.
        return Math.max(mDataStorage.getReportInterval(), 0);
    }

    @Override
    public int getRollInterval() {
        // Stored values below 600 are raised to 600; for example 300 gives 600, while 900 stays
        // 900.
        return Math.max(mDataStorage.getRollInterval(), 600);
    }

    @Override
    @Nullable
    public String getStringByKey(@NonNull String key) {
        TabConfigInfo configInfo = getConfigInfoByKey(key);
        if (null == configInfo) {
            return getDefaultStringByKey(key);
        }
        return configInfo.getStringValue();
    }

    @Override
    public void handleThingsWhitchInvokedBeforeStart() {
        if (mCollectGetConfigInfo.isEmpty()) {
            return;
        }
        // The records are copied and the shared map cleared before replaying, so the loop works on
        // a fixed snapshot while new records go into the emptied map.
        ConcurrentHashMap<TabConfigInfo, Boolean> collectInfo = new ConcurrentHashMap<>(mCollectGetConfigInfo);
        mCollectGetConfigInfo.clear();
        logI("handleInvokedBeforeStart collectInfo size=" + collectInfo.size());
        for (TabConfigInfo key : collectInfo.keySet()) {
            if (null == key) {
                continue;
            }
            // A missing value counts as not invoked. Each replayed entry then goes through the
            // same notify and SDK-report steps that a live read would.
            boolean isGetInvoked = Boolean.TRUE.equals(collectInfo.get(key));
            onGetConfigInfoInvoked(key.getKey(), key, isGetInvoked);
            reportExposeFromSDK(isGetInvoked, key);
        }
    }

    @Override
    public void init() {
        execWorkTask(new ConfigInitTask(this));
    }

    @Override
    public boolean isEnableReport() {
        return mDataStorage.isEnableReport();
    }

    @Override
    public void refresh(@Nullable ITabRefreshListener refreshListener) {
        // A plain refresh asks for version 0; whether that counts as the default version is
        // decided by isDefaultRequestDataVersion.
        refreshData(refreshListener, 0L);
    }

    @Override
    public void refreshData(@Nullable ITabRefreshListener refreshListener,
                            long requestConfigDataVersion) {
        boolean isDefaultRequestDataVersion
                = isDefaultRequestDataVersion(requestConfigDataVersion);
        // The listener is held weakly, so the tasks do not keep it alive. If it has been collected
        // by the time a task finishes, its callback is skipped, but the event manager is still
        // notified.
        WeakReference<ITabRefreshListener> refreshListenerRef = new WeakReference<>(refreshListener);
        // With initiative update on, data comes from the network with the requested version;
        // otherwise only stored data is reloaded and the version is not used.
        if (mSetting.isInitiativeUpdate()) {
            execWorkTask(new ConfigNetworkFetchTask(this, requestConfigDataVersion, isDefaultRequestDataVersion, refreshListenerRef));
        } else {
            execWorkTask(new ConfigStorageFetchTask(this, refreshListenerRef));
        }
    }

    @Override
    public boolean reportExpose(@NonNull TabConfigInfo configInfo) {
        return reportExposeFromUser(configInfo);
    }

    @Override
    @NonNull
    public TabConfigDataFetcher createDataFetcher(@NonNull TabConfigComponentContext componentContext) {
        return new TabConfigDataFetcher(mSetting, mDependInjector, componentContext);
    }

    @Override
    public @NonNull TabConfigDataRoller createDataRoller(@NonNull TabConfigComponentContext componentContext) {
        // Of the three created components, only the roller is given mDataRollerEventListener.
        return new TabConfigDataRoller(mSetting, mDependInjector, componentContext, mDataRollerEventListener);
    }

    @Override
    public @NonNull TabConfigDataStorage createDataStorage(@NonNull TabConfigComponentContext componentContext) {
        return new TabConfigDataStorage(mSetting, mDependInjector, componentContext);
    }

    @Override
    @Nullable
    public TabConfigInfo getConfigInfoByKey(@NonNull String key, boolean autoCallReport) {
        // While in use, every read, whether found or not, passes through the notify and SDK-report
        // steps at once. Before that, only found entries are recorded, for
        // handleThingsWhitchInvokedBeforeStart to replay, and reads of missing keys are not kept.
        // The entry is returned either way.
        TabConfigInfo configInfo = getData(TabConfigDataType.ConfigKey, key);
        if (isUsing()) {
            onGetConfigInfoInvoked(key, configInfo, autoCallReport);
            reportExposeFromSDK(autoCallReport, configInfo);
        } else if (null != configInfo) {
            // The flag only ever turns on. False then true gives true, and true then false stays
            // true.
            // 如果有一次是调用过的，那么这次收集一定是需要调用的
            if (autoCallReport) {
                mCollectGetConfigInfo.put(configInfo, Boolean.TRUE);
            } else {
                mCollectGetConfigInfo.putIfAbsent(configInfo, Boolean.FALSE);
            }
        }
        return configInfo;
    }

    @Override
    public boolean isDataKeyValid(String key) {
        // Null and empty keys are rejected; any other string, including one made of spaces, is
        // valid.
        return !TextUtils.isEmpty(key);
    }

    @Override
    public boolean isFixedAfterHitKey(@NonNull String key) {
        return mSetting.isFixedAfterHitKey(key);
    }

    @Override
    @NonNull
    public String getLogTag() {
        return TAG;
    }

    /**
     * Its constructor is private, so it is created only by init in this class.
     */
    public static class ConfigInitTask extends InitTask<TabConfigDataManager> {

        private ConfigInitTask(TabConfigDataManager dataManager) {
            super(dataManager);
        }
    }

    /**
     * Reloads stored data in place of a network request when initiative update is off.
     */
    public static class ConfigStorageFetchTask extends StorageFetchTask<TabConfigDataManager> {

        @NonNull
        private final WeakReference<ITabRefreshListener> mRefreshListenerRef;

        private ConfigStorageFetchTask(TabConfigDataManager dataManager,
                                       @NonNull WeakReference<ITabRefreshListener> refreshListenerRef) {
            super(dataManager);
            mRefreshListenerRef = refreshListenerRef;
        }

        @Override
        public void run() {
            // getRef may return null; the task then ends without telling the listener or the event
            // manager.
            TabConfigDataManager dataManager = getRef();
            if (null == dataManager) {
                return;
            }
            dataManager.logI("refreshData-----StorageFetchTask");
            // 从缓存加载配置数据
            boolean result = dataManager.fetchStorage();
            // The storage result is reported in the network-error shape: 1 with a success message,
            // or -1 with a failure message. The same object goes first to the listener and then to
            // the event manager.
            int resultCode = result ? 1 : -1;
            String resultMsg = result ? "请求成功" : "请求失败";
            TabNetworkError networkError = new TabNetworkError.Builder()
                    .resultCode(resultCode)
                    .resultMessage(resultMsg)
                    .build();
            ITabRefreshListener refreshListener = mRefreshListenerRef.get();
            if (null != refreshListener) {
                refreshListener.onRefreshFinish(networkError);
            }
            TabConfigEventManager configEventManager = dataManager.getEventManager();
            if (null != configEventManager) {
                configEventManager.notifyOnConfigRequestFinished(networkError);
            }
        }
    }

    /**
     * Carries the requested version, whether it was the default (worked out at refresh time), and
     * the weak listener into the network callback.
     */
    public static class ConfigNetworkFetchTask extends NetworkFetchTask<TabConfigDataManager> {

        private final long mRequestDataVersion;

        private final boolean mIsDefaultRequestDataVersion;

        @NonNull
        private final WeakReference<ITabRefreshListener> mRefreshListenerRef;

        private ConfigNetworkFetchTask(TabConfigDataManager dataManager,
                                       long requestDataVersion,
                                       boolean isDefaultRequestDataVersion,
                                       @NonNull WeakReference<ITabRefreshListener> refreshListenerRef) {
            super(dataManager);
            mRequestDataVersion = requestDataVersion;
            mIsDefaultRequestDataVersion = isDefaultRequestDataVersion;
            mRefreshListenerRef = refreshListenerRef;
        }

        @Override
        public void run() {
            TabConfigDataManager dataManager = getRef();
            if (null == dataManager) {
                return;
            }
            dataManager.logI("refreshData-----" + ", requestDataVersion = " + mRequestDataVersion + ", isDefaultRequestDataVersion = " + mIsDefaultRequestDataVersion);
            // Passing null keys makes the fetcher send an empty key list. Inside the callback, the
            // response is handled before any listener hears of it, so listeners run after
            // handleResponse has finished with the data. If the fetcher is not in use, it never
            // calls back, and neither the listener nor the event manager is told.
            dataManager.mDataFetcher.fetch(mRequestDataVersion, null, new ITabNetworkBytesListener() {
                @Override
                public void onRequestFinish(TabNetworkError networkError,
                                            TabNetworkBytesResponse networkBytesResponse) {
                    // 将请求返回的请求实体交给数据管理组件
                    dataManager.handleResponse(mIsDefaultRequestDataVersion, networkBytesResponse);
                    ITabRefreshListener refreshListener = mRefreshListenerRef.get();
                    if (null != refreshListener) {
                        refreshListener.onRefreshFinish(networkError);
                    }
                    TabConfigEventManager configEventManager = dataManager.getEventManager();
                    if (null != configEventManager) {
                        configEventManager.notifyOnConfigRequestFinished(networkError);
                    }
                }
            });
        }
    }

}
