/*
 * Style C small card: it reuses style A's behavior with its own layout and hides the title after
 * each data bind.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.small;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.AdFloatCardEntity;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;

/**
 * 样式C，小卡 C 样式的view
 * 与 样式A 的差异：不显示标题
 */
public class StyleCSmallCardView extends StyleASmallCardView {

    public StyleCSmallCardView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.qad_interactive_immersive_style_c_small_card_view;
    }

    @Override
    public void setData(@Nullable QAdImmersiveItem itemData, @Nullable AdFloatCardEntity entity) {
        super.setData(itemData, entity);
        // Runs after super.setData even when that returned early on null input, so the title is
        // hidden every time, although its text is still set.
        mTVTitle.setVisibility(GONE);
    }
}
