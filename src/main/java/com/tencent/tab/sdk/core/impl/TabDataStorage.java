/*
 * Keeps an in-memory copy of component data, grouped by enum data type into one concurrent map per
 * type, together with a control-info object and a data version number, and mirrors them to two
 * storage files obtained from an injected storage factory. Subclasses supply the enum class, the
 * file name prefixes and every read, write and reset of data, version and control info, while this
 * base class fixes the order of those calls and the locking around them. fetchStorage reloads
 * memory from storage only on the initial call, or while in use when the stored version is newer
 * than the memory version. initUse runs that initial reload once, guarded by the use state, and
 * clearAllCache also marks initial use as done. The put and remove methods update memory first and
 * then storage.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.config.TabEnvironment;
import com.tencent.tab.sdk.core.export.injector.log.ITabLog;
import com.tencent.tab.sdk.core.export.injector.storage.ITabStorage;
import com.tencent.tab.sdk.core.export.injector.storage.ITabStorageFactory;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tab数据存储
 */
abstract class TabDataStorage<Setting extends TabComponentSetting, DependInjector extends TabDependInjector, ComponentContext extends TabComponentContext<Setting, DependInjector, EventType, EventManager, DataType, DataKey, Data>, EventType extends Enum<EventType>, EventManager extends TabEventManager<Setting, DependInjector, EventType>, DataType extends Enum<DataType>, DataKey, Data, ControlInfo> {

    /**
     * Joins the prefix, environment, app id, scene id and guid into one storage file name.
     */
    private static final String STORAGE_FILE_NAME_SEPARATOR = "_";

    /**
     * Fallbacks passed to TabUtils.getTextWithCheckEmpty for each file name component, so every
     * position in the name carries some text.
     */
    private static final String STORAGE_FILE_NAME_EMPTY_ENVIRONMENT = "EmptyEnvironment";
    private static final String STORAGE_FILE_NAME_EMPTY_APP_ID = "EmptyAppId";
    private static final String STORAGE_FILE_NAME_EMPTY_SCENE_ID = "EmptySceneId";
    private static final String STORAGE_FILE_NAME_EMPTY_GUID = "EmptyGuid";

    @NonNull
    public final Setting mSetting;

    @NonNull
    public final DependInjector mDependInjector;
    /**
     * When null, logI returns without logging anything.
     */
    @Nullable
    private final ITabLog mLogImpl;
    /**
     * When null, createStorage returns null, so both storage fields stay null and every storage
     * helper below returns its default or does nothing.
     */
    @Nullable
    public final ITabStorageFactory mStorageFactoryImpl;
    @NonNull
    public final ComponentContext mComponentContext;
    @NonNull
    private final EventManager mEventManager;

    /**
     * 使用状态
     */
    @NonNull
    private final TabUseState mUseState;

    /**
     * Supplied by the subclass; it sizes mDataTypeMap and lists the types that createDataTypeMap
     * fills.
     */
    @NonNull
    public final Class<DataType> mDataTypeClass;

    /**
     * 内存态
     * Map<[emum]数据类型, Map<数据Id, 数据项>>
     */
    @NonNull
    private final EnumMap<DataType, ConcurrentHashMap<DataKey, Data>> mDataTypeMap;

    /**
     * 内存态控制信息
     */
    @NonNull
    public final ControlInfo mControlInfo;

    /**
     * 数据信息存储实现
     */
    @Nullable
    public final ITabStorage mDataInfoStorageImpl;

    /**
     * 数据控制信息存储实现
     */
    @Nullable
    public final ITabStorage mControlInfoStorageImpl;

    /**
     * 内存态数据版本号
     */
    public long mDataVersion;

