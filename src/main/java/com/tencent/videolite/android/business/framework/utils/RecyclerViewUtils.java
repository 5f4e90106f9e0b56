/*
 * Finds a child view by id inside the item view at a given adapter position of a RecyclerView that
 * uses a LinearLayoutManager.
 */
package com.tencent.videolite.android.business.framework.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewUtils {
    /**
     * Returns null for any other layout manager, for position -1, or when no view is laid out at
     * that position.
     */
    public static View findViewInPosition(RecyclerView listView, int position, int idRes) {
        if (!(listView.getLayoutManager() instanceof LinearLayoutManager)) {
            return null;
        }
        if (position == -1) {
            return null;
        }
        View posView = ((LinearLayoutManager) listView.getLayoutManager()).findViewByPosition(position);
        if (posView != null) {
            return posView.findViewById(idRes);
        }
        return null;
    }
}
