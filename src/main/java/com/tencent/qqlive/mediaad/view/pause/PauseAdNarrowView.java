/*
 * Variant of PauseAdBaseView2 whose image-container width comes from the aspect ratio passed in,
 * falling back to 132dp. updateViews binds the image parts but hides the text container instead of
 * binding the title, and setShowFirstSubTitle binds the state icon again after the base handling.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.qqlive.utils.DisplayUtils;

public class PauseAdNarrowView extends PauseAdBaseView2 {
    public PauseAdNarrowView(Context context, float f) {
        super(context, f);
    }

    @Override
    protected void inflateLayout(Context context, float f) {
        super.inflateLayout(context, f);
        if (this.adImageContainer != null) {
            // Example: a layout height of 200 px with f = 1.5 gives 300 px; an f of 0 or below
            // uses 132dp instead.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.adImageContainer.getLayoutParams();
            // Width follows the aspect ratio when one is given, otherwise a fixed width
            layoutParams.width = f > 0.0f ? (int) (layoutParams.height * f) : DisplayUtils.dpToPx(132.0f);
            this.adImageContainer.setLayoutParams(layoutParams);
            this.adImageContainer.postInvalidate();
        }
    }

    @Override
    protected void updateViews() {
        // bindTitle is skipped and the whole text container is hidden, so this variant never shows
        // a title.
        bindViews();
        hideTextContainer();
    }

    private void hideTextContainer() {
        if (this.textContainer != null) {
            this.textContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setShowFirstSubTitle(boolean z) {
        super.setShowFirstSubTitle(z);
        // After the base update the icon is bound again, so it matches actionType and canOpenApp
        // once more.
        if (this.stateIcon != null) {
            bindStateIcon();
        }
    }
}
