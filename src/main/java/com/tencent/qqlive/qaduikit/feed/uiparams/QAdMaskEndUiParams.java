/*
 * Holds display settings for an ad end mask: flags for ins tag, rounded corners, small style, the
 * new end mask and nine version, plus an icon shape and corner radii. The constructor sets the
 * icon shape to TXImageShape.Default, so a fresh object never returns null from getIconStyle. As
 * in the poster class, setRoundRadius copies one value into all four corners, while each
 * per-corner setter changes only its own corner.
 */
package com.tencent.qqlive.qaduikit.feed.uiparams;

import com.tencent.qqlive.imagelib.view.TXImageView;

public class QAdMaskEndUiParams extends QAdFeedBaseUiParams {
    private boolean hasInsTag;

    private boolean hasRoundCorner;

    /**
     * 是否使用小样式
     */
    private boolean isSmallStyle;

    private boolean showNewEndMask;

    /**
     * 图标的样式
     */
    private TXImageView.TXImageShape iconStyle;

    private int roundRadius;

    /**
     * 左上角的圆角半径
     */
    private int upperLeftRadius;

    /**
     * 右上角的圆角半径
     */
    private int upperRightRadius;

    /**
     * 左下角的圆角半径
     */
    private int bottomLeftRadius;

    /**
     * 右下角的圆角半径
     */
    private int bottomRightRadius;

    private boolean isNineVersion;

    /**
     * iconStyle is an enum reference that would otherwise start null, so it is given the Default
     * shape here. isNineVersion = false only restates the boolean default.
     */
    public QAdMaskEndUiParams() {
        iconStyle = TXImageView.TXImageShape.Default;
        isNineVersion = false;
    }

    public int getBottomLeftRadius() {
        return bottomLeftRadius;
    }

    public int getBottomRightRadius() {
        return bottomRightRadius;
    }

    public TXImageView.TXImageShape getIconStyle() {
        return iconStyle;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public int getUpperLeftRadius() {
        return upperLeftRadius;
    }

    public int getUpperRightRadius() {
        return upperRightRadius;
    }

    public boolean isHasInsTag() {
        return hasInsTag;
    }

    public boolean isHasRoundCorner() {
        return hasRoundCorner;
    }

    public boolean isNineVersion() {
        return isNineVersion;
    }

    public boolean isShowNewEndMask() {
        return showNewEndMask;
    }

    public boolean isSmallStyle() {
        return isSmallStyle;
    }

    public void setBottomLeftRadius(int bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
    }

    public void setBottomRightRadius(int bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
    }

    public void setHasInsTag(boolean hasInsTag) {
        this.hasInsTag = hasInsTag;
    }

    public void setHasRoundCorner(boolean hasRoundCorner) {
        this.hasRoundCorner = hasRoundCorner;
    }

    /**
     * Stores the shape as given, so passing null replaces the Default set in the constructor.
     */
    public void setIconStyle(TXImageView.TXImageShape iconStyle) {
        this.iconStyle = iconStyle;
    }

    public void setIsNineVersion(boolean nineVersion) {
        isNineVersion = nineVersion;
    }

    /**
     * For example, setRoundRadius(8) followed by setBottomRightRadius(0) gives corners of 8, 8, 8
     * and 0, while getRoundRadius still returns 8. No per-corner setter writes back to
     * roundRadius.
     */
    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        upperLeftRadius = roundRadius;
        upperRightRadius = roundRadius;
        bottomLeftRadius = roundRadius;
        bottomRightRadius = roundRadius;
    }

    public void setShowNewEndMask(boolean showNewEndMask) {
        this.showNewEndMask = showNewEndMask;
    }

    public void setSmallStyle(boolean smallStyle) {
        isSmallStyle = smallStyle;
    }

    public void setUpperLeftRadius(int upperLeftRadius) {
        this.upperLeftRadius = upperLeftRadius;
    }

    public void setUpperRightRadius(int upperRightRadius) {
        this.upperRightRadius = upperRightRadius;
    }

}
