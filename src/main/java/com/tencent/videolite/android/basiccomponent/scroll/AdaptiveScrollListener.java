/*
 * Scroll listener for an AdaptiveLayoutManager that, each time scrolling settles, decides whether
 * the list is near its end or at its start and calls onReachEnd or onReachStart. onScrolled only
 * records the last real step on each axis, and onScrollStateChanged reads that direction once the
 * state becomes idle, together with the first visible position, child count and item count. Each
 * callback is skipped unless its own Debouncer reports its interval elapsed.
 */
package com.tencent.videolite.android.basiccomponent.scroll;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.recycler.layout.AdaptiveLayoutManager;
import com.tencent.videolite.android.basicapi.utils.Debouncer;

/**
 * 滚动接近底部或顶部时回调
 */
public abstract class AdaptiveScrollListener extends RecyclerView.OnScrollListener {

    private Debouncer topDebounce;
    private Debouncer endDebounce;


    protected AdaptiveLayoutManager layoutManager;
    private int scrolledX;
    private int scrolledY;

    public AdaptiveScrollListener(AdaptiveLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        topDebounce = new Debouncer();
        endDebounce = new Debouncer();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Steps of magnitude 0 or 1 leave the stored value alone, so only larger moves set the
        // direction read when scrolling stops; later only the sign is used.
        if (Math.abs(dy) > 1) {
            scrolledY = dy;
        }
        if (Math.abs(dx) > 1) {
            scrolledX = dx;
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

        int first = layoutManager.findFirstVisibleItemPosition();
        // Position just past the last visible child, e.g. first 40 with 8 children gives 48.
        int visibleDown = recyclerView.getChildCount() + first;
        int total = layoutManager.getItemCount();

        int topPadding = 0;
        View topChild = layoutManager.getChildAt(0);
        if (topChild != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topChild.getLayoutParams();
            // Offset of the first child's top edge outside its margin; 0 means the list sits at
            // its very top.
            topPadding = topChild.getTop() - layoutParams.topMargin;
        }
        int leftPadding = 0;
        if (topChild != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topChild.getLayoutParams();
            leftPadding = topChild.getLeft() - layoutParams.leftMargin;
        }

        boolean enterLoadState = false;
        if (scrolledY > 0 || scrolledX > 0) { // 向下加载更多，可见底部超过90%时触发loadMore
            // With 50 items the threshold is 45.0, so a visibleDown of 45 or more counts as near
            // the end.
            enterLoadState = visibleDown >= total * 0.9f;
        } else {  // 所有项都可见且列表位于顶部
            // After an upward or leftward move, or none yet, the end counts as reached only when
            // every item is on screen with the list at its top, e.g. 5 items, first 0, visibleDown
            // 5 and offset 0.
            enterLoadState = first == 0 && visibleDown == total && topPadding == 0;
        }

        if (enterLoadState) {
            if (!endDebounce.isIntervalElapsed()) {
                // Returning here also skips the onReachStart check for this idle.
                return;
            }
            onReachEnd();
        }

        // && binds tighter than ||, so this returns whenever first is not 0, or when both the left
        // and top offsets are nonzero.
        if (leftPadding != 0 && topPadding != 0 || first != 0) {
            return;
        }
        if (!topDebounce.isIntervalElapsed()) {
            return;
        }
        onReachStart();
    }

    /**
     * 当滚动接近底部时回调
     */
    public abstract void onReachEnd();

    /**
     * 当滚动接近顶部时回调
     */
    public void onReachStart() {

    }
}
