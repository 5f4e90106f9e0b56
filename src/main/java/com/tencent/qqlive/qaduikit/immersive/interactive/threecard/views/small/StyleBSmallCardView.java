/*
 * Style B small card: it behaves exactly like style A and only inflates its own layout, which must
 * carry the same view ids.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.small;

import android.content.Context;

import com.tencent.qqlive.qadfeedui.R;

/**
 * 样式B，小卡 B 样式的view
 */
public class StyleBSmallCardView extends StyleASmallCardView {

    public StyleBSmallCardView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.qad_interactive_immersive_style_b_small_card_view;
    }
}
