package com.tencent.tab.sdk.core.export.listener;

import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;
import com.tencent.tab.sdk.core.impl.TabConfigInfo;

/**
 * Base for config event listeners that care about some events only: each event is ignored
 * unless overridden.
 */
public class TabConfigEventListenerDefaultImpl implements ITabConfigEventListener {
    @Override
    public void onConfigRequestFinished(TabNetworkError error) {
    }

    @Override
    public void onGetConfigInfoInvoked(String key, TabConfigInfo configInfo, boolean isNeedReport) {
    }
}
