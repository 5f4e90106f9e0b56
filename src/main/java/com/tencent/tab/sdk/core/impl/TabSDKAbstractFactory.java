/*
 * Caches one TabSDK per app id and scene id pair, so repeated create calls for the same pair
 * return the same instance. An empty scene id is looked up under a fixed placeholder scene. An
 * empty app id makes both create and get return null. Subclasses only supply the default
 * dependency injector that the one-argument create passes on.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

public abstract class TabSDKAbstractFactory {
    private static final String DEFAULT_SCENE_ID = "EmptySceneId";
    /**
     * Written only inside the synchronized create and read without the lock by get.
     */
    private final ConcurrentHashMap<TabSDKIdentifier, TabSDK> mTabSDKMap = new ConcurrentHashMap<>();

    @NonNull
    public abstract TabDependInjector getDefaultDependInjector();

    @Nullable
    public TabSDK create(@NonNull TabSDKSetting tabSDKSetting) {
        return create(tabSDKSetting, getDefaultDependInjector());
    }

    @Nullable
    public TabSDK get(String appId, String sceneId) {
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        if (TextUtils.isEmpty(sceneId)) {
            sceneId = DEFAULT_SCENE_ID;
        }
        return this.mTabSDKMap.get(new TabSDKIdentifier.Builder().appId(appId).sceneId(sceneId).build());
    }

    @Nullable
    public synchronized TabSDK create(@NonNull TabSDKSetting tabSDKSetting, @NonNull TabDependInjector tabDependInjector) {
        if (tabSDKSetting != null) {
            if (tabDependInjector != null) {
                String appId = tabSDKSetting.getAppId();
                if (TextUtils.isEmpty(appId)) {
                    return null;
                }
                String textWithCheckEmpty = TabUtils.getTextWithCheckEmpty(tabSDKSetting.getSceneId(), DEFAULT_SCENE_ID);
                // The lookup and the later put both run under this instance's lock, so two racing
                // calls for one pair cannot build two instances. A cached instance is returned
                // even when this setting's other values differ.
                TabSDK tabSDK = get(appId, textWithCheckEmpty);
                if (tabSDK != null) {
                    return tabSDK;
                }
                TabSDK tabSDK2 = new TabSDK(tabSDKSetting, tabDependInjector);
                this.mTabSDKMap.put(new TabSDKIdentifier.Builder().appId(appId).sceneId(textWithCheckEmpty).build(), tabSDK2);
                return tabSDK2;
            }
        }
        return null;
    }
}
