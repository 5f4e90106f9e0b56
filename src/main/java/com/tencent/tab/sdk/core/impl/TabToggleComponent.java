/*
 * Exposes the toggle API on top of the generic TabComponent, which supplies the event and data
 * managers. Reads, refreshes and exposure reports go to the data manager, and listener
 * registration goes to the event manager. The remaining overrides are factory and copy hooks
 * through which the base class builds its context and data manager and derives altered settings.
 * No state lives here beyond what the base class holds.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.api.ITabToggle;
import com.tencent.tab.sdk.core.export.config.TabEnvironment;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;
import com.tencent.tab.sdk.core.export.listener.ITabToggleEventListener;
import com.tencent.tab.sdk.core.export.listener.ITabToggleInfoListener;

/**
 * The long type list binds the base class to toggle types: String keys mapped to TabToggleInfo
 * values, with toggle-specific context, event, storage, fetch, roll and data-manager classes.
 */
final class TabToggleComponent extends TabComponent<TabToggleComponentSetting, TabDependInjector, TabToggleComponentContext, TabToggleEventType, TabToggleEventManager, TabToggleDataType, String, TabToggleInfo, TabToggleControlInfo, TabToggleDataStorage, TabToggleDataFetcher, TabToggleDataRoller, TabToggleDataManager> implements ITabToggle {
    private static final String TAG = "TabToggleComponent";

    @Override
    public void addToggleEventListener(ITabToggleEventListener iTabToggleEventListener) {
        // Listener registration and removal are forwarded unchanged, so any null or duplicate
        // handling belongs to the event manager.
        getEventManager().addToggleEventListener(iTabToggleEventListener);
    }

    @Override
    public void addToggleInfoListener(String key, ITabToggleInfoListener iTabToggleInfoListener) {
        getEventManager().addToggleInfoListener(key, iTabToggleInfoListener);
    }

    @Override
    @Nullable
    public TabToggleInfo getToggleInfoByKey(@NonNull String key) {
        // May return null, as the annotation allows; the lookup and any fallback are the data
        // manager's.
        return getDataManager().getToggleInfoByKey(key);
    }

    @Override
    public boolean isOnByKey(@NonNull String key) {
        return getDataManager().isOnByKey(key);
    }

    @Override
    public void refresh(@Nullable ITabRefreshListener iTabRefreshListener) {
        getDataManager().refresh(iTabRefreshListener);
    }

    @Override
    public void removeToggleEventListener(ITabToggleEventListener iTabToggleEventListener) {
        getEventManager().removeToggleEventListener(iTabToggleEventListener);
    }

    @Override
    public void removeToggleInfoListener(String key, ITabToggleInfoListener iTabToggleInfoListener) {
        getEventManager().removeToggleInfoListener(key, iTabToggleInfoListener);
    }

    @Override
    public boolean reportExpose(@NonNull TabToggleInfo tabToggleInfo) {
        return getDataManager().reportExpose(tabToggleInfo);
    }

    public TabToggleComponent(@NonNull TabToggleComponentSetting tabToggleComponentSetting, @NonNull TabDependInjector tabDependInjector) {
        super(tabToggleComponentSetting, tabDependInjector);
    }

    @Override
    @NonNull
    public String getLogTag() {
        return "TabToggleComponent";
    }

    @Override
    @NonNull
    public TabToggleComponentContext createComponentContext(@NonNull TabToggleComponentSetting tabToggleComponentSetting, @NonNull TabDependInjector tabDependInjector) {
        // Hook the base class uses to build the context; that context in turn creates the toggle
        // event manager.
        return new TabToggleComponentContext(tabToggleComponentSetting, tabDependInjector);
    }

    @Override
    @NonNull
    public TabToggleDataManager createDataManager(@NonNull TabToggleComponentSetting tabToggleComponentSetting, @NonNull TabDependInjector tabDependInjector, @NonNull TabToggleComponentContext tabToggleComponentContext) {
        // Receives the already-built context, so the context must exist before the data manager is
        // created.
        return new TabToggleDataManager(tabToggleComponentSetting, tabDependInjector, tabToggleComponentContext);
    }

    @Override
    @NonNull
    public TabToggleComponentSetting deepCopySetting(@NonNull TabToggleComponentSetting tabToggleComponentSetting) {
        // All copy hooks go through TabToggleComponentSetting.Builder: a deep copy here, and
        // below, copies that swap in a new environment or guid.
        return new TabToggleComponentSetting.Builder().deepCopy(tabToggleComponentSetting);
    }

    @Override
    @Nullable
    public TabToggleInfo getToggleInfoByKey(@NonNull String key, boolean flag) {
        // Same lookup as the one-argument overload, with the extra flag passed through to the data
        // manager.
        return getDataManager().getToggleInfoByKey(key, flag);
    }

    @Override
    @NonNull
    public TabToggleComponentSetting shadowCopySettingByEnvironment(@NonNull TabToggleComponentSetting tabToggleComponentSetting, @Nullable TabEnvironment tabEnvironment) {
        return new TabToggleComponentSetting.Builder().shadowCopyByEnvironment(tabToggleComponentSetting, tabEnvironment);
    }

    @Override
    @NonNull
    public TabToggleComponentSetting shadowCopySettingByGuid(@NonNull TabToggleComponentSetting tabToggleComponentSetting, @Nullable String guid) {
        return new TabToggleComponentSetting.Builder().shadowCopyByGuid(tabToggleComponentSetting, guid);
    }
}
