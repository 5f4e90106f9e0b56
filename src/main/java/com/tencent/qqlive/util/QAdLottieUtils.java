package com.tencent.qqlive.util;

import android.animation.Animator;

import com.tencent.qqlive.qadview.lottie.QAdLottieAnimationView;

/**
 * Plays a Lottie asset in an ad view: from startTime (ms into the animation), with the rest of it
 * stretched or shortened to last duration ms, once or looping.
 */
public class QAdLottieUtils {

    public static void showLottieAnimation(QAdLottieAnimationView view, String fileName, long startTime,
                                           long duration, boolean repeat, Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }
        view.setAnimation(fileName);
        view.setLoopTimes(repeat ? -1 : 0);
        long total = view.getDuration();
        if (total > 0) {
            long start = Math.max(0, Math.min(startTime, total));
            view.setProgress((float) start / total);
            if (duration > 0 && total > start) {
                view.setSpeed((float) (total - start) / duration);
            }
        }
        if (listener != null) {
            view.addAnimatorListener(listener);
        }
        view.playAnimation();
    }
}
