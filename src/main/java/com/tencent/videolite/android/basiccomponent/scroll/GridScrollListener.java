/*
 * Scroll listener for a GridLayoutManager that calls onReachEnd when scrolling settles near the
 * end of the list, or when every item fits on screen with the list at its top. Only vertical
 * movement is tracked, and there is no start-of-list callback.
 */
package com.tencent.videolite.android.basiccomponent.scroll;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.videolite.android.basicapi.utils.Debouncer;

/**
 * 滚动接近底部时回调
 */

public abstract class GridScrollListener extends RecyclerView.OnScrollListener {

    private Debouncer endDebounce;

    private GridLayoutManager layoutManager;
    private int scrolledY;

    public GridScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // Built with an argument of 0L, unlike the no-argument debouncers in the other scroll
        // listeners.
        endDebounce = new Debouncer(0L);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (Math.abs(dy) > 1) {
            // Keeps the last vertical step larger than one pixel in magnitude; horizontal movement
            // is not recorded.
            scrolledY = dy;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                break;
            default:
                return;
        }

        boolean enterLoadState = false;

        int first = layoutManager.findFirstVisibleItemPosition();
        // Counts grid cells from the first visible position, e.g. first 30 with 12 visible
        // children gives 42.
        int visibleDown = recyclerView.getChildCount() + first;
        int total = layoutManager.getItemCount();

        int topPadding = 0;
        View topChild = layoutManager.getChildAt(0);
        if (topChild != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topChild.getLayoutParams();
            // Null params fall back to the raw top edge instead of subtracting a margin.
            if (layoutParams != null) {
                topPadding = topChild.getTop() - layoutParams.topMargin;
            } else {
                topPadding = topChild.getTop();
            }
        }

        if (scrolledY > 0) { // 向下加载更多，当可见底部超过90%的时候加载新的
            // Example: 100 items give a threshold of 90.0, so a visibleDown of 90 or more calls
            // onReachEnd.
            enterLoadState = visibleDown >= total * 0.9f;
        } else {  // 所有项都可见且列表位于顶部
            // After an upward move, or none yet, this fires only when every item is on screen,
            // first is 0 and the top offset is 0.
            enterLoadState = first == 0 && visibleDown == total && topPadding == 0;
        }

        if (enterLoadState) {
            if (!endDebounce.isIntervalElapsed()) {
                return;
            }
            onReachEnd();
        }
    }

    /**
     * 滚动接近底部
     */
    public abstract void onReachEnd();

}
