/*
 * Draws image-URL labels by picking a target height from the label's corner position and then
 * passing the canvas and label to UVDrawBitmapHelper. One helper is made from the host view and
 * keeps the last height set on it.
 */
package com.tencent.submarine.business.framework.ui.uvmark;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

/**
 * ImageUrl 画板
 *
 */
public class UVImageIconDrawer {
    /**
     * Top-corner defaults; UVMarkLabelView starts from these and lets callers replace each one.
     */
    public static final int LEFT_TOP_DEFAULT_TARGET_HEIGHT = UVMarkLabelConstants.DP24;

    public static final int RIGHT_TOP_DEFAULT_TARGET_HEIGHT = LEFT_TOP_DEFAULT_TARGET_HEIGHT;

    public static final int BOTTOM_IMAGE_TARGET_HEIGHT = UVMarkLabelConstants.DP15;


    private UVDrawBitmapHelper mDrawBitmapHelper;

    public UVImageIconDrawer(View view) {
        mDrawBitmapHelper = new UVDrawBitmapHelper(view);
    }

    /**
     * Positions 0 and 1 use the heights passed in, both bottom corners use
     * BOTTOM_IMAGE_TARGET_HEIGHT, and any other position falls back to WRAP_CONTENT.
     */
    private int getCurTargetHeight(int position, int leftTopTargetHeight, int rightTopTargetHeight) {
        switch (position) {
            case UVMarkLabelConstants.VideoPosterTag.TOP_LEFT:
                return leftTopTargetHeight;
            case UVMarkLabelConstants.VideoPosterTag.TOP_RIGHT:
                return rightTopTargetHeight;
            case UVMarkLabelConstants.VideoPosterTag.BOTTOM_LEFT:
            case UVMarkLabelConstants.VideoPosterTag.BOTTOM_RIGHT:
                return BOTTOM_IMAGE_TARGET_HEIGHT;
            default:
                return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public void drawLabel(Canvas canvas, IMarkLabel markLabel, int contentWidth, int contentHeight,
                          int leftTopTargetHeight, int rightTopTargetHeight) throws Exception {
        int targetHeight = getCurTargetHeight(markLabel.getPosition(), leftTopTargetHeight, rightTopTargetHeight);
        // The height is set on the shared helper right before every draw, so a value from the
        // previous label never carries over.
        mDrawBitmapHelper.setTargetHeight(targetHeight);
        mDrawBitmapHelper.drawUrlImage(canvas, markLabel, contentWidth, contentHeight);
    }
}
