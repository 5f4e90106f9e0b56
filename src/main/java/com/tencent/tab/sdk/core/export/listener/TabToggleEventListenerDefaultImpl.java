package com.tencent.tab.sdk.core.export.listener;

import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;
import com.tencent.tab.sdk.core.impl.TabToggleInfo;

/**
 * Base for toggle event listeners that care about some events only: each event is ignored
 * unless overridden.
 */
public class TabToggleEventListenerDefaultImpl implements ITabToggleEventListener {
    @Override
    public void onToggleRequestFinished(TabNetworkError error) {
    }

    @Override
    public void onGetToggleInfoInvoked(String key, TabToggleInfo toggleInfo, boolean isNeedReport) {
    }
}
