package com.tencent.tab.sdk.core.export.listener;

import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;

/**
 * Told when a refresh of toggles or configs has finished.
 */
public interface ITabRefreshListener {
    void onRefreshFinish(TabNetworkError error);
}
