/*
 * Overrides the parent sport-card sizing. The poster width is the available width minus
 * dip2px(32), the bottom style is 32, and the bottom height is a fixed dip2px(62). None of these
 * depend on uiStyle.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 体育垂类卡片样式，轮播图全屏转小图
 */
public class SportBrokenWindowFullScreenUIInfo extends SportCardNormaFeedUIInfo{

    @Override
    public int getPosterWidth(int width, int currNeedMaxWidth) {
        return currNeedMaxWidth - QAdUIUtils.dip2px(32);
    }

    @Override
    public int getBottomUIStyle(int uiStyle) {
        return 32;
    }

    @Override
    public float getBottomHeight(int uiStyle, ExtraData extraData) {
        return QAdUIUtils.dip2px(62);
    }
}
