/*
 * Extends LinearLayoutManager so that children fill the cross axis by default and the reported
 * scroll offset is built from sizes seen while scrolling. Each scroll call first records the
 * decorated size of the first child under the first visible position, if that position changed.
 * computeScrollOffset sums the recorded sizes of all earlier positions and adds how far the first
 * child sits past the edge. Positions that were never recorded, for example ones passed during a
 * fast fling, add nothing to the offset.
 */
package com.tencent.vectorlayout.vlcomponent.list;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * 线性布局方式的vl layout
 */
public class VLLinearLayoutManager extends LinearLayoutManager {

    /**
     * -1 so the first scroll with a visible item records it.
     */
    private int lastFirstItemPosition = -1;
    /**
     * Keyed by adapter position; x holds the decorated width and y the decorated height.
     */
    private final HashMap<Integer, Point> sizeToPosition = new HashMap<>();

    public VLLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        if(getOrientation() == VERTICAL){
            //纵向列表：子view宽度撑满，高度自适应
            return new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        // Horizontal lists get the reverse: width wraps content and height fills the list.
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        //横向列表不支持预测动画
        if(getOrientation() == HORIZONTAL){
            return false;
        }

        return super.supportsPredictiveItemAnimations();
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
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    private int computeScrollOffset(RecyclerView.State state, boolean isVertical) {
        if (getChildCount() == 0) {
            return 0;
        }

        View scrollingChild = getChildAt(0);
        if (scrollingChild == null) {
            return 0;
        }

        // Example: recorded heights 100 at position 0 and 80 at position 2, first visible 3 with
        // top -10, give 10+100+80=190.
        int firstVisiblePosition = getPosition(scrollingChild);
        int top = isVertical? getDecoratedTop(scrollingChild) : getDecoratedLeft(scrollingChild);
        int scrolled = -top;

        int lastPosition = -1;
        for (int i = 0; i < firstVisiblePosition; i++) {
            Point present = sizeToPosition.get(i);
            if (present != null && i > lastPosition) {
                lastPosition = i;
                scrolled += (isVertical ? present.y : present.x);
            }
        }
        return scrolled;
    }

    private void updateGridLayoutInfo() {
        int firstVisiblePosition = findFirstVisibleItemPosition();
        // When the position is unchanged nothing is re-measured; a position seen again has its
        // entry overwritten.
        if (firstVisiblePosition != lastFirstItemPosition) {
            View firstView = getChildAt(0);
            if (firstView != null) {
                int height = getDecoratedMeasuredHeight(firstView);
                int width = getDecoratedMeasuredWidth(firstView);
                sizeToPosition.put(firstVisiblePosition, new Point(width, height));
            }
        }

        lastFirstItemPosition = firstVisiblePosition;
    }
}
