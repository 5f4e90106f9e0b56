/*
 * Lets callers set duration and easing on ad animations through one type.
 */
package com.tencent.qqlive.qadsplash.dynamic.animation;

import android.animation.TimeInterpolator;

public interface IAdAnimation {
    void setAniDuration(long duration);
    void setInterpolator(TimeInterpolator interpolator);
}
