/*
 * Dark, translucent variant of the optimized white-background big card. It supplies a gray ad icon
 * and its own subtitle colour, and after the parent's theme styling it repaints the card
 * background and the title and subtitle text. Its label styling runs after BigCardView's and
 * overrides the colour and background of every label child.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.big;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.tencent.qqlive.protocol.pb.AdCommodity;
import com.tencent.qqlive.protocol.pb.AdFloatCardEntity;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.utils.ColorUtils;

/**
 * @description: 大卡片优化-透明背景样式View
 */
public class OptimizationTransBgBigCardView extends OptimizationWhiteBgBigCardView{

    public OptimizationTransBgBigCardView(Context context) {
        super(context);
    }

    @Override
    public Drawable getAdIconDrawable(){
        return getResources().getDrawable(R.drawable.qad_immersive_ad_icon_gray);
    }

    @Override
    public int getSubTitleColor(){
        return ColorUtils.getColor(R.color.qad_immersive_trans_big_card_subtitle_text_color);
    }
    @Override
    public void optimizationThemeStyle(AdFloatCardEntity floatCardEntity) {
        super.optimizationThemeStyle(floatCardEntity);
        // These run after super so they override whatever the parent styling set on the same
        // views.
        mFloatCard.setBackgroundResource(R.drawable.qad_interactive_immersive_float_card_black_bg);
        mInteractiveImmersiveTitle.setTextColor(0xFFFFFFFF);
        mInteractiveImmersiveSubTitle.setTextColor(0xFFFFFFFF);
    }

    @Override
    public void updateQAdCommodityLabels(final AdCommodity adCommodity) {
        super.updateQAdCommodityLabels(adCommodity);
        // This loops over every child, hidden ones included, so labels keep this style when they
        // become visible on a later setData. Each child must be a TextView.
        for (int index = 0; index < mCommonLabelLayout.getChildCount(); ++index) {
            TextView childView = (TextView) mCommonLabelLayout.getChildAt(index);
            childView.setTextColor(getResources().getColor(R.color.qad_E6E9F0_45));
            childView.setBackgroundResource(R.drawable.qad_immersive_commodity_optimize_labels_bg);
        }
    }
}
