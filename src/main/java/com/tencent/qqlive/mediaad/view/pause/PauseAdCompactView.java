/*
 * Fixed-width variant of PauseAdBaseView2 that sets the image container to 134dp and shows only
 * the background, the click area and the title. inflateLayout resizes the container after the base
 * inflation, and bindViews hides the DSP name and state icon instead of binding them.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.qqlive.utils.DisplayUtils;

public class PauseAdCompactView extends PauseAdBaseView2 {
    public PauseAdCompactView(Context context, float f) {
        super(context, f);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    protected void inflateLayout(Context context, float f) {
        super.inflateLayout(context, f);
        if (this.adImageContainer != null) {
            // The cast expects the container's parent in the inflated layout to be a LinearLayout,
            // and postInvalidate asks for a redraw after the width changes.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.adImageContainer.getLayoutParams();
            layoutParams.width = DisplayUtils.dpToPx(134.0f);
            this.adImageContainer.setLayoutParams(layoutParams);
            this.adImageContainer.postInvalidate();
        }
    }

    @Override
    protected void updateViews() {
        super.updateViews();
    }

    @Override
    protected void bindViews() {
        // The name and the icon are hidden rather than bound, so they stay hidden whatever the
        // action type or DSP name.
        bindBackground();
        hideDspName();
        bindClickArea();
        hideIcon();
    }

    private void hideIcon() {
        if (this.stateIcon != null) {
            this.stateIcon.setVisibility(View.GONE);
        }
    }

    private void hideDspName() {
        if (this.dspNameView != null) {
            this.dspNameView.setVisibility(View.GONE);
        }
    }
}
