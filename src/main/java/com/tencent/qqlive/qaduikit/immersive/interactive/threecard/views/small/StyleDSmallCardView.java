/*
 * Style D small card: it reuses style A with its own layout, smaller button text, no button icon,
 * a 16dp button radius, no avatar stroke and 4dp head corners, and it loads the head directly
 * without the curvature mask.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.small;

import android.content.Context;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.utils.AppUIUtils;

/**
 * 小卡 D 样式的view
 */
public class StyleDSmallCardView extends StyleASmallCardView {
    //头像半径
    public static final int IMAGE_RADIUS = AppUIUtils.dip2px(4);
    //按钮相关尺寸
    public static final int IMMERSIVE_ACT_BTN_TEXT_SIZE = AppUIUtils.dip2px(12);
    /**
     * These constants hide A's; A's initViews still applies its own values, and this class
     * overrides them after super.
     */
    public static final int ACT_BTN_OPTIMIZATION_BG_RADIUS = AppUIUtils.dip2px(16);

    public StyleDSmallCardView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.qad_interactive_immersive_style_d_small_card_view;
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        // An icon size of 0x0 leaves the button with text only at 12dp.
        mAdActionBtn.updateTextSizeAndIconSize(IMMERSIVE_ACT_BTN_TEXT_SIZE, 0, 0, ACT_BTN_OPTIMIZATION_BG_RADIUS);
        mHeadStroke.setVisibility(GONE);
        mADHead.setCornersRadius(IMAGE_RADIUS);
    }

    @Override
    public void updateHead(String headUrl) {
        // The curvature manager built in super.initViews goes unused here, and the placeholder
        // avatar drawable is shown for the head.
        mADHead.updateImageView(headUrl, R.drawable.qad_icon_user_avatar);
    }
}
