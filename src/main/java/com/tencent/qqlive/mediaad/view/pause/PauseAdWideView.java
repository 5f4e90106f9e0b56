/*
 * Variant of PauseAdDefaultView that fixes the image container at 295dp and changes what the
 * background step binds. bindBackground binds no image; it leaves the DSP name hidden and the
 * state icon set by bindStateIcon. Subtitle focus refreshes the arrow and the description, and
 * extra text is also written straight into descView.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;

import com.tencent.qqlive.utils.DisplayUtils;

public class PauseAdWideView extends PauseAdDefaultView {
    public PauseAdWideView(Context context, float f) {
        super(context, f);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    protected void inflateLayout(Context context, float f) {
        super.inflateLayout(context, f);
        if (this.adImageContainer != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.adImageContainer.getLayoutParams();
            // The cast expects the container's parent in the inflated layout to be a LinearLayout.
            layoutParams.width = DisplayUtils.dpToPx(295.0f);
            this.adImageContainer.setLayoutParams(layoutParams);
            this.adImageContainer.postInvalidate();
        }
    }

    @Override
    protected void updateViews() {
        super.updateViews();
    }

    @Override
    protected void bindBackground() {
        // The DSP name is bound and then hidden, so it always ends hidden. The icon is hidden and
        // then bound again, so it ends visible only for action types 1, 2 and 102, and stays
        // hidden when adData is null.
        bindDspName();
        hideIcon();
        hideDspName();
        bindStateIcon();
    }

    private void hideIcon() {
        if (this.stateIcon != null) {
            this.stateIcon.setVisibility(8);
        }
    }

    private void hideDspName() {
        if (this.dspNameView != null) {
            this.dspNameView.setVisibility(8);
        }
    }

    @Override
    public void setShowFirstSubTitle(boolean z) {
        super.setShowFirstSubTitle(z);
        // The arrow and description are refreshed only once descView exists.
        if (this.descView != null) {
            bindArrow();
            bindDesc();
        }
    }

    @Override
    public void setExtraText(String str) {
        super.setExtraText(str);
        // The text is also put into descView directly, after the base handling.
        if (this.descView != null) {
            this.descView.setText(str);
        }
    }
}
