/*
 * Extends GridLayoutManager so that it reports a scroll offset built from the measured sizes of
 * items seen at the first visible slot. Each scroll call first runs updateGridLayoutInfo, which
 * records the first child's size, column and row. It also drops cached baselines of later
 * positions. computeScrollOffset adds the first child's offset past the edge to a baseline, which
 * is the summed size of the recorded rows before it. Baselines are cached per position, with a
 * one-entry memo for the last lookup. Exceptions thrown by vertical scrolling are logged and
 * reported as zero distance scrolled.
 */
package com.tencent.vectorlayout.vlcomponent.list;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.util.TreeMap;

/**
 * VL Grid Layout Manager
 */
public class VLGridLayoutManager extends GridLayoutManager {

    /**
     * Adapter position to the size and grid cell of an item recorded while it was first visible.
     */
    private final TreeMap<Integer, GridItemLayoutInfo> positionToLayoutInfo = new TreeMap<>();
    /**
     * Cached baselines by first-visible position; a missing key reads as 0, so a stored 0 counts
     * as a miss.
     */
    private final SparseIntArray positionToBaseLine = new SparseIntArray();

    /**
     * Memo of the last baseline lookup, checked before the sparse cache.
     */
    private BaseLineRecorder lastPositionToBaseLine = new BaseLineRecorder(0, 0);
    /**
     * Starts at -1 so the first scroll always records an item.
     */
    private int latestFirstItemPosition = -1;

    /**
     * base line recorder
     */
    public static class BaseLineRecorder {
        public final int position;
        public final int baseLine;

        public BaseLineRecorder(int position, int baseLine) {
            this.position = position;
            this.baseLine = baseLine;
        }
    }

    /**
     * grid item layout info
     */
    public static class GridItemLayoutInfo {
        public final int columnIndex;
        public final int rowIndex;
        public final int height;
        public final int width;

        public GridItemLayoutInfo(int columnIndex, int rowIndex, int height, int width) {
            this.columnIndex = columnIndex;
            this.rowIndex = rowIndex;
            this.height = height;
            this.width = width;
        }
    }

    public VLGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return computeScrollOffset(state, false);
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return computeScrollOffset(state, true);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        updateGridLayoutInfo();
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        updateGridLayoutInfo();
        int dt = 0;
        try {
            // If the parent throws, dt stays 0, telling RecyclerView that nothing was scrolled.
            dt = super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            VLLogger.e("VLGridLayoutManager", e.getMessage(), e);
        }
        return dt;
    }

    private int computeScrollOffset(RecyclerView.State state, boolean isVertical) {
        if (getChildCount() == 0) {
            return 0;
        }

        View scrollingChild = getChildAt(0);
        if (scrollingChild == null) {
            return 0;
        }

        int firstVisiblePosition = getPosition(scrollingChild);
        int top = isVertical ? getDecoratedTop(scrollingChild) : getDecoratedLeft(scrollingChild);
        // Example: a baseline of 220 and a first child whose top is at -30 give an offset of 250.
        int scrolled = -top;
        int baseLine = getBaseLine(isVertical, firstVisiblePosition);
        scrolled += baseLine;
        return scrolled;
    }

    private int getBaseLine(boolean isVertical, int firstVisiblePosition) {
        // Nothing precedes position 0, so its baseline is 0 without a lookup.
        if (firstVisiblePosition == 0) {
            return 0;
        }

        // 与上一次缓存的基线相同，直接命中
        if (lastPositionToBaseLine.position == firstVisiblePosition) {
            return lastPositionToBaseLine.baseLine;
        }

        int cacheBaseLine = positionToBaseLine.get(firstVisiblePosition);
        if (cacheBaseLine > 0) {
            // 命中缓存，直接返回
            lastPositionToBaseLine = new BaseLineRecorder(firstVisiblePosition, cacheBaseLine);
            return cacheBaseLine;
        } else {
            // Holds the lowest row counted so far, not a position; only an item in a lower row
            // adds its size, so each row is counted once.
            int baseLineItemPosition = Integer.MAX_VALUE;

            // Example with 3 spans: record 0 is row 0 with height 100, record 3 is row 1 with
            // height 120, and first visible is 6. The walk skips 5 and 4, adds 120 at 3, skips 2
            // and 1, and adds 100 at 0, so the baseline is 220.
            for (int position = firstVisiblePosition - 1; position >= 0; position--) {
                GridItemLayoutInfo layoutItemInfo = positionToLayoutInfo.get(position);
                if (layoutItemInfo == null) {
                    continue;
                }

                int baseLine = positionToBaseLine.get(position);
                // A cached baseline for an earlier recorded item already covers everything before
                // it, so adding its size ends the walk.
                if (baseLine > 0) {
                    // 上一个有缓存，累加后结束
                    cacheBaseLine += baseLine + (isVertical ? layoutItemInfo.height : layoutItemInfo.width);
                    break;
                }

                int rowIndex = layoutItemInfo.rowIndex;
                if (rowIndex < baseLineItemPosition) {
                    cacheBaseLine += (isVertical ? layoutItemInfo.height : layoutItemInfo.width);
                    baseLineItemPosition = rowIndex;
                }
            }
        }

        // 缓存未命中，更新cacheBaseLine和lastPositionToBaseLine
        positionToBaseLine.put(firstVisiblePosition, cacheBaseLine);
        lastPositionToBaseLine = new BaseLineRecorder(firstVisiblePosition, cacheBaseLine);
        return cacheBaseLine;
    }

    private void updateGridLayoutInfo() {
        // With no children there is nothing to record.
        View firstChild = getChildAt(0);
        if (firstChild == null) {
            return;
        }

        int firstVisiblePosition = getPosition(firstChild);
        // Each first position is recorded only once per change, and is not re-measured on every
        // scroll step.
        if (firstVisiblePosition == latestFirstItemPosition) {
            return;
        }
        // firstChild真正的high,width
        int height = getDecoratedMeasuredHeight(firstChild);
        int width = getDecoratedMeasuredWidth(firstChild);

        int columnIndex = getSpanSizeLookup().getSpanIndex(firstVisiblePosition, getSpanCount());
        int rowIndex = getSpanSizeLookup().getSpanGroupIndex(firstVisiblePosition, getSpanCount());
        GridItemLayoutInfo itemLayoutInfo = new GridItemLayoutInfo(columnIndex, rowIndex, height, width);
        positionToLayoutInfo.put(firstVisiblePosition, itemLayoutInfo);
        // Baselines of later positions were built without this record, so they are rebuilt.
        for (int i = positionToBaseLine.size() - 1; i >= 0 && positionToBaseLine.keyAt(i) > firstVisiblePosition; i--) {
            positionToBaseLine.removeAt(i);
        }
        // The memo may hold one of the baselines just dropped, so it is reset.
        lastPositionToBaseLine = new BaseLineRecorder(0, 0);

        latestFirstItemPosition = firstVisiblePosition;
    }
}