    /**
     * 构造
     */
    public TabDataStorage(@NonNull Setting setting, @NonNull DependInjector dependInjector, @NonNull ComponentContext componentContext) {
        // The constructor calls the abstract getDataTypeClass, createDefaultControlInfo and both
        // prefix getters, so subclass overrides run before the subclass's own fields are assigned
        // and must not depend on them.
        mSetting = setting;
        mDependInjector = dependInjector;

        mLogImpl = dependInjector.getLogImpl();
        mStorageFactoryImpl = dependInjector.getStorageFactoryImpl();

        mComponentContext = componentContext;

        mEventManager = componentContext.getEventManager();

        mUseState = new TabUseState();

        // Must be set before the EnumMap is built on the next step and before createDataTypeMap
        // iterates the enum.
        mDataTypeClass = getDataTypeClass();

        mDataTypeMap = new EnumMap<>(mDataTypeClass);

        mControlInfo = createDefaultControlInfo();

        // createStorageImpl reads mSetting for the file name, so it depends on mSetting having
        // been assigned first.
        mDataInfoStorageImpl = createStorageImpl(getDataInfoStorageFileNamePrefix());

        mControlInfoStorageImpl = createStorageImpl(getControlInfoStorageFileNamePrefix());

        // Gives every enum constant an empty map, so getMemoryDataMap returns a map for every
        // non-null type right after construction.
        createDataTypeMap();
    }

    /**
     * 清除磁盘缓存
     */
    private void clearDiskCache() {
        ITabStorage dataInfoStorageImpl = mDataInfoStorageImpl;

        if (dataInfoStorageImpl != null) {
            dataInfoStorageImpl.clear();
        }

        ITabStorage controlInfoStorageImpl = mControlInfoStorageImpl;

        if (controlInfoStorageImpl != null) {
            controlInfoStorageImpl.clear();
        }
    }

    /**
     * 清空内存缓存
     */
    private void clearMemoryCache() {
        // With the memory version at 0, a later non-initial fetchStorage reloads whenever the
        // stored version is above 0.
        putMemoryDataVersion(0L);

        // Puts a new empty map for each type instead of clearing the old ones, so a map obtained
        // earlier from getMemoryDataMap keeps its old entries and no longer reaches this storage.
        createDataTypeMap();

        resetMemoryControlInfo();
    }

    /**
     * 创建数据类型Map
     */
    private void createDataTypeMap() {
        // For an enum with no constants the map stays empty, so every getMemoryDataMap returns
        // null and data puts are dropped with a log line.
        Set<DataType> dataTypes = EnumSet.allOf(mDataTypeClass);

        if (dataTypes == null || dataTypes.isEmpty()) {
            logI("createDataTypeMap-----dataTypes empty");
            return;
        }

        for (DataType dataType : dataTypes) {
            if (dataType == null) {
                logI("createDataTypeMap-----dataType null");
                continue;
            }

            // put replaces any existing map for the type, which is how clearMemoryCache empties
            // the data.
            mDataTypeMap.put(dataType, new ConcurrentHashMap<DataKey, Data>());
        }
    }

    /**
     * 创建存储实现
     */
    @Nullable
    private ITabStorage createStorageImpl(String fileNamePrefix) {
        // An empty prefix means no storage for that file. Example: prefix P, environment storage
        // name E, app id A, empty scene id and guid G give the file name "P_E_A_EmptySceneId_G".
        if (TextUtils.isEmpty(fileNamePrefix)) {
            return null;
        }

        // 拼接文件名
        String fileName = fileNamePrefix +
                STORAGE_FILE_NAME_SEPARATOR +
                TabUtils.getTextWithCheckEmpty(TabEnvironment.toStorageName(mSetting.getEnvironment()), STORAGE_FILE_NAME_EMPTY_ENVIRONMENT) +
                STORAGE_FILE_NAME_SEPARATOR +
                TabUtils.getTextWithCheckEmpty(mSetting.getAppId(), STORAGE_FILE_NAME_EMPTY_APP_ID) +
                STORAGE_FILE_NAME_SEPARATOR +
                TabUtils.getTextWithCheckEmpty(mSetting.getSceneId(), STORAGE_FILE_NAME_EMPTY_SCENE_ID) +
                STORAGE_FILE_NAME_SEPARATOR +
                TabUtils.getTextWithCheckEmpty(mSetting.getGuid(), STORAGE_FILE_NAME_EMPTY_GUID);

        // 创建执行存储
        return createStorage(fileName);
    }

