package com.tencent.submarine.basic.swipetoloadlayout;

/**
 * Load-more footer of a {@link SwipeToLoadLayout}: called when loading more starts.
 */
public interface LoadMoreListener {

    void onLoadMore();
}
