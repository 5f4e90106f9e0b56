/*
 * Holds one component's configuration: app and scene identity, guid, environment, request timeout,
 * three behaviour flags, the fixed-after-hit key set and three string maps. Values are gathered by
 * a self-typed Builder whose setters return getSelf, so chained calls keep the concrete builder
 * type. Subclasses supply build and the copy helpers. The constructor normalises the strings and
 * the environment but stores the collections by reference, so edits made through the getters
 * change this setting in place.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.config.TabEnvironment;

import java.util.Map;
import java.util.Set;

/**
 * Common Setting
 */
abstract class TabComponentSetting {
    @NonNull
    private final String mAppId;
    @NonNull
    private final String mAppKey;
    @NonNull
    private final TabEnvironment mEnvironment;
    @Nullable
    private final String mSceneId;
    @Nullable
    private final String mGuid;
    @Nullable
    private final Map<String, String> mModelParams;
    @Nullable
    private final Map<String, String> mProfiles;
    /**
     * Stored without copying; TabComponent.setExtraParam writes into the map returned by the
     * getter.
     */
    private final Map<String, String> mExtraParams;
    private final int mRequestTimeout;
    private final boolean mIsInitiativeUpdate;
    private final boolean mIsAutoReport;
    private final boolean mIsAutoPoll;
    @Nullable
    private final Set<String> mFixedAfterHitKeys;

    /**
     * A null or empty builder string becomes "" for the app id, key, scene id and guid, so those
     * getters never return null despite their annotations. A null environment becomes
     * TabConstant.DEFAULT_ENVIRONMENT, and the timeout goes through
     * TabUtils.getIntWithCheckPositive with 15 as its fallback. Flags are copied as given, and the
     * key set and maps keep whatever reference the builder held, null included.
     */
    public TabComponentSetting(@NonNull Builder builder) {
        // prop: mAppId, 处理不论外部是否输入非法值，mAppId均不可是null的字段
        mAppId = TextUtils.isEmpty(builder.mAppId) ? "" : builder.mAppId;

        // prop: mAppKey, 处理不论外部是否输入非法值，mAppKey均不可是null的字段
        mAppKey = TextUtils.isEmpty(builder.mAppKey) ? "" : builder.mAppKey;

        // prop: mSceneId, 处理不论外部是否输入非法值，mSceneId均不可是null的字段
        mSceneId = TextUtils.isEmpty(builder.mSceneId) ? "" : builder.mSceneId;

        // prop: mGuid, 处理不论外部是否输入非法值，mGuid均不可是null的字段
        mGuid = TextUtils.isEmpty(builder.mGuid) ? "" : builder.mGuid;

        // prop: mEnvironment
        mEnvironment = builder.mEnvironment == null
                ? TabConstant.DEFAULT_ENVIRONMENT
                : builder.mEnvironment;

        // prop: mRequestTimeout
        mRequestTimeout = TabUtils.getIntWithCheckPositive(builder.mRequestTimeout, 15);

        // prop: mIsInitiativeUpdate
        mIsInitiativeUpdate = builder.mIsInitiativeUpdate;

        // prop: mIsAutoReport
        mIsAutoReport = builder.mIsAutoReport;

        // prop: mIsAutoPoll
        mIsAutoPoll = builder.mIsAutoPoll;

        // prop: mFixedAfterHitKeys
        mFixedAfterHitKeys = builder.mFixedAfterHitKeys;

        // prop: mProfiles
        mProfiles = builder.mProfiles;

        // prop: mModelParams
        mModelParams = builder.mModelParams;

        // prop: mExtraParams
        mExtraParams = builder.mExtraParams;
    }

    @NonNull
    public String getAppId() {
        return mAppId;
    }

    @NonNull
    public String getAppKey() {
        return mAppKey;
    }

    @Nullable
    public String getSceneId() {
        return mSceneId;
    }

    @Nullable
    public String getGuid() {
        return mGuid;
    }

    @NonNull
    public TabEnvironment getEnvironment() {
        return mEnvironment;
    }

    @Nullable
    public Map<String, String> getProfiles() {
        return mProfiles;
    }

    @Nullable
    public Map<String, String> getModelParams() {
        return mModelParams;
    }

    @Nullable
    public Map<String, String> getExtraParams() {
        return mExtraParams;
    }

    public int getRequestTimeout() {
        return mRequestTimeout;
    }

    public boolean isInitiativeUpdate() {
        return mIsInitiativeUpdate;
    }

    public boolean isAutoReport() {
        return mIsAutoReport;
    }

    public boolean isAutoPoll() {
        return mIsAutoPoll;
    }

    @Nullable
    public Set<String> getFixedAfterHitKeys() {
        return mFixedAfterHitKeys;
    }

