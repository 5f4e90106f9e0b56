/*
 * Corner mark with its own text size and square side that puts the primary text near the bottom of
 * the label and accepts only position 2.
 */
package com.tencent.videolite.android.business.framework.ui.mark;

import android.graphics.Rect;
import android.view.View;

/**
 * 文本绘制在背景图底部的角标
 */
public class BottomCornerMark extends BaseCornerMark {
    private final int measuredWidth;

    public BottomCornerMark(View targetView, boolean useLargeLayout) {
        super(targetView, useLargeLayout);
        // Measured after super() returns, so it reflects the size this class's getTextSize chose.
        measuredWidth = DrawTextHelper.measureTextHeight(textPaint);
    }

    @Override
    protected int getBoundsSize(boolean useLargeLayout) {
        return useLargeLayout ? MarkDimens.wideMarkWidth : MarkDimens.extraMargin;
    }

    @Override
    protected int getTextSize(boolean useLargeLayout) {
        return useLargeLayout ? MarkDimens.largeIconSize : MarkDimens.smallTextSize;
    }

    @Override
    protected int getTextY(Rect bounds) {
        // With bottom 60, height 14 and mediumSpacing 3, y is 49, so the line reaches
        // mediumSpacing past the rect's bottom.
        return bounds.bottom - measuredWidth + MarkDimens.mediumSpacing;
    }

    @Override
    protected int getStyle() {
        return 2;
    }
}
