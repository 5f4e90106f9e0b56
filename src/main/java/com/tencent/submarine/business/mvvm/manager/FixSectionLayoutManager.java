/*
 * Lays out every adapter item in rows from left to right, starting a new row when the next item
 * would pass the RecyclerView's width. Gaps between items are scaled from the view's current size
 * by the ratios in FixSectionLayoutParams. Scrolling is off in both directions and auto-measure is
 * on, so all items are placed in one pass and the parent sizes the view to fit them.
 */
package com.tencent.submarine.business.mvvm.manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FixSectionLayoutManager extends RecyclerView.LayoutManager {

    private FixSectionLayoutParams mSectionLayoutParams;

    public FixSectionLayoutManager(final FixSectionLayoutParams sectionLayoutParams) {
        mSectionLayoutParams = sectionLayoutParams;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (getItemCount() <= 0) {
            return;
        }
        // Insets are fractions of the current size, truncated by the int cast; a height of 400
        // with a ratio of 0.05 gives a 20 px gap between rows.
        int verticalInset = (int) ((float) getHeight() * mSectionLayoutParams.cellVerticalInsetRatio);
        int horizontalInset = (int) ((float) getWidth() * mSectionLayoutParams.cellHorizontalInsetRatio);
        // Existing children are scrapped first so each pass rebuilds the layout from position 0
        // without adding duplicate views.
        detachAndScrapAttachedViews(recycler);
        // lastChildView stays null until the first item is placed, so an item wider than the view
        // still goes on the first row instead of leaving an empty row above it.
        View lastChildView = null;
        int totalLength = 0;
        int lastViewMaxLength = 0;
        int heightOffset = 0;
        for (int i = 0; i < getItemCount(); i++) {
            final View itemView = recycler.getViewForPosition(i);
            addView(itemView);
            measureChildWithMargins(itemView, 0, 0);
            final int currentViewWidth = getDecoratedMeasuredWidth(itemView);
            final int currentViewHeight = getDecoratedMeasuredHeight(itemView);
            // Wrap to a new row when the item no longer fits in the current one
            if (totalLength + currentViewWidth > getWidth() && lastChildView != null) {
                totalLength = 0;
                // The next row starts below the tallest item of the finished row plus the vertical
                // inset; a tallest item of 60 and an inset of 20 put the next row 80 lower.
                heightOffset += lastViewMaxLength + verticalInset;
                lastViewMaxLength = 0;
            }
            layoutDecorated(
                    itemView, totalLength,
                    heightOffset,
                    totalLength + currentViewWidth,
                    heightOffset + currentViewHeight
            );
            // The horizontal inset is added after every item, so it counts in the next width
            // check; with a width of 320, items 100 wide and an inset of 10, items start at 0, 110
            // and 220, and the fourth wraps because 330 + 100 exceeds 320.
            totalLength += currentViewWidth + horizontalInset;
            lastViewMaxLength = lastViewMaxLength > currentViewHeight ? lastViewMaxLength : currentViewHeight;
            lastChildView = itemView;
        }
    }

    /**
     * Returning 0 consumes no scroll, which matches canScrollVertically and canScrollHorizontally
     * returning false.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return 0;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return 0;
    }

}
