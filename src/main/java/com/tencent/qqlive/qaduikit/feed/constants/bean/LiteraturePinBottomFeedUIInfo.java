/*
 * Pinned-bottom literature layout with the common sizes, bottom style 20 for every feed style, and
 * an ad tag on the poster.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

/**
 * 文学钉住底模式
 */
public class LiteraturePinBottomFeedUIInfo extends CommonFeedUIInfo {

    @Override
    public int getBottomUIStyle(int feedStyle) {
        return 20;
    }

    @Override
    public boolean needAdTagInPoster() {
        return true;
    }
}
