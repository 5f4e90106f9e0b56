/*
 * Adapts the interactive float card for a white background. The ad icon follows the app skin, the
 * optimization theme can only be switched on, and commodity labels are recoloured after the base
 * class builds them.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.qqlive.bridge.adapter.QADSkinServiceAdapter;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qadskin.QAdSkinType;
import com.tencent.qqlive.qaduikit.feed.model.QAdCommodity;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.immersive.QAdImmersiveView;

public class QAdWhiteBGFloatCardView extends QAdInteractiveImmersiveFloatCardView {
    public QAdWhiteBGFloatCardView(Context context) {
        super(context);
    }

    @Override
    public Drawable getAdIconDrawable() {
        // Dark skin uses the gray icon; every other skin type uses the white one.
        if (QADSkinServiceAdapter.getSkinType() == QAdSkinType.DARK){
            return getResources().getDrawable(R.drawable.qad_immersive_ad_icon_gray);
        }else {
            return getResources().getDrawable(R.drawable.qad_immersive_ad_icon_white);
        }
    }

    @Override
    public void optimizationThemeStyle(QAdImmersiveItem adImmersiveItem) {
        // Null or non-optimized items change nothing, and the flag is never cleared here.
        if (adImmersiveItem != null && adImmersiveItem.shouldUseOptimizationThemeStyle()) {
            mShouldUseOptimizationThemeStyle = true;
            // 设置优化样式的副标题
            setOptimizationThemeSubtitle(adImmersiveItem);
            // 更新按钮的文本大小和图标大小
            mInteractiveImmersiveProgressBtn.updateTextSizeAndIconSize(QAdImmersiveView.IMMERSIVE_ACT_BTN_TEXT_SIZE,
                    QAdImmersiveView.IMMERSIVE_ACT_BTN_ICON_WIDTH, QAdImmersiveView.IMMERSIVE_ACT_BTN_ICON_HEIGHT, 4);
        }
    }

    @Override
    public void updateQAdCommodityLabels(QAdCommodity item, boolean useOptimizationThemeStyle) {
        // The super call fills mCommonLabelLayout first; the loop then replaces each label's
        // colour and background, casting every child to TextView.
        super.updateQAdCommodityLabels(item, useOptimizationThemeStyle);
        for (int i = 0; i < mCommonLabelLayout.getChildCount(); i++) {
            TextView commonLabelText = (TextView) mCommonLabelLayout.getChildAt(i);
            commonLabelText.setTextColor(getResources().getColor(R.color.skin_c2));
            commonLabelText.setBackgroundResource(R.drawable.qad_immersive_commodity_labels_bg);
        }
    }

    public QAdWhiteBGFloatCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdWhiteBGFloatCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
