package com.tencent.qqlive.qadfocus.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.ad.focusad.R;

/**
 * Same button with a different layout. The parent's constructors call getLayoutResId, so each
 * constructor here builds the view from this layout.
 */
public class FocusCloseStyleAdPlayerActionButton extends FocusAdPlayerActionButton {
    public FocusCloseStyleAdPlayerActionButton(Context context) {
        super(context);
    }

    public FocusCloseStyleAdPlayerActionButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusCloseStyleAdPlayerActionButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.focus_style_ad_player_action_button;
    }
}