    /**
     * 获取存储中的版本号
     */
    private void fetchStorageDataVersion() {
        // The memory version is set from storage before fetchStorageData runs, so it matches the
        // data loaded next.
        long storageDataVersion = getStorageDataVersion();

        // 将存储的版本号赋值到内存态
        logI("fetchStorageDataVersion-----storageDataVersion = " + storageDataVersion);
        putMemoryDataVersion(storageDataVersion);
    }

    /**
     * 获取存储结束
     */
    private void fetchStorageEnd() {
        // 释放存储信息文件锁
        unlockStorage(mDataInfoStorageImpl);

        // Only the data-info storage is unlocked, matching fetchStorageStart, which locks only
        // that storage.
        logI("fetchStorageEnd");
    }

    /**
     * 获取存储开始
     */
    private void fetchStorageStart() {
        // 锁住存储信息文件
        lockStorage(mDataInfoStorageImpl);

        logI("fetchStorageStart");
    }

    /**
     * 是否需要获取存储
     */
    private boolean isNeedToFetchStorage(boolean isInitFetch) {
        // The initial fetch skips both the using check and the version comparison.
        if (isInitFetch) {
            logI("isNeedToFetchStorage-----return true by is init fetch");
            return true;
        }

        // When not in use, no reload happens, whatever the stored version.
        if (!isUsing()) {
            logI("isNeedToFetchStorage-----return false by is not using");
            return false;
        }

        long memoryDataVersion = getMemoryDataVersion();
        long storageDataVersion = getStorageDataVersion();

        // Reloads only when storage is strictly newer. Example: memory 5 and storage 5 returns
        // false, while memory 5 and storage 7 returns true.
        if (memoryDataVersion >= storageDataVersion) {
            logI("isNeedToFetchStorage-----return false by storageDataVersion not upgrade, memoryDataVersion = " + memoryDataVersion + ", storageDataVersion = " + storageDataVersion);
            return false;
        }

        logI("isNeedToFetchStorage-----return true by storageDataVersion had upgrade, memoryDataVersion = " + memoryDataVersion + ", storageDataVersion = " + storageDataVersion);
        return true;
    }

    /**
     * 锁住存储
     */
    private void lockStorage(@Nullable ITabStorage storage) {
        if (storage == null) {
            return;
        }

        // Each lock through this helper is paired with unlockStorage, and the callers here unlock
        // in a finally block.
        storage.lock();
    }

    /**
     * 将数据版本号放入内存态
     */
    private synchronized void putMemoryDataVersion(long dataVersion) {
        // Writes take this instance's monitor, but getMemoryDataVersion reads the field without
        // it.
        mDataVersion = dataVersion;

        logI("putMemoryDataVersion-----dataVersion = " + dataVersion);
    }

    /**
     * 整理存储
     */
    private void trimStorage(@Nullable ITabStorage storage) {
        if (storage == null) {
            return;
        }

        // Delegates compaction of the file to the storage.
        storage.trim();
    }

    /**
     * 释放存储锁
     */
    private void unlockStorage(@Nullable ITabStorage storage) {
        if (storage == null) {
            return;
        }

        storage.unlock();
    }

    /**
     * 清空所有缓存
     */
    public synchronized void clearAllCache() {
        // Marks initial use as done, so a later initUse returns at once and does not reload the
        // storage that was just cleared.
        synchronized (mUseState) {
            if (!mUseState.isCalledInitUse()) {
                mUseState.setCalledInitUse();
            }
        }

        // 获取存储开始
        fetchStorageStart();

        // The lock is taken before the try, so the finally always unlocks it; disk is cleared
        // before memory while the lock is held.
        try {
            // 清空磁盘缓存
            clearDiskCache();

            // 清空内存缓存
            clearMemoryCache();
        } finally {
            // 获取存储结束
            fetchStorageEnd();
        }
    }

    /**
     * 创建存储
     */
    @Nullable
    public ITabStorage createStorage(@NonNull String fileName) {
        // 存储工厂实现
        ITabStorageFactory storageFactoryImpl = mStorageFactoryImpl;

        // Without a factory no file is opened and null is returned.
        if (storageFactoryImpl == null) {
            return null;
        }

        // 创建存储
        return storageFactoryImpl.create(fileName);
    }

