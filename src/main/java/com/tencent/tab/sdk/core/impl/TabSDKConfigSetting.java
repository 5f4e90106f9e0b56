/*
 * Settings for the config module: the shared TabSDKExtraSetting fields plus a map of default
 * config values, built through a fluent builder whose setters return the concrete builder via
 * getSelf.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public final class TabSDKConfigSetting extends TabSDKExtraSetting {

    @Nullable
    private final Map<String, Object> mDefaultConfigValues;

    public static final class Builder extends TabSDKExtraSetting.Builder<Builder, TabSDKConfigSetting> {

        @Nullable
        private Map<String, Object> mDefaultConfigValues = TabConstant.DEFAULT_DEFAULT_CONFIG_VALUES;

        public Builder defaultConfigValues(@Nullable Map<String, Object> defaultConfigValues) {
            this.mDefaultConfigValues = defaultConfigValues;
            return getSelf();
        }

        @Override
        @NonNull
        public TabSDKConfigSetting build() {
            return new TabSDKConfigSetting(this);
        }

        @Override
        @NonNull
        public Builder getSelf() {
            return this;
        }
    }

    /**
     * The base constructor copies the shared fields first, then the config-only map is taken from
     * the same builder.
     */
    private TabSDKConfigSetting(@NonNull Builder builder) {
        super(builder);
        this.mDefaultConfigValues = builder.mDefaultConfigValues;
    }

    @Nullable
    public Map<String, Object> getDefaultConfigValues() {
        return this.mDefaultConfigValues;
    }
}
