/*
 * Settings for the toggle module: the shared TabSDKExtraSetting fields plus an optional set of
 * default toggle-on keys, built through the self-typed builder from the base class.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

public final class TabSDKToggleSetting extends TabSDKExtraSetting {

    @Nullable
    private final Set<String> mDefaultToggleOnKeys;

    public static final class Builder extends TabSDKExtraSetting.Builder<Builder, TabSDKToggleSetting> {

        @Nullable
        private Set<String> mDefaultToggleOnKeys = TabConstant.DEFAULT_DEFAULT_TOGGLE_ON_KEYS;

        public Builder defaultToggleOnKeys(@Nullable Set<String> defaultToggleOnKeys) {
            this.mDefaultToggleOnKeys = defaultToggleOnKeys;
            return getSelf();
        }

        @Override
        @NonNull
        public TabSDKToggleSetting build() {
            return new TabSDKToggleSetting(this);
        }

        @Override
        @NonNull
        public Builder getSelf() {
            return this;
        }
    }

    /**
     * The base constructor copies the shared fields first, then the toggle-only set is taken from
     * the same builder.
     */
    private TabSDKToggleSetting(@NonNull Builder builder) {
        super(builder);
        this.mDefaultToggleOnKeys = builder.mDefaultToggleOnKeys;
    }

    @Nullable
    public Set<String> getDefaultToggleOnKeys() {
        return this.mDefaultToggleOnKeys;
    }
}
