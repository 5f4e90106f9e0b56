/*
 * Reuses the ad-ext-label sizing but sets the poster height to 2/7 of the container width; for
 * example, 1080 gives 308 after integer division.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

/**
 * 上下结构带有 ad ext label 元素的小版本视频样式。
 */
public class RecommendCardAdExtLabelUIInfoSmallUIInfo extends RecommendCardAdExtLabelUIInfo {

    @Override
    public int getPosterHeight(int height, int containerWidth) {
        return containerWidth * 2 / 7;
    }
}
