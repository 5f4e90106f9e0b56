/*
 * Gives the emphasized common-label card bottom style code 11 for any nonzero style and a fixed
 * bottom height: the dip2px value of 94 plus MARGIN_BOTTOM. The title, top and small-image
 * variants extend this class.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 上下结构带有广告角标全屏转小图广告常用样式。
 */
public class RecommendCardEmphasizeCommonLabelFeedUIInfo extends RecommendCardNormalFeedUIInfo {

    public static final int BOTTOM_HEIGHT = QAdUIUtils.dip2px(94);

    @Override
    public int getBottomUIStyle(int uiStyle) {
        if (uiStyle == 0) {
            return 0;
        }
        return 11;
    }

    @Override
    public float getBottomHeight(int uiStyle, ExtraData extraData) {
        return BOTTOM_HEIGHT + MARGIN_BOTTOM;
    }

}
