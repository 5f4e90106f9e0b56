/*
 * Variant of the default pause view that fixes the image container's width right after inflation
 * and, when binding data, shows only the top views and bottom bar, hiding the title row instead of
 * binding the texts.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.qqlive.utils.DensityUtils;

public class PauseAdFixedWidthView extends PauseAdDefaultView {

    public PauseAdFixedWidthView(Context context, float widthRatio) {
        super(context, widthRatio);
    }

    @Override
    protected void inflateLayout(Context context, float widthRatio) {
        // The parent inflates the layout and sets adImageContainer, which the sizing below needs.
        super.inflateLayout(context, widthRatio);

        if (adImageContainer != null) {
            LinearLayout.LayoutParams layoutParams = (LayoutParams) adImageContainer.getLayoutParams();
            // 268dp unless widthRatio is positive, in which case width comes from the layout
            // height: height 300px with ratio 1.5 gives 450px. The cast assumes the container's
            // parent is a LinearLayout.
            int width = DensityUtils.dpToPx(268);
            if (widthRatio > 0) {
                width = (int) ((layoutParams.height) * widthRatio);
            }
            layoutParams.width = width;
            adImageContainer.setLayoutParams(layoutParams);
            adImageContainer.postInvalidate();
        }
    }

    @Override
    protected void updateViews() {
        bindTopViews();
        // Title, arrow, description and the action click are never bound in this variant.
        hideInfoContainer();
        bindBottomBar();
    }

    private void hideInfoContainer() {
        if (titleRow != null) {
            titleRow.setVisibility(View.GONE);
        }
    }

    /* 切换副标题后重新绑定副标题 */
    @Override
    public void setShowFirstSubTitle(boolean needShowFirstSubTitle){
        // The base only sets the flag, so the subtitle is rebound at once to show the change.
        super.setShowFirstSubTitle(needShowFirstSubTitle);
        if (subTitleView != null) {
            bindSubTitle();
        }
    }
}
