/*
 * Vertical-list layout manager that sizes every item to the RecyclerView height minus
 * IM_RECYCLER_PADDING, so one item nearly fills the viewport. Children get this height when added
 * or when created with default params. When the RecyclerView height changes, onLayoutChildren
 * resizes the attached children and scrolls back to the last fully visible item before running the
 * normal layout.
 */
package com.tencent.submarine.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submarine.R;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.log.QQLiveLog;

public class ImmersiveVideoLayoutManager extends LinearLayoutManager {

    /**
     * Read once when the class loads, from the d01 dimension of the application resources.
     */
    public final static int IM_RECYCLER_PADDING = AppUIUtils.getDimen(BasicApplication.getAppContext().getResources(),
            R.dimen.d01);
    private int lastHeight = 0;
    private int firstCompletelyVisibleItemPosition = 0;

    public ImmersiveVideoLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void addView(View child, int index) {
        updateChildHeight(child, index);
        super.addView(child, index);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // For example, a height of 1920 with a padding of 30 gives items 1890 pixels tall.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHeight() - IM_RECYCLER_PADDING);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int position = findFirstCompletelyVisibleItemPosition();
        // NO_POSITION, returned when no item is fully visible, keeps the last remembered position.
        if (position != RecyclerView.NO_POSITION) {
            firstCompletelyVisibleItemPosition = position;
        }
        if (getHeight() != lastHeight) {
            lastHeight = getHeight();
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                updateChildHeight(getChildAt(i), i);
            }
            // Keeps the same item in view after the item height changes.
            scrollToPosition(firstCompletelyVisibleItemPosition);
        }
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            QQLiveLog.e("ImmersiveVideoLayoutManager", "onLayoutChildren error : " + e.getMessage());
        }
    }

    public void updateChildHeight(View child, int index) {
        if (child != null && child.getLayoutParams() != null) {
            child.getLayoutParams().height = getHeight() - IM_RECYCLER_PADDING;
        }
    }
}
