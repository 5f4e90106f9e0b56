/*
 * Runs one SDK module around a data manager that can be replaced at runtime. The constructor
 * copies the setting, then uses subclass factories to build a component context, which supplies
 * the event manager, and a first data manager. start marks the module as allowed to use data and
 * starts the current manager. switchEnvironment and switchGuid stop that manager, build a new
 * setting and manager, push the setting into the shared context and swap both in, restarting only
 * if start ran before. A read-write lock keeps getDataManager from seeing a swap half done, and
 * the setters edit the current setting's maps in place.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.config.TabEnvironment;
import com.tencent.tab.sdk.core.export.injector.log.ITabLog;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * TabComponent
 * 整个SDK的功能类，可以看作是SDK的一个模块
 */
abstract class TabComponent<
        // Setting
        Setting extends TabComponentSetting,
        // Core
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
        DataRoller extends TabDataRoller<Setting, DependInjector, ComponentContext, EventType, EventManager, DataType, DataKey, Data>,
        DataManager extends TabDataManager<
                Setting, DependInjector, ComponentContext, EventType, EventManager,
                DataType, DataKey, Data, ControlInfo,
                DataStorage, DataFetcher, DataRoller>> {

    /**
     * 是否允许SDK开始使用数据
     */
    @NonNull
    private final AtomicBoolean mIsAllowStartUse;

    /**
     * Core CommonContext components
     */
    @NonNull
    private final ComponentContext mComponentContext;
    /**
     * Taken once from the context, so it stays the same instance across switches.
     */
    @NonNull
    private final EventManager mEventManager;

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
    /**
     * May be null, in which case logI does nothing.
     */
    @Nullable
    private final ITabLog mLogImpl;

    /**
     * 读写锁
     */
    @NonNull
    private final ReentrantReadWriteLock.ReadLock mDataManagerReadLock;
    /**
     * The write side is held through start and through each whole switch; the read side is held
     * only while getDataManager reads the reference.
     */
    @NonNull
    private final ReentrantReadWriteLock.WriteLock mDataManagerWriteLock;

    /**
     * 实现一些服务的类
     */
    @NonNull
    private DataManager mDataManager;

    /**
     * The setting copy is made first so the factories see the component's own setting. The context
     * is built before the data manager because createDataManager takes it as an argument.
     */
    public TabComponent(@NonNull Setting setting, @NonNull DependInjector dependInjector) {
        // init Setting
        mSetting = deepCopySetting(setting);

        // init TabDependInjector
        mDependInjector = dependInjector;
        mLogImpl = mDependInjector.getLogImpl();

        // init components
        mIsAllowStartUse = new AtomicBoolean(false);
        mComponentContext = createComponentContext(mSetting, mDependInjector);
        mEventManager = mComponentContext.getEventManager();
        mDataManager = createDataManager(mSetting, mDependInjector, mComponentContext);

        // init lock
        ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
        // These lock fields are null until they are assigned here, so nothing reached from the
        // factory calls above may use getDataManager, start or a switch method.
        mDataManagerReadLock = readWriteLock.readLock();
        mDataManagerWriteLock = readWriteLock.writeLock();
    }

    /**
     * Called from the constructor, as are createComponentContext and createDataManager, so
     * implementations run before the subclass's own fields are initialised.
     */
    @NonNull
    public abstract Setting deepCopySetting(@NonNull Setting setting);

    @NonNull
    public abstract String getLogTag();

    @NonNull
    public abstract ComponentContext createComponentContext(@NonNull Setting setting, @NonNull DependInjector dependInjector);

    @NonNull
    public abstract DataManager createDataManager(@NonNull Setting setting,
                                                  @NonNull DependInjector dependInjector,
                                                  @NonNull ComponentContext componentContext);

    @NonNull
    public abstract Setting shadowCopySettingByEnvironment(@NonNull Setting oldSetting, @Nullable TabEnvironment newEnv);

    @NonNull
    public abstract Setting shadowCopySettingByGuid(@NonNull Setting oldSetting, @Nullable String newGuid);

    /**
     * Goes through getDataManager, so a call made during a switch waits and then clears the cache
     * of whichever manager is current.
     */
    public synchronized void clearAllCache() {
        getDataManager().clearAllCache();
    }

    /**
     * A caller waits while start or a switch holds the write lock, so it gets the manager from
     * before or after a swap; a later switch can still replace the reference it returned.
     */
    @NonNull
    public DataManager getDataManager() {
        // 此处需要获取读锁
        mDataManagerReadLock.lock();
        try {
            return mDataManager;
        } finally {
            mDataManagerReadLock.unlock();
        }
    }

    @NonNull
    public EventManager getEventManager() {
        return mEventManager;
    }

    public void logI(String message) {
        if (mLogImpl == null) return;
        // Reads mSetting once so all four log fields come from the same setting, even if a switch
        // replaces it meanwhile.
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
     * Edits the current setting's map in place. A null map or a null or empty key does nothing, a
     * null value removes the key, and any other value overwrites. For example, setExtraParam("k",
     * "1") followed by setExtraParam("k", null) leaves no entry for k. setModelParam and
     * setProfiles follow the same rules for their own maps.
     */
    public synchronized void setExtraParam(String key, String value) {
        String safetyKey = key;
        Map<String, String> extraParams = mSetting.getExtraParams();

        if (extraParams == null || TextUtils.isEmpty(safetyKey)) {
            return;
        }

        if (value == null) {
            extraParams.remove(safetyKey);
        } else {
            extraParams.put(safetyKey, value);
        }
    }

    public synchronized void setModelParam(String key, String value) {
        String safetyKey = key;
        Map<String, String> modelParams = mSetting.getModelParams();

        if (modelParams == null || TextUtils.isEmpty(safetyKey)) {
            return;
        }

        if (value == null) {
            modelParams.remove(safetyKey);
        } else {
            modelParams.put(safetyKey, value);
        }
    }

    public synchronized void setProfiles(String key, String value) {
        String safetyKey = key;
        Map<String, String> profiles = mSetting.getProfiles();

        if (profiles == null || TextUtils.isEmpty(safetyKey)) {
            return;
        }

        if (value == null) {
            profiles.remove(safetyKey);
        } else {
            profiles.put(safetyKey, value);
        }
    }

    /**
     * mIsAllowStartUse is never reset in this class, so after the first start every successful
     * switch restarts the manager it installs.
     */
    public void start(@Nullable ITabRefreshListener listener) {
        logI("start-----set true start");
        // Set before the write lock is taken, so a switch that acquires the lock afterwards
        // already sees true and starts its new manager itself.
        mIsAllowStartUse.set(true);
        logI("start-----set true end");

        // 加写锁，避免切换在取到处理器与 startUse 之间替换它
        mDataManagerWriteLock.lock();
        try {
            mDataManager.startUse(listener);
        } finally {
            mDataManagerWriteLock.unlock();
        }
        logI("start-----finish");
    }

    /**
     * 切换环境
     *
     * @param newEnv   新环境
     * @param listener 监听器
     * @return 是否切换成功
     */
    public boolean switchEnvironment(@Nullable TabEnvironment newEnv, @Nullable ITabRefreshListener listener) {
        // Returns true only after a swap; when the environments are equal, the call logs, leaves
        // the manager untouched and returns false.
        boolean isChangeSuccess = false;

        // 加写锁
        mDataManagerWriteLock.lock();
        try {
            // 处理 oldEnvironment 和 newEnvironment 为 null 时，采用默认值
            TabEnvironment oldEnv = TabEnvironment.deepCopy(mSetting.getEnvironment());
            // The comparison and the new setting both use these copies rather than newEnv itself.
            TabEnvironment finalTargetEnv = TabEnvironment.deepCopy(newEnv);

            // 当且仅当环境不同时，才执行环境切换逻辑
            if (oldEnv.equals(finalTargetEnv)) {
                logI("switchEnvironment-----environment equals, finalTargetEnvironment = " + finalTargetEnv);
            } else {
                // 停止使用
                mDataManager.stopUse();

                // 生成新的设置
                Setting newSetting = shadowCopySettingByEnvironment(mSetting, finalTargetEnv);
                // The old manager is already stopped at this point. The context gets the new
                // setting before createDataManager runs, so the shared context and event manager
                // already carry it.
                mComponentContext.updateSetting(newSetting);

                // 生成新的处理器
                DataManager newDataManager = createDataManager(newSetting, mDependInjector, mComponentContext);

                // 使用新组件替换老组件，达到切换效果
                mSetting = newSetting;
                // Both fields change together under the write lock, so getDataManager waits until
                // the swap is complete.
                mDataManager = newDataManager;
                isChangeSuccess = true;

                // 恢复使用
                if (mIsAllowStartUse.get()) {
                    // If start has not run yet, the new manager is left unstarted, and the later
                    // start call starts it.
                    mDataManager.startUse(listener);
                    logI("switchEnvironment-----startUse, finalTargetEnvironment = " + finalTargetEnv);
                }

                logI("switchEnvironment-----finish, finalTargetEnvironment = " + finalTargetEnv);
            }
        } finally {
            // 释放写锁
            mDataManagerWriteLock.unlock();
        }

        return isChangeSuccess;
    }

    /**
     * 切换 Guid
     *
     * @param newGuid  新的 Guid
     * @param listener 监听器
     * @return 是否切换成功
     */
    public boolean switchGuid(@Nullable String newGuid, @Nullable ITabRefreshListener listener) {
        // Takes the same steps under the same lock as switchEnvironment; the value compared and
        // installed is the normalised finalTargetGuid, not newGuid itself.
        boolean isChangeSuccess = false;

        // 加写锁
        mDataManagerWriteLock.lock();
        try {
            // 解决 mSetting.getGuid() 和 newGuid 是 null 的情况
            String oldGuid = TabUtils.getTextWithCheckEmpty(mSetting.getGuid(), "");
            String finalTargetGuid = TabUtils.getTextWithCheckEmpty(newGuid, "");

            // 当且仅当 Guid 不一致时，才执行 Guid 切换逻辑
            if (oldGuid.equals(finalTargetGuid)) {
                logI("switchGuid-----guid equals, finalTargetGuid = " + finalTargetGuid);
            } else {
                // 停止使用
                mDataManager.stopUse();

                // 生成新的设置
                Setting newSetting = shadowCopySettingByGuid(mSetting, finalTargetGuid);
                mComponentContext.updateSetting(newSetting);

                // 生成新的处理器
                DataManager newDataManger = createDataManager(newSetting, mDependInjector, mComponentContext);

                // 使用新组件替换老组件，达到切换效果
                mSetting = newSetting;
                mDataManager = newDataManger;
                isChangeSuccess = true;

                // 恢复使用
                if (mIsAllowStartUse.get()) {
                    mDataManager.startUse(listener);
                    logI("switchGuid-----startUse, finalTargetGuid = " + finalTargetGuid);
                }

                logI("switchGuid-----finish, finalTargetGuid = " + finalTargetGuid);
            }
        } finally {
            // 释放写锁
            mDataManagerWriteLock.unlock();
        }

        return isChangeSuccess;
    }
}
