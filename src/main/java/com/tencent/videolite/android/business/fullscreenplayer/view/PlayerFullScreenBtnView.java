/*
 * Full-screen button image; both constructors reach the three-argument one, whose initView does
 * nothing, so its click behavior comes from the listener FullScreenVideoView sets through
 * PlayerSWControlView.
 */
package com.tencent.videolite.android.business.fullscreenplayer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.videolite.android.basiccomponent.ui.EasyImageView;

public class PlayerFullScreenBtnView extends EasyImageView {

    public PlayerFullScreenBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerFullScreenBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

    }

}
