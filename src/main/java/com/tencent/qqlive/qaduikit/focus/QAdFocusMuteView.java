/*
 * A FrameLayout that inflates the mute layout into itself during construction. setMute then swaps
 * the icon between the sound-off and sound-on drawables.
 */
package com.tencent.qqlive.qaduikit.focus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.qqlive.qadfeedui.R;

public class QAdFocusMuteView extends FrameLayout {

    private ImageView mMuteView;

    public QAdFocusMuteView(Context context) {
        this(context, null);
    }

    public QAdFocusMuteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdFocusMuteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        View view = inflate(context, R.layout.qad_uv_focus_ad_mute_view, this);
        mMuteView = view.findViewById(R.id.qad_focus_mute_image_view);
    }

    public void setMute(boolean isMute) {
        // true shows the sound-off icon and false shows the sound-on icon. Calling this before
        // init has run would find mMuteView null.
        mMuteView.setImageResource(isMute ? R.drawable.qad_focus_ad_ic_sound_off : R.drawable.qad_focus_ad_ic_sound_on);
    }
}
