/*
 * Single no-argument callback invoked when a refresh is triggered.
 */
package com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout;

/**
 * Description:刷新事件回调
 */
public interface RefreshListener {
    void onRefresh();
}
