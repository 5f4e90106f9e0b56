/*
 * Asks the toggle module to refresh, with a listener told when the refresh finishes.
 */
package com.tencent.tab.sdk.core.export.api;

import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;

public interface ITabToggleRefresh {
    void refresh(ITabRefreshListener listener);
}
