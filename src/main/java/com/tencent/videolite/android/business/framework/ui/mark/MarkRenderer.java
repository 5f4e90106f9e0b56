/*
 * Draws only a mark's background label through one BaseMarkDrawer, after setting its target height
 * from the mark's position; the rect drawLabel returns is not used.
 */
package com.tencent.videolite.android.business.framework.ui.mark;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

/**
 * 渲染角标
 */
public class MarkRenderer {

    public static final int largeSize = MarkDimens.cornerMargin;
    public static final int mediumSize = MarkDimens.markWidth;
    public static final int textSize = MarkDimens.largeTextSize;
    private BaseMarkDrawer background;

    public MarkRenderer(View targetView) {
        background = new BaseMarkDrawer(targetView);
    }

    /**
     * @param standardWidth  位置为0时使用的背景高度
     * @param standardHeight 位置为1时使用的背景高度
     */
    public void draw(Canvas canvas, MarkData data, int viewWidth, int viewHeight, int standardWidth, int standardHeight) throws Exception {
        // The height is set again on every call, so no size carries over from the previous mark.
        background.setTargetHeight(selectSize(data.getPosition(), standardWidth, standardHeight));
        background.drawLabel(canvas, data, viewWidth, viewHeight);
    }

    /**
     * Positions 2 and 3 use the fixed text size; any position other than 0 to 3 gets WRAP_CONTENT,
     * which is -2.
     */
    private int selectSize(int position, int standardWidth, int standardHeight) {
        switch (position) {
            case 0:
                return standardWidth;
            case 1:
                return standardHeight;
            case 2:
            case 3:
                return textSize;
            default:
                return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

}
