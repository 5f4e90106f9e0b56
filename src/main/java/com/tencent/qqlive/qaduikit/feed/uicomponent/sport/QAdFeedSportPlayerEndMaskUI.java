/*
 * End mask used by sport feed ads. It swaps in a sport layout and restyles the action button,
 * filling a background drawable and the button text with colors parsed from strings. Each color
 * has its own skin color as the fallback given to ColorUtils.parseColor.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent.sport;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedPlayerEndMaskUI;
import com.tencent.qqlive.utils.ColorUtils;

public class QAdFeedSportPlayerEndMaskUI extends QAdFeedPlayerEndMaskUI {

    public QAdFeedSportPlayerEndMaskUI(Context context) {
        super(context);
    }

    public QAdFeedSportPlayerEndMaskUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFeedSportPlayerEndMaskUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_feed_sport_mask_end_view;
    }

    @Override
    public void setActionTextBgColor(String color) {
        // Returns only when the color is empty and there is also no action text; otherwise an
        // empty color uses the skin_cb fallback.
        if (TextUtils.isEmpty(color) && mActionText == null) {
            return;
        }
        Drawable drawable = getContext().getDrawable(R.drawable.qad_sport_mask_end_action_btn_normal_bg);
        if (drawable instanceof GradientDrawable) {
            // mutate() keeps the color change on this drawable instead of on every user of the
            // shared resource.
            GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
            int defaultRes = ColorUtils.getColor(R.color.skin_cb);
            int textColor = ColorUtils.parseColor(color, defaultRes);
            gradientDrawable.setColor(textColor);
            mActionText.setBackground(gradientDrawable);
        }
    }

    @Override
    public void setActionTextColor(String color) {
        // Same exit rule as setActionTextBgColor; an empty color uses the skin_c5 fallback.
        if (TextUtils.isEmpty(color) && mActionText == null) {
            return;
        }
        int defaultRes = ColorUtils.getColor(R.color.skin_c5);
        int textColor = ColorUtils.parseColor(color, defaultRes);
        mActionText.setTextColor(textColor);
    }

}
