/*
 * Small-image variant of the icon-header special-zone card; only the poster height changes, to 2/7
 * of the container width.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

/**
 * 专区新增的youtube类别广告 小图
 */
public class SpecialZoneYouTubeSmallFeedUIInfo extends SpecialZoneYouTubeNormalFeedUIInfo {

    @Override
    public int getPosterHeight(int height, int containerWidth) {
        return containerWidth * 2 / 7;
    }
}
