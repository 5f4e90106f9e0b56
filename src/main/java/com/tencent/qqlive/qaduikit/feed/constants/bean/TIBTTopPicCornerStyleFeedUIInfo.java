/*
 * Reuses the top-picture small-card layout and only changes the bottom style from 9 to 16.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

/**
 * TIBT feed，上图下文的样式
 */
public class TIBTTopPicCornerStyleFeedUIInfo extends TIBTTopPicStyleFeedUIInfo {

    @Override
    public int getBottomUIStyle(int uiSizeType) {
        return 16;
    }
}