    /**
     * 获取存储中的数据，并同步到内存中
     *
     * @param isInitFetch 是否是初始获取
     */
    public synchronized boolean fetchStorage(boolean isInitFetch) {
        // 获取存储开始
        fetchStorageStart();

        // The data-info lock covers the version check and all three loads in order (version, data,
        // control info), and the finally releases it on the early false return and on exceptions.
        try {
            // 判断是否需要获取存储
            if (!isNeedToFetchStorage(isInitFetch)) {
                logI("fetchStorage-----return by is not need");
                return false;
            }

            logI("fetchStorage-----is need to fetch");

            // 获取数据版本号
            fetchStorageDataVersion();

            // 获取数据
            fetchStorageData();

            // 获取控制信息
            fetchStorageControlInfo();
        } finally {
            // 获取存储结束
            fetchStorageEnd();
        }

        // true means a reload happened; false means the check skipped it.
        return true;
    }

    /**
     * 获取事件管理器
     */
    @Nullable
    public EventManager getEventManager() {
        // Until the use state reports in use, callers get null instead of the event manager.
        if (!isUsing()) {
            return null;
        }

        return mEventManager;
    }

    /**
     * 获取内存态数据
     */
    @Nullable
    public Data getMemoryData(DataType dataType, DataKey dataKey) {
        // Validity of the key is decided by the subclass; a null dataType gives no map and thus
        // null.
        if (!isDataKeyValid(dataKey)) {
            return null;
        }

        // 根据数据类型获取内存态map
        ConcurrentHashMap<DataKey, Data> memoryDataMap = getMemoryDataMap(dataType);

        if (memoryDataMap == null) {
            logI("getMemoryData-----memoryDataMap null");
            return null;
        }

        // 获取数据项
        return memoryDataMap.get(dataKey);
    }

    /**
     * 获取内存态Map
     */
    public ConcurrentHashMap<DataKey, Data> getMemoryDataMap(DataType dataType) {
        if (dataType == null) {
            return null;
        }

        // Returns the live map, not a copy, so writes to it change memory without going through
        // putData or touching storage.
        return mDataTypeMap.get(dataType);
    }

    /**
     * 获取内存态数据版本号
     */
    public long getMemoryDataVersion() {
        // Read without synchronization, unlike putMemoryDataVersion.
        return mDataVersion;
    }

    /**
     * 获取存储所有的Key
     */
    @Nullable
    public String[] getStorageAllKeys(@Nullable ITabStorage storage) {
        if (storage == null) {
            return null;
        }

        return storage.allKeys();
    }

    /**
     * 从存储中获取字节数组
     */
    public byte[] getStorageByteArray(@Nullable ITabStorage storage, String key, byte[] defValue) {
        // defValue is returned only when storage is null or the key is empty; otherwise the result
        // comes from storage.getByteArray, which is not given defValue.
        if (storage == null || TextUtils.isEmpty(key)) {
            return defValue;
        }

        return storage.getByteArray(key);
    }

    /**
     * 从存储中获取Long
     */
    public long getStorageLong(@Nullable ITabStorage storage, String key, long defValue) {
        if (storage == null || TextUtils.isEmpty(key)) {
            return defValue;
        }

        // Here defValue is passed through to the storage as well, for keys it does not hold.
        return storage.getLong(key, defValue);
    }

    /**
     * 处理应答结束
     */
    public void handleResponseEnd() {
        // 释放存储信息文件锁
        unlockStorage(mDataInfoStorageImpl);
    }

    /**
     * 处理应答开始
     */
    public void handleResponseStart() {
        // 锁住存储信息文件
        lockStorage(mDataInfoStorageImpl);
    }

    /**
     * 处理整理存储文件信息
     */
    public void handleTrimStorage() {
        // Trims both files; either one may be null and is then skipped.
        trimStorage(mDataInfoStorageImpl);
        trimStorage(mControlInfoStorageImpl);
    }

