/*
 * Holds the outer layout of a feed ad card: width and height, top and bottom padding, and four
 * margins. It also holds split line settings: whether split views are shown, their color text and
 * height, the card's left and right padding, and the spacing of the top and bottom split views.
 * Every member is an independent getter or setter. Turning showSplitView off does not clear any of
 * the other split values, and no value is checked or converted.
 */
package com.tencent.qqlive.qaduikit.feed.uiparams;

public class QAdFeedUiParams extends QAdFeedBaseUiParams {
    private int width;
    private int height;
    private int paddingTop;
    private int paddingBottom;
    private int marginLeft;
    private int marginRight;
    private int marginTop;
    private int marginBottom;
    /**
     * 是否使用分割线
     */
    private boolean showSplitView;
    /**
     * 分割线颜色
     */
    private String splitColor = "";
    /**
     * 分割线的高度;
     */
    private float splitHeight = 0.0f;
    /**
     * 分割线所在卡片的左边间距;
     */
    private int mPaddingLeft;
    /**
     * 分割线所在卡片的右边间距;
     */
    private int mPaddingRight;
    /**
     * 上分割线view的下边间距;
     */
    private int mTopSplitViewMarginBottom;

    /**
     * 下分割线view的上边间距;
     */
    private int mBottomSplitViewMarginTop;

    public int getBottomSplitViewMarginTop() {
        return mBottomSplitViewMarginTop;
    }

    public int getHeight() {
        return height;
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

    public int getPaddingBottom() {
        return paddingBottom;
    }

    /**
     * Reads mPaddingLeft, while getPaddingTop reads paddingTop. The four paddings live in two
     * fields styles but share one getter naming scheme.
     */
    public int getPaddingLeft() {
        return mPaddingLeft;
    }

    public int getPaddingRight() {
        return mPaddingRight;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public String getSplitColor() {
        return splitColor;
    }

    public float getSplitHeight() {
        return splitHeight;
    }

    public int getTopSplitViewMarginBottom() {
        return mTopSplitViewMarginBottom;
    }

    public int getWidth() {
        return width;
    }

    public boolean isShowSplitView() {
        return showSplitView;
    }

    /**
     * Writes the m-prefixed field directly, as setTopSplitViewMarginBottom does. Neither value
     * affects the other.
     */
    public void setBottomSplitViewMarginTop(int bottomSplitViewMarginTop) {
        mBottomSplitViewMarginTop = bottomSplitViewMarginTop;
    }

    public void setHeight(int height) {
        this.height = height;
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

    /**
     * The parameter name differs from the field, and the value is stored unchanged without a range
     * check.
     */
    public void setPaddingBottom(int padding) {
        this.paddingBottom = padding;
    }

    public void setPaddingLeft(int mPaddingLeft) {
        this.mPaddingLeft = mPaddingLeft;
    }

    public void setPaddingRight(int mPaddingRight) {
        this.mPaddingRight = mPaddingRight;
    }

    public void setPaddingTop(int padding) {
        this.paddingTop = padding;
    }

    public void setShowSplitView(boolean showSplitView) {
        this.showSplitView = showSplitView;
    }

    public void setSplitColor(String splitColor) {
        this.splitColor = splitColor;
    }

    public void setSplitHeight(float splitHeight) {
        this.splitHeight = splitHeight;
    }

    public void setTopSplitViewMarginBottom(int topSplitViewMarginBottom) {
        mTopSplitViewMarginBottom = topSplitViewMarginBottom;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
