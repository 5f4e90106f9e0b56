/*
 * Implements the config API by wiring the generic component base to config-specific parts and
 * forwarding calls to them. The base class calls the factory hooks to get a
 * TabConfigComponentContext and then a TabConfigDataManager built with that context. The copy
 * hooks each hand a setting to a fresh TabConfigComponentSetting.Builder. Listener registration
 * goes to the event manager, while typed reads, refresh and expose reporting go to the data
 * manager; this class adds no logic of its own.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.api.ITabConfig;
import com.tencent.tab.sdk.core.export.config.TabEnvironment;
import com.tencent.tab.sdk.core.export.listener.ITabConfigEventListener;
import com.tencent.tab.sdk.core.export.listener.ITabConfigInfoListener;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Type arguments bind the component base to the config setting, context, event, data-type, info,
 * storage, fetcher, roller and manager classes, with String as the data key type that matches the
 * key parameters below.
 */
final class TabConfigComponent extends TabComponent
        <TabConfigComponentSetting, TabDependInjector,
                TabConfigComponentContext,
                TabConfigEventType, TabConfigEventManager,
                TabConfigDataType, String, TabConfigInfo, TabConfigControlInfo,
                TabConfigDataStorage, TabConfigDataFetcher, TabConfigDataRoller, TabConfigDataManager>
        implements ITabConfig {

    private static final String TAG = "TabConfigComponent";

    public TabConfigComponent(@NonNull TabConfigComponentSetting setting,
                              @NonNull TabDependInjector dependInjector) {
        super(setting, dependInjector);
    }

    @NonNull
    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * Factory hook; the returned context creates its own TabConfigEventManager in
     * createEventManager.
     */
    @NonNull
    @Override
    public TabConfigComponentContext createComponentContext(@NonNull TabConfigComponentSetting setting,
                                                            @NonNull TabDependInjector dependInjector) {
        return new TabConfigComponentContext(setting, dependInjector);
    }

    /**
     * Takes the already built context as a parameter, so a context must exist before the data
     * manager can be created.
     */
    @NonNull
    @Override
    public TabConfigDataManager createDataManager(@NonNull TabConfigComponentSetting setting,
                                                  @NonNull TabDependInjector dependInjector,
                                                  @NonNull TabConfigComponentContext componentContext) {
        return new TabConfigDataManager(setting, dependInjector, componentContext);
    }

    /**
     * Uses a fresh Builder on each call; Builder.deepCopy decides which collections are copied and
     * which fall back to defaults.
     */
    @NonNull
    @Override
    public TabConfigComponentSetting deepCopySetting(@NonNull TabConfigComponentSetting setting) {
        return new TabConfigComponentSetting.Builder().deepCopy(setting);
    }

    /**
     * Returns a new setting that reuses the old one's other field references and replaces only the
     * guid, which may be null.
     */
    @NonNull
    @Override
    public TabConfigComponentSetting shadowCopySettingByGuid(@NonNull TabConfigComponentSetting setting, @Nullable String guid) {
        return new TabConfigComponentSetting.Builder().shadowCopyByGuid(setting, guid);
    }

    /**
     * Like the guid copy, but replaces the environment; the builder deep-copies the given
     * environment first.
     */
    @NonNull
    @Override
    public TabConfigComponentSetting shadowCopySettingByEnvironment(@NonNull TabConfigComponentSetting setting,
                                                                    @Nullable TabEnvironment environment) {
        return new TabConfigComponentSetting.Builder().shadowCopyByEnvironment(setting, environment);
    }

    /**
     * Listener add and remove calls pass straight to the event manager with no checks here.
     */
    @Override
    public void addConfigEventListener(ITabConfigEventListener listener) {
        getEventManager().addConfigEventListener(listener);
    }

    @Override
    public void removeConfigEventListener(ITabConfigEventListener listener) {
        getEventManager().removeConfigEventListener(listener);
    }

    @Override
    public void addConfigInfoListener(String key, ITabConfigInfoListener listener) {
        // The key goes through unchanged; nothing here validates it.
        getEventManager().addConfigInfoListener(key, listener);
    }

    @Override
    public void removeConfigInfoListener(String key, ITabConfigInfoListener listener) {
        getEventManager().removeConfigInfoListener(key, listener);
    }

    /**
     * The typed getters convert nothing here: conversion and any fallback for a missing key happen
     * in the data manager.
     */
    @Override
    public boolean getBoolByKey(@NonNull String key) {
        return getDataManager().getBoolByKey(key);
    }

    @Nullable
    @Override
    public byte[] getBytesByKey(@NonNull String key) {
        return getDataManager().getBytesByKey(key);
    }

    @Nullable
    @Override
    public TabConfigInfo getConfigInfoByKey(@NonNull String key) {
        return getDataManager().getConfigInfoByKey(key);
    }

    /**
     * enableFetchFromController is forwarded as given, while the one-argument overload leaves that
     * choice to the data manager.
     */
    @Nullable
    @Override
    public TabConfigInfo getConfigInfoByKey(@NonNull String key, boolean enableFetchFromController) {
        return getDataManager().getConfigInfoByKey(key, enableFetchFromController);
    }

    @Override
    public double getDoubleByKey(@NonNull String key) {
        return getDataManager().getDoubleByKey(key);
    }

    @Override
    public float getFloatByKey(@NonNull String key) {
        return getDataManager().getFloatByKey(key);
    }

    @Override
    public int getIntByKey(@NonNull String key) {
        return getDataManager().getIntByKey(key);
    }

    @Nullable
    @Override
    public JSONArray getJSONArrayByKey(@NonNull String key) {
        return getDataManager().getJSONArrayByKey(key);
    }

    @Nullable
    @Override
    public JSONObject getJSONObjectByKey(@NonNull String key) {
        return getDataManager().getJSONObjectByKey(key);
    }

    @Override
    public long getLongByKey(@NonNull String key) {
        return getDataManager().getLongByKey(key);
    }

    @Nullable
    @Override
    public String getStringByKey(@NonNull String key) {
        return getDataManager().getStringByKey(key);
    }

    /**
     * The listener may be null and is forwarded as is.
     */
    @Override
    public void refresh(@Nullable ITabRefreshListener listener) {
        getDataManager().refresh(listener);
    }

    /**
     * Manual expose path: the returned boolean is whatever the data manager reports.
     */
    @Override
    public boolean reportExpose(@NonNull TabConfigInfo configInfo) {
        return getDataManager().reportExpose(configInfo);
    }

}
