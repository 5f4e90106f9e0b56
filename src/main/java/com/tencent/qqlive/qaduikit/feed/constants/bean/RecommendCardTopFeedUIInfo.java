/*
 * Changes only the bottom style code of the emphasized common-label card, to 13 for any nonzero
 * style; a style of 0 stays 0.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

/**
 * 上下结构带有吸顶角标全屏转小图广告样式。
 */
public class RecommendCardTopFeedUIInfo extends RecommendCardEmphasizeCommonLabelFeedUIInfo {

    @Override
    public int getBottomUIStyle(int uiStyle) {
        if (uiStyle == 0) {
            return 0;
        }
        return 13;
    }

}
