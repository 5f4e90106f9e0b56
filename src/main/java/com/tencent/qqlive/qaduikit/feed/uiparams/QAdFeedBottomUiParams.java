/*
 * Carries layout and visibility settings for a feed ad's bottom area. These cover the title line
 * limit, hide flags for title, subtitle, message and the more button, and four corner radii. They
 * also cover IP image size, icon visibility, margins and three split spacings. Every member is a
 * plain getter or setter with no validation. The hasRoundCorner flag and the corner radii are
 * stored independently, and nothing here links one to the other. Fields that are never set keep
 * their declared defaults.
 */
package com.tencent.qqlive.qaduikit.feed.uiparams;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdFeedBottomUiParams extends QAdFeedBaseUiParams{
    /**
     * 默认标题行数
     */
    private int titleMaxLine = -1;

    /**
     * SOURCE retention means the annotation is dropped after compilation. It only documents or
     * lets tools check which ints belong in style, and it has no runtime effect.
     * STYLE_REGULAR_DEFAULT equals the int default 0, so a fresh object's style field already
     * holds it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Style {
        int STYLE_REGULAR_DEFAULT = 0;
    }

    /**
     * 是否使用了9.0样式的广告
     */
    private boolean isNineVersion;

    /**
     * 是否画圆角
     */
    private boolean hasRoundCorner;

    private boolean moreBtnInvisible;

    /**
     * Defaults to true, unlike the title, subtitle and more-button flags, which start false. The
     * message is therefore treated as hidden until setMessageInVisible(false) is called.
     */
    private boolean messageInVisible = true;

    private boolean titleInVisible;

    private boolean subTitleInVisible;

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
     * IP图片的高
     */
    private int ipImageHeight;

    /**
     * IP图片的宽
     */
    private int ipImageWidth;

    /**
     * Keeps the int default 0, which equals Style.STYLE_REGULAR_DEFAULT, until assigned.
     */
    @Style
    private int style;

    /**
     * 各个元素的间距
     */
    private int marginLeft;
    private int marginRight;
    private int marginTop;
    private int marginBottom;

    /**
     * The three split spacings are stored exactly as given, with no unit conversion or clamping.
     */
    private int splitTitleBelow;
    private int splitSubTitleBelow;
    private int splitActionBtnLayoutBelow;


    /**
     * IP图标的可见性, 默认为 View.GONE (8)
     */
    private int imageIconVisibility = 8;

    public int getBottomLeftRadius() {
        return bottomLeftRadius;
    }

    public int getBottomRightRadius() {
        return bottomRightRadius;
    }

    public int getImageIconVisibility() {
        return imageIconVisibility;
    }

    public int getIpImageHeight() {
        return ipImageHeight;
    }

    public int getIpImageWidth() {
        return ipImageWidth;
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

    public int getSplitActionBtnLayoutBelow() {
        return splitActionBtnLayoutBelow;
    }

    public int getSplitSubTitleBelow() {
        return splitSubTitleBelow;
    }

    public int getSplitTitleBelow() {
        return splitTitleBelow;
    }

    public int getTitleMaxLine() {
        return titleMaxLine;
    }

    public int getUpperLeftRadius() {
        return upperLeftRadius;
    }

    public int getUpperRightRadius() {
        return upperRightRadius;
    }

    /**
     * Reads only the flag and ignores the four radii, so this can return true while every radius
     * is still 0.
     */
    public boolean isHasRoundCorner() {
        return hasRoundCorner;
    }

    public boolean isMessageInVisible() {
        return messageInVisible;
    }

    public boolean isMoreBtnInvisible() {
        return moreBtnInvisible;
    }

    public boolean isNineVersion() {
        return isNineVersion;
    }

    public boolean isSubTitleInVisible() {
        return subTitleInVisible;
    }

    public boolean isTitleInVisible() {
        return titleInVisible;
    }

    /**
     * Each corner has its own setter, and none sets all four at once. Uniform rounding here needs
     * four calls, unlike setRoundRadius in the poster and mask-end classes.
     */
    public void setBottomLeftRadius(int bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
    }

    public void setBottomRightRadius(int bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
    }

    public void setHasRoundCorner(boolean hasRoundCorner) {
        this.hasRoundCorner = hasRoundCorner;
    }

    /**
     * Accepts any int, with no check that it is one of the view visibility constants.
     */
    public void setImageIconVisibility(int imageIconVisibility) {
        this.imageIconVisibility = imageIconVisibility;
    }

    public void setIpImageHeight(int ipImageHeight) {
        this.ipImageHeight = ipImageHeight;
    }

    public void setIpImageWidth(int ipImageWidth) {
        this.ipImageWidth = ipImageWidth;
    }

    public void setIsNineVersion(boolean isNineVersion) {
        this.isNineVersion = isNineVersion;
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

    public void setMessageInVisible(boolean messageInVisible) {
        this.messageInVisible = messageInVisible;
    }

    public void setMoreBtnInvisible(boolean moreBtnInvisible) {
        this.moreBtnInvisible = moreBtnInvisible;
    }

    public void setSplitActionBtnLayoutBelow(int splitActionBtnLayoutBelow) {
        this.splitActionBtnLayoutBelow = splitActionBtnLayoutBelow;
    }

    public void setSplitSubTitleBelow(int splitSubTitleBelow) {
        this.splitSubTitleBelow = splitSubTitleBelow;
    }

    public void setSplitTitleBelow(int splitTitleBelow) {
        this.splitTitleBelow = splitTitleBelow;
    }

    public void setSubTitleInVisible(boolean subTitleInVisible) {
        this.subTitleInVisible = subTitleInVisible;
    }

    public void setTitleInVisible(boolean titleInVisible) {
        this.titleInVisible = titleInVisible;
    }

    /**
     * Any value is accepted, including 0 and negatives. Passing -1 restores the initial state.
     */
    public void setTitleMaxLine(int titleMaxLine) {
        this.titleMaxLine = titleMaxLine;
    }

    public void setUpperLeftRadius(int upperLeftRadius) {
        this.upperLeftRadius = upperLeftRadius;
    }

    public void setUpperRightRadius(int upperRightRadius) {
        this.upperRightRadius = upperRightRadius;
    }

}
