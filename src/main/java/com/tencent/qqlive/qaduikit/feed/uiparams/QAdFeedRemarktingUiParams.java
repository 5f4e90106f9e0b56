/*
 * Adds a rounded-corner flag, a single radius and a top margin to the inherited base fields. The
 * flag and the radius are stored separately, so setting a nonzero radius does not turn rounding
 * on, and clearing the flag keeps the radius.
 */
package com.tencent.qqlive.qaduikit.feed.uiparams;

public class QAdFeedRemarktingUiParams extends QAdFeedBaseUiParams {
    /**
     * 是否使用圆角
     */
    private boolean hasRoundCorner;

    private int radius;

    private int marginTop;

    public int getMarginTop() {
        return marginTop;
    }

    public int getRadius() {
        return radius;
    }

    public boolean isHasRoundCorner() {
        return hasRoundCorner;
    }

    public void setHasRoundCorner(boolean hasRoundCorner) {
        this.hasRoundCorner = hasRoundCorner;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

}
