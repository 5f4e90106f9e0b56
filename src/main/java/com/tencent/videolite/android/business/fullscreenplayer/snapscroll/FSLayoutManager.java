/*
 * Vertical list layout that gives each child a height of the layout manager's height minus twice
 * FullScreenPlayerConfig.itemSpacing, so one item nearly fills the list and leaves spacing above
 * and below. The same height goes into the default layout params and onto each view as it is
 * added. It is applied again to every attached child after each measure pass.
 */
package com.tencent.videolite.android.business.fullscreenplayer.snapscroll;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.business.fullscreenplayer.FullScreenPlayerConfig;
import com.tencent.videolite.android.component.log.LogUtil;

public class FSLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public FSLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Runs after super.onMeasure, so the children get the height that this pass has just
            // produced.
            updateChildHeight(child);
        }

    }

    @Override
    public void addView(View child, int index) {
        // The height is set before the view is handed to the base class, so the view joins the
        // layout already sized.
        updateChildHeight(child);
        super.addView(child, index);

    }

    /**
     * Each item takes the full height minus the spacing above and below it.
     *
     * @param view
     */
    private void updateChildHeight(View view) {
        if (view != null && view.getLayoutParams() != null) {
            LogUtil.info("TestRecyclerViewHeight", "FSLayoutManager.updateChildHeight  screen = "
                    + AppUtils.getScreenHeight() + "    LinearLayoutManager = " + getHeight());
            // Example: a list height of 1920 with an itemSpacing of 20 gives each item 1880. Only
            // the layout params change here, and the view picks them up the next time it is
            // measured.
            view.getLayoutParams().height = getHeight() - FullScreenPlayerConfig.itemSpacing * 2;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Width fills the parent. Height uses the same formula as updateChildHeight, so both paths
        // agree.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                getHeight() - FullScreenPlayerConfig.itemSpacing * 2);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();

    }

}
