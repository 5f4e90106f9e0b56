/*
 * Exposes the toggle API by handing every ITabToggle call unchanged to a wrapped
 * TabToggleComponent, while the generic TabComponentProxy base is given the setting and injector
 * and supplies the mComponent field. Each call's result, null handling and threading are whatever
 * the component does for the same arguments.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.api.ITabToggle;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;
import com.tencent.tab.sdk.core.export.listener.ITabToggleEventListener;
import com.tencent.tab.sdk.core.export.listener.ITabToggleInfoListener;

/**
 * 该类为 {@link TabToggleComponent} 的代理类，继承自 {@link TabComponentProxy}
 */
final class TabToggleComponentProxy extends TabComponentProxy<
        TabToggleComponentSetting,
        TabDependInjector,
        TabToggleComponentContext,
        TabToggleEventType,
        TabToggleEventManager,
        TabToggleDataType,
        String,
        TabToggleInfo,
        TabToggleControlInfo,
        TabToggleDataStorage,
        TabToggleDataFetcher,
        TabToggleDataRoller,
        TabToggleDataManager,
        TabToggleComponent>
        implements ITabToggle {

    // region 初始化方法

    public TabToggleComponentProxy(@NonNull TabToggleComponentSetting setting, @NonNull TabDependInjector injector) {
        super(setting, injector);
    }

    /**
     * Builds a fresh component from the arguments it receives, not from any state of the proxy, so
     * each call yields a new, independent TabToggleComponent.
     */
    @NonNull
    @Override
    public TabToggleComponent createComponent(@NonNull final TabToggleComponentSetting setting, @NonNull final TabDependInjector injector) {
        return new TabToggleComponent(setting, injector);
    }

    // endregion

    // region 实现ITabToggle接口

    @Override
    public void addToggleEventListener(final ITabToggleEventListener listener) {
        // Listener registration and removal go straight to the component, so duplicate or null
        // listeners are handled there, not here.
        mComponent.addToggleEventListener(listener);
    }

    @Override
    public void removeToggleEventListener(final ITabToggleEventListener listener) {
        mComponent.removeToggleEventListener(listener);
    }

    @Override
    public void addToggleInfoListener(String key, final ITabToggleInfoListener listener) {
        // Per-key listeners are keyed by the given string exactly as passed.
        mComponent.addToggleInfoListener(key, listener);
    }

    @Override
    public void removeToggleInfoListener(String key, final ITabToggleInfoListener listener) {
        mComponent.removeToggleInfoListener(key, listener);
    }

    @Override
    @Nullable
    public TabToggleInfo getToggleInfoByKey(@NonNull final String key) {
        // Returns the component's answer directly, which may be null when no toggle info exists
        // for the key.
        return mComponent.getToggleInfoByKey(key);
    }

    @Override
    @Nullable
    public TabToggleInfo getToggleInfoByKey(@NonNull final String key, final boolean isFetchForce) {
        // isFetchForce is forwarded untouched, so its effect is decided by the component.
        return mComponent.getToggleInfoByKey(key, isFetchForce);
    }

    @Override
    public boolean isOnByKey(@NonNull String key) {
        return mComponent.isOnByKey(key);
    }

    @Override
    public void refresh(@Nullable final ITabRefreshListener listener) {
        // A null listener is allowed by the annotation and is passed on as null.
        mComponent.refresh(listener);
    }

    @Override
    public boolean reportExpose(@NonNull TabToggleInfo toggleInfo) {
        // The boolean result is the component's own report outcome.
        return mComponent.reportExpose(toggleInfo);
    }

    // endregion
}
