/*
 * Watches a vertical list's scrolling and fires onPreload in two cases: when the user nears the
 * end while scrolling down, or when the whole list fits on screen from the top. onScrolled records
 * the direction and onScrollStateChanged rechecks on idle, and both feed checkPreload.
 * checkPreload consults the strategy list, then a Debouncer that can hold back repeated calls.
 */
package com.tencent.videolite.android.business.framework.preload;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.utils.CollectionUtils;
import com.tencent.videolite.android.basicapi.utils.Debouncer;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.List;

/**
 * Calls onPreload when a downward scroll nears the list end or when all items fit on one screen,
 * gated by a Debouncer.
 */
public abstract class PreloadScrollListener extends RecyclerView.OnScrollListener {
    protected LinearLayoutManager layoutManager;
    private List<PreloadStrategy> strategies;
    private Debouncer durationChecker;
    /**
     * The last vertical delta whose size exceeds 1 pixel; it is kept across calls, so the
     * direction survives tiny or zero deltas.
     */
    private int scrollDy;

    public PreloadScrollListener(LinearLayoutManager layoutManager, List<PreloadStrategy> strategies) {
        this.layoutManager = layoutManager;
        this.strategies = strategies;
        durationChecker = new Debouncer();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (Math.abs(dy) > 1) {
            scrollDy = dy;
        }

        checkPreload(recyclerView);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // only check again once scrolling has come to rest (idle state)
        if (newState != 0) {
            return;
        }
        checkPreload(recyclerView);
    }

    private void checkPreload(RecyclerView recyclerView) {
        // strategy-based preload only while the last noticeable scroll went downwards
        boolean scrollingDown = scrollDy > 0;

        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = layoutManager.getItemCount();

        // The position just past the last attached child, so first 10 with 8 children gives 18;
        // partly visible children count too.
        int showCount = firstVisibleItem + visibleItemCount;

        // 判断当前是否处于列表顶部
        int firstItemTop = 0;
        View firstView = layoutManager.getChildAt(0);
        if (firstView != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) firstView.getLayoutParams();
            firstItemTop = firstView.getTop() - params.topMargin;
        }

        // True when the first item sits flush at the top and every item is shown, for example 5
        // items all on screen; this case ignores scroll direction.
        boolean itemsNotFull = firstVisibleItem == 0 && showCount == totalItemCount && firstItemTop == 0;
        boolean isMatchStrategy = scrollingDown && matchStrategy(totalItemCount, showCount);
        if (isMatchStrategy || itemsNotFull) {
            if (itemsNotFull) {
                TraceLog.trace("PreloadStrategy", "", "items not full one screen");
            }

            // Both cases pass through the debouncer, so onPreload is skipped while durationChecker
            // reports that its interval has not elapsed.
            if (!durationChecker.isIntervalElapsed()) {
                TraceLog.trace("PreloadStrategy", "", "checkDuration not match");
                return;
            }
            onPreload();
        }
    }

    /**
     * Returns true at the first strategy that matches, in list order, and false when there are no
     * strategies.
     */
    private boolean matchStrategy(int totalItemCount, int showCount) {
        if (CollectionUtils.size(strategies) == 0) {
            return false;
        }

        int strategyCount = strategies.size();
        for (int i = 0; i < strategyCount; i++) {
            PreloadStrategy strategy = strategies.get(i);
            if (strategy.isMatch(totalItemCount, showCount)) {
                TraceLog.trace("PreloadStrategy", "", "match Strategy " + (i + 1) + "  totalItemCount = " + totalItemCount + "  showCount = " + showCount);
                return true;
            }
        }

        TraceLog.trace("PreloadStrategy", "", "not match preloadStrategyList  totalItemCount = " + totalItemCount + "  showCount = " + showCount);

        return false;
    }

    /**
     * Invoked from checkPreload once a case matches and the debouncer allows it.
     */
    public abstract void onPreload();
}
