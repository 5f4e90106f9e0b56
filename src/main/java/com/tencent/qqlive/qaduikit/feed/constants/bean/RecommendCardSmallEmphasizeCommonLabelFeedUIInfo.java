/*
 * Small-image state of the emphasized common-label card. It keeps the same style code and bottom
 * height, and sets the poster height to 2/7 of the container width.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

/**
 * 上下结构带有广告角标全屏转小图广告常用样式。小图状态
 */
public class RecommendCardSmallEmphasizeCommonLabelFeedUIInfo extends RecommendCardEmphasizeCommonLabelFeedUIInfo {

    @Override
    public int getPosterHeight(int height, int containerWidth) {
        return containerWidth * 2 / 7;
    }
}
