/*
 * Small-image state of the emphasized title card. It keeps style code 12 and sets the poster
 * height to containerWidth * 2 / 7.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

/**
 * 上下结构带有广告角标全屏转小图标题样式。小图状态
 */
public class RecommendCardSmallEmphasizeTitleFeedUIInfo extends RecommendCardEmphasizeTitleFeedUIInfo {

    @Override
    public int getPosterHeight(int height, int containerWidth) {
        return containerWidth * 2 / 7;
    }
}
