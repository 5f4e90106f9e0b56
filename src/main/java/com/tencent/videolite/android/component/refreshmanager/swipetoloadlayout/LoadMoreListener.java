/*
 * Single no-argument callback fired when a pull-up load-more becomes ready.
 */
package com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout;

/**
 * Description:上拉加载事件回调
 */
public interface LoadMoreListener {
    void onLoadMoreReady();
}
