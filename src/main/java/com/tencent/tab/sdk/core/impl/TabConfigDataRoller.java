/*
 * Binds the generic TabDataRoller to the config component's setting, injector, context, event and
 * data types, with String keys and TabConfigInfo values. All rolling behaviour is inherited, and
 * this class only supplies its log tag.
 */
package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;

final class TabConfigDataRoller extends TabDataRoller<TabConfigComponentSetting,
        TabDependInjector,
        TabConfigComponentContext,
        TabConfigEventType,
        TabConfigEventManager,
        TabConfigDataType,
        String,
        TabConfigInfo> {

    private static final String TAG = "TabConfigDataRoller";

    public TabConfigDataRoller(@NonNull TabConfigComponentSetting setting,
                               @NonNull TabDependInjector injector,
                               @NonNull TabConfigComponentContext componentContext,
                               @NonNull EventListener eventListener) {
        super(setting, injector, componentContext, eventListener);
    }

    @NonNull
    @Override
    public String getLogTag() {
        return TAG;
    }

}
