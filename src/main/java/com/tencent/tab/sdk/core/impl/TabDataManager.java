/*
 * Coordinates a storage, a fetcher and a roller, each built by a subclass factory, through one
 * lifecycle and one response pipeline. initUse, startUse and stopUse each run once under the
 * mUseState lock and forward to all three parts in the same order; a startUse that arrives before
 * initUse only records its listener, and initUse later replays it. startUseInternal issues
 * refreshData with the current request version and schedules a roll message, and the roll listener
 * refreshes again and reschedules, forming the polling loop. handleResponse filters each response,
 * then updates the version, data and control info and trims storage, bracketed by start and end
 * calls on the storage. getData reads through a pinned fixed-after-hit cache or from memory or
 * storage depending on init state.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.injector.log.ITabLog;
import com.tencent.tab.sdk.core.export.injector.report.ITabReport;
import com.tencent.tab.sdk.core.export.injector.thread.ITabThread;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SDK 数据管理抽象类
 */
abstract class TabDataManager<Setting extends TabComponentSetting,
        DependInjector extends TabDependInjector,
        ComponentContext extends TabComponentContext<Setting, DependInjector, EventType, EventManager, DataType, DataKey, Data>,
        EventType extends Enum<EventType>,
        EventManager extends TabEventManager<Setting, DependInjector, EventType>,
        DataType extends Enum<DataType>,
        DataKey,
        Data,
        ControlInfo,
        DataStorage extends TabDataStorage<Setting, DependInjector, ComponentContext, EventType, EventManager, DataType, DataKey, Data, ControlInfo>,
        DataFetcher extends TabDataFetcher<Setting, DependInjector, ComponentContext, EventType, EventManager, DataType, DataKey, Data, ControlInfo>,
        DataRoller extends TabDataRoller<Setting, DependInjector, ComponentContext, EventType, EventManager, DataType, DataKey, Data>> {

    /**
     * 默认请求数据版本号
     */
    public static final long DEFAULT_REQUEST_DATA_VERSION = 0L;

    /**
     * 数据轮询消息 Message What
     */
    private static final int DATA_ROLL_MSG = 1;

    /**
     * SDK setting
     */
    @NonNull
    public final Setting mSetting;

    /**
     * 依赖注入
     */
    @NonNull
    public final DependInjector mDependInjector;

    /**
     * 日志输出实现
     */
    @Nullable
    private final ITabLog mLogImpl;

    /**
     * 上报实现
     */
    @Nullable
    public final ITabReport mReportImpl;

    /**
     * 线程实现
     */
    @Nullable
    public final ITabThread mThreadImpl;

    /**
     * 组件上下文
     */
    @NonNull
    private final ComponentContext mComponentContext;

    /**
     * 放入固定命中数据同步锁
     */
    @NonNull
    private final Object mPutFixedAfterHitDataLock;

    /**
     * 事件管理器
     */
    @NonNull
    private final EventManager mEventManager;

    /**
     * 数据请求版本号
     */
    private long mRequestDataVersion;

    /**
     * 使用状态
     */
    @NonNull
    private final TabUseState mUseState;

    /**
     * 数据存储器
     */
    @NonNull
    public final DataStorage mDataStorage;

    /**
     * 数据读取器
     */
    @NonNull
    public final DataFetcher mDataFetcher;

    /**
     * 数据翻动器
     */
    @NonNull
    public final DataRoller mDataRoller;

    /**
     * 开始使用时的刷新回调
     */
    @Nullable
    private WeakReference<ITabRefreshListener> mStartUseRefreshListenerRef;

    /**
     * 构造方法
     */
    public TabDataManager(@NonNull Setting setting, @NonNull DependInjector dependInjector, @NonNull ComponentContext componentContext) {
        // The collaborators are assigned before the create* factories and init() run, so subclass
        // overrides can use mSetting, the injector pieces and the event manager; subclass fields
        // set by their own initializers are not assigned yet at this point, because the superclass
        // constructor runs first.
        mSetting = setting;
        mDependInjector = dependInjector;
        mLogImpl = dependInjector.getLogImpl();
        mReportImpl = dependInjector.getReportImpl();
        mThreadImpl = dependInjector.getThreadImpl();
        mComponentContext = componentContext;
        // Dedicated monitor for the fixed-after-hit miss path, separate from both this object's
        // monitor and mUseState, so pinning a value never waits on response handling or lifecycle
        // calls.
        mPutFixedAfterHitDataLock = new Object();
        mEventManager = componentContext.getEventManager();
        // Starting at the default version 0 means the first refreshData from startUseInternal
        // carries a version that isDefaultRequestDataVersion recognizes.
        mRequestDataVersion = DEFAULT_REQUEST_DATA_VERSION;
        mUseState = new TabUseState();
        // Instance field initializers, including mDataRollerEventListener further down, have
        // already run before this constructor body, so the roller factory can receive a non-null
        // listener.
        mDataStorage = createDataStorage(componentContext);
        mDataFetcher = createDataFetcher(componentContext);
        mDataRoller = createDataRoller(componentContext);

        // 初始化配置
        init();
    }

    /**
     * 生成 DataStorage，子类实现
     *
     * @return DataStorage
     */
    @NonNull
    public abstract DataStorage createDataStorage(@NonNull ComponentContext componentContext);

    /**
     * 生成 DataFetcher，子类实现
     *
     * @return DataFetcher
     */
    @NonNull
    public abstract DataFetcher createDataFetcher(@NonNull ComponentContext componentContext);

    /**
     * 生成 DataRoller，子类实现
     *
     * @return DataRoller
     */
    @NonNull
    public abstract DataRoller createDataRoller(@NonNull ComponentContext componentContext);

    /**
     * 初始化配置
     */
    public abstract void init();

    /**
     * 获取日志输出 tag，子类实现
     *
     * @return 日志输出 tag
     */
    @NonNull
    public abstract String getLogTag();

    /**
     * 发送数据更新请求
     *
     * @param listener       数据请求回调
     * @param requestVersion 数据请求的版本号
     */
    public abstract void refreshData(@Nullable ITabRefreshListener listener, long requestVersion);

    /**
     * 获取控制信息 reportInterval
     *
     * @return reportInterval
     */
    public abstract int getReportInterval();

    /**
     * 获取控制信息 isEnableReport
     *
     * @return isEnableReport
     */
    public abstract boolean isEnableReport();

    /**
     * 获取刷新间隔（秒），子类实现
     *
     * @return 刷新间隔
     */
    public abstract int getRollInterval();

    /**
     * 判断 dataKey 有效性，子类实现
     *
     * @param dataKey Data 主键
     * @return true 表示有效
     */
    public abstract boolean isDataKeyValid(DataKey dataKey);

    /**
     * 判断 dataKey 是否是固定命中的
     *
     * @return true 表示是固定命中的
     */
    public abstract boolean isFixedAfterHitKey(@NonNull DataKey dataKey);

    /**
     * 处理在 startUse 之前调用的任务
     */
    public abstract void handleThingsWhitchInvokedBeforeStart();

    /**
     * 判断 requestDataVersion 是否为默认请求数据版本号
     *
     * @param requestDataVersion 请求时使用的数据版本号
     * @return true 表示是默认请求数据版本号
     */
    public boolean isDefaultRequestDataVersion(long requestDataVersion) {
        // Plain equality with 0; any version a response sets, such as 7, makes later requests
        // non-default.
        return requestDataVersion == DEFAULT_REQUEST_DATA_VERSION;
    }

    /**
     * 获取 Data
     *
     * @param dataType 获取的 Data 数据类型
     * @param dataKey  Data 的唯一主键 key 值
     * @return 获取的 Data，可能为 null
     */
    @Nullable
    public Data getData(@NonNull DataType dataType, @NonNull DataKey dataKey) {
        // 固定命中的 key 走固定命中缓存，否则走常规流程
        if (isFixedAfterHitKey(dataKey)) {
            // Keys the subclass marks as fixed-after-hit keep the first value read for them, even
            // if later responses change the data.
            return getDataWithFixedAfterHitKey(dataType, dataKey);
        } else {
            // Other keys always see the latest memory or storage value.
            return getDataWithNormalKey(dataType, dataKey);
        }
    }

    /**
     * 获取与固定命中主键相关联的 Data，优先从组件上下文的固定命中数据中获取，
     * 若无则按常规主键获取，并存入固定命中数据用于后续固定命中
     *
     * @param dataType 获取的 Data 数据类型
     * @param dataKey  固定命中主键
     * @return 固定命中主键相关联的 Data
     */
    @Nullable
    private Data getDataWithFixedAfterHitKey(DataType dataType, DataKey dataKey) {
        // A null type or an invalid key returns null before any cache is touched, so nothing is
        // pinned for such keys.
        if (dataType == null || !isDataKeyValid(dataKey)) {
            return null;
        }

        // Lock-free fast path for keys already pinned.
        if (mComponentContext.isContainsFixedAfterHitData(dataType, dataKey)) {
            return mComponentContext.getFixedAfterHitData(dataType, dataKey);
        } else {
            synchronized (mPutFixedAfterHitDataLock) {
                // Rechecked under the lock so that when two threads miss together, only the first
                // computes and stores a value and the second returns that same value.
                if (mComponentContext.isContainsFixedAfterHitData(dataType, dataKey)) {
                    return mComponentContext.getFixedAfterHitData(dataType, dataKey);
                } else {
                    // The value comes from the normal path, so before init it is the stored data
                    // and afterwards the memory data.
                    Data data = getDataWithNormalKey(dataType, dataKey);

                    // Even a null result is handed to putFixedAfterHitData; whether it is then
                    // reported as contained depends on the component context.
                    mComponentContext.putFixedAfterHitData(dataType, dataKey, data);

                    return data;
                }
            }
        }
    }

    /**
     * 获取与非固定命中主键相关联的 Data，已初始化时从内存数据获取，否则从存储数据获取
     *
     * @param dataType 获取的 Data 数据类型
     * @param dataKey  data 主键
     * @return 主键相关联的 Data
     */
    @Nullable
    private Data getDataWithNormalKey(@NonNull DataType dataType, @NonNull DataKey dataKey) {
        // Before init the memory data may not be filled yet, so reads fall back to the storage
        // copy.
        return isInit() ? mDataStorage.getMemoryData(dataType, dataKey) : mDataStorage.getStorageData(dataType, dataKey);
    }

    /**
     * 拉取存储数据
     *
     * @return 存储器的拉取结果
     */
    public boolean fetchStorage() {
        return mDataStorage.fetchStorage(false);
    }

    /**
     * 清空所有缓存
     */
    public synchronized void clearAllCache() {
        // Synchronized on this object, the same monitor as handleResponse, so a cache clear cannot
        // interleave with a response being applied.
        mDataStorage.clearAllCache();
    }

    /**
     * 获取 TAB SDK 数据更新请求事件管理器
     *
     * @return TAB SDK 数据更新请求事件管理器
     */
    @Nullable
    public EventManager getEventManager() {
        // Returns null when not in use, so callers must null-check before registering for events.
        return isUsing() ? mEventManager : null;
    }

    /**
     * 获取 requestDataVersion
     *
     * @return requestDataVersion
     */
    public long getRequestDataVersion() {
        return mRequestDataVersion;
    }

    /**
     * 更新请求使用的数据版本号 requestDataVersion
     *
     * @param requestDataVersion 更新的数据版本号
     */
    private synchronized void updateRequestDataVersion(long requestDataVersion) {
        // Written after each accepted response; the next refresh, from polling or
        // startUseInternal, sends this version.
        mRequestDataVersion = requestDataVersion;

        logI("updateRequestDataVersion-----mRequestDataVersion = " + mRequestDataVersion);
    }

    /**
     * 处理请求响应
     *
     * @param isUseDefaultRequestDataVersion 请求是否使用默认请求版本号
     * @param response                       响应实体类，由业务自行强转成不同类型
     */
    @SuppressWarnings("all")
    public synchronized void handleResponse(boolean isUseDefaultRequestDataVersion, Object response) {
        // 处理响应开始
        handleResponseStart();

        // The finally block pairs every handleResponseStart with handleResponseEnd, including the
        // early return for filtered responses and any exception from parsing or storage.
        try {
            // 若不需要处理返回值则直接过滤掉
            if (!isNeedToHandleResponse(isUseDefaultRequestDataVersion, response)) {
                logI("handleResponse-----return by is not need");
                return;
            }

            // Order matters: the version is stored first, then data and control info, and trimming
            // runs only after new data has been written.
            logI("handleResponse-----is need to handle");

            // 解析更新数据版本号 responseDataVersion
            handleResponseDataVersion(response);

            // 解析并存储 data
            handleResponseData(isUseDefaultRequestDataVersion, response);

            // 解析并存储 controlInfo 控制信息
            handleResponseControlInfo(response);

            // 裁剪 data 缓存
            handleTrimStorage();
        } finally {
            handleResponseEnd();
        }
    }

    /**
     * 判断是否需要处理, 未在使用、请求失败、数据版本号未更新被过滤
     *
     * @param isDefaultRequestDataVersion 请求是否使用默认请求版本号
     * @param response                    响应实体类，由业务自行强转成不同类型
     * @return 是否需要处理本次响应
     */
    @SuppressWarnings("all")
    private boolean isNeedToHandleResponse(boolean isDefaultRequestDataVersion, Object response) {
        // StopUse 后不再处理后续发生的响应
        if (!isUsing()) {
            // Once stopUse has run, late responses from requests still in flight are dropped here.
            logI("isNeedToHandleResponse-----return false by is not using");
            return false;
        }

        // 请求响应不成功
        if (!mDataFetcher.isResponseSuccess(response)) {
            // Failed responses never change the version, data or control info.
            logI("isNeedToHandleResponse-----return false by is not responseSuccess");
            return false;
        }

        // 使用默认版本号请求时总是处理；
        // 否则当前版本号不小于返回值中版本号时，过滤该返回值
        if (isDefaultRequestDataVersion) {
            // A request sent with the default version accepts the response without comparing
            // versions, so it can replace whatever memory holds.
            logI("isNeedToHandleResponse-----return true by is default requestDataVersion");
            return true;
        }

        // Compared against the version held in memory rather than mRequestDataVersion.
        long memoryDataVersion = mDataStorage.getMemoryDataVersion();

        long responseDataVersion = mDataFetcher.parseResponseDataVersion(response);

        // Example: memory version 5 and response version 5 is rejected as not newer; response
        // version 6 passes; response version 3 is rejected as older.
        if (memoryDataVersion >= responseDataVersion) {
            logI("isNeedToHandleResponse-----return false by responseDataVersion not upgrade, memoryDataVersion = " + memoryDataVersion + ", responseDataVersion = " + responseDataVersion);
            return false;
        }

        logI("isNeedToHandleResponse-----return true by responseDataVersion had upgrade, memoryDataVersion = " + memoryDataVersion + ", responseDataVersion = " + responseDataVersion);
        return true;
    }

    /**
     * 处理响应开始
     */
    private void handleResponseStart() {
        // Called before filtering, so the storage sees a start and end pair for every response,
        // accepted or not.
        mDataStorage.handleResponseStart();

        logI("handleResponseStart");
    }

    /**
     * 解析更新数据版本号 responseDataVersion
     *
     * @param response 响应实体类，由业务自行强转成不同类型
     */
    @SuppressWarnings("all")
    private void handleResponseDataVersion(Object response) {
        // Parsed again here because the filter only parses it on the non-default path.
        long responseDataVersion = mDataFetcher.parseResponseDataVersion(response);

        logI("handleResponseDataVersion-----responseDataVersion = " + responseDataVersion);

        // 更新请求使用的数据版本号 requestDataVersion
        updateRequestDataVersion(responseDataVersion);

        // 交给存储器处理数据版本号
        mDataStorage.handleResponseDataVersion(responseDataVersion);
    }

    /**
     * 解析并存储 data
     *
     * @param isDefaultDataVersion 请求是否使用默认请求版本号
     * @param response             响应实体类，由业务自行强转成不同类型
     */
    private void handleResponseData(boolean isDefaultDataVersion, @SuppressWarnings("all") Object response) {
        ConcurrentHashMap<DataKey, Data> responseData = mDataFetcher.parseResponseData(response);

        // A null map logs size 0 and is still passed to the storage, which decides how to treat
        // it.
        logI("handleResponseData-----responseDataSize = " + (responseData == null ? 0 : responseData.size()));

        // The default-version flag is forwarded so the storage can apply a full response
        // differently from an incremental one.
        mDataStorage.handleResponseData(isDefaultDataVersion, responseData);
    }

    /**
     * 解析并存储 controlInfo 控制信息
     *
     * @param response 响应实体类，由业务自行强转成不同类型
     */
    private void handleResponseControlInfo(@SuppressWarnings("all") Object response) {
        // ControlInfo 控制信息
        ControlInfo responseControlInfo = mDataFetcher.parseResponseControlInfo(response);

        logI("handleResponseControlInfo-----isResponseControlInfo = " + (responseControlInfo != null));

        // A null control info is also forwarded as is.
        mDataStorage.handleResponseControlInfo(responseControlInfo);
    }

    /**
     * 裁剪 data 缓存
     */
    private void handleTrimStorage() {
        // Runs last in the pipeline so trimming sees the newly stored data.
        mDataStorage.handleTrimStorage();

        logI("handleTrimStorage");
    }

    /**
     * 处理响应结束
     */
    private void handleResponseEnd() {
        // Always reached through the finally block in handleResponse.
        mDataStorage.handleResponseEnd();

        logI("handleResponseEnd");
    }

    /**
     * 初始化使用
     */
    public void initUse() {
        // Locking mUseState serializes initUse, startUse and stopUse against each other; a second
        // initUse only logs and returns.
        synchronized (mUseState) {
            if (mUseState.isCalledInitUse()) {
                logI("initUse-----return by isCalledInitUse");
                return;
            }

            // 使用 mDataStorage
            mDataStorage.initUse();

            // 使用 mDataFetcher
            mDataFetcher.initUse();

            // 使用 mDataRoller
            mDataRoller.initUse();

            // The flag is set only after all three parts have been initialized, so a concurrent
            // startUse blocked on the lock never sees a half-initialized state.
            mUseState.setCalledInitUse();

            logI("initUse-----finish");

            // 若已调用 startUse 则需要立即执行 initUse 之后的任务
            if (mUseState.isCalledStartUse()) {
                // Replays a startUse that arrived before init, using the listener cached then; if
                // the caller no longer holds that listener, the weak reference yields null and the
                // refresh runs without a callback.
                startUseInternal(getStartUseRefreshListener());

                logI("initUse-----finish isCalledStartUse");
            }
        }
    }

    /**
     * 开始使用
     *
     * @param listener 刷新后的回调
     */
    public void startUse(@Nullable ITabRefreshListener listener) {
        synchronized (mUseState) {
            // Both flags are read once under the lock so the decision and the log line agree.
            boolean isNotCalledInitUse = !mUseState.isCalledInitUse();
            boolean isCalledStartUse = mUseState.isCalledStartUse();
            // Example: startUse(a) before initUse caches a and sets the flag; a later startUse(b)
            // replaces the cached listener with b and issues no new refresh, and initUse then
            // replays with b.
            if (isNotCalledInitUse || isCalledStartUse) {
                // 未执行 initUse 或已执行 startUse 时只缓存 refreshListener

                setStartUseRefreshListener(listener);

                // Setting the flag even on the deferred path is what makes initUse replay the
                // start.
                mUseState.setCalledStartUse();

                logI("startUse-----return by isNotCalledInitUse = " + isNotCalledInitUse + ", isCalledStartUse = " + isCalledStartUse);

                return;
            }

            // Runs while still holding mUseState, so the components are started and the first
            // refresh is issued before stopUse can run.
            startUseInternal(listener);

            mUseState.setCalledStartUse();

            logI("startUse-----finish");

            // 处理在 startUse 之前调用的任务
            handleThingsWhitchInvokedBeforeStart();
        }
    }

    /**
     * 设置刷新回调
     *
     * @param listener 刷新后的回调
     */
    private synchronized void setStartUseRefreshListener(@Nullable ITabRefreshListener listener) {
        // Any earlier cached listener is cleared so that only the latest one can be replayed.
        if (mStartUseRefreshListenerRef != null) {
            mStartUseRefreshListenerRef.clear();
            mStartUseRefreshListenerRef = null;
        }

        // Held weakly, so this manager does not keep a caller's listener alive; the caller must
        // keep its own reference until the callback arrives.
        mStartUseRefreshListenerRef = new WeakReference<>(listener);

        logI("setStartUseRefreshListener-----finish");
    }

    /**
     * 获取刷新回调
     */
    @Nullable
    private ITabRefreshListener getStartUseRefreshListener() {
        logI("getStartUseRefreshListener-----finish");

        // Null when no listener was cached or when it has been collected.
        return mStartUseRefreshListenerRef == null ? null : mStartUseRefreshListenerRef.get();
    }

    /**
     * 实际开始使用
     *
     * @param listener 刷新后的回调
     */
    private synchronized void startUseInternal(@Nullable ITabRefreshListener listener) {
        // 使用 mDataStorage
        mDataStorage.startUse();

        // 使用 mDataFetcher
        mDataFetcher.startUse();

        // 使用 mDataRoller
        mDataRoller.startUse();

        // 发起请求启动数据更新
        refreshData(listener, getRequestDataVersion());

        // 开始数据更新轮询
        sendDataRollMessage();

        // The initial refresh and the first roll message are issued together, so polling starts
        // one interval after the start-time request.
        logI("startUseInternal-----finish");
    }

    /**
     * 结束使用
     */
    public void stopUse() {
        // One-shot: a second stopUse only logs; this class has no path that clears the stop flag.
        synchronized (mUseState) {
            if (mUseState.isCalledStopUse()) {
                logI("stopUse-----return by isCalledStopUse");
                return;
            }

            // 停止使用 mDataStorage
            mDataStorage.stopUse();

            // 停止使用 mDataFetcher
            mDataFetcher.stopUse();

            // 停止使用 mDataRoller
            mDataRoller.stopUse();

            mUseState.setCalledStopUse();

            logI("stopUse-----finish");
        }
    }

    /**
     * 判断 TabDataManager 是否初始化
     *
     * @return true 表示已初始化 false 表示未初始化
     */
    public boolean isInit() {
        return mUseState.isInit();
    }

    /**
     * 判断 TabDataManager 是否正在使用
     *
     * @return true 正在使用中 false 未使用
     */
    public boolean isUsing() {
        // Gates event access and response handling; its exact meaning comes from TabUseState's
        // flags.
        return mUseState.isUsing();
    }

    /**
     * Runs a work task (init, fetch) on the thread service's work thread.
     */
    public void execWorkTask(@NonNull Runnable task) {
        // Without an injected thread implementation the task is dropped silently and never runs.
        if (mThreadImpl == null) {
            return;
        }
        mThreadImpl.execWorkTask(task);
    }

    /**
     * 输出 info 日志，未注入日志实现时不输出
     *
     * @param msg 日志内容
     */
    public void logI(String msg) {
        // Logging is optional; with no log implementation this returns before building the
        // message.
        if (mLogImpl == null) {
            return;
        }

        // Every line carries environment, app id, scene id and guid so logs from several managers
        // can be told apart.
        mLogImpl.i(getLogTag(), TabUtils.buildLogContent(mSetting.getEnvironment(), mSetting.getAppId(), mSetting.getSceneId(), mSetting.getGuid(), msg));
    }

    /**
     * 开始数据更新轮询
     */
    private synchronized void sendDataRollMessage() {
        // Clearing pending messages first keeps at most one roll message queued, even when
        // startUseInternal and the roll listener both reschedule.
        mDataRoller.removeAllCallbacksAndMessages();

        // The interval is in seconds and the roller expects milliseconds; for example 60 seconds
        // becomes a 60000 ms delay.
        int rollInterval = getRollInterval() * 1000;

        mDataRoller.sendRollMessageDelayed(DATA_ROLL_MSG, rollInterval);
    }

    /**
     * 数据翻动事件监听器
     */
    public final TabDataRoller.EventListener mDataRollerEventListener = new TabDataRoller.EventListener() {
        @Override
        public void onHandleRollMessage(int what) {
            // Other message codes are ignored, and only DATA_ROLL_MSG continues the loop.
            if (what == DATA_ROLL_MSG) {
                // Polling refreshes carry the latest accepted response version, so the filter can
                // drop responses that are not newer.
                long requestDataVersion = getRequestDataVersion();

                // 发起请求启动数据更新
                refreshData(null, requestDataVersion);

                // 继续下一次轮询
                sendDataRollMessage();
            }
        }
    };

    /**
     * 异步数据请求任务
     *
     * @param <DataManager> 数据管理器
     */
    public static abstract class NetworkFetchTask<DataManager extends TabDataManager<?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?>>
            extends TabWeakTask<DataManager> {

        /**
         * The manager is kept only through TabWeakTask; subclasses implement run and fetch the
         * manager with getRef.
         */
        public NetworkFetchTask(DataManager obj) {
            super(obj);
        }
    }

    /**
     * 异步存储拉取任务
     *
     * @param <DataManager> 数据管理器
     */
    public static abstract class StorageFetchTask<DataManager extends TabDataManager<?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?>>
            extends TabWeakTask<DataManager> {

        /**
         * Same holding scheme as NetworkFetchTask, for storage fetch work.
         */
        public StorageFetchTask(DataManager obj) {
            super(obj);
        }
    }

    /**
     * 异步初始化任务
     *
     * @param <DataManager> 数据管理器
     */
    public static abstract class InitTask<DataManager extends TabDataManager<?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?>>
            extends TabWeakTask<DataManager> {

        public InitTask(DataManager obj) {
            super(obj);
        }

        @Override
        public void run() {
            // A null reference means the manager is gone, so there is nothing to initialize.
            TabDataManager<?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?> tabDataManager = getRef();
            if (tabDataManager == null) {
                return;
            }

            // Meant to be posted through execWorkTask so that initUse, and any deferred start it
            // replays, runs off the caller's thread.
            tabDataManager.initUse();
        }
    }
}
