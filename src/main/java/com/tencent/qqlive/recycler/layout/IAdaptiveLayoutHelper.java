/*
 * Combines window attach and detach hooks, the orientation and length-calculator setters, and
 * queries for lengths, scroll coordinates and an anchor. calculateLayoutWithAnchor writes into the
 * caller's visibleFlags and shownCells.
 */
package com.tencent.qqlive.recycler.layout;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The layout options of an {@link AdaptiveLayoutManager}: where each cell goes, and which cells
 * are shown around an anchor.
 */
public interface IAdaptiveLayoutHelper {
    int getLengthInScrollDirection();

    int getLengthInFixDirection();

    int calculateAnchor(int position, int anchorCoord, int layoutMode, Rect ret);

    int calculateLayoutWithAnchor(RecyclerView.State state, int anchorAbsPosition, @NonNull Point anSectionPoint,
                                  boolean isScrollDown, int anchorSectionOffset, int cellLayoutMode,
                                  @NonNull SparseIntArray visibleFlags, @NonNull SparseArray<Rect> shownCells);

    int getStartCoordInScrollDirection();

    int getEndCoordInScrollDirection();

    void setOrientation(int orientation);

    /**
     * The calculator can fetch, measure and recycle a cell's real view, for cells whose lookup
     * answers AUTO (-2).
     */
    void setScrollDirectionLengthCalculator(IScrollDirectionLengthCalculator calculator);

    void onAttachedToWindow(RecyclerView view);

    void onDetachWindow(RecyclerView view);

    void invalidateLayoutAssignments();

    void invalidateLayoutAssignments(int invalidateAtPosition);

    int getInvalidPosition();
}
