/*
 * Picks the target size for an image label from its id, hands it to one MarkLabelDrawer and lets
 * that drawer paint the label; the rectangle the drawer returns is not used.
 */
package com.tencent.videolite.android.business.framework.ui.uvmark;

import android.graphics.Canvas;
import android.view.View;

public class MarkLabelRenderer {

    private MarkLabelDrawer drawer;

    /**
     * 左上、右上角标的默认尺寸，以及底部角标的尺寸
     */
    public static final int LEFT_TOP_SIZE = UvMarkDimens.imageWidth;
    public static final int RIGHT_TOP_SIZE = UvMarkDimens.imageWidth;

    public static final int BOTTOM_SIZE = UvMarkDimens.strokeWidth;

    public MarkLabelRenderer(View view) {
        drawer = new MarkLabelDrawer(view);
    }

    /**
     * 进入渲染方法
     * @param canvas 画布
     * @param data 数据对象信息
     * @param viewWidth 画布大小
     * @param viewHeight 画布大小
     * @param leftHeight 左上角标图片大小
     * @param rightHeight 右上角标图片大小
     */
    public void render(Canvas canvas, UvMarkLabel data, int viewWidth, int viewHeight, int leftHeight, int rightHeight)
        throws Exception {
        // 选择绘制尺寸大小
        drawer.setTargetSize(pickIconSize(data.getId(), leftHeight, rightHeight));
        // 绘制角标（bitmap数据）
        drawer.draw(canvas, data, viewWidth, viewHeight);
    }

    private int pickIconSize(int position, int leftHeight, int rightHeight) {
        // -2 stays for ids outside 0 to 3; the drawer reads any negative size as the source size,
        // though placement then throws for such an id.
        int result = -2;

        switch (position) {
            case 0:
                result = leftHeight;
                break;
            case 1:
                result = rightHeight;
                break;
            case 2:
            // Both bottom corners share BOTTOM_SIZE, while the top corners use the heights the
            // caller passes.
            case 3:
                result = BOTTOM_SIZE;
                break;
            default:
                break;
        }

        return result;
    }
}