    /**
     * 初始使用
     */
    public synchronized void initUse() {
        // Holds this instance's monitor and then mUseState; fetchStorage is also synchronized on
        // this, which is reentrant. The flag is set only after the fetch, so if the fetch throws,
        // a later initUse tries again.
        synchronized (mUseState) {
            if (mUseState.isCalledInitUse()) {
                logI("initUse-----return by isCalledInitUse");
                return;
            }

            // 获取存储中的数据，并同步到内存中
            fetchStorage(true);

            mUseState.setCalledInitUse();

            logI("initUse-----finish");
        }
    }

    /**
     * 是否已经初始
     */
    public boolean isInit() {
        // Delegates to TabUseState, whose state is changed by initUse, clearAllCache, startUse and
        // stopUse.
        return mUseState.isInit();
    }

    /**
     * 是否正在使用
     */
    public boolean isUsing() {
        return mUseState.isUsing();
    }

    /**
     * 打印日志
     */
    public void logI(String content) {
        // Each line is tagged by the subclass's getLogTag and wrapped with the environment, app
        // id, scene id and guid from the setting.
        ITabLog logImpl = mLogImpl;

        if (logImpl == null) {
            return;
        }

        logImpl.i(getLogTag(), TabUtils.buildLogContent(
                mSetting.getEnvironment(),
                mSetting.getAppId(),
                mSetting.getSceneId(),
                mSetting.getGuid(),
                content
        ));
    }

    /**
     * 放入控制信息
     */
    public synchronized void putControlInfo(ControlInfo controlInfo) {
        // A null control info is ignored; otherwise storage receives mControlInfo, the in-memory
        // object after putMemoryControlInfo, not the argument itself.
        if (controlInfo == null) {
            return;
        }

        // 将控制信息放入内存态
        putMemoryControlInfo(controlInfo);

        // 将内存态控制信息放入存储
        putStorageControlInfo(mControlInfo);
    }

    /**
     * 放入数据
     */
    public synchronized void putData(DataType dataType, DataKey dataKey, Data data) {
        // putStorageData gets only the data, so the subclass derives its storage key from the
        // data. If the type has no map, putMemoryData drops the entry but putStorageData still
        // runs.
        if (!isDataKeyValid(dataKey) || data == null) {
            return;
        }

        // 将数据放入内存态
        putMemoryData(dataType, dataKey, data);

        // 将数据放入存储
        putStorageData(data);
    }

    /**
     * 放入数据版本号
     */
    public synchronized void putDataVersion(long dataVersion) {
        // 将数据版本号保存到内存中
        putMemoryDataVersion(dataVersion);

        // 将版本号放入到存储中
        putStorageDataVersion(dataVersion);
    }

    /**
     * 放入内存态数据
     */
    public synchronized void putMemoryData(DataType dataType, DataKey dataKey, Data data) {
        // The same checks as putData, repeated because subclasses may call this directly.
        if (!isDataKeyValid(dataKey) || data == null) {
            return;
        }

        // 根据数据类型获取内存态map
        ConcurrentHashMap<DataKey, Data> memoryDataMap = getMemoryDataMap(dataType);

        if (memoryDataMap == null) {
            logI("putMemoryData-----memoryDataMap null");
            return;
        }

        // 添加数据项
        memoryDataMap.put(dataKey, data);
    }

    /**
     * 向存储中放入字节数组
     */
    public void putStorageByteArray(@Nullable ITabStorage storage, String key, byte[] value) {
        // No storage or an empty key means the write is silently skipped.
        if (storage == null || TextUtils.isEmpty(key)) {
            return;
        }

        storage.putByteArray(key, value);
    }

    /**
     * 向存储中放入Long
     */
    public void putStorageLong(@Nullable ITabStorage storage, String key, long value) {
        // No storage or an empty key means the write is silently skipped.
        if (storage == null || TextUtils.isEmpty(key)) {
            return;
        }

        storage.putLong(key, value);
    }


    /**
     * 移除数据
     */
    public synchronized void removeData(DataType dataType, DataKey dataKey) {
        // removeStorageData receives the value taken from memory, which is null when the key was
        // absent or the type has no map.
        if (!isDataKeyValid(dataKey)) {
            return;
        }

        // 移除内存态数据
        Data data = removeMemoryData(dataType, dataKey);

        // 将数据从存储移除
        removeStorageData(data);
    }

