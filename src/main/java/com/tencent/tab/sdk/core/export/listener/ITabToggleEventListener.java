package com.tencent.tab.sdk.core.export.listener;

import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;
import com.tencent.tab.sdk.core.impl.TabToggleInfo;

/**
 * Told of the toggle module's events: a toggle request finished, a toggle was read.
 */
public interface ITabToggleEventListener {
    void onToggleRequestFinished(TabNetworkError error);

    void onGetToggleInfoInvoked(String key, TabToggleInfo toggleInfo, boolean isNeedReport);
}
