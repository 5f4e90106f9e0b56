/*
 * Holds the config component's settings: the base component fields plus a map of default config
 * values. The nested Builder makes settings in three ways. deepCopy rebuilds the fixed-after-hit
 * keys, profiles, model params, extra params and default values in new collections, or uses
 * defaults where a field is null. shadowCopyByGuid and shadowCopyByEnvironment reuse the old
 * setting's references and replace only the guid or the environment.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.config.TabEnvironment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class TabConfigComponentSetting extends TabComponentSetting {

    public static class Builder extends TabComponentSetting.Builder
            <Builder, TabConfigComponentSetting> {

        /**
         * Starts as TabConstant.DEFAULT_DEFAULT_CONFIG_VALUES, so build() without a
         * defaultConfigValues call keeps that default, while passing null explicitly stores null.
         */
        private @Nullable
        Map<String, Object> mDefaultConfigValues = TabConstant.DEFAULT_DEFAULT_CONFIG_VALUES;

        /**
         * Stores the given map reference without copying it.
         */
        public Builder defaultConfigValues(@Nullable Map<String, Object> defaultConfigValues) {
            mDefaultConfigValues = defaultConfigValues;
            return getSelf();
        }

        @NonNull
        @Override
        public Builder getSelf() {
            return this;
        }

        @NonNull
        @Override
        public TabConfigComponentSetting build() {
            return new TabConfigComponentSetting(this);
        }

        /**
         * Null collections become defaults: fixed-after-hit keys, profiles and default values take
         * TabConstant constants, while model and extra params get new empty ConcurrentHashMaps.
         */
        @NonNull
        @Override
        public TabConfigComponentSetting deepCopy(@NonNull TabConfigComponentSetting original) {
            // The environment goes through TabEnvironment.deepCopy rather than being passed by
            // reference.
            TabEnvironment environment = TabEnvironment.deepCopy(original.getEnvironment());

            Set<String> fixedAfterHitKeys = original.getFixedAfterHitKeys();
            if (fixedAfterHitKeys == null) {
                fixedAfterHitKeys = TabConstant.DEFAULT_FIXED_AFTER_HIT_KEYS;
            } else {
                // A new HashSet, so later changes to either setting's key set do not reach the
                // other.
                fixedAfterHitKeys = new HashSet<>(fixedAfterHitKeys);
            }

            Map<String, String> profiles = original.getProfiles();
            if (profiles == null) {
                profiles = TabConstant.DEFAULT_PROFILES;
            } else {
                // Profiles pass through TabUtils.buildElementNotNullMap before they are copied
                // into a new HashMap.
                profiles = new HashMap<>(TabUtils.buildElementNotNullMap(profiles));
            }

            Map<String, String> modelParams = original.getModelParams();
            if (modelParams == null) {
                // Model and extra params use ConcurrentHashMap, unlike profiles, and a missing map
                // still yields a new mutable map instead of a shared constant; ConcurrentHashMap's
                // copy constructor throws on any null key or value in its source.
                modelParams = new ConcurrentHashMap<>();
            } else {
                modelParams = new ConcurrentHashMap<>(TabUtils.buildElementNotNullMap(modelParams));
            }

            Map<String, String> extraParams = original.getExtraParams();
            if (extraParams == null) {
                extraParams = new ConcurrentHashMap<>();
            } else {
                extraParams = new ConcurrentHashMap<>(TabUtils.buildElementNotNullMap(extraParams));
            }

            Map<String, Object> defaultConfigValues = original.getDefaultConfigValues();
            if (defaultConfigValues == null) {
                defaultConfigValues = TabConstant.DEFAULT_DEFAULT_CONFIG_VALUES;
            } else {
                // A shallow copy: the map is new, but its Object values are the same instances as
                // in the original.
                defaultConfigValues = new HashMap<>(defaultConfigValues);
            }

            // Every field, defaultConfigValues included, is set on this builder before build(), so
            // nothing left from an earlier use of the builder survives.
            return getSelf()
                    .appId(original.getAppId())
                    .appKey(original.getAppKey())
                    .sceneId(original.getSceneId())
                    .guid(original.getGuid())
                    .environment(environment)
                    .requestTimeout(original.getRequestTimeout())
                    .autoReport(original.isAutoReport())
                    .autoPoll(original.isAutoPoll())
                    .fixedAfterHitKeys(fixedAfterHitKeys)
                    .profiles(profiles)
                    .modelParams(modelParams)
                    .extraParams(extraParams)
                    .defaultConfigValues(defaultConfigValues)
                    .build();
        }

        /**
         * Shallow: the environment and all collections are the old setting's references, so a
         * change to a map in one setting shows in the other; only the guid differs.
         */
        @NonNull
        @Override
        public TabConfigComponentSetting shadowCopyByGuid(@NonNull TabConfigComponentSetting oldSetting,
                                                          @Nullable String guid) {
            return getSelf()
                    .appId(oldSetting.getAppId())
                    .appKey(oldSetting.getAppKey())
                    .sceneId(oldSetting.getSceneId())
                    .guid(guid)
                    .environment(oldSetting.getEnvironment())
                    .requestTimeout(oldSetting.getRequestTimeout())
                    .autoReport(oldSetting.isAutoReport())
                    .autoPoll(oldSetting.isAutoPoll())
                    .fixedAfterHitKeys(oldSetting.getFixedAfterHitKeys())
                    .profiles(oldSetting.getProfiles())
                    .modelParams(oldSetting.getModelParams())
                    .extraParams(oldSetting.getExtraParams())
                    .defaultConfigValues(oldSetting.getDefaultConfigValues())
                    .build();
        }

        @NonNull
        @Override
        public TabConfigComponentSetting shadowCopyByEnvironment(@NonNull TabConfigComponentSetting oldSetting,
                                                                 @Nullable TabEnvironment environment) {
            // Only the new environment is deep-copied; every other field stays shared with
            // oldSetting.
            environment = TabEnvironment.deepCopy(environment);
            return getSelf()
                    .appId(oldSetting.getAppId())
                    .appKey(oldSetting.getAppKey())
                    .sceneId(oldSetting.getSceneId())
                    .guid(oldSetting.getGuid())
                    .environment(environment)
                    .requestTimeout(oldSetting.getRequestTimeout())
                    .autoReport(oldSetting.isAutoReport())
                    .autoPoll(oldSetting.isAutoPoll())
                    .fixedAfterHitKeys(oldSetting.getFixedAfterHitKeys())
                    .profiles(oldSetting.getProfiles())
                    .modelParams(oldSetting.getModelParams())
                    .extraParams(oldSetting.getExtraParams())
                    .defaultConfigValues(oldSetting.getDefaultConfigValues())
                    .build();
        }

    }

    /**
     * Fixed at construction; the getter returns this same reference, so callers get the map
     * itself, not a copy.
     */
    private @Nullable
    final Map<String, Object> mDefaultConfigValues;

    public @Nullable
    Map<String, Object> getDefaultConfigValues() {
        return mDefaultConfigValues;
    }

    /**
     * Private: settings come only from Builder.build, which passes in the builder's default-values
     * reference.
     */
    private TabConfigComponentSetting(@NonNull Builder builder) {
        super(builder);
        mDefaultConfigValues = builder.mDefaultConfigValues;
    }

}
