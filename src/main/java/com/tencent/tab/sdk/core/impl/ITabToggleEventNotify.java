package com.tencent.tab.sdk.core.impl;

import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;

/**
 * The toggle module's events, as the data side raises them.
 */
interface ITabToggleEventNotify {
    void notifyOnGetToggleInfoInvoked(String toggleKey, TabToggleInfo toggleInfo, boolean isNeedReport);

    void notifyOnToggleInfoChanged(String toggleKey);

    void notifyOnToggleRequestFinished(TabNetworkError error);
}
