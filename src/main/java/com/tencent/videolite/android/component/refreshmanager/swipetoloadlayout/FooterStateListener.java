/*
 * Callbacks a footer view receives as a load-more gesture moves through its ready, scrolling,
 * loading, complete and reset states.
 */
package com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout;

public interface FooterStateListener {

    /** 准备加载更多 */
    void showLoadMore();

    /** 滑动距离变化 */
    void onScrollChanged(int scrollY, boolean isAutoScroll, boolean isFooterReady);

    /** 重置视图 */
    void reset();

    /** 加载数据 */
    void showLoading();

    /** 加载完成 */
    void showLoadComplete();
}
