/*
 * Restyles the feed end-of-play mask for sport focus ads. It uses its own layout, turns the
 * replay-text update into a no-op, and recolors the action text from color strings. An empty
 * string, or a missing mActionText, leaves the current styling in place. The background is
 * recolored only when the button drawable is a GradientDrawable.
 */
package com.tencent.qqlive.qaduikit.focus.sport;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedPlayerEndMaskUI;
import com.tencent.qqlive.utils.ColorUtils;

public class QAdFocusSportPlayerEndMaskUI extends QAdFeedPlayerEndMaskUI {

    public QAdFocusSportPlayerEndMaskUI(Context context) {
        super(context);
    }

    public QAdFocusSportPlayerEndMaskUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFocusSportPlayerEndMaskUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public int getLayoutResourceId() {
        // The superclass reads this id to pick the layout, so the sport mask keeps the shared
        // behaviour but gets its own views.
        return R.layout.qad_focus_sport_mask_end_view;
    }

    @Override
    public void updateReplayText(String replayText, boolean valid) {
        //没有重播
    }

    @Override
    public void setActionTextBgColor(String backgroundColor) {
        if (TextUtils.isEmpty(backgroundColor) || mActionText == null) {
            return;
        }
        // A fresh copy of the button background is loaded on each call, so repeated calls do not
        // build on an earlier color.
        Drawable drawable = getContext().getDrawable(R.drawable.qad_sport_focus_end_action_button_bg);
        // Any other drawable type leaves the action text's background unchanged.
        if (drawable instanceof GradientDrawable) {
            // mutate() gives this drawable its own state, so setColor does not recolor other
            // drawables loaded from the same resource.
            GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
            // qad_sport_focus_action_bg is passed as the default color argument alongside the
            // server string.
            int color = ColorUtils.parseColor(backgroundColor, ColorUtils.getColor(R.color.qad_sport_focus_action_bg));
            gradientDrawable.setColor(color);
            mActionText.setBackground(gradientDrawable);
        }
    }

    @Override
    public void setActionTextColor(String textColor) {
        if (TextUtils.isEmpty(textColor) || mActionText == null) {
            return;
        }
        // skin_c5 is passed as the default color argument for the text, in the same way as the
        // background color.
        int defaultColor = ColorUtils.getColor(R.color.skin_c5);
        mActionText.setTextColor(ColorUtils.parseColor(textColor, defaultColor));
    }

}
