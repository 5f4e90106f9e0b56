/*
 * Literature layout with the common sizes, bottom style 19 for every feed style, and an ad tag on
 * the poster.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

public class LiteratureNormalFeedUIInfo extends CommonFeedUIInfo {

    @Override
    public int getBottomUIStyle(int feedStyle) {
        return 19;
    }

    @Override
    public boolean needAdTagInPoster() {
        return true;
    }
}
