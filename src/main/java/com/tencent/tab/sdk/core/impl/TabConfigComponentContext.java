/*
 * Supplies the config component's context: it creates the event manager, names TabConfigDataType
 * as the data type class for fixed-after-hit handling, and accepts only non-empty keys.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

final class TabConfigComponentContext extends TabComponentContext
        <TabConfigComponentSetting, TabDependInjector,
                TabConfigEventType, TabConfigEventManager,
                TabConfigDataType, String, TabConfigInfo> {

    private static final String TAG = "TabConfigComponentContext";

    public TabConfigComponentContext(@NonNull TabConfigComponentSetting setting,
                                     @NonNull TabDependInjector dependInjector) {
        super(setting, dependInjector);
    }

    @NonNull
    @Override
    public String getLogTag() {
        return TAG;
    }

    @NonNull
    @Override
    public TabConfigEventManager createEventManager(@NonNull TabConfigComponentSetting setting,
                                                    @NonNull TabDependInjector dependInjector) {
        return new TabConfigEventManager(setting, dependInjector);
    }

    @NonNull
    @Override
    public Class<TabConfigDataType> getFixedAfterHitDataTypeClass() {
        return TabConfigDataType.class;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both are rejected, while a whitespace-only
     * key such as " " passes.
     */
    @Override
    public boolean isDataKeyValid(String key) {
        return !TextUtils.isEmpty(key);
    }

}
