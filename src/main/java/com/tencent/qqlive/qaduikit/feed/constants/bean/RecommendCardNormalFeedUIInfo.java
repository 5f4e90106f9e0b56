/*
 * Base sizing for the top-bottom recommend card. The poster spans the container width minus
 * dip2px(32). getBottomHeight reads the title, a width and the action-bar theme from extraData.
 * For theme D it compares the measured title with getTitleMsgViewMaxWidth to pick a one-line or
 * two-line bottom height. MARGIN_BOTTOM is added to every result.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import com.tencent.qqlive.protocol.pb.AdActionBarThemeStyle;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.constants.QAdUIMeasureUtils;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 上下结构视频广告常用样式。
 */
public class RecommendCardNormalFeedUIInfo extends CommonFeedUIInfo {

    public static final int MARGIN_BOTTOM = QAdUIUtils.dip2px(12);

    @Override
    public int getPosterWidth(int width, int containerWidth) {
        return containerWidth - QAdUIUtils.dip2px(32);
    }

    @Override
    public int getBottomUIStyle(int uiStyle) {
        if (uiStyle == 0) {
            return 0;
        }
        return  8;
    }

    @Override
    public float getBottomHeight(int uiStyle, ExtraData extraData) {
        // 主题 D 下文案超过一行时底部区域加高
        String title = (String) extraData.getExtra(2);
        int currNeedMaxWidth = (int) extraData.getExtra(6);
        AdActionBarThemeStyle adActionBarThemeStyle = (AdActionBarThemeStyle) extraData.getExtra(8);
        int bottomHeight;
        if (adActionBarThemeStyle == AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_D) {
            float titleWidth = QAdUIMeasureUtils.getFontWidthByDip(title, 14);
            int maxWidth = getTitleMsgViewMaxWidth(currNeedMaxWidth, uiStyle);
            // The title counts as two lines when its width at a 14-dip font exceeds the space left
            // after the side insets.
            boolean isTwoLine = titleWidth > maxWidth;
            if (isTwoLine) {
                // The two-line layout sums to 74 dip, against 60 dip for one line, so a wrapped
                // D-theme title adds 14 dip.
                bottomHeight = QAdUIUtils.dip2px(5 + 16 + 7 + 7 + 18 + 5 + 16);
            } else {
                bottomHeight = QAdUIUtils.dip2px(60);
            }
        } else {
            bottomHeight = QAdUIUtils.dip2px(60);
        }
        return bottomHeight + MARGIN_BOTTOM;
    }

    /**
     * 改版广告按钮文案显示的最大宽度
     *
     * @param containerWidth
     */
    public int getTitleMsgViewMaxWidth(int containerWidth, int uiStyle) {
        // The space left is containerWidth minus two 16-dip insets, minus twice the WF dimension
        // for this style.
        int type = QAdFeedUIHelper.getDimenWithUiStype("WF", uiStyle);
        return containerWidth - QAdUIUtils.dip2px(16) * 2 - type * 2;
    }

}
