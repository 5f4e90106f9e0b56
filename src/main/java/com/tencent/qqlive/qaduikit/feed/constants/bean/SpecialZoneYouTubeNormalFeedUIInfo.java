/*
 * Sizes a special-zone card with an icon header. The title height stacks the icon spacing and icon
 * size. The bottom height estimates the action row from text widths in extraData: the action title
 * and an optional promotion title are measured at 15 dip, and if together they exceed the
 * container minus the side padding, two text lines are assumed. A nonzero label size in slot 4
 * adds a label row.
 */
package com.tencent.qqlive.qaduikit.feed.constants.bean;

import android.text.TextUtils;

import com.tencent.qqlive.qaduikit.feed.constants.QAdUIMeasureUtils;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 专区新增的youtube类别广告
 */
public class SpecialZoneYouTubeNormalFeedUIInfo extends CommonFeedUIInfo {
    //icon 头像图片
    private static final int PX_MARGIN_TOP_TO_ICON = QAdUIUtils.dip2px(12);
    private static final int PX_MARGIN_ICON_TO_POSTER = QAdUIUtils.dip2px(8);
    private static final int PX_MARGIN_ACTION_BUTTON_TO_MESSAGE = QAdUIUtils.dip2px(12);
    private static final int PX_PADDING_ACTION_MESSAGE_TO_BOTTOM = QAdUIUtils.dip2px(16);
    private static final int PX_ICON_SIZE = QAdUIUtils.dip2px(36);
    private static final int PX_ACTION_BUTTON_SIZE = QAdUIUtils.dip2px(40);
    private static final int PX_CARD_INTERVAL = QAdUIUtils.dip2px(8);
    private static final int PX_MESSAGE_TO_LABEL = QAdUIUtils.dip2px(10);
    private static final int PX_LABEL_SIZE = QAdUIUtils.dip2px(20);
    private static final int PX_BOTTOM_LINE = QAdUIUtils.dip2px(8);
    private static final int PX_LAYOUT_HORIZONTAL = QAdUIUtils.dip2px(12);
    private static final int PX_PROMOTION_ICON = QAdUIUtils.dip2px(16);
    private static final int PX_PROMOTION_SPACE = QAdUIUtils.dip2px(10);
    private static final int DP_FONT_BUTTON_SIZE = 15;

    @Override
    public float getBottomHeight(int uiStyle, ExtraData extraData) {
        String actionTitle = (String) extraData.getExtra(5);
        String promotionTitle = (String) extraData.getExtra(7);
        int containerWidth = (int) extraData.getExtra(6);
        int maxWidth = containerWidth - PX_LAYOUT_HORIZONTAL * 2;
        float promotionWidth = 0;
        // An empty or null promotion title adds no width at all, not even the icon and its gap.
        if (!TextUtils.isEmpty(promotionTitle)) {
            promotionWidth += PX_PROMOTION_ICON;
            promotionWidth += PX_PROMOTION_SPACE;
            promotionWidth += QAdUIMeasureUtils.getFontWidthByDip(promotionTitle, DP_FONT_BUTTON_SIZE);
        }
        // For example, if maxWidth is 300 and the action text measures 250 next to a promotion
        // that is 60 wide, then 310 > 300, so two lines are used.
        boolean isTwoLine = promotionWidth + QAdUIMeasureUtils.getFontWidthByDip(actionTitle, DP_FONT_BUTTON_SIZE) > maxWidth;
        int lineCount = isTwoLine ? 2 : 1;
        // The extra 2f or 17f is added as a raw float outside dip2px, so a second line adds one
        // more font height and 15 more.
        float height = PX_MARGIN_ACTION_BUTTON_TO_MESSAGE + PX_ACTION_BUTTON_SIZE + PX_PADDING_ACTION_MESSAGE_TO_BOTTOM + PX_BOTTOM_LINE + lineCount * QAdUIMeasureUtils.getFontHeightByDip(DP_FONT_BUTTON_SIZE) + (lineCount == 1 ? 2f : 17f);
        int labelSize = (int) extraData.getExtra(4);
        // Only whether labelSize is zero matters; its value is never added, only the fixed gap and
        // the label row.
        return labelSize == 0 ? height : height + (PX_MESSAGE_TO_LABEL + PX_LABEL_SIZE);
    }

    @Override
    public int getPosterHeight(int height, int containerWidth) {
        return super.getPosterHeight(height, containerWidth);
    }

    @Override
    public float getTitleHeight(int uiStyle, ExtraData extraData) {
        return PX_MARGIN_TOP_TO_ICON + PX_ICON_SIZE + PX_MARGIN_ICON_TO_POSTER + PX_CARD_INTERVAL;
    }

    @Override
    public int getBottomUIStyle(int uiStyle) {
        if (uiStyle == 0) {
            return 0;
        }
        return 7;
    }
}
