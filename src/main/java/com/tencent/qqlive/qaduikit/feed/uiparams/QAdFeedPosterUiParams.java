/*
 * Collects poster settings for a feed ad: two size pairs, a total time and display flags for total
 * time, play icon, rounding, bottom mask and ins tag. It also holds corner radii, a mask title
 * type, a scene, four margins and a nested QAdFeedPosterItemParam for the card grid.
 * setRoundRadius is the only setter with a side effect: it copies one radius into all four
 * corners. Calling it after a per-corner setter overwrites that corner, while a per-corner setter
 * called afterwards changes just that corner. The item param is stored by reference and is null
 * until set.
 */
package com.tencent.qqlive.qaduikit.feed.uiparams;

import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedConfigDefine;
import com.tencent.qqlive.qaduikit.feed.uiconfig.AdFeedScene;

public class QAdFeedPosterUiParams extends QAdFeedBaseUiParams {
    private int width;
    private int height;

    /**
     * endWidth and endHeight are a second size pair, stored independently of width and height.
     */
    private int endWidth;

    private int endHeight;

    /**
     * 总时长
     */
    private long totalTime = -1;

    private boolean hasTotalTime;

    private boolean hasPlayIcon;

    private boolean hasRoundCorner;

    /**
     * Keeps the last value passed to setRoundRadius even if a corner setter later changes one
     * corner, so it can differ from the corner fields.
     */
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

    /**
     * 是否显示底部渐变遮罩, 默认不显示
     */
    private boolean hasBottomMask;

    /**
     * 遮罩标题类型
     */
    @QAdFeedConfigDefine.PosterMaskTitleType
    private int maskTitleType;

    private boolean hasInsTag;
    /**
     * 详见 {@link AdFeedScene}
     */
    private AdFeedScene mScene;

    private int marginLeft;
    private int marginRight;
    private int marginTop;
    private int marginBottom;

    /**
     * Null until setItemParam is called. getItemParam returns that same object, so edits made
     * through it are seen by every holder of this params object.
     */
    private QAdFeedPosterItemParam itemParam;

    public int getBottomLeftRadius() {
        return bottomLeftRadius;
    }

    public int getBottomRightRadius() {
        return bottomRightRadius;
    }

    public int getEndHeight() {
        return endHeight;
    }

    public int getEndWidth() {
        return endWidth;
    }

    public int getHeight() {
        return height;
    }

    public QAdFeedPosterItemParam getItemParam() {
        return itemParam;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    @QAdFeedConfigDefine.PosterMaskTitleType
    public int getMaskTitleType() { return maskTitleType; }

    public int getRoundRadius() {
        return roundRadius;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public int getUpperLeftRadius() {
        return upperLeftRadius;
    }

    public int getUpperRightRadius() {
        return upperRightRadius;
    }

    public int getWidth() {
        return width;
    }

    public boolean hasTotalTime() {
        return hasTotalTime;
    }

    public boolean isHasBottomMask() {
        return hasBottomMask;
    }

    public boolean isHasInsTag() {
        return hasInsTag;
    }

    public boolean isHasPlayIcon() {
        return hasPlayIcon;
    }

    public boolean isHasRoundCorner() {
        return hasRoundCorner;
    }

    /**
     * Corner setters change only their own corner and leave roundRadius untouched.
     */
    public void setBottomLeftRadius(int bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
    }

    public void setBottomRightRadius(int bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
    }

    public void setEndHeight(int endHeight) {
        this.endHeight = endHeight;
    }

    public void setEndWidth(int endWidth) {
        this.endWidth = endWidth;
    }

    public void setHasBottomMask(boolean hasBottomMask) {
        this.hasBottomMask = hasBottomMask;
    }

    public void setHasInsTag(boolean hasInsTag) {
        this.hasInsTag = hasInsTag;
    }

    public void setHasPlayIcon(boolean hasPlayIcon) {
        this.hasPlayIcon = hasPlayIcon;
    }

    public void setHasRoundCorner(boolean hasRoundCorner) {
        this.hasRoundCorner = hasRoundCorner;
    }

    public void setHasTotalTime(boolean hasTotalTime) {
        this.hasTotalTime = hasTotalTime;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setItemParam(QAdFeedPosterItemParam itemParam) {
        this.itemParam = itemParam;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMaskTitleType(@QAdFeedConfigDefine.PosterMaskTitleType int maskTitleType) {
        this.maskTitleType = maskTitleType;
    }

    /**
     * Writes the value to roundRadius and all four corners. For example, setRoundRadius(12)
     * followed by setUpperLeftRadius(0) leaves upper-left at 0, the other three corners at 12, and
     * getRoundRadius at 12.
     */
    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        upperLeftRadius = roundRadius;
        upperRightRadius = roundRadius;
        bottomLeftRadius = roundRadius;
        bottomRightRadius = roundRadius;
    }

    /**
     * Any value is stored, including negatives, and the separate hasTotalTime flag keeps its
     * current value.
     */
    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setUpperLeftRadius(int upperLeftRadius) {
        this.upperLeftRadius = upperLeftRadius;
    }

    public void setUpperRightRadius(int upperRightRadius) {
        this.upperRightRadius = upperRightRadius;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
