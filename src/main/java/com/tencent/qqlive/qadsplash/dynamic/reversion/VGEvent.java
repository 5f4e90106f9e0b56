package com.tencent.qqlive.qadsplash.dynamic.reversion;

import android.view.MotionEvent;

import com.tencent.vigx.dynamicrender.event.Event;

/**
 * The render engine's touch event that also carries the Android event it was made from.
 */
public class VGEvent extends Event {

    public MotionEvent originalEvent;
}
