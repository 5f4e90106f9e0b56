/*
 * Builds a reusable translationY animator for a view with a decelerating curve and returns it
 * unstarted, so the caller starts it.
 */
package com.tencent.videolite.android.basicapi.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.tencent.videolite.android.R;

public class TranslationAnimUtil {
  private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Y轴方向平移动画，动画对象缓存在view的tag中复用
     * @param view
     * @param fromY
     * @param toY
     * @param duration
     * @return
     */
  public static Animator translateY(View view, int fromY,int toY, long duration) {
    // Each view keeps one animator in its R.id.xd tag. A reused animator has its start delay
    // cleared; if it is running, it is cancelled and its listeners are removed, but an idle one
    // keeps its listeners.
    ObjectAnimator objectAnimator = (ObjectAnimator) view.getTag(R.id.xd);
    if (objectAnimator == null) {
        objectAnimator =  ObjectAnimator.ofFloat(view, "translationY", fromY,toY);
        view.setTag(R.id.xd, objectAnimator);
    } else {
        objectAnimator.setStartDelay(0);
    }
    if (objectAnimator.isRunning()) {
        objectAnimator.cancel();
        objectAnimator.removeAllListeners();
    }
    objectAnimator.setFloatValues(fromY, toY);
    objectAnimator.setInterpolator(decelerateInterpolator);
    objectAnimator.setDuration(duration);
    return objectAnimator;
  }

}
