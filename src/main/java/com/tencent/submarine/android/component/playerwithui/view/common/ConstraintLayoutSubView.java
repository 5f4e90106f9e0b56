/*
 * Widens this RelativeLayout to its parent's measured width when, in landscape, the span from the
 * last layout pass is wider than the parent. It later puts the width back to 0 once its left edge
 * has moved past its left margin. The check is posted to the handler, so it runs after the current
 * layout pass, and its requestLayout starts a fresh pass with the new width. isMatchParentWidth
 * records that the width was forced, so the reset can only follow a widening.
 */
package com.tencent.submarine.android.component.playerwithui.view.common;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.utils.HandlerUtils;

public class ConstraintLayoutSubView extends RelativeLayout {

    //已经设置宽度属性的标记
    private boolean isMatchParentWidth;

    public ConstraintLayoutSubView(Context context) {
        this(context, null);
    }

    public ConstraintLayoutSubView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ConstraintLayoutSubView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * 判断切割后宽度超出规定的边界
     */
    private boolean isExceedWidth(int left, int right, View parent) {
        // The span must be strictly larger: with l=0 and r=1100 inside a parent measured at 1080,
        // this returns true; with r=1080 it returns false.
        return right - left > parent.getMeasuredWidth();
    }

    private boolean isLandscape() {
        return getContext() != null
                && getContext().getResources() != null
                && Configuration.ORIENTATION_LANDSCAPE == getContext().getResources().getConfiguration().orientation;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // This cast requires the parent to be a ConstraintLayout; any other parent gives a
        // ClassCastException here on the first layout.
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        final View parent = (View) getParent();
        final int leftMargin = layoutParams.leftMargin;

        // The l, r, parent and leftMargin values are captured now, so the posted task judges this
        // layout pass even if another pass has run before it executes.
        HandlerUtils.post(() -> {
            if (isExceedWidth(l, r, parent) && isLandscape()) {
                // 只需要填充父布局的宽度
                layoutParams.width = parent.getMeasuredWidth();
                isMatchParentWidth = true;
                requestLayout();
            } else if (l > leftMargin && isMatchParentWidth) {
                // 已经设置为父布局宽度，恢复到原始宽度
                isMatchParentWidth = false;
                // In ConstraintLayout a width of 0 means match constraints, so the view sizes from
                // its constraints again instead of the forced parent width.
                layoutParams.width = 0;
                requestLayout();
            }
        });
    }
}
