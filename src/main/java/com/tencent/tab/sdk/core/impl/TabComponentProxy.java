/*
 * Owns one component created through a subclass factory and forwards each operation to it under
 * the proxy's own monitor, so calls made through one proxy run one at a time. The component field
 * is public, and calls made on it directly skip that serialisation.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.config.TabEnvironment;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;

/**
 * TabComponent代理
 */
abstract class TabComponentProxy<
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
                DataStorage, DataFetcher, DataRoller>,
        Component extends TabComponent<
                Setting, DependInjector, ComponentContext, EventType, EventManager,
                DataType, DataKey, Data, ControlInfo,
                DataStorage, DataFetcher, DataRoller, DataManager>> {
    /**
     * Fixed for the proxy's lifetime; switches replace the component's data manager, not the
     * component.
     */
    @NonNull
    public final Component mComponent;

    /**
     * createComponent runs inside this constructor, before the subclass's fields are initialised,
     * so it can rely only on its arguments.
     */
    public TabComponentProxy(@NonNull Setting setting, @NonNull DependInjector dependInjector) {
        // init Component
        mComponent = createComponent(setting, dependInjector);
    }

    @NonNull
    public abstract Component createComponent(@NonNull Setting setting, @NonNull DependInjector dependInjector);

    /**
     * Each forwarder holds the proxy's lock for the whole call. A switch that stops, rebuilds and
     * restarts the data manager therefore makes any clear, setter or start issued through the
     * proxy wait until it finishes.
     */
    public synchronized void clearAllCache() {
        mComponent.clearAllCache();
    }

    public synchronized void setExtraParam(String key, String value) {
        mComponent.setExtraParam(key, value);
    }

    public synchronized void setModelParam(String key, String value) {
        mComponent.setModelParam(key, value);
    }

    public synchronized void setProfiles(String key, String value) {
        mComponent.setProfiles(key, value);
    }

    public synchronized void start(@Nullable ITabRefreshListener listener) {
        mComponent.start(listener);
    }

    /**
     * Returns the component's result unchanged: true only when the environment actually changed.
     */
    public synchronized boolean switchEnvironment(@Nullable TabEnvironment environment, @Nullable ITabRefreshListener listener) {
        return mComponent.switchEnvironment(environment, listener);
    }

    public synchronized boolean switchGuid(@Nullable String guid, @Nullable ITabRefreshListener listener) {
        return mComponent.switchGuid(guid, listener);
    }
}
