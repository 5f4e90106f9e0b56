/*
 * Adds a title line limit and a left margin for the bottom area to the inherited base fields for
 * the OutRoll layout. titleMaxLine starts at -1 rather than 0, so an unset value stays
 * distinguishable from 0, and bottomMarginLeft starts at 0.
 */
package com.tencent.qqlive.qaduikit.feed.uiparams;

public class QAdFeedOutRollUiParams extends QAdFeedBaseUiParams{

    private int titleMaxLine = -1;
    /** 底部区域组件左边距 */
    private int bottomMarginLeft = 0;

    public int getBottomMarginLeft() {
        return bottomMarginLeft;
    }

    public int getTitleMaxLine() {
        return titleMaxLine;
    }

    public void setBottomMarginLeft(int bottomMarginLeft) {
        this.bottomMarginLeft = bottomMarginLeft;
    }

    public void setTitleMaxLine(int titleMaxLine) {
        this.titleMaxLine = titleMaxLine;
    }
}
