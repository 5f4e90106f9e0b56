/*
 * Holds the layout numbers of a feed ad's top title area and the visibility of two of its parts.
 * There are four margins and four paddings, each an int that starts at 0 and is stored as given.
 * The two visibility values start at View.VISIBLE. It extends QAdFeedBaseUiParams. Nothing here
 * converts or checks any value, so callers choose the unit of the spacing numbers and must pass
 * View visibility constants for the two visibilities.
 */
package com.tencent.qqlive.qaduikit.feed.uiparams;

import android.view.View;

/**
 * 顶部标题区域的UI参数：外边距、内边距，以及Ins样式下标签和顶部消息的可见性。
 */
public class QAdFeedTopUiParams extends QAdFeedBaseUiParams {

    private int marginTop;
    private int marginBottom;
    private int marginLeft;
    private int marginRight;

    private int paddingTop;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;

    /**
     * Ins样式标签的可见性，默认可见
     */
    private int insTagVisiblity = View.VISIBLE;

    /**
     * 顶部消息的可见性，默认可见
     */
    private int topMessageVisiblity = View.VISIBLE;

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public int getInsTagVisiblity() {
        return insTagVisiblity;
    }

    /**
     * Takes any int, but only View.VISIBLE, View.INVISIBLE or View.GONE mean anything to a view's
     * setVisibility; setTopMessageVisiblity works the same way.
     */
    public void setInsTagVisiblity(int insTagVisiblity) {
        this.insTagVisiblity = insTagVisiblity;
    }

    public int getTopMessageVisiblity() {
        return topMessageVisiblity;
    }

    public void setTopMessageVisiblity(int topMessageVisiblity) {
        this.topMessageVisiblity = topMessageVisiblity;
    }
}
