/*
 * Holds the settings of a toggle component: the base component settings plus an optional set of
 * toggle keys treated as on by default. Instances are made only through the nested Builder, whose
 * setters fill builder fields that the private constructor then reads. Besides plain building, the
 * Builder offers a deep copy, which gives the new setting its own collections and environment, and
 * two shallow copies that replace only the guid or the environment and reuse the other setting's
 * collection instances. isDefaultToggleOnKey is the single lookup into the default-on set.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.config.TabEnvironment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class TabToggleComponentSetting extends TabComponentSetting {

    /**
     * 默认开启的开关key集合
     * <p>
     * 默认为 {@link TabConstant#DEFAULT_DEFAULT_TOGGLE_ON_KEYS}
     */
    @Nullable
    private final Set<String> mDefaultToggleOnKeys;

    // region 构造方法

    public static class Builder extends TabComponentSetting.Builder<Builder, TabToggleComponentSetting> {

        /**
         * Starts at the shared constant, so a builder that never calls defaultToggleOnKeys still
         * yields a setting with that set, while an explicit null leaves the setting with no
         * default-on keys.
         */
        @Nullable
        private Set<String> mDefaultToggleOnKeys = TabConstant.DEFAULT_DEFAULT_TOGGLE_ON_KEYS;

        @NonNull
        public Builder defaultToggleOnKeys(@Nullable final Set<String> defaultToggleOnKeys) {
            // Stores the caller's set reference without copying, and the constructor keeps that
            // same reference, so later changes to the passed set show through in the built
            // setting.
            mDefaultToggleOnKeys = defaultToggleOnKeys;
            return getSelf();
        }

        @Override
        @NonNull
        public Builder getSelf() {
            // Returning this lets the chained base-class setters keep the concrete Builder type,
            // which is why defaultToggleOnKeys can be called last in the copy chains below.
            return this;
        }

        @Override
        @NonNull
        public TabToggleComponentSetting build() {
            // The constructor reads this builder's current fields, so settings built one after
            // another from the same builder share any collections it holds.
            return new TabToggleComponentSetting(this);
        }

        @Override
        @NonNull
        public TabToggleComponentSetting deepCopy(@NonNull final TabToggleComponentSetting other) {
            // Copies the environment and each collection into new containers so the result shares
            // no mutable state with other, except where a null source is replaced by a shared
            // default constant (fixed-after-hit keys, profiles, default-on keys). Model and extra
            // params become new empty ConcurrentHashMaps when null. Profiles go into a HashMap,
            // and model and extra params into ConcurrentHashMaps, each after passing through
            // TabUtils.buildElementNotNullMap. Every field of this builder is overwritten by the
            // chain, so earlier setter calls on it are lost.
            TabEnvironment otherEnvironment = TabEnvironment.deepCopy(other.getEnvironment());
            Set<String> otherFixedAfterHitKeys = other.getFixedAfterHitKeys();
            Set<String> newFixedAfterHitKeys = otherFixedAfterHitKeys == null
                    ? TabConstant.DEFAULT_FIXED_AFTER_HIT_KEYS
                    : new HashSet<>(otherFixedAfterHitKeys);
            Map<String, String> otherProfiles = other.getProfiles();
            Map<String, String> newProfiles = otherProfiles == null
                    ? TabConstant.DEFAULT_PROFILES
                    : new HashMap<>(TabUtils.buildElementNotNullMap(otherProfiles));
            Map<String, String> otherModelParams = other.getModelParams();
            Map<String, String> newModelParams = otherModelParams == null
                    ? new ConcurrentHashMap<String, String>()
                    : new ConcurrentHashMap<>(TabUtils.buildElementNotNullMap(otherModelParams));
            Map<String, String> otherExtraParams = other.getExtraParams();
            Map<String, String> newExtraParams = otherExtraParams == null
                    ? new ConcurrentHashMap<String, String>()
                    : new ConcurrentHashMap<>(TabUtils.buildElementNotNullMap(otherExtraParams));
            Set<String> toggleDefaultOnKeys = other.getDefaultToggleOnKeys();
            Set<String> newDefaultToggleOnKeys = toggleDefaultOnKeys == null
                    ? TabConstant.DEFAULT_DEFAULT_TOGGLE_ON_KEYS
                    : new HashSet<String>(toggleDefaultOnKeys);
            appId(other.getAppId())
                    .appKey(other.getAppKey())
                    .sceneId(other.getSceneId())
                    .guid(other.getGuid())
                    .environment(otherEnvironment)
                    .requestTimeout(other.getRequestTimeout())
                    .autoReport(other.isAutoReport())
                    .autoPoll(other.isAutoPoll())
                    .fixedAfterHitKeys(newFixedAfterHitKeys)
                    .profiles(newProfiles)
                    .modelParams(newModelParams)
                    .extraParams(newExtraParams)
                    .defaultToggleOnKeys(newDefaultToggleOnKeys);
            return build();
        }

        @Override
        @NonNull
        public TabToggleComponentSetting shadowCopyByGuid(@NonNull final TabToggleComponentSetting other, @Nullable String shadowCopyGuid) {
            // Only the guid differs from other, and it may be null. Environment and all
            // collections are the same instances as in other, so a change to, say, its model
            // params map is seen by both settings.
            appId(other.getAppId())
                    .appKey(other.getAppKey())
                    .sceneId(other.getSceneId())
                    .guid(shadowCopyGuid)
                    .environment(other.getEnvironment())
                    .requestTimeout(other.getRequestTimeout())
                    .autoReport(other.isAutoReport())
                    .autoPoll(other.isAutoPoll())
                    .fixedAfterHitKeys(other.getFixedAfterHitKeys())
                    .profiles(other.getProfiles())
                    .modelParams(other.getModelParams())
                    .extraParams(other.getExtraParams())
                    .defaultToggleOnKeys(other.getDefaultToggleOnKeys());
            return build();
        }

        @Override
        @NonNull
        public TabToggleComponentSetting shadowCopyByEnvironment(@NonNull final TabToggleComponentSetting other, @Nullable final TabEnvironment shadowCopyEnvironment) {
            // Unlike the guid copy, the replacement environment is deep-copied, so the caller's
            // environment object is not shared. All collections are still shared with other.
            TabEnvironment otherEnvironment = TabEnvironment.deepCopy(shadowCopyEnvironment);
            appId(other.getAppId())
                    .appKey(other.getAppKey())
                    .sceneId(other.getSceneId())
                    .guid(other.getGuid())
                    .environment(otherEnvironment)
                    .requestTimeout(other.getRequestTimeout())
                    .autoReport(other.isAutoReport())
                    .autoPoll(other.isAutoPoll())
                    .fixedAfterHitKeys(other.getFixedAfterHitKeys())
                    .profiles(other.getProfiles())
                    .modelParams(other.getModelParams())
                    .extraParams(other.getExtraParams())
                    .defaultToggleOnKeys(other.getDefaultToggleOnKeys());
            return build();
        }
    }

    private TabToggleComponentSetting(@NonNull Builder builder) {
        super(builder);
        mDefaultToggleOnKeys = builder.mDefaultToggleOnKeys;
    }
    // endregion

    // region Getter 方法

    @Nullable
    public Set<String> getDefaultToggleOnKeys() {
        return mDefaultToggleOnKeys;
    }

    // endregion

    // region 自有方法

    public boolean isDefaultToggleOnKey(String key) {
        // False for a null or empty key and when no default-on set exists; for example, with set
        // {"a"}, key "a" gives true, while "b" and "" give false.
        return !TextUtils.isEmpty(key) && mDefaultToggleOnKeys != null && mDefaultToggleOnKeys.contains(key);
    }

    // endregion
}
