/*
 * Toggle-specific context for the shared component base. It names the data-type class used for
 * fixed-after-hit handling, creates the toggle event manager, and accepts any non-empty string as
 * a data key.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

final class TabToggleComponentContext extends TabComponentContext<TabToggleComponentSetting, TabDependInjector, TabToggleEventType, TabToggleEventManager, TabToggleDataType, String, TabToggleInfo> {
    private static final String TAG = "TabToggleComponentContext";

    public TabToggleComponentContext(@NonNull TabToggleComponentSetting tabToggleComponentSetting, @NonNull TabDependInjector tabDependInjector) {
        super(tabToggleComponentSetting, tabDependInjector);
    }

    @Override
    @NonNull
    public Class<TabToggleDataType> getFixedAfterHitDataTypeClass() {
        // Lets the generic base class work with the toggle data-type class.
        return TabToggleDataType.class;
    }

    @Override
    @NonNull
    public String getLogTag() {
        return "TabToggleComponentContext";
    }

    @Override
    @NonNull
    public TabToggleEventManager createEventManager(@NonNull TabToggleComponentSetting tabToggleComponentSetting, @NonNull TabDependInjector tabDependInjector) {
        return new TabToggleEventManager(tabToggleComponentSetting, tabDependInjector);
    }

    @Override
    public boolean isDataKeyValid(String key) {
        // Null or empty keys are invalid, e.g. "" returns false while "a" returns true.
        return !TextUtils.isEmpty(key);
    }
}
