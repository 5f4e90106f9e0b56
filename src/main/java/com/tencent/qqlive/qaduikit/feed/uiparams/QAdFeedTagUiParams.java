/*
 * Adds a corner tag style and the tag's top and right margins to the inherited base fields. All
 * three start at 0 and are stored exactly as given. Nothing here maps an adTagStyle value to a
 * particular appearance or checks its range.
 */
package com.tencent.qqlive.qaduikit.feed.uiparams;

public class QAdFeedTagUiParams extends QAdFeedBaseUiParams{
    /**
     * 广告角标UI风格
     */
    private int adTagStyle = 0;
    /**
     * 角标间距
     */
    private int adTagMarginTop = 0;
    private int adTagMarginRight = 0;

    public int getAdTagMarginRight() {
        return adTagMarginRight;
    }

    public int getAdTagMarginTop() {
        return adTagMarginTop;
    }

    public int getAdTagStyle() {
        return adTagStyle;
    }

    public void setAdTagMarginRight(int adTagMarginRight) {
        this.adTagMarginRight = adTagMarginRight;
    }

    public void setAdTagMarginTop(int adTagMarginTop) {
        this.adTagMarginTop = adTagMarginTop;
    }

    public void setAdTagStyle(int adTagStyle) {
        this.adTagStyle = adTagStyle;
    }

}