    /**
     * False for a null or empty key or when no key set is configured; otherwise the result of
     * Set.contains on the configured set.
     */
    public boolean isFixedAfterHitKey(String key) {
        return !TextUtils.isEmpty(key)
                && mFixedAfterHitKeys != null
                && mFixedAfterHitKeys.contains(key);
    }

    /**
     * Self-typed: a concrete builder declares itself as class B extends Builder<B, S> and returns
     * this from getSelf, so chained setters return B.
     */
    public abstract static class Builder<SettingBuilder extends Builder<SettingBuilder, Setting>, Setting extends TabComponentSetting> {
        @NonNull
        private String mAppId = "";
        @NonNull
        private String mAppKey = "";
        @Nullable
        private String mSceneId = "";
        @Nullable
        private String mGuid = "";
        @NonNull
        private TabEnvironment mEnvironment = TabConstant.DEFAULT_ENVIRONMENT;
        /**
         * The setting's constructor keeps these references as they are, so a map that is never set
         * is the TabConstant default object itself.
         */
        @Nullable
        private Map<String, String> mProfiles = TabConstant.DEFAULT_PROFILES;
        @Nullable
        private Map<String, String> mModelParams = TabConstant.DEFAULT_MODEL_PARAMS;
        @Nullable
        private Map<String, String> mExtraParams = TabConstant.DEFAULT_EXTRA_PARAMS;
        /**
         * The same 15 that the setting constructor uses as its timeout fallback.
         */
        private int mRequestTimeout = 15;
        private boolean mIsInitiativeUpdate = true;
        private boolean mIsAutoReport = false;
        private boolean mIsAutoPoll = true;
        @Nullable
        private Set<String> mFixedAfterHitKeys = TabConstant.DEFAULT_FIXED_AFTER_HIT_KEYS;

        /**
         * Must return this builder as its concrete type; every setter returns this result for
         * chaining.
         */
        public abstract SettingBuilder getSelf();

        @NonNull
        public abstract Setting build();

        @NonNull
        public abstract Setting deepCopy(@NonNull Setting original);

        @NonNull
        public abstract Setting shadowCopyByEnvironment(@NonNull Setting original, @Nullable TabEnvironment newEnv);

        @NonNull
        public abstract Setting shadowCopyByGuid(@NonNull Setting original, @Nullable String newGuid);

        public SettingBuilder appId(@NonNull String appId) {
            // member: mAppId
            mAppId = appId;
            return getSelf();
        }

        public SettingBuilder appKey(@NonNull String appKey) {
            // member: mAppKey
            mAppKey = appKey;
            return getSelf();
        }

        public SettingBuilder sceneId(@Nullable String sceneId) {
            // member: mSceneId
            mSceneId = sceneId;
            return getSelf();
        }

        public SettingBuilder guid(@Nullable String guid) {
            // member: mGuid
            mGuid = guid;
            return getSelf();
        }

        /**
         * Marked non-null, but a null stored here still ends up as TabConstant.DEFAULT_ENVIRONMENT
         * once a setting is constructed from this builder.
         */
        public SettingBuilder environment(@NonNull TabEnvironment environment) {
            // member: mEnvironment
            mEnvironment = environment;
            return getSelf();
        }

        public SettingBuilder profiles(@Nullable Map<String, String> profiles) {
            // member: mProfiles
            mProfiles = profiles;
            return getSelf();
        }

        public SettingBuilder modelParams(@Nullable Map<String, String> modelParams) {
            // member: mModelParams
            mModelParams = modelParams;
            return getSelf();
        }

        public SettingBuilder extraParams(@Nullable Map<String, String> extraParams) {
            // member: mExtraParams
            mExtraParams = extraParams;
            return getSelf();
        }

        /**
         * Stored unchecked; the setting constructor applies the positive check.
         */
        public SettingBuilder requestTimeout(int timeout) {
            // member: mRequestTimeout
            mRequestTimeout = timeout;
            return getSelf();
        }

        public SettingBuilder initiativeUpdate(boolean isInitiativeUpdate) {
            // member: mIsInitiativeUpdate
            mIsInitiativeUpdate = isInitiativeUpdate;
            return getSelf();
        }

        public SettingBuilder autoReport(boolean isAutoReport) {
            // member: mIsAutoReport
            mIsAutoReport = isAutoReport;
            return getSelf();
        }

        public SettingBuilder autoPoll(boolean isAutoPoll) {
            // member: mIsAutoPoll
            mIsAutoPoll = isAutoPoll;
            return getSelf();
        }

        public SettingBuilder fixedAfterHitKeys(@Nullable Set<String> fixedAfterHitKeys) {
            // member: mFixedAfterHitKeys
            mFixedAfterHitKeys = fixedAfterHitKeys;
            return getSelf();
        }
    }
}
