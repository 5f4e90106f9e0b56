package com.tencent.qqlive.recycler.layout.floatview;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.recycler.layout.AdaptiveLayoutManager;

/**
 * Keeps one item of an AdaptiveLayoutManager floating (pinned) while the list scrolls.
 */
public interface IFloatLayoutHelper {
    /**
     * Adapter position of the floating item; a negative value means none.
     */
    int getFloatLayoutPosition(RecyclerView recyclerView);

    void CheckAddRects(RecyclerView rv, AdaptiveLayoutManager layoutManager, SparseArray<Rect> toAddViewRects,
                       boolean isScrollOut, View floatItemView);

    void CheckAnchorRect(RecyclerView recyclerView, AdaptiveLayoutManager layoutManager, Rect anchorRect,
                         boolean showInScreenVertical);

    void setFloatLayoutListener(IFloatLayoutListener listener);

    Rect getLastShowRect();

    Rect getLogicRect();

    void offsetChildrenVertical(int dy, RecyclerView rv, AdaptiveLayoutManager layoutManager);

    void refreshLogicRect(Rect newRect, boolean isCheckAuto);
}
