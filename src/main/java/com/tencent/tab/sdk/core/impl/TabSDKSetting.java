/*
 * Top-level SDK settings: app id and key, scene, guid, environment, request timeout, module type,
 * and optional toggle and config sub-settings. Values are gathered in a mutable Builder and
 * normalised once in the private constructor, so the string getters never return null and the
 * timeout is always positive.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.config.TabEnvironment;
import com.tencent.tab.sdk.core.export.config.TabModuleType;

public final class TabSDKSetting {
    /**
     * Used when moduleType is never called.
     */
    private static final TabModuleType DEFAULT_TAB_MODULE_TYPE = TabModuleType.All;
    /**
     * Both sub-settings default to absent, so a setting built without them carries null for each.
     */
    private static final TabSDKConfigSetting DEFAULT_TAB_SDK_CONFIG_SETTING = null;
    private static final TabSDKToggleSetting DEFAULT_TAB_SDK_TOGGLE_SETTING = null;

    @NonNull
    private final String mAppId;

    @NonNull
    private final String mAppKey;

    @NonNull
    private final TabEnvironment mEnvironment;

    @Nullable
    private final String mGuid;
    private final int mRequestTimeout;

    @Nullable
    private final String mSceneId;

    @NonNull
    private final TabModuleType mTabModuleType;

    @Nullable
    private final TabSDKConfigSetting mTabSDKConfigSetting;

    @Nullable
    private final TabSDKToggleSetting mTabSDKToggleSetting;

    public static final class Builder {

        @NonNull
        private String mAppId = "";

        @NonNull
        private String mAppKey = "";

        /**
         * Declared nullable because sceneId and guid accept null, but the constructor turns null
         * into the empty string.
         */
        @Nullable
        private String mSceneId = "";

        @Nullable
        private String mGuid = "";

        @NonNull
        private TabEnvironment mEnvironment = TabConstant.DEFAULT_ENVIRONMENT;
        /**
         * Fallback timeout, which the constructor also applies when the value is zero or negative.
         */
        private int mRequestTimeout = 15;

        @NonNull
        private TabModuleType mTabModuleType = TabSDKSetting.DEFAULT_TAB_MODULE_TYPE;

        @Nullable
        private TabSDKToggleSetting mTabSDKToggleSetting = TabSDKSetting.DEFAULT_TAB_SDK_TOGGLE_SETTING;

        @Nullable
        private TabSDKConfigSetting mTabSDKConfigSetting = TabSDKSetting.DEFAULT_TAB_SDK_CONFIG_SETTING;

        public Builder appId(@NonNull String appId) {
            this.mAppId = appId;
            return this;
        }

        public Builder appKey(@NonNull String appKey) {
            this.mAppKey = appKey;
            return this;
        }

        public Builder sceneId(@Nullable String sceneId) {
            this.mSceneId = sceneId;
            return this;
        }

        public Builder guid(@Nullable String guid) {
            this.mGuid = guid;
            return this;
        }

        public Builder environment(@NonNull TabEnvironment tabEnvironment) {
            this.mEnvironment = tabEnvironment;
            return this;
        }

        public Builder requestTimeout(int requestTimeout) {
            this.mRequestTimeout = requestTimeout;
            return this;
        }

        public Builder moduleType(@NonNull TabModuleType tabModuleType) {
            this.mTabModuleType = tabModuleType;
            return this;
        }

        /**
         * Stored as given; toggle and config sub-settings are built separately through their own
         * builders and attached here.
         */
        public Builder toggleSetting(@Nullable TabSDKToggleSetting tabSDKToggleSetting) {
            this.mTabSDKToggleSetting = tabSDKToggleSetting;
            return this;
        }

        public Builder configSetting(@Nullable TabSDKConfigSetting tabSDKConfigSetting) {
            this.mTabSDKConfigSetting = tabSDKConfigSetting;
            return this;
        }

        @NonNull
        public TabSDKSetting build() {
            return new TabSDKSetting(this);
        }
    }

    @NonNull
    public String getAppId() {
        return this.mAppId;
    }

    @NonNull
    public String getAppKey() {
        return this.mAppKey;
    }

    @NonNull
    public TabEnvironment getEnvironment() {
        return this.mEnvironment;
    }

    @Nullable
    public String getGuid() {
        return this.mGuid;
    }

    public int getRequestTimeout() {
        return this.mRequestTimeout;
    }

    /**
     * Never null after build: an unset, null or empty scene id reads as the empty string, which
     * the factory's get maps to its placeholder scene.
     */
    @Nullable
    public String getSceneId() {
        return this.mSceneId;
    }

    @NonNull
    public TabModuleType getTabModuleType() {
        return this.mTabModuleType;
    }

    @Nullable
    public TabSDKConfigSetting getTabSDKConfigSetting() {
        return this.mTabSDKConfigSetting;
    }

    @Nullable
    public TabSDKToggleSetting getTabSDKToggleSetting() {
        return this.mTabSDKToggleSetting;
    }

    private TabSDKSetting(@NonNull Builder builder) {
        // TextUtils.isEmpty covers both null and the empty string, so each string field ends up
        // non-null.
        this.mAppId = TextUtils.isEmpty(builder.mAppId) ? "" : builder.mAppId;
        this.mAppKey = TextUtils.isEmpty(builder.mAppKey) ? "" : builder.mAppKey;
        this.mSceneId = TextUtils.isEmpty(builder.mSceneId) ? "" : builder.mSceneId;
        this.mGuid = TextUtils.isEmpty(builder.mGuid) ? "" : builder.mGuid;
        // A null environment falls back to TabConstant's default, the same value the builder
        // starts with.
        this.mEnvironment = builder.mEnvironment == null ? TabConstant.DEFAULT_ENVIRONMENT : builder.mEnvironment;
        // Example: requestTimeout(0) or requestTimeout(-5) both build a setting whose timeout is
        // 15, while requestTimeout(30) keeps 30.
        this.mRequestTimeout = builder.mRequestTimeout <= 0 ? 15 : builder.mRequestTimeout;
        // Module type and both sub-settings are copied without checks.
        this.mTabModuleType = builder.mTabModuleType;
        this.mTabSDKToggleSetting = builder.mTabSDKToggleSetting;
        this.mTabSDKConfigSetting = builder.mTabSDKConfigSetting;
    }
}
