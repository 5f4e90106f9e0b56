package com.tencent.qqlive.attachable.adapter;

/**
 * The RecyclerView listeners built by ScrollListenerFactory call this, passing RecyclerView's own
 * scroll state value through unchanged.
 */
public interface ScrollCallback {

    /***
     * 停下来onScrollStartIdl/开始滑动onScrollStart
     * @param state  SCROLL_STATE_DRAGGING = 1;滑动开始，
     */
    public void onScrollStateChanged(AttachableAdapter adapter, int state);

    /**
     * 滑动中onScroll
     * 中
     */
    public void onScrolled(AttachableAdapter adapter);
}
