/*
 * Keeps the parent sport-card sizing but sets the poster height to 7/20 of the container width;
 * for example, 1080 gives 378.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

/**
 * 体育垂类卡片样式，图片控件比例为20:7
 */
public class SportCardForumDetail20To7FeedUIInfo extends SportCardNoAdTagFeedUIInfo{

    @Override
    public int getPosterHeight(int height, int containerWidth) {
        return 7 * containerWidth / 20;
    }
}
