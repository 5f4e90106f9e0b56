package com.tencent.tab.sdk.core.impl;

import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;

/**
 * The config module's events, as the data side raises them.
 */
interface ITabConfigEventNotify {
    void notifyOnConfigInfoChanged(String key);

    void notifyOnConfigRequestFinished(TabNetworkError error);

    void notifyOnGetConfigInfoInvoked(String key, TabConfigInfo configInfo, boolean isNeedReport);
}
