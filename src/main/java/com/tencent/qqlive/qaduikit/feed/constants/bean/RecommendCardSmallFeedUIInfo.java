/*
 * Normal recommend-card sizing with the poster height set to 2/7 of the container width, truncated
 * by integer division.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

/**
 * 上下结构视频广告常用样式。小图状态
 */
public class RecommendCardSmallFeedUIInfo extends RecommendCardNormalFeedUIInfo {

    @Override
    public int getPosterHeight(int height, int containerWidth) {
        return containerWidth * 2/7;
    }
}
