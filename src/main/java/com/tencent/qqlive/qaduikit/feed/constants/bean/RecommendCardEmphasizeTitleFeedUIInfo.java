/*
 * Inherits the emphasized common-label sizing and only changes the bottom style code to 12 when
 * the style is nonzero; a style of 0 stays 0.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

/**
 * 上下结构带有广告角标全屏转小图标题样式。
 */
public class RecommendCardEmphasizeTitleFeedUIInfo extends RecommendCardEmphasizeCommonLabelFeedUIInfo {
    @Override
    public int getBottomUIStyle(int uiStyle) {
        if (uiStyle == 0) {
            return 0;
        }
        return 12;
    }
}
