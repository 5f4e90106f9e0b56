/*
 * Holds the state shared by one component's parts: the current setting, the event manager created
 * from it, and a map of data kept once hit for each constant of a subclass-chosen enum. The
 * per-type maps are created in the constructor and never replaced, and one read-write lock guards
 * the reads and writes of their entries. updateSetting swaps the setting and forwards it to the
 * event manager, leaving stored data in place.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.injector.log.ITabLog;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * TabComponentContext
 * 公共的上下文
 */
abstract class TabComponentContext<
        // Setting
        Setting extends TabComponentSetting,
        // Core
        DependInjector extends TabDependInjector,
        EventType extends Enum<EventType>,
        EventManager extends TabEventManager<Setting, DependInjector, EventType>,
        DataType extends Enum<DataType>,
        DataKey,
        Data> {
    /**
     * TabScene Setting
     */
    @NonNull
    private Setting mSetting;

    /**
     * TabDependInjector
     */
    @NonNull
    private final DependInjector mDependInjector;
    @Nullable
    private final ITabLog mLogImpl;

    /**
     * 命中以后就不会再更新的数据集
     */
    @NonNull
    private final Class<DataType> mFixedAfterHitDataTypeClass;
    @NonNull
    private final EnumMap<DataType, HashMap<DataKey, Data>> mFixedAfterHitDataTypeMap;
    @NonNull
    private final ReentrantReadWriteLock.ReadLock mFixedAfterHitDataMapReadLock;
    @NonNull
    private final ReentrantReadWriteLock.WriteLock mFixedAfterHitDataMapWriteLock;

    /**
     * 实现一些服务的类
     */
    @NonNull
    private final EventManager mEventManager;

    /**
     * The event manager is built from the initial setting, and later settings reach it only
     * through updateSetting. createEventManager and getFixedAfterHitDataTypeClass run before the
     * subclass's own fields are initialised.
     */
    public TabComponentContext(@NonNull Setting setting, @NonNull DependInjector dependInjector) {
        // init Setting
        mSetting = setting;

        // init TabDependInjector
        mDependInjector = dependInjector;
        mLogImpl = mDependInjector.getLogImpl();

        // init event manager
        mEventManager = createEventManager(mSetting, mDependInjector);

        // init fixed after hit maps
        mFixedAfterHitDataTypeClass = getFixedAfterHitDataTypeClass();
        mFixedAfterHitDataTypeMap = new EnumMap<>(mFixedAfterHitDataTypeClass);

        // init lock
        ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
        mFixedAfterHitDataMapReadLock = readWriteLock.readLock();
        mFixedAfterHitDataMapWriteLock = readWriteLock.writeLock();

        // 初始化一些固定实例，而不会在组件 start 等操作后重新构建的数据
        createFixedAfterHitDataTypeMap();
    }

    @NonNull
    public abstract String getLogTag();

    @NonNull
    public abstract EventManager createEventManager(@NonNull Setting setting, @NonNull DependInjector dependInjector);

    @NonNull
    public abstract Class<DataType> getFixedAfterHitDataTypeClass();

    /**
     * Adds an empty HashMap for every constant of the enum, so a lookup for any non-null type
     * finds a map. An enum with no constants is logged and leaves every lookup returning null.
     */
    private void createFixedAfterHitDataTypeMap() {
        Set<DataType> dataTypes = EnumSet.allOf(mFixedAfterHitDataTypeClass);

        if (dataTypes == null || dataTypes.isEmpty()) {
            logI("createFixedAfterHitDataTypeMap-----dataTypes empty");
            return;
        }

        for (DataType dataType : dataTypes) {
            if (dataType == null) {
                logI("createFixedAfterHitDataTypeMap-----dataType null");
                continue;
            }

            mFixedAfterHitDataTypeMap.put(dataType, new HashMap<DataKey, Data>());
        }
    }

    /**
     * Checked first by every accessor: an invalid key makes get return null, contains return false
     * and put do nothing, before the type or the lock is looked at.
     */
    public abstract boolean isDataKeyValid(DataKey dataKey);

    /**
     * Reads the EnumMap without the lock because it is filled only in the constructor; the lock
     * guards the inner HashMaps.
     */
    private HashMap<DataKey, Data> getFixedAfterHitDataMap(DataType dataType) {
        return dataType == null ? null : mFixedAfterHitDataTypeMap.get(dataType);
    }

    @NonNull
    public EventManager getEventManager() {
        return mEventManager;
    }

    /**
     * A null result can mean an invalid key, a null type, an absent key or a key stored with a
     * null value; isContainsFixedAfterHitData tells the last two apart.
     */
    @Nullable
    public Data getFixedAfterHitData(DataType dataType, DataKey key) {
        if (!isDataKeyValid(key)) {
            return null;
        }

        HashMap<DataKey, Data> fixedAfterHitDataMap = getFixedAfterHitDataMap(dataType);

        // 此处为 fixedAfterHitDataMap 非 null 为判断条件
        if (fixedAfterHitDataMap == null) {
            logI("getFixedAfterHitData-----fixedAfterHitDataMap null");
            return null;
        }

        Data result = null;
        // 此处需要获取读锁
        mFixedAfterHitDataMapReadLock.lock();
        try {
            result = fixedAfterHitDataMap.get(key);
        } finally {
            mFixedAfterHitDataMapReadLock.unlock();
        }
        return result;
    }

    public boolean isContainsFixedAfterHitData(DataType dataType, DataKey key) {
        if (!isDataKeyValid(key)) {
            return false;
        }

        HashMap<DataKey, Data> fixedAfterHitDataMap = getFixedAfterHitDataMap(dataType);

        // 此处为 fixedAfterHitDataMap 非 null 为判断条件
        if (fixedAfterHitDataMap == null) {
            logI("isContainsFixedAfterHitKey-----fixedAfterHitDataMap null");
            return false;
        }

        boolean isContainsFixedAfterHitData = false;
        // 此处需要获取读锁
        mFixedAfterHitDataMapReadLock.lock();
        try {
            isContainsFixedAfterHitData = fixedAfterHitDataMap.containsKey(key);
        } finally {
            mFixedAfterHitDataMapReadLock.unlock();
        }
        return isContainsFixedAfterHitData;
    }

    public void logI(String message) {
        if (mLogImpl == null) return;
        Setting setting = mSetting;
        mLogImpl.i(getLogTag(),
                TabUtils.buildLogContent(
                        setting.getEnvironment(),
                        setting.getAppId(),
                        setting.getSceneId(),
                        setting.getGuid(),
                        message)
        );
    }

    /**
     * HashMap.put replaces any value already stored under the key, and a null data value is stored
     * as a present entry.
     */
    public void putFixedAfterHitData(DataType dataType, DataKey key, Data data) {
        if (!isDataKeyValid(key)) {
            return;
        }

        HashMap<DataKey, Data> fixedAfterHitDataMap = getFixedAfterHitDataMap(dataType);

        // 此处为 fixedAfterHitDataMap 非 null 为判断条件
        if (fixedAfterHitDataMap == null) {
            logI("putFixedAfterHitData-----fixedAfterHitDataMap null");
            return;
        }

        // 此处是向 mFixedAfterHitDataMap 中放入数据，需要获取写锁
        mFixedAfterHitDataMapWriteLock.lock();
        try {
            fixedAfterHitDataMap.put(key, data);
        } finally {
            mFixedAfterHitDataMapWriteLock.unlock();
        }
    }

    /**
     * Leaves the fixed-after-hit maps untouched, so stored data outlives an environment or guid
     * switch in the component that reuses this context. logI reads mSetting into a local once.
     */
    public void updateSetting(@NonNull Setting setting) {
        mSetting = setting;
        mEventManager.updateSetting(mSetting);
        logI("updateSetting-----finish");
    }
}
