/*
 * Holds the behaviour switches and parameter collections shared by the toggle and config settings.
 * A self-typed generic builder keeps the setter chain typed as the concrete builder: each setter
 * stores its value and returns getSelf(), and build() is left to the subclass. The constructor
 * copies every builder field once into final fields, while the collections are kept as the
 * references given.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Set;

public abstract class TabSDKExtraSetting {

    @Nullable
    private final Map<String, String> mExtraParams;

    @Nullable
    private final Set<String> mFixedAfterHitKeys;
    private final boolean mIsAutoPoll;
    private final boolean mIsAutoReport;
    private final boolean mIsInitiativeUpdate;

    @Nullable
    private final Map<String, String> mModelParams;

    @Nullable
    private final Map<String, String> mProfiles;

    /**
     * SettingBuilder is the concrete builder type returned by every setter, and Setting is the
     * type its build produces.
     */
    public static abstract class Builder<SettingBuilder extends Builder<SettingBuilder, Setting>, Setting extends TabSDKExtraSetting> {
        /**
         * Defaults when a setter is never called: initiative update on, auto report off, auto poll
         * on.
         */
        private boolean mIsInitiativeUpdate = true;
        private boolean mIsAutoReport = false;
        private boolean mIsAutoPoll = true;

        /**
         * Collection defaults come from TabConstant; passing null through a setter stores null,
         * and the matching getter then returns null.
         */
        @Nullable
        private Set<String> mFixedAfterHitKeys = TabConstant.DEFAULT_FIXED_AFTER_HIT_KEYS;

        @Nullable
        private Map<String, String> mProfiles = TabConstant.DEFAULT_PROFILES;

        @Nullable
        private Map<String, String> mModelParams = TabConstant.DEFAULT_MODEL_PARAMS;

        @Nullable
        private Map<String, String> mExtraParams = TabConstant.DEFAULT_EXTRA_PARAMS;

        @NonNull
        public abstract Setting build();

        /**
         * Subclasses return this so chained calls keep the subclass type, e.g. defaultToggleOnKeys
         * can still be called after autoPoll.
         */
        @NonNull
        public abstract SettingBuilder getSelf();

        public SettingBuilder initiativeUpdate(boolean isInitiativeUpdate) {
            this.mIsInitiativeUpdate = isInitiativeUpdate;
            return getSelf();
        }

        public SettingBuilder autoReport(boolean isAutoReport) {
            this.mIsAutoReport = isAutoReport;
            return getSelf();
        }

        public SettingBuilder autoPoll(boolean isAutoPoll) {
            this.mIsAutoPoll = isAutoPoll;
            return getSelf();
        }

        /**
         * The set is stored by reference, so changes made to it after build show through
         * getFixedAfterHitKeys.
         */
        public SettingBuilder fixedAfterHitKeys(@Nullable Set<String> fixedAfterHitKeys) {
            this.mFixedAfterHitKeys = fixedAfterHitKeys;
            return getSelf();
        }

        public SettingBuilder profiles(@Nullable Map<String, String> profiles) {
            this.mProfiles = profiles;
            return getSelf();
        }

        public SettingBuilder modelParams(@Nullable Map<String, String> modelParams) {
            this.mModelParams = modelParams;
            return getSelf();
        }

        public SettingBuilder extraParams(@Nullable Map<String, String> extraParams) {
            this.mExtraParams = extraParams;
            return getSelf();
        }
    }

    @Nullable
    public Map<String, String> getExtraParams() {
        return this.mExtraParams;
    }

    @Nullable
    public Set<String> getFixedAfterHitKeys() {
        return this.mFixedAfterHitKeys;
    }

    @Nullable
    public Map<String, String> getModelParams() {
        return this.mModelParams;
    }

    @Nullable
    public Map<String, String> getProfiles() {
        return this.mProfiles;
    }

    public boolean isAutoPoll() {
        return this.mIsAutoPoll;
    }

    public boolean isAutoReport() {
        return this.mIsAutoReport;
    }

    public boolean isInitiativeUpdate() {
        return this.mIsInitiativeUpdate;
    }

    /**
     * Takes raw builder values with no null checks or defaults, unlike TabSDKSetting's
     * constructor.
     */
    public TabSDKExtraSetting(@NonNull Builder<?, ?> builder) {
        this.mIsInitiativeUpdate = builder.mIsInitiativeUpdate;
        this.mIsAutoReport = builder.mIsAutoReport;
        this.mIsAutoPoll = builder.mIsAutoPoll;
        this.mFixedAfterHitKeys = builder.mFixedAfterHitKeys;
        this.mProfiles = builder.mProfiles;
        this.mModelParams = builder.mModelParams;
        this.mExtraParams = builder.mExtraParams;
    }
}
