/*
 * Declares layout state that attaches to and detaches from a RecyclerView, takes an orientation
 * and a ViewManager, reports start and end bounds and a version, and fills, measures and
 * invalidates items by position.
 */
package com.tencent.qqlive.recycler.layout;

import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseIntArray;

public interface LayoutState {
    void attach(RecyclerView list);

    void detach(RecyclerView list);

    void setOrientation(int orientation);

    void bindViewManager(ViewManager viewManager);

    int getEndBound();

    int getStartBound();

    int getVersion();

    void reset();

    /**
     * Gets the anchor position, a Point, a scroll flag, a pending delta and a direction, plus two
     * caller-owned maps keyed by int.
     */
    int fillItems(RecyclerView.State state, int anchorPosition, Point point, boolean scroll, int pendingDelta, int layoutDirection,
                  SparseIntArray attachedPositions, SparseArray<Rect> childRects);

    int measureItem(int i, int layoutDirection, Rect rect);

    void invalidateFrom(int position);

    int getInvalidPosition();
}