    /**
     * 移除内存态数据
     */
    public synchronized Data removeMemoryData(DataType dataType, DataKey dataKey) {
        // Returns the removed value, so removeData can pass it on to storage removal.
        if (!isDataKeyValid(dataKey)) {
            return null;
        }

        // 根据数据类型获取内存态map
        ConcurrentHashMap<DataKey, Data> memoryDataMap = getMemoryDataMap(dataType);

        if (memoryDataMap == null) {
            logI("removeMemoryData-----memoryDataMap null");
            return null;
        }

        // 移除数据项
        return memoryDataMap.remove(dataKey);
    }

    /**
     * 移除存储中的数据
     */
    public void removeStorage(@Nullable ITabStorage storage, String key) {
        // No storage or an empty key means nothing is removed.
        if (storage == null || TextUtils.isEmpty(key)) {
            return;
        }

        storage.remove(key);
    }

    /**
     * 开始使用
     */
    public void startUse() {
        // Synchronized only on mUseState, not on this instance, so it can run while a fetch or put
        // holds the instance monitor.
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
     * 停止使用
     */
    public void stopUse() {
        // Setting the stop flag a second time is ignored, with only a log line.
        synchronized (mUseState) {
            if (mUseState.isCalledStopUse()) {
                logI("stopUse-----return by isCalledStopUse");
                return;
            }

            mUseState.setCalledStopUse();

            logI("stopUse-----finish");
        }
    }

    // ------------------------仅供子类实现的方法 Start------------------------

    /**
     * 创建默认数据控制信息
     */
    @NonNull
    public abstract ControlInfo createDefaultControlInfo();

    /**
     * 获取控制信息存储文件名前缀
     */
    @NonNull
    public abstract String getControlInfoStorageFileNamePrefix();

    /**
     * 获取数据信息存储文件名前缀
     */
    @NonNull
    public abstract String getDataInfoStorageFileNamePrefix();

    /**
     * 获取数据类型类
     */
    @NonNull
    public abstract Class<DataType> getDataTypeClass();

    /**
     * 获取日志标签
     */
    @NonNull
    public abstract String getLogTag();

    /**
     * 获取上报间隔
     */
    public abstract int getReportInterval();

    /**
     * 获取轮询间隔
     */
    public abstract int getRollInterval();

    /**
     * 获取存储中的数据
     */
    @Nullable
    public abstract Data getStorageData(DataType dataType, DataKey dataKey);

    /**
     * 获取存储中的数据版本号
     */
    public abstract long getStorageDataVersion();

    /**
     * 处理应答控制信息
     */
    public abstract void handleResponseControlInfo(ControlInfo responseControlInfo);

    /**
     * 处理应答数据
     */
    public abstract void handleResponseData(boolean isResponseDataFullUpdate, ConcurrentHashMap<DataKey, Data> memoryDataMap);

    /**
     * 处理应答数据版本号
     */
    public abstract void handleResponseDataVersion(long responseDataVersion);

    /**
     * 数据Key是否有效
     */
    public abstract boolean isDataKeyValid(DataKey dataKey);

    /**
     * 是否开启上报
     */
    public abstract boolean isEnableReport();

    /**
     * 放入内存态控制信息
     *
     * @param controlInfo 控制信息
     */
    public abstract void putMemoryControlInfo(ControlInfo controlInfo);

    /**
     * 放入存储控制信息
     *
     * @param controlInfo 控制信息
     */
    public abstract void putStorageControlInfo(ControlInfo controlInfo);

    /**
     * 放入存储数据
     */
    public abstract void putStorageData(Data data);

    /**
     * 放入存储数据版本号
     *
     * @param dataVersion 数据版本号
     */
    public abstract void putStorageDataVersion(long dataVersion);

    /**
     * 从存储中刪除指定数据
     */
    public abstract void removeStorageData(Data data);

    /**
     * 重置内存中当前控制信息
     */
    public abstract void resetMemoryControlInfo();

    /**
     * 获取存储控制信息
     */
    public abstract void fetchStorageControlInfo();

    /**
     * 获取存储数据
     */
    public abstract void fetchStorageData();

    // ------------------------仅供子类实现的方法 End------------------------
}
