/*
 * Sets the poster height to two sevenths of the container width on top of the parent sport-card
 * sizing; for example, 1080 gives 308.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

/**
 * 体育垂类卡片样式，图片控件比例为7:2
 */
public class SportCardForumDetail7To2FeedUIInfo extends SportCardNoAdTagFeedUIInfo {

    @Override
    public int getPosterHeight(int height, int containerWidth) {
        return  2*containerWidth / 7;
    }
}
