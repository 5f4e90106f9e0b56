/*
 * Exposes the config API through a proxy that creates a TabConfigComponent in createComponent and
 * forwards each interface call unchanged to mComponent. The proxy adds no checks, caching or
 * threading, so every result is the component's. The component in turn sends listener calls to its
 * event manager and data calls to its data manager.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.api.ITabConfig;
import com.tencent.tab.sdk.core.export.listener.ITabConfigEventListener;
import com.tencent.tab.sdk.core.export.listener.ITabConfigInfoListener;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;

import org.json.JSONArray;
import org.json.JSONObject;

final class TabConfigComponentProxy extends TabComponentProxy
        <TabConfigComponentSetting, TabDependInjector,
                TabConfigComponentContext,
                TabConfigEventType, TabConfigEventManager,
                TabConfigDataType, String, TabConfigInfo, TabConfigControlInfo,
                TabConfigDataStorage, TabConfigDataFetcher, TabConfigDataRoller, TabConfigDataManager,
                TabConfigComponent>
        implements ITabConfig {

    public TabConfigComponentProxy(@NonNull TabConfigComponentSetting setting,
                                   @NonNull TabDependInjector dependInjector) {
        super(setting, dependInjector);
    }

    /**
     * Factory hook for the base proxy; setting and injector go unchanged into a new
     * TabConfigComponent.
     */
    @NonNull
    @Override
    public TabConfigComponent createComponent(@NonNull TabConfigComponentSetting setting,
                                              @NonNull TabDependInjector dependInjector) {
        return new TabConfigComponent(setting, dependInjector);
    }

    /**
     * Each forwarding method dereferences mComponent, so it may be called only once that field is
     * set.
     */
    @Override
    public void addConfigEventListener(ITabConfigEventListener listener) {
        mComponent.addConfigEventListener(listener);
    }

    @Override
    public void removeConfigEventListener(ITabConfigEventListener listener) {
        mComponent.removeConfigEventListener(listener);
    }

    @Override
    public void addConfigInfoListener(String key, ITabConfigInfoListener listener) {
        mComponent.addConfigInfoListener(key, listener);
    }

    @Override
    public void removeConfigInfoListener(String key, ITabConfigInfoListener listener) {
        mComponent.removeConfigInfoListener(key, listener);
    }

    /**
     * Primitive getters return the component's value as is; this layer supplies no default for
     * missing keys.
     */
    @Override
    public boolean getBoolByKey(@NonNull String key) {
        return mComponent.getBoolByKey(key);
    }

    @Nullable
    @Override
    public byte[] getBytesByKey(@NonNull String key) {
        return mComponent.getBytesByKey(key);
    }

    @Nullable
    @Override
    public TabConfigInfo getConfigInfoByKey(@NonNull String key) {
        return mComponent.getConfigInfoByKey(key);
    }

    /**
     * Both getConfigInfoByKey overloads are forwarded separately so the controller-fetch flag
     * reaches the component unchanged.
     */
    @Nullable
    @Override
    public TabConfigInfo getConfigInfoByKey(@NonNull String key, boolean enableFetchFromController) {
        return mComponent.getConfigInfoByKey(key, enableFetchFromController);
    }

    @Override
    public double getDoubleByKey(@NonNull String key) {
        return mComponent.getDoubleByKey(key);
    }

    @Override
    public float getFloatByKey(@NonNull String key) {
        return mComponent.getFloatByKey(key);
    }

    @Override
    public int getIntByKey(@NonNull String key) {
        return mComponent.getIntByKey(key);
    }

    @Nullable
    @Override
    public JSONArray getJSONArrayByKey(@NonNull String key) {
        return mComponent.getJSONArrayByKey(key);
    }

    @Nullable
    @Override
    public JSONObject getJSONObjectByKey(@NonNull String key) {
        return mComponent.getJSONObjectByKey(key);
    }

    @Override
    public long getLongByKey(@NonNull String key) {
        return mComponent.getLongByKey(key);
    }

    @Nullable
    @Override
    public String getStringByKey(@NonNull String key) {
        return mComponent.getStringByKey(key);
    }

    /**
     * refresh and reportExpose go to the component, which hands them on to its data manager.
     */
    @Override
    public void refresh(@Nullable ITabRefreshListener listener) {
        mComponent.refresh(listener);
    }

    @Override
    public boolean reportExpose(@NonNull TabConfigInfo configInfo) {
        return mComponent.reportExpose(configInfo);
    }
}
