package com.tencent.qqlive.qadview.image;

/**
 * Shape an ad image is drawn in; QAdOldImageView maps it onto the image view's own shape.
 */
public enum QAdImageShape {
    Default,
    Circle,
    ROUND_CORNER,
    ROUND_RIGHT
}
