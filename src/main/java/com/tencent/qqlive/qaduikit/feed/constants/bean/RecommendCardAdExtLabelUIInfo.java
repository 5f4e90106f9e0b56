/*
 * Builds on the normal recommend-card sizing. Any nonzero style maps to bottom style code 15. The
 * bottom height starts from the parent's value and can grow by an amount that the caller supplies,
 * but only for the L and N action-bar themes.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.protocol.pb.AdActionBarThemeStyle;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 上下结构带有 ad ext label 元素的视频样式。
 */
public class RecommendCardAdExtLabelUIInfo extends RecommendCardNormalFeedUIInfo {

    public static final int BOTTOM_HEIGHT = QAdUIUtils.dip2px(93);

    @Override
    public int getBottomUIStyle(int uiStyle) {
        if (uiStyle == 0) {
            return 0;
        }
        return 15;
    }

    @Override
    public float getBottomHeight(int uiStyle, ExtraData extraData) {
        // A null extraData gives a null theme, so neither the L nor the N comparison matches and
        // the parent height is returned unchanged.
        AdActionBarThemeStyle adActionBarThemeStyle = extraData != null ? (AdActionBarThemeStyle) extraData.getExtra(8) : null;
        float bottomHeight = super.getBottomHeight(uiStyle, extraData);
        if (AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_L == adActionBarThemeStyle
                || AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_N == adActionBarThemeStyle) {
            // 主题为 L 或 N 时加上额外的高度
            Object size = extraData != null ? extraData.getExtra(4) : null;
            // Only an Integer in slot 4 is added. For example, a parent height H and a value of 20
            // give H+20. A missing or non-Integer value leaves H.
            if (size instanceof Integer) {
                bottomHeight += (int) size;
            }
        }
        return bottomHeight;
    }
}
