/*
 * Scroller whose startScroll calls always run for the stored duration, 1500 ms by default,
 * whatever duration the caller passes; setDuration changes it for later scrolls.
 */
package com.tencent.videolite.android.business.fullscreenplayer.ui.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class AdjustableScroller extends Scroller {
    private int  duration = 1500;
    public AdjustableScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The passed duration is discarded in favor of the field.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    public void setDuration(int duration){
        this.duration = duration;
    }
}
