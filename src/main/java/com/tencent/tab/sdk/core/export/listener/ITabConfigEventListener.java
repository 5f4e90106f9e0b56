package com.tencent.tab.sdk.core.export.listener;

import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;
import com.tencent.tab.sdk.core.impl.TabConfigInfo;

/**
 * Told of the config module's events: a config request finished, a config was read.
 */
public interface ITabConfigEventListener {
    void onConfigRequestFinished(TabNetworkError error);

    void onGetConfigInfoInvoked(String key, TabConfigInfo configInfo, boolean isNeedReport);
}
