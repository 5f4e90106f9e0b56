/*
 * Binds the generic TabDataRoller to the toggle component's types and supplies its log tag. All
 * rolling behaviour comes from the base class.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;

final class TabToggleDataRoller extends TabDataRoller<
        TabToggleComponentSetting,
        TabDependInjector,
        TabToggleComponentContext,
        TabToggleEventType,
        TabToggleEventManager,
        TabToggleDataType,
        String,
        TabToggleInfo> {

    private static final String TAG = "TabToggleDataRoller";

    public TabToggleDataRoller(@NonNull TabToggleComponentSetting setting,
                               @NonNull TabDependInjector dependInjector,
                               @NonNull TabToggleComponentContext initContext,
                               @NonNull EventListener eventListener) {
        // The event listener passed in here is the one that reports roll events back to the owning
        // manager.
        super(setting, dependInjector, initContext, eventListener);
    }

    @NonNull
    @Override
    public String getLogTag() {
        return TAG;
    }
}
