/*
 * Transfers corner radii from feed UI params onto round layouts, with one overload for poster
 * params on a RoundFrameLayout and one for mask-end params on a RoundRelativeLayout, using the
 * same selection logic. If all four radii are equal and positive, one uniform radius is set.
 * Otherwise equal positive bottom radii are passed with mode 5, and failing that equal positive
 * top radii with mode 3. Any other combination, or params without rounded corners, leaves the
 * layout unchanged.
 */
package com.tencent.qqlive.qadutils;

import com.tencent.qqlive.qaduikit.common.roundlayout.RoundFrameLayout;
import com.tencent.qqlive.qaduikit.common.roundlayout.RoundRelativeLayout;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedPosterUiParams;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdMaskEndUiParams;

public class QAdRoundLayoutUtil {
    /**
     * Example: top 8,8 with bottom 4,4 fails the all-equal check and takes the bottom branch,
     * calling setRadius(4, 5) and dropping the top radius. Top 8,8 with bottom 0,0 reaches
     * setRadius(8, 3).
     */
    public static void setRadius(QAdFeedPosterUiParams uiParams, RoundFrameLayout layout) {
        if (!uiParams.isHasRoundCorner()) {
            return;
        }
        int upperLeftRadius = uiParams.getUpperLeftRadius();
        int upperRightRadius = uiParams.getUpperRightRadius();
        int bottomLeftRadius = uiParams.getBottomLeftRadius();
        int bottomRightRadius = uiParams.getBottomRightRadius();
        //优先全圆角 >半圆角(底圆角) >上部圆角
        if (upperLeftRadius == upperRightRadius && bottomLeftRadius == bottomRightRadius && upperLeftRadius == bottomLeftRadius
                && upperLeftRadius > 0) {
            layout.setRadius(upperLeftRadius);
        } else if (bottomLeftRadius == bottomRightRadius && bottomLeftRadius > 0) { //底部圆角
            layout.setRadius(bottomLeftRadius, 5);
        } else if (upperLeftRadius == upperRightRadius && upperLeftRadius > 0) { //上部圆角
            layout.setRadius(upperLeftRadius, 3);
        }
    }

    /**
     * Mirrors the poster overload line for line; any change to the precedence must be made in
     * both.
     */
    public static void setRadius(QAdMaskEndUiParams uiParams, RoundRelativeLayout layout) {
        if (!uiParams.isHasRoundCorner()) {
            return;
        }
        int upperLeftRadius = uiParams.getUpperLeftRadius();
        int upperRightRadius = uiParams.getUpperRightRadius();
        int bottomLeftRadius = uiParams.getBottomLeftRadius();
        int bottomRightRadius = uiParams.getBottomRightRadius();
        //优先全圆角 >半圆角(底圆角) >上部圆角
        if (upperLeftRadius == upperRightRadius && bottomLeftRadius == bottomRightRadius && upperLeftRadius == bottomLeftRadius
                && upperLeftRadius > 0) {
            layout.setRadius(upperLeftRadius);
        } else if (bottomLeftRadius == bottomRightRadius && bottomLeftRadius > 0) { //底部圆角
            layout.setRadius(bottomLeftRadius, 5);
        } else if (upperLeftRadius == upperRightRadius && upperLeftRadius > 0) { //上部圆角
            layout.setRadius(upperLeftRadius, 3);
        }
    }
}
