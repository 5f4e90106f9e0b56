/*
 * Variant of OptimizationIdleCardView that keeps the label row hidden. setLabel ignores the item
 * and only sets the label layout to GONE, while the other steps of setData run as in the parent.
 * onPopReset aligns the card to its parent's bottom and makes it opaque.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.idle;

import android.content.Context;
import android.widget.RelativeLayout;

import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;

/**
 * 空闲态返回不展示标签
 */

public class OptimizationNoLabelIdleCardView extends OptimizationIdleCardView {
    public OptimizationNoLabelIdleCardView(Context context) {
        super(context);
    }


    @Override
    public void setLabel(QAdImmersiveItem adImmersiveItem) {
        if (mLabelLayout == null) {
            return;
        }
        mLabelLayout.setVisibility(GONE);
    }

    @Override
    public void onPopReset() {
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        setAlpha(1);
    }
}
