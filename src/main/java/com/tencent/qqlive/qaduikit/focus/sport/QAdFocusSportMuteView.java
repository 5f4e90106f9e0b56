/*
 * Shows a sport-styled mute icon. init inflates its own layout into this view and keeps the image
 * view it finds there. setMute only swaps that image's drawable, so it needs init to have run
 * first; until then mMuteView is null.
 */
package com.tencent.qqlive.qaduikit.focus.sport;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.focus.QAdFocusMuteView;

public class QAdFocusSportMuteView extends QAdFocusMuteView {

    private ImageView mMuteView;

    public QAdFocusSportMuteView(Context context) {
        super(context);
    }

    public QAdFocusSportMuteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdFocusSportMuteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        View rootView = FrameLayout.inflate(getContext(), R.layout.qad_uv_focus_sport_ad_mute_view, this);
        mMuteView = (ImageView) rootView.findViewById(R.id.qad_focus_mute_image_view);
    }

    @Override
    public void setMute(boolean mute) {
        // A true argument selects qad_sport_focus_mute_off and false selects
        // qad_sport_focus_mute_on. No mute state is stored, so the icon shows only the latest
        // call.
        mMuteView.setImageResource(mute ? R.drawable.qad_sport_focus_mute_off : R.drawable.qad_sport_focus_mute_on);
    }
}
